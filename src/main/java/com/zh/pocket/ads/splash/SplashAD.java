/*
 * Sends an ad/info request carrying the slot id and source, then hands the reply, container and
 * fallback flag to a SplashAdInfoCallback; static accessors let outside code set the source and
 * the finished flag.
 */
package com.zh.pocket.ads.splash;

import ad.ApiClient;
import ad.BaseAD;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class SplashAD extends BaseAD {
    /**
     * Sent as the request source; stays -1 unless setSource is called first.
     */
    private int source = -1;
    private boolean finished = false;

    public SplashAD(Activity activity, String adsId) {
        super(activity, adsId);
    }

    public static int setSource(SplashAD splashAD, int source) {
        splashAD.source = source;
        return source;
    }

    public static boolean isFinished(SplashAD splashAD) {
        return splashAD.finished;
    }

    public static boolean setFinished(SplashAD splashAD, boolean finished) {
        splashAD.finished = finished;
        return finished;
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // The one-argument show is never the fallback: it passes FALSE.
        show(viewGroup, Boolean.FALSE);
    }

    /**
     * The source is read when the request is built, so setSource must come before show to take
     * effect.
     */
    public void show(ViewGroup viewGroup, Boolean fallback) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(this.adsenseId);
        adInfoRequestBean.setSource(this.source);
        // Fetch the ad info, then let the callback render the splash into the container
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new SplashAdInfoCallback(this, viewGroup, fallback));
    }
}
