/*
 * Robolectric tests that the app's screens and ADUtils show ads through the ad SDK, whose platform
 * ads each display the single text 广告. Each test switches ads on in setUp, drives an activity,
 * then advances the main looper with waitUntil or idleFor until the ad view or dialog appears. The
 * two ad managers are process-wide singletons, so the tests that install a recording factory rely
 * on tearDown to restore the captured defaults and switch ads off again. The failure cases go
 * through failuresOf, which loads an interstitial and collects the errors its listener reports.
 */
package com.privevan.filemanager.utils

import ad.FullscreenVideoADManager
import ad.InterstitialADManager
import ad.PlatformFullscreenVideoAD
import ad.PlatformInterstitialAD
import ad.PlatformSplashAD
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.privevan.filemanager.idleFor
import com.privevan.filemanager.my.clean.CleanActivity
import com.privevan.filemanager.sign.SignActivity
import com.privevan.filemanager.texts
import com.privevan.filemanager.ui.activities.SplashADActivity
import com.privevan.filemanager.waitUntil
import com.yangwei.filesmanager.R
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD
import com.zh.pocket.ads.interstitial.InterstitialAD
import com.zh.pocket.ads.interstitial.InterstitialADListener
import com.zh.pocket.error.ADError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ADUtilsTest {
    /**
     * Captured when the test instance is built, before any test swaps the factory, so tearDown can
     * restore the singleton's default.
     */
    private val defaultFactory = InterstitialADManager.getInstance().factory
    private val defaultVideoFactory = FullscreenVideoADManager.getInstance().factory

    @Before
    fun setUp() {
        // Turns the app's ad switch on before each activity is built.
        Const.AdId.KEY_OPEN_AD = true
    }

    @After
    fun tearDown() {
        InterstitialADManager.getInstance().factory = defaultFactory
        FullscreenVideoADManager.getInstance().factory = defaultVideoFactory
        // Switched back off so later tests start with ads disabled.
        Const.AdId.KEY_OPEN_AD = false
    }

    private fun assertAdDialogShown(): android.app.Dialog {
        // The dialog appears only after the posted load callbacks run, so the main looper is
        // advanced until the newest dialog is showing.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must hold exactly one ad text and nothing else.
        assertEquals(listOf("广告"), texts(dialog.window!!.decorView))
        return dialog
    }

    @Test
    fun cleanScreenShowsAnInterstitialAtStart() {
        Robolectric.buildActivity(CleanActivity::class.java).setup()
        assertAdDialogShown()
    }

    @Test
    fun fullscreenVideoShowsOverTheScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ADUtils.showFullscreenVideoAD(activity)
        val dialog = assertAdDialogShown()
        // A MATCH_PARENT width marks the full-screen dialog; an interstitial dialog is built with
        // WRAP_CONTENT instead.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).layoutParams.width)
    }

    @Test
    fun splashScreenShowsTheSplashAndClosesWhenItEnds() {
        val activity = Robolectric.buildActivity(SplashADActivity::class.java).setup().get()
        // Waits until the splash view, added over the content, is the only text on screen.
        waitUntil { texts(activity.findViewById(android.R.id.content)) == listOf("广告") }
        assertFalse(activity.isFinishing)
        // After SHOW_MILLIS (3000 ms) the splash view is removed and reports closed, and the
        // activity must finish then and not before.
        idleFor(PlatformSplashAD.SHOW_MILLIS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bannerLoadsIntoItsContainer() {
        val activity = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.adFrameLayout)
        waitUntil { texts(container) == listOf("广告") }
    }

    @Test
    fun interstitialFallsBackOnceThenReportsFailures() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sources = ArrayList<Int>()
        val fallbacks = ArrayList<Boolean>()
        // Records the source each attempt is created for and fails every load at once, so the
        // SDK's retry path runs.
        InterstitialADManager.getInstance().factory = InterstitialADManager.Factory { _, source, act ->
            sources.add(source)
            object : PlatformInterstitialAD(act) {
                override fun load(fallback: Boolean) {
                    fallbacks.add(fallback)
                    listener.onFailed(ADError.NO_PLATFORM_AD)
                }
            }
        }
        // Two attempts fail, yet only one failure reaches the listener.
        assertEquals(listOf(ADError.NO_PLATFORM_AD), failuresOf(activity, "YOUR_INTERSTITIAL_AD_ID"))
        // The first attempt gets source 1 and the retry source 2, the one after the failed source;
        // only the retry is flagged as a fallback.
        assertEquals(listOf(1, 2), sources)
        assertEquals(listOf(false, true), fallbacks)

        // A factory that makes no platform ad is also reported as NO_PLATFORM_AD, and just once.
        InterstitialADManager.getInstance().factory = InterstitialADManager.Factory { _, _, _ -> null }
        assertEquals(listOf(ADError.NO_PLATFORM_AD), failuresOf(activity, "YOUR_INTERSTITIAL_AD_ID"))
        // An empty adsense id fails the ad/info request itself, which surfaces as REQUEST_FAILED.
        assertEquals(listOf(ADError.REQUEST_FAILED), failuresOf(activity, ""))
    }

    @Test
    fun fullscreenVideoRetryLoadsAsTheFallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fallbacks = ArrayList<Boolean>()
        // Same setup for the full-screen video: every load fails at once and its fallback flag is
        // recorded.
        FullscreenVideoADManager.getInstance().factory = FullscreenVideoADManager.Factory { _, _, act ->
            object : PlatformFullscreenVideoAD(act) {
                override fun loadAD(fallback: Boolean) {
                    fallbacks.add(fallback)
                    listener.onFailed(ADError.NO_PLATFORM_AD)
                }
            }
        }
        FullscreenVideoAD(activity, "YOUR_FULLSCREEN_VIDEO_AD_ID").loadAD()
        idleFor(10)
        // One failed first load leads to exactly one retry, which is flagged as the fallback.
        assertEquals(listOf(false, true), fallbacks)
    }

    /**
     * Loads an interstitial for adsenseId and returns the errors its listener got; idleFor(10)
     * first runs the posted request and load callbacks.
     */
    private fun failuresOf(activity: Activity, adsenseId: String): List<ADError> {
        val failures = ArrayList<ADError>()
        val ad = InterstitialAD(activity, adsenseId)
        ad.setInterstitialADListener(object : InterstitialADListener {
            override fun onADLoaded() {}
            override fun onADExposure() {}
            override fun onADClicked() {}
            override fun onADClosed() {}
            override fun onSuccess() {}
            override fun onFailed(adError: ADError) {
                failures.add(adError)
            }
        })
        ad.load()
        idleFor(10)
        return failures
    }
}
