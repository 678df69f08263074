/*
 * Changes the account's mobile number in two steps. getCheckCode checks that the entry is 11
 * characters, asks verifyMobile whether the number is free, and only then requests an SMS code and
 * starts a 60-second countdown. uploadUpdateMobileNumber sends the code and number through
 * updateUser and, on success, stores the number in Account and saves it before closing.
 * canGetCode, flipped by the timer, ignores further code requests during the countdown, and
 * onDestroy cancels the timer.
 */
package com.branotor.client.activity.userInfo;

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
import com.branotor.client.account.Account;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class ChangeMobileNumberActivity extends ToolbarActivity {
    @BindView(R.id.tv_getCheckCode)
    TextView tv_getcode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Created on the first successful SMS request and reused by later ones.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * False from the timer's first tick until onFinish.
     */
    private boolean canGetCode = true;

    public static void show(Context context) {
        Intent intent = new Intent(context, ChangeMobileNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_mobile_number;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.tv_upload})
    void uploadUpdateMobileNumber() {
        String mobile = et_phone.getText().toString();
        String mobileCode = et_code.getText().toString();
        // The first empty field found shows its tip and stops; nothing is sent until both are
        // filled.
        if (TextUtils.isEmpty(mobile)) {
            showTipDialog("请先输入手机号码！");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            showTipDialog("请先输入验证码！");
            return;
        }
        showLoadingDialog("");
        addDisposable(TkApi.updateUser("", mobileCode, mobile).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The local account is changed and persisted only after the server accepts the
                // change.
                Account.mobile = mobile;
                Account.save(ChangeMobileNumberActivity.this);
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "更换成功");
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    @OnClick(R.id.tv_getCheckCode)
    void getCheckCode() {
        String phone = et_phone.getText().toString();
        // Only the length is checked, so a 10-character entry is rejected before any request.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showTipDialog("请先输入正确的手机号码");
            return;
        }
        // Taps during the countdown return silently without a message.
        if (!canGetCode) {
            return;
        }
        showLoadingDialog("");
        addDisposable(TkApi.verifyMobile(phone).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                // true means the number is not registered yet
                boolean available = (Boolean) result.getData();
                // The loading dialog stays open across both chained requests and is dismissed by
                // whichever callback ends the chain.
                if (available) {
                    addDisposable(TkApi.getSms("informationChange", phone).subscribeWith(new CommonSubscriber() {
                        @Override
                        public void onSuccess(Result result) {
                            dismissLoadingDialog();
                            if (myCountDownTimer == null) {
                                // 60000 ms in 1000 ms steps gives about sixty ticks, each showing
                                // the remaining whole seconds.
                                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                            }
                            myCountDownTimer.start();
                            tv_getcode.setTextColor(getResources().getColor(R.color.textPrimary2));
                            // The label shows 60 seconds straight away, and onTick then replaces
                            // it as the timer runs.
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
                    showErrorDialog("该手机号码已注册");
                }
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
            // Integer division drops the fraction, e.g. 59500 ms left displays 59.
            tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            canGetCode = true;
            tv_getcode.setText("重新发送");
            // Restores a colour distinct from the textPrimary2 used while counting down, so the
            // label reads as tappable again.
            tv_getcode.setTextColor(Color.parseColor("#00BB91"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            // Cancelling stops ticks from touching the views after the activity is destroyed.
            myCountDownTimer.cancel();
        }
    }
}
