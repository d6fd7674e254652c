/*
 * Renders a sectioned grid of CleanData entries. The base section adapter reads each entry's
 * isHeader to pick the def_section_head layout or the item_clean_grid layout, then calls
 * convertHeader or convert to fill it.
 */
package com.privevan.filemanager.my.clean.adapter

import com.privevan.filemanager.my.clean.bean.CleanData
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class CleanAdapter(data: MutableList<CleanData>) : BaseSectionQuickAdapter<CleanData, BaseViewHolder>(
    R.layout.def_section_head,
    R.layout.item_clean_grid,
    data
)  {

    override fun convertHeader(helper: BaseViewHolder, item: CleanData) {
        // Header rows always hide their more view.
        helper.setGone(R.id.more, true)
        helper.setText(R.id.header, item.headerTitle)
    }

    override fun convert(holder: BaseViewHolder, item: CleanData) {
        holder.run {
            setText(R.id.tvTitle, item.name)
            setImageResource(R.id.ivHomeSvg, item.imageResource);
        }
    }
}
