/*
 * Runs the home screen of a freight-ordering client: a map, a side drawer for the account pages,
 * and an order form with a start, an end and optional stops. onCreate checks runtime permissions
 * and calls initMap only once all are granted, while a stored token starts the user,
 * default-address and open-order requests. Location fixes, pin drags and picker results feed
 * geocode and POI searches that fill startAdressBean and lastLat/lastLon. AdressInfoAdialog edits
 * one AdressBean at a time, and on commit addMarkersToList stores it with a marker under its tag.
 * orderNow then checks every stop and hands the start, stops and end to the booking screen that
 * orderType selects.
 */
package com.branotor.client.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;
import com.branotor.client.account.Account;
import com.branotor.client.activity.activityCenter.CenterActivityActivity;
import com.branotor.client.activity.drivers.MyDriversActivity;
import com.branotor.client.activity.login.LoginAcitivity2;
import com.branotor.client.activity.map.SelecAdressActivity;
import com.branotor.client.activity.map.SelectCityActivity;
import com.branotor.client.activity.orders.MyOrdersActivity;
import com.branotor.client.activity.proxy.ProxyActivity;
import com.branotor.client.activity.share.ShareActivity;
import com.branotor.client.activity.userCar.BillingDetailsActivity;
import com.branotor.client.activity.userCar.SpellCarActivity;
import com.branotor.client.activity.userCar.UserCarActivity;
import com.branotor.client.activity.userInfo.AddressManagerActivity;
import com.branotor.client.activity.userInfo.UserInfoActivity;
import com.branotor.client.activity.wallent.WallentActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.dialog.AdressInfoAdialog;
import com.branotor.client.dialog.AppUserProtocol;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.CarLimitBean;
import com.branotor.client.model.CityBean;
import com.branotor.client.model.Result;
import com.branotor.client.model.UserInfoBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.GpsUtil;
import com.branotor.client.util.ShowPicUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseActivity hooks getContentLayoutId, setRranslucent, initData and initWidget;
 * BaseActivity decides when they run. The fields bound with BindView are only usable once that
 * binding has run.
 */
public class MainActivity extends BaseActivity {
    /**
     * Serves both as the runtime-permission request code and as the request code of the
     * app-settings page opened after a denial, so onActivityResult can check the permissions again
     * on return.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_accountName)
    TextView tv_accountName;
    @BindView(R.id.tv_grade)
    TextView tv_grade;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_startAdress)
    TextView tv_startAdress;
    @BindView(R.id.tv_endAdress)
    TextView tv_endAdress;
    @BindView(R.id.ll_midAdress)
    LinearLayout ll_midAdress;
    @BindView(R.id.iv_startLoc)
    ImageView iv_startLoc;

    /**
     * Created in initMap, so getRegeocodeSearched must not run before the map has been set up.
     */
    GeocodeSearch geocoderSearch;

