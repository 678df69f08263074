/*
 * Keeps one WeChat API handle for the whole app, built and registered with the app id on first
 * use. It sends a web page link with a title, a description and an optional thumbnail either to a
 * chat or to the moments timeline, as ShareType chooses. Nothing is sent if WeChat is not
 * installed.
 */
package com.branotor.client.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.MyApplication;

/**
 * Shares web pages to WeChat, to a chat or to the moments.
 */
public class WXShareManager {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static WXShareManager instance;
    private final IWXAPI api;

    public enum ShareType {
        FRIENDS, FRIENDSCIRCLE
    }

    private WXShareManager() {
        api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Synchronized so that two threads calling get at the same time cannot build and register two
     * handles; the first call creates the handle from the application instance.
     */
    public static synchronized WXShareManager get() {
        if (instance == null) {
            instance = new WXShareManager();
        }
        return instance;
    }

    /**
     * thumb is the small picture of the message; null sends none.
     */
    public void shareWebPage(String url, String title, String description, ShareType type, Bitmap thumb) {
        if (!api.isWXAppInstalled()) {
            MyApplication.showToast("请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets its own transaction tag, made from the current time in milliseconds,
        // so that WeChat's answer can be matched to this share.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // FRIENDS sends to a chat session; any other type, which here can only be FRIENDSCIRCLE,
        // sends to the timeline.
        req.scene = type == ShareType.FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
