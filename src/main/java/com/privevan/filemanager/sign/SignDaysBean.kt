/*
 * Holds one day's sign-in state and its label, which defaults to 今天.
 */
package com.privevan.filemanager.sign

import java.io.Serializable

data class SignDaysBean(private val id:Int = 0,
                        var signed: Boolean = false,
                        var textContent: String = "今天")
    : Serializable
{
}
