/*
 * Shows the fee breakdown of one order and lets the user pay it. show passes the order id as an
 * intent extra, initData reads it, and getData fetches the fees. On success the result is kept in
 * orderFeeBean, and refreshView writes it into the views, which the matching binding class assigns
 * directly because the fields are package-private. Paying opens the wallet screen with request
 * code 101, and a successful result there opens the order flow detail screen and closes this one.
 */
package com.branotor.client.activity.userCar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.activity.orders.OrderFlowDetailActivity;
import com.branotor.client.activity.wallent.WallentPayActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.OrderFeeBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

public class BillingDetailsActivity extends ToolbarActivity {

    TextView tv_distance;
    TextView tv_duration;
    TextView tv_volume;
    TextView tv_weight;
    TextView tv_start_price;
    TextView tv_mileage_fee;
    TextView tv_time_consuming;
    TextView tv_loading_fee;
    TextView tv_discharge_fee;
    TextView tv_start_price_old;
    TextView tv_mileage_fee_old;
    TextView tv_time_consuming_old;
    RelativeLayout rl_start_price_old;
    RelativeLayout rl_mileage_fee_old;
    RelativeLayout rl_time_consuming_old;
    TextView tv_factPrice;
    TextView tv_speed_fee;
    private String orderId;
    private OrderFeeBean orderFeeBean;


    public static void show(Activity activity, String orderId, int requestCode) {
        Intent intent = new Intent(activity, BillingDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the overload above, this one starts the screen without a request code, so no result
     * comes back to the caller.
     */
    public static void show(Activity activity, String orderId) {
        Intent intent = new Intent(activity, BillingDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        getData();
    }


    /**
     * The loading dialog is dismissed on both success and error. If no load has succeeded,
     * orderFeeBean stays null, so payNow keeps ignoring taps.
     */
    public void getData() {
        showLoadingDialog("");
        addDisposable(TkApi.subOrderDetail(orderId).subscribeWith(new CommonSubscriber<OrderFeeBean>() {
            @Override
            public void onSuccess(Result<OrderFeeBean> result) {
                dismissLoadingDialog();
                orderFeeBean = result.getData();
                refreshView();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Must run only after a successful load, since it dereferences orderFeeBean without a check.
     * Distance, duration, volume and weight get a unit suffix appended. The loading, discharge,
     * actual price and toll values are shown as the bean returns them.
     */
    void refreshView(){
        tv_distance.setText(orderFeeBean.getDistance()+"公里");
        tv_duration.setText(orderFeeBean.getDuration()+"分钟");
        tv_volume.setText(orderFeeBean.getVolume()+"方");
        tv_weight.setText(orderFeeBean.getWeight()+"吨");
        tv_loading_fee.setText(orderFeeBean.getLoading_fee());
        tv_discharge_fee.setText(orderFeeBean.getDischarge_fee());
        tv_factPrice.setText(orderFeeBean.getActual_price());

        tv_speed_fee.setText(orderFeeBean.getTolls());

        // TextUtils.equals is null-safe, so a missing type falls into the else branch. For type
        // "2" the three older rows appear with the starting, mileage and time values, and the main
        // rows show the put_order_ values instead. For any other type the older rows are hidden
        // and the main rows show the plain values.
        if(TextUtils.equals(orderFeeBean.getType(), "2")) {
            rl_start_price_old.setVisibility(View.VISIBLE);
            rl_mileage_fee_old.setVisibility(View.VISIBLE);
            rl_time_consuming_old.setVisibility(View.VISIBLE);
            tv_start_price_old.setText(orderFeeBean.getStarting_price() + "元");
            tv_mileage_fee_old.setText(orderFeeBean.getMileage_fee() + "元");
            tv_time_consuming_old.setText(orderFeeBean.getTime_consuming() + "元");
            tv_start_price.setText(orderFeeBean.getPut_order_starting_price()+"元");
            tv_mileage_fee.setText(orderFeeBean.getPut_order_mileage_fee()+"元");
            tv_time_consuming.setText(orderFeeBean.getPut_order_time_consuming()+"元");
        }else{
            rl_start_price_old.setVisibility(View.GONE);
            rl_mileage_fee_old.setVisibility(View.GONE);
            rl_time_consuming_old.setVisibility(View.GONE);
            tv_start_price.setText(orderFeeBean.getStarting_price() + "元");
            tv_mileage_fee.setText(orderFeeBean.getMileage_fee() + "元");
            tv_time_consuming.setText(orderFeeBean.getTime_consuming() + "元");
        }
    }

    /**
     * Request code 101 must match the check in onActivityResult. Until the fees have arrived there
     * is no price to pay, so the tap does nothing.
     */
    void payNow(){
        if (orderFeeBean == null) {
            return;
        }
        WallentPayActivity.showForOrder(this, orderFeeBean.getActual_price(), orderId, 101);
    }

    /**
     * Opens the fee rules page in the in-app web view with a fixed title.
     */
    void rule(){
        WebViewActivity.loadUrl(this,"http://api.example/h5/Charge","收费标准");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the wallet screen started by payNow moves on. A cancelled
        // or failed payment leaves this screen open with the same fees.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                OrderFlowDetailActivity.show(this, orderId);
                finish();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
