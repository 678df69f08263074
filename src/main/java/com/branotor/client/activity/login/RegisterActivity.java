/*
 * Registers a new account. getCheckCode confirms that the 11-digit phone number is not yet
 * registered, then requests a "register" SMS code with a 60-second resend countdown. register
 * validates the form and hands it to msgRegister, which calls TkApi.register. The city sent with
 * the registration comes from an AMap location client started in onCreate, and register refuses to
 * continue until the listener has filled areaName. On success the returned token is stored in
 * Account.token, the main screen opens, and the login screen and this one close; onDestroy stops
 * location updates and cancels the countdown.
 */
package com.branotor.client.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.ActivityManager;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.GpsUtil;

public class RegisterActivity extends ToolbarActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a result and passes the phone number and a "resetPassword" type as
     * extras; the outcome returns to the caller under reqeustCode.
     */
    public static void showFromResetPassword(Activity activity, String phone, int reqeustCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", "resetPassword");
        activity.startActivityForResult(intent, reqeustCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; all requests go straight through TkApi.
        return null;
    }

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_invitationCode)
    EditText et_invitationCode;
    @BindView(R.id.et_passWord)
    EditText et_password;
    @BindView(R.id.et_again_password)
    EditText et_again_password;

    @BindView(R.id.tv_getCheckCode)
    TextView tv_getcode;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.regeistCheckBox)
    CheckBox regeistCheckBox;

    private MyCountDownTimer myCountDownTimer;
    /**
     * Set to false on the countdown's first tick and back to true when it finishes. getCheckCode
     * returns silently while it is false.
     */
    private boolean   canGetCode = true;

    /**
     * Holds the city of the first location fix that reports one. It is null until then, which
     * makes register stop with a tip asking the user to enable location.
     */
    private String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts here, before the user can fill in the form, so a city may already be
        // known by the time register is tapped.
        initMap();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    //注册
    @OnClick(R.id.tv_register)
    void register() {

        // The checks run top to bottom and stop at the first failure: phone, code, both passwords
        // present, passwords equal, agreement box ticked, city known.
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先填写手机号码");
            return;
        }

        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showTipDialog("请先填写验证码");
            return;
        }

        String password = et_password.getText().toString();
        String againPassword = et_again_password.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(againPassword)) {
            showTipDialog("请先填写密码、确认密码");
            return;
        }

        if (!TextUtils.equals(password, againPassword)) {
            showTipDialog("两次输入密码不一致");
            return;
        }

        if (!regeistCheckBox.isChecked()) {
            showTipDialog("请先同意用户协议");
            return;
        }

        if (TextUtils.isEmpty(areaName)) {
            showTipDialog("请先开启定位，获取当前城市信息");
            return;
        }

        String invitationCode = et_invitationCode.getText().toString();
        // An empty invitation code is sent as an empty string.
        msgRegister(phone, code, password, TextUtils.isEmpty(invitationCode)?"":invitationCode);
    }

    // 用户协议
    @OnClick(R.id.tv_agreement)
    void agreement() {
        String url = "http://api.client.example/h5/UserAgreement";
        // Opens the user agreement in the in-app web view with a fixed page title.
        WebViewActivity.loadUrl(this, url, "用户协议");
    }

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
                // unregistered. Registration needs it to be true, so a number that is already
                // known gets an error dialog and no SMS is sent.
                boolean isUnregistered = (boolean) result.getData();
                if (isUnregistered) {
                    // The loading dialog stays open across both chained requests and is closed in
                    // whichever callback ends the chain.
                    addDisposable(TkApi.getSms("register", phone).subscribeWith(new CommonSubscriber() {
                        @Override
                        public void onSuccess(Result result) {
                            dismissLoadingDialog();
                            // The timer is created once and restarted on later sends. The label
                            // shows 60 seconds immediately so it is right before the first tick.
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

    public void msgRegister(String phone, String code, String password, String invitationCode) {
        showLoadingDialog("");
        // Sends the phone, password, code, invitation code, an empty fifth argument and the city,
        // in that order.
        addDisposable(TkApi.register(phone, password, code, invitationCode, "", areaName).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The token is stored before the main screen is launched. The login screen is
                // closed through ActivityManager so back navigation does not return to it.
                Account.token = (String) result.getData();
                MainActivity.showFormLogin(RegisterActivity.this);
                ActivityManager.getAppInstance().finishActivity(LoginAcitivity2.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The success result is forwarded and this screen closes.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();

        } else if(requestCode == GpsUtil.OPENGPSREQUEST_CODE){
            // Runs GpsUtil's check again when the screen returns from a request made with
            // GpsUtil's own request code.
            GpsUtil.onCheckGps(this);
        }
    }


    private AMapLocationClient mapLocationClient;
    public void initMap() {
        // The client is kept in a field so the listener can stop updates and onDestroy can release
        // it.
        mapLocationClient = new AMapLocationClient(this);
        mapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The first fix that carries a city stops updates, so areaName is taken from it.
                // A failed fix carries none; updates go on, and register rejects it meanwhile.
                if(aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    areaName = aMapLocation.getCity();
                    mapLocationClient.stopLocation();
                }
            }
        });

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        //设置定位场景为签到
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mapLocationClient.setLocationOption(mOption);

        // 使用节电模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔
        option.setInterval(3000);
        // 优先返回GPS定位结果
        option.setGpsFirst(true);
        // 是否返回地址信息
        option.setNeedAddress(true);
        // 设置网络请求超时时间
        option.setHttpTimeOut(30000);
        // 给定位client设置定位参数
        mapLocationClient.setLocationOption(option);
        // Updates arrive in the listener above at the configured interval until a fix with a city
        // stops them.
        mapLocationClient.startLocation();

        // GpsUtil's check runs after updates have started; onActivityResult repeats it for
        // GpsUtil.OPENGPSREQUEST_CODE.
        GpsUtil.onCheckGps(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are stopped only if they are still running, since the listener may already have
        // stopped them; the client is then destroyed either way.
        if (mapLocationClient != null && mapLocationClient.isStarted()) {
            mapLocationClient.stopLocation();
        }
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        if (myCountDownTimer != null) {
            // Cancelling keeps ticks from writing to the label after the screen is destroyed.
            myCountDownTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 17,900 ms left reads as 17.
            tv_getcode.setText(millisUntilFinished / 1000 + "" + "秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            // Re-enables code requests and sets the resend label in a fixed hex colour.
            canGetCode = true;
            tv_getcode.setText("重新发送");
            tv_getcode.setTextColor(Color.parseColor("#ff852B"));
        }
    }
}
