/*
 * Opens a local file in whichever installed app accepts its MIME type. It shares the file through
 * a content URI with read permission and shows a toast when no app accepts it.
 */
package com.privevan.filemanager.filesystem.files

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.privevan.filemanager.ui.activities.MainActivity
import java.io.File

object FileUtils {
    /**
     * Opens the file in the app that views its MIME type, through the app's FileProvider.
     */
    @JvmStatic
    fun openFile(f: File, m: MainActivity, sharedPrefs: SharedPreferences) {
        val uri = FileProvider.getUriForFile(m, m.packageName + ".fileprovider", f)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            m.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("没有可以打开此文件的应用")
        }
    }
}
