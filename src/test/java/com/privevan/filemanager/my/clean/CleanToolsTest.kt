/*
 * Robolectric tests for the clean tools on a 411 × 891 dp screen. They cover the tool list and its
 * permission gates, empty-folder and installer-file cleaning, SMS cleaning by keyword or by
 * selection with its READ_SMS request, the default-SMS-role and MIUI prompts, the screen colour
 * test, the device rows and the large-file screen. Every test starts with Const.AdId.KEY_OPEN_AD
 * false and all-files access withheld. Tests fill the fake media and SMS providers before starting
 * a screen. They wait for background scans with waitUntil and advance delayed UI work with
 * idleFor.
 */
package com.privevan.filemanager.my.clean

import android.Manifest
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.privevan.filemanager.FakeSmsProvider
import com.privevan.filemanager.addMedia
import com.privevan.filemanager.allFilesAccess
import com.privevan.filemanager.app
import com.privevan.filemanager.idleFor
import com.privevan.filemanager.latestToast
import com.privevan.filemanager.my.clean.adapter.CleanAdapter
import com.privevan.filemanager.my.clean.dialog.ApkPopup
import com.privevan.filemanager.my.clean.dialog.Common2BtnView
import com.privevan.filemanager.my.clean.dialog.NotificationMsgPopup
import com.privevan.filemanager.my.clean.dialog.SmsPopup
import com.privevan.filemanager.nextStarted
import com.privevan.filemanager.popup
import com.privevan.filemanager.setUpMedia
import com.privevan.filemanager.storageFile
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTelephony
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CleanToolsTest {
    /**
     * Read on each use. Under Robolectric this is the emulated storage root that the screens scan.
     */
    private val root get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // Runs before each test, so a test that needs all-files access grants it itself.
        Const.AdId.KEY_OPEN_AD = false
        allFilesAccess(false)
    }

    /**
     * Idles so the adapter has bound its rows, then returns the first attached row whose tvTitle
     * starts with text. Only rows currently laid out are searched, and a missing row throws
     * NoSuchElementException.
     */
    private fun RecyclerView.row(text: String): View {
        ShadowLooper.idleMainLooper()
        return (0 until childCount).map { getChildAt(it) }.first { v ->
            v.findViewById<TextView>(R.id.tvTitle)?.text?.toString()?.startsWith(text) == true
        }
    }

    private fun android.app.Activity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    private fun android.app.Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun cleanListOpensEachToolBehindItsPermission() {
        val activity = Robolectric.buildActivity(CleanActivity::class.java).setup().get()
        val list = activity.list()
        val data = (list.adapter as CleanAdapter).data
        // Seven entries with indexes 10 to 13 and 32 to 34, of which only the first is a header.
        assertEquals(listOf(10, 11, 12, 13, 32, 33, 34), data.map { it.index })
        assertEquals(listOf(true) + List(6) { false }, data.map { it.isHeader })
        // Without all-files access the empty-files row starts nothing and shows the permission
        // popup instead.
        list.row("清理空文件").performClick()
        assertNull(activity.nextStarted())
        assertNotNull(activity.popup<CustomPermissionPopup>())
        activity.popup<CustomPermissionPopup>()!!.dismiss()
        // With access granted, each of these rows opens its own screen. nextStarted consumes one
        // intent per click.
        allFilesAccess(true)
        listOf("清理空文件" to EmptyActivity::class.java, "清理安装包" to ApkActivity::class.java,
            "屏幕坏点" to ScreenBadActivity::class.java, "设备验机" to DeviceActivity::class.java).forEach { (name, screen) ->
            list.row(name).performClick()
            assertEquals(screen.name, activity.nextStarted()!!.component!!.className)
        }
        // The feedback row starts no activity even with access granted.
        list.row("反馈问题").performClick()
        assertNull(activity.nextStarted())
    }

    /** Answers the system permission dialog that the last request opened. */
    private fun CleanActivity.answerPermissionDialog(result: Int) {
        // The permission request appears as an activity started for result. Its intent is needed
        // to send the answer back.
        val dialog = shadowOf(this).nextStartedActivityForResult
        assertEquals(listOf(Manifest.permission.READ_SMS), shadowOf(this).lastRequestedPermission.requestedPermissions.toList())
        // Granting on the application before delivering the result makes the app's later
        // permission check see READ_SMS as granted. A denial leaves it ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        // The extras use the platform's request-permissions names and results keys, which the
        // activity's permission result parsing reads.
        shadowOf(this).receiveResult(dialog.intent, android.app.Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_SMS))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    @Test
    fun smsRowAsksForReadSmsFirst() {
        val activity = Robolectric.buildActivity(CleanActivity::class.java).setup().get()
        activity.list().row("清理短信").performClick()
        activity.answerPermissionDialog(PackageManager.PERMISSION_DENIED)
        // A denial is treated as permanent: a toast explains it and the settings page for this
        // package opens.
        assertEquals("被永久拒绝授权，请手动授予文件操作权限", latestToast())
        val settings = activity.nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)

        // The second request, now granted, shows the success toast and opens MessagesActivity.
        activity.list().row("清理短信").performClick()
        activity.answerPermissionDialog(PackageManager.PERMISSION_GRANTED)
        assertEquals("获取权限成功", latestToast())
        assertEquals(MessagesActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun emptyFoldersAreListedThenDeleted() {
        // Two empty folders beside a folder holding a one-byte file, a hidden folder and a folder
        // under Android/data. Only e1 and a/b must be found.
        val empties = listOf(File(root, "e1"), File(root, "a/b"))
        empties.forEach { it.mkdirs() }
        storageFile("c/keep.txt", ByteArray(1))
        File(root, ".hidden").mkdirs()
        File(root, "Android/data/x").mkdirs()
        val activity = Robolectric.buildActivity(EmptyActivity::class.java).setup().get()
        // The scan finishes off the main thread, so the test waits until the adapter holds two
        // items.
        waitUntil { activity.list().adapter!!.itemCount == 2 }
        assertEquals("空文件夹 (2个)", activity.title())
        // The title shows the count in parentheses while listing, 空文件夹 (2个). After cleaning it
        // reads 空文件夹 0个 without them.
        assertEquals(empties.map { it.path }.toSet(), (activity.list().adapter as com.privevan.filemanager.my.clean.adapter.EmptyFilesAdapter).data.toSet())
        activity.findViewById<View>(R.id.ivClean).performClick()
        // Closing the notification popup with tvClose starts the deletion.
        activity.popup<NotificationMsgPopup>()!!.findViewById<View>(R.id.tvClose).performClick()
        // 1.5 s of looper time lets the delayed updates after deletion run before the title and
        // empty view are checked.
        idleFor(1500)
        assertEquals("空文件夹 0个", activity.title())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(listOf(false, false), empties.map { it.exists() })
        // Deleting a/b leaves its parent a, and c keeps its file.
        assertTrue(File(root, "a").exists() && File(root, "c/keep.txt").exists())
    }

    @Test
    fun apkFilesAreCheckedReversedAndDeleted() {
        setUpMedia()
        // Two installer rows with date_added 2 and 1, plus a text row at 3. Only the two installer
        // files are listed.
        val a = addMedia("Download/a.apk", ByteArray(2048), 2, "application/vnd.android.package-archive")
        val b = addMedia("Download/b.apk", ByteArray(10), 1, "application/vnd.android.package-archive")
        addMedia("Download/c.txt", ByteArray(10), 3, "text/plain")
        val activity = Robolectric.buildActivity(ApkActivity::class.java).setup().get()
        waitUntil { activity.list().adapter!!.itemCount == 2 }
        assertEquals("安装包 (2个)", activity.title())
        ShadowLooper.idleMainLooper()
        // Row 0 holds a.apk, as the deletion that follows removes a and keeps b.
        activity.list().getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
        activity.findViewById<View>(R.id.llClean).performClick()
        activity.popup<ApkPopup>()!!.findViewById<View>(R.id.tvCleanChecked).performClick()
        // The toast and title change are checked right after the click. The file check waits
        // because removal can finish later.
        assertEquals("成功删除了 1个", latestToast())
        assertEquals("安装包 (1个)", activity.title())
        waitUntil { !a.exists() }
        assertTrue(b.exists())
        activity.findViewById<View>(R.id.llClean).performClick()
        // Reverse flips the check marks. b, the only remaining row and unchecked, becomes checked,
        // so the next clean removes it.
        activity.popup<ApkPopup>()!!.findViewById<View>(R.id.tvReverse).performClick()
        activity.findViewById<View>(R.id.llClean).performClick()
        activity.popup<ApkPopup>()!!.findViewById<View>(R.id.tvCleanChecked).performClick()
        waitUntil { !b.exists() }
        assertEquals("安装包 (0个)", activity.title())
        // Ten milliseconds of looper time let the empty view appear after the count reaches zero.
        idleFor(10)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmpty).visibility)
    }

    @Test
    fun apkScanThatFailsSaysSoAndHidesTheLoading() {
        setUpMedia()
        // Without a size column value the scan fails. The loading view must hide and the failure
        // toast appear.
        app.contentResolver.insert(android.provider.MediaStore.Files.getContentUri("external"),
            ContentValues().apply { put("_data", storageFile("Download/s.apk").path) }) // no size
        val activity = Robolectric.buildActivity(ApkActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.llLoading).visibility == View.GONE }
        assertEquals("安装包扫描失败", latestToast())
    }

    private fun addSms(id: Int, body: String, thread: Int) {
        app.contentResolver.insert(Uri.parse("content://sms"), ContentValues().apply {
            put("_id", id)
            put("address", "1069$id")
            put("body", body)
            // Dates grow with id, so messages sort by date in insertion order.
            put("date", 1700000000000L + id)
            put("type", 1)
            put("thread_id", thread)
        })
    }

    /**
     * Three messages in two threads: message 1 alone in thread 1, and messages 2 and 3 in thread
     * 2.
     */
    private fun setUpSms() {
        Robolectric.setupContentProvider(FakeSmsProvider::class.java, "sms")
        addSms(1, "验证码 1234", 1)
        addSms(2, "明天开会", 2)
        addSms(3, "快递到了", 2)
    }

    /**
     * llClean opens the SMS popup. Each action fetches a fresh popup, since a popup closes after
     * its action.
     */
    private fun MessagesActivity.smsPopup(): SmsPopup {
        findViewById<View>(R.id.llClean).performClick()
        return popup<SmsPopup>()!!
    }

    /**
     * Reads the remaining bodies by _id straight from the provider to check what was really
     * deleted.
     */
    private fun remaining() = app.contentResolver.query(Uri.parse("content://sms"), arrayOf("body"), null, null, "_id")!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun messagesAreDeletedByKeywordOrByCheck() {
        setUpSms()
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        waitUntil { activity.title() == "短信 (3条)" }
        val popup = activity.smsPopup()
        // An empty keyword is refused with a toast, and the popup stays open.
        popup.findViewById<View>(R.id.tvSure).performClick()
        assertEquals("请输入关键字", latestToast())
        assertNotNull(activity.popup<SmsPopup>())
        // The keyword removes only message 2 even though message 3 shares its thread, so keyword
        // deletion goes by message, not by conversation.
        popup.findViewById<EditText>(R.id.etInput).setText("开会")
        popup.findViewById<View>(R.id.tvSure).performClick()
        assertEquals(listOf("验证码 1234", "快递到了"), remaining())
        assertEquals("短信 (2条)", activity.title())
        idleFor(100)
        // After the rebind, position 1 holds 快递到了, the message this check selects for the next
        // deletion.
        activity.list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.checkbox).performClick()
        activity.smsPopup().findViewById<View>(R.id.tvCleanChecked).performClick()
        assertEquals(listOf("验证码 1234"), remaining())
        assertEquals("短信 (1条)", activity.title())
        // Reverse checks the one remaining message, so cleaning the checked rows empties the
        // store.
        activity.smsPopup().findViewById<View>(R.id.tvReverse).performClick()
        activity.smsPopup().findViewById<View>(R.id.tvCleanChecked).performClick()
        assertEquals(emptyList<String>(), remaining())
        assertEquals("短信 (0条)", activity.title())
    }

    @Test
    fun anotherDefaultSmsAppGetsTheRoleRequestAndNothingIsDeleted() {
        setUpSms()
        // With another package as the default SMS app, the delete must first ask for the SMS role.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        waitUntil { activity.title() == "短信 (3条)" }
        val popup = activity.smsPopup()
        popup.findViewById<EditText>(R.id.etInput).setText("开会")
        popup.findViewById<View>(R.id.tvSure).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The keyword delete starts a role request for result instead of deleting. All three
        // messages and the title count stay.
        assertEquals(42389, request.requestCode)
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        assertEquals(RoleManager.ROLE_SMS, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        assertEquals(listOf("验证码 1234", "明天开会", "快递到了"), remaining())
        assertEquals("短信 (3条)", activity.title())
    }

    @Test
    fun miuiPromptShowsUntilItsLeftButton() {
        // Set before the screen starts, so the prompt for this manufacturer appears once messages
        // load.
        ShadowBuild.setManufacturer("Xiaomi")
        setUpSms()
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        waitUntil { activity.popup<Common2BtnView>() != null }
        val prompt = activity.popup<Common2BtnView>()!!
        assertEquals(activity.getString(R.string.miui_notice), prompt.findViewById<TextView>(R.id.tvCenterContent).text)
        // btnAgree opens the permission editor activity by its action and leaves the prompt in
        // place.
        prompt.findViewById<View>(R.id.btnAgree).performClick()
        assertEquals("miui.intent.action.APP_PERM_EDITOR", activity.nextStarted()!!.action)
        // btnOut stores key_miui_pop as true and starts a reload of the list.
        prompt.findViewById<View>(R.id.btnOut).performClick()
        assertTrue(SpUtils.getBoolean("key_miui_pop")!!)
        Thread.sleep(200) // the reload runs on its thread; the list shown stays until it ends
        // Right after the reload starts, the list still shows the three messages loaded before.
        assertEquals(3, activity.list().adapter!!.itemCount)
        idleFor(100)
        // After 100 ms of looper time the prompt is gone and the title still counts three.
        assertNull(activity.popup<Common2BtnView>())
        assertEquals("短信 (3条)", activity.title())
    }

    @Test
    fun screenTestTapSetsARandomFullScreenColour() {
        val activity = Robolectric.buildActivity(ScreenBadActivity::class.java).setup().get()
        // The full-screen view is the parent of tvCenter. Tapping it hides the hint and the back
        // bar.
        val screen = activity.findViewById<View>(R.id.tvCenter).parent as View
        screen.performClick()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tvCenter).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.llBack).visibility)
        // Shifting right by 24 leaves the alpha byte, which must be 0xFF, so the random colour is
        // always opaque.
        assertEquals(0xFF, (screen.background as ColorDrawable).color ushr 24)
        // The string form is # followed by six upper-case hex digits, RGB without alpha.
        assertTrue(Regex("#[0-9A-F]{6}").matches(activity.getRandColor()))
        activity.findViewById<View>(R.id.llBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deviceScreenFillsTheDeviceRows() {
        val activity = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.deviceFragment) as PreferenceFragmentCompat
        val metrics = activity.resources.displayMetrics
        // Summaries come from the display metrics: the screen row reads width X height in pixels
        // and DPI is densityDpi. A 1080 by 1920 screen would read 1080 X 1920.
        assertEquals("${metrics.widthPixels} X ${metrics.heightPixels}", fragment.findPreference<androidx.preference.Preference>("screen")!!.summary)
        assertEquals(android.os.Build.MODEL, fragment.findPreference<androidx.preference.Preference>("getModel")!!.summary)
        assertEquals("${metrics.densityDpi}", fragment.findPreference<androidx.preference.Preference>("DPI")!!.summary)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bigFilesScreenCleansToItsEmptyState() {
        setUpMedia()
        val apk = addMedia("Download/a.apk", ByteArray(20), 1, "application/vnd.android.package-archive")
        val activity = Robolectric.buildActivity(BigActivity::class.java).setup().get()
        // While loading, the title reads 大文件 without a count.
        assertEquals("大文件", activity.title())
        waitUntil { activity.findViewById<View>(R.id.llLoading).visibility == View.GONE }
        // A row title is the name, two spaces and the formatted size in parentheses. tvPath puts
        // 位置: before the full path.
        assertEquals("位置: ${apk.path}", activity.list().row("a.apk  (20 B)").findViewById<TextView>(R.id.tvPath).text)
        activity.findViewById<View>(R.id.ivClean).performClick()
        activity.popup<NotificationMsgPopup>()!!.findViewById<View>(R.id.tvClose).performClick()
        // After cleaning and 1.5 s of looper time, the file is gone, the title counts 0个 and the
        // empty view replaces the hidden list.
        idleFor(1500)
        assertFalse(apk.exists())
        assertEquals("大文件 0个", activity.title())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmpty).visibility)
        assertFalse(activity.findViewById<View>(R.id.recyclerView).isShown)
    }
}
