/*
 * Shows a waiting screen for an order that has no driver yet. It runs a one-hour countdown from
 * the order's creation time, and replaces it with the driver's details once they arrive. show and
 * showForCarpool put the extras that initWidget reads, and initData then uses isCarpool and
 * createTime to start the countdown, so initWidget must run before initData. A local broadcast
 * triggers getOrderDriver; when it gets a non-null driver it stops the countdown through the
 * shared handler and runnable and fills the info panel. onDestroy removes the pending tick and the
 * receiver.
 */
package com.branotor.client.activity.userCar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.ActivityManager;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.R;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.activity.orders.OrderFlowDetailActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.OrderDriverBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.ShowPicUtil;

import java.util.Date;

public class WaitOdersActivity extends ToolbarActivity {
    /**
     * These view fields are assigned by WaitOdersActivity_ViewBinding's constructor and set back
     * to null by its unbind, so they are usable only between those two calls.
     */
    LinearLayout ll_info;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_car_no;
    RatingBar ratingBar;
    ImageView iv_driver_pic_one, iv_driver_pic_two, iv_driver_pic_three;
    TextView tv_col_driver, tv_uncol_driver;
    LinearLayout ll_order_detail;
    LinearLayout ll_wait_time;
    TextView tv_wait_time;
    TextView tv_wait_title;
    TextView tv_receive_order_tip;
    TextView tv_order_cancel;

    private String createTime;
    private String orderId;

    /**
     * Seconds left in the one-hour wait; the runnable decrements it once per tick and
     * getOrderDriver zeroes it when a driver arrives.
     */
    private long timeCount;
    /**
     * Null until getOrderDriver receives a driver; callDriver reads the phone number from it.
     */
    private OrderDriverBean orderDriverBean;
    private boolean isCarpool = false;




