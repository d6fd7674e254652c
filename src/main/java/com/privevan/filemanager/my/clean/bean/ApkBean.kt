/*
 * Holds one APK entry for the cleaning list.
 */
package com.privevan.filemanager.my.clean.bean

import android.graphics.drawable.Drawable

/**
 * The private fields only affect equals, hashCode and toString, and selected is the only mutable
 * field.
 */
data class ApkBean(
    val title: String = "",
    val drawable: Drawable?,
    val path: String? = "",
    val size: String? = "",
    private val apkName: String? = "",
    private val packageName: String? = "",
    private val apkVersion: String? = "",
    private val isInstall: Boolean? = false,
    var selected: Boolean = false
)
