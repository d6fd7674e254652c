/*
 * Loads an interstitial ad in two stages. An "ad/info" request names the platform source, then the
 * platform factory builds the ad that does the loading and showing. Platform callbacks are
 * forwarded to the caller's listener, but the first failure instead sends one more request with
 * the failed source and fallback true. The source, the platform ad and the fallback flag are
 * shared across these asynchronous steps.
 */
package com.zh.pocket.ads.interstitial;

import ad.ApiClient;
import ad.BaseInterstitialAD;
import ad.InterstitialADManager;
import ad.PlatformInterstitialAD;

import android.app.Activity;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 【PocketSdk】 插屏广告
 */
public class InterstitialAD extends BaseInterstitialAD {

    /**
     * Starts at -1 and takes each reply's value, so a retry reports the platform that failed.
     */
    private int source = -1;//当前广告源id
    /**
     * Replaced by each usable reply, and showAD uses the latest one.
     */
    private PlatformInterstitialAD loadedAd;
    /**
     * Private and only set to true, so only an object's first platform failure gets a retry.
     */
    private boolean fallbackTried = false;//当前广告加载失败，是否已经尝试第二家兜底广告了


    public InterstitialAD(Activity activity, String adsId) {
        super(activity, adsId);
    }

    public void load() {
        load(false);
    }

    @Override
    public void load(Boolean fallback) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean adInfoResponseBean) {
                // A null reply, or an activity reference that yields null, fails as REQUEST_FAILED
                // with no fallback.
                if (adInfoResponseBean == null || activityRef.get() == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.REQUEST_FAILED);
                    }
                    return;
                }
                source = adInfoResponseBean.getSource();
                // A null result from the factory is reported as NO_PLATFORM_AD.
                loadedAd = InterstitialADManager.getInstance().getFactory().create(adsenseId, adInfoResponseBean.getSource(), activityRef.get());
                if (loadedAd != null) {
                    loadedAd.setInterstitialADListener(new InterstitialADListener() {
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

                        @Override
                        public void onADExposure() {
                            if (listener != null) {
                                listener.onADExposure();
                            }
                        }

                        @Override
                        public void onADLoaded() {
                            if (listener != null) {
                                listener.onADLoaded();
                            }
                        }

                        @Override
                        public void onFailed(ADError adError) {
                            // Trace: source -1 is sent and the reply names 1. Platform 1 fails, so
                            // load(true) sends 1. If platform 2 then fails as well, its error goes
                            // to the listener.
                            if (!fallbackTried) {
                                Log.d("PocketSdk", "插屏广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                                // Set before reloading so the second platform's failure takes the
                                // else branch.
                                fallbackTried = true;
                                load(true);
                            } else {
                                if (listener != null) {
                                    listener.onFailed(adError);
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                    });
                    // The listener is set first so load-time callbacks reach it.
                    loadedAd.load(fallback);
                } else {
                    if (listener != null) {
                        listener.onFailed(ADError.NO_PLATFORM_AD);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailed(ADError.REQUEST_FAILED);
                }
            }
        });
    }

    /**
     * show
     */
    @Override
    public void showAD() {
        // This does nothing until a reply has produced a platform ad.
        if (this.loadedAd != null) {
            this.loadedAd.showAD();
        }
    }

}
