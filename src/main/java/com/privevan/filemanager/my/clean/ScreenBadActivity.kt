/*
 * Shows a full-screen panel for checking a display. Each tap hides the back button and the centre
 * text and paints the whole panel a new random color. The window flags are set before
 * setContentView, because a window feature cannot be requested after the content is set.
 */
package com.privevan.filemanager.my.clean

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.privevan.filemanager.databinding.ActivityScreenBadBinding

class ScreenBadActivity : BaseActivity() {
    private lateinit var binding: ActivityScreenBadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        //隐藏状态栏，内容延伸到状态栏区域
        val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions
        val mLayoutParams = window.attributes
        // On Android 9 and later the window also extends into the display cutout along the short
        // edges, so that area is painted too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mLayoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = mLayoutParams
        } else { //全屏展示，隐藏状态栏
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        binding = ActivityScreenBadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.llBack.setOnClickListener {
            this.finish()
        }
        binding.llScreenBad.setOnClickListener {
            binding.llBack.visibility = View.INVISIBLE
            binding.tvCenter.visibility = View.INVISIBLE
            Log.d("随机颜色值---", getRandColor())
            binding.llScreenBad.setBackgroundColor(Color.parseColor(getRandColor()))
        }
    }

    /**
     * Builds "#RRGGBB" from three random channels in 0..255 and pads single hex digits. For
     * example, 10, 255 and 60 become "0A", "FF" and "3C", giving "#0AFF3C". Each call draws new
     * values, so the logged color differs from the one applied.
     */
    fun getRandColor(): String {
        var r = Integer.toHexString((0..255).random()).uppercase()
        var g = Integer.toHexString((0..255).random()).uppercase()
        var b = Integer.toHexString((0..255).random()).uppercase()
        r = if (r.length == 1) "0$r" else r
        g = if (g.length == 1) "0$g" else g
        b = if (b.length == 1) "0$b" else b
        return "#$r$g$b"
    }
}
