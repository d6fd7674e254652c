/*
 * Binds SmsInfo messages to rows showing the sender address, a formatted date, the body text and a
 * checkbox that mirrors the selected flag.
 */
package com.privevan.filemanager.my.clean.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.privevan.filemanager.my.clean.bean.SmsInfo
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class SmsAdapter(layoutResId: Int, list: ArrayList<SmsInfo>) :
    BaseQuickAdapter<SmsInfo, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: SmsInfo) {
        holder.setText(R.id.tvTitle, item.address + " \n ")
        // The date string is parsed to a Long of epoch milliseconds and formatted by TimeUtils
        // with its default pattern.
        holder.setText(R.id.tvDate, item.date?.let { TimeUtils.millis2String(it.toLong()) }.toString())
        holder.setText(R.id.tvPath, "内容: ${item.body}")
        val checkBox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
        // Reapplied on each bind so that a recycled row shows this message's own selection.
        checkBox.isChecked = item.selected
    }
}
