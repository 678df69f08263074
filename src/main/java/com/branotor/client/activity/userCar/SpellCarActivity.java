/*
 * Shows a list of addresses as markers on an AMap map, lets the user choose a date and time slot
 * fetched from the server, and places the order. The address list and area name arrive as intent
 * extras from show and are read in initWidget. initMap draws them and confimOrder sends them.
 * getTimeList fills three index-aligned lists and openPickTime shows them in a two-level picker.
 * Its selection sets bookTime and timeZoneId, which confimOrder requires before it calls
 * TkApi.placeAnOrder. The map view's lifecycle is forwarded from the activity's own callbacks.
 */
package com.branotor.client.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.ScreenSizeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.ReservationTimeBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class SpellCarActivity extends ToolbarActivity {
    TextView tv_appointTime;
    private String bookTime;//预约日期
    private String timeZoneId;//预约时间段id

    TextureMapView mapView;
    View ll_info;
    private AMap map;

    CheckBox cb_need_invoice;
    private Bundle mSavedInstanceState;
    private OptionsPickerView opTime;//展示预约时间
    /**
     * timeOptionOne holds one date label per entry of reservationTimeBeanList, and timeOptionTwo
     * at the same index holds that date's slot labels. All three must stay aligned, because the
     * picker's chosen indices are looked up in reservationTimeBeanList.
     */
    private ArrayList<String> timeOptionOne = new ArrayList<>();
    private ArrayList<ArrayList<String>> timeOptionTwo = new ArrayList<>();
    private List<ReservationTimeBean> reservationTimeBeanList = new ArrayList<>();

    /**
     * Addresses from the intent. They are drawn as markers and also passed unchanged to
     * placeAnOrder.
     */
    private ArrayList<AdressBean> markerOptions;
    private String areaName;

    /**
     * The extra keys here must match the ones initWidget reads. putParcelableArrayListExtra
     * requires AdressBean to be Parcelable.
     */
    public static void show(Context context, ArrayList<AdressBean> markerOptionList, String areaName) {
        Intent intent = new Intent(context, SpellCarActivity.class);
        intent.putExtra("areaName", areaName);
        intent.putParcelableArrayListExtra("markerOptions", markerOptionList);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_spell_car;
    }

    /**
     * No presenter: requests go straight through TkApi from this activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so initMap can hand it to mapView.onCreate, restoring map state saved by
        // onSaveInstanceState.
        mSavedInstanceState = savedInstanceState;
        initMap();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        areaName = getIntent().getStringExtra("areaName");
        markerOptions = getIntent().getParcelableArrayListExtra("markerOptions");
        // Returning true consumes every touch on ll_info, so touches on that panel are not passed
        // to views beneath it.
        ll_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    void initMap() {
        map = mapView.getMap();
        ScreenSizeUtils instance = ScreenSizeUtils.getInstance(this);
        // The camera's target point sits at half the width and 40% of the height; on a 1080x1920
        // screen that is (540, 768), above the vertical middle.
        map.setPointToCenter(instance.getScreenWidth() / 2, (int) (instance.getScreenHeight() * 0.4));
        map.moveCamera(CameraUpdateFactory.zoomTo(18f));
        mapView.onCreate(mSavedInstanceState);
        final UiSettings uiSettings = map.getUiSettings();
        //隐藏放大缩小按钮
        uiSettings.setZoomControlsEnabled(false);
        //限制旋转手势(地图只能缩放和平移)
        uiSettings.setRotateGesturesEnabled(false);
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates every 2000 ms. The zero stroke width and transparent fill and stroke
        // hide the accuracy circle, leaving only the icon_loc_now image.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now));
        map.setMyLocationStyle(myLocationStyle);
        // Markers are drawn only if markerOptions is already set and non-empty when initMap runs,
        // in list order.
        if (markerOptions != null && markerOptions.size() > 0) {
            for (AdressBean adressBean : markerOptions) {
                addMarkersToList(adressBean);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void addMarkersToList(AdressBean option) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(option.getLatitude(), option.getLongitude()));
        markerOption.draggable(false);

        // Any tag other than start or end keeps the mid icon.
        int draw = R.mipmap.icon_map_mid;
        switch (option.getTag()) {
            case "start":
                draw = R.mipmap.icon_map_start;
                // Centers the camera on the start point at the zoom initMap set. If several
                // entries are tagged start, the last one drawn wins.
                map.moveCamera(CameraUpdateFactory.newLatLng(markerOption.getPosition()));
                break;
            case "end":
                draw = R.mipmap.icon_map_end;
                break;
        }
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), draw)));
        markerOption.setFlat(true);
        map.addMarker(markerOption);
    }

    void setAppointTime() {
        getTimeList();
    }

    void confimOrder() {
        // bookTime and timeZoneId are only set together by the picker's select callback, so both
        // are empty until the user has confirmed a slot.
        if (TextUtils.isEmpty(bookTime) || TextUtils.isEmpty(timeZoneId)) {
            MyApplication.showToast("请先选择用车时间");
            return;
        }
        // The checkbox state is sent as 1 when checked and 0 otherwise.
        Integer invoiceRequired = cb_need_invoice.isChecked() ? 1 : 0;
        showLoadingDialog("");
        addDisposable(TkApi.placeAnOrder(areaName, 2, 1, bookTime, timeZoneId, invoiceRequired, null, markerOptions).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The result data is taken as the new order id. The screen finishes after opening
                // BillingDetailsActivity, so going back does not return to it.
                String orderId = (String) result.getData();
                BillingDetailsActivity.show(SpellCarActivity.this, orderId);
                finish();
            }

            @Override
            public void onError(int status, String error) {
                super.onError(status, error);
                dismissLoadingDialog();
            }
        }));
    }

    void getTimeList() {
        showLoadingDialog("");
        addDisposable(TkApi.getTimeList().subscribeWith(new CommonSubscriber<List<ReservationTimeBean>>() {
            @Override
            public void onSuccess(Result<List<ReservationTimeBean>> result) {
                dismissLoadingDialog();
                // All three lists are cleared before refilling, so opening the picker again does
                // not append duplicates. If the server returns no dates they stay empty, and only
                // a toast is shown.
                reservationTimeBeanList.clear();
                timeOptionOne.clear();
                timeOptionTwo.clear();

                List<ReservationTimeBean> data = result.getData();
                if (data.size() > 0) {
                    reservationTimeBeanList.addAll(data);
                    // With two dates, the first having slots A and B and the second only C,
                    // timeOptionOne becomes [d1, d2] and timeOptionTwo becomes [[A, B], [C]].
                    for (int i = 0; i < data.size(); i++) {
                        ReservationTimeBean reservationTime = data.get(i);
                        timeOptionOne.add(reservationTime.getTime());
                        ArrayList<String> zoneLabels = new ArrayList<>();
                        for (int index = 0; index < reservationTime.getTimeZoneList().size(); index++) {
                            zoneLabels.add(reservationTime.getTimeZoneList().get(index).getLabel());
                        }
                        timeOptionTwo.add(zoneLabels);
                    }
                    openPickTime();
                } else {
                    MyApplication.showToast("暂未获取到可以用车时间");
                }
            }

            @Override
            public void onError(int status, String error) {
                super.onError(status, error);
                dismissLoadingDialog();
            }
        }));
    }

    void openPickTime() {
        // The picker is built only once, but it is given the lists on every open, so the wheels
        // take the lists getTimeList has just refilled.
        if (opTime == null) {
            opTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 picks the date and options2 the slot within it. Selecting (1, 0) in
                    // the example above gives bookTime d2, timeZoneId set to C's value, and the
                    // text "d2 C".
                    ReservationTimeBean reservationTime = reservationTimeBeanList.get(options1);
                    bookTime = reservationTime.getTime();

                    ReservationTimeBean.TimeZoneListBean timeZone = reservationTime.getTimeZoneList().get(options2);
                    timeZoneId = timeZone.getValue();

                    tv_appointTime.setText(bookTime + " " + timeZone.getLabel());
                }
            }).setLayoutRes(R.layout.pickview_spellcar_switch_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tv_submit = v.findViewById(R.id.tv_submit);
                    ImageView iv_close = v.findViewById(R.id.iv_close);
                    ImageView iv_time_tip = v.findViewById(R.id.iv_time_tip);
                    //选定
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onOptionsSelect with the current wheel positions
                            // before the picker is closed. The close icon only dismisses, so any
                            // earlier choice stays in effect.
                            opTime.returnData();
                            opTime.dismiss();
                        }
                    });
                    //取消
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opTime.dismiss();
                        }
                    });
                    iv_time_tip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //收费标准
                            WebViewActivity.loadUrl(SpellCarActivity.this, "http://api.company.example/h5/Charge", "收费标准");
                        }
                    });
                }
            }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20).build();
            // The starting selection of first date and first slot is applied only when the picker
            // is first built.
            opTime.setSelectOptions(0, 0, 0);
        }
        opTime.setPicker(timeOptionOne, timeOptionTwo);
        opTime.show();
    }

    /**
     * TextureMapView needs the activity's resume, pause, destroy and save callbacks to keep its
     * rendering and state in step with the activity.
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
        // Writes the map's state into outState, which reaches mapView.onCreate through
        // mSavedInstanceState on re-creation.
        mapView.onSaveInstanceState(outState);
    }
}
