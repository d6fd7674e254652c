/*
 * Binds each RecentFileData to a row showing its name, readable size, type icon, time and path.
 * The path is shown with Const.RootPath stripped out. Taps on ivRight are registered as child
 * clicks, so the owner's child-click listener receives them separately from whole-row clicks.
 */
package com.privevan.filemanager.adapters

import android.widget.ImageView

import com.privevan.filemanager.adapters.data.RecentFileData
import com.privevan.filemanager.utils.Const
import com.privevan.filemanager.utils.MyFilesUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yangwei.filesmanager.R

class RecentAdapter(layoutResId: Int) :
    BaseQuickAdapter<RecentFileData, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.ivRight)
    }

    override fun convert(holder: BaseViewHolder, item: RecentFileData) {

        holder.setText(R.id.tvName, item.fileName + "")
        holder.setText(R.id.tvSize, MyFilesUtil.sizeToChange(item.fileSize) + "")
        MyFilesUtil.showFilesIcon(context, item.fileType, holder.getView<ImageView>(R.id.ivRecentIcon), item.filePath)
        // recentTime is multiplied by 1000 before formatting; for example, 1700 becomes 1700000.
        holder.setText(R.id.tvTime, MyFilesUtil.getDateFormat(item.recentTime * 1000))
        // Every occurrence of Const.RootPath is removed, not only a leading one, and the match is
        // case-sensitive.
        holder.setText(R.id.tvPath, item.filePath.replace(Const.RootPath, "", false))

    }
}
