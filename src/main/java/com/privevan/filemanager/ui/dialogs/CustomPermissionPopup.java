/*
 * Shows a centered two-button popup on the same layout as the agreement popup, but filled with a
 * plain permission message, and forwards the button choice to an IPrivatePopBack.
 */
package com.privevan.filemanager.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.yangwei.filesmanager.R;

//自定义弹窗
public class CustomPermissionPopup extends CenterPopupView implements View.OnClickListener{
    private Context mContext;
    private IPrivatePopBack iPrivatePopBack;
    private TextView tvCenterContent;

    public CustomPermissionPopup(@NonNull Context context, IPrivatePopBack callBack) {
        super(context);
        mContext = context;
        iPrivatePopBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.btnOut).setOnClickListener(this);
        findViewById(R.id.btnAgree).setOnClickListener(this);

        tvCenterContent = findViewById(R.id.tvCenterContent);

        initText();
    }

    private void initText(){
        // The text is set plain, with no spans or movement method, so nothing inside it is
        // clickable.
        String content = mContext.getString(R.string.permission_pop);
        tvCenterContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        if(iPrivatePopBack == null){
            return;
        }
        int id = v.getId();
        // The right button reports onRight and the left reports onLeft, each then dismissing;
        // other ids and a null callback leave the popup open.
        if (id!=R.id.btnAgree){
            if (id==R.id.btnOut){
                iPrivatePopBack.onLeft();
                dismiss();
            }
        }else{
            iPrivatePopBack.onRight();
            dismiss();
        }
    }
}
