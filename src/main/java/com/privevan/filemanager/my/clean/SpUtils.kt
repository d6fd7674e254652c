/*
 * Wraps the default MMKV instance as a key-value store. put stores only String, Float, Boolean,
 * Int, Long, Double or ByteArray and returns false for anything else, including null. The getters
 * return 0 or false for missing keys.
 */
package com.privevan.filemanager.my.clean

import com.tencent.mmkv.MMKV

object SpUtils {
    private var mmkv: MMKV? = MMKV.defaultMMKV()

    fun put(key: String, value: Any?): Boolean {
        return when (value) {
            is String -> mmkv?.encode(key, value)!!
            is Float -> mmkv?.encode(key, value)!!
            is Boolean -> mmkv?.encode(key, value)!!
            is Int -> mmkv?.encode(key, value)!!
            is Long -> mmkv?.encode(key, value)!!
            is Double -> mmkv?.encode(key, value)!!
            is ByteArray -> mmkv?.encode(key, value)!!
            else -> false
        }
    }

    fun getInt(key: String): Int? {
        return mmkv?.decodeInt(key, 0)
    }

    fun getBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }
}
