/*
 * Shows short toasts and turns an AMap search error code into a message: codes are grouped into
 * three fixed messages, and any other code gets a generic text that includes the number.
 */
package com.branotor.client.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, and the messages of AMap search error codes.
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        // Using the application context keeps the toast from holding on to an activity that may
        // finish before the toast fades.
        Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
    }

    public static void showerror(Context context, int rCode) {
        String msg;
        switch (rCode) {
            case 1001:
            case 1002:
            case 1008:
                msg = "地图服务授权失败";
                break;
            case 1802:
            case 1803:
            case 1804:
            case 1806:
                msg = "网络连接异常，请检查网络";
                break;
            case 1900:
            case 1901:
                msg = "搜索参数有误";
                break;
            default:
                msg = "查询失败：" + rCode;
                break;
        }
        show(context, msg);
    }
}
