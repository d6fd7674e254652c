/*
 * Drives the launcher screen under Robolectric, with a fake MediaStore and files under the
 * emulated storage root, and checks what each control shows or starts. Most flows are asserted
 * through what comes out of the activity: intents it starts, popups it opens, toasts and log
 * lines. Scans of a folder run off the main thread and post their rows back, so tests wait with
 * waitUntil, idleFor or Thread.sleep before reading the recent list. All-files access starts out
 * denied in setUp, and tests that scan or open tiles grant it first. Granting can also happen
 * later, through the permission popup and a delivered activity result.
 */
package com.privevan.filemanager.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SDCardUtils
import com.lxj.xpopup.core.ImageViewerPopupView
import com.privevan.filemanager.adapters.RecentAdapter
import com.privevan.filemanager.addMedia
import com.privevan.filemanager.allFilesAccess
import com.privevan.filemanager.app
import com.privevan.filemanager.idleFor
import com.privevan.filemanager.latestToast
import com.privevan.filemanager.my.clean.CleanActivity
import com.privevan.filemanager.nextStarted
import com.privevan.filemanager.pngBytes
import com.privevan.filemanager.popup
import com.privevan.filemanager.setUpMedia
import com.privevan.filemanager.sign.SignActivity
import com.privevan.filemanager.storageFile
import com.privevan.filemanager.texts
import com.privevan.filemanager.ui.activities.MainActivity
import com.privevan.filemanager.ui.activities.PreferencesActivity
import com.privevan.filemanager.ui.dialogs.CustomBottomPopup
import com.privevan.filemanager.ui.dialogs.CustomPermissionPopup
import com.privevan.filemanager.utils.Const
import com.privevan.filemanager.waitUntil
import com.yangwei.filesmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstActivityTest {
    @Before
    fun setUp() {
        // Points the config fetch at a port on the local machine, so any request the launch makes
        // stays off the network.
        Const.CONFIG_URL = "http://127.0.0.1:1/"
        // Root used for relative paths; row paths further down are shown relative to this folder.
        Const.RootPath = android.os.Environment.getExternalStorageDirectory().absolutePath
        Const.AdId.KEY_OPEN_AD = false
        Const.AdId.KEY_SHOW_OPEN_SCREEN = false
        // Every test begins without all-files access. The scanning and tile tests grant it
        // explicitly.
        allFilesAccess(false)
    }

    private fun launch(): FirstActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks that the manifest's launcher entry resolves to this activity, so the tests start
        // it as the home screen launch would.
        assertEquals(FirstActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup().get()
    }

    private fun FirstActivity.recent() = findViewById<RecyclerView>(R.id.rvRecentView)

    private fun FirstActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * MainActivity gets a numeric code under key_home_position, and -1 here means the extra was
     * missing.
     */
    private fun assertOpensMain(intent: Intent?, code: Int) {
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        assertEquals(code, intent.getIntExtra("key_home_position", -1))
    }

    /**
     * Opens the bottom sheet behind a card, taps one row, and checks that the tap closed the
     * sheet.
     */
    private fun FirstActivity.sheetRow(id: Int, position: Int) {
        click(id)
        val sheet = popup<CustomBottomPopup>()!!
        // The sheet's rows only exist once posted layout work has run, so the looper is drained
        // before they are read.
        ShadowLooper.idleMainLooper()
        sheet.findViewById<RecyclerView>(R.id.rvPop).getChildAt(position).performClick()
        assertNull(popup<CustomBottomPopup>())
    }

    private fun FirstActivity.assertPicker(initialUri: String): Intent {
        val request = shadowOf(this).nextStartedActivityForResult
        // Both pickers use request code 1; the result is delivered back with the intent this
        // returns.
        assertEquals(1, request.requestCode)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        assertEquals(Uri.parse(initialUri), request.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI))
        return request.intent
    }

    @Test
    fun startShowsStorageLineTilesAndRecentPanel() {
        val activity = launch()
        ShadowLooper.idleMainLooper()
        // Expected text is the home_total template filled with formatted internal free space and
        // external total space, the same sources the screen reads.
        val total = activity.getString(R.string.home_total).format(
            Formatter.formatFileSize(activity, SDCardUtils.getInternalAvailableSize()),
            Formatter.formatFileSize(activity, SDCardUtils.getExternalTotalSize())
        )
        assertEquals(total, activity.findViewById<TextView>(R.id.tvTotal).text.toString())
        val tiles = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Nine shortcut tiles, and the last one, index 8, is settings.
        assertEquals(9, tiles.childCount)
        assertEquals("设置", tiles.getChildAt(8).findViewById<TextView>(R.id.tvTitle).text)
        // The recent list starts empty until a scan is tapped.
        assertEquals(0, activity.recent().adapter!!.itemCount)
    }

    @Test
    fun cameraScanShowsTheNewestTwentyRows() {
        setUpMedia()
        allFilesAccess(true)
        // 25 camera files of 2048 bytes, with dates 1000 to 1024, so c24 is the newest.
        repeat(25) { addMedia("DCIM/Camera/c$it.txt", ByteArray(2048), 1000L + it, "text/plain") }
        // A newer file outside the camera folder must stay out of the camera scan.
        addMedia("Download/d.txt", ByteArray(10), 9000, "text/plain")
        val activity = launch()
        activity.click(R.id.btnSQLCamera)
        waitUntil { activity.recent().adapter!!.itemCount == 20 }
        val rows = (activity.recent().adapter as RecentAdapter).data
        // Newest first and cut at twenty rows: c24 down to c5, so c4 through c0 are dropped.
        assertEquals((24 downTo 5).map { "c$it" }, rows.map { it.fileName })
        ShadowLooper.idleMainLooper()
        val first = activity.recent().getChildAt(0)
        // 2048 bytes is formatted as 2.00 KB.
        assertEquals(listOf("c24", "2.00 KB"), texts(first).take(2))
        // The path is shown relative to RootPath, starting with a slash.
        assertEquals("/DCIM/Camera/c24.txt", first.findViewById<TextView>(R.id.tvPath).text)
        // Runs the delayed UI work after the scan so the empty-state view has settled before its
        // visibility is checked.
        idleFor(1500)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmptyRecent).visibility)
    }

    @Test
    fun scanWithNoRowsSaysSo() {
        setUpMedia()
        allFilesAccess(true)
        // Only the camera folder has a file, so a Download scan finds nothing.
        addMedia("DCIM/Camera/c.png", pngBytes(), 1, "image/png")
        val activity = launch()
        activity.click(R.id.btnSQLDown)
        // Posted work is run, then the background scan is given time to finish, then the delayed
        // UI that shows the empty message is run.
        idleFor(100)
        Thread.sleep(200)
        idleFor(1500)
        assertEquals("未搜索到有效文件,换个目录吧❤", activity.findViewById<TextView>(R.id.tvEmptyRecent).text.toString())
        assertEquals(0, activity.recent().adapter!!.itemCount)
    }

    @Test
    fun scanWithoutAccessAsksThenScansWhenGranted() {
        setUpMedia()
        addMedia("DCIM/Screenshots/s.png", pngBytes(), 1, "image/png")
        val activity = launch()
        // Without access, a scan button opens the permission popup instead of scanning.
        activity.click(R.id.btnSQLShoot)
        activity.popup<CustomPermissionPopup>()!!.findViewById<View>(R.id.btnAgree).performClick()
        assertNull(activity.popup<CustomPermissionPopup>())
        // Agreeing starts the system all-files access screen for a result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        // Access is granted before the result arrives, because the activity checks access again
        // when the result comes back.
        allFilesAccess(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals("获取权限成功", latestToast())
        // After the grant, the screenshot scan that was waiting runs and lists the single
        // screenshot.
        waitUntil { activity.recent().adapter!!.itemCount == 1 }
    }

    @Test
    fun scanDeniedAccessToastsAndDoesNotScan() {
        val activity = launch()
        activity.click(R.id.btnSQLCamera)
        activity.popup<CustomPermissionPopup>()!!.findViewById<View>(R.id.btnAgree).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result shows the failure toast.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("获取文件操作权限失败", latestToast())
        // The empty-state text stays blank, which shows that no scan ran.
        assertEquals("", activity.findViewById<TextView>(R.id.tvEmptyRecent).text.toString())
    }

    @Test
    fun recentRowOpensImageViewerOrItsFolder() {
        setUpMedia()
        allFilesAccess(true)
        // The png has the newer date, 2, so it is row 0 and the text file is row 1.
        addMedia("DCIM/Camera/p.png", pngBytes(), 2, "image/png")
        val text = addMedia("DCIM/Camera/n.txt", "x".toByteArray(), 1, "text/plain")
        val activity = launch()
        activity.click(R.id.btnSQLCamera)
        waitUntil { activity.recent().adapter!!.itemCount == 2 }
        ShadowLooper.idleMainLooper()
        // An image row opens the image viewer popup and starts no activity.
        activity.recent().getChildAt(0).performClick()
        assertNotNull(activity.popup<ImageViewerPopupView>())
        assertNull(activity.nextStarted())
        // Any other row opens MainActivity with code 11 and the file's parent folder as the path.
        activity.recent().getChildAt(1).performClick()
        val intent = activity.nextStarted()
        assertOpensMain(intent, 11)
        assertEquals(text.parent, intent!!.getStringExtra("key_home_position_path"))
    }

    @Test
    fun rowTappedWhileAnotherFolderIsScannedOpensTheRowShown() {
        setUpMedia()
        allFilesAccess(true)
        val text = addMedia("DCIM/Camera/n.txt", "x".toByteArray(), 1, "text/plain")
        addMedia("Download/d.png", pngBytes(), 2, "image/png")
        val activity = launch()
        activity.click(R.id.btnSQLCamera)
        waitUntil { activity.recent().adapter!!.itemCount == 1 }
        ShadowLooper.idleMainLooper()
        activity.click(R.id.btnSQLDown)
        Thread.sleep(300) // the Download scan ends on its thread; its rows wait for the main looper
        // The tap happens before the Download rows reach the adapter, so the row on screen is
        // still the camera text file, and the folder sent must be its parent.
        activity.recent().getChildAt(0).performClick()
        assertEquals(text.parent, activity.nextStarted()!!.getStringExtra("key_home_position_path"))
    }

    @Test
    fun tilesOpenTheirScreens() {
        allFilesAccess(true)
        val activity = launch()
        val tiles = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Tiles 0 to 6 map to codes 0, 1, 2, 3, 4, 5 and 16 in that order.
        listOf(0, 1, 2, 3, 4, 5, 16).forEachIndexed { position, code ->
            tiles.getChildAt(position).performClick()
            assertOpensMain(activity.nextStarted(), code)
        }
        tiles.getChildAt(7).performClick()
        assertEquals(SignActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        tiles.getChildAt(8).performClick()
        val settings = activity.nextStarted()!!
        assertEquals(PreferencesActivity::class.java.name, settings.component!!.className)
        // Settings is told which screen opened it through the from extra.
        assertEquals("FirstActivity", settings.getStringExtra("from"))
    }

    @Test
    fun withoutAccessOnlyTheSettingsTileOpens() {
        val activity = launch()
        val tiles = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Without access, a category tile starts nothing and asks for permission.
        tiles.getChildAt(0).performClick()
        assertNull(activity.nextStarted())
        assertNotNull(activity.popup<CustomPermissionPopup>())
        // The settings tile does not need access.
        tiles.getChildAt(8).performClick()
        assertEquals(PreferencesActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun allFilesAndCleanCardsOpenTheirScreens() {
        val activity = launch()
        // These two cards open their screens even without access; setUp left it denied here.
        activity.click(R.id.rlContent)
        assertOpensMain(activity.nextStarted(), 6)
        activity.click(R.id.rlClean)
        assertEquals(CleanActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun wechatSheetOpensThePickerOrTheSavedMedia() {
        val activity = launch()
        activity.click(R.id.llWechat)
        val sheet = activity.popup<CustomBottomPopup>()!!
        ShadowLooper.idleMainLooper()
        // The sheet rows show the texts of Const.WeChatStringArray in order.
        assertEquals(Const.WeChatStringArray.toList(), texts(sheet.findViewById(R.id.rvPop)))
        // Closed by hand so that sheetRow can open a fresh sheet.
        sheet.dismiss()
        // Row 0 opens the document picker at the downloads location, and row 1 opens MainActivity
        // with code 7.
        activity.sheetRow(R.id.llWechat, 0)
        activity.assertPicker(Const.Wechat_PATH_DOWN)
        activity.sheetRow(R.id.llWechat, 1)
        assertOpensMain(activity.nextStarted(), 7)
    }

    @Test
    fun qqSheetRowsOpenPickersOrFolders() {
        val activity = launch()
        activity.sheetRow(R.id.llQQ, 0)
        activity.assertPicker(Const.QQ_PATH_DOWN)
        // QQ rows 0 and 4 open pickers at their own start locations, and rows 1, 2 and 3 open
        // MainActivity with codes 9, 10 and 8.
        activity.sheetRow(R.id.llQQ, 4)
        activity.assertPicker(Const.QQ_PATH_FACE)
        listOf(1 to 9, 2 to 10, 3 to 8).forEach { (row, code) ->
            activity.sheetRow(R.id.llQQ, row)
            assertOpensMain(activity.nextStarted(), code)
        }
    }

    @Test
    fun pickedImageShowsViewerAndOtherFileOpensItsFolder() {
        setUpMedia()
        val image = storageFile("Download/p.png", pngBytes())
        val doc = storageFile("Download/docs/a.pdf", "%PDF".toByteArray())
        val activity = launch()
        activity.sheetRow(R.id.llWechat, 0)
        val picker = activity.assertPicker(Const.Wechat_PATH_DOWN)
        // A picked file Uri pointing at an image opens the viewer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertNotNull(activity.popup<ImageViewerPopupView>())
        activity.popup<ImageViewerPopupView>()!!.dismiss()
        activity.sheetRow(R.id.llWechat, 0)
        // A picked non-image file Uri opens its parent folder in MainActivity with code 11.
        shadowOf(activity).receiveResult(activity.assertPicker(Const.Wechat_PATH_DOWN), Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(doc)))
        val intent = activity.nextStarted()
        assertOpensMain(intent, 11)
        assertEquals(doc.parent, intent!!.getStringExtra("key_home_position_path"))
        activity.sheetRow(R.id.llWechat, 0)
        // A content Uri opens neither a folder nor the viewer.
        shadowOf(activity).receiveResult(activity.assertPicker(Const.Wechat_PATH_DOWN), Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/external/file/7")))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, activity.nextStarted()!!.action) // the picker was the last start
        assertNull(activity.popup<ImageViewerPopupView>())
    }

    @Test
    fun miniProgramEntrySendsThroughTheWechatSdk() {
        val activity = launch()
        activity.click(R.id.llXiaochengxu)
        // The mini-program entry goes through the WeChat SDK, which leaves log lines tagged
        // MicroMsg.SDK, and no activity is started.
        assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") })
        assertNull(activity.nextStarted())
    }

    @Test
    fun backTwiceWithinTwoSecondsFinishes() {
        val activity = launch()
        // The first back press only shows the press-again toast.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.press_again), latestToast())
        // Waiting just over two seconds lets the first press expire, so the next press acts as a
        // new first press.
        idleFor(2001)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // A third press inside the new window finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readerEngineLicenceRefusalIsLogged() {
        launch()
        ShadowLooper.idleMainLooper()
        // During launch the reader engine's init callback reports -1 with a licence refusal, and
        // the activity logs it under its tag.
        assertTrue(ShadowLog.getLogsForTag("---FirstActivity---❤ ❤").any {
            it.msg.startsWith("onCallBackAction: ---初始化 -1 licence refused")
        })
    }
}
