package com.privevan.filemanager.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privevan.filemanager.ui.fragments.MainFragment

/**
 * The file browser: MainFragment lists what the home screen's code in "key_home_position" asks
 * for. Back goes up a folder until the first one shown, then closes the screen.
 */
class MainActivity : AppCompatActivity() {
    private val mainFragment = MainFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, mainFragment).commitNow()
    }

    override fun onBackPressed() {
        if (!mainFragment.goBack()) {
            finish()
        }
    }
}
