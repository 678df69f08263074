/*
 * Resets a forgotten password in two phases. getCheckCode checks that the 11-digit phone number is
 * registered, then requests a "forgetPassword" SMS code and starts a 60-second resend countdown.
 * setPassword validates the form and submits the phone, new password and code to
 * TkApi.forgetPassword. The canGetCode flag is written by the countdown timer and read by
 * getCheckCode, so it gates repeat code requests, and onDestroy cancels that timer. Every network
 * path dismisses the loading dialog before it reports success or error.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class ReSetPasswordActivity extends ToolbarActivity {
    /**
     * Plain launch with no extras, so the screen opens with an empty form.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ReSetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; the screen calls TkApi directly and keeps its subscriptions
        // through addDisposable.
        return null;
    }

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_passWord)
    EditText et_passWord;
    @BindView(R.id.et_again_password)
    EditText et_again_password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getCheckCode)
    TextView tv_getcode;

    private MyCountDownTimer myCountDownTimer;
    /**
     * This stays true until the countdown's first tick and becomes true again when the countdown
     * finishes, so it blocks new requests only while the countdown is running.
     */
    private boolean   canGetCode = true;

    // 设置密码
    @OnClick(R.id.tv_setPassword)
    void setPassword() {
        String phone = et_phone.getText().toString();
        String password = et_passWord.getText().toString();
        String againPassword = et_again_password.getText().toString();
        String code = et_code.getText().toString();

        // The checks run in this order and stop at the first failure, so only one tip shows at a
        // time; unlike in getCheckCode, the phone length is not checked here.
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showTipDialog("请先输入新密码");
            return;
        }

        if (TextUtils.isEmpty(againPassword)) {
            showTipDialog("请再次输入新密码");
            return;
        }

        if (!password.equals(againPassword)) {
            showTipDialog("两次输入密码不一致");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showTipDialog("请先输入验证码");
            return;
        }

        showLoadingDialog("");
        // On success, the success message is shown with an action that closes the screen. On
        // error, the dialog is dismissed before CommonSubscriber's own error handling runs.
        addDisposable(TkApi.forgetPassword(phone, password, code).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "重置成功");
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    // 获取验证码
    @OnClick(R.id.tv_getCheckCode)
    void getCheckCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showTipDialog("请先输入正确的手机号码");
            return;
        }
        if (!canGetCode) return;
        showLoadingDialog("");
        addDisposable(TkApi.verifyMobile(phone).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                // The verify result's data is read as a boolean flag meaning the number is
                // unregistered. A reset needs it to be false, so an unregistered number gets an
                // error dialog instead of an SMS.
                boolean isUnregistered = (boolean) result.getData();
                if (!isUnregistered) {
                    // The loading dialog stays open across both chained requests and is closed in
                    // whichever callback ends the chain.
                    addDisposable(TkApi.getSms("forgetPassword", phone).subscribeWith(new CommonSubscriber(){
                        @Override
                        public void onSuccess(Result result) {
                            dismissLoadingDialog();
                            // The timer is created once and restarted on later sends. The label is
                            // set to 60 seconds right away so it is correct before the first tick
                            // arrives.
                            if (myCountDownTimer == null)
                                myCountDownTimer = new MyCountDownTimer(60000, 1000);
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
                } else {
                    dismissLoadingDialog();
                    showErrorDialog("该手机号码未注册，请先注册");
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            // Cancelling stops ticks from updating the label after the screen is gone.
            myCountDownTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 42,600 ms left reads as 42.
            tv_getcode.setText(millisUntilFinished / 1000 + "" + "秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            // Re-enables code requests and sets the label to the resend text in a fixed hex
            // colour.
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#ff852B"));
        }
    }
}
