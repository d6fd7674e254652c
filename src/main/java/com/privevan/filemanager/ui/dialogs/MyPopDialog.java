/*
 * Static entry points that build and show the app's XPopup dialogs. Each method makes a new
 * XPopup.Builder, sets how the popup may be dismissed, attaches a custom popup view or the image
 * viewer and shows it at once. Results reach the caller only through the callback object it passes
 * in. The agreement and permission popups ignore back presses and outside taps, so the user has to
 * press one of their buttons to close them.
 */
package com.privevan.filemanager.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.privevan.filemanager.interfaces.IWechatPop;
import com.privevan.filemanager.my.clean.dialog.ApkPopup;
import com.privevan.filemanager.my.clean.dialog.Common2BtnView;
import com.privevan.filemanager.my.clean.dialog.NotificationMsgPopup;
import com.privevan.filemanager.my.clean.dialog.SmsPopup;
import com.privevan.filemanager.my.clean.interfaces.ICommon2Btn;
import com.privevan.filemanager.my.clean.interfaces.ISmsPop;
import com.privevan.filemanager.my.clean.interfaces.ITopPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.yangwei.filesmanager.R;

import java.util.Arrays;

public class MyPopDialog {

    //用户协议和隐私
    public static void showPrivateDialog(Context activity, IPrivatePopBack callBack){
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Destroy on dismiss releases the view after it closes, so every call builds a fresh popup
        // instead of reusing one.
        builder.isDestroyOnDismiss(true);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        CustomCenterPopup customCenter = new CustomCenterPopup(activity,callBack);
        builder.asCustom(customCenter).show();
    }

    //权限提示
    public static void showPermissionDialog(Context activity,IPrivatePopBack callBack){
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        CustomPermissionPopup customCenter = new CustomPermissionPopup(activity,callBack);
        builder.asCustom(customCenter).show();
    }

    //剪贴板 微信目录 底部弹出式垂直列表
    public static void showWechatBottomPop(Context activity, String[] weChatStringArray, IWechatPop callBack){
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnBackPressed(true);
        builder.dismissOnTouchOutside(true);
        // Arrays.asList wraps the caller's array as a fixed-size list backed by it; unlike the
        // agreement popups, this list closes on a back press or an outside tap.
        CustomBottomPopup customBottomPopup = new CustomBottomPopup(activity, Arrays.asList(weChatStringArray),callBack);
        builder.asCustom(customBottomPopup).show();
    }

    /**
     * 单张图片预览
     */
    public static void showSinglePicture(Context context, ImageView view, String url) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asImageViewer(view, url, true, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK, new SmartGlideImageLoader(R.mipmap.ic_launcher_my_round), new OnImageViewerLongPressListener() {
                    @Override
                    public void onLongPressed(BasePopupView popupView, int position) {
                    }
                }).show();
    }

    //显示通知栏消息Popup：关于本公司
    public static void showAboutUs(Context activity, ITopPop iTopPop){
        // This popup and the apk and sms popups below set no destroy or dismissal options on the
        // builder, only a slide-in from the top.
        new XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(activity, iTopPop)).show();
    }

    public static void showCommon2Btn(Context activity, String title, String btnLeftStr, String btnRightStr, ICommon2Btn iCommon2Btn){
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnBackPressed(true);
        // A back press closes this two-button popup but an outside tap does not; the title and
        // both button labels go straight to the view.
        builder.dismissOnTouchOutside(false);
        Common2BtnView common2BtnView = new Common2BtnView(activity,title,btnLeftStr,btnRightStr,iCommon2Btn);
        builder.asCustom(common2BtnView).show();
    }

    /**
     * 显示apk相关信息,从顶部弹入的效果
     */
    public static void showApkPop(Context context, ISmsPop iPop) {
        // The apk and sms popups share the ISmsPop callback type.
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new ApkPopup(context, iPop))
                .show();
    }

    /**
     * 显示最新短信,从顶部弹入的效果
     */
    public static void showSmsPop(Context context, ISmsPop iPop) {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new SmsPopup(context,iPop))
                .show();
    }
}
