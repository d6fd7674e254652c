/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.WeakReference;

public abstract class BaseFullscreenVideoAD {
    protected final WeakReference<Activity> activityRef;
    protected final String adsenseId;
    protected FullscreenVideoADListener listener;

    public BaseFullscreenVideoAD(Activity activity, String adsenseId) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = adsenseId;
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    public abstract void loadAD(Boolean fallback);

    public abstract void showAD(Activity activity);
}
