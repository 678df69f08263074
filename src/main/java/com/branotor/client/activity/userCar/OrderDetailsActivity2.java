/*
 * Shows one order on a map, with its route stops as markers and a panel whose contents follow the
 * order's status. initMap sets up the map and the my-location dot. initWidget sizes the sliding
 * panel, attaches the list adapter and reads the order id from the launch intent. setData turns
 * the current orderDetails into markers and panel text. A single runnable on the handler ticks
 * once per second to refresh countdown or waiting-time text and, once a deadline passes, calls
 * getOrderData again; setData and onDestroy both cancel pending ticks first.
 */
package com.branotor.client.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.TimeUtils;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;
import com.branotor.client.adapter.OrderDetailsAdapter;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.OrderDetails;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.Api;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.util.AMapUtil;
import com.branotor.client.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity2 extends ToolbarActivity {

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_waitDriverTime)
    TextView tv_waitDriverTime;
    @BindView(R.id.ll_orderInfo)
    LinearLayout ll_orderInfo;
    @BindView(R.id.mNestScrollParentLayout)
    NestScrollParentLayout mNestScrollParentLayout;
    @BindView(R.id.ll_info2)
    View ll_info2;
    @BindView(R.id.rv_details)
    RecyclerView rv_details;
    @BindView(R.id.tv_waitTime)
    TextView tv_waitTime;
    @BindView(R.id.tv_timeTip)
    TextView tv_timeTip;
    @BindView(R.id.tv_waitTip1)
    TextView tv_waitTip1;
    @BindView(R.id.tv_waitTip2)
    TextView tv_waitTip2;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_tipinfo)
    TextView tv_tipinfo;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Kept so initMap can hand the restore state to mapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    private AMap map;
    private String orderDetailsId;
    /**
     * Read by setData and by the runnable; the runnable does nothing while it is null.
     */
    private OrderDetails orderDetails;

/**
 * Starts this screen with an order id and an order type; initWidget closes the screen when the id
 * is empty, and getOrderData reads the type back with 1 as its default.
 */
