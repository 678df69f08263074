/*
 * Holds app-wide settings: a server-node switch flag and index, key strings, and absolute folder
 * paths on external storage. The static block creates the folders when the class is initialized,
 * so the first code that reads a path field gets a folder that already exists.
 */
package com.branotor.client;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    /**
     * 默认 false
     * 是否开启切换服务器节点（是否开启节点切换）
     */
    public static final boolean isOpenServerIdChange = false;

    /**
     * Unlike the fields around it this one is not final, so any caller can replace its starting
     * value 4 at run time.
     */
    public static int selectedServerIdIndex = 4;


    public static final String AppKey = "YOUR_APP_KEY";
    public static final String AppSecret = "YOUR_APP_SECRET";

    public static final String JiaXinAppkey = "YOUR_JIAXIN_APP_KEY";

    public static final String wxAppID = "YOUR_WX_APP_ID";
    public static final String wxAppsecret = "YOUR_WX_APP_SECRET";

    public static final String mapToken = "YOUR_MAP_TOKEN";
    public static final String mapWebApikey = "YOUR_MAP_WEB_API_KEY";
    public static final String wetherAppcode = "YOUR_WEATHER_APP_CODE";


    /**
     * These paths are built from the external storage root at class initialization, so they are
     * not compile-time constants. Reading one of them runs the static block; reading the literal
     * string constants above does not.
     */
    public static final String SAVE_IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/img/";
    public static final String SAVE_DOC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/doc/";
    public static final String SAVE_DOC_DATABASE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/database/";
    public static final String SAVE_AUTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/auto";
    public static final String SAVE_VIEDIO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/viedio/";
    public static final String SAVE_WEBVIEW_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tkhyClient/webview/";

    static {
        File file = new File(SAVE_IMG_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(SAVE_AUTO_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(SAVE_DOC_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(SAVE_VIEDIO_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(SAVE_WEBVIEW_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


}
