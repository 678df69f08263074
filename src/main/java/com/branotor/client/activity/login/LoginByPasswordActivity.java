/*
 * Asks for the password of a phone number that an earlier screen passes in as the "phone" extra,
 * and logs in with it. Both the phone shown and the phone sent come from that same extra. On
 * success the returned token goes into Account.token, and the forgot-password action opens
 * LoginByPhoneActivity for the same number.
 */
package com.branotor.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.Token;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import io.reactivex.disposables.Disposable;

public class LoginByPasswordActivity extends ToolbarActivity {


    TextView tv_phone;
    EditText et_passWord;

    /**
     * initWidget, tv_login and forgetPassWord all read this extra again. If a caller passes null,
     * null is shown and sent.
     */
    public static void show(Context context, String phone) {
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_phone.setText(getIntent().getStringExtra("phone"));
    }


    /**
     * The name matches the method the binding calls for the login view. An empty password stops
     * with a tip before any request is made.
     */
    void tv_login(){
        String password=et_passWord.getText().toString();
        if(TextUtils.isEmpty(password)){
            showTipDialog("请先填写密码");
            return;
        }
        String phone = getIntent().getStringExtra("phone");
        showLoadingDialog("");
        Disposable subscribe = TkApi.LoginByPassWord(phone, password)
                .subscribeWith(new CommonSubscriber<Token>() {
                    @Override
                    public void onSuccess(Result<Token> result) {
                        // The token is stored in Account.token before getUserInfo runs.
                        Account.token = result.getData().getToken();
                        getUserInfo();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the base class handles the error first, and then the loading
                        // dialog is closed.
                        super.onError(code, msg);
                        dismissLoadingDialog();
                    }
                });
        addDisposable(subscribe);
    }

    public void getUserInfo(){
    }

    void forgetPassWord(){
        LoginByPhoneActivity.show(this,getIntent().getStringExtra("phone"));
    }
}
