/*
 * A home tile's title text and drawable resource ID, bound by HomeGridAdapter.
 */
package com.privevan.filemanager.adapters.data

data class GridData(val title: String, val icon: Int)
