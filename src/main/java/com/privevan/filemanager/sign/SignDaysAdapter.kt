/*
 * Binds each SignDaysBean to a row showing its label and a checked or unchecked icon, chosen by
 * its signed flag.
 */
package com.privevan.filemanager.sign

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class SignDaysAdapter(layoutResId: Int, list: MutableList<SignDaysBean>) : BaseQuickAdapter<SignDaysBean, BaseViewHolder>(layoutResId,list)  {
    override fun convert(holder: BaseViewHolder, item: SignDaysBean) {
        holder.setText(R.id.tvItemDay,item.textContent)
        // Both branches set the image, so a recycled row never keeps the previous day's icon.
        if (item.signed){
            holder.setImageResource(R.id.ivItemImg,R.drawable.icon_checked)
        }else{
            holder.setImageResource(R.id.ivItemImg,R.drawable.icon_unchecked)
        }
    }
}
