/*
 * Loads a full-screen video ad in two stages. An "ad/info" request names the platform source for
 * this slot, then the platform factory builds the ad that actually loads and shows. Every platform
 * callback is forwarded to the caller's listener, except the first failure, which sends one more
 * "ad/info" request with the failed source and fallback set to true. The source, the loaded
 * platform ad and the fallback flag are shared across these asynchronous steps, and showAD does
 * something only after a reply has produced a platform ad.
 */
package com.zh.pocket.ads.fullscreen_video;

import ad.ApiClient;
import ad.BaseFullscreenVideoAD;
import ad.FullscreenVideoADManager;
import ad.PlatformFullscreenVideoAD;

import android.app.Activity;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 【PocketSdk】全屏视频广告
 */
public class FullscreenVideoAD extends BaseFullscreenVideoAD {

    /**
     * Starts at -1 and is overwritten by each reply, so a retry request reports the platform that
     * just failed.
     */
    private int source = -1;//当前广告源id
    /**
     * Replaced on every usable reply, so showAD delegates to whichever platform ad was created
     * last.
     */
    private PlatformFullscreenVideoAD loadedAd;
    /**
     * Private and only ever set to true, so over an object's lifetime only the first platform
     * failure causes a retry.
     */
    private boolean fallbackTried = false;//当前广告加载失败，是否已经尝试第二家兜底广告了


    public FullscreenVideoAD(Activity activity, String adsId) {
        super(activity, adsId);
    }

    public void loadAD() {
        loadAD(false);
    }

    @Override
    public void loadAD(Boolean fallback) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean adInfoResponseBean) {
                // A missing reply, or an activity reference that yields null, ends the load as
                // REQUEST_FAILED without any fallback attempt.
                if (adInfoResponseBean == null || activityRef.get() == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.REQUEST_FAILED);
                    }
                    return;
                }
                source = adInfoResponseBean.getSource();
                // The returned source selects the platform implementation, and a null result is
                // reported below as NO_PLATFORM_AD.
                loadedAd = FullscreenVideoADManager.getInstance().getFactory().create(adsenseId, adInfoResponseBean.getSource(), activityRef.get());
                if (loadedAd != null) {
                    loadedAd.setFullscreenVideoADListener(new FullscreenVideoADListener() {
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
                        public void onADShow() {
                            if (listener != null) {
                                listener.onADShow();
                            }
                        }

                        @Override
                        public void onFailed(ADError adError) {
                            // Trace: the first load sends source -1 and the reply names 1.
                            // Platform 1 fails, so the flag flips and loadAD(true) sends 1. If
                            // that reply names 2 and platform 2 also fails, this else branch
                            // passes its error to the listener.
                            if (!fallbackTried) {
                                Log.d("PocketSdk", "全屏视频广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                                // The flag must be set before reloading, because a failure of the
                                // second platform ad re-enters this method and has to reach the
                                // else branch.
                                fallbackTried = true;
                                loadAD(true);
                            } else {
                                if (listener != null) {
                                    listener.onFailed(adError);
                                }
                            }
                        }

                        @Override
                        public void onPreload() {
                            if (listener != null) {
                                listener.onPreload();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (listener != null) {
                                listener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            if (listener != null) {
                                listener.onVideoCached();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (listener != null) {
                                listener.onVideoComplete();
                            }
                        }

                    });
                    // The listener is attached before loading, so callbacks fired during the load
                    // reach it.
                    loadedAd.loadAD(fallback);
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
    public void showAD(Activity activity) {
        // This does nothing until a reply has produced a platform ad.
        if (this.loadedAd != null) {
            this.loadedAd.showAD(activity);
        }
    }

}
