/*
 * Turns the ad/info answer for a splash into a PlatformSplashAD shown in the given container,
 * relaying its events to the SplashAD's listener. The retry decision uses this callback's own
 * fallback flag. A callback made with fallback false answers a platform failure by showing the
 * splash again with fallback true. A callback made with true reports the failure. A finished flag
 * on the SplashAD, set by both the close path and fail, lets the listener receive at most one of
 * onADClosed or onFailed for the splash. Success, exposure and click events are relayed without
 * that guard.
 */
package com.zh.pocket.ads.splash;

import ad.PlatformSplashAD;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 【PocketSdk】 开屏广告的 ad/info 回调: renders the platform splash for the answered source into the
 * container. A first platform failure shows once more as the fallback; the splash ends (closed or
 * failed) only once.
 */
public class SplashAdInfoCallback implements RequestCallback<AdInfoResponseBean> {
    private final SplashAD splashAD;
    private final ViewGroup viewGroup;
    /**
     * Decides whether a platform failure retries (false) or ends the splash (true).
     */
    private final Boolean fallback;

    public SplashAdInfoCallback(SplashAD splashAD, ViewGroup viewGroup, Boolean fallback) {
        this.splashAD = splashAD;
        this.viewGroup = viewGroup;
        this.fallback = fallback;
    }

    @Override
    public void onSuccess(AdInfoResponseBean adInfoResponseBean) {
        // A null answer or a missing activity ends the splash through fail, which also marks it
        // finished so no later close is reported.
        Activity activity = splashAD.getActivity();
        if (adInfoResponseBean == null || activity == null) {
            fail(ADError.REQUEST_FAILED);
            return;
        }
        SplashAD.setSource(splashAD, adInfoResponseBean.getSource());
        // Captured after the null check, so relayed events use the listener present when the
        // answer arrived. fail reads it anew.
        SplashADListener listener = splashAD.getListener();
        PlatformSplashAD platformAD = new PlatformSplashAD(activity);
        platformAD.setSplashADListener(new SplashADListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(ADError adError) {
                // Example: the first show runs with fallback false, the platform fails, and
                // show(viewGroup, true) is called. Only a callback holding true forwards the error
                // to fail.
                if (!fallback) {
                    Log.d("PocketSdk", "开屏广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                    // Unlike the banner, no state is set here. The second show's callback must
                    // carry true to stop retrying.
                    splashAD.show(viewGroup, true);
                } else {
                    fail(adError);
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
                // The flag is set before the listener runs, so a close or failure arriving during
                // or after onADClosed is dropped.
                if (!SplashAD.isFinished(splashAD)) {
                    SplashAD.setFinished(splashAD, true);
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }
            }
        });
        platformAD.show(viewGroup);
    }

    @Override
    public void onFailure(Throwable e) {
        fail(ADError.REQUEST_FAILED);
    }

    /**
     * The single path for every failure. The finished check makes it a no-op once the splash has
     * closed or already failed.
     */
    private void fail(ADError adError) {
        SplashADListener listener = splashAD.getListener();
        if (!SplashAD.isFinished(splashAD)) {
            SplashAD.setFinished(splashAD, true);
            if (listener != null) {
                listener.onFailed(adError);
            }
        }
    }
}
