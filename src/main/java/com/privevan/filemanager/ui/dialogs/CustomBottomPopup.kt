/*
 * A bottom-sheet popup listing the strings it was built with. Tapping a row passes that row's
 * index to callBack and then closes the popup. onCreate finds rvPop in the layout named by
 * getImplLayoutId and fills a PopAdapter from the stored collection.
 */
package com.privevan.filemanager.ui.dialogs

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.privevan.filemanager.interfaces.IWechatPop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.yangwei.filesmanager.R

class CustomBottomPopup(context: Context, weChatStringArray: Collection<String>?, callBack: IWechatPop?) : BottomPopupView(context) {
    private var weChatStringArray: Collection<String>? = weChatStringArray

    /**
     * Set only through the constructor but readable by other code.
     */
    var callBack: IWechatPop? = callBack
        private set

    override  fun onCreate() {
        super.onCreate()
        // The layout from getImplLayoutId must hold a RecyclerView with id rvPop.
        val rvPop = findViewById<RecyclerView>(R.id.rvPop)
        val wechatAdapter = PopAdapter(R.layout.item_wechat_pop)
        rvPop.adapter = wechatAdapter
        // Rows follow the collection's iteration order, so the index given to callBack matches
        // that order.
        wechatAdapter.setList(weChatStringArray)
        wechatAdapter.setOnItemClickListener { _, _, position ->
            callBack!!.onClickItem(position)
            dismiss()
        }
    }

    override  fun getImplLayoutId(): Int {
        return R.layout.pop_custom_bottom
    }

    class PopAdapter(layoutId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId) {
        /**
         * Each string is logged and then shown unchanged in tv_wechat_item.
         */
        override fun convert(holder: BaseViewHolder, data: String) {
            Log.d("------PopAdapter-----", "--------$data")
            holder.setText(R.id.tv_wechat_item, data)
        }
    }

}
