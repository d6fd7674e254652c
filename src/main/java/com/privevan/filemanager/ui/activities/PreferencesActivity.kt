package com.privevan.filemanager.ui.activities

import android.os.Bundle
import android.widget.TextView
import com.privevan.filemanager.my.clean.DeviceActivity
import com.yangwei.filesmanager.R

/**
 * 设置: the rows of R.xml.device, as DeviceActivity shows them, under its own title.
 */
class PreferencesActivity : DeviceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tvTitle).text = "设置"
    }
}
