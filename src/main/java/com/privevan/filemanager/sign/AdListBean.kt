/*
 * Holds one ad reward entry: ad ID, coin reward, row text, button label and optional stop time.
 */
package com.privevan.filemanager.sign

import java.io.Serializable

data class AdListBean(private val id: Int = 0,
                      val coinNum: Int = 10,
                      val adId: String,
                      val textContent: String = "",
                      var textBtn: String = "领取金币",
                      var stopTime: Long? = null)
    : Serializable {
}
