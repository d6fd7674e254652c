/*
 * Holds a single name; as a data class, equal names mean equal beans.
 */
package com.privevan.filemanager.my.clean.bean

data class EmptyFileBean(val name: String)
