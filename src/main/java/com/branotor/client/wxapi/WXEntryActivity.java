/*
 * Receives the WeChat SDK's callback after an authorization request. onCreate and onNewIntent hand
 * the incoming intent to the IWXAPI, which then calls onResp. onResp shows a toast on denial or
 * cancel. On a successful auth response it reads the code and state and passes them to
 * getAccessToken, which routes by state. The activity finishes at the end of every onResp call.
 */
package com.branotor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import boby.com.common.utils.L;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.MyApplication;
import com.branotor.client.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * getAccessToken compares the state returned in SendAuth.Resp against these values, so the
     * auth request has to send one of them for its code to be handled.
     */
    public static final String FROMlOGIN = "formLoginActivity";
    public static final String FROMREGIST = "formRegisterActivity";
    public static final String FROMSETTING = "formSettingActivity";
    public static final String FROMONLYlOGIN = "formOnlyLoginActivity";
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            // handleIntent parses the SDK's extras and calls back into onReq or onResp on this
            // handler.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        L.e("微信回调  errCode： "+ resp.errCode+"\n"+"  errStr:"+resp.errStr+"\n"+"  errStr:"+resp.openId+"\n"+"  errStr:"
                +resp.transaction+"\n"+"  errStr:"+resp.errStr);
        // The type is only checked in the ERR_OK branch, which keeps the SendAuth.Resp casts below
        // limited to auth responses.
        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                MyApplication.showToast("获取授权失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                MyApplication.showToast("已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Any other successful response type skips getAccessToken and only reaches the
                // final finish.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {//用户同意
                    String code = ((SendAuth.Resp) resp).code;
                    String state = ((SendAuth.Resp) resp).state;
                    L.e("weChatCode: " + code);
                    getAccessToken(code, state);
                }
                break;
            default:
                finish();
                break;
        }
        // This runs after every branch, including ERR_OK, so the activity never stays open after a
        // response.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // Only the login flow is handled: the auth code is passed on as a broadcast.
    void getAccessToken(String weChatCode, String state) {
        // A string switch throws NullPointerException if state is null. A state that matches no
        // case is silently ignored.
        switch (state) {
            case FROMlOGIN:
                Intent intent = new Intent();
                intent.setAction("wechatLogin");
                // Setting the package limits delivery of the wechatLogin broadcast to receivers
                // inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("code", weChatCode);
                sendBroadcast(intent);
                break;
            // These states match but do nothing, so the code is dropped.
            case FROMONLYlOGIN:
                break;
            case FROMSETTING:
                break;
            case FROMREGIST:
                break;
        }


    }

}
