/*
 * Tests DoGetConfig.doGet against a local MockWebServer that serves the config text, checking both
 * the Boolean given to its callback and the two ad switches it leaves in Const.AdId. setUp points
 * Const.CONFIG_URL at the server and resets the channel and both switches, so each assertion shows
 * only what the fetched config changed. The channel flag is chosen by comparing the config's
 * version with the app's version code 1: version 0 reads the h-prefixed key, 1 the plain key and 5
 * the l-prefixed key. The last test launches the home screen and checks the ads the fetched config
 * turns on.
 */
package com.privevan.filemanager.utils

import android.view.View
import android.widget.FrameLayout
import com.privevan.filemanager.app
import com.privevan.filemanager.nextStarted
import com.privevan.filemanager.texts
import com.privevan.filemanager.ui.FirstActivity
import com.privevan.filemanager.ui.activities.SplashADActivity
import com.privevan.filemanager.waitUntil
import com.yangwei.filesmanager.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's version code is 1 (AndroidManifest.xml). */
@RunWith(RobolectricTestRunner::class)
class DoGetConfigTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        Const.CONFIG_URL = server.url("/ad_filesmanager.txt").toString()
        Const.KEY_QUDAO = "default"
        Const.AdId.KEY_OPEN_AD = false
        Const.AdId.KEY_SHOW_OPEN_SCREEN = false
    }

    @After
    fun tearDown() = server.shutdown()

    /** Serves body, fetches the config and returns what the callback got. */
    private fun fetch(body: String): Boolean {
        server.enqueue(MockResponse().setBody(body))
        var result: Boolean? = null
        DoGetConfig.doGet { result = it }
        // The callback arrives asynchronously, so the looper is advanced until it has run.
        waitUntil { result != null }
        return result!!
    }

    private fun flags() = Const.AdId.KEY_OPEN_AD to Const.AdId.KEY_SHOW_OPEN_SCREEN

    @Test
    fun configForANewerAppTurnsAdsOnThroughTheHFlags() {
        assertEquals(true, fetch("""{"openAD":true,"version":0,"showOpenScreen":true,"default":false,"hdefault":true}"""))
        assertEquals(true to true, flags())
        assertEquals("/ad_filesmanager.txt", server.takeRequest().path)
    }

    @Test
    fun versionPicksThePlainHOrLFlagsOfTheChannel() {
        Const.KEY_QUDAO = "xiaomi"
        fetch("""{"openAD":true,"version":1,"showOpenScreen":true,"xiaomi":true,"hxiaomi":false,"lxiaomi":false}""")
        assertEquals(true to true, flags())
        // Cleared so the next fetch has to set it true again on its own.
        Const.AdId.KEY_OPEN_AD = false
        fetch("""{"openAD":true,"version":5,"showOpenScreen":false,"xiaomi":false,"lxiaomi":true}""")
        assertEquals(true to false, flags())
        Const.KEY_QUDAO = ""
        // An empty channel, with default false, leaves both switches off.
        fetch("""{"openAD":true,"version":1,"showOpenScreen":true,"default":false}""")
        assertEquals(false to false, flags())
    }

    @Test
    fun configWithAdsOffTurnsBothFlagsOff() {
        Const.AdId.KEY_OPEN_AD = true
        Const.AdId.KEY_SHOW_OPEN_SCREEN = true
        // The fetch still counts as a success; openAD false overrides the true channel flag.
        assertEquals(true, fetch("""{"openAD":false,"version":0,"showOpenScreen":true,"hdefault":true}"""))
        assertEquals(false to false, flags())
    }

    @Test
    fun unreachableServerOrBadJsonGiveFalse() {
        assertEquals(false, fetch("not json"))
        // With the server gone the request fails, which also gives false.
        server.shutdown()
        var result: Boolean? = null
        DoGetConfig.doGet { result = it }
        waitUntil { result != null }
        assertEquals(false, result)
    }

    @Test
    fun homeScreenShowsBannerMiniProgramAndSplashWhenTheConfigTurnsAdsOn() {
        server.enqueue(MockResponse().setBody("""{"openAD":true,"version":0,"showOpenScreen":true,"hdefault":true}"""))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(FirstActivity::class.java, launch).setup().get()
        val banner = activity.findViewById<FrameLayout>(R.id.fl_container)
        waitUntil { banner.childCount == 1 }
        assertEquals(listOf("广告"), texts(banner))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llXiaochengxu).visibility)
        // With the open-screen switch on, the home screen goes on to start the splash activity.
        assertEquals(SplashADActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }
}
