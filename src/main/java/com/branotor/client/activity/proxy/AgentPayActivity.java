/*
 * Shows an amount passed in by show(), loads the available payment methods from TkApi and reveals
 * one container per method type that the server returns. The views are filled in by
 * AgentPayActivity_ViewBinding, which also routes taps on the three containers to payWechat,
 * payAli and payBank. Each of those records the choice in payType and moves the check icon, so the
 * picks share that field and the three indicator images.
 */
package com.branotor.client.activity.proxy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.PayMentBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.ShowPicUtil;

import java.util.List;

public class AgentPayActivity extends ToolbarActivity {

    TextView tv_paymuch;
    ImageView iv_payWechat;
    ImageView iv_payAli;
    ImageView iv_payBank;

    View fl_payWechat;
    View fl_payAli;
    View fl_payBank;
    TextView tv_pay1;
    TextView tv_pay2;
    TextView tv_pay3;

    ImageView iv_pay1;
    ImageView iv_pay2;
    ImageView iv_pay3;


    private int payType;

    /**
     * The amount travels as the "payMoney" extra, and initWidget reads it back under the same key.
     */
    public static void show(Context context, Double money) {
        Intent intent = new Intent(context, AgentPayActivity.class);
        intent.putExtra("payMoney", money);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen talks to TkApi directly.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agent_pay;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra falls back to 0, so the label reads "0.0元"; a value of 25.5 shows as
        // "25.5元".
        tv_paymuch.setText(getIntent().getDoubleExtra("payMoney",0d) + "元");
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscription is handed to addDisposable rather than kept here.
        addDisposable(TkApi.getPayMentList()
                .subscribeWith(new CommonSubscriber<List<PayMentBean>>() {
                    @Override
                    public void onSuccess(Result<List<PayMentBean>> result) {
                        // Each bean's type selects one slot: type 1 fills slot 1 and reveals the
                        // Ali container, 2 the Wechat one, 3 the bank one. Any other type is
                        // skipped. A repeated type overwrites the picture and text written by the
                        // earlier bean.
                        for (PayMentBean bean : result.getData()) {
                            switch (bean.getType()) {
                                case 1:
                                    ShowPicUtil.show(iv_pay1, bean.getPicture(), R.mipmap.icon_pay_ali);
                                    tv_pay1.setText(bean.getPayment());
                                    fl_payAli.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    ShowPicUtil.show(iv_pay2, bean.getPicture(), R.mipmap.icon_pay_wechat);
                                    tv_pay2.setText(bean.getPayment());
                                    fl_payWechat.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    ShowPicUtil.show(iv_pay3, bean.getPicture(), R.mipmap.icon_pay_bank);
                                    tv_pay3.setText(bean.getPayment());
                                    fl_payBank.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Each pick method sets payType and marks its own indicator checked while resetting the other
     * two, so only the last tapped one shows as checked.
     */
    void payWechat() {
        payType = 1;
        iv_payWechat.setImageResource(R.mipmap.icon_pay_check);
        iv_payAli.setImageResource(R.mipmap.icon_pay_uncheck);
        iv_payBank.setImageResource(R.mipmap.icon_pay_uncheck);
    }

    void payAli() {
        payType = 2;
        iv_payWechat.setImageResource(R.mipmap.icon_pay_uncheck);
        iv_payAli.setImageResource(R.mipmap.icon_pay_check);
        iv_payBank.setImageResource(R.mipmap.icon_pay_uncheck);
    }

    void payBank() {
        payType = 3;
        iv_payWechat.setImageResource(R.mipmap.icon_pay_uncheck);
        iv_payAli.setImageResource(R.mipmap.icon_pay_uncheck);
        iv_payBank.setImageResource(R.mipmap.icon_pay_check);
    }
}
