/*
 * Collects a new password twice, checks locally that both fields are filled and equal, sends the
 * password with TkApi.setPwd and then fetches the user info. A single loading dialog spans both
 * requests. setPassword shows it, and it is dismissed either by a failure of either request or by
 * the user-info response.
 */
package com.branotor.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.UserInfoBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class LoginSetPasswordActivity extends ToolbarActivity {

    EditText et_passWord;

    EditText et_checkPassWord;

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginSetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_set_password;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The checks run in order and the first failure shows one tip. For example, an empty password
     * with a filled confirmation shows "请先输入密码".
     */
    void setPassword() {
        String password = et_passWord.getText().toString();
        String checkPassword = et_checkPassWord.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showTipDialog("请先输入密码");
            return;
        }
        if (TextUtils.isEmpty(checkPassword)) {
            showTipDialog("请先输入确认密码");
            return;
        }
        // The comparison is exact with no trimming, so "abc " and "abc" count as different.
        if (!password.equals(checkPassword)) {
            showTipDialog("两次输入密码不一致");
            return;
        }
        showLoadingDialog("");
        addDisposable(TkApi.setPwd(password).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                // The dialog is left up here, because getUserInfo dismisses it when its own
                // request ends.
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
        addDisposable(TkApi.getUserInfo().subscribeWith(new CommonSubscriber<UserInfoBean>() {
            @Override
            public void onSuccess(Result<UserInfoBean> userInfoBeanResult) {
                dismissLoadingDialog();
                UserInfoBean userInfoBean = userInfoBeanResult.getData();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                super.onError(code, message);
            }
        }));
    }
}
