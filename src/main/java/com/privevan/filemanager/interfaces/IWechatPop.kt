package com.privevan.filemanager.interfaces

/**
 * Click callback for a pop-up. The position says which item was clicked.
 */
interface IWechatPop{
    fun onClickItem(position: Int)
}
