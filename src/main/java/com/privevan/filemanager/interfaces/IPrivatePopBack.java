package com.privevan.filemanager.interfaces;

/**
 * Callbacks from the privacy consent popup: close, agree, or open a policy link.
 */
public interface IPrivatePopBack {
    /**
     * 点击关闭隐私弹窗
     */
    void onLeft();

    /**
     * 点击同意按钮
     */
    void onRight();

    /**
     * 点击隐私条款
     *
     * @param type 1.用户协议 2.隐私政策
     */
    void onPrivate(int type);
}
