package com.privevan.filemanager.ui

import android.content.Intent
import android.text.format.Formatter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SDCardUtils
import com.privevan.filemanager.utils.Const
import com.yangwei.filesmanager.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {
    @Before
    fun setUp() {
        Const.CONFIG_URL = "http://127.0.0.1:1/"
    }

    private fun launch(): FirstActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(FirstActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup().get()
    }

    @Test
    fun startShowsStorageLineTilesAndRecentPanel() {
        val activity = launch()
        ShadowLooper.idleMainLooper()
        val total = activity.getString(R.string.home_total).format(
            Formatter.formatFileSize(activity, SDCardUtils.getInternalAvailableSize()),
            Formatter.formatFileSize(activity, SDCardUtils.getExternalTotalSize())
        )
        assertEquals(total, activity.findViewById<TextView>(R.id.tvTotal).text.toString())
        val tiles = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(9, tiles.adapter!!.itemCount)
        assertEquals(9, tiles.childCount)
        assertEquals("设置", tiles.getChildAt(8).findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvRecentView).adapter!!.itemCount)
    }
}
