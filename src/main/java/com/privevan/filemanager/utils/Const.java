/*
 * Holds app-wide static settings: a storage root, channel and config strings, placeholder ids,
 * string keys, display labels and percent-encoded document content URIs for folders under
 * Android/data. None of the fields is final, so any code may reassign them at runtime. ADUtils
 * reads AdId.KEY_OPEN_AD to decide whether ads run at all.
 */
package com.privevan.filemanager.utils;

import android.os.Environment;

public class Const {
    /**
     * Set once when Const is first loaded, from the primary external storage directory, and not
     * recomputed unless some code reassigns it.
     */
    public static String RootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 渠道
     */
    public static String KEY_QUDAO = "default";

    /**
     * 广告配置地址
     */
    public static String CONFIG_URL = "http://config.example/ad_filesmanager.txt";

    public static String tbsFileLicenseKey = "YOUR_TBS_FILE_LICENSE_KEY";

    /**
     * Neither boolean switch has an initializer, so both start false. Every ADUtils method returns
     * early until some code sets KEY_OPEN_AD to true.
     */
    public static class AdId{
        /**
         * 广告开关
         */
        public static boolean KEY_OPEN_AD;
        public static boolean KEY_SHOW_OPEN_SCREEN;

        public static String KEY_HUAWEI_DOWN_URL = "https://url.cloud.huawei.com/j5LVy1SnQI"; //华为商店地址
        /**
         * 是否显示经常签到
         */
        public static String KEY_OFTEN_SIGN = "key_often_sign";
        public static String KEY_SIGN_SHARED = "key_sign_shared";
        public static String KEY_SIGN_BU = "key_sign_bu";
        /**
         * 今日是否已经签到过
         */
        public static String KEY_TODAY_SIGNED = "key_today_signed";

        /**
         * 金币收益
         */
        public static String KEY_COIN_NUM = "key_coin_num";

        public static String KEY_COIN_HISTORY_LIST = "key_coin_history_list";

        public static int KEY_COIN_BU = 10;
    }

    public static String[] WeChatStringArray = new String[]{"下载的文件(如.doc.pdf)", "保存的媒体文件"};

    public static String[] WeQQStringArray = new String[]{"下载的文件", "旧QQ版本下载的文件", "图片", "下载的图片", "表情包"};

    public static String Wechat_PATH_DOWN = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload";

    public static String QQ_PATH_DOWN = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv";

    public static String QQ_PATH_FACE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQ_Favorite";

    public static String appId_filesmanager = "YOUR_WECHAT_APP_ID";
    public static String appId_xiaochengxu = "YOUR_WECHAT_MINI_PROGRAM_APP_ID";
    public static String appId_original = "YOUR_WECHAT_ORIGINAL_ID";
}
