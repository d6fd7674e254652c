/*
 * Lists plain path strings as rows that show the full path and the file name with a fixed 0.0KB
 * size, with the checkbox hidden.
 */
package com.privevan.filemanager.my.clean.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class EmptyFilesAdapter(layoutResId: Int, list: List<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list as MutableList<String>?) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvPath, "位置: ${item}")
        // The name is the text after the last slash, so "/sdcard/a/b.txt" shows "b.txt (0.0KB)".
        holder.setText(R.id.tvTitle, item.split("/").last() + " (0.0KB)")
        val checkbox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
        checkbox.visibility = View.GONE
    }
}
