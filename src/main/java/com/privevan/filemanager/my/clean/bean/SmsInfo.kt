/*
 * Carries one SMS message with its fields kept as strings.
 */
package com.privevan.filemanager.my.clean.bean

/**
 * selected defaults to true, so new messages start checked, and threadId defaults to -1.
 */
data class SmsInfo(
    val id: String? = "",
    val address: String? = "",
    val date: String? = "",
    private val date_sent: String? = "",
    private val read: String? = "",
    private val status: String? = "",
    private val type: String? = "",
    val body: String? = "",
    private val advanced_seen: String? = "",
    var selected: Boolean = true,
    val threadId: Long = -1
)
