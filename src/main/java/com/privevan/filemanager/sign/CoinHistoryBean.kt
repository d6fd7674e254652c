/*
 * Records one coin change; every field is private, so Gson reads and writes them by reflection.
 */
package com.privevan.filemanager.sign

data class CoinHistoryBean(
    private val id: Int? = 0,
    private val num: Int = 0,
    private val title: String? = "",
    private val des: String? = "",
    private var isAdd: Boolean = true,
    private var modifyTimeLong: Long = 0L
)
