/*
 * Shows a screen-wide positioned popup from popup_notification_msg with a single tvClose entry;
 * tapping it closes the popup and then, if an ITopPop callback was given, calls onClickOk.
 */
package com.privevan.filemanager.my.clean.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.privevan.filemanager.my.clean.interfaces.ITopPop;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.yangwei.filesmanager.R;

public class NotificationMsgPopup extends PositionPopupView {

    public ITopPop iTopPop;

    public NotificationMsgPopup(@NonNull Context context, ITopPop iTopPop) {
        super(context);
        this.iTopPop = iTopPop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first and is unconditional, so the popup closes even when the
                // callback is null.
                dismiss();
                if (iTopPop != null) {
                    iTopPop.onClickOk();
                }
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // Returning the full screen width stretches the popup edge to edge.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_notification_msg;
    }
}
