package com.privevan.filemanager.adapters

import com.privevan.filemanager.adapters.data.GridData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

/**
 * The home screen's tiles: each shows its icon over its title.
 */
class HomeGridAdapter(layoutResId: Int) : BaseQuickAdapter<GridData, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: GridData) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setImageResource(R.id.ivHomeSvg, item.icon)
    }
}
