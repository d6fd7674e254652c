/*
 * Wraps an ad SDK so screens can show banner, interstitial and fullscreen video ads with one
 * static call each. Every entry point first reads the shared switch Const.AdId.KEY_OPEN_AD and
 * returns at once while it is false. Banners load straight into a container the caller supplies.
 * Interstitial and video ads are created, given a listener whose loaded callback shows them, and
 * only then asked to load, so they appear after the method has returned. The callbacks at most
 * write to the log, so callers learn nothing of success or failure.
 */
package com.privevan.filemanager.utils;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.error.ADError;

public class ADUtils {
    /**
     * Every showFullscreenVideoAD call replaces it, so only the latest ad is held. Each load
     * callback shows its own ad.
     */
    private static FullscreenVideoAD mFullscreenVideoAD;

    /**
     * Loads a banner into mContainerFl. The listener only writes to the log, so a failed load is
     * visible there and never to the caller.
     */
    public static void loadBannerAD(AppCompatActivity activity, FrameLayout mContainerFl) {
        if (!Const.AdId.KEY_OPEN_AD) {
            return;
        }
        //传入宿主activity 和 广告位id
        BannerAD bannerAD = new BannerAD(activity, "YOUR_BANNER_AD_ID");
        //设置广告监听器
        bannerAD.setBannerADListener(new BannerADListener() {

            @Override
            public void onSuccess() {
                Log.d("---ADUtils---", "---onSuccess---");
            }

            @Override
            public void onFailed(ADError adError) {
                Log.d("---ADUtils---", "---onFailed2---");
                Log.e("---", adError.toString());
            }

            @Override
            public void onADExposure() {
                Log.d("---ADUtils---", "---onADExposure---");
            }

            @Override
            public void onADClicked() {
                Log.d("---ADUtils---", "---onADClicked---");
            }

            @Override
            public void onADClosed() {
                Log.d("---ADUtils---", "---onADClosed---");
            }
        });
        //开始加载广告
        bannerAD.loadAD(mContainerFl);
    }

    /**
     * Starts an interstitial load and returns at once. The ad itself appears later, when
     * onADLoaded calls showAD, and failures only reach the log.
     */
    public static void showInterstitialAD(AppCompatActivity activity) {
        if (!Const.AdId.KEY_OPEN_AD) {
            return;
        }
        //传入宿主activity 和 广告位id
        InterstitialAD interstitialAD = new InterstitialAD(activity, "YOUR_INTERSTITIAL_AD_ID");
        //广告监听
        interstitialAD.setInterstitialADListener(new InterstitialADListener() {

            @Override
            public void onADLoaded() {
                // Showing from this callback ties display to the moment loading finishes. The
                // anonymous listener can read interstitialAD because that local is effectively
                // final.
                interstitialAD.showAD();
                Log.d("---ADUtils---", "---onADLoaded---");
            }

            @Override
            public void onADExposure() {
                Log.d("---ADUtils---", "---onADExposure---");
            }

            @Override
            public void onADClicked() {
                Log.d("---ADUtils---", "---onADClicked---");

            }

            @Override
            public void onADClosed() {
                Log.d("---ADUtils---", "---onADClosed---");
            }

            @Override
            public void onSuccess() {
                Log.d("---ADUtils---", "---onSuccess---");
            }

            @Override
            public void onFailed(ADError adError) {
                Log.d("---ADUtils---", "---onFailed---");
                Log.e("---", adError.toString());

            }

        });
        //开始加载广告
        interstitialAD.load();
    }

    public static void showFullscreenVideoAD(final AppCompatActivity activity) {
        if (!Const.AdId.KEY_OPEN_AD) {
            return;
        }

        final FullscreenVideoAD fullscreenVideoAD = new FullscreenVideoAD(activity, "YOUR_FULLSCREEN_VIDEO_AD_ID");
        // Example: two quick calls create ads A and then B. The field ends up holding B, yet A's
        // listener still shows A through its captured local, so both can be displayed.
        mFullscreenVideoAD = fullscreenVideoAD;
        mFullscreenVideoAD.setFullscreenVideoADListener(new FullscreenVideoADListener() {

            @Override
            public void onSuccess() {

            }

            // Load errors are ignored here, so a failed video load ends with no log entry and no
            // signal to the caller.
            @Override
            public void onFailed(ADError adError) {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADLoaded() {
                // Shows the ad that this call loaded, even if a later call has replaced the field.
                fullscreenVideoAD.showAD(activity);
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onPreload() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onSkippedVideo() {

            }

        });
        //开始加载广告
        mFullscreenVideoAD.loadAD();
    }

}
