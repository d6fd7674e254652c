/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

/** A platform's banner: the placeholder put into the container. */
public class PlatformBannerAD {
    private final Activity activity;
    private BannerADListener listener;

    public PlatformBannerAD(Activity activity) {
        this.activity = activity;
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD(ViewGroup adContainer, Boolean fallback) {
        adContainer.removeAllViews();
        adContainer.addView(AdViews.placeholder(activity));
        listener.onSuccess();
        listener.onADExposure();
    }
}
