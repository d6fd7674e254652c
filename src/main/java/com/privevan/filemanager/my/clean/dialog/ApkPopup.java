/*
 * Shows a screen-wide positioned popup built from popup_apk with two tappable entries, tvReverse
 * and tvCleanChecked, and forwards each tap to the ISmsPop callback given at construction. The
 * callback may be null: tvReverse then only dismisses, and tvCleanChecked does nothing.
 */
package com.privevan.filemanager.my.clean.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.privevan.filemanager.my.clean.interfaces.ISmsPop;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.yangwei.filesmanager.R;

public class ApkPopup extends PositionPopupView {

    public ISmsPop iSmsPop;

    public ApkPopup(@NonNull Context context, ISmsPop iSmsPop) {
        super(context);
        this.iSmsPop = iSmsPop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvReverse).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback check, so the popup closes even when no
                // callback is set.
                dismiss();
                if (iSmsPop != null) {
                    iSmsPop.onClickReverse();
                }
            }
        });
        findViewById(R.id.tvCleanChecked).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSmsPop != null) {
                    iSmsPop.onCleanChecked();
                    // Dismissal sits inside the null check, so without a callback this entry
                    // leaves the popup open.
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_apk;
    }
}
