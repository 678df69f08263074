/*
 * Shows a route on a map and collects the details for a combined order before passing the route
 * on. show passes the route points as a parcelable list extra. initMap draws one marker per point
 * and centres on the start, while initWidget fills fixed amounts and builds a date-time picker
 * whose choice is written to tv_gooldsInfo. A vehicle choice comes back from GoodsInfoActivity
 * under request code 1020 into goodesInfo, and getOrder forwards the same point list to
 * WaitDriverActivity.
 */
package com.branotor.client.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.GoodesInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CombinOrderActivity extends ToolbarActivity {
    TextureMapView mapView;
    TextView tv_cupon;
    View ll_info;
    private CommonPopupWindow commonPopupWindow;
    private AMap map;
    private Bundle mSavedInstanceState;
    TextView tv_gooldsInfo;
    TextView tv_selectCarType;
    TextView tv_addtionDemand;
    private GoodesInfo goodesInfo;
    private TimePickerView pvTime;
    TextView tv_estimate;
    TextView tv_carpoolmoney;

    public static void show(Context context, ArrayList<AdressBean> markerOptions) {
        Intent intent = new Intent(context, CombinOrderActivity.class);
        intent.putParcelableArrayListExtra("markerOptions", markerOptions);
        context.startActivity(intent);
    }

    /**
     * mSavedInstanceState is stored before initMap because initMap hands it to mapView.onCreate.
     * initMap dereferences mapView, so the view must be assigned by the time super.onCreate
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        initMap();
        initPopupWindow();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_cupon.setText("5");
        tv_estimate.setText("80.24");
        tv_carpoolmoney.setText("40");
        // Returning true consumes every touch on the info panel, so touches there are not passed
        // on to views beneath it.
        ll_info.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        Calendar today = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The picker range runs from now to December 31 of next year. If the current year is Y,
        // endDate first becomes Y+1 and is then moved to the last day of that year, keeping the
        // current time of day.
        endDate.set(Calendar.YEAR, today.get(Calendar.YEAR) + 1);

        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        // pvTime is only created here, so goodsInfo depends on initWidget having run. The type
        // flags show year, month, day, hour and minute but not seconds, matching the minute-level
        // format written to tv_gooldsInfo.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_gooldsInfo.setText(DateUtil.date2Str(date, "yyyy.MM.dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(today)// 如果不设置的话，默认是系统时间
                .setRangDate(today, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * On a 1080 by 1920 screen, setPointToCenter puts the map centre at pixel (540, 768), so a
     * later camera move to the start point lands 40% down the screen. newLatLng changes only the
     * target, so zoom 18 is kept.
     */
    void initMap() {
        map = mapView.getMap();
        ScreenSizeUtils sizeUtils= ScreenSizeUtils.getInstance(this);
        /**把地图中心点显示在屏幕的40%处*/
        map.setPointToCenter(sizeUtils.getScreenWidth()/2,(int)(sizeUtils.getScreenHeight()*0.40));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        mapView.onCreate(mSavedInstanceState);
        //设置缩放
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放控件隐藏
        uiSettings.setRotateGesturesEnabled(false);//禁用手势旋转

        map.setMyLocationEnabled(true);
        // The location marker uses the app's own icon with a transparent accuracy circle,
        // refreshing every 2000 ms.
        map.setMyLocationStyle(new MyLocationStyle().interval(2000).myLocationType(5).strokeWidth(0).radiusFillColor(Color.TRANSPARENT).strokeColor(Color.TRANSPARENT).myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now)));
        ArrayList<AdressBean> markerOptions = getIntent().getParcelableArrayListExtra("markerOptions");
        // A missing or empty list leaves the map with only the location marker. Markers are added
        // in list order.
        if (markerOptions != null && markerOptions.size() > 0) {
            for (AdressBean options : markerOptions) {
                addMarkersToList(options);
            }
        }

    }

    /**
     * The popup is built once in onCreate and reused by addtionDemand. Its submit and close
     * buttons both only dismiss it and read nothing from its contents.
     */
    void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_addtiondemand, null);
        commonPopupWindow = new CommonPopupWindow.Builder(this).setAnimationStyle(R.style.anim_menu_choeseDate).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setBackGroundLevel(0.6f).setView(view).create();
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });
    }

    private void addMarkersToList(AdressBean adress) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(adress.getLatitude(), adress.getLongitude()));
        markerOptions.draggable(false);
        int resource;
        // Switching on a String throws NullPointerException when the tag is null. Only "start"
        // moves the camera, so with several start entries the camera ends on the last one. Any tag
        // other than "start" or "end" gets the middle-point icon.
        switch (adress.getTag()) {
            case "start":
                resource = R.mipmap.icon_map_start;
                map.moveCamera(CameraUpdateFactory.newLatLng(markerOptions.getPosition()));
                break;
            case "end":
                resource = R.mipmap.icon_map_end;
                break;
            default:
                resource = R.mipmap.icon_map_mid;
                break;
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),resource)));
        markerOptions.setFlat(true);
        map.addMarker(markerOptions);
    }

    void goodsInfo() {
        pvTime.show();
    }

    /**
     * Passes the current goodesInfo, which is null until a first choice returns through
     * onActivityResult under the same code 1020.
     */
    void selectCarType() {
        GoodsInfoActivity.show(this, 1020, goodesInfo, false);
    }

    void addtionDemand() {
        commonPopupWindow.showAtLocation(tv_addtionDemand, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Re-reads the point list from this activity's intent, so the next screen gets the same list
     * this one was started with.
     */
    void getOrder() {
        WaitDriverActivity.show(this, getIntent().getParcelableArrayListExtra("markerOptions"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful 1020 result replaces goodesInfo. A cancel keeps the previous choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1020) {
                //选择车型
                goodesInfo = data.getParcelableExtra("goodsInfo");
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_combin_order;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * TextureMapView needs each of these lifecycle calls forwarded so its map rendering pauses,
     * resumes, saves and is released together with the activity.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
