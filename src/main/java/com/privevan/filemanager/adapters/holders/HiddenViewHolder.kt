package com.privevan.filemanager.adapters.holders

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yangwei.filesmanager.R

/**
 * A row of bookmarkrow: the hidden file's name and path, and its delete button.
 */
class HiddenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textTitle: TextView = view.findViewById(R.id.textTitle)
    val textDescription: TextView = view.findViewById(R.id.textDescription)
    val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)
    val row: View = view.findViewById(R.id.bookmarkrow)
}
