/*
 * Hosts a splash ad in a bare FrameLayout created in code. The listener ends the activity when the
 * ad closes or fails, and ignores success, exposure and clicks, so the screen stays until one of
 * those two callbacks arrives.
 */
package com.privevan.filemanager.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zh.pocket.ads.splash.SplashAD
import com.zh.pocket.ads.splash.SplashADListener
import com.zh.pocket.error.ADError

/**
 * Shows the splash ad over the whole screen and closes once it ends or fails.
 */
class SplashADActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val splashAD = SplashAD(this, "YOUR_SPLASH_AD_ID")
        splashAD.setSplashADListener(object : SplashADListener {
            override fun onSuccess() {}

            override fun onFailed(adError: ADError) {
                finish()
            }

            override fun onADExposure() {}

            override fun onADClicked() {}

            override fun onADClosed() {
                finish()
            }
        })
        splashAD.show(container)
    }
}
