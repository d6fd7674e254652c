/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.WeakReference;

public abstract class BaseInterstitialAD {
    protected final WeakReference<Activity> activityRef;
    protected final String adsenseId;
    protected InterstitialADListener listener;

    public BaseInterstitialAD(Activity activity, String adsenseId) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = adsenseId;
    }

    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public abstract void load(Boolean fallback);

    public abstract void showAD();
}
