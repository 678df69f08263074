/*
 * Collects cardholder name, ID number, phone, card number and bank name from five text fields and
 * checks that none is empty. It then sends them to the server through TkApi.bindBankCard. A caller
 * that opened the screen with showForResult gets RESULT_OK once the server reports success. A
 * second button opens the card-binding agreement page in WebViewActivity. The companion binding
 * class wires the fields and both click handlers from the layout this screen returns.
 */
package com.branotor.client.activity.wallent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class BindBankActivity extends ToolbarActivity {

    /**
     * Uses startActivityForResult so the caller's onActivityResult receives requestCode, with
     * RESULT_OK after a successful bind. The intent carries no extras.
     */
    public static void showForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context,BindBankActivity.class),requestCode);
    }

    @OnClick(R.id.bindbankxieyi)
    void bindBankXieyi(){
        // Opens a fixed agreement page; the second string is the page title.
        WebViewActivity.loadUrl(this,"http://203.0.113.10/api/article/article?article_id=19","绑卡协议");
    }

    @OnClick(R.id.submit)
    void submit() {
        //姓名
        String name = et_name.getText().toString();
        // The checks run in form order and return at the first empty field, so each tap shows at
        // most one toast. TextUtils.isEmpty only rejects zero-length text, so a field holding
        // spaces passes.
        if (TextUtils.isEmpty(name)) {
            MyApplication.showToast("请先填写持卡人姓名");
            return;
        }
        //身份证号
        String idCard = et_idCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            MyApplication.showToast("请先填写身份证号");
            return;
        }
        //电话号码
        String mobile = et_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyApplication.showToast("请先填写电话号码");
            return;
        }
        //银行卡号
        String bankId = et_bankId.getText().toString();
        if (TextUtils.isEmpty(bankId)) {
            MyApplication.showToast("请先填写银行卡号");
            return;
        }
        //银行卡名称
        String bankName = et_bankName.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            MyApplication.showToast("请先填写银行卡名称");
            return;
        }
        //开始绑定银行卡
        bindBankCard(bankId, name, bankName, idCard, mobile);


    }

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_bankId)
    EditText et_bankId;
    @BindView(R.id.et_bankName)
    EditText et_bankName;

    /**
     * The subscription is handed to addDisposable. The success path finishes the screen only from
     * inside the showSuccess action.
     */
    void bindBankCard(String bankId, String name, String bankName, String idCard, String mobile) {
        addDisposable(TkApi.bindBankCard(bankId, name, bankName, idCard, mobile).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        // The result is set inside the action, so the caller sees RESULT_OK only
                        // after showSuccess runs it.
                        setResult(RESULT_OK);
                        finish();
                    }
                },"绑定成功");
            }

            @Override
            public void onError(int code, String msg) {
                // Adds nothing to CommonSubscriber's default handling. The activity is not
                // finished, so the entered values stay for another try.
                super.onError(code, msg);
            }
        }));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_bank;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls TkApi directly.
        return null;
    }
}
