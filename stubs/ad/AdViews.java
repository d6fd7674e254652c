/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** The placeholder that every platform ad shows. */
public final class AdViews {
    private AdViews() {
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF8F00"));
        view.setMinHeight(120);
        return view;
    }

    /** A dialog holding the placeholder; a tap on it closes the dialog. */
    public static Dialog dialog(Activity activity, boolean fullscreen) {
        Dialog dialog = new Dialog(activity);
        TextView view = placeholder(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        int size = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(view, new ViewGroup.LayoutParams(size, size));
        return dialog;
    }
}
