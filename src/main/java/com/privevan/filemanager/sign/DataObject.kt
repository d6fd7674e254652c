/*
 * Keeps one process-wide mutable list of three ad reward entries, each with its ad ID, row text
 * and coin reward.
 */
package com.privevan.filemanager.sign

object DataObject {

    val adList = mutableListOf(
        AdListBean(adId = "YOUR_SPLASH_AD_ID", textContent = "❤ 点击开屏广告,赚取更多金币奖励哦~",coinNum = 20),    //开屏广告
        AdListBean(adId = "YOUR_POPUP_AD_ID", textContent = "❤ 点击弹窗广告~赚取金币哦~",coinNum = 10),    //弹窗
        AdListBean(adId = "YOUR_REWARD_VIDEO_AD_ID", textContent = "❤ 观看视频,赚取更多金币奖励哦~",coinNum = 30)   //激励视频

    )


}
