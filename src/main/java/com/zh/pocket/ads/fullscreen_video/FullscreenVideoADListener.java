/*
 * Receives a fullscreen video ad's load outcome, cache and preload signals, and its show,
 * exposure, click, skip, completion and close events.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

public interface FullscreenVideoADListener {
    void onSuccess();

    void onFailed(ADError adError);

    void onVideoComplete();

    void onVideoCached();

    void onADLoaded();

    void onADShow();

    void onPreload();

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onSkippedVideo();
}