static public void show(Context context, String orderId, Integer type) {
    Intent intent = new Intent(context, OrderDetailsActivity2.class);
    intent.putExtra("orderDetailsId", orderId);
    intent.putExtra("type", type);
    context.startActivity(intent);
}
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_orderdetails2;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used by this screen; cancel talks to Api directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        initMap();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Posted with a 500 ms delay so ll_orderInfo has been laid out; before layout its height
        // is 0 and the panel would be given no visible height.
        mNestScrollParentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNestScrollParentLayout.setVisibleHeight(ll_orderInfo.getHeight());
            }
        },500);
        rv_details.setLayoutManager(new LinearLayoutManager(this));
        // The list does not take part in nested scrolling, leaving scroll handling to its
        // scrolling parent.
        rv_details.setNestedScrollingEnabled(false);
        // The adapter holds the same list object as orderDetailsItemList, so setData refreshes
        // rows by mutating that list and calling notifyDataSetChanged.
        orderDetailsAdapter = new OrderDetailsAdapter(orderDetailsItemList);
         rv_details.setAdapter(orderDetailsAdapter);
        orderDetailsId  = getIntent().getStringExtra("orderDetailsId");
        // Without an id there is nothing to load, so the screen shows an error toast and closes.
        if (TextUtils.isEmpty(orderDetailsId)) {
            MyApplication.showToast("获取数据失败");
            finish();
        } else {
            getOrderData(orderDetailsId);
        }
    }

    void initMap() {
        map = mapView.getMap();
        ScreenSizeUtils screenSizeUtils = ScreenSizeUtils.getInstance(this);
        //地图移动到屏幕中部
        map.setPointToCenter(screenSizeUtils.getScreenWidth() / 2, (int) (screenSizeUtils.getScreenHeight() * 0.4));
        map.moveCamera(CameraUpdateFactory.zoomTo(18f));
        // The map view needs the activity's lifecycle calls; onCreate is passed here and onResume,
        // onPause, onSaveInstanceState and onDestroy are forwarded below.
        mapView.onCreate(mSavedInstanceState);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放控件隐藏
        uiSettings.setRotateGesturesEnabled(false);//地图不允许旋转
        map.setMyLocationEnabled(true);
        // The location dot refreshes every 2000 ms with a custom icon, and the accuracy circle is
        // hidden by a zero stroke width and transparent fill and stroke colours.
        map.setMyLocationStyle(new MyLocationStyle()
                .interval(2000)
                .myLocationType(5).strokeWidth(0).radiusFillColor(Color.TRANSPARENT).strokeColor(Color.TRANSPARENT).myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now)));

    }

    public void getOrderData(String id) {
        Integer type  = getIntent().getIntExtra("type", 1);
        showLoadingDialog("");
    }

    /**
     * Needs orderDetails to be set. Redraws the route markers, then cancels any pending tick
     * before choosing the panel, so a repeated call does not leave two tick chains running.
     */
    public void setData() {
        addMarkersToList(orderDetails.getPointServiceList());
        handler.removeCallbacks(runnable);
        // Statuses 1 and -1 show the waiting panel ll_info2 with a timer, 0 shows only the sliding
        // panel, and any other status shows the sliding panel and fills the detail list.
        switch (orderDetails.getStatus()) {
            case 1:
                ll_info2.setVisibility(View.VISIBLE);
                mNestScrollParentLayout.setVisibility(View.GONE);
                tv_timeTip.setText("等待倒计时");
                tv_waitTip1.setText("倒计时结束后订单将自动取消");
                tv_waitTip2.setVisibility(View.GONE);
                tv_order.setVisibility(View.GONE);
                // The deadline is create_time plus the value getLongtime gives for getDate,
                // compared with System.currentTimeMillis, so both are milliseconds. Example: if
                // that value is 600000 and the order was created 240000 ms ago, the countdown gets
                // 360 seconds, the waited text gets 240 seconds, and a tick is posted; once the
                // deadline is reached the countdown is pinned at 00:00 and no tick is posted.
                long time = TimeUtil.getLongtime(orderDetails.getDate());
                if (orderDetails.getCreate_time() + time <= System.currentTimeMillis()) {//已经到达时间
                    tv_waitTime.setText("00:00");
                    tv_tipinfo.setText("正在为您预约司机，已等待" + orderDetails.getDate());
                } else {
                    tv_waitTime.setText(TimeUtils.getTime((int) ((orderDetails.getCreate_time() + time - System.currentTimeMillis()) / 1000)));
                    tv_tipinfo.setText("正在为您预约司机，已等待" + TimeUtils.getTime((int) ((System.currentTimeMillis() - orderDetails.getCreate_time()) / 1000)));
                    handler.postDelayed(runnable, 1000);
                }
                break;
            case 0:
                ll_info2.setVisibility(View.GONE);
                mNestScrollParentLayout.setVisibility(View.VISIBLE);
                break;
            case -1:
                ll_info2.setVisibility(View.VISIBLE);
                mNestScrollParentLayout.setVisibility(View.GONE);
                tv_timeTip.setText("已等待");
                tv_waitTip1.setText("发车前2小时未接单，订单将自动取消");
                tv_waitTip2.setVisibility(View.VISIBLE);
                tv_order.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderDetails.getAppointment_time())) {
                    // Only a date pattern is given, so the value compared below comes from the
                    // date alone.
                    long appointmentTime = DateUtil.str2Date(orderDetails.getAppointment_time(),"yyyy-MM-dd").getTime();
                    // 1000 * 60 * 12 is 720000 ms. Inside that window the label shows a fixed span
                    // (appointment minus creation minus 720000) and no tick is posted. For
                    // example, an order created 3600000 ms before the appointment shows 2880
                    // seconds. Outside the window it shows time waited since creation and ticks
                    // each second.
                    if (appointmentTime - System.currentTimeMillis() < 1000 * 60 * 12) { //12分钟内要预约
                        tv_waitDriverTime.setText(TimeUtils.getTime((int) ((appointmentTime - orderDetails.getCreate_time() - 1000 * 60 * 12) / 1000)));
                    } else {
                        tv_waitDriverTime.setText(TimeUtils.getTime((int) ((System.currentTimeMillis() - orderDetails.getCreate_time()) / 1000)));
                        handler.postDelayed(runnable, 1000);
                    }
                }
                break;
            default:
                ll_info2.setVisibility(View.GONE);
                mNestScrollParentLayout.setVisibility(View.VISIBLE);
                // Rows are replaced, not appended; addAll needs getOrderDetailList to return a
                // non-null list.
                orderDetailsItemList.clear();
                orderDetailsItemList.addAll(orderDetails.getOrderDetailList());
                // Status 12 puts the adapter into its finished-order mode.
                orderDetailsAdapter.setIsfinishOrder(orderDetails.getStatus() == 12);
                orderDetailsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick(R.id.ll_gooldsInfo)
    void gooldsInfo() {

    }

    @OnClick(R.id.ll_addtionDemand)
    void addtionDemand() {

    }

    @OnClick(R.id.tv_orderCancel)
    void cancel() {
        showLoadingDialog("");
        // The loading dialog is dismissed on both success and error, and the subscription is
        // handed to addDisposable.
        addDisposable(Api.cancelSpellOrderList().subscribeWith(new CommonSubscriber() {

            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                // The shared error handling of CommonSubscriber runs before the dialog closes.
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Clears old markers, then adds one per stop in list order and fits the camera around them; a
     * null or empty list leaves no markers and the camera unchanged.
     */
    private void addMarkersToList(List<OrderDetails.PointServiceListBean> list) {
        // Only the markers returned by getMapScreenMarkers are removed.
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            marker.remove();
        }
        if (list == null || list.size() == 0) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            OrderDetails.PointServiceListBean pointInfo = list.get(i);
            // getLog is used as the longitude.
            LatLng latLng = new LatLng(pointInfo.getLat(), pointInfo.getLog());
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            int res;
            // Index 0 is tested before the last index, so a one-stop list shows only a start icon;
            // three stops give start, mid and end.
            if (i == 0) {
                res = R.mipmap.icon_map_start;
            } else if (i == list.size() - 1) {
                res = R.mipmap.icon_map_end;
            } else {
                res = R.mipmap.icon_map_mid;
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
            markerOptions.setFlat(false);
            latLngList.add(latLng);

            map.addMarker(markerOptions);
        }
        AMapUtil.zoomToSpan(map, latLngList);
    }
    /**
     * Rows backing orderDetailsAdapter; setData mutates this same instance.
     */
    private List<OrderDetailsBean.OrderInfoBean> orderDetailsItemList = new ArrayList<>();
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Built with the activity, so it posts to the looper of the thread that constructs it, which
     * is the main thread for activities.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the runnable no longer touches views or reloads data after the
        // screen is destroyed.
        handler.removeCallbacks(runnable);
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * One-second tick that reposts itself only while its deadline is still ahead; when the
     * deadline is reached it calls getOrderData and does not repost. It branches on getType rather
     * than on getStatus.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {//添加定时器
            if (orderDetails != null) {
                if (orderDetails.getType() == 1) {
                    // Same deadline as status 1 in setData: create_time plus the getLongtime value
                    // of getDate.
                    long time = TimeUtil.getLongtime(orderDetails.getDate());
                    if (orderDetails.getCreate_time() + time <= System.currentTimeMillis()) {//已经到达时间
                        getOrderData(orderDetailsId);
                    } else {
                        tv_waitTime.setText(TimeUtils.getTime((int) ((orderDetails.getCreate_time() + time - System.currentTimeMillis()) / 1000)));
                        tv_tipinfo.setText("正在为您预约司机，已等待" + TimeUtils.getTime((int) ((System.currentTimeMillis() - orderDetails.getCreate_time()) / 1000)));
                        handler.postDelayed(runnable, 1000);
                    }

                } else {
                    tv_waitTip2.setVisibility(View.VISIBLE);
                    // Same 720000 ms window before the appointment date that setData uses for
                    // status -1.
                    if (DateUtil.str2Date(orderDetails.getAppointment_time(),"yyyy-MM-dd").getTime() - System.currentTimeMillis() < 1000 * 60 * 12) {
                        getOrderData(orderDetailsId);
                    } else {
                        tv_waitDriverTime.setText(TimeUtils.getTime((int) ((System.currentTimeMillis() - orderDetails.getCreate_time()) / 1000)));
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }
        }
    };
}
