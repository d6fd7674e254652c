/*
 * Resolves a color resource ID to a packed ARGB int for the given context through
 * ContextCompat.getColor.
 */
package com.privevan.filemanager.utils;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class Utils {
    @ColorInt
    public static int getColor(Context context, @ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }
}
