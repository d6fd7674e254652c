/*
 * Stores the coin change history as one JSON array string in the default MMKV instance, newest
 * entry first. Reading parses the whole string with Gson; saving reads the list, puts the new
 * entry in front and writes the whole array back.
 */
package com.privevan.filemanager.sign

import android.util.Log

import com.privevan.filemanager.utils.Const
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object MmkvList {
    private const val TAG = "MmkvList---"
    val mmkv: MMKV = MMKV.defaultMMKV()
    /**
     * 获取金币变动列表数据
     */
    fun getCoinHistoryList(): ArrayList<CoinHistoryBean> {
        var tempList:ArrayList<CoinHistoryBean> = ArrayList()
        val string = mmkv.getString(Const.AdId.KEY_COIN_HISTORY_LIST,"")
        // A missing or empty key yields an empty list.
        if (string != null && string.isNotEmpty()){
            tempList = Gson().fromJson(string, object : TypeToken<List<CoinHistoryBean>>() {}.type)
            Log.d(TAG, "金币历史总数据 $tempList")
        }
        return tempList
    }

    /**
     * 保存新变动的金币数据
     */
    fun saveCoinHistoryBean(bean: CoinHistoryBean?){
        if (bean != null){
            val list = getCoinHistoryList()
            // Index 0 keeps the newest change first.
            list.add(0,bean)
            val jsonStr = Gson().toJson(list)
            mmkv.putString(Const.AdId.KEY_COIN_HISTORY_LIST,jsonStr)
        }
    }
}
