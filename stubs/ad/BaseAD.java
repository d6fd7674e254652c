/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.WeakReference;

public abstract class BaseAD {
    protected final WeakReference<Activity> activityRef;
    protected final String adsenseId;
    protected SplashADListener listener;

    public BaseAD(Activity activity, String adsenseId) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = adsenseId;
    }

    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    public SplashADListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public abstract void show(ViewGroup viewGroup);
}
