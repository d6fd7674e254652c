/*
 * Drives the sign-in screen under Robolectric and checks three things after each tap: the stored
 * sign flag for a day, the coin count shown on screen, and the coin history. Every test starts the
 * screen through launch(), which also drains the main looper so both lists have bound their rows
 * before any view is read. A day's flag is read back from SpUtils under a key built from that
 * day's start-of-day millis. History entries are read by reflection into (coins, added) pairs, so
 * the assertions compare plain values.
 */
package com.privevan.filemanager.sign

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.privevan.filemanager.app
import com.privevan.filemanager.latestToast
import com.privevan.filemanager.my.clean.SpUtils
import com.privevan.filemanager.nextStarted
import com.privevan.filemanager.ui.activities.SplashADActivity
import com.privevan.filemanager.utils.Const
import com.yangwei.filesmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignActivityTest {
    /**
     * Start of today in the device zone; the first test checks that the activity stores today's
     * flag under this same value.
     */
    private val today = LocalDate.now()
    private val todayMillis = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Start-of-day millis for Monday through Sunday of this week. Each index is shifted by 1 -
     * dayOfWeek days, so on a Wednesday (value 3) the offsets run from -2 to +4 days and week[2]
     * equals todayMillis.
     */
    private val week = (0..6).map { todayMillis + (it - today.dayOfWeek.value + 1) * 86400000L }

    @Before
    fun setUp() {
        // Reset before every test, so each launch sees the flag off no matter what an earlier test
        // left in it.
        Const.AdId.KEY_OPEN_AD = false
    }

    private fun launch(): SignActivity {
        // setup() takes the activity through create, start, resume and visible. Idling the looper
        // afterwards runs posted work, such as adapter binding, before the caller reads any views.
        val activity = Robolectric.buildActivity(SignActivity::class.java, Intent(app, SignActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun SignActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A key that was never written can give null here; comparing with true counts that case as
     * unsigned.
     */
    private fun signed(day: Long) = SpUtils.getBoolean(Const.AdId.KEY_TODAY_SIGNED + day) == true

    /**
     * Reads each entry's num and isAdd fields into a (coins, added) pair. A make-up spend shows up
     * with added set to false.
     */
    private fun history() = MmkvList.getCoinHistoryList().map {
        ReflectionHelpers.getField<Int>(it, "num") to ReflectionHelpers.getField<Boolean>(it, "isAdd")
    }

    @Test
    fun signingTodayFlagsItAndEarnsTenCoinsOnce() {
        val activity = launch()
        val days = activity.findViewById<RecyclerView>(R.id.signRecycleView)
        assertEquals(7, days.childCount)
        // dayOfWeek.value is 1 for Monday, so today's cell sits at index value - 1 in the row of
        // seven days that starts on Monday.
        assertEquals("今天", days.getChildAt(today.dayOfWeek.value - 1).findViewById<TextView>(R.id.tvItemDay).text)
        assertEquals("本周已签到 0 天", activity.text(R.id.tvSignDays))
        val success = activity.findViewById<LottieAnimationView>(R.id.lottieSuccess)
        success.onVisibilityAggregated(true) // the host leaves the window's views unaggregated
        activity.findViewById<View>(R.id.btnNowSign).performClick()
        assertTrue(signed(todayMillis))
        assertEquals("本周已签到 1 天", activity.text(R.id.tvSignDays))
        assertEquals("10", activity.text(R.id.tvCoinNum))
        assertEquals(listOf(10 to true), history())
        assertTrue(success.isAnimating)
        // A second tap on the same day only shows a toast: the coins stay at 10 and no second
        // history entry is added.
        activity.findViewById<View>(R.id.btnNowSign).performClick()
        assertEquals("今天已经签到过了", latestToast())
        assertEquals("10", activity.text(R.id.tvCoinNum))
        assertEquals(1, history().size)
    }

    @Test
    fun makeUpSignsTheEarliestMissedDayForItsCoins() {
        // The days of this week before today. The list is empty on a Monday, which the test
        // handles as the case with nothing to make up.
        val missed = week.filter { it < todayMillis }
        // Sunday is signed in advance, so the count starts at 1. When today is Sunday, today is
        // also kept out of the missed days.
        SpUtils.put(Const.AdId.KEY_TODAY_SIGNED + week[6], true)
        val activity = launch()
        assertEquals("本周已签到 1 天", activity.text(R.id.tvSignDays))
        activity.findViewById<View>(R.id.tvBtnBu).performClick()
        if (missed.isEmpty()) {
            assertEquals("本周没有需要补签的日子", latestToast())
            return
        }
        // With no coins, the first tap only shows the cost in a toast and signs no day.
        assertEquals("金币不足，补签需要 ${Const.AdId.KEY_COIN_BU} 金币", latestToast())
        assertEquals(missed.map { false }, missed.map { signed(it) })
        // The test starts from 15 coins and expects 5 after one make-up, so it passes only when
        // KEY_COIN_BU is 10. Only the earliest missed day turns signed.
        SpUtils.put(Const.AdId.KEY_COIN_NUM, 15)
        activity.findViewById<View>(R.id.tvBtnBu).performClick()
        assertEquals(listOf(true) + missed.drop(1).map { false }, missed.map { signed(it) })
        assertEquals("5", activity.text(R.id.tvCoinNum))
        assertEquals(listOf(Const.AdId.KEY_COIN_BU to false), history())
        assertEquals("本周已签到 2 天", activity.text(R.id.tvSignDays))
    }

    @Test
    fun adRowsShowTheirAdAndEarnTheirCoins() {
        val activity = launch()
        val ads = activity.findViewById<RecyclerView>(R.id.recyclerViewAd)
        assertEquals(DataObject.adList.map { it.textContent }, (0 until ads.childCount).map {
            ads.getChildAt(it).findViewById<TextView>(R.id.tvAdTitle).text.toString()
        })
        // The first row's button starts SplashADActivity, and the total checked below still
        // includes that row's coins.
        ads.getChildAt(0).findViewById<View>(R.id.tvAdBtn).performClick()
        assertEquals(SplashADActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        ads.getChildAt(1).findViewById<View>(R.id.tvAdBtn).performClick()
        assertEquals("${DataObject.adList[0].coinNum + DataObject.adList[1].coinNum}", activity.text(R.id.tvCoinNum))
        // The entry from the later click comes first, so the newest entry sits at index 0.
        assertEquals(listOf(DataObject.adList[1].coinNum to true, DataObject.adList[0].coinNum to true), history())
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