    @BindView(R.id.ll_left)
    ScrollView ll_left;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_combincar)
    TextView tv_combincar;
    @BindView(R.id.ll_order_type)
    LinearLayout ll_order_type;
    @BindView(R.id.ll_order_submit)
    LinearLayout ll_order_submit;
    @BindView(R.id.mScrollLayout)
    NestScrollParentLayout mScrollLayout;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_order_tip)
    TextView tv_order_tip;
    @BindView(R.id.ll_jump_order)
    LinearLayout ll_jump_order;
    @BindView(R.id.tv_jump_order)
    TextView tv_jump_order;

    private AMap map;
    /**
     * Marker options keyed by "start", "end" or a stop's key. orderNow decides whether a start and
     * an end exist by looking here, not at the address beans, and addAllMarkersToMap redraws every
     * entry after each change.
     */
    private Map<String, MarkerOptions> markerOptionList = new HashMap<>();
    /**
     * Stops only, keyed by the same string set as the stop row's view tag. A row adds an empty
     * AdressBean under its key, and a commit from the dialog replaces it. As a HashMap, it gives
     * the stops to the sums and to orderNow in the map's own order, not in the order the rows were
     * added.
     */
    private Map<String, AdressBean> adressBeanList = new HashMap<>();
    private AdressInfoAdialog adressInfoAdialog;
    private UserInfoBean userInfoBean;

    /**
     * -1 while no order form is open; useCarNow sets 1 and combinOrder sets 0. The value chooses
     * the load limits in addMidAdress and showAdressInfoDialog and the booking screen in orderNow,
     * and orderCancel resets it to -1.
     */
    private int orderType = -1;
    /**
     * Number of stop rows on screen: raised in addMidAdress, lowered when a row is deleted, and
     * zeroed by orderCancel. addMidAdress compares it with 14 when orderType is 1 and with 1 when
     * it is 0.
     */
    private int adressCount = 0;
    /**
     * Together with lastLon, holds the last point chosen by a search or marker. It is passed as
     * the opening position to SelecAdressActivity.
     */
    private double lastLat;
    private double lastLon;
    /**
     * Written by getRegeocodeSearched just before each asynchronous query and read when the result
     * arrives, so if a second query starts before the first returns, both results are handled by
     * the second one's type.
     */
    private int searchType;//定位、搜索时传输回的搜索类型，包括逆编码搜索 && 地址搜索

    private AdressBean startAdressBean;
    private AdressBean endAdressBean;
    private String selectTag;

    /**
     * City name of the last nearest-POI result, passed to the booking screen by orderNow.
     */
    private String areaName;
    /**
     * Holds the contact-picker result while READ_CONTACTS is being requested, so
     * onRequestPermissionsResult can read that contact once it is granted.
     */
    private Intent resultIntent;
    /**
     * Stays null until the first onMyLocationChange; locationNow() checks it before moving the
     * camera.
     */
    private LatLng locationNow;
    /**
     * Kept because mapView.onCreate runs later in initMap, after the permissions are granted, and
     * needs the saved state.
     */
    private Bundle mSavedInstanceState;
    /**
     * Load limits from getCarLimit, held as numeric text and parsed with Double.parseDouble
     * wherever they are used. showAdressInfoDialog refetches while this is null, but addMidAdress
     * reads it without that check.
     */
    private CarLimitBean carLimitBean;
    /**
     * Server flag for an existing order. It decides whether the jump-to-orders banner shows while
     * no order form is open.
     */
    private boolean isHaveOrder = false;
    private AppUserProtocol appUserProtocol;
    private PoiSearch.OnPoiSearchListener poiSearchListener;
    /**
     * Cities in service from getAreaCheck. Null means not loaded yet, and checkcicty then fetches
     * the list before checking.
     */
    private List<CityBean> checkCitys;

    /**
     * Starts the home screen and then saves the Account state through Account.save.
     */
    public static void showFormLogin(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        Account.save(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setRranslucent() {
        TranslucentUtils.setWihiteTranslucentStatus(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        startAdressBean = new AdressBean();
        endAdressBean = new AdressBean();
        // The map is set up only from here or from the permission result (also after a return
        // from the settings page), and only once every listed permission is granted. Both address
        // beans are created first because the map and network callbacks write into them.
        requestPermissionsIfAboveM();
        // Only a logged-in user, one with a non-empty token, gets the online ping, the default
        // start address and the open-order check.
        if (!TextUtils.isEmpty(Account.token)) {
            updateDayOnline();
            getDefaluteAddress();
            getCheckUserIsOrder();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // appUserProtocol is created in initWidget, so that hook must have run before the first
        // focus change. The isShow check stops a second copy from opening on each focus change,
        // and the dialog keeps coming back until Account.isAgreeUserProtocol is true.
        if (hasFocus && !appUserProtocol.isShow() && !Account.isAgreeUserProtocol) {
            appUserProtocol.show(mNestedScrollView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch of this screen reloads the user profile, so the drawer shows the latest
        // account data.
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
        getCarLimit();
    }

    /**
     * Asks the server whether the user has an order already; the result's data must be a Boolean.
     * The banner shows only when the flag is true and no order form is open, because
     * isShowOrderAddressEditView hides it while the form is up.
     */
    void getCheckUserIsOrder() {
        addDisposable(TkApi.checkUserIsOrder().subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                isHaveOrder = (boolean) result.getData();
                if (orderType == -1 && isHaveOrder) {
                    ll_jump_order.setVisibility(View.VISIBLE);
                }else{
                    ll_jump_order.setVisibility(View.GONE);

                }
            }
        }));

    }

    /**
     * Loads the user's default address into the start bean and commits it as the "start" marker.
     * addMarkersToList also sets the start label, hides the centre pin and moves lastLat/lastLon
     * to this point.
     */
    void getDefaluteAddress() {
        addDisposable(TkApi.getDefaultAddress().subscribeWith(new CommonSubscriber<AddressBean>() {
            @Override
            public void onSuccess(Result<AddressBean> result) {
                AddressBean addressBean = result.getData();
                if (addressBean != null) {
                    // The district is set to the full address text because addMarkersToList shows
                    // the district in the start label.
                    startAdressBean.setDistrict(addressBean.getAddress());
                    startAdressBean.setAddress(addressBean.getAddress());
                    // The server sends the coordinates as text, and parseDouble throws if either
                    // is not a number.
                    startAdressBean.setLatitude(Double.parseDouble(addressBean.getLatitude()));
                    startAdressBean.setLongitude(Double.parseDouble(addressBean.getLongitude()));
                    startAdressBean.setContactName(addressBean.getName());
                    startAdressBean.setContactPhone(addressBean.getPhone());
                    startAdressBean.setIs_loading("0");
                    addMarkersToList("start", startAdressBean, R.mipmap.icon_map_start);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Fetches the load limits that showAdressInfoDialog and addMidAdress check.
     */
    void getCarLimit() {
        addDisposable(TkApi.getCarLimit("1").subscribeWith(new CommonSubscriber<CarLimitBean>() {
            @Override
            public void onSuccess(Result<CarLimitBean> result) {
                carLimitBean = result.getData();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
            }
        }));
    }

    void updateDayOnline() {
        addDisposable(TkApi.dayOnline().subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
            }
        }));
    }

    /**
     * Reloads the profile only when a token is stored. On success it caches the avatar, phone and
     * invitation code in Account and saves them, fills the drawer header, loads the service-city
     * list without checking, and registers the user id as the push alias.
     */
    void getData() {
        if (!TextUtils.isEmpty(Account.getToken())) {
            addDisposable(TkApi.getUser().subscribeWith(new CommonSubscriber<UserInfoBean>() {
                @Override
                public void onSuccess(Result<UserInfoBean> result) {
                    dismissLoadingDialog();
                    UserInfoBean userInfoBean = result.getData();
                    MainActivity.this.userInfoBean = userInfoBean;

                    Account.headPic = userInfoBean.getAvatar();
                    Account.mobile = userInfoBean.getPhoneNumber();
                    Account.invitationCode = userInfoBean.getInvitationCode();
                    Account.save(MainActivity.this);

                    MainActivity.this.tv_accountName.setText(userInfoBean.getNickName());
                    tv_grade.setText(userInfoBean.getLevel());

                    if (TextUtils.isEmpty(userInfoBean.getAvatar()))
                        iv_head.setImageResource(R.mipmap.icon_head);
                    else
                        ShowPicUtil.showForCircleCrop(iv_head, Account.headPic, R.mipmap.icon_head);
                    // Passing false only caches the city list; the current city is checked later,
                    // from the first reverse-geocode result.
                    getAreaCheck(false);
                    // Push is initialised before the alias is set, and the alias is this user's
                    // id, so pushes can target the logged-in account.
                    JPushInterface.init(MainActivity.this);
                    JPushInterface.setAlias(MainActivity.this, 1, userInfoBean.getUserId());
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    dismissLoadingDialog();
                    super.onError(errorCode, errorInfo);
                    // A failed profile load clears the token and saves that, so the app treats the
                    // user as logged out from then on.
                    Account.token = "";
                    Account.save(MainActivity.this);
                }
            }));
        }
    }

    /**
     * Checks the city label against the cities in service by substring: the label "Foo City"
     * matches the area name "Foo". If no entry matches, including when the list is empty, a dialog
     * that can't be cancelled sends the user to the city picker. With no list loaded yet, it
     * fetches one and the callback calls this method again.
     */
    void checkcicty() {
        if (checkCitys != null) {
            String cityName = tv_city.getText().toString();
            boolean ischeck = false;
            for (CityBean bean : checkCitys) {
                ischeck = cityName.contains(bean.getAreaName());
                if (ischeck)
                    break;
            }
            if (!ischeck) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您选择的城市未开通服务")
                        .setCancelable(false)
                        .setPositiveButton("切换城市", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectCity();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            getAreaCheck(true);
        }
    }

    /**
     * Loads the service-city list into checkCitys. If ischeck is true it then runs checkcicty on
     * the new list.
     */
    void getAreaCheck(boolean ischeck) {
        addDisposable(TkApi.getCityList().subscribeWith(new CommonSubscriber<List<CityBean>>() {
            @Override
            public void onSuccess(Result<List<CityBean>> result) {
                MainActivity.this.checkCitys = result.getData();
                if (ischeck)
                    checkcicty();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
            }
        }));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The drawer panel is 75 % of the screen width at full height, on the start side: a 1080
        // px wide screen gives an 810 px drawer.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams((int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75), LinearLayout.LayoutParams.MATCH_PARENT, Gravity.START);
        ll_left.setLayoutParams(params);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Both dialogs are created here, before any click or focus callback can reach them.
        appUserProtocol = new AppUserProtocol(this);
        adressInfoAdialog = new AdressInfoAdialog(this);
        // The dialog reports actions by tag: "start", "end", or anything else for a stop key.
        // Picking an address opens SelecAdressActivity with code 1000, 1001 or 1002, and switching
        // to a saved address opens the address manager with code 2001, 2002 or 2003. A commit
        // stores the bean with the icon for its role.
        adressInfoAdialog.setOnClickListener(new AdressInfoAdialog.OnClickListener() {
                    @Override
                    public void onSelectAdressClick(String tag) {
                        if (tag.equals("start")) {
                            selectStartAdress();
                        } else if (tag.equals("end")) {
                            selectEndAdress();
                        } else {
                            selectMidAdress();
                        }
                    }

                    @Override
                    public void onSwitchAddressClick(String tag) {
                        if (tag.equals("start")) {
                            AddressManagerActivity.showForSwitchAddress(MainActivity.this, 2001);
                        } else if (tag.equals("end")) {
                            AddressManagerActivity.showForSwitchAddress(MainActivity.this, 2002);
                        } else {
                            AddressManagerActivity.showForSwitchAddress(MainActivity.this, 2003);
                        }
                    }


                    @Override
                    public void onSelectContactClick() {
                        MainActivity.this.selectContacts();
                    }

                    @Override
                    public void onCommitClick(AdressBean adressBean, String tag) {
                        switch (tag) {
                            case "start":
                                addMarkersToList(tag, adressBean, R.mipmap.icon_map_start);
                                break;
                            case "end":
                                addMarkersToList(tag, adressBean, R.mipmap.icon_map_end);
                                break;
                            default:
                                addMarkersToList(tag, adressBean, R.mipmap.icon_map_mid);
                                break;
                        }
                        adressInfoAdialog.dismiss();
                    }
                });
        // Waits a second so the NestedScrollView has been laid out; before layout its height would
        // read as 0.
        mScrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollLayout.setVisibleHeight(mNestedScrollView.getHeight());
            }
        }, 1000);
    }

    /**
     * Runs only once every startup permission is granted. It sets the map up, wires the location,
     * gesture, geocode and POI listeners, and draws any markers that are already stored.
     */
    void initMap() {
        GpsUtil.onCheckGps(this);
        map = mapView.getMap();

        // The map centre is moved to half the width and 40 % of the height. The pin's margins are
        // set from that point minus 12 dp and 32 dp, so with a 24×32 dp image its bottom tip sits
        // on the centre: on a 1920 px tall screen the centre is at y 768.
        ScreenSizeUtils ssu = ScreenSizeUtils.getInstance(this);
        //确定中心点
        map.setPointToCenter(ssu.getScreenWidth() / 2, (int) (ssu.getScreenHeight() * 0.4d));

        //确定大头针位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iv_startLoc.getLayoutParams());
        params.topMargin = (int) (ssu.getScreenHeight() * 0.4d) - ScreenSizeUtils.dip2px(this, 32);
        params.leftMargin = ssu.getScreenWidth() / 2 - ScreenSizeUtils.dip2px(this, 12);
        iv_startLoc.setLayoutParams(params);

        //设置地图缩放级别
        map.moveCamera(CameraUpdateFactory.zoomTo(18));

        // mapView.onCreate is called here rather than in onCreate, with the state kept in
        // mSavedInstanceState, because the map is only set up after the permissions are granted.
        mapView.onCreate(mSavedInstanceState);
        UiSettings mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);

        // Shows the user's own position with a custom icon and an invisible accuracy circle,
        // updated every 2000 ms.
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle()
                .interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效
                .myLocationType(5)
                .strokeWidth(0)
                .radiusFillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now));
        map.setMyLocationStyle(myLocationStyle);

        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix refreshes locationNow. The searches and camera move run only while the
                // city label is empty, so in practice only on the first fix or until a reverse
                // geocode fills it.
                locationNow = new LatLng(location.getLatitude(), location.getLongitude());
                if (TextUtils.isEmpty(tv_city.getText().toString())) {
                    // Type 0 makes the geocode callback fill the city label and check it; the POI
                    // search fills the start address, and locationNow() centres the camera.
                    getRegeocodeSearched(locationNow.latitude, locationNow.longitude, 0);
                    getLocationSearch(locationNow.latitude, locationNow.longitude);
                    locationNow();
                }
            }
        });
        map.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDown(float v, float v1) {

            }

            @Override
            public void onUp(float v, float v1) {
                // The pin is visible only while an order form is open and no start marker has been
                // committed. Only then does lifting a finger after a drag pick a new start.
                if (iv_startLoc.getVisibility() == View.VISIBLE) {
                    int[] points = new int[2];
                    iv_startLoc.getLocationOnScreen(points);
                    int[] mapPoints = new int[2];
                    mapView.getLocationOnScreen(mapPoints);
                    // getLocationOnScreen gives top-left corners on the screen. The pin's tip, the
                    // middle of its bottom edge, is taken as a point of the map view and turned
                    // into a coordinate, and its nearest POI becomes the start address.
                    LatLng latLng = map.getProjection().fromScreenLocation(new Point(points[0] - mapPoints[0] + iv_startLoc.getWidth() / 2, points[1] - mapPoints[1] + iv_startLoc.getHeight()));
                    getLocationSearch(latLng.latitude, latLng.longitude);
                }
            }

            @Override
            public void onSingleTap(float v, float v1) {

            }

            @Override
            public void onFling(float v, float v1) {

            }

            @Override
            public void onScroll(float v, float v1) {

            }

            @Override
            public void onLongPress(float v, float v1) {

            }

            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onMapStable() {

            }
        });
        geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode results with any code other than success are ignored. Which branch runs
        // depends on searchType, read when the result arrives.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (AMapException.CODE_AMAP_SUCCESS == rCode) {
                    switch (searchType) {
                        // The city label is set first because checkcicty reads it. The first POI's
                        // coordinates become the point the address pickers open at.
                        case 0://定位搜索
                            String city = result.getRegeocodeAddress().getCity();
                            tv_city.setText(city);
                            checkcicty();
                            List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                LatLonPoint llp = poiItems.get(0).getLatLonPoint();
                                lastLat = llp.getLatitude();
                                lastLon = llp.getLongitude();
                            }
                            break;
                        // Takes the first nearby POI as the start address, or falls back to the
                        // formatted address and the queried point when there is none. Either way
                        // the start label and lastLat/lastLon follow.
                        case 1://中心搜索
                            List<PoiItem> centerPoiItems = result.getRegeocodeAddress().getPois();
                            if (centerPoiItems != null && centerPoiItems.size() > 0) {
                                PoiItem poiItem = centerPoiItems.get(0);
                                startAdressBean.setAdcCode(poiItem.getAdCode());
                                startAdressBean.setAddress(poiItem.getSnippet());
                                startAdressBean.setDistrict(poiItem.getTitle());
                                startAdressBean.setCityCode(poiItem.getCityCode());
                                LatLonPoint llp = poiItem.getLatLonPoint();
                                startAdressBean.setLatitude(llp.getLatitude());
                                startAdressBean.setLongitude(llp.getLongitude());
                                startAdressBean.setTag("start");
                                tv_startAdress.setText(poiItem.getSnippet());
                                lastLat = startAdressBean.getLatitude();
                                lastLon = startAdressBean.getLongitude();
                            } else {
                                RegeocodeAddress address = result.getRegeocodeAddress();
                                startAdressBean.setAdcCode(address.getAdCode());
                                startAdressBean.setCityCode(address.getCityCode());
                                startAdressBean.setAddress(address.getFormatAddress());
                                startAdressBean.setDistrict(address.getDistrict());

                                LatLonPoint llp = result.getRegeocodeQuery().getPoint();
                                startAdressBean.setLatitude(llp.getLatitude());
                                startAdressBean.setLongitude(llp.getLongitude());
                                startAdressBean.setTag("start");
                                tv_startAdress.setText(address.getFormatAddress());
                                lastLat = startAdressBean.getLatitude();
                                lastLon = startAdressBean.getLongitude();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Forward-geocode results are handled only for type 1, where the first match sets
                // the start label and lastLat/lastLon.
                switch (searchType) {
                    case 0:
                        break;
                    case 1:
                        List<GeocodeAddress> addresses = result.getGeocodeAddressList();
                        if (addresses != null && addresses.size() > 0) {
                            tv_startAdress.setText(addresses.get(0).getFormatAddress());
                            LatLonPoint llp = addresses.get(0).getLatLonPoint();
                            lastLat = llp.getLatitude();
                            lastLon = llp.getLongitude();
                        }
                        break;
                }
            }
        });
        // The POI search asks for one result sorted by distance, so the first item is the nearest
        // POI. It becomes the start bean, with its title shown in the start label, and its city
        // goes to areaName.
        poiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (AMapException.CODE_AMAP_SUCCESS == code) {
                    List<PoiItem> poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        startAdressBean.setAdcCode(poiItem.getAdCode());
                        startAdressBean.setCityCode(poiItem.getCityCode());
                        startAdressBean.setAddress(poiItem.getSnippet());
                        startAdressBean.setDistrict(poiItem.getTitle());

                        LatLonPoint llp = poiItem.getLatLonPoint();
                        startAdressBean.setLatitude(llp.getLatitude());
                        startAdressBean.setLongitude(llp.getLongitude());
                        tv_startAdress.setText(poiItem.getTitle());
                        areaName = poiItem.getCityName();

                        lastLat = startAdressBean.getLatitude();
                        lastLon = startAdressBean.getLongitude();
                    }
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        };
        // Markers kept before the map was set up, such as the loaded default start, show now.
        addAllMarkersToMap();
    }

    /**
     * A logged-out user is sent to login; a logged-in user gets the drawer.
     */
    @OnClick(R.id.iv_showInfo)
    void onShowInfo() {
        if (TextUtils.isEmpty(Account.token))
            LoginAcitivity2.show(this);
        else
            drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.iv_loacalNew)
    void locationNow() {
        // Does nothing until the first location fix: locationNow is null until the first
        // onMyLocationChange, and so is map until initMap has run.
        if (locationNow == null) return;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationNow, 18));
        getLocationSearch(locationNow.latitude, locationNow.longitude);
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.ll_activity)
    void centerActivities() {
        CenterActivityActivity.show(this);
    }

    @OnClick(R.id.ll_addressManager)
    void addressManager() {
        AddressManagerActivity.show(this);
    }

    /**
     * Adds a stop row only if the start and end are complete, every existing stop is complete, and
     * the order still has room. For a dedicated-truck order with a weight limit of 10, an end load
     * of 4 and one stop of 6, 10 − 10 = 0 and the stop is refused.
     */
    @OnClick(R.id.tv_addAdress)
    void addMidAdress() {
        if (!startAdressBean.isStartAddressRequired()
                || !endAdressBean.isAddressRequired()) {
            MyApplication.showToast("请先完善起点和终点信息，再添加新的经停点");
            return;
        }

        if (adressBeanList.size() < adressCount) {
            MyApplication.showToast("请先完善已有经停点信息，再添加新的经停点");
            return;
        }
        // The end bean's volume and weight are parsed without an empty check; they are expected to
        // be filled, since the end has just passed isAddressRequired.
        double sumVo = Double.parseDouble(endAdressBean.getVolume());
        double sumWe = Double.parseDouble(endAdressBean.getWeight());
        for (Map.Entry<String, AdressBean> entry : adressBeanList.entrySet()) {
            AdressBean adressBean = entry.getValue();
            String key = entry.getKey();
            if (!adressBean.isAddressRequired()) {
                MyApplication.showToast("请先完善已有经停点信息，再添加新的经停点");
                return;
            }
            if (!TextUtils.isEmpty(adressBean.getVolume()))
                sumVo += Double.parseDouble(adressBean.getVolume());
            if (!TextUtils.isEmpty(adressBean.getWeight()))
                sumWe += Double.parseDouble(adressBean.getWeight());
        }
        if (orderType == 1) {//专车
            if (adressCount == 14) {
                MyApplication.showToast("专车最多能添加14个经停点");
                return;
            }
            // carLimitBean must have loaded by now, as the limits are read from it directly here.
            double volumeLimit = Double.parseDouble(carLimitBean.getVolumeLimit());
            double weightLimit = Double.parseDouble(carLimitBean.getWeightLimit());
            if (weightLimit - sumWe <= 0) {
                MyApplication.showToast("货车可装载重量不足，无法添加经停点");
                return;
            }
            if (volumeLimit - sumVo <= 0) {
                MyApplication.showToast("货车可装载空间不足，无法添加经停点");
                return;
            }
        } else if (orderType == 0) {//拼车
            if (adressCount == 1) {
                MyApplication.showToast("拼车最多能添加1个经停点");
                return;
            }
            double volumeLimit = Double.parseDouble(carLimitBean.getPutOrderVolumeLimit());
            double weightLimit = Double.parseDouble(carLimitBean.getPutOrderWeightLimit());
            if (weightLimit - sumWe <= 0) {
                MyApplication.showToast("货车可装载重量不足，无法添加经停点");
                return;
            }
            if (volumeLimit - sumVo <= 0) {
                MyApplication.showToast("货车可装载空间不足，无法添加经停点");
                return;
            }
        }
        // The count goes up before the row is built; the delete handler takes it down again.
        adressCount++;
        View v = LayoutInflater.from(this).inflate(R.layout.item_midadress, null);
        ll_midAdress.addView(v);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dip2px(this, 50)));
        v.setBackgroundColor(getResources().getColor(R.color.white));

        // The key is the current time to the second. It names the stop in adressBeanList and
        // markerOptionList and is the row's view tag, which the row's click handlers read back.
        String key = DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
        adressBeanList.put(key, new AdressBean());
        v.setTag(key);

        // Both tap targets read the key from their parent, which must be the inflated row, and
        // open the dialog on that stop's bean.
        v.findViewById(R.id.tv_midAdress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = (View) view.getParent();
                String tag = (String) v.getTag();
                selectTag = tag;
                AdressBean adressBean = adressBeanList.get(tag);
                showAdressInfoDialog(adressBean, tag);
            }
        });
        v.findViewById(R.id.tv_midContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = (View) view.getParent();
                String tag = (String) v.getTag();
                selectTag = tag;
                AdressBean adressBean = adressBeanList.get(tag);
                showAdressInfoDialog(adressBean, tag);
            }
        });

        // Deleting removes the stop's bean, its marker and its row, and lowers the count. The map
        // is redrawn only if the stop had a marker.
        v.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = (View) view.getParent();
                String tag = (String) v.getTag();
                if (adressBeanList.containsKey(tag))
                    adressBeanList.remove(tag);
                if (markerOptionList.containsKey(tag)) {
                    markerOptionList.remove(tag);
                    addAllMarkersToMap();
                }
                ll_midAdress.removeView(v);
                adressCount--;
            }
        });

    }

    @OnClick(R.id.tv_startContact)
    void startContact() {
        showAdressInfoDialog(startAdressBean, "start");
    }

    @OnClick(R.id.tv_startAdress)
    void openStartAdress() {
        showAdressInfoDialog(startAdressBean, "start");
    }

    /**
     * isSelectStart is false while the start bean has no coordinates, meaning 0 latitude or
     * longitude. The picker result comes back as request 1000 with the current city label and the
     * last point as its starting view.
     */
    void selectStartAdress() {
        boolean isSelectStart = true;
        if (startAdressBean == null
                || startAdressBean.getLatitude() == 0.000000
                || startAdressBean.getLongitude() == 0.000000) {
            isSelectStart = false;
        }
        SelecAdressActivity.showForResult(this, 1000, tv_city.getText().toString(), lastLat, lastLon, true, isSelectStart);
        overridePendingTransition(R.anim.choesedata_in, R.anim.bottom_silent);
    }

    @OnClick(R.id.tv_endContact)
    void endContact() {
        showAdressInfoDialog(endAdressBean, "end");
    }

    @OnClick(R.id.tv_endAdress)
    void openEndAdress() {
        showAdressInfoDialog(endAdressBean, "end");
    }

    /**
     * Same as selectStartAdress for the end bean, with request code 1001 and false as the start
     * flag passed to the picker.
     */
    void selectEndAdress() {
        boolean isSelectStart = true;
        if (endAdressBean == null
                || endAdressBean.getLatitude() == 0.000000
                || endAdressBean.getLongitude() == 0.000000) {
            isSelectStart = false;
        }
        SelecAdressActivity.showForResult(this, 1001, tv_city.getText().toString(), lastLat, lastLon, false, isSelectStart);
        overridePendingTransition(R.anim.choesedata_in, R.anim.bottom_silent);
    }

    @OnClick(R.id.tv_city)
    void selectCity() {
        // The chosen city comes back as request 100, and a cancel there makes onActivityResult
        // check the current city again.
        SelectCityActivity.showForResult(this, false, 100);
        overridePendingTransition(R.anim.choesedata_in, R.anim.bottom_silent);
    }

    /**
     * Stops always open the picker with the select flag true; the result comes back as request
     * 1002.
     */
    void selectMidAdress() {
        SelecAdressActivity.showForResult(this, 1002, tv_city.getText().toString(), lastLat, lastLon, false, true);
        overridePendingTransition(R.anim.choesedata_in, R.anim.bottom_silent);
    }


    /**
     * Reverse-geocodes a point within a 100 m radius. searchType is stored before the asynchronous
     * call so the callback knows how to use the result.
     */
    void getRegeocodeSearched(double latitude, double longitude, int searchType) {
        LatLonPoint llp = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(llp, 100f, "autonavi");
        this.searchType = searchType;
        geocoderSearch.getFromLocationAsyn(query);

    }

    /**
     * Searches within 100 m of the point, restricted to the city, one result per page and sorted
     * by distance, so at most the nearest POI comes back to poiSearchListener. poiSearchListener
     * is set in initMap, so this must not run earlier.
     */
    void getLocationSearch(double latitude, double longitude) {
        LatLonPoint llp = new LatLonPoint(latitude, longitude);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(llp, 100);
        PoiSearch.Query query = new PoiSearch.Query("", "00|", "");
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);
        query.setDistanceSort(true);
        query.setLocation(llp);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }


    /**
     * 判断是否需要动态申请权限
     */
    private void requestPermissionsIfAboveM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 如果大于6.0
            // 定义危险权限组
            // ACCESS_FINE_LOCATION对应的权限组为location
            // WRITE_EXTERNAL_STORAGE对应的权限组为storage
            // READ_PHONE_STATE对应的权限组为phone
            // VIBRATE对应的组为NORMAL或者非危险的组
            Map<String, String> reqPermissionsList = new HashMap<>();
            reqPermissionsList.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            reqPermissionsList.put(Manifest.permission.READ_EXTERNAL_STORAGE, "读取");
            reqPermissionsList.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            reqPermissionsList.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            reqPermissionsList.put(Manifest.permission.VIBRATE, "震动");

            // Only permissions not yet granted are added to permissionHintMap. That map is never
            // cleared, so a later recheck asks again for every permission ever found missing, and
            // the granted ones simply come back granted.
            for (String key : reqPermissionsList.keySet()) {
                // 检查是否有必要的权限
                int hasPermission = checkSelfPermission(key);

                if (hasPermission != PackageManager.PERMISSION_GRANTED) {// 没有必要权限时，加入到待申请列表中
                    permissionHintMap.put(key, reqPermissionsList.get(key));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]),
                        REQUEST_CODE_PERMISSION);
            } else {
                // Everything is already granted, so the map can be set up right away.
                initMap();
            }
        } else {
            initMap();
        }
    }

    /**
     * Permission name to the label shown to the user. onRequestPermissionsResult builds its denial
     * message from these labels.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    /**
     * The picked contact comes back as request 1010, where READ_CONTACTS is checked before the
     * contact is read.
     */
    private void selectContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1010);
    }

    /**
     * Reads the picked contact's display name and, if the contact has a number, walks every phone
     * row and keeps the last one, without spaces: "12 34 56" becomes "123456". If the first query
     * returns no row, nothing is handed to the dialog.
     */
    private void getContacts(Intent data) {
        if (data == null)
            return;
        if (data.getData() == null)
            return;
        //获得联系人的ID号
        Uri uri = data.getData();
        //通过ContentResolver获取所选联系人的姓名和电话号码
        ContentResolver objContentResolver = getContentResolver();
        //根据Uri获得Cursor，uri相当于一个联系人名单，获得姓名的ID号
        Cursor contactCursor = objContentResolver.query(uri, null, null, null, null);
        String name = "";
        String num = "";
        if (contactCursor.moveToFirst()) {
            //获得联系人姓名，ContactsContract.Contacts.DISPLAY_NAME（联系人名字）与ContactsContract.Data.DISPLAY_NAME（联系人名字）具备相同的结构
            name = contactCursor.getString(contactCursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String HasPhone = contactCursor
                    .getString(contactCursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String ContactId = contactCursor
                    .getString(contactCursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

            //判断联系人是否有号码
            if (Boolean.parseBoolean(HasPhone.equalsIgnoreCase("1") ? "true"
                    : "false")) {
                // Phone rows are matched by the contact id, which is joined into the selection
                // text.
                Cursor phones = objContentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactId,
                        null, null);
                while (phones.moveToNext()) {
                    //获得联系人的电话号码
                    num = phones
                            .getString(
                                    phones.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                    )
                            )
                            .replace(" ", ""
                            );
                }
                phones.close();
            }
            contactCursor.close();
        } else {
            contactCursor.close();
            return;
        }
        // The name and number go into the open address dialog; the number stays empty if the
        // contact had none.
        adressInfoAdialog.setContact(name, num);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the user-info page: result 99 closes the drawer, and OK reloads the
        // avatar from Account.headPic. Nothing else in this method runs for that code.
        if (requestCode == 111) {
            if (resultCode == 99) {
                drawerLayout.closeDrawers();
            } else if (resultCode == RESULT_OK) {
                ShowPicUtil.showForCircleCrop(iv_head, Account.headPic, R.mipmap.icon_head);
            }
            return;
        }
        // Picker and contact results are used only on RESULT_OK, because their data intent is read
        // without a null check.
        if (resultCode == RESULT_OK) {
            Log.d("请求码", requestCode + "");
            switch (requestCode) {
                case 100:
                    CityBean cityBean = data.getParcelableExtra("city");
                    if (cityBean != null) {
                        String center = cityBean.getCenter();
                        // The city centre is "longitude,latitude", so index 1 is the latitude:
                        // "113.2,23.1" gives latitude 23.1 and longitude 113.2.
                        String[] lngLat = center.split(",");
                        tv_city.setText(cityBean.getAreaName());
                        LatLng llp = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                        // Without the map (permissions not granted) only the city label changes.
                        if (map == null) break;
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(llp, 18));
                        getLocationSearch(llp.latitude, llp.longitude);
                    }
                    break;
                case 1000:
                case 1001:
                case 1002:
                    // All three address pickers send their result to the open dialog, which
                    // already knows which bean it is editing.
                    AdressBean adressBean = data.getParcelableExtra("adressBean");
                    adressInfoAdialog.setAddress(adressBean);
                    break;
                case 2001:
                case 2002:
                case 2003:
                    // A saved address chosen from the address manager fills the open dialog's
                    // contact and address.
                    AddressBean addressBean = data.getParcelableExtra("addressBean");
                    adressInfoAdialog.setContactAddress(addressBean);
                    break;
                case 1010:
                    // Before the contact can be read, READ_CONTACTS must be granted; the picked
                    // intent is kept in resultIntent while the request, code 1100, is pending.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (this.checkSelfPermission(
                                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            resultIntent = data;
                            // 申请READ_CONTACTS权限
                            requestPermissions(new String[]{
                                    Manifest.permission.READ_CONTACTS}, 1100);
                        } else {
                            getContacts(data);
                        }
                    } else {
                        getContacts(data);
                    }
                    break;
                case 1100:
                    String result = data.getStringExtra("result_string");
                    Log.e("onActivityResult: ", result);
                    if (!TextUtils.isEmpty(result)) {
                        if (result.startsWith("tkhy://orderPay?orderId=")) {
                            String[] orderIds = result.split("orderId=");
                            if (orderIds != null && orderIds.length > 1) {
                                BillingDetailsActivity.show(MainActivity.this, orderIds[1], 101);
                            }
                        }
                    }
                    break;
            }
        } else if (requestCode == 100) {
            checkcicty();
        }
        if (requestCode == GpsUtil.OPENGPSREQUEST_CODE) {
            // Back from the location settings, the GPS check runs again.
            GpsUtil.onCheckGps(this);
        }
        // Back from the app's settings page, opened when a startup permission was denied: the
        // permissions are checked again, and the map is set up once all are granted.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            requestPermissionsIfAboveM();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1100 is the READ_CONTACTS request. When it is granted, the contact kept in
        // resultIntent is read; when it is denied, a dialog offers to quit the process or open the
        // app's settings.
        if (requestCode == 1100) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setMessage("未获取到读取联系人权限的权限！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                getContacts(resultIntent);
            }
        } else {
            List<String> failedPermission = new LinkedList<>();
            // 遍历申请的权限，并将没有授予的权限放到一个list中
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    failedPermission.add(permissions[i]);
                }
            }

            // Example: denied location and storage build "定位、存储、", and deleteCharAt drops the
            // trailing separator. The map is initialised only when nothing was denied, here or
            // after a return from the settings page.
            if (!failedPermission.isEmpty()) { // 用户拒绝授权时，进入该分支
                StringBuilder hint = new StringBuilder();
                for (String failedItem : failedPermission) {
                    String value = permissionHintMap.get(failedItem);
                    hint.append(value).append("、");
                }
                hint.deleteCharAt(hint.length() - 1);
                String errMessage = "未授予必要权限: " + hint.toString() + "，请前往设置页面开启权限";
                new AlertDialog.Builder(this).setMessage(errMessage)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                            }
                        }).show();
            } else {
                // Nothing was denied, so the map is set up now.
                initMap();
            }
        }
    }

    private Notification createNotification() {
        Notification.Builder builder;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安卓8.0以上需要先创建通知渠道
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new
                    NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service",
                    NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 点击的意图ACTION是跳转到Intent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name) + "运行中")
                .setContentText(getString(R.string.app_name) + "运行中");
        notification = builder.build();
        return notification;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle: resume, pause, destroy and saving state are
        // forwarded to it.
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

    void showAdressInfoDialog(AdressBean adressBean, String tag) {
        // The limits come from getCarLimit. While they are missing (that request failed or has not
        // returned) they are asked for again and the dialog stays closed until a later tap.
        // parseDouble still throws on non-numeric limit text. For an orderType other than 0 or 1
        // both limits stay 0.
        if (carLimitBean == null) {
            getCarLimit();
            return;
        }
        double volumeLimit = 0;
        double weightLimit = 0;
        if (orderType == 0) {//拼车
            volumeLimit = Double.parseDouble(carLimitBean.getPutOrderVolumeLimit());
            weightLimit = Double.parseDouble(carLimitBean.getPutOrderWeightLimit());
        }

        if (orderType == 1) {//专车
            volumeLimit = Double.parseDouble(carLimitBean.getVolumeLimit());
            weightLimit = Double.parseDouble(carLimitBean.getWeightLimit());
        }

        double sumVo = 0;
        double sumWe = 0;
        if (endAdressBean != null) {
            if (!TextUtils.isEmpty(endAdressBean.getWeight()))
                sumWe += Double.parseDouble(endAdressBean.getWeight());
            if (!TextUtils.isEmpty(endAdressBean.getVolume()))
                sumVo += Double.parseDouble(endAdressBean.getVolume());
        }
        for (Map.Entry<String, AdressBean> entry : adressBeanList.entrySet()) {
            AdressBean stopBean = entry.getValue();
            String key = entry.getKey();
            if (!TextUtils.isEmpty(stopBean.getVolume()))
                sumVo += Double.parseDouble(stopBean.getVolume());
            if (!TextUtils.isEmpty(stopBean.getWeight()))
                sumWe += Double.parseDouble(stopBean.getWeight());
        }
        // Worked example for a dedicated truck with a weight limit of 10, an end load of 3, and
        // stops of 2 and 4, editing the stop that carries 4: 10 − 9 + 4 = 5 is offered. The start
        // bean's load is not in the sum.
        double thisWeight = 0;
        double thisVolume = 0;
        if (!TextUtils.isEmpty(adressBean.getWeight()))
            thisWeight = Double.parseDouble(adressBean.getWeight());
        if (!TextUtils.isEmpty(adressBean.getVolume()))
            thisVolume = Double.parseDouble(adressBean.getVolume());

        // 剩余可装载量：上限减去已填写总量，再加回当前地址自身的量
        adressInfoAdialog.show(tv_city, adressBean, tag, volumeLimit - sumVo + thisVolume, weightLimit - sumWe + thisWeight);
    }

    /**
     * Commits a bean under its tag. It moves lastLat/lastLon to it, hides the centre pin so map
     * drags no longer change the start, stores a flat, fixed marker with the given icon, and
     * redraws. It then updates the start or end label or the stop row.
     */
    private void addMarkersToList(String tag, AdressBean adressBean, int resId) {
        lastLat = adressBean.getLatitude();
        lastLon = adressBean.getLongitude();

        if (iv_startLoc.getVisibility() == View.VISIBLE)
            iv_startLoc.setVisibility(View.GONE);
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.position(new LatLng(adressBean.getLatitude(), adressBean.getLongitude()));
        markOptions.draggable(false);
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        markOptions.setFlat(true);
        // put replaces any earlier marker under the same tag, so each address keeps a single
        // marker.
        markerOptionList.put(tag, markOptions);
        addAllMarkersToMap();

        adressBean.setTag(tag);
        if ("start".equals(tag)) {
            tv_startAdress.setText(adressBean.getDistrict());
        } else if ("end".equals(tag)) {
            tv_endAdress.setText(adressBean.getDistrict());
        } else {
            if (!TextUtils.isEmpty(tag)) {
                // Stop rows are found through the tag set in addMidAdress, and the stop's bean is
                // stored under that same key.
                View v = ll_midAdress.findViewWithTag(tag);
                ((TextView) v.findViewById(R.id.tv_midAdress)).setText(adressBean.getDistrict());
            }
            adressBeanList.put(tag, adressBean);
        }
    }

    /**
     * clear removes everything drawn on the map, including the markers; the null check covers the
     * time before initMap.
     */
    void clearMap() {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Clears the map and re-adds every stored marker, so each call shows exactly what
     * markerOptionList holds.
     */
    void addAllMarkersToMap() {
        clearMap();
        if (markerOptionList.containsKey("end")) {

        }
        // Before initMap has run (permissions not yet granted) the markers wait in
        // markerOptionList; initMap adds them.
        if (map == null) return;
        for (Map.Entry<String, MarkerOptions> entry : markerOptionList.entrySet()) {
            MarkerOptions value = entry.getValue();
            map.addMarker(value);
        }
    }

    /**
     * A logged-in user opens the user-info page as request 111, whose result may close the drawer
     * or refresh the avatar.
     */
    @OnClick(R.id.iv_head)
    void head() {
        if (TextUtils.isEmpty(Account.token))
            LoginAcitivity2.show(this);
        else
            UserInfoActivity.showForResult(this, 111);
    }

    @OnClick(R.id.tv_jump_order)
    void jumpToMyOrder(){
        MyOrdersActivity.show(this);
    }

    @OnClick(R.id.ll_order)
    void myOrders() {
        MyOrdersActivity.show(this);
    }

    @OnClick(R.id.ll_wallet)
    void wallent() {
        WallentActivity.show(this);
    }

    @OnClick(R.id.ll_driver)
    void driver() {
        MyDriversActivity.show(this);
    }

    @OnClick(R.id.ll_share)
    void share() {
        ShareActivity.show(this);
    }

    @OnClick(R.id.ll_reperSent)
    void toReperSent() {
        ProxyActivity.show(this);
    }

    @OnClick(R.id.tv_xieyi)
    void tv_xieyi() {
        WebViewActivity.loadUrl(this, "http://203.0.113.17/api/article/article?article_id=13", "用户协议");
    }

    @OnClick(R.id.tv_appdes)
    void tv_appdes() {
        WebViewActivity.loadUrl(this, "http://203.0.113.17/api/article/article?article_id=17", "软件说明");
    }

    @OnClick(R.id.ll_customerservice)
    void customerservice() {
        if (TextUtils.isEmpty(Account.token))
            LoginAcitivity2.show(this);
        else if (userInfoBean != null) {
            // userInfoBean is set only after getData succeeds; a stored token alone does not
            // guarantee it, and until then the tap does nothing.
            JXCustomerConfig config = new JXCustomerConfig();
            config.setCid(userInfoBean.getUserId());
            config.setName(userInfoBean.getNickName());
            JXImManager.Config.getInstance().setCustomerConfig(config);
            Intent intent = new Intent(this, JXInitActivity.class);
            startActivity(intent);
        }

    }

    @OnClick(R.id.ll_about)
    void aboutUs() {
        AboutUsActivity.show(this);
    }


    @OnClick(R.id.ll_order_submit)
    void orderNow() {
        // A start or end counts as chosen once its marker exists, that is after a dialog commit
        // or, for the start, once the default address has loaded.
        if (!markerOptionList.containsKey("start")) {
            MyApplication.showToast("请先选择起点");
            return;
        }
        if (!markerOptionList.containsKey("end")) {
            MyApplication.showToast("请先选择终点");
            return;
        }
        if (adressBeanList.size() < adressCount) {
            MyApplication.showToast("请先完善所有经停点信息");
            return;
        }
        // Both branches send start, stops and end, in that order. The first item must pass
        // isStartAddressRequired and every later one isAddressRequired, and an incomplete one is
        // named by its district in the toast. orderType 1 opens UserCarActivity; any other value
        // opens SpellCarActivity.
        if (orderType == 1) {
            ArrayList<AdressBean> list = new ArrayList<>();
            list.add(startAdressBean);
            for (Map.Entry<String, AdressBean> mapEntry : adressBeanList.entrySet()) {
                list.add(mapEntry.getValue());
            }
            list.add(endAdressBean);
            for (int i = 0; i < list.size(); i++) {
                AdressBean ads = list.get(i);
                if (i == 0) {
                    if (!ads.isStartAddressRequired()) {
                        MyApplication.showToast(ads.getDistrict() + "信息填写不完整，请补充完整");
                        return;
                    }
                } else {
                    if (!ads.isAddressRequired()) {
                        MyApplication.showToast(ads.getDistrict() + "信息填写不完整，请补充完整");
                        return;
                    }
                }
            }
            UserCarActivity.show(this, list, areaName);
        } else {
            ArrayList<AdressBean> list = new ArrayList<>();
            list.add(startAdressBean);
            for (Map.Entry<String, AdressBean> mapEntry : adressBeanList.entrySet()) {
                list.add(mapEntry.getValue());
            }
            list.add(endAdressBean);
            for (int i = 0; i < list.size(); i++) {
                AdressBean ads = list.get(i);
                if (i == 0) {
                    if (!ads.isStartAddressRequired()) {
                        MyApplication.showToast(ads.getDistrict() + "信息填写不完整，请补充完整");
                        return;
                    }
                } else {
                    if (!ads.isAddressRequired()) {
                        MyApplication.showToast(ads.getDistrict() + "信息填写不完整，请补充完整");
                        return;
                    }
                }
            }
            SpellCarActivity.show(this, list, areaName);
        }
    }

    /**
     * Closes the form and drops the end, every stop and every marker, including the start marker.
     * startAdressBean itself and its label are kept.
     */
    @OnClick(R.id.tv_cancel)
    void orderCancel() {
        orderType = -1;
        isShowOrderAddressEditView(false);
        ll_midAdress.removeAllViews();
        tv_endAdress.setText(null);
        endAdressBean = new AdressBean();
        adressCount = 0;
        adressBeanList.clear();
        markerOptionList.clear();
        addAllMarkersToMap();
    }

    /**
     * A logged-out user goes to login; otherwise the form opens for a dedicated-truck order, type
     * 1.
     */
    @OnClick(R.id.tv_usecarnew)
    void useCarNow() {
        if (TextUtils.isEmpty(Account.token))
            LoginAcitivity2.show(this);
        else {
            orderType = 1;
            isShowOrderAddressEditView(true);
        }
    }

    /**
     * Same as useCarNow for a shared-truck order, type 0, which allows at most one stop.
     */
    @OnClick(R.id.tv_combincar)
    void combinOrder() {
        if (TextUtils.isEmpty(Account.token))
            LoginAcitivity2.show(this);
        else {
            orderType = 0;
            isShowOrderAddressEditView(true);
        }
    }

    /**
     * Opening the form shows the centre pin so dragging the map picks the start, and hides the
     * order-type choices and the banner. Closing it brings the choices back, and the banner only
     * if isHaveOrder is true.
     */
    void isShowOrderAddressEditView(boolean isShow) {
        if (isShow) {
            mScrollLayout.setVisibility(View.VISIBLE);
            iv_startLoc.setVisibility(View.VISIBLE);
            ll_order_submit.setVisibility(View.VISIBLE);
            tv_order_tip.setVisibility(View.GONE);
            ll_order_type.setVisibility(View.GONE);
            ll_jump_order.setVisibility(View.GONE);
        } else {
            mScrollLayout.setVisibility(View.GONE);
            iv_startLoc.setVisibility(View.GONE);
            ll_order_submit.setVisibility(View.GONE);
            tv_order_tip.setVisibility(View.VISIBLE);
            ll_order_type.setVisibility(View.VISIBLE);
            if (isHaveOrder)
                ll_jump_order.setVisibility(View.VISIBLE);
        }
    }
}
