import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privevan.filemanager.interfaces.IWechatPop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.yangwei.filesmanager.R

class CustomBottomPopup protected constructor() : BottomPopupView(null) {
    private var weChatStringArray: Collection<String>? = null

    var callBack: IWechatPop? = null
        private set

    override  fun onCreate() {
        super.onCreate()
        // The cast throws if the layout from getImplLayoutId has no RecyclerView with id rvPop.
        val tv = findViewById<View>(R.id.rvPop) as RecyclerView
        val wechatAdapter = PopAdapter(R.layout.item_wechat_pop)
        tv.adapter = wechatAdapter
        wechatAdapter.setList(weChatStringArray)
        // Each tap reports its position and then closes the popup, so callBack must be non-null by
        // then or the !! throws.
        wechatAdapter.setOnItemClickListener { _, _, position ->
            callBack!!.onClickItem(position)
            dismiss()
        }
    }

    /**
     * BottomPopupView inflates this layout, and onCreate looks up rvPop inside it.
     */
    override  fun getImplLayoutId(): Int {
        return R.layout.pop_custom_bottom
    }

    class PopAdapter(layoutId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, data: String) {
            Log.d("------PopAdapter-----", "--------$data")
            holder.setText(R.id.tv_wechat_item, data)
        }
    }

}
