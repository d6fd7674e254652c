/*
 * Shows a centered two-button dialog reusing the pop_custom_center layout, filled with the plain
 * permission_pop string and no tappable spans. The left button calls onLeft and the right calls
 * onRight on the IPrivatePopBack callback, each then dismissing; onPrivate is not called from this
 * class.
 */
package com.privevan.filemanager.my.clean.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.yangwei.filesmanager.R;

/**
 * 自定义弹窗，带两个按钮
 */
@SuppressLint("ViewConstructor")
public class CustomPermissionPopup extends CenterPopupView implements View.OnClickListener{
    private Context mContext;

    private TextView tvCenterContent;
    private IPrivatePopBack iPrivatePopBack;


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btnOut).setOnClickListener(this);
        findViewById(R.id.btnAgree).setOnClickListener(this);
        tvCenterContent = findViewById(R.id.tvCenterContent);
        // Runs after the lookup above, since initText writes into tvCenterContent.
        initText();
    }

    private void initText() {
        String text = mContext.getString(R.string.permission_pop);
        tvCenterContent.setText(text);
    }

    @Override
    public void onClick(View view) {
        // A null callback turns both buttons into no-ops, leaving the dialog open.
        if (null == iPrivatePopBack) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnOut:
                iPrivatePopBack.onLeft();
                dismiss();
                break;
            case R.id.btnAgree:
                iPrivatePopBack.onRight();
                dismiss();
                break;
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_center;
    }

    public CustomPermissionPopup(Context context, IPrivatePopBack callBack) {
        super(context);
        // The context is kept for the string lookup done later in initText.
        mContext = context;
        iPrivatePopBack = callBack;
    }

}
