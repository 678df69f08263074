// Stand-in for the WeChat app's part in a sign-in: the user allows it, and WeChat answers the app's
// SendAuth.Req (state "formLoginActivity", the one the app sends) by starting the app's WXEntryActivity
// with a SendAuth.Resp, through the SDK's own channel (Resp.toBundle, MMessageActV2), as sent from
// WeChat's package. Phone's `wechat <code>` command plays it.
package host;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

final class WeChatApp {

    private WeChatApp() {
    }

    /** The user allowed the sign-in: WeChat hands back this authorization code. */
    static void allow(final Context app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "formLoginActivity";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }
}
