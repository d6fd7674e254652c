/*
 * Receives a splash ad's load outcome and its exposure, click and close events.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

public interface SplashADListener {
    void onSuccess();

    void onFailed(ADError adError);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
