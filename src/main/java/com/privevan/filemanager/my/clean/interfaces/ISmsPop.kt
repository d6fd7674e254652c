/*
 * Callback with three events; only onClickSure carries a value, a prefix string.
 */
package com.privevan.filemanager.my.clean.interfaces

interface ISmsPop {
    fun onClickSure(prefix: String)
    fun onClickReverse()
    fun onCleanChecked()
}
