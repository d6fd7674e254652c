/*
 * Shows a centered popup with a message and two buttons, and reports button presses through an
 * ICommon2Btn callback. onCreate looks up the views, hooks both buttons to this view's onClick and
 * fills in the texts; onClick then picks the callback method from the pressed view's ID.
 */
package com.privevan.filemanager.my.clean.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.privevan.filemanager.my.clean.interfaces.ICommon2Btn
import com.lxj.xpopup.core.CenterPopupView
import com.yangwei.filesmanager.R

class Common2BtnView(private val mContext: Context, private val content: String,
                     private val leftStr: String, private val rightStr: String,
                     private val callBack: ICommon2Btn) : CenterPopupView(mContext), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_common2btn
    }

    /**
     * Assigned in onCreate, so reading these earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tvCenterContent: TextView
    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView
    private lateinit var tvTitle: TextView

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btnOut).setOnClickListener(this)
        findViewById<View>(R.id.btnAgree).setOnClickListener(this)
        tvCenterContent = findViewById(R.id.tvCenterContent)
        tvLeft = findViewById(R.id.tvLeft)
        tvRight = findViewById(R.id.tvRight)
        tvTitle = findViewById(R.id.tvTitle)
        tvCenterContent.text = content
        // An empty label keeps the text the layout already gives that view.
        if (leftStr.isNotEmpty()){
            tvLeft.text = leftStr
        }
        if (rightStr.isNotEmpty()){
            tvRight.text = rightStr
        }
    }

    override fun onClick(view: View) {
        if (callBack == null){
            return
        }
        when (view.id) {
            // The left button dismisses the popup after its callback; the right one leaves it
            // shown.
            R.id.btnOut -> {
                callBack.onClickLeft()
                dismiss()
            }
            R.id.btnAgree -> {
                callBack.onClickRight()

            }
        }
    }

}
