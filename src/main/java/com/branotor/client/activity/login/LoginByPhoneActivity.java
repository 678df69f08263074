/*
 * Shows the phone number passed in the launching intent, lets the user request an SMS code, and
 * submits that code either to log in or, when opened for a password reset, to verify the old
 * mobile before moving on to the bind screen. initWidget reads the intent extras and starts an
 * AMap location request. The location callback fills adCode and cityName, which msgLogin later
 * sends with the code. The resend control is gated by canGetCode: the countdown timer clears it on
 * each tick and restores it when it finishes. The timer and the location client are released in
 * onDestroy.
 */
package com.branotor.client.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.Token;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.GpsUtil;

public class LoginByPhoneActivity extends ToolbarActivity {

    TextView tv_phone;

    EditText et_code;

    TextView tv_getcode;

    private String phone;

    TextView tv_register;

    private MyCountDownTimer myCountDownTimer;

    /**
     * True until the countdown's first tick and again after onFinish; while it is false,
     * getCheckCode returns without sending a request.
     */
    private boolean canGetCode = true;
    /**
     * Set only when the intent's "type" extra equals "resetPassword"; register uses it to choose
     * between checkOldMobile and msgLogin.
     */
    private boolean isRestPassword;
    private AMapLocationClient mapLocationClient;
    /**
     * adCode and cityName are written only by the first non-null location callback and stay null
     * until then.
     */
    private String adCode;
    private String cityName;

    /**
     * Opens a plain login: without the "type" extra, register logs in.
     */
    public static void show(Context context, String phone) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * The caller gets a result on requestCode; this screen returns RESULT_OK only after the bind
     * screen it opens does.
     */
    public static void showFromResetPassword(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, LoginByPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", "resetPassword");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
        String type = getIntent().getStringExtra("type");
        // The isEmpty check covers a missing extra, so equals is never called on null.
        if (!TextUtils.isEmpty(type) && type.equals("resetPassword")) {
            isRestPassword = true;
            tv_register.setText("确认");
        }
        // Location starts here so adCode and cityName can be filled before login. If no fix has
        // arrived yet, both are sent as null.
        initMap();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_loginbyphone;
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Runs on the tv_register click. An empty code is rejected with a tip dialog before any
     * request is sent.
     */
    void register() {
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showTipDialog("请先填写验证码");
            return;
        }
        if (isRestPassword) {
            checkOldMobile(code);
        } else {
            msgLogin(code);
        }
    }

    void getCheckCode() {
        if (!canGetCode) {
            return;
        }
        showLoadingDialog("");
        addDisposable(TkApi.getSms(phone, 3).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The timer is created once and reused, so every successful send restarts the same
                // 60-second count, ticking once per second.
                if (myCountDownTimer == null) {
                    myCountDownTimer = new MyCountDownTimer(60000, 1000);
                }
                myCountDownTimer.start();
                // The text stays greyed until onFinish restores the accent colour.
                tv_getcode.setTextColor(getResources().getColor(R.color.textPrimary2));
                tv_getcode.setText("60秒后重发");
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                super.onError(code, message);
            }
        }));
    }


    public void checkOldMobile(String code) {
        showLoadingDialog("");
        // checkOldMobile takes the code before the phone, which is the reverse of the order
        // msgLogin uses.
        addDisposable(TkApi.checkOldMobile(code, phone).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // Request code 100 is matched in onActivityResult, which finishes this screen with
                // RESULT_OK.
                BindMobileActivity2.showFromResetPassword(LoginByPhoneActivity.this, 100);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                super.onError(code, message);
            }
        }));
    }

    public void msgLogin(String code) {
        showLoadingDialog("");
        // The third argument is always null here. adCode and cityName may still be null if no
        // location has arrived.
        addDisposable(TkApi.msgLogin(phone, code, null, adCode, cityName).subscribeWith(new CommonSubscriber<Token>() {
            @Override
            public void onSuccess(Result<Token> tokenResult) {
                // The token is stored in the shared Account.token before getUserInfo runs.
                Account.token = tokenResult.getData().getToken();
                getUserInfo();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                super.onError(code, message);
            }
        }));
    }

    public void getUserInfo() {
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows "59秒后重发".
            tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            // This is cleared on every tick, so getCheckCode stays blocked for the whole
            // countdown.
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#ff852B"));
        }
    }


    /**
     * setLocationOption is called twice: first with an option that carries only the SignIn
     * purpose, then with mLocationOption, which carries the mode, a 3000 ms interval, GPS-first,
     * address lookup and a 30 s HTTP timeout.
     */
    public void initMap() {
        mapLocationClient = new AMapLocationClient(this);
        mapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    adCode = aMapLocation.getAdCode();
                    cityName = aMapLocation.getCity();
                    // Stopping after the first non-null fix means only one reading is used; the
                    // 3000 ms interval matters only until that fix arrives.
                    mapLocationClient.stopLocation();
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mapLocationClient.setLocationOption(option);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(3000);
        mLocationOption.setGpsFirst(true);
        // Address lookup is needed for the callback to carry the ad code and city.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(30000);
        mapLocationClient.setLocationOption(mLocationOption);
        mapLocationClient.startLocation();
        // The GPS check runs after location has started. It runs again in onActivityResult when
        // GpsUtil.OPENGPSREQUEST_CODE returns.
        GpsUtil.onCheckGps(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the bind screen (request 100) is passed back to the caller. Any
        // other result on 100 leaves this screen open.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == GpsUtil.OPENGPSREQUEST_CODE) {//gps返回结果处理
            GpsUtil.onCheckGps(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tv_getcode after destroy. The location client is
        // stopped before it is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
    }
}
