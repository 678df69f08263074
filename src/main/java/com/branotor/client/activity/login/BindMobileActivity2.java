/*
 * Completes a WeChat sign-in by binding a phone number, either to an existing account or to a new
 * one registered with the city from the device location. onCreate starts location updates that
 * store the first city found in areaName. getCheckCode validates the number and checks its bind
 * state with the server. Unless the number is already bound to WeChat, it requests an SMS code and
 * starts a 60-second countdown that gates further requests. wxRegister checks the bind state again
 * and routes to msgRegister for an unbound number or to bindWeChat for a bound one. Both store the
 * returned token, open the main screen and call finishActivityBut with MainActivity.
 */
package com.branotor.client.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.ActivityManager;
import boby.com.common.mvpbase.BasePresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.GpsUtil;

public class BindMobileActivity2 extends ToolbarActivity {
    TextView tv_getcode;
    EditText et_phone;
    EditText et_code;
    EditText et_invitationCode;
    private MyCountDownTimer myCountDownTimer;

    private AMapLocationClient mapLocationClient;
    private boolean canGetCode = true;
    private String wechatId;
    /**
     * City name from the first location fix that has one. It stays null until then, and
     * registering a new number is refused while it is empty.
     */
    private String areaName;

    public static void show(Context context, String wechatId) {
        Intent intent = new Intent(context, BindMobileActivity2.class);
        intent.putExtra("wechatId", wechatId);
        context.startActivity(intent);
    }
    /**
     * Starts this screen for a result with a type extra. No wechatId extra is set, so wechatId
     * reads as null in initWidget.
     */
    public static void showFromResetPassword(Activity context,int request_code) {
        Intent intent = new Intent(context, BindMobileActivity2.class);
        intent.putExtra("type","resetPassword");
        context.startActivityForResult(intent,request_code);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bindphone2;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts as soon as the activity is created, so the city can arrive while the
        // user fills in the form.
        initMap();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        wechatId = getIntent().getStringExtra("wechatId");
    }

