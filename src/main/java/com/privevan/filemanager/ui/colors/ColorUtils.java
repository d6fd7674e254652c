/*
 * Colors a file icon's GradientDrawable by numeric file type code: -1 gets the generic color, a
 * few listed codes get fixed resource colors, and any other code gets the caller's primary color.
 */
package com.privevan.filemanager.ui.colors;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import com.privevan.filemanager.utils.Utils;
import com.yangwei.filesmanager.R;

public class ColorUtils {

    // check all icons and get the respective colored icon
    public static void colorizeIcons(Context context, int file_type, GradientDrawable drawable, @ColorInt int primary) {
        // file_type is the numeric icon type code; -1 is an unknown type
        if (file_type != -1) {
            if (file_type == 4) {
                drawable.setColor(Utils.getColor(context, R.color.archive_item));
            } else if (file_type == 9) {
                drawable.setColor(Utils.getColor(context, R.color.pdf_item));
            } else if (file_type == 0) {
                drawable.setColor(Utils.getColor(context, R.color.apk_item));
            } else if (file_type == 13) {
                drawable.setColor(Utils.getColor(context, R.color.text_item));
            } else if (file_type == 8 || file_type == 14) {
                drawable.setColor(Utils.getColor(context, R.color.video_item));
            } else if (file_type == 3) {
                drawable.setColor(Utils.getColor(context, R.color.code_item));
            } else if (file_type == 1) {
                drawable.setColor(Utils.getColor(context, R.color.audio_item));
            } else {
                // A code matched by none of the branches above, such as 5, lands here and uses the
                // passed-in primary color instead of a resource color.
                drawable.setColor(primary);
            }
        } else {
            drawable.setColor(Utils.getColor(context, R.color.generic_item));
        }
    }
}
