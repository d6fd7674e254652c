/*
 * Stand-in for the document-reader engine, which is not served and needs a licence from its maker.
 * Its licence check always refuses: initEngineAsync reports the refusal to the callback on the main
 * thread and the engine never starts.
 */
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TbsFileInterfaceImpl {
    public static final int LICENSE_REFUSED = -1;
    private static String licenseKey = "";

    public void setLicenseKey(String key) {
        licenseKey = key == null ? "" : key;
    }

    public static void initEngineAsync(Context context, ITbsReaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallBackAction(LICENSE_REFUSED,
                "licence refused: " + licenseKey, "engine not started"));
    }
}