    //登录，检查手机是否绑定微信
    void wxRegister() {
        String phone = et_phone.getText().toString();
        String smsCode = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
        } else if (TextUtils.isEmpty(smsCode)) {
            showTipDialog("请先输入验证码！");
        } else {
            // The invitation code is optional and is sent as an empty string when left blank.
            String invitationCode = et_invitationCode.getText().toString();
            if (TextUtils.isEmpty(invitationCode)) {
                invitationCode = "";
            }
            // The anonymous subscriber can only capture an effectively final local, hence the
            // copy.
            String finalInvitationCode = invitationCode;
            addDisposable(TkApi.checkBindWeChat(phone)
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        public void onSuccess(Result<String> model) {
                            // The server returns the bind state as a string. "0" leads to
                            // registration, "1" to binding and "2" to an error dialog. Any other
                            // value is ignored without feedback.
                            String bindState = model.getData();
                            if (TextUtils.equals(bindState, "0")) {//该手机号码未被绑定
                                // Registration needs the city. Without a location fix the request
                                // is not sent, and the user is asked to enable location.
                                if (TextUtils.isEmpty(areaName)) {
                                    showTipDialog("请先开启定位，获取城市编码");
                                    return;
                                }
                                msgRegister(phone, smsCode, wechatId, finalInvitationCode);
                            } else if (TextUtils.equals(bindState, "1")) {//该手机号码已绑定
                                bindWeChat(phone, smsCode, wechatId);
                            } else if (TextUtils.equals(bindState, "2")) {//该手机号码已绑定wx
                                showErrorDialog("该手机号码已绑定微信！");
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    }));
        }
    }

    /*绑定微信*/
    public void bindWeChat(String phone, String smsCode, String wechatId) {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog("");
        addDisposable(TkApi.bindWeChat(phone, smsCode, wechatId)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onSuccess(Result<String> model) {
                        dismissLoadingDialog();
                        // The token from the result data is set on Account in memory. MainActivity
                        // is started before finishActivityBut is called.
                        Account.token = model.getData();
                        MainActivity.showFormLogin(BindMobileActivity2.this);
                        ActivityManager.getAppInstance().finishActivityBut(MainActivity.class);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        super.onError(code, msg);
                    }
                }));
    }


    /*注册*/
    public void msgRegister(String phone, String smsCode, String wechatId, String invitationCode) {
        showLoadingDialog("");
        // Sends an empty second argument and the city from location, along with the phone, code,
        // invitation code and WeChat id.
        addDisposable(TkApi.register(phone,"", smsCode, invitationCode, wechatId,areaName)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onSuccess(Result<String> model) {
                        dismissLoadingDialog();
                        Account.token = model.getData();
                        MainActivity.showFormLogin(BindMobileActivity2.this);
                        ActivityManager.getAppInstance().finishActivityBut(MainActivity.class);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        super.onError(code, msg);
                    }
                }));
    }


    void getCheckCode() {
        String phone = et_phone.getText().toString();
        // Unlike BindMobileActivity, the phone is validated before the countdown guard. An invalid
        // number therefore gets a tip even while a countdown runs.
        if (TextUtils.isEmpty(phone) ||
                (phone.length() != 11)) {
            showTipDialog("请先输入正确的手机号码");
            return;
        }
        if (!canGetCode) {
            return;
        }
        // One loading dialog spans both requests. Each exit path below dismisses it: the
        // bound-to-WeChat case, the SMS callbacks and the check error.
        showLoadingDialog("");
        addDisposable(TkApi.checkBindWeChat(phone)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onSuccess(Result<String> model) {
                        String bindState = model.getData();
                        if (TextUtils.equals(bindState, "2")) {//该手机号码已绑定wx
                            dismissLoadingDialog();
                            showErrorDialog("该手机号码已绑定微信！");
                        } else {
                            // The SMS request is tagged with the informationChange type and runs
                            // only after the bind check. A number already bound to WeChat never
                            // receives a code.
                            addDisposable(TkApi.getSms("informationChange", phone)
                                    .subscribeWith(new CommonSubscriber() {
                                        @Override
                                        public void onSuccess(Result result) {
                                            dismissLoadingDialog();
                                            // The timer is created once and restarted from the
                                            // full 60 seconds after each successful SMS request.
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
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        dismissLoadingDialog();
                    }
                }));
    }

    public void initMap() {
        mapLocationClient = new AMapLocationClient(this);
        AMapLocationListener mapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Updates stop after the first fix that carries a city. A failed fix carries none,
                // so updates go on and the register path stays blocked until one arrives.
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    areaName = aMapLocation.getCity();
                    mapLocationClient.stopLocation();
                }
            }
        };
        mapLocationClient.setLocationListener(mapLocationListener);
        // Two option objects are built. The one with the sign-in purpose is applied first; the one
        // with mode, interval, GPS preference and address lookup is applied second.
        AMapLocationClientOption option = new AMapLocationClientOption();
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mapLocationClient.setLocationOption(mOption);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Updates arrive every 3000 ms (3 s) until the listener stops them.
        option.setInterval(3000);
        option.setGpsFirst(true);
        //设置是否要地址信息，是中国的城市名称，城市编码
        option.setNeedAddress(true);
        // The network timeout for a location request is 30000 ms, that is 30 s.
        option.setHttpTimeOut(30000);
        mapLocationClient.setLocationOption(option);
        mapLocationClient.startLocation();
        // Runs the GPS check through GpsUtil right after location starts. onActivityResult runs
        // the same check again.
        GpsUtil.onCheckGps(this);
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 12,800 ms remaining shows as 12. Each tick
            // also keeps canGetCode false.
            tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            // Re-enables SMS requests once the 60 seconds run out.
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#00BB91"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would update tv_getcode after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Stops updates that are still running because no fix arrived to stop them in the
        // listener, then releases the client.
        if (mapLocationClient != null && mapLocationClient.isStarted()) {
            mapLocationClient.stopLocation();
        }
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
    }

    //打开gps后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GPS request code re-runs the check. Other results go to the superclass only.
        if (requestCode == GpsUtil.OPENGPSREQUEST_CODE) {
            GpsUtil.onCheckGps(this);
        }
    }
}
