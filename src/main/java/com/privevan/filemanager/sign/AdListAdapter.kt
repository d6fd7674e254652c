/*
 * Binds each AdListBean to a row of the given layout, writing textContent into tvAdTitle and
 * textBtn into tvAdBtn.
 */
package com.privevan.filemanager.sign

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class AdListAdapter(layoutResId: Int,list: MutableList<AdListBean>) : BaseQuickAdapter<AdListBean, BaseViewHolder>(layoutResId,list) {
    override fun convert(holder: BaseViewHolder, item: AdListBean) {
        holder.setText(R.id.tvAdTitle,item.textContent)
        holder.setText(R.id.tvAdBtn,item.textBtn)
    }
}
