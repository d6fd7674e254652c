/*
 * Robolectric tests with native graphics that drive user-facing parts of the app through their
 * public entry points. They cover the settings screen, the agreement popup, icon colouring by type
 * code, the FTP FEAT reply over a real socket, file typing by suffix and size text, icon loading
 * for videos, the empty-folder walk and the Monday-to-Sunday week list. Each test builds its own
 * activity, files or server. The tests share the helpers app, storageFile, pngBytes and popup.
 */
package com.privevan.filemanager

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.privevan.filemanager.filesystem.ftpserver.commands.FEAT
import com.privevan.filemanager.interfaces.IPrivatePopBack
import com.privevan.filemanager.my.clean.CleanUtils
import com.privevan.filemanager.my.clean.dialog.QMUITouchableSpan
import com.privevan.filemanager.sign.SignDaysUtils
import com.privevan.filemanager.ui.activities.PreferencesActivity
import com.privevan.filemanager.ui.colors.ColorUtils
import com.privevan.filemanager.ui.dialogs.CustomCenterPopup
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.privevan.filemanager.utils.MyFilesUtil
import com.privevan.filemanager.utils.MyFilesUtil.FileType
import com.yangwei.filesmanager.R
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.command.CommandFactoryFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublicPartsTest {
    @Test
    fun settingsScreenShowsTheDeviceRowsUnderItsTitle() {
        val intent = Intent(app, PreferencesActivity::class.java).putExtra("from", "FirstActivity")
        // setup() runs create, start, resume and visible, so the preference fragment is attached
        // before it is looked up.
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        assertEquals("设置", activity.findViewById<TextView>(R.id.tvTitle).text)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.deviceFragment) as PreferenceFragmentCompat
        // The device row is keyed getModel, and its summary must be exactly Build.MODEL of the
        // emulated device.
        assertEquals(android.os.Build.MODEL, fragment.findPreference<Preference>("getModel")!!.summary)
        activity.findViewById<View>(R.id.ivBack).performClick()
        // The back arrow must finish this screen rather than start another one.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementPopupReportsItsLinksAndButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Records callbacks in call order, so the final assertion checks both which callbacks
        // fired and their sequence.
        val taps = ArrayList<String>()
        val callback = object : IPrivatePopBack {
            override fun onLeft() { taps.add("left") }
            override fun onRight() { taps.add("right") }
            override fun onPrivate(type: Int) { taps.add("private$type") }
        }
        MyPopDialog.showPrivateDialog(activity, callback)
        val popup = activity.popup<CustomCenterPopup>()!!
        val text = popup.findViewById<TextView>(R.id.tvCenterContent)
        assertEquals(activity.getString(R.string.xieyi_text), text.text.toString())
        // Sorting by span start makes the first entry the link that appears first in the text.
        val spans = (text.text as Spanned).let { s -> s.getSpans(0, s.length, QMUITouchableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { (text.text as Spanned).run { subSequence(getSpanStart(it), getSpanEnd(it)).toString() } })
        // Clicking the two links in order must call onPrivate with 1 and then 2.
        spans.forEach { it.onClick(text) }
        // btnOut calls onLeft and dismisses the popup, so the content view no longer holds a
        // CustomCenterPopup.
        popup.findViewById<View>(R.id.btnOut).performClick()
        assertNull(activity.popup<CustomCenterPopup>())
        // A new popup is shown because the first was dismissed. Its btnAgree must call onRight,
        // giving the recorded order private1, private2, left, right.
        MyPopDialog.showPrivateDialog(activity, callback)
        activity.popup<CustomCenterPopup>()!!.findViewById<View>(R.id.btnAgree).performClick()
        assertEquals(listOf("private1", "private2", "left", "right"), taps)
    }

    @Test
    fun iconsAreColouredByTypeCode() {
        // Expected colour per type code. Codes 8 and 14 share the video colour, and -1 gets the
        // generic colour. Code 7 must take the colour passed by the caller, 0xFF123456, rather
        // than a resource colour.
        val colors = mapOf(4 to R.color.archive_item, 9 to R.color.pdf_item, 0 to R.color.apk_item, 13 to R.color.text_item,
            8 to R.color.video_item, 14 to R.color.video_item, 3 to R.color.code_item, 1 to R.color.audio_item, -1 to R.color.generic_item)
            .mapValues { ContextCompat.getColor(app, it.value) } + (7 to 0xFF123456.toInt())
        colors.forEach { (code, color) ->
            val drawable = GradientDrawable()
            // The colour is read back as the default colour of the GradientDrawable's fill color
            // state list.
            ColorUtils.colorizeIcons(app, code, drawable, 0xFF123456.toInt())
            assertEquals("type $code", color, drawable.color!!.defaultColor)
        }
    }

    @Test
    fun featAnswers211WithTheFeatureList() {
        // Port 0 lets the system choose a free port. The test later connects to listener.port, so
        // the bound port must be readable from the listener after start.
        val listener = ListenerFactory().apply {
            serverAddress = "127.0.0.1"
            port = 0
        }.createListener()
        val server = FtpServerFactory().apply {
            addListener("default", listener)
            // addCommand puts the app's FEAT in place of the library's, while the factory's
            // default commands such as USER and PASS stay available.
            commandFactory = CommandFactoryFactory().apply { addCommand("FEAT", FEAT()) }.createCommandFactory()
            // One user whose home is the app's files directory, so the USER and PASS sent below
            // log in.
            userManager.save(BaseUser().apply {
                name = "user"
                password = "secret"
                homeDirectory = app.filesDir.path
            })
        }.createServer()
        server.start()
        try {
            // A ten-second read timeout makes a missing reply fail the test instead of hanging it.
            Socket("127.0.0.1", listener.port).use { socket ->
                socket.soTimeout = 10000
                val input = socket.getInputStream().bufferedReader()
                fun send(command: String) = socket.getOutputStream().write("$command\r\n".toByteArray())
                // 220 is the FTP greeting, 331 asks for the password and 230 confirms login.
                assertTrue(input.readLine().startsWith("220"))
                send("USER user")
                assertTrue(input.readLine().startsWith("331"))
                send("PASS secret")
                assertTrue(input.readLine().startsWith("230"))
                send("FEAT")
                // The reply must have exactly as many lines as the FEAT string resource.
                val feat = app.getString(R.string.ftp_command_FEAT).lines()
                val reply = feat.map { input.readLine() }
                // FTP multi-line form: the first line is prefixed with 211-, middle lines stay as
                // they are, and the last is prefixed with 211 and a space. For a resource A, B, C
                // the expected reply is 211-A, B, 211 C.
                assertEquals(listOf("211-" + feat.first()) + feat.drop(1).dropLast(1) + ("211 " + feat.last()), reply)
            }
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun fileTypesGoBySuffixWithImagesReadFromTheFile() {
        // Real PNG bytes beside a text file with the same suffix, so typing an image must read the
        // content. fake.png is expected to be other.
        storageFile("p.png", pngBytes())
        storageFile("fake.png", "text".toByteArray())
        // Suffixes match without regard to case (a.MP3, f.PDF). .ts is video, .log is text and
        // .tar is zip, and a name without a suffix is other.
        mapOf("a.MP3" to FileType.music, "b.ts" to FileType.video, "c.log" to FileType.txt, "d.tar" to FileType.zip,
            "p.png" to FileType.image, "fake.png" to FileType.other, "e.apk" to FileType.apk, "f.PDF" to FileType.pdf,
            "g.docx" to FileType.doc, "h.pptx" to FileType.ppt, "i.xls" to FileType.xls, "j" to FileType.other)
            .forEach { (name, type) -> assertEquals(name, type, MyFilesUtil.getFileType(File(android.os.Environment.getExternalStorageDirectory(), name).path)) }
        // Sizes scale by 1024 and print two decimals above bytes. 1536 is 1.5 × 1024, giving 1.50
        // KB. 3221225472 is 3 × 1024³, giving 3.00 GB. 500 stays 500 B.
        assertEquals(listOf("500 B", "1.50 KB", "1.00 MB", "3.00 GB"),
            listOf(500L, 1536L, 1048576L, 3221225472L).map { MyFilesUtil.sizeToChange(it) })
    }

    @Test
    fun videoIconOptionsStayWithTheVideoLoad() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = ImageView(activity)
        val image = ImageView(activity)
        // The looper is not idled between or after the two calls. Right after them the video view
        // must hold a drawable and the image view none.
        MyFilesUtil.showFilesIcon(activity, FileType.video, video, storageFile("v.mp4").path)
        MyFilesUtil.showFilesIcon(activity, FileType.image, image, storageFile("p.png", pngBytes()).path)
        assertNotNull(video.drawable)
        assertNull(image.drawable)
    }

    @Test
    fun emptyFolderWalkSkipsHiddenNamesAndAndroidData() {
        val root = File(android.os.Environment.getExternalStorageDirectory(), "walk")
        // a/b and a/c/d are empty leaves. Alongside them are a hidden folder, a folder under
        // Android/data and e holding only the hidden .f. The file then makes a/c non-empty.
        listOf("a/b", "a/c/d", ".hidden", "Android/data/x", "e/.f").forEach { File(root, it).mkdirs() }
        storageFile("walk/a/c/file.txt")
        // Only the two empty leaves count. .hidden, Android/data/x and e/.f are skipped, and e is
        // not listed even though its only child is hidden.
        assertEquals(setOf("a/b", "a/c/d").map { File(root, it).path }.toSet(), CleanUtils.showEmptyDirs(root.path).toSet())
        // Starting the walk at an empty folder returns that folder itself.
        assertEquals(listOf(File(root, "a/b").path), CleanUtils.showEmptyDirs(File(root, "a/b").path))
        // A path that does not exist yields an empty list rather than an error.
        assertEquals(emptyList<String>(), CleanUtils.showEmptyDirs(File(root, "none").path))
    }

    @Test
    fun weekRunsFromMondayToSundayAroundTheDate() {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // 14 December 2026 is a Monday, so 14 to 20 is Monday to Sunday, as midnight times in the
        // default time zone.
        val week = (14..20).map { format.parse("2026-12-$it")!!.time }
        val locale = Locale.getDefault()
        listOf(Locale.US, Locale.GERMANY).forEach { // weeks start on Sunday there, on Monday here
            Locale.setDefault(it)
            // A mid-week date, the Sunday and the Monday must all give the same week. In the US
            // locale the Sunday therefore must not start a new week.
            assertEquals(week, SignDaysUtils.getWeekDayList("2026-12-16", "yyyy-MM-dd"))
            assertEquals(week, SignDaysUtils.getWeekDayList("2026-12-20", "yyyy-MM-dd"))
            assertEquals(week, SignDaysUtils.getWeekDayList("2026-12-14", "yyyy-MM-dd"))
        }
        // Restores the locale saved before the loop so later tests see the original default.
        Locale.setDefault(locale)
    }
}
