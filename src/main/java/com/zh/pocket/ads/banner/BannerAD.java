/*
 * Asks the server which ad platform should serve this banner slot by posting the slot id and
 * current source id to "ad/info". The reply goes to BannerADInfoCallback along with the container
 * and the fallback flag. The callback reads and writes this object's private source and fallback
 * state through the static accessors, so that state carries over from a first request to any
 * retry.
 */
package com.zh.pocket.ads.banner;

import ad.ApiClient;
import ad.BaseBannerAD;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

/**
 * 【PocketSdk】 banner广告
 */
public class BannerAD extends BaseBannerAD {

    /**
     * Starts at -1, so the first request carries -1 until some reply records a real source.
     */
    private int source = -1;//当前广告源id

    private boolean fallbackTried = false;//当前广告加载失败，是否已经尝试第二家兜底广告了

    public BannerAD(Activity activity, String adsId) {
        super(activity, adsId);
    }

    // 供 BannerADInfoCallback 读写当前广告状态
    public static int setSource(BannerAD bannerAD, int source) {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        bannerAD.source = source;
        return source;
    }

    public static boolean isFallbackTried(BannerAD bannerAD) {
        return bannerAD.fallbackTried;
    }

    public static boolean setFallbackTried(BannerAD bannerAD, boolean fallbackTried) {
        bannerAD.fallbackTried = fallbackTried;
        return fallbackTried;
    }

    @Override
    public void loadAD(ViewGroup adContainer) {
        loadAD(adContainer, false);
    }

    /**
     * Each call builds a fresh request carrying the last recorded source.
     */
    public void loadAD(ViewGroup adContainer, Boolean fallback) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new BannerADInfoCallback(this, adContainer, fallback));
    }

}
