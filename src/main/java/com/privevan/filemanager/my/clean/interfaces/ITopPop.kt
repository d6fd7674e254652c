/*
 * Callback interface with one method, onClickOk, taking no arguments.
 */
package com.privevan.filemanager.my.clean.interfaces

interface ITopPop {
    fun onClickOk()
}
