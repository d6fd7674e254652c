package com.privevan.filemanager.my.clean.interfaces

/**
 * Callbacks for an SMS popup. onClickSure passes back one string.
 */
interface ISmsPop {
    fun onClickSure(str: String)
    fun onClickReverse()
    fun onCleanChecked()
}