    /**
     * Each tick decrements first; while time remains it shows the value as zero-padded MM:SS and
     * reposts itself. At zero it stops without rescheduling and leaves the last text on screen.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeCount--;
            if (timeCount > 0) {
                // With timeCount 2669 after the decrement, mm is 44 and ss is 29, shown as 44:29;
                // a value of 64 gives 1 and 4, padded to 01:04.
                int mm = (int) ((timeCount / 60));
                int ss = (int) (timeCount % 60);
                String m = (mm > 9 ? "" : "0") + mm;
                String s = (ss > 9 ? "" : "0") + ss;
                tv_wait_time.setText(m + ":" + s);
                handler.postDelayed(runnable, 1000);

            }
        }
    };

    private MessageReceiver mMessageReceiver;

    /**
     * Bound to the looper of the thread that constructs the activity, so the runnable's view
     * updates run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Any broadcast matching the filter in registerMessageReceiver refetches the order's driver;
     * the intent's contents are not read.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getOrderDriver();
        }
    }

    /**
     * Normal orders pass createTime, which initData parses with the yyyy-MM-dd HH:mm:ss pattern to
     * work out the remaining wait.
     */
    public static void show(Context context, String orderId, String createTime) {
        Intent intent = new Intent(context, WaitOdersActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("createTime", createTime);
        intent.putExtra("isCarpool", false);
        context.startActivity(intent);

    }

    /**
     * Carpool launches send no createTime; isCarpool true makes initData skip the countdown, which
     * would otherwise need that time.
     */
    public static void showForCarpool(Context context, String orderId) {
        Intent intent = new Intent(context, WaitOdersActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isCarpool", true);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wait_oders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so driver updates arrive only while this
        // activity exists.
        registerMessageReceiver();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        isCarpool = getIntent().getBooleanExtra("isCarpool", false);

        createTime = getIntent().getStringExtra("createTime");
        orderId = getIntent().getStringExtra("orderId");

        // For carpool the title, tip and cancel button are hidden, and the wait panel stays
        // visible with its timer text removed.
        if (isCarpool) {
            tv_wait_title.setVisibility(View.GONE);
            tv_receive_order_tip.setVisibility(View.GONE);
            tv_order_cancel.setVisibility(View.GONE);


            tv_wait_time.setVisibility(View.GONE);
            ll_wait_time.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void initData() {
        super.initData();

        if (!isCarpool) {
            // The current time is read as a string in the same pattern as createTime and parsed
            // back, so both dates come from one format.
            String nowTime = DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss");
            Date startDate = DateUtil.str2Date(createTime, "yyyy-MM-dd HH:mm:ss");
            Date curDate = DateUtil.str2Date(nowTime, "yyyy-MM-dd HH:mm:ss");

            // Remaining seconds of a 3600-second wait: created at 10:00:00 and now 10:15:30 gives
            // 930 elapsed and timeCount 2670; an order older than an hour gives zero or less and
            // hides the panel.
            timeCount = 60 * 60 - ((curDate.getTime() - startDate.getTime()) / 1000);

            if (timeCount > 0) {
                ll_wait_time.setVisibility(View.VISIBLE);

                // The first tick comes after one second and decrements before it displays, so 2670
                // first appears as 44:29.
                handler.postDelayed(runnable, 1000);
            } else {
                ll_wait_time.setVisibility(View.GONE);
            }
        }


    }


    /**
     * ACTION_DIAL opens the dialer prefilled with the driver's number rather than placing the
     * call. orderDriverBean must already be set by getOrderDriver.
     */
    void callDriver() {
        String mobile = orderDriverBean.getDriver_mobile();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * colDriver and uncolDriver send the same request and differ only in the flag and the success
     * message.
     */
    void colDriver() {
        colDriver(true, "收藏成功");
    }

    void uncolDriver() {
        colDriver(false, "取消收藏成功");
    }

    /**
     * The driver bean carries no driver id, so the order's id names its driver.
     */
    void colDriver(boolean isCol, final String success) {
        // Only success is handled here; failures go to CommonSubscriber's own onError.
        addDisposable(TkApi.colDriver(orderId, isCol).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                showSuccess(success);
            }
        }));
    }

    void orderDeation() {
        OrderFlowDetailActivity.show(this, orderId);

    }


    void cancelOrder() {

        // The loading dialog is dismissed on both the success and error paths; on success the
        // activity finishes only when the success message's action runs.
        showLoadingDialog("");
        addDisposable(TkApi.cancelOrder(orderId).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();

                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "取消成功");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 继续下单
     * finish掉MainActivity以外的Activity
     */
    void carryOnOrder() {
        ActivityManager.getAppInstance().finishActivityBut(MainActivity.class);

    }


    void getOrderDriver() {
        // Runs once per matching broadcast; each success replaces orderDriverBean with the latest
        // result.
        addDisposable(TkApi.getDriver(orderId).subscribeWith(new CommonSubscriber<OrderDriverBean>() {
            @Override
            public void onSuccess(Result<OrderDriverBean> result) {
                orderDriverBean = result.getData();

                // A null driver leaves the countdown and panels as they are, so the screen keeps
                // waiting.
                if (orderDriverBean != null) {

                    ll_info.setVisibility(View.VISIBLE);
                    // The pending tick is removed and timeCount zeroed, so no further countdown
                    // text appears once a driver is known.
                    handler.removeCallbacks(runnable);
                    timeCount = 0;

                    ShowPicUtil.showForCircleCrop(iv_head, orderDriverBean.getDriver_avatar(), R.mipmap.icon_head);
                    tv_name.setText(orderDriverBean.getDriver_name());
                    tv_car_no.setText(orderDriverBean.getVehicle_license_plate_num());

                    // Each vehicle photo view is made visible only when its URL is non-empty;
                    // otherwise the view keeps its layout visibility.
                    if (!TextUtils.isEmpty(orderDriverBean.getVehicle_front())) {
                        iv_driver_pic_one.setVisibility(View.VISIBLE);
                        ShowPicUtil.show(iv_driver_pic_one, orderDriverBean.getVehicle_front());
                    }
                    if (!TextUtils.isEmpty(orderDriverBean.getVehicle_side())) {
                        iv_driver_pic_two.setVisibility(View.VISIBLE);
                        ShowPicUtil.show(iv_driver_pic_two, orderDriverBean.getVehicle_side());
                    }
                    if (!TextUtils.isEmpty(orderDriverBean.getVehicle_rear())) {
                        iv_driver_pic_three.setVisibility(View.VISIBLE);
                        ShowPicUtil.show(iv_driver_pic_three, orderDriverBean.getVehicle_rear());
                    }

                    // The score string is parsed and truncated, so "4.7" shows 4 of 5 stars.
                    int score = (int) Double.parseDouble(orderDriverBean.getScore());
                    ratingBar.setStarCount(5);
                    ratingBar.setStar(score);

                    ll_wait_time.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }));
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the handler from running the runnable after destruction;
        // the receiver added in onCreate is unregistered too.
        handler.removeCallbacks(runnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }


}
