/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/** A platform's full-screen video: loads at once and shows the placeholder over the screen. */
public class PlatformFullscreenVideoAD {
    protected final Activity activity;
    protected FullscreenVideoADListener listener;

    public PlatformFullscreenVideoAD(Activity activity) {
        this.activity = activity;
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD(Boolean fallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSuccess();
            listener.onVideoCached();
            listener.onADLoaded();
        });
    }

    public void showAD(Activity activity) {
        Dialog dialog = AdViews.dialog(activity, true);
        dialog.setOnDismissListener(d -> {
            listener.onVideoComplete();
            listener.onADClosed();
        });
        dialog.show();
        listener.onADShow();
        listener.onADExposure();
    }
}
