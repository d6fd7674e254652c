/*
 * Declares a static setTint helper taking a context, an EditText and a colour id.
 */
package com.privevan.filemanager.utils;

import android.content.Context;
import android.widget.EditText;

public class EditTextColorStateUtil {
    public static void setTint(Context mContext,EditText edit,int colorIdNormal) {
    }
}
