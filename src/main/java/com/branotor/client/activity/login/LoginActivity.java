/*
 * Signs a user in either with a phone number and SMS code or through WeChat authorization. The SMS
 * path validates the phone, requests a code, and starts a 60-second timer that blocks further
 * requests through the canGetCode flag; login then sends the phone and code. The WeChat path sends
 * an authorization request and waits for a broadcast carrying the returned code. It trades that
 * code for an openid and calls the same login with the openid instead of a phone and code. A
 * successful response stores the token in Account and opens MainActivity, while response codes 1
 * and 8 redirect to registration or phone binding.
 */
package com.branotor.client.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AccessToken;
import com.branotor.client.model.Result;
import com.branotor.client.model.TokenModel;
import com.branotor.client.net.Api;
import com.branotor.client.net.CommonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class LoginActivity extends ToolbarActivity {

    /**
     * Package-visible so LoginActivity_ViewBinding can assign them. They are null until binding
     * runs and again after unbind.
     */
    EditText et_phone;
    EditText et_code;
    TextView tv_getcode;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Guards getCheckCode. The countdown sets it false on each tick and true when it finishes.
     */
    private boolean canGetCode = true;
    private IWXAPI api;
    /**
     * Created with the activity, registered in initWidget and unregistered in onDestroy.
     */
    private WechatReciver reciver = new WechatReciver();

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Only broadcasts with the exact action "wechatLogin" reach reciver.
        IntentFilter wechatFilter = new IntentFilter("wechatLogin");
        // The three-argument overload with RECEIVER_NOT_EXPORTED exists only from API 33 and keeps
        // other apps from delivering to this receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciver, wechatFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, wechatFilter);
        }
    }

    /**
     * Checks the phone first, then the code, and stops with one tip at the first empty field. An
     * SMS login passes a null WeChat id.
     */
    void login() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showTipDialog("请先输入验证码！");
            return;
        }
        login(phone, code, null);
    }

    /**
     * Serves both login paths. SMS login passes phone and code with a null weChatId, and WeChat
     * login passes a null phone and code with the openid.
     */
    void login(String phone, String code, final String weChatId) {
        showLoadingDialog("");
        Disposable subscribe = Api.login(phone, code, weChatId)
                .subscribeWith(new CommonSubscriber<TokenModel>() {
                    // Overrides the subscriber's result dispatch so that a failed result can be
                    // inspected by its code before the toast.
                    @Override
                    public void onNext(final Result<TokenModel> result) {
                        if (result.isSucceed()) {
                            onSuccess(result);
                        } else {
                            // onError runs first so the loading dialog is closed before any
                            // redirect. Code 1 opens registration with the token from the response
                            // data, code 8 opens phone binding with the WeChat id, and both then
                            // finish this screen; other codes leave the user here.
                            int code = result.getCode();
                            onError(code, result.getMsg());
                            if (code == 1) {
                                //没有注册
                                RegisterInvitedActivity.show(LoginActivity.this, result.getData().getToken());
                                finish();
                            } else if (code == 8) {
                                //没有绑定手机号
                                BindMobileActivity.show(LoginActivity.this, weChatId);
                                finish();
                            }

                        }
                        // Runs for every result, success or not, and result.isShow decides whether
                        // the message appears.
                        showToast(result.isShow(),result.getMsg());
                    }

                    @Override
                    public void onSuccess(final Result<TokenModel> result) {
                        showSuccess(new Action() {
                            @Override
                            public void call() {
                                TokenModel tokenModel = result.getData();
                                // The token is stored and saved only when it is present and
                                // non-empty. Otherwise the success action does nothing and the
                                // user stays on this screen.
                                if (tokenModel != null && !TextUtils.isEmpty(tokenModel.getToken())) {
                                    Account.token = tokenModel.getToken();
                                    Account.save(LoginActivity.this);
                                    MainActivity.showFormLogin(LoginActivity.this);
                                    finish();
                                }
                            }
                        }, "登录成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        dismissLoadingDialog();
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Returns silently while the countdown is running. The phone must be non-empty and exactly 11
     * characters long, so a 12-digit entry is rejected with a tip.
     */
    void getCheckCode() {
        if (!canGetCode) {
            return;
        }
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
            return;
        }
        if (phone.length() != 11) {
            showTipDialog("请输入11位手机号码！");
            return;
        }
        showLoadingDialog("");
        Disposable subscribe = Api.getSms(phone)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        // The timer is created once and restarted on later requests. A 60000 ms
                        // span with a 1000 ms interval gives about one tick per second.
                        if (myCountDownTimer == null) {
                            myCountDownTimer = new MyCountDownTimer(60000, 1000);
                        }
                        myCountDownTimer.start();
                        tv_getcode.setTextColor(getResources().getColor(R.color.textPrimary2));
                        // Sets the first label directly because the first tick can arrive slightly
                        // after start.
                        tv_getcode.setText("60秒后重发");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        super.onError(code, msg);
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * WeChat returns the state value together with the authorization result.
     */
    void weChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "formLoginActivity";
        api.sendReq(req);
    }

    /**
     * Exchanges the authorization code for an access-token response and uses only its openid. Any
     * failure shows a toast rather than a dialog.
     */
    void getOpenId(String code) {
        showLoadingDialog("");
        Flowable<AccessToken> acessToken = Api.getAcessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        Disposable subscribe = acessToken
                .subscribeWith(new ResourceSubscriber<AccessToken>() {
                    @Override
                    public void onNext(AccessToken token) {
                        dismissLoadingDialog();
                        String openid = token.getOpenid();
                        login(null, null, openid);//使用非空的openid作为登录的标志位
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoadingDialog();
                        MyApplication.showToast("微信登录失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching views after destruction.
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // initWidget having run.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        unregisterReceiver(reciver);
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds; for example, 58400 ms left shows 58.
            tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            // The flag is cleared on ticks rather than at start, so it stays true until the first
            // tick runs.
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            // Allows code requests again and restores the label and the accent color.
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#ff852B"));
        }
    }

    class WechatReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty code extra counts as failed authorization. Otherwise the code
            // goes on to be exchanged for an openid.
            String code = intent.getStringExtra("code");
            if (TextUtils.isEmpty(code)) {
                showErrorDialog("微信授权失败");
            } else {
                getOpenId(code);
            }
        }
    }
}
