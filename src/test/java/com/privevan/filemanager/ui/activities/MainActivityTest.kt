/*
 * Opens the browsing screen under Robolectric with the category code and optional path that the
 * home screen puts in its intent, then checks which rows its list shows. Rows come from the fake
 * MediaStore, from the folder tree under the emulated storage root, or from the installed-package
 * list, depending on the code. The helpers find the list as the first child of the content view
 * and read names from its RecentAdapter data. Taps go through the laid-out rows, and opening a
 * file is checked through the ACTION_VIEW intent and its FileProvider Uri. The last test drives
 * HiddenAdapter directly against the activity's MainFragment.
 */
package com.privevan.filemanager.ui.activities

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.privevan.filemanager.adapters.HiddenAdapter
import com.privevan.filemanager.adapters.RecentAdapter
import com.privevan.filemanager.addMedia
import com.privevan.filemanager.app
import com.privevan.filemanager.fileoperations.filesystem.OpenMode
import com.privevan.filemanager.filesystem.HybridFile
import com.privevan.filemanager.nextStarted
import com.privevan.filemanager.pngBytes
import com.privevan.filemanager.popup
import com.privevan.filemanager.setUpMedia
import com.privevan.filemanager.storageFile
import com.privevan.filemanager.ui.fragments.MainFragment
import com.privevan.filemanager.utils.Const
import com.privevan.filemanager.utils.MyFilesUtil.FileType
import com.privevan.filemanager.waitUntil
import com.yangwei.filesmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Before
    fun setUp() {
        // Each test's storage root is a new folder, so the root path is reset every time.
        Const.RootPath = Environment.getExternalStorageDirectory().absolutePath
        // FileProvider keeps its roots across tests, each of which has its own storage folder.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * Builds the same extras the home screen sends: the category code and, for code 11, the folder
     * to list.
     */
    private fun open(code: Int, path: String = ""): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("key_home_position", code)
            .putExtra("key_home_position_path", path)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The screen's list is the first child of the content view; views added later with
     * addContentView do not shift it.
     */
    private fun MainActivity.list() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    /**
     * File names in adapter order, which is the order the screen shows.
     */
    private fun MainActivity.names() = (list().adapter as RecentAdapter).data.map { it.fileName }

    private fun MainActivity.tap(name: String) {
        // Rows only exist as child views after layout, and only laid-out rows can be found by
        // name.
        ShadowLooper.idleMainLooper()
        val row = (0 until list().childCount).map { list().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text == name }
        row.performClick()
    }

    private fun assertViews(intent: Intent?, file: File, type: String) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(type, intent.type)
        // The Uri authority must match the app's FileProvider, and the last path segment must
        // match the file name.
        assertEquals("com.yangwei.filesmanager.fileprovider", intent.data!!.authority)
        assertEquals(file.name, intent.data!!.lastPathSegment)
    }

    @Test
    fun categoryCodesListTheirMediaStoreRows() {
        setUpMedia()
        // Dates fall from 6 to 1, so within a category the rows come newest first.
        addMedia("DCIM/a.png", pngBytes(), 6, "image/png")
        addMedia("Download/b.pdf", ByteArray(3000), 5, "application/pdf")
        addMedia("Download/c.txt", ByteArray(10), 4, "text/plain")
        addMedia("Download/d.apk", ByteArray(20), 3, "application/vnd.android.package-archive")
        addMedia("Download/e.zip", ByteArray(30), 2, "application/zip")
        addMedia("Movies/f.mp4", ByteArray(40), 1, "video/mp4")
        // Each code selects rows by type: code 3 lists the pdf and the text file in date order,
        // and code 16 lists the zip.
        mapOf(0 to listOf("a.png"), 1 to listOf("f.mp4"), 3 to listOf("b.pdf", "c.txt"), 4 to listOf("d.apk"), 16 to listOf("e.zip"))
            .forEach { (code, names) -> assertEquals(names, open(code).names()) }
        // The pdf row keeps its MediaStore size and is typed as pdf.
        val pdf = (open(3).list().adapter as RecentAdapter).data[0]
        assertEquals(3000L, pdf.fileSize)
        assertEquals(FileType.pdf, pdf.fileType)
    }

    @Test
    fun folderCodesListTheirFolderUnderTheStorageRoot() {
        storageFile("Pictures/WeiXin/b.jpg", pngBytes())
        File(Environment.getExternalStorageDirectory(), "Pictures/WeiXin/sub").mkdirs()
        storageFile("Download/a.txt", ByteArray(5))
        val weixin = open(7)
        // Folders come before files: sub is listed ahead of b.jpg even though b sorts first by
        // name.
        assertEquals(listOf("sub", "b.jpg"), weixin.names())
        assertEquals(listOf(FileType.directory, FileType.image), (weixin.list().adapter as RecentAdapter).data.map { it.fileType })
        assertEquals(listOf("a.txt"), open(5).names())
        // Code 6 lists the storage root itself, which here holds only the two folders created
        // above.
        assertEquals(listOf("Download", "Pictures"), open(6).names())
        // Code 8's folder was never created, so its list is empty.
        assertEquals(emptyList<String>(), open(8).names())
    }

    @Test
    fun code11ListsTheGivenFolder() {
        val folder = storageFile("docs/x.txt", ByteArray(7)).parentFile!!
        // Code 11 lists exactly the folder passed in the path extra.
        assertEquals(listOf("x.txt"), open(11, folder.path).names())
    }

    @Test
    fun appsCodeListsTheInstalledApplications() {
        // The package's sourceDir points at a real 1234-byte file, so the row can report its size.
        val apk = storageFile("apps/notes.apk", ByteArray(1234))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                nonLocalizedLabel = "Notes"
                sourceDir = apk.path
            }
        })
        // Code 2 lists installed apps by label, with the source file path, the file size and the
        // apk type.
        val row = (open(2).list().adapter as RecentAdapter).data.first { it.fileName == "Notes" }
        assertEquals(apk.path, row.filePath)
        assertEquals(1234L, row.fileSize)
        assertEquals(FileType.apk, row.fileType)
    }

    @Test
    fun rowsOpenFoldersImagesAndFilesAndBackGoesUp() {
        val text = storageFile("top/sub/x.txt", ByteArray(3))
        storageFile("top/pic.png", pngBytes())
        // The screen starts at top, two levels above x.txt.
        val activity = open(11, text.parentFile!!.parent!!)
        assertEquals(listOf("sub", "pic.png"), activity.names())
        activity.tap("sub")
        assertEquals(listOf("x.txt"), activity.names())
        activity.tap("x.txt")
        assertViews(activity.nextStarted(), text, "text/plain")
        // Back from a subfolder returns to its parent instead of closing the screen.
        activity.onBackPressed()
        assertEquals(listOf("sub", "pic.png"), activity.names())
        assertFalse(activity.isFinishing)
        activity.tap("pic.png")
        assertNotNull(activity.popup<ImageViewerPopupView>())
        // Back at the folder the screen started in finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hiddenRowsUnhideOpenFoldersAndOpenFiles() {
        // The .nomedia file marks hid as hidden, and deleting it is what the unhide button is
        // checked by.
        val hidden = storageFile("hid/.nomedia").parentFile!!
        storageFile("hid/inside.txt")
        val file = storageFile("notes.txt", ByteArray(2))
        val activity = open(6)
        // The fragment and prefs come from the running code-6 screen, so the adapter acts on the
        // live list.
        val fragment = activity.supportFragmentManager.fragments[0] as MainFragment
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val rows = listOf(HybridFile(OpenMode.FILE, hidden.path), HybridFile(OpenMode.FILE, file.path))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // A 600px-high list is added to the content view so the adapter's rows are laid out and
        // can be clicked.
        activity.addContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        // The last argument false shows the delete button on the folder row.
        list.adapter = HiddenAdapter(activity, fragment, prefs, rows, null, false)
        ShadowLooper.idleMainLooper()
        assertEquals("hid", list.getChildAt(0).findViewById<TextView>(R.id.textTitle).text)
        assertEquals(hidden.path, list.getChildAt(0).findViewById<TextView>(R.id.textDescription).text)
        // Opening a file from this list happens asynchronously, so the test waits for a started
        // activity.
        list.getChildAt(1).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertViews(activity.nextStarted(), file, "text/plain")
        // Unhiding drops the row from the adapter at once, while the .nomedia file is removed
        // later.
        list.getChildAt(0).findViewById<View>(R.id.deleteButton).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        waitUntil { !File(hidden, ".nomedia").exists() }
        // With true the delete button is hidden, and a tap on the folder row lists that folder
        // instead.
        list.adapter = HiddenAdapter(activity, fragment, prefs, rows, null, true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.deleteButton).visibility)
        list.getChildAt(0).performClick()
        // The folder opens in the screen's own list, checked through names(), which lists only
        // inside.txt once .nomedia is gone.
        waitUntil { activity.names() == listOf("inside.txt") }
    }
}
