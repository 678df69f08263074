/*
 * Receives the WeChat SDK's callback after a payment request. On a successful payment it closes
 * WallentPayActivity through ActivityManager, choosing how by the request's extData, and shows a
 * success toast. Denial and cancel get their own toasts, and any other error code shows a
 * payment-failure toast. Every response ends with finish.
 */
package com.branotor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import boby.com.common.ActivityManager;
import boby.com.common.utils.L;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.wallent.WallentPayActivity;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent dispatches the launch intent to onResp here.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The reused activity must process the new callback intent as well, or the result would be
		// lost.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		L.e("微信回调  errCode： "+ resp.errCode+"\n"+"  errStr:"+resp.errStr+"\n"+"  errStr:"+resp.openId+"\n"+"  errStr:"
				+resp.transaction+"\n"+"  errStr:"+resp.errStr);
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
				int type = resp.getType();
				// Only pay responses are cast to PayResp. A successful response of another type
				// just finishes.
				if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
					PayResp payResp = (PayResp) resp;
					// extData is the value sent back from the pay request. "1" and "3" close the
					// wallet screen plainly, while "2" closes it with RESULT_OK. Any other value
					// leaves it open but still reports success.
					if ("1".equals(payResp.extData)) {
						ActivityManager.getAppInstance().finishActivity(WallentPayActivity.class);
					} else if ("3".equals(payResp.extData)) {
						ActivityManager.getAppInstance().finishActivity(WallentPayActivity.class);
					} else if ("2".equals(payResp.extData)) {
						ActivityManager.getAppInstance().finishActivity(WallentPayActivity.class,RESULT_OK);
					}
					MyApplication.showToast("支付成功");
					finish();
				}
				break;
			default:
				MyApplication.showToast("支付失败");
				finish();
				break;
		}
		// Runs after every branch, so the activity always closes once a response arrives.
		finish();
	}
}
