/*
 * Binds each ApkBean to a list row showing its title with the size in parentheses, a location
 * line, the icon and a checkbox. The checkbox only mirrors the bean's selected flag, and nothing
 * here changes it.
 */
package com.privevan.filemanager.my.clean.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.privevan.filemanager.my.clean.bean.ApkBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class ApkBeansAdapter(layoutResId: Int, list: List<ApkBean>? = null) :
    BaseQuickAdapter<ApkBean, BaseViewHolder>(layoutResId, list as MutableList<ApkBean>?) {

    override fun convert(holder: BaseViewHolder, item: ApkBean) {
        holder.setText(R.id.tvTitle, "${item.title}" + "  (" + "${item.size}" + ")")
        holder.setText(R.id.tvPath, "位置: ${item.path}")
        holder.setImageDrawable(R.id.ivHead, item.drawable)
        val checkBox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
        // Set on every bind because row views are recycled, so a reused checkbox must not keep an
        // earlier item's state.
        checkBox.isChecked = item.selected
    }
}
