/*
 * Shows a centered two-button popup with an agreement text in which two bracketed titles are made
 * tappable, and passes every choice to an IPrivatePopBack. onCreate wires both buttons to onClick,
 * then loads the text and builds its spans. The left button reports onLeft and the right reports
 * onRight, each then dismissing; a tap on a title reports onPrivate with 1 or 2 and leaves the
 * popup open.
 */
package com.privevan.filemanager.ui.dialogs;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.privevan.filemanager.my.clean.dialog.QMUITouchableSpan;
import com.lxj.xpopup.core.CenterPopupView;
import com.yangwei.filesmanager.R;

//自定义弹窗
public class CustomCenterPopup extends CenterPopupView implements View.OnClickListener{
    private Context mContext;
    private IPrivatePopBack iPrivatePopBack;
    private TextView tvCenterContent;

    public CustomCenterPopup(@NonNull Context context,IPrivatePopBack callBack) {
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
        String strText = mContext.getString(R.string.xieyi_text);
        // Without this movement method the text view does not pass touches to the clickable spans,
        // so the titles would not react.
        tvCenterContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCenterContent.setText(generateSp(strText));
    }

    @Override
    public void onClick(View v) {
        // With no callback set, button taps do nothing and the popup stays open, since dismiss is
        // only reached after a callback call.
        if(iPrivatePopBack == null){
            return;
        }
        int id = v.getId();
        // A clicked view whose id is neither button falls through with no callback and no dismiss.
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

    private SpannableString generateSp(String content){
        SpannableString ss = new SpannableString(content);
        QMUITouchableSpan touchableSpan;
        int CLASS_START=0;
        // Finds every occurrence of the first title; each search starts at the end of the previous
        // match, so no match is counted twice, and indexOf returning -1 ends the loop. For
        // example, a 6-character title at index 10 gets a span over [10,16) and the next search
        // starts at 16.
        while((CLASS_START = content.indexOf("《用户协议》",CLASS_START))>-1){
            int CLASS_END=CLASS_START+"《用户协议》".length();
            // Each match gets its own span instance built from four resource colors, and clicking
            // it reports 1 to the callback.
            touchableSpan=new QMUITouchableSpan(getResources().getColor(R.color.colorPrimary),getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.lemonchiffon),getResources().getColor(R.color.lightsalmon)) {
                @Override
                public void onSpanClick(View widget) {
                    iPrivatePopBack.onPrivate(1);
                }
            };
            ss.setSpan(touchableSpan,CLASS_START,CLASS_END, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            CLASS_START = CLASS_END;
        }

        // The start is reset so the second title is searched from the beginning of the text; its
        // spans report 2.
        CLASS_START=0;
        while((CLASS_START = content.indexOf("《隐私政策》",CLASS_START))>-1){
            int CLASS_END=CLASS_START+"《隐私政策》".length();
            touchableSpan=new QMUITouchableSpan(getResources().getColor(R.color.colorPrimary),getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.lemonchiffon),getResources().getColor(R.color.lightsalmon)) {
                @Override
                public void onSpanClick(View widget) {
                    iPrivatePopBack.onPrivate(2);
                }
            };
            ss.setSpan(touchableSpan,CLASS_START,CLASS_END, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            CLASS_START = CLASS_END;
        }
        return  ss;
    }
}
