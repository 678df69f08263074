package com.branotor.client.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.MyApplication;
import com.branotor.client.model.WxPayRusult;

import java.util.Map;

/**
 * Hands a payment order to WeChat or Alipay.
 */
public class PayUtil {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Sends the prepaid order to WeChat. type travels as extData and comes back in
     * WXPayEntryActivity, which tells recharge (1), order (2) and agent pay (3) apart by it.
     */
    public static void payByWX(WxPayRusult result, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            MyApplication.showToast("请先安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageValue();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        req.extData = String.valueOf(type);
        api.sendReq(req);
    }

    /**
     * Runs the Alipay order off the main thread and reports on that thread: resultStatus 9000
     * means paid, anything else (cancelled, failed, pending) is an error.
     */
    public static void payByAli(final String orderInfo, final Activity activity, final AliPayResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                if ("9000".equals(result.get("resultStatus"))) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }).start();
    }

    public interface AliPayResultCallback {
        void onSuccess();

        void onError();
    }
}
