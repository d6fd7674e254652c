/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/** A platform's interstitial: loads at once and shows the placeholder in a dialog. */
public class PlatformInterstitialAD {
    protected final Activity activity;
    protected InterstitialADListener listener;

    public PlatformInterstitialAD(Activity activity) {
        this.activity = activity;
    }

    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void load(Boolean fallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSuccess();
            listener.onADLoaded();
        });
    }

    public void showAD() {
        Dialog dialog = AdViews.dialog(activity, false);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADExposure();
    }
}
