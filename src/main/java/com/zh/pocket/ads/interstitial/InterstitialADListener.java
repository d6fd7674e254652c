/*
 * Receives an interstitial ad's load outcome and its exposure, click and close events.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

public interface InterstitialADListener {
    void onADLoaded();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onSuccess();

    void onFailed(ADError adError);
}
