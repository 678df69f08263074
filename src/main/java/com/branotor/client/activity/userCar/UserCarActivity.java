/*
 * Lets the user confirm a ride order. It draws the route points passed in through show() as map
 * markers, offers a three-wheel day/hour/minute picker covering the next seven days, and submits
 * the order through TkApi. Each click on the time row makes getTimeList rebuild the picker lists
 * from the current clock; openPickTime then shows them. Choosing a value sets bookTime, which
 * confimOrder requires before it sends anything. The activity forwards its own lifecycle callbacks
 * to the map view.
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserCarActivity extends ToolbarActivity {
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_appointTime)
    TextView tv_appointTime;
    @BindView(R.id.cb_need_invoice)
    CheckBox cb_need_invoice;
    @BindView(R.id.ll_info)
    View ll_info;
    private AMap map;
    /**
     * Held so initMap can pass the saved state on to mapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    /**
     * Route points read from the intent; drawn as markers and also sent with the order.
     */
    private ArrayList<AdressBean> markerOptions;
    private String areaName;

    /**
     * Parallel picker data: index i here is a date, timeOptionTwo.get(i) holds that date's hours,
     * and timeOptionThree.get(i).get(j) holds the minutes of hour j, so the three lists must stay
     * aligned.
     */
    private ArrayList<String> timeOptionOne = new ArrayList<>();
    private ArrayList<ArrayList<String>> timeOptionTwo = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> timeOptionThree = new ArrayList<>();
    /**
     * The six minute values "00" to "50", filled once in initData and shared by reference by every
     * full hour.
     */
    private ArrayList<String> minList = new ArrayList<>();
    private OptionsPickerView opTime;
    /**
     * Empty until a time is picked; after that it holds "<date> HH:mm:00".
     */
    private String bookTime;

    /**
     * Stores the markers and area name under the keys that initWidget reads back.
     */
    public static void show(Context context, ArrayList<AdressBean> markerOptions, String areaName) {
        Intent intent = new Intent(context, UserCarActivity.class);
        intent.putParcelableArrayListExtra("markerOptions", markerOptions);
        intent.putExtra("areaName", areaName);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_car;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls TkApi directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        // initMap draws markerOptions, which initWidget fills from the intent, so markers appear
        // only if initWidget has already run by now; mapView must also already be bound.
        initMap();
    }

    @Override
    protected void initWidget() {
        areaName = getIntent().getStringExtra("areaName");
        markerOptions = getIntent().getParcelableArrayListExtra("markerOptions");
        super.initWidget();
        // Returning true consumes every touch on the info panel, so those events are not handed on
        // to views behind it.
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
        // Puts the map's center point at half the width and 40% of the height; on a 1080x1920
        // screen that is (540, 768).
        map.setPointToCenter(instance.getScreenWidth() / 2, (int) (instance.getScreenHeight() * 0.4));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        // The map view needs onCreate with the saved state; the matching lifecycle calls are
        // forwarded at the end of the class.
        mapView.onCreate(mSavedInstanceState);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        map.setMyLocationEnabled(true);
        // Refreshes the location dot every 2000 ms and hides the accuracy circle by making its
        // stroke and fill transparent.
        map.setMyLocationStyle(new MyLocationStyle()
                .interval(2000)
                .myLocationType(5)
                .strokeWidth(0)
                .radiusFillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now)));
        if (markerOptions != null && markerOptions.size() > 0) {
            for (AdressBean m : markerOptions) {
                addMarkersToList(m);
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Builds "00", "10" … "50": i=3 gives "3" + "0" = "30".
        for (int i = 0; i < 6; i++) {
            minList.add(i + "0");
        }
    }

    /**
     * The icon depends on the tag. "start" also moves the camera onto that point, "end" gets its
     * own icon, and any other tag keeps the middle icon. The tag must not be null, because a
     * switch on a null String throws NullPointerException. With several start points, the camera
     * ends on the last one.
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

    @OnClick(R.id.ll_appointTime)
    void setAppointTime() {
        getTimeList();
    }

    @OnClick(R.id.tv_order_confim)
    void confimOrder() {
        // No order is sent until the picker has set bookTime; a toast asks the user to choose a
        // time first.
        if (TextUtils.isEmpty(bookTime)) {
            MyApplication.showToast("请先选择用车时间");
            return;
        }
        Integer need_invoice;
        // The invoice choice is sent as 1 when checked and 0 otherwise.
        if (cb_need_invoice.isChecked()) {
            need_invoice = 1;
        } else {
            need_invoice = 0;
        }
        showLoadingDialog("");
        addDisposable(TkApi.placeAnOrder(areaName, 1, 1, null, null, need_invoice, bookTime, markerOptions)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        // The response data is cast to String and used as the order id. The screen
                        // then finishes, so going back skips it.
                        String orderId = (String) result.getData();
                        BillingDetailsActivity.show(UserCarActivity.this, orderId);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Runs the base error handling, then closes the loading dialog that was
                        // opened before the request.
                        super.onError(code, msg);
                        dismissLoadingDialog();
                    }
                })
        );
    }

    /**
     * Runs again on every click, so the earliest slot offered moves with the clock. Each day i
     * from 0 to 6 adds one entry to all three lists, except today when it is too late to book.
     */
    void getTimeList() {
        timeOptionOne.clear();
        timeOptionTwo.clear();
        timeOptionThree.clear();
        for (int i = 0; i < 7; i++) {
            // dates[0] is yyyy-MM-dd for today plus i days; dates[1] is the current time as HH-mm.
            String[] dates = getDateStringFromDayNumber(i).split(",");
            timeOptionOne.add(dates[0]);
            if (i == 0) {
                String[] hourMin = dates[1].split("-");
                int hour = Integer.parseInt(hourMin[0]);
                int min = Integer.parseInt(hourMin[1]);
                // After 23:50 no ten-minute slot is left today. Today's date is removed and no
                // hours or minutes are added for it, so tomorrow becomes index 0 in all three
                // lists and they stay aligned.
                if (hour == 23 && min > 50) {
                    timeOptionOne.clear();
                } else {
                    ArrayList<String> hours = new ArrayList<>();
                    ArrayList<ArrayList<String>> mins = new ArrayList<>();
                    // The current hour keeps only slots at or after now; later hours get every
                    // slot. At 14:23, hour 14 offers 30, 40 and 50, then hours 15 to 23 offer 00
                    // to 50. At 14:55, hour 14 is skipped and the list starts at 15.
                    for (int hoi = hour; hoi < 24; hoi++) {
                        if (hoi == hour) {
                            if (min <= 50) {
                                hours.add(hoi + "");
                                ArrayList<String> minT = new ArrayList<>();
                                for (int a = 0; a < 6; a++) {
                                    int ma = a * 10;
                                    // ma runs 0, 10 … 50; a slot at exactly the current minute,
                                    // such as 30 at 14:30, is kept.
                                    if (ma >= min) {
                                        // two-digit minutes, same as minList
                                        minT.add(a + "0");
                                    }
                                }
                                mins.add(minT);
                            }
                        } else {
                            hours.add(hoi + "");
                            mins.add(minList);
                        }
                    }
                    timeOptionTwo.add(hours);
                    timeOptionThree.add(mins);
                }
            } else {
                // Later days offer every hour from 0 to 23, each with the full minute list.
                ArrayList<String> hours = new ArrayList<>();
                ArrayList<ArrayList<String>> mins = new ArrayList<>();
                for (int hoi = 0; hoi < 24; hoi++) {
                    hours.add(hoi + "");
                    mins.add(minList);
                }
                timeOptionTwo.add(hours);
                timeOptionThree.add(mins);
            }
        }
        openPickTime();
    }

    void openPickTime() {
        // The picker is built once, and setSelectOptions runs only on that first open. setPicker
        // runs on every open, so the wheels take the lists getTimeList has just refilled.
        if (opTime == null) {
            opTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String ot1 = timeOptionOne.get(options1);
                    String ot2 = timeOptionTwo.get(options1).get(options2);
                    String ot3 = timeOptionThree.get(options1).get(options2).get(options3);
                    // Hours are stored without padding, so "9" becomes "09"; minutes are already
                    // two digits. Wheels showing "9" and "30" give "<date> 09:30" on screen and
                    // "<date> 09:30:00" in bookTime.
                    if (ot2.length() == 1) {
                        ot2 = "0" + ot2;
                    }
                    String text = ot1 + " " + ot2 + ":" + ot3;
                    tv_appointTime.setText(text);
                    bookTime = text + ":00";
                }
            })
                    .setLayoutRes(R.layout.pickview_reservation_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvSubmit = v.findViewById(R.id.tv_submit);
                            ImageView ivCancel = v.findViewById(R.id.iv_close);
                            ImageView iv_time_tip = v.findViewById(R.id.iv_time_tip);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the current wheel positions to the select
                                    // listener above, which sets the text and bookTime; the picker
                                    // then closes.
                                    opTime.returnData();
                                    opTime.dismiss();
                                }
                            });

                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing without submitting leaves the earlier bookTime as it
                                    // was.
                                    opTime.dismiss();
                                }
                            });

                            iv_time_tip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens a web page in WebViewActivity.
                                    WebViewActivity.loadUrl(UserCarActivity.this, "http://api.example/h5/Charge", "收费标准");
                                }
                            });
                        }
                    })
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            opTime.setSelectOptions(0, 0, 0);
        }
        opTime.setPicker(timeOptionOne, timeOptionTwo, timeOptionThree);
        opTime.show();
    }

    /**
     * Formats the current moment plus dayNumber days. The calendar carries over into the next
     * month or year when the day passes the month's end. Returns an empty string only if
     * formatting throws.
     */
    String getDateStringFromDayNumber(int dayNumber) {
        String dateString = "";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH-mm");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        try {
            calendar.add(Calendar.DATE, dayNumber);
            date = calendar.getTime();
            dateString = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * The map view gets onResume, onPause, onDestroy and onSaveInstanceState from the activity's
     * matching callbacks.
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
        // Lets the map view write its state into the bundle that comes back to onCreate and is
        // handed on through mSavedInstanceState.
        mapView.onSaveInstanceState(outState);
    }
}
