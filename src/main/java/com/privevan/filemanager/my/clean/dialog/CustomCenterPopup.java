/*
 * Shows a centered two-button dialog whose body comes from the xieyi_text string, with every
 * 《用户协议》 and 《隐私政策》 in it made tappable. The constructor stores the context and IPrivatePopBack
 * callback, and onCreate, run later by the popup library, wires the buttons and builds the styled
 * text. Button taps call onLeft or onRight and close the dialog, while title taps call onPrivate
 * with 1 or 2 and leave it open.
 */
package com.privevan.filemanager.my.clean.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.yangwei.filesmanager.R;

/**
 * 自定义弹窗，带两个按钮
 */
@SuppressLint("ViewConstructor")
public class CustomCenterPopup extends CenterPopupView implements View.OnClickListener{
    /**
     * Kept from the constructor so onCreate can load the string resource.
     */
    private Context mContext;

    private TextView tvCenterContent;
    private IPrivatePopBack iPrivatePopBack;


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btnOut).setOnClickListener(this);
        findViewById(R.id.btnAgree).setOnClickListener(this);
        tvCenterContent = findViewById(R.id.tvCenterContent);
        String sourceStr = mContext.getString(R.string.xieyi_text);
        // A link movement method makes the text view hand taps on its spans to their click
        // handlers instead of ignoring them.
        tvCenterContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCenterContent.setText(generateSp(sourceStr));
    }

    @Override
    public void onClick(View view) {
        // With no callback, neither button reacts and the dialog stays open.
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


    /**
     * Scans content twice, once per title, marking each match that indexOf finds from the end of
     * the previous one. Example: in 请阅读《用户协议》和《隐私政策》 the first title is found at 3 and spanned 3
     * to 9, the search resumes at 9 and ends at -1; the second loop spans 10 to 16.
     */
    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        // Each title is six characters with its brackets, so i + 6 covers the whole title and is
        // where the next search starts; after indexOf returns -1 the update runs once more, but
        // the condition then ends the loop.
        for (int i = 0, offset = 0; i > -1; offset = i + 6) {
            i = content.indexOf("《用户协议》", offset);
            if (i > -1) {
                sp.setSpan(new QMUITouchableSpan(
                                getResources().getColor(R.color.colorPrimary),
                                getResources().getColor(R.color.colorAccent),
                                getResources().getColor(R.color.lemonchiffon),
                                getResources().getColor(R.color.lightsalmon)) {
                            @Override
                            public void onSpanClick(View widget) {
                                iPrivatePopBack.onPrivate(1);
                            }
                        }
                        , i, i + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        for (int i = 0, offset = 0; i > -1; offset = i + 6) {
            i = content.indexOf("《隐私政策》", offset);
            if (i > -1) {
                sp.setSpan(new QMUITouchableSpan(
                                getResources().getColor(R.color.colorPrimary),
                                getResources().getColor(R.color.colorAccent),
                                getResources().getColor(R.color.lemonchiffon),
                                getResources().getColor(R.color.lightsalmon)) {
                            @Override
                            public void onSpanClick(View widget) {
                                iPrivatePopBack.onPrivate(2);
                            }
                        }
                        , i, i + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return sp;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_center;
    }

    public CustomCenterPopup(Context context, IPrivatePopBack callBack) {
        super(context);
        mContext = context;
        iPrivatePopBack = callBack;
    }

}
