/*
 * Shows the route points from the intent on a map while counting the seconds the user has waited.
 * After 10 seconds it opens OrderDetailsActivity with the same points and closes itself. A
 * Runnable posted on a Handler ticks about once a second and reschedules itself each time.
 * onDestroy removes it, so no tick runs after the screen is gone. The map view receives the
 * activity's lifecycle calls.
 */
package com.branotor.client.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.branotor.client.R;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.model.AdressBean;

import java.util.ArrayList;

public class WaitDriverActivity extends BaseActivity {
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.tv_waitTime)
    TextView tv_waitTime;
    private AMap map;
    private Bundle mSavedInstanceState;
    /**
     * Start time set in initWidget. Each tick measures elapsed time from here rather than counting
     * ticks, so drift in the 1000 ms delays does not skew the displayed time.
     */
    private long startTime;


    /**
     * Elapsed seconds are truncated, so 9.8 s shows as 9. Once t reaches 10, the runnable stops
     * rescheduling and passes the intent's marker list on.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int t = (int) ((System.currentTimeMillis() - startTime) / 1000);
            tv_waitTime.setText(TimeUtils.getTime(t));
            if (t >= 10){
                OrderDetailsActivity.show(WaitDriverActivity.this,getIntent().getParcelableArrayListExtra("markerOptions"));
                finish();
            }else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Declared after runnable but read only inside run(), which cannot execute before construction
     * finishes, so it is set by then.
     */
    private Handler handler = new Handler();

    public static void show(Context context, ArrayList<AdressBean> markerOptions) {
        Intent intent = new Intent(context, WaitDriverActivity.class);
        intent.putParcelableArrayListExtra("markerOptions", markerOptions);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wait_driver;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        // initMap reads the markers straight from the intent, so here it does not depend on
        // initWidget having run; mapView must already be bound.
        initMap();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Consuming every touch keeps events on the info panel from reaching the views behind it.
        ll_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        startTime = System.currentTimeMillis();
        // The first tick arrives one second later and shows 1.
        handler.postDelayed(runnable, 1000);
    }

    void initMap() {
        map = mapView.getMap();
        ScreenSizeUtils instance = ScreenSizeUtils.getInstance(this);
        // Centers the map at half the width and 40% of the height, e.g. (540, 768) on a 1080x1920
        // screen.
        map.setPointToCenter(instance.getScreenWidth() / 2, (int) (instance.getScreenHeight() * 0.4));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        mapView.onCreate(mSavedInstanceState);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        map.setMyLocationEnabled(true);
        map.setMyLocationStyle(new MyLocationStyle()
                .interval(2000)
                .myLocationType(5)
                .strokeWidth(0)
                .radiusFillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now)));

        ArrayList<AdressBean> pointList = getIntent().getParcelableArrayListExtra("markerOptions");
        if (pointList != null && pointList.size() > 0) {
            for (AdressBean m : pointList) {
                addMarkersToList(m);
            }
        }

    }

    /**
     * Leaving early leads to onDestroy, which removes the pending tick, so OrderDetailsActivity is
     * not opened.
     */
    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }

    /**
     * "start" picks the start icon and moves the camera onto the point, "end" picks the end icon,
     * and any other tag gets the middle icon; a null tag throws NullPointerException in the
     * switch.
     */
    private void addMarkersToList(AdressBean b) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(b.getLatitude(), b.getLongitude()));
        markerOption.draggable(false);
        int rid = R.mipmap.icon_map_mid;
        switch (b.getTag()) {
            case "start":
                rid = R.mipmap.icon_map_start;
                map.moveCamera(CameraUpdateFactory.newLatLng(markerOption.getPosition()));
                break;
            case "end":
                rid = R.mipmap.icon_map_end;
                break;
        }
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), rid)));
        markerOption.setFlat(true);
        map.addMarker(markerOption);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the countdown; any tick still pending would otherwise run
        // after destroy.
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
}
