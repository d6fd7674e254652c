/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

/** A platform's splash: the placeholder over the container for three seconds, then closed. */
public class PlatformSplashAD {
    public static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private SplashADListener listener;

    public PlatformSplashAD(Activity activity) {
        this.activity = activity;
    }

    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        View view = AdViews.placeholder(activity);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSuccess();
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(view);
            listener.onADClosed();
        }, SHOW_MILLIS);
    }
}
