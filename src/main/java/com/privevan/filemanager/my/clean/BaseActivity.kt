/*
 * Activity base giving each subclass a log tag, e.g. BigActivity logs as "BigActivity----❤".
 */
package com.privevan.filemanager.my.clean

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    val TAG = javaClass.simpleName+"----❤"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
