/*
 * Callback for Common2BtnView: left and right button presses arrive here.
 */
package com.privevan.filemanager.my.clean.interfaces

interface ICommon2Btn {
    fun onClickLeft()
    fun onClickRight()
}
