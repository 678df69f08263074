/*
 * Shows the balance, integral and coupon count from TkApi.getUserAccount and links to the detail,
 * recharge, withdraw and coupon screens. The account is fetched again in every onResume, so values
 * changed on a screen opened from here show up on return. walletBean keeps the last response, and
 * withdraw reads its balance from there.
 */
package com.branotor.client.activity.wallent;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.share.WithdrawDepositActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.UserWalletBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class WallentActivity extends ToolbarActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, WallentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than once at creation runs on first display and again after every
        // return from another screen.
        super.onResume();
        getWallentDetail();
    }

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_scrose)
    TextView tv_scrose;
    @BindView(R.id.tv_couponNum)
    TextView tv_couponNum;

    void getWallentDetail() {
        addDisposable(TkApi.getUserAccount().subscribeWith(new CommonSubscriber<UserWalletBean>() {
            @Override
            public void onSuccess(Result<UserWalletBean> userWalletBeanResult) {
                // Only success is handled here. On failure the labels keep their previous text and
                // walletBean keeps its previous value.
                walletBean = userWalletBeanResult.getData();
                tv_balance.setText(String.valueOf(walletBean.getBalance()));
                tv_scrose.setText(String.valueOf(walletBean.getIntegral()));
                tv_couponNum.setText(String.valueOf(walletBean.getCoupon()));
            }
        }));
    }

    @OnClick(R.id.tv_details)
    void details() {
        WallentDetailsActivity.show(this);
    }

    @OnClick(R.id.tv_rechager)
    void rechager() {
        WallentRechagerActivity.show(this);
    }

    @OnClick(R.id.tv_toWithdraw)
    void balanceWithdraw() {
        // wallet data not loaded yet
        if (walletBean == null) {
            return;
        }
        // Passes the balance from the last fetch, not a freshly requested one.
        WithdrawDepositActivity.show(this,walletBean.getBalance());
    }

    @OnClick(R.id.ll_integalDetails)
    void integalDetails() {
        // Only shows a toast; no screen opens.
        MyApplication.showToast("该功能暂未开放，敬请期待");
    }

    @OnClick(R.id.ll_coupon)
    void coupon() {
        CouponDetailsActivity.show(this);
    }

    /**
     * Null until the first successful getUserAccount response.
     */
    private UserWalletBean walletBean;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
