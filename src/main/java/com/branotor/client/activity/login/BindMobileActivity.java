/*
 * Links a phone number to a WeChat id passed in the intent, and logs the user in. getCheckCode
 * validates the number, requests an SMS code and starts a 60-second countdown that blocks new
 * requests through canGetCode. login checks both fields, then sends the phone, WeChat id and code.
 * On success the token is stored and saved and the main screen opens. Result code 1 instead hands
 * the returned token to the invitation registration screen. The back key returns to the login
 * screen.
 */
package com.branotor.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.TokenModel;
import com.branotor.client.net.Api;
import com.branotor.client.net.CommonSubscriber;

public class BindMobileActivity extends ToolbarActivity {
    TextView tv_getcode;
    EditText et_phone;
    EditText et_code;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Guards SMS requests. It is cleared on each countdown tick and set again when the countdown
     * finishes.
     */
    private boolean canGetCode = true;
    private String wechatId;

    public static void show(Context context, String wechatId) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("wechatId", wechatId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The WeChat id comes from the extra that show puts in the intent. It is sent with every
        // login call.
        wechatId = getIntent().getStringExtra("wechatId");
    }

    /**
     * Checks the phone first, so an empty phone is reported even when the code is also empty.
     */
    void login() {
        String phone = et_phone.getText().toString();
        String smsCode = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
        } else if (TextUtils.isEmpty(smsCode)) {
            showTipDialog("请先输入验证码！");
        } else {
            login(phone, smsCode, wechatId);
        }
    }

    void login(String phone, String smsCode, String wechatId) {
        showLoadingDialog("");
        addDisposable(Api.bindWeChatLogin(phone, wechatId, smsCode)
                .subscribeWith(new CommonSubscriber<TokenModel>() {
                    @Override
                    public void onNext(Result<TokenModel> model) {
                        if (model.isSucceed()) {
                            onSuccess(model);
                        } else {
                            int code = model.getCode();
                            onError(code, model.getMsg());
                            if (code == 1) {
                                RegisterInvitedActivity.show(BindMobileActivity.this, model.getData().getToken());
                                finish();
                            }
                        }
                        showToast(model.isShow(), model.getMsg());
                    }

                    @Override
                    public void onSuccess(Result<TokenModel> model) {
                        // The login steps run inside the action passed to showSuccess. If the data
                        // is null or its token is empty, nothing more happens and this screen
                        // stays open.
                        showSuccess(new Action() {
                            public void call() {
                                TokenModel data = model.getData();
                                if (data != null && !TextUtils.isEmpty(data.getToken())) {
                                    Account.token = data.getToken();
                                    // The token is set on Account before save, so the saved state
                                    // includes it.
                                    Account.save(BindMobileActivity.this);
                                    MainActivity.showFormLogin(BindMobileActivity.this);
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
                }));
    }

    void getCheckCode() {
        // While a countdown runs, taps do nothing and no request is sent.
        if (!canGetCode) {
            return;
        }
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
            return;
        }
        // Only 11-character numbers are accepted. The check tests the length, not which characters
        // are used.
        if (phone.length() != 11) {
            showTipDialog("请输入11位手机号码！");
            return;
        }
        showLoadingDialog("");
        addDisposable(Api.getSms(phone)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        // One timer is created and then reused: 60,000 ms in total, ticking every
                        // 1,000 ms. Calling start again restarts it from the full 60 seconds.
                        if (myCountDownTimer == null) {
                            myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
                        }
                        myCountDownTimer.start();
                        tv_getcode.setTextColor(getResources().getColor(R.color.textPrimary2));
                        tv_getcode.setText("60秒后重发");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        super.onError(code, msg);
                    }
                }));
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left. For example, 59,400 ms remaining shows as
            // 59.
            tv_getcode.setText(String.valueOf(millisUntilFinished / 1000)+"秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#ff852B"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the login screen and closes this one, rather than returning to whatever
        // screen was below.
        LoginActivity.show(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise update tv_getcode after the activity is
        // gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
