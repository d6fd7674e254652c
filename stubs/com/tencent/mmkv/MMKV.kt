/*
 * Stand-in for Tencent's MMKV key-value store, whose served build needs Android native libraries
 * that Robolectric cannot load. It keeps the same calls on the app's SharedPreferences.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor() {
    private val prefs: SharedPreferences
        get() = appContext!!.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: Double): Boolean = encode(key, value.toRawBits())
    fun encode(key: String, value: ByteArray?): Boolean =
        encode(key, value?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) })

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    fun putString(key: String, value: String?): MMKV = apply { encode(key, value) }

    companion object {
        private var appContext: Context? = null
        private val default = MMKV()

        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        /**
         * Before initialize this still returns the instance, and the first read or write fails
         * with a NullPointerException from appContext!!, whereas MMKV itself throws
         * IllegalStateException here when it was not initialized.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV = default
    }
}
