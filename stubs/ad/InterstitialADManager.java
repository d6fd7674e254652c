/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;

/** Makes the platform ad for an answered source; a test may install its own factory. */
public final class InterstitialADManager {
    public interface Factory {
        PlatformInterstitialAD create(String adsenseId, int source, Activity activity);
    }

    private static final InterstitialADManager INSTANCE = new InterstitialADManager();
    private Factory factory = (adsenseId, source, activity) -> new PlatformInterstitialAD(activity);

    public static InterstitialADManager getInstance() {
        return INSTANCE;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }
}
