/*
 * Holds one banner item; only title is public and shown by SignBannerAdapter.
 */
package com.privevan.filemanager.sign

data class BannerBean(private val id: Int, private val imgId: Int, private val imgStr: String, val title: String)
