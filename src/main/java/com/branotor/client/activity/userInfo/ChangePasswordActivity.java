/*
 * Checks that the new password was typed twice, non-empty and identical, then sends it through
 * TkApi.updatePassword. On success a message is shown and the screen closes through the dialog's
 * action; on failure the screen stays open with the text still entered.
 */
package com.branotor.client.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class ChangePasswordActivity extends ToolbarActivity {
    @BindView(R.id.et_passWord)
    EditText et_passWord;
    @BindView(R.id.et_again_password)
    EditText et_again_password;

    public static void show(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.tv_changePassword})
    void changePassword() {
        String passWord = et_passWord.getText().toString();
        String againPassWord = et_again_password.getText().toString();
        // The checks run in order and the first failure shows its tip and stops, e.g. a filled
        // first field and an empty second one reports only the second.
        if(TextUtils.isEmpty(passWord)) {
            showTipDialog("请先输入新密码");
            return;
        }
        if(TextUtils.isEmpty(againPassWord)) {
            showTipDialog("请再次输入新密码");
            return;
        }
        // String.equals is exact, so a difference in case or in surrounding spaces counts as a
        // mismatch.
        if(!passWord.equals(againPassWord)) {
            showTipDialog("两次输入密码不一致");
            return;
        }
        showLoadingDialog("");
        addDisposable(TkApi.updatePassword(passWord).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // finish runs from the success dialog's action rather than immediately.
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "修改成功");
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }
}
