/*
 * Shows an order screen with an AMap map at the top and a scrolling timeline of order steps below,
 * plus a label counting seconds since the screen opened. The static launcher puts address points
 * into the intent, and initMap reads them back to place start, middle and end markers. initWidget
 * starts the one-second timer and attaches the list adapter; initData fills the shared list and
 * refreshes that adapter. The map view gets each lifecycle call of the activity forwarded to it,
 * and the timer is stopped on destroy.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.TimeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;
import com.branotor.client.adapter.OrderDetailsAdapter;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.model.OrderDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends ToolbarActivity {
 
    View             ll_info;
    RecyclerView     rv_details;
    NestScrollParentLayout mNestScrollParentLayout;
    TextView         tv_waitTime;
    LinearLayout     ll_orderInfo;
    TextureMapView   mapView;
    private AMap   map;
    private Bundle mSavedInstanceState;
    private List<OrderDetailsBean.OrderInfoBean> orderDetailsItemList = new ArrayList<>();
    private long startTime;
    /**
     * Updates the label with the whole seconds since startTime, then reposts itself, so it ticks
     * once a second until onDestroy removes it. For example, 125400 ms elapsed is cut to 125
     * seconds before it reaches TimeUtils.getTime.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv_waitTime.setText(TimeUtils.getTime((int) ((System.currentTimeMillis() - startTime) / 1000)));
            handler.postDelayed(runnable,1000);
        }
    };
    private OrderDetailsAdapter orderDetailsAdapter;
    private Handler handler=new Handler();

    /**
     * The "markerOptions" key must match the one initMap reads back; a null or empty list just
     * means no markers.
     */
    public static void show(Context context, ArrayList<AdressBean> markerOptionsList) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putParcelableArrayListExtra("markerOptions", markerOptionsList);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initMap runs, because initMap passes this bundle to mapView.onCreate.
        mSavedInstanceState=savedInstanceState;
        // Runs after super.onCreate, so mapView must already be assigned by then, or getMap would
        // throw.
        initMap();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The elapsed-time label counts from this moment, not from any time in the order data.
        startTime = System.currentTimeMillis();
        handler.postDelayed(runnable, 1000);
        // Delayed so that ll_orderInfo has been laid out; read straight away, getHeight would
        // return 0 and the parent layout would get a visible height of zero.
        mNestScrollParentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNestScrollParentLayout.setVisibleHeight(ll_orderInfo.getHeight());
            }
        }, 500);
        rv_details.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from sending nested scroll events, so scrolling is left to the
        // surrounding NestScrollParentLayout.
        rv_details.setNestedScrollingEnabled(false);
        // The adapter keeps the same list object that initData fills later, so initData only needs
        // to notify it; initData relies on this method having created the adapter first.
        orderDetailsAdapter = new OrderDetailsAdapter(orderDetailsItemList);
        rv_details.setAdapter(orderDetailsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills a fixed sample timeline with times relative to now, from 3,200,000 ms (about 53
        // minutes) ago down to 200,000 ms ago, mostly 200,000 ms apart, so entries come out oldest
        // first.
        orderDetailsItemList.add(new OrderDetailsItem(System.currentTimeMillis()-3200000, "下单成功"));
        orderDetailsItemList.add(new OrderDetailsItem(System.currentTimeMillis()-3000000, "司机接单"));
        OrderDetailsItem orderDetailsItem2 = new OrderDetailsItem(System.currentTimeMillis()-2800000, "司机到达");
        // Only the arrival entries and the final entry get a status (1, 2, 3 and 4 in turn), and
        // each arrival also carries a place name for the adapter to show.
        orderDetailsItem2.setStatus(1);
        orderDetailsItem2.setCurrentAdress("南昌之星");
        orderDetailsItemList.add(orderDetailsItem2);
        OrderDetailsItem orderDetailsItem3 = new OrderDetailsItem(System.currentTimeMillis()-2600000, "司机确认状态正常，等待装货。");
        // Entries with pictures get an array of image URLs; the two signing entries carry two
        // pictures each.
        orderDetailsItem3.setPics(new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1558970610&di=022824506ea27276143e35e0d55c7257&imgtype=jpg&er=1&src=http%3A%2F%2Fimg1.makepolo.net%2Fimages%2Fformals%2Fimg%2Fproduct%2F74%2F316%2Fac2aad1cb78e3c66ccd0a219fadf102c.jpg"});
        orderDetailsItemList.add(orderDetailsItem3);
        orderDetailsItemList.add(new OrderDetailsItem(System.currentTimeMillis()-2400000, "司机开始装货服务，正在装货。"));
        OrderDetailsItem orderDetailsItem4 = new OrderDetailsItem(System.currentTimeMillis()-2200000, "装货完成，共装5方，3吨。。");
        orderDetailsItem4.setPics(new String[]{"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3222548459,2383358369&fm=26&gp=0.jpg"});
        orderDetailsItemList.add(orderDetailsItem4);
        OrderDetailsItem orderDetailsItem5 = new OrderDetailsItem(System.currentTimeMillis()-2000000, "司机到达");
        orderDetailsItem5.setStatus(2);
        orderDetailsItem5.setCurrentAdress("西湖万达广场");
        orderDetailsItemList.add(orderDetailsItem5);
        OrderDetailsItem orderDetailsItem6 = new OrderDetailsItem(System.currentTimeMillis()-1800000, "已确认货物完好，等待卸货。");
        orderDetailsItem6.setPics(new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1558970610&di=022824506ea27276143e35e0d55c7257&imgtype=jpg&er=1&src=http%3A%2F%2Fimg1.makepolo.net%2Fimages%2Fformals%2Fimg%2Fproduct%2F74%2F316%2Fac2aad1cb78e3c66ccd0a219fadf102c.jpg"});
        orderDetailsItemList.add(orderDetailsItem6);
        orderDetailsItemList.add(new OrderDetailsItem(System.currentTimeMillis()-1600000, "司机开始卸货服务，正在卸货"));
        OrderDetailsItem orderDetailsItem7 = new OrderDetailsItem(System.currentTimeMillis()-1400000, "装货完成，共装3方，2吨。。");
        orderDetailsItem7.setPics(new String[]{"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3222548459,2383358369&fm=26&gp=0.jpg"});
        orderDetailsItemList.add(orderDetailsItem7);
        OrderDetailsItem orderDetailsItem8 = new OrderDetailsItem(System.currentTimeMillis()-1200000, "签收交单。");
        orderDetailsItem8.setPics(new String[]{"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3222548459,2383358369&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3795548716,3889083975&fm=11&gp=0.jpg"});
        orderDetailsItemList.add(orderDetailsItem8);
        OrderDetailsItem orderDetailsItem9 = new OrderDetailsItem(System.currentTimeMillis()-1000000, "司机到达");
        orderDetailsItem9.setStatus(3);
        orderDetailsItem9.setCurrentAdress("吾悦广场");
        orderDetailsItemList.add(orderDetailsItem9);
        OrderDetailsItem orderDetailsItem10 = new OrderDetailsItem(System.currentTimeMillis()-800000, "已确认货物完好，等待卸货。");
        orderDetailsItem10.setPics(new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1558970610&di=022824506ea27276143e35e0d55c7257&imgtype=jpg&er=1&src=http%3A%2F%2Fimg1.makepolo.net%2Fimages%2Fformals%2Fimg%2Fproduct%2F74%2F316%2Fac2aad1cb78e3c66ccd0a219fadf102c.jpg"});
        orderDetailsItemList.add(orderDetailsItem10);
        orderDetailsItemList.add(new OrderDetailsItem(System.currentTimeMillis()-700000, "司机开始卸货服务，正在卸货"));
        OrderDetailsItem orderDetailsItem11 = new OrderDetailsItem(System.currentTimeMillis()-600000, "装货完成，共装2方，1吨。。");
        orderDetailsItem11.setPics(new String[]{"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3222548459,2383358369&fm=26&gp=0.jpg"});
        orderDetailsItemList.add(orderDetailsItem11);
        OrderDetailsItem orderDetailsItem12 = new OrderDetailsItem(System.currentTimeMillis()-400000, "签收交单。");
        orderDetailsItem12.setPics(new String[]{"https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3222548459,2383358369&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3795548716,3889083975&fm=11&gp=0.jpg"});
        orderDetailsItemList.add(orderDetailsItem12);
        OrderDetailsItem orderDetailsItem13 = new OrderDetailsItem(System.currentTimeMillis()-200000, "订单完成。。");
        orderDetailsItem13.setStatus(4);
        orderDetailsItemList.add(orderDetailsItem13);
        // One full refresh after every entry is added, instead of a notice per insert.
        orderDetailsAdapter.notifyDataSetChanged();
    }

    void initMap() {
        map = mapView.getMap();
        ScreenSizeUtils screenSizeUtils = ScreenSizeUtils.getInstance(this);
        // Moves the map's centre point to half the screen width and 40% of the screen height, e.g.
        // (540, 768) on a 1080x1920 screen, so centred points sit above the middle of the screen.
        map.setPointToCenter(screenSizeUtils.getScreenWidth() / 2, (int) (screenSizeUtils.getScreenHeight() * 0.4));
        //放大级别
        map.moveCamera(CameraUpdateFactory.zoomTo(18) );
        //重新绘制加载地图
        mapView.onCreate(mSavedInstanceState);
        // Hides the zoom buttons and turns off rotate gestures; pinch zoom and panning are left as
        // they are.
        UiSettings uiSettings= map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        map.setMyLocationEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location point refreshes every 2000 ms; a zero stroke and transparent colours hide
        // the accuracy circle, so only the custom icon shows.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now));
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        // Reads the points that show() put in; each one becomes a marker, in list order.
        ArrayList<AdressBean> adressBeanList = getIntent().getParcelableArrayListExtra("markerOptions");
        if (adressBeanList != null && adressBeanList.size() > 0) {
            for (AdressBean adressBean : adressBeanList) {
                addMarkersToList(adressBean);
            }
        }
    }

    /**
     * Chooses the icon from the tag: "start" and "end" get their own icons, and any other tag
     * keeps the middle icon. A null tag would throw NullPointerException from the string switch.
     */
    private void addMarkersToList(AdressBean adressBean) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(adressBean.getLatitude(), adressBean.getLongitude()));
        markerOptions.draggable(false);
        int res = R.mipmap.icon_map_mid;
        switch (adressBean.getTag()) {
            case "start":
                res = R.mipmap.icon_map_start;
                // Only the camera centre moves and the zoom of 18 is kept; with several "start"
                // points the last one wins.
                map.moveCamera(CameraUpdateFactory.newLatLng(markerOptions.getPosition()));
                break;
            case "end":
                res = R.mipmap.icon_map_end;
                break;
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
        // A flat marker lies on the map surface and turns with it rather than always facing the
        // screen.
        markerOptions.setFlat(true);
        map.addMarker(markerOptions);
    }

    void addtionDemand() {

    }

    void gooldsInfo() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable keeps reposting itself after the screen is gone, holding on to
        // the activity.
        handler.removeCallbacks(runnable);
        // The map view needs these lifecycle calls forwarded: onCreate in initMap, then resume,
        // pause, save and destroy here.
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
        // Saves the map view's state into the same bundle that reaches mapView.onCreate through
        // mSavedInstanceState when the activity is recreated.
        mapView.onSaveInstanceState(outState);
    }
}
