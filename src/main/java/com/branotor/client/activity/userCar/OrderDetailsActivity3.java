/*
 * Shows one transport order: a map of its route points, the driver, a status-dependent panel and
 * action buttons, and the goods summary. The order id comes in as an Intent extra and is fetched
 * through TkApi.getOrderDetails. Each response is stored in orderDetails and then rendered, in
 * order, by addMarkersToList, setDriverData, setData and setGoodsInfo. The order is fetched again
 * on resume, after cancel, rating or payment, and when a local broadcast names the same order.
 * While the order waits for a driver, a Handler ticks once a second to update the elapsed waiting
 * time.
 */
package com.branotor.client.activity.userCar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.TimeUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.adapter.OrderDetailsAdapter;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.dialog.OredrEvaluationAdialog;
import com.branotor.client.model.GoodesInfo;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.AMapUtil;
import com.branotor.client.util.ShowPicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsActivity3 extends ToolbarActivity {

    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.ll_pics)
    LinearLayout ll_pics;
    @BindView(R.id.ll_orderInfo)
    LinearLayout ll_orderInfo;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_carno)
    TextView tv_carno;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.oredr_evaluation)
    TextView oredrEvaluation;
    @BindView(R.id.tv_lastdesc)
    TextView tv_lastdesc;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;
    @BindView(R.id.tv_waitTime)
    TextView tv_waitTime;
    @BindView(R.id.tv_waitTip1)
    TextView tv_waitTip1;
    @BindView(R.id.tv_waitTip2)
    TextView tv_waitTip2;
    @BindView(R.id.tv_tipinfo)
    TextView tv_tipinfo;
    @BindView(R.id.tv_timeTip)
    TextView tv_timeTip;
    /**
     * Waiting panel, used for statuses -1, 1 and -10000; setData always shows exactly one of this
     * view and mNestScrollParentLayout.
     */
    @BindView(R.id.ll_info2)
    View ll_info2;
    @BindView(R.id.col_driver)
    TextView colDriver;
    @BindView(R.id.col_driver2)
    TextView colDriver2;
    @BindView(R.id.tv_addtionDemand)
    TextView tv_addtionDemand;
    @BindView(R.id.order)
    TextView tv_order;
    @BindView(R.id.rv_details)
    RecyclerView rv_details;
    @BindView(R.id.mScrollView)
    NestScrollParentLayout mNestScrollParentLayout;
    @BindView(R.id.tv_gooldsInfo)
    TextView tv_gooldsInfo;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * Map taken from mapView in initMap; addMarkersToList also uses it, so initMap must run before
     * any data arrives.
     */
    private AMap map;
    /**
     * Kept so initMap can pass the saved state to mapView.onCreate; onCreate stores it before
     * calling initMap.
     */
    private Bundle mSavedInstanceState;
    /**
     * The same list instance is given to OrderDetailsAdapter, so setData refills it in place and
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<OrderDetailsBean.OrderInfoBean> orderDetailsItemList = new ArrayList<>();
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Built the first time the rating button is tapped and reused after that.
     */
    private OredrEvaluationAdialog oredrEvaluationAdialog; //评价对话框
    /**
     * -1 means no id came with the Intent; initWidget then finishes the activity, and onResume
     * skips fetching.
     */
    private long orderDetailsId = -1;
    /**
     * Latest server response, replaced on every successful fetch; null until the first one
     * arrives, which the ticking runnable checks.
     */
    private OrderDetailsBean orderDetails;
    private long countDownTime;
    /**
     * Cleared by initWidget once the first request is sent; from then on onResume fetches again.
     */
    private boolean isfristGetData = true;
    /**
     * Start-time value in milliseconds, read in initWidget with 0 as the default; setData uses it
     * only for status -10000.
     */
    private long appointment_time;

    /**
     * Puts the id, type, countdown and appointment_time into the Intent that initWidget reads
     * back.
     */
    public static void show(Context context, long orderDetailsId, Integer type, long countDownTime, ArrayList<OrderDetailsBean.PointServicesBean> pointServicesBeanList, long appointment_time) {
        Intent intent = new Intent(context, OrderDetailsActivity3.class);
        intent.putExtra("orderDetailsId", orderDetailsId);
        intent.putExtra("type", type);
        intent.putExtra("countDownTime", countDownTime);

        intent.putExtra("appointment_time", appointment_time);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initMap because initMap passes it to mapView.onCreate.
        mSavedInstanceState = savedInstanceState;
        initMap();

        // Registered here and unregistered in onDestroy, so order-update broadcasts are heard for
        // the whole life of the activity.
        registerMessageReceiver();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_orderdetails3;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        appointment_time = getIntent().getLongExtra("appointment_time", 0);

        // getHeight returns 0 until layout has run, so the visible height is read after a 500 ms
        // delay, once ll_orderInfo has probably been measured.
        mNestScrollParentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                mNestScrollParentLayout.setVisibleHeight(ll_orderInfo.getHeight());
            }
        }, 500);

        rv_details.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls along with the enclosing
        // NestScrollParentLayout and not by itself.
        rv_details.setNestedScrollingEnabled(false);
        orderDetailsAdapter = new OrderDetailsAdapter(orderDetailsItemList);
        rv_details.setAdapter(orderDetailsAdapter);
        orderDetailsId = getIntent().getLongExtra("orderDetailsId", -1);
        countDownTime = getIntent().getLongExtra("countDownTime", 600);
        // A missing id has no valid order to load, so the activity shows a toast and closes.
        if (orderDetailsId == -1) {
            MyApplication.showToast("获取数据失败");
            finish();
        } else {
            // The loading dialog is dismissed in getOrderData's success or error callback.
            showLoadingDialog("");
            getOrderData(orderDetailsId);
            isfristGetData = false;
        }

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化地图
     */
    void initMap() {
        map = mapView.getMap();

        ScreenSizeUtils screenSizeUtils = ScreenSizeUtils.getInstance(this);
        // Moves the map's centre point to half the screen width and 40% of the screen height, e.g.
        // (540, 768) on a 1080x1920 screen, so the focus sits above the bottom panel.
        map.setPointToCenter(screenSizeUtils.getScreenWidth() / 2, (int) (screenSizeUtils.getScreenHeight() * 0.4));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        // The map view must be given the activity's lifecycle; onResume, onPause,
        // onSaveInstanceState and onDestroy pass on the other calls.
        mapView.onCreate(mSavedInstanceState);
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);//旋转角度
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
                .myLocationType(5)
                .strokeWidth(0)// 设置圆形的边框粗细
                .radiusFillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now));
        map.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Every refresh goes through here; the subscription is added with addDisposable, and each
     * callback dismisses the loading dialog.
     */
    public void getOrderData(long orderDetailsId) {
        addDisposable(TkApi.getOrderDetails(orderDetailsId).subscribeWith(new CommonSubscriber<OrderDetailsBean>() {
            @Override
            public void onSuccess(Result<OrderDetailsBean> orderDetailsBeanResult) {
                orderDetails = orderDetailsBeanResult.getData();
                dismissLoadingDialog();
                // The renderers below all read orderDetails without null checks, so an empty
                // payload stops here after a toast.
                if (orderDetails == null) {
                    MyApplication.showToast("数据有误");
                    return;
                }
                // Markers come first, then driver and buttons, then the status panel, then goods;
                // all of them read the same orderDetails snapshot.
                addMarkersToList(orderDetails.getPointServicesList());
                setDriverData();//设置司机信息
                setData();
                setGoodsInfo();

                OrderDetailsBean.ServiceInfoBean serviceInfo = orderDetails.getServiceInfo();
                if (serviceInfo != null) {
                    tv_addtionDemand.setText(serviceInfo.getDesc());
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                super.onError(code, message);
            }
        }));
    }

    public void setData() {
        // Each refresh cancels the pending tick first, so repeated fetches never run two
        // one-second timers at once.
        handler.removeCallbacks(runnable);
        switch (orderDetails.getStatus()) {

            case -1:
            case 1:
                ll_info2.setVisibility(View.VISIBLE);
                mNestScrollParentLayout.setVisibility(View.GONE);

                tv_timeTip.setText("已等待");

                tv_waitTip1.setText("倒计时结束后订单将自动取消");
                tv_waitTip1.setVisibility(View.GONE);
                tv_waitTip2.setVisibility(View.GONE);

                Log.e("setData: ", System.currentTimeMillis() / 1000 + "  " + orderDetails.getCreate_time());

                // create_time is taken as seconds, since it is subtracted from the current time in
                // seconds; an order created 125 s ago shows TimeUtils.getTime(125).
                tv_waitTime.setText(TimeUtils.getTime((int) (System.currentTimeMillis() / 1000 - orderDetails.getCreate_time())));

                tv_tipinfo.setText("正在为您预约司机，" + "已等待" + TimeUtils.getTime((int) (System.currentTimeMillis() / 1000 - orderDetails.getCreate_time())));
                // Starts the tick; the runnable then posts itself again every second.
                handler.postDelayed(runnable, 1000);
                break;
            // Status 0 shows the details layout but, unlike the default case, leaves the progress
            // list as it was.
            case 0:
                ll_info2.setVisibility(View.GONE);
                mNestScrollParentLayout.setVisibility(View.VISIBLE);
                break;
            case -10000:

                ll_info2.setVisibility(View.VISIBLE);
                mNestScrollParentLayout.setVisibility(View.GONE);

                tv_timeTip.setText("已等待");
                tv_waitTip1.setText("发车前2小时未接单，订单将自动取消");
                tv_waitTip2.setVisibility(View.VISIBLE);

                // With the default appointment_time of 0 no timer starts, so the waiting time
                // shown stays blank or stale.
                if (appointment_time != 0) {

                    long startLocation_time_long = appointment_time;
                    // The check uses a moment 24 h (86,400,000 ms) after appointment_time.
                    startLocation_time_long += 24 * 60 * 60 * 1000;

                    // If less than 12 minutes (720,000 ms) remain before that moment, for example
                    // 600,000 ms, the tick is not started; otherwise the elapsed time updates
                    // every second.
                    if (startLocation_time_long - System.currentTimeMillis() < 12 * 60 * 1000) { //发车时间减12分钟
                        int second = (int) ((startLocation_time_long - 12 * 60 * 1000) / 1000 - orderDetails.getCreate_time());
                        Log.e("setData: ", "second " + second + "  " + TimeUtils.getTime(second));

                        break;
                    }
                    handler.postDelayed(runnable, 1000);
                }
                break;
            // Any other status lists the order's progress entries; null orderInfo gives an empty
            // list rather than an error.
            default:
                ll_info2.setVisibility(View.GONE);
                mNestScrollParentLayout.setVisibility(View.VISIBLE);
                orderDetailsItemList.clear();
                if (orderDetails.getOrderInfo() != null) {
                    orderDetailsItemList.addAll(orderDetails.getOrderInfo());
                }
                // Only status 12 switches the adapter into its finished-order display.
                boolean isfinishOrder = orderDetails.getStatus() == 12;
                orderDetailsAdapter.setIsfinishOrder(isfinishOrder);
                orderDetailsAdapter.notifyDataSetChanged();
                break;
        }
    }

    //更新商品信息布局
    public void setGoodsInfo() {
        OrderDetailsBean.GoodsInfoBean goodsInfo = orderDetails.getGoodsInfo();
        // Without goods info every field counts as zero, so the text is left empty, as gooldsInfo
        // then opens an empty GoodesInfo.
        if (goodsInfo == null) {
            goodsInfo = new OrderDetailsBean.GoodsInfoBean();
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each field is added only when it is non-zero: volume followed by 方 and a comma, load
        // followed by 吨 and a comma, then length, width and height joined by "*", with "m" after
        // the height.
        if (goodsInfo.getVolume() != 0) {
            stringBuilder.append(goodsInfo.getVolume());
            stringBuilder.append("方,");
        }
        if (goodsInfo.getLoad() != 0) {
            stringBuilder.append(goodsInfo.getLoad()).append("吨,");
        }
        if (goodsInfo.getLongX() != 0) {
            stringBuilder.append(goodsInfo.getLongX()).append("*");
        }
        if (goodsInfo.getWide() != 0) {
            stringBuilder.append(goodsInfo.getWide()).append("*");
        }
        if (goodsInfo.getHigh() != 0) {
            stringBuilder.append(goodsInfo.getHigh()).append("m");
        }
        // Only one trailing separator is removed; e.g. a length and width with no height first
        // give "L*W*", and this step trims it to "L*W". Volume alone loses its final comma.
        if (stringBuilder.length() > 0) {
            char c = stringBuilder.charAt(stringBuilder.length() - 1);
            if (c == '*' || c == ',') {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        tv_gooldsInfo.setText(stringBuilder.toString());
    }

    //获取司机信息
    public void setDriverData() {
        OrderDetailsBean.DriverInfoBean driverData = orderDetails.getDriverInfo();
        // Without driver info the name, car and rating views keep what they showed before, but the
        // buttons below are still updated.
        if (driverData != null) {
            tv_name.setText(driverData.getName());
            tv_carno.setText(driverData.getCarNo());
            tv_type.setText(driverData.getCarInfo());
            ratingBar.setStar((float) driverData.getScore());

            // Exactly one of the two favourite views is shown, matching the flag; colDriver shows
            // the same toggle after a successful change.
            if (driverData.isIsCol()) {
                colDriver2.setVisibility(View.VISIBLE);
                colDriver.setVisibility(View.GONE);
            } else {
                colDriver2.setVisibility(View.GONE);
                colDriver.setVisibility(View.VISIBLE);
            }
        }
        //订单状态
        int status = orderDetails.getStatus();
        // Button rules by status: 0, -3, -2, -1, 1 and 13 hide all three; 11 shows pay; 12 shows
        // rate; any other value shows cancel.
        if (status == 0
                || status == -3
                || status == -2
                || status == -1
                || status == 1
                || status == 13
        ) {
            oredrEvaluation.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.GONE);
            toPay.setVisibility(View.GONE);
        } else if (status == 11) {
            oredrEvaluation.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.GONE);
            toPay.setVisibility(View.VISIBLE);
        } else if (status == 12) {
            oredrEvaluation.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            toPay.setVisibility(View.GONE);
        } else {
            oredrEvaluation.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.VISIBLE);
            toPay.setVisibility(View.GONE);
        }

        List<OrderDetailsBean.OrderInfoBean> orderInfo = orderDetails.getOrderInfo();
        if (orderInfo != null && orderInfo.size() > 0) {
            // The last entry of orderInfo is the one shown in the summary line: its note is
            // rendered as HTML, and up to three of its pictures are shown.
            OrderDetailsBean.OrderInfoBean orderInfoBean = orderInfo.get(orderInfo.size() - 1);
            tv_lastdesc.setText(Html.fromHtml(orderInfoBean.getNote()));

            List<String> picture = orderInfoBean.getPicture();
            if (picture != null && picture.size() > 0) {
                ll_pics.setVisibility(View.VISIBLE);
                iv_pic1.setVisibility(View.VISIBLE);
                ShowPicUtil.show(iv_pic1, picture.get(0));
                if (picture.size() > 1) {
                    iv_pic2.setVisibility(View.VISIBLE);
                    ShowPicUtil.show(iv_pic2, picture.get(1));
                    if (picture.size() > 2) {
                        iv_pic3.setVisibility(View.VISIBLE);
                        ShowPicUtil.show(iv_pic3, picture.get(2));
                    } else {
                        // Unused picture slots are set INVISIBLE rather than GONE, so the filled
                        // slots keep their positions in the row.
                        iv_pic3.setVisibility(View.INVISIBLE);
                    }

                } else {
                    iv_pic2.setVisibility(View.INVISIBLE);
                    iv_pic3.setVisibility(View.INVISIBLE);
                }
            } else {
                ll_pics.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品详情
     */
    @OnClick(R.id.tv_gooldsInfo)
    void gooldsInfo() {
        // With no order or no goods data loaded, an empty GoodesInfo is passed on instead of
        // nothing.
        GoodesInfo goodesInfo = new GoodesInfo();
        if (orderDetails != null && orderDetails.getGoodsInfo() != null) {
            OrderDetailsBean.GoodsInfoBean goodsInfoBean = orderDetails.getGoodsInfo();
            goodesInfo.setHigh(goodsInfoBean.getHigh());
            goodesInfo.setWide(goodsInfoBean.getWide());
            goodesInfo.setLongs(goodsInfoBean.getLongX());
            goodesInfo.setPartyNumber(goodsInfoBean.getVolume());
            goodesInfo.setTonsNumber(goodsInfoBean.getLoad());
            goodesInfo.setNote(goodsInfoBean.getNote());
        }

        GoodsInfoActivity.show(this, goodesInfo);
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.call_driver)
    void callDriver() {
        OrderDetailsBean.DriverInfoBean driverData = orderDetails.getDriverInfo();
        if (driverData == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the call is not placed, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + driverData.getPhone());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 收藏
     */
    @OnClick(R.id.col_driver)
    void colDriver() {
        OrderDetailsBean.DriverInfoBean driverData = orderDetails.getDriverInfo();

        if (driverData == null) {
            return;
        }
        // Asks the server for the opposite of the current favourite flag; the local flag and views
        // change only after the server reports success.
        addDisposable(TkApi.colDriver(driverData.getDriverId(), !driverData.isIsCol()).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {

                // The bean is updated in place so that later renders, and the next tap, see the
                // new state without fetching again.
                driverData.setIsCol(!driverData.isIsCol());
                orderDetails.setDriverInfo(driverData);
                if (driverData.isIsCol()) {
                    colDriver2.setVisibility(View.VISIBLE);
                    colDriver.setVisibility(View.GONE);
                } else {
                    colDriver2.setVisibility(View.GONE);
                    colDriver.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * 订单评价
     */
    @OnClick(R.id.oredr_evaluation)
    void oredrEvaluation() {
        if (oredrEvaluationAdialog == null) {
            oredrEvaluationAdialog = new OredrEvaluationAdialog(this);
            // Listener for the dialog's commit action: the order id and star count are sent as
            // strings.
            oredrEvaluationAdialog.setOnClickListener(new OredrEvaluationAdialog.OnClickListener() {
                @Override
                public void onCommitClick(String content, String pic, float numStar) {
                    //提交评价
                    oredrEvaluation(orderDetailsId + "", numStar + "", content);
                }
            });
        }
        // tv_name is passed to the dialog's show method.
        oredrEvaluationAdialog.show(tv_name);
    }

    /**
     * 附加要求
     */
    @OnClick(R.id.addtion_demand)
    void addtionDemand() {

    }

    /**
     * 支付订单
     */
    @OnClick(R.id.to_pay)
    void payOrder() {
        // 101 is the request code checked in onActivityResult, where a successful payment reloads
        // the order.
        BillingDetailsActivity.show(this, orderDetailsId + "", 101);
    }

    /**
     * 取消订单
     */
    @OnClick(R.id.cancel_order)
    void cancelOrder() {
        cancel();
    }

    /**
     * 主页
     */
    @OnClick(R.id.order)
    void tv_order() {
        // Opens the main screen and closes this one, so Back does not return to the order.
        MainActivity.showFormLogin(this);
        finish();
    }

    /**
     * 取消订单
     */
    void cancel() {
        showLoadingDialog("");
        // On success, getOrderData reloads the order and its callbacks close the loading dialog;
        // on error it is closed here directly.
        addDisposable(TkApi.cancleOrder(orderDetails.getOrderId() + "")
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        getOrderData(orderDetailsId);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * @param id      订单id
     * @param score   评分
     * @param content 评价内容
     */
    void oredrEvaluation(String id, String score, String content) {
        showLoadingDialog("");
        addDisposable(TkApi.oredrEvaluation(id, score, content)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        // The dialog is closed only on success, so after an error the user can
                        // submit from it again.
                        getOrderData(orderDetailsId);
                        oredrEvaluationAdialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissLoadingDialog();
                    }
                }));
    }

    private void addMarkersToList(List<OrderDetailsBean.PointServicesBean> pointServicesBeanList) {

        // All markers on screen are removed first, so a refresh redraws the route instead of
        // adding duplicate markers.
        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            marker.remove();
        }
        // With no points, the old markers are cleared and the camera does not move.
        if (pointServicesBeanList == null || pointServicesBeanList.size() == 0)
            return;
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < pointServicesBeanList.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();

            OrderDetailsBean.PointServicesBean bean = pointServicesBeanList.get(i);

            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            int resourse = R.mipmap.icon_map_mid;
            // The first point gets the start icon and the last gets the end icon; a single point
            // gets the start icon because index 0 is tested first.
            if (i == 0) {
                resourse = R.mipmap.icon_map_start;
            } else if (i == pointServicesBeanList.size() - 1) {
                resourse = R.mipmap.icon_map_end;
            }
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), resourse));
            markerOptions.icon(icon);
            markerOptions.setFlat(false);
            latLngList.add(latLng);

            map.addMarker(markerOptions);
        }
        // Fits the camera to every point of the route.
        AMapUtil.zoomToSpan2(map, latLngList);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Until the first response has arrived, the tick does not post itself again, which
            // stops the loop.
            if (orderDetails != null) {
                tv_waitTime.setText(TimeUtils.getTime((int) (System.currentTimeMillis() / 1000 - orderDetails.getCreate_time())));
                tv_tipinfo.setText("正在为您预约司机");
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Created when the activity is constructed on the main thread, so the runnable's view updates
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The first visit is already fetched from initWidget; returning from another screen
        // fetches again to pick up status changes.
        if (orderDetailsId != -1 && !isfristGetData)
            getOrderData(orderDetailsId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the tick and the receiver here keeps them from touching views after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        mapView.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 101 is the code payOrder uses, so only a successful payment triggers a reload.
            if (requestCode == 101) {
                getOrderData(orderDetailsId);
            }
        }
    }

    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter listens for a single action; only the order-id check in MessageReceiver
        // decides whether to reload.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String orderId = intent.getStringExtra("orderId");
            // The id arrives as a string and is compared with the numeric id in decimal form, e.g.
            // 42 matches "42"; a missing or empty id is ignored.
            if (!TextUtils.isEmpty(orderId) && orderId.equals(orderDetailsId + "")) {
                getOrderData(orderDetailsId);
            }
        }
    }
}
