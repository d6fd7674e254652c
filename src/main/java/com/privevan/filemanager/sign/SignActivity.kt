/*
 * Keeps sign-in and coin state in SpUtils: one boolean per day, stored under KEY_TODAY_SIGNED plus
 * that day's millis, and a running total under KEY_COIN_NUM. weekDays and signDays are parallel
 * lists built once when the activity is constructed, so row i always describes weekDays[i], and
 * refreshDays rereads every flag through that pairing. Signing today, making up a day and watching
 * an ad go through sign or addCoins, which write the stored value first and then update the views.
 * addCoins also appends a CoinHistoryBean to MmkvList.
 */
package com.privevan.filemanager.sign

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.privevan.filemanager.databinding.ActivitySignBinding
import com.privevan.filemanager.my.clean.BaseActivity
import com.privevan.filemanager.my.clean.SpUtils
import com.privevan.filemanager.ui.activities.SplashADActivity
import com.privevan.filemanager.utils.ADUtils
import com.privevan.filemanager.utils.Const
import com.yangwei.filesmanager.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * 签到: this week's days with their signed flags, signing today for 10 coins, making up the
 * earliest missed day for Const.AdId.KEY_COIN_BU coins, and ads that earn coins. Every change of
 * coins is kept in the coin history.
 */
class SignActivity : BaseActivity() {
    private lateinit var binding: ActivitySignBinding
    /**
     * Computed once when the activity object is built, and compared by equality with weekDays
     * entries, which come from the same date string and pattern.
     */
    private val todayMillis = SignDaysUtils.getMillis(SignDaysUtils.getTodayDateStr(), "yyyy-MM-dd")
    private val weekDays = SignDaysUtils.getWeekDayList(SignDaysUtils.getTodayDateStr(), "yyyy-MM-dd")
    /**
     * One row per entry of weekDays, in the same order; today's row reads 今天 and the others show
     * their MM-dd form.
     */
    private val signDays = weekDays.map {
        SignDaysBean(textContent = if (it == todayMillis) "今天" else SimpleDateFormat("MM-dd").format(Date(it)))
    }.toMutableList()
    private val daysAdapter = SignDaysAdapter(R.layout.item_sign_days, signDays)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
        initView()
        ADUtils.loadBannerAD(this, binding.adFrameLayout)
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.signRecycleView.adapter = daysAdapter
        binding.btnNowSign.setOnClickListener { signToday() }
        binding.tvBtnBu.setOnClickListener { signMakeUp() }
        // Only taps on a row's tvAdBtn reach showAd, which receives that row's position.
        binding.recyclerViewAd.adapter = AdListAdapter(R.layout.item_ad_list, DataObject.adList).apply {
            addChildClickViewIds(R.id.tvAdBtn)
            setOnItemChildClickListener { _, _, position -> showAd(position) }
        }
        binding.signBanner.setAdapter(SignBannerAdapter(this, arrayListOf(
            BannerBean(1, 0, "", "每天签到领取 10 金币"),
            BannerBean(2, 0, "", "补签一天消耗 ${Const.AdId.KEY_COIN_BU} 金币"),
            BannerBean(3, 0, "", "看广告赚取更多金币")
        )))
        binding.tvCoinNum.text = coins().toString()
        refreshDays()
    }

    /**
     * A missing key reads as null, which == true maps to not signed.
     */
    private fun isSigned(dayMillis: Long) = SpUtils.getBoolean(Const.AdId.KEY_TODAY_SIGNED + dayMillis) == true

    /**
     * With nothing stored yet, the balance is 0.
     */
    private fun coins() = SpUtils.getInt(Const.AdId.KEY_COIN_NUM) ?: 0

    private fun refreshDays() {
        // Index i of signDays describes weekDays[i]; the flags are reread from storage each time,
        // so a made-up day shows as signed too.
        signDays.forEachIndexed { i, day -> day.signed = isSigned(weekDays[i]) }
        daysAdapter.notifyDataSetChanged()
        binding.tvSignDays.text = "本周已签到 ${signDays.count { it.signed }} 天"
    }

    private fun sign(dayMillis: Long) {
        SpUtils.put(Const.AdId.KEY_TODAY_SIGNED + dayMillis, true)
        refreshDays()
        binding.lottieSuccess.playAnimation()
    }

    private fun signToday() {
        // Without this guard, a second tap would pay another 10 coins for the same day.
        if (isSigned(todayMillis)) {
            ToastUtils.showShort("今天已经签到过了")
            return
        }
        sign(todayMillis)
        addCoins(10, "签到")
    }

    private fun signMakeUp() {
        // The comparison is strictly before today, so today and later days are never made up; the
        // first unsigned earlier day in weekDays' order is chosen.
        val day = weekDays.firstOrNull { it < todayMillis && !isSigned(it) }
        if (day == null) {
            ToastUtils.showShort("本周没有需要补签的日子")
        } else if (coins() < Const.AdId.KEY_COIN_BU) {
            ToastUtils.showShort("金币不足，补签需要 ${Const.AdId.KEY_COIN_BU} 金币")
        } else {
            sign(day)
            addCoins(-Const.AdId.KEY_COIN_BU, "补签")
        }
    }

    private fun showAd(position: Int) {
        when (position) {
            0 -> startActivity(Intent(this, SplashADActivity::class.java))
            1 -> ADUtils.showInterstitialAD(this)
            else -> ADUtils.showFullscreenVideoAD(this)
        }
        // The coins are credited right after the ad is started, using the row's coinNum, with its
        // text as the history title.
        val bean = DataObject.adList[position]
        addCoins(bean.coinNum, bean.textContent)
    }

    private fun addCoins(num: Int, title: String) {
        // For example, a balance of 30 plus a 10-coin sign-in stores 40 and records num 10, isAdd
        // true, des 余额 40. A make-up passes a negative num, so abs keeps the recorded num positive
        // and isAdd is false.
        val total = coins() + num
        SpUtils.put(Const.AdId.KEY_COIN_NUM, total)
        MmkvList.saveCoinHistoryBean(
            CoinHistoryBean(num = abs(num), title = title, des = "余额 $total", isAdd = num > 0, modifyTimeLong = System.currentTimeMillis())
        )
        binding.tvCoinNum.text = total.toString()
    }
}
