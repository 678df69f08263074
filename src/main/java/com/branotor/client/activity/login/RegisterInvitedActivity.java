/*
 * Attaches an invitation code to the account or skips that step. Both buttons go through
 * bindInvitedCode, which calls TkApi.bindInvitedCode and, on success, opens the main screen and
 * closes the login screen and this one. A typed code must be non-empty, while skipping sends an
 * empty string.
 */
package com.branotor.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import boby.com.common.ActivityManager;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.R;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class RegisterInvitedActivity extends ToolbarActivity {

    /**
     * Puts the given token in the "token" extra; the other overload launches without it.
     */
    public static void show(Context context, String token) {
        Intent intent = new Intent(context, RegisterInvitedActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, RegisterInvitedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_invited;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; the request goes straight through TkApi.
        return null;
    }

    @BindView(R.id.et_invitationCode)
    EditText et_invitationCode;

    @OnClick(R.id.tv_putInvitationCode)
    void putInvitationCode() {
        String invitationCode = et_invitationCode.getText().toString();
        // An empty field stops here with a tip, so only skip sends an empty code.
        if (TextUtils.isEmpty(invitationCode)) {
            showTipDialog("请先填写邀请码");
            return;
        }
        bindInvitedCode(invitationCode);
    }

    @OnClick(R.id.tv_skip)
    void skip() {
        // Skipping still calls the bind endpoint, with an empty code, before leaving.
        bindInvitedCode("");
    }

    void bindInvitedCode(String invitationCode) {
        showLoadingDialog("");
        addDisposable(TkApi.bindInvitedCode(invitationCode).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                MainActivity.showFormLogin(RegisterInvitedActivity.this);
                // The login screen is closed through ActivityManager so back navigation does not
                // return to it.
                ActivityManager.getAppInstance().finishActivity(LoginAcitivity2.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // The loading dialog is dismissed before CommonSubscriber's own error handling
                // runs, and the screen stays open.
                super.onError(code, msg);
            }
        }));
    }
}
