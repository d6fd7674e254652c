package com.privevan.filemanager.asynchronous.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.privevan.filemanager.filesystem.HybridFile
import com.privevan.filemanager.my.clean.CleanUtils
import java.io.File

/**
 * Deletes the given files and folders off the main thread; the result tells whether all are gone.
 */
class DeleteTask(context: Context) : AsyncTask<ArrayList<HybridFile>, Void, Boolean>() {
    override fun doInBackground(vararg params: ArrayList<HybridFile>): Boolean {
        return params[0].all {
            val file = File(it.path)
            CleanUtils.deleteFile(file)
            !file.exists()
        }
    }
}
