/*
 * Turns the ad/info answer for a banner into a platform banner load. On an answer with a live
 * activity, it records the source on the BannerAD and builds a PlatformBannerAD whose listener
 * relays each event to the BannerAD's listener. The fallback flag only goes to the platform load.
 * The retry decision reads and sets a fallback-tried flag kept on the BannerAD, so that flag is
 * shared by every callback made for the same ad. A null answer, a missing activity or a failed
 * request report REQUEST_FAILED when a listener is set.
 */
package com.zh.pocket.ads.banner;

import ad.PlatformBannerAD;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 【PocketSdk】 banner广告的 ad/info 回调: creates the platform banner for the answered source and
 * forwards its callbacks. The first platform failure loads once more; a later one is reported.
 */
public class BannerADInfoCallback implements RequestCallback<AdInfoResponseBean> {
    private final BannerAD bannerAD;
    private final ViewGroup adContainer;
    /**
     * Passed through to the platform load only; onFailed never reads it.
     */
    private final Boolean fallback;

    public BannerADInfoCallback(BannerAD bannerAD, ViewGroup adContainer, Boolean fallback) {
        this.bannerAD = bannerAD;
        this.adContainer = adContainer;
        this.fallback = fallback;
    }

    @Override
    public void onSuccess(AdInfoResponseBean adInfoResponseBean) {
        // Captured once here, so every relayed platform event goes to the listener present at
        // answer time.
        BannerADListener listener = bannerAD.getListener();
        Activity activity = bannerAD.getActivity();
        // Without a response or an activity no platform ad can be built, so the load ends as a
        // request failure.
        if (adInfoResponseBean == null || activity == null) {
            if (listener != null) {
                listener.onFailed(ADError.REQUEST_FAILED);
            }
            return;
        }
        // The source is stored before the platform ad is created.
        BannerAD.setSource(bannerAD, adInfoResponseBean.getSource());
        PlatformBannerAD platformAD = new PlatformBannerAD(activity);
        platformAD.setBannerADListener(new BannerADListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(ADError adError) {
                // The check uses state on the BannerAD, not this callback, so only the first
                // failure across all loads of this ad retries, and any later one reaches the
                // listener.
                if (!BannerAD.isFallbackTried(bannerAD)) {
                    Log.d("PocketSdk", "banner广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                    // Set before reloading, so a failure reported while the nested load is running
                    // goes to the listener instead of starting a third load.
                    BannerAD.setFallbackTried(bannerAD, true);
                    bannerAD.loadAD(adContainer, true);
                } else if (listener != null) {
                    listener.onFailed(adError);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        platformAD.loadAD(adContainer, fallback);
    }

    @Override
    public void onFailure(Throwable e) {
        // The listener is read at failure time, since no answer arrived to capture it earlier.
        BannerADListener listener = bannerAD.getListener();
        if (listener != null) {
            listener.onFailed(ADError.REQUEST_FAILED);
        }
    }
}
