/*
 * Fills one RecentAdapter from one of three sources, chosen once in onCreateView from the
 * launching intent: a media-store query filtered by file type, the installed-apps list, or a
 * folder listing. Folder listings track firstPath and currentPath, so tapping a folder descends
 * within the same list, and goBack, called from MainActivity's back handling, climbs to each
 * parent until it reaches the folder first shown. Taps on image rows open a picture dialog, and
 * all other files go through FileUtils.openFile. Every source stores its row times in seconds.
 */
package com.privevan.filemanager.ui.fragments

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.filemanager.adapters.RecentAdapter
import com.privevan.filemanager.adapters.data.RecentFileData
import com.privevan.filemanager.fileoperations.filesystem.OpenMode
import com.privevan.filemanager.filesystem.files.FileUtils
import com.privevan.filemanager.ui.activities.MainActivity
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.privevan.filemanager.utils.Const
import com.privevan.filemanager.utils.MyFilesUtil
import com.privevan.filemanager.utils.MyFilesUtil.FileType
import com.yangwei.filesmanager.R
import java.io.File

/**
 * Lists, for the home screen's code: 0 images, 1 videos, 3 documents, 4 APKs and 16 archives from
 * the media store, 2 the installed applications, or the folder of codes 5 to 10 under the storage
 * root, and for 11 the folder in "key_home_position_path".
 */
class MainFragment : Fragment() {
    /**
     * Set in onCreateView; the host must be a MainActivity, or the cast throws ClassCastException.
     */
    lateinit var mainActivity: MainActivity
    private val adapter = RecentAdapter(R.layout.item_recent)
    /**
     * firstPath is set by the first loadlist call only and marks where goBack stops; currentPath
     * follows each listing and stays null for media and app lists.
     */
    private var firstPath: String? = null
    private var currentPath: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainActivity = requireActivity() as MainActivity
        adapter.setOnItemClickListener { _, view, position -> open(adapter.data[position], view) }
        val intent = mainActivity.intent
        // Codes with no branch, including the default 6 used when the extra is absent, look up
        // FOLDERS; a code missing there, such as 6, appends an empty name to Const.RootPath.
        when (val code = intent.getIntExtra("key_home_position", 6)) {
            0 -> loadMedia(setOf(FileType.image))
            1 -> loadMedia(setOf(FileType.video))
            2 -> loadApps()
            3 -> loadMedia(setOf(FileType.txt, FileType.doc, FileType.pdf, FileType.xls, FileType.ppt))
            4 -> loadMedia(setOf(FileType.apk))
            16 -> loadMedia(setOf(FileType.zip))
            // Without a path extra, code 11 lists Const.RootPath.
            11 -> loadlist(intent.getStringExtra("key_home_position_path") ?: Const.RootPath, false, OpenMode.FILE)
            else -> loadlist(File(Const.RootPath, FOLDERS[code] ?: "").path, false, OpenMode.FILE)
        }
        // The list view is built in code with no layout file; the adapter was already filled by
        // the branch above.
        return RecyclerView(mainActivity).apply {
            layoutManager = LinearLayoutManager(mainActivity)
            adapter = this@MainFragment.adapter
        }
    }

    private fun loadMedia(types: Set<FileType>) {
        val rows = ArrayList<RecentFileData>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // No selection is passed: every external file row is read, newest first by modification
        // time, and the type filter runs in code on each path.
        mainActivity.contentResolver.query(
            MediaStore.Files.getContentUri("external"), projection, null, null,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows whose path column is null are skipped rather than listed.
                val path = cursor.getString(0) ?: continue
                val type = MyFilesUtil.getFileType(path)
                if (type in types) {
                    val name = File(path).name
                    // Columns are read by their position in projection: 1 is the size and 2 the
                    // modification time, which the media store keeps in seconds, matching
                    // recentTime.
                    rows.add(RecentFileData(name, name, path, cursor.getLong(1), type, cursor.getLong(2)))
                }
            }
        }
        adapter.setList(rows)
    }

    private fun loadApps() {
        val pm = mainActivity.packageManager
        // Flag 0 asks for no extra data; each app becomes an apk row showing its label, with size
        // and time taken from its installed package file.
        adapter.setList(pm.getInstalledApplications(0).map {
            val label = it.loadLabel(pm).toString()
            val apk = File(it.sourceDir)
            // Integer division turns millis into seconds, for example 12345 becomes 12.
            RecentFileData(label, label, apk.path, apk.length(), FileType.apk, apk.lastModified() / 1000)
        })
    }

    /**
     * Lists the folder at path, folders first, each group by name. A folder that cannot be read
     * shows an empty list.
     */
    fun loadlist(path: String, back: Boolean, openMode: OpenMode) {
        // Only the first listing sets this, so later descents keep the starting folder as goBack's
        // floor.
        if (firstPath == null) {
            firstPath = path
        }
        currentPath = path
        // Directories sort first because false orders before true; within each group names compare
        // case-insensitively, giving b/, Z/, a.txt, B.txt.
        val files = File(path).listFiles()?.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        // orEmpty also covers a path that is not a folder at all, for which listFiles returns
        // null.
        adapter.setList(files.orEmpty().map {
            val type = if (it.isDirectory) FileType.directory else MyFilesUtil.getFileType(it.path)
            RecentFileData(it.name, it.name, it.path, it.length(), type, it.lastModified() / 1000)
        })
    }

    /**
     * Goes up to the parent folder; false at the first folder shown or in a list that is no folder.
     */
    fun goBack(): Boolean {
        val path = currentPath
        val parent = path?.let { File(it).parent }
        // A path with no parent, such as /, also returns false, so MainActivity closes the screen
        // there.
        if (path == firstPath || parent == null) {
            return false
        }
        loadlist(parent, true, OpenMode.FILE)
        return true
    }

    private fun open(item: RecentFileData, view: View) {
        when (item.fileType) {
            // Opening a folder reuses this list; firstPath stays put, so back returns here step by
            // step.
            FileType.directory -> loadlist(item.filePath, false, OpenMode.FILE)
            // The tapped row's icon view goes along with the path to the picture dialog.
            FileType.image -> MyPopDialog.showSinglePicture(mainActivity, view.findViewById(R.id.ivRecentIcon), item.filePath)
            else -> FileUtils.openFile(File(item.filePath), mainActivity, PreferenceManager.getDefaultSharedPreferences(mainActivity))
        }
    }

    companion object {
        /**
         * Codes 5 and 7 to 10 map to folders relative to Const.RootPath; code 6 has no entry.
         */
        private val FOLDERS = mapOf(
            5 to "Download",
            7 to "Pictures/WeiXin",
            8 to "Pictures/QQ",
            9 to "tencent/QQfile_recv",
            10 to "Tencent/QQ_Images"
        )
    }
}
