/*
 * Shows a screen-wide positioned popup from popup_sms with a keyword field and three entries, each
 * forwarded to the ISmsPop callback. tvReverse dismisses then notifies, tvCleanChecked notifies
 * then dismisses, and tvSure passes the trimmed field text to onClickSure. Without a callback only
 * tvReverse closes the popup.
 */
package com.privevan.filemanager.my.clean.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.privevan.filemanager.my.clean.interfaces.ISmsPop;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.yangwei.filesmanager.R;

public class SmsPopup extends PositionPopupView {

    public ISmsPop iSmsPop;

    public SmsPopup(@NonNull Context context, ISmsPop iSmsPop) {
        super(context);
        this.iSmsPop = iSmsPop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Looked up once here and captured by the tvSure listener, which reads its text at tap
        // time.
        AppCompatEditText etInput = findViewById(R.id.etInput);
        findViewById(R.id.tvReverse).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    dismiss();
                }
            }
        });
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, which shows the toast and
                // keeps the popup open; for example "  apk " is sent as "apk".
                String text = etInput.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    if (iSmsPop != null) {
                        iSmsPop.onClickSure(text);
                        dismiss();
                    }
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
        return R.layout.popup_sms;
    }
}
