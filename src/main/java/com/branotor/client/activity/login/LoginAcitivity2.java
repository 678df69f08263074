/*
 * Runs the login screen, which accepts a phone number with a password, a phone number with an SMS
 * code, or WeChat authorisation. A toggle sets a flag that decides what the second edit box holds
 * and which arguments go to TkApi.login. A successful login stores the returned token in
 * Account.token, opens the main screen and finishes this one. The SMS path checks the number with
 * TkApi.verifyMobile, requests a code and starts a 60-second timer that blocks repeat requests.
 * The WeChat path gets its code by broadcast, exchanges it for an openid, then logs in or opens
 * the binding screen.
 */
package com.branotor.client.activity.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.InputType;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branotor.client.AppConfig;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.model.AccessToken;
import com.branotor.client.model.Result;
import com.branotor.client.net.Api;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginAcitivity2 extends BaseActivity {
    // 不同服务器的切换

    @BindView(R.id.ll_change_server_id) LinearLayout ll_change_server_id;
    /**
     * Server picker buttons. Each click handler stores an index from 1 to 4 in
     * AppConfig.selectedServerIdIndex and marks only its own button selected. initWidget hides the
     * row that holds them.
     */
    @BindView(R.id.tv_server_220) Button tv_server_220;
    @BindView(R.id.tv_server_200) Button tv_server_200;
    @BindView(R.id.tv_server_online) Button tv_server_online;
    @BindView(R.id.tv_server_test) Button tv_server_test;

    //用户名密码登录
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_password) EditText et_password;

    @BindView(R.id.tv_changeLogin) TextView tv_changeLogin;
    @BindView(R.id.tv_getCode) TextView tv_getCode;

    // 验证码登录
    private boolean isVerifyCodeLogin = false;

    /**
     * Created on the first successful code request and reused for later ones; onDestroy cancels
     * it.
     */
    private MyCountDownTimer myCountDownTimer;
    private IWXAPI api;

    /**
     * Each timer tick sets this to false and onFinish sets it to true; getCheckCode returns
     * silently while it is false.
     */
    private boolean canGetCode = true;  //可以获取验证码
    /**
     * Registered in initWidget and unregistered in onDestroy, so each registration has one
     * matching removal.
     */
    private WechatReciver reciver = new WechatReciver();


    public static void show(Context context) {
        context.startActivity(new Intent(context, LoginAcitivity2.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_acitivity2;
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setWihiteTranslucentStatus(this);
        return TRANSLUCENT_HANDLED;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Must run before weChatLogin, which sends its request through api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Listens only for the action "wechatLogin". On Android 13 and later it is registered as
        // not exported, so broadcasts from other apps cannot reach it.
        IntentFilter wechatFilter = new IntentFilter("wechatLogin");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciver, wechatFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, wechatFilter);
        }

        // Hides the server picker, so its buttons cannot be tapped on this screen.
        ll_change_server_id.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_server_200)
    void change200Server() {
        AppConfig.selectedServerIdIndex=1;
        tv_server_220.setSelected(false);
        tv_server_200.setSelected(true);
        tv_server_online.setSelected(false);
        tv_server_test.setSelected(false);
    }

    @OnClick(R.id.tv_server_220)
    void change220Server() {
        AppConfig.selectedServerIdIndex=2;
        tv_server_220.setSelected(true);
        tv_server_200.setSelected(false);
        tv_server_online.setSelected(false);
        tv_server_test.setSelected(false);
    }

    @OnClick(R.id.tv_server_online)
    void changeOnlineServer() {
        AppConfig.selectedServerIdIndex=3;
        tv_server_220.setSelected(false);
        tv_server_200.setSelected(false);
        tv_server_online.setSelected(true);
        tv_server_test.setSelected(false);
    }

    @OnClick(R.id.tv_server_test)
    void changeTestServer() {
        AppConfig.selectedServerIdIndex=4;
        tv_server_220.setSelected(false);
        tv_server_200.setSelected(false);
        tv_server_online.setSelected(false);
        tv_server_test.setSelected(true);
    }


    @OnClick(R.id.tv_changeLogin)
    void changeLoginType() {
        // The label names the mode the user can switch to, not the current mode. When the flag is
        // true, the screen switches to password entry with masked text. Otherwise it switches to
        // code entry with plain text and shows the get-code button. The field is then cleared and
        // the flag flipped, so the mode alternates with each tap.
        if(isVerifyCodeLogin){  //验证码登录
            tv_changeLogin.setText("验证码登录");
            tv_getCode.setVisibility(View.GONE);
            et_password.setHint("请输入密码");
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{  //密码登录
            tv_changeLogin.setText("密码登录");
            tv_getCode.setVisibility(View.VISIBLE);
            et_password.setHint("请输入验证码");
            et_password.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        et_password.setText("");
        isVerifyCodeLogin=!isVerifyCodeLogin;
    }

    @OnClick(R.id.tv_getCode)
    void getCheckCode() {
        String phone = et_phone.getText().toString();
        // Requires exactly 11 characters, but does not check that they are digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showTipDialog("请先输入正确的手机号码");
            return;
        }

        if (!canGetCode) return;

        showLoadingDialog("");
        //判断手机号是不是存在
        addDisposable(
                TkApi.verifyMobile(phone).subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        // The data is cast to boolean. False goes on to send the SMS code; true
                        // shows the not-registered dialog.
                        if (!(boolean) result.getData()) {  // 已注册
                            //发送验证码
                            addDisposable(
                                    TkApi.getSms("login", phone).subscribeWith(new CommonSubscriber() {
                                        @Override
                                        public void onSuccess(Result result) {
                                            dismissLoadingDialog();
                                            // Counts down 60000 ms in 1000 ms ticks. The timer is
                                            // created once, and each later start() resets it to
                                            // the full 60 seconds.
                                            if (myCountDownTimer == null)
                                                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                                            myCountDownTimer.start();
                                            tv_getCode.setTextColor(getResources().getColor(R.color.textPrimary2));
                                            // Set at once, so the label changes before the first
                                            // tick rewrites it.
                                            tv_getCode.setText("60秒后重发");
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            dismissLoadingDialog();
                                            // Dismisses the loading dialog, then hands over to
                                            // CommonSubscriber's default error handling.
                                            super.onError(code, message);
                                        }
                                    })
                            );
                        } else {  //未注册,需要用户先注册
                            dismissLoadingDialog();
                            showErrorDialog("该手机号码未注册，请先注册");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        super.onError(code, message);
                    }
                })
        );
    }



    @OnClick(R.id.iv_wechatLogin)
    void weChatLogin() {
        // The reply does not come back as a return value here. It arrives later as a "wechatLogin"
        // broadcast that WechatReciver handles.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "formLoginActivity";
        api.sendReq(req);
    }

    @OnClick(R.id.tv_login)
    void login() {
        String phone = et_phone.getText().toString();
        // Only checks that the number is not empty; the 11-character rule applies only to code
        // requests.
        if (TextUtils.isEmpty(phone)) {
            showTipDialog("请先输入手机号码！");
            return;
        }
        if(isVerifyCodeLogin){  //验证码登录
            String code = et_password.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showTipDialog("请先输入验证码！");
                return;
            }

            showLoadingDialog("");
            addDisposable(
                    TkApi.login(phone, "", code, "1", "1").subscribeWith(new CommonSubscriber() {
                        @Override
                        public void onSuccess(Result result) {
                            dismissLoadingDialog();
                            // The data is read as a map, and its "token" entry is stored globally
                            // before the main screen opens. finish() then removes this screen from
                            // the back stack.
                            Map<String, String> map = (Map<String, String>) result.getData();
                            Account.token = map.get("token");

                            MainActivity.showFormLogin(LoginAcitivity2.this);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            dismissLoadingDialog();
                            super.onError(code, message);
                        }
                    }));

        }else{  //密码登录

        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showTipDialog("请先输入密码！");
            return;
        }

        showLoadingDialog("");
        addDisposable(
                TkApi.login(phone, password, "", "1", "1").subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        Map<String, String> map = (Map<String, String>) result.getData();
                        Account.token = map.get("token");

                        MainActivity.showFormLogin(LoginAcitivity2.this);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        super.onError(code, message);
                    }
                }));
        }

    }

    @OnClick(R.id.tv_register)
    void register() {
        RegisterActivity.show(this);
    }

    @OnClick(R.id.tv_forgetPwd)
    void forgetPassword() {
        ReSetPasswordActivity.show(this);
    }

    //获取token信息
    void getOpenId(String code) {
        showLoadingDialog("");
        addDisposable(
                Api.getAcessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code).subscribeWith(new ResourceSubscriber<AccessToken>() {
                    @Override
                    public void onNext(AccessToken accessToken) {
                        String openId = accessToken.getOpenid();

                        wxLogreg(openId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoadingDialog();
                        MyApplication.showToast("微信登录失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Asks the server whether this openid is already bound to a user. A true "flag" comes with a
     * token, which is stored and used to log in. False opens BindMobileActivity2 with the openid
     * and leaves this screen open underneath.
     */
    void wxLogreg(String openId) {
        addDisposable(
                TkApi.checkOpenIdExists(openId)
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            public void onSuccess(Result result) {
                                dismissLoadingDialog();
                                Map<String, Object> map = (Map<String, Object>) result.getData();
                                boolean flag = (boolean) map.get("flag");
                                if (flag) {  //已绑定过用户
                                    Account.token = (String) map.get("token");
                                    MainActivity.showFormLogin(LoginAcitivity2.this);
                                    finish();
                                } else {  //未绑定用户按前往绑定页面
                                    BindMobileActivity2.show(LoginAcitivity2.this, openId);
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                dismissLoadingDialog();
                                super.onError(code, message);
                            }
                        })
        );
    }

    // 获取权限
    private static final int REQUEST_CODE_PERMISSION = 5454;
    /**
     * Holds only the permissions found missing, each mapped to its display name.
     * onRequestPermissionsResult reads the names from here to build its message.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    /**
     * Checks three permissions and asks for all the missing ones in a single request; if every one
     * is granted, it makes no request. The answers arrive in onRequestPermissionsResult under
     * REQUEST_CODE_PERMISSION.
     */
    private void requestPermissionsIfAboveM() {
        // 处理android 6.0及以上权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionMap = new HashMap<>();

            permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionMap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");

            Set<String> keys = permissionMap.keySet();
            for (String permission : keys) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, permissionMap.get(permission));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                String[] permissions = permissionHintMap.keySet().toArray(new String[0]);

                requestPermissions(permissions, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initWidget. Cancelling the timer stops ticks that
        // would otherwise keep updating tv_getCode after the screen is destroyed.
        unregisterReceiver(reciver);
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // android 6.0以上动态授权的回调

            List<String> perList = new LinkedList<>();
            // permissions and grantResults are parallel arrays, so index i refers to the same
            // permission in both.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    perList.add(permissions[i]);
                }
            }

            if (!perList.isEmpty()) {
                StringBuilder permissionNames = new StringBuilder();
                for (String permission : perList) {
                    permissionNames.append(permissionHintMap.get(permission));
                    permissionNames.append("、");
                }
                // Drops the trailing separator. With two denied permissions the text ends
                // "name、name、", and the last "、" is removed. perList is not empty here, so there
                // is always a character to delete.
                permissionNames.deleteCharAt(permissionNames.length() - 1);

                String message = "未授予必要权限: " + permissionNames.toString() + "，请前往设置页面开启权限";

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel ends the whole process, not just the dialog.
                                System.exit(0);
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permissions by hand.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }


    /**
     * Drives the resend label and the canGetCode gate while a code request cools down.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms remaining shows as 59 seconds.
            tv_getCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            canGetCode = false;
        }

        @Override
        public void onFinish() {
            canGetCode = true;
            tv_getCode.setText("重新发送");
            // Allows requests again and changes the label colour that getCheckCode set.
            tv_getCode.setTextColor(Color.parseColor("#00BB91"));
        }
    }

    //接收微信登录后返回的数据
    class WechatReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty code shows a failure dialog; any other code starts getOpenId.
            String code = intent.getStringExtra("code");
            if (TextUtils.isEmpty(code)) {
                showErrorDialog("微信授权失败");
            } else {
                getOpenId(code);
            }
        }
    }

}
