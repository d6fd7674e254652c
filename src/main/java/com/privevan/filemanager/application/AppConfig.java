package com.privevan.filemanager.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * The application: keeps its instance for code without a context and starts the key-value store
 * and utilcode.
 */
public class AppConfig extends Application {
    private static AppConfig instance;

    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        Utils.init(this);
    }
}
