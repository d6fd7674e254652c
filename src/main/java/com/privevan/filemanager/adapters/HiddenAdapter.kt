/*
 * Shows hidden paths as removable rows, each with a title and a readable path. The delete button
 * unhides an entry. For a local directory it first deletes the `.nomedia` marker inside it through
 * DeleteTask. It then removes the path from the DataUtils registry and from this adapter's own
 * list. Tapping a row dismisses the current dialog. It then checks on a worker thread whether the
 * entry is a directory, and back on the UI thread either loads it in mainFragment or opens a local
 * file. When `hide` is true the delete button is removed from the layout.
 */
package com.privevan.filemanager.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.privevan.filemanager.adapters.holders.HiddenViewHolder
import com.privevan.filemanager.asynchronous.asynctasks.DeleteTask
import com.privevan.filemanager.fileoperations.filesystem.OpenMode
import com.privevan.filemanager.filesystem.HybridFile
import com.privevan.filemanager.filesystem.HybridFileParcelable
import com.privevan.filemanager.filesystem.files.FileUtils
import com.privevan.filemanager.ui.fragments.MainFragment
import com.privevan.filemanager.utils.DataUtils
import com.yangwei.filesmanager.R

import java.io.File

import kotlin.concurrent.thread

class HiddenAdapter(
    val context: Context,
    val mainFragment: MainFragment,
    val sharedPrefs: SharedPreferences,
    hiddenFiles: List<HybridFile>,
    private var materialDialog: MaterialDialog?,
    private val hide: Boolean
) : RecyclerView.Adapter<HiddenViewHolder>() {
    /**
     * Copied so that removals in the delete handler change only this adapter's list and never the
     * caller's list.
     */
    private val hiddenFiles: MutableList<HybridFile> = ArrayList(hiddenFiles)

    /**
     * Replaces the dialog that a row tap dismisses; passing null means taps dismiss nothing.
     */
    fun setMaterialDialog(materialDialog: MaterialDialog?) {
        this.materialDialog = materialDialog
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): HiddenViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.bookmarkrow, viewGroup, false)

        return HiddenViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: HiddenViewHolder,
        position: Int
    ) {
        val file = hiddenFiles[position]
        holder.textTitle.text = file.getName(context)
        holder.textDescription.text = file.getReadablePath(file.path)

        if (hide) {
            holder.deleteButton.visibility = View.GONE
        }

        holder.deleteButton.setOnClickListener {
            // the bound index goes stale once earlier rows are removed
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // SMB entries and plain files skip the `.nomedia` deletion and are only dropped from
            // the registry and the list.
            if (!file.isSmb() && file.isDirectory(context)) {
                val hybridFile = HybridFileParcelable(hiddenFiles[position].path + "/.nomedia")
                hybridFile.setMode(OpenMode.FILE)
                val hybridFileArrayList = ArrayList<HybridFile>()
                hybridFileArrayList.add(hybridFile)
                DeleteTask(context).execute(hybridFileArrayList)
            }
            // The path is read at `position` before any removal, so the registry, the list and
            // notifyItemRemoved all refer to the same row.
            DataUtils.getInstance().removeHiddenFile(hiddenFiles[position].path)
            hiddenFiles.remove(hiddenFiles[position])
            notifyItemRemoved(position)
        }
        holder.row.setOnClickListener { v ->
            materialDialog?.dismiss()
            // isDirectory runs off the main thread, and the UI work is posted back through
            // runOnUiThread; it is skipped when the fragment has no activity.
            thread {
                if (file.isDirectory(context)) {
                    mainFragment.activity?.runOnUiThread {
                        mainFragment.loadlist(file.path, false, OpenMode.UNKNOWN)
                    }
                } else if (!file.isSmb()) {
                    mainFragment.activity?.runOnUiThread {
                        FileUtils.openFile(File(file.path), mainFragment.mainActivity, sharedPrefs)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return hiddenFiles.size
    }

    /**
     * IDs equal positions, so a row's ID changes once an earlier row is deleted.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object
}
