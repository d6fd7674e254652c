package com.privevan.filemanager.interfaces

/**
 * Click callback for a pop-up. Type identifies which item was clicked.
 */
interface IWechatPop{
    fun onClickItem(type: Int)
}
