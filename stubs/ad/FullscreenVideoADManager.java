/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.app.Activity;

/** Makes the platform ad for an answered source; a test may install its own factory. */
public final class FullscreenVideoADManager {
    public interface Factory {
        PlatformFullscreenVideoAD create(String adsenseId, int source, Activity activity);
    }

    private static final FullscreenVideoADManager INSTANCE = new FullscreenVideoADManager();
    private Factory factory = (adsenseId, source, activity) -> new PlatformFullscreenVideoAD(activity);

    public static FullscreenVideoADManager getInstance() {
        return INSTANCE;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }
}
