/*
 * Lets the user pick an address in one of two ways: type a keyword, which is searched within the
 * city shown in tv_cityName, or drag the map under a fixed pin. Typed text starts a POI search
 * whose replies fill adressBeanList, and that list always begins with a map-pick row; tapping any
 * other row returns that result at once. Tapping the map-pick row hides the keyboard, switches to
 * the second list and searches for places within 100 m of the pin, and the search runs again each
 * time a touch on the map ends; back() then returns the highlighted place. The caller receives the
 * chosen AdressBean under "adressBean" with RESULT_OK, and the map view depends on this activity
 * to forward its lifecycle calls.
 */
package com.branotor.client.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.InputMethodManagerUtill;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotor.client.R;
import com.branotor.client.adapter.PoiAdressAdapter;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.CityBean;
import com.branotor.client.util.AMapUtil;
import com.branotor.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索
 *
 */

public class SelecAdressActivity extends BaseActivity implements
        TextWatcher, PoiSearch.OnPoiSearchListener {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_selec_adress;
    }

    /**
     * This screen has no presenter; the search and map logic live in the activity itself.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Builds a fresh Query on every call and replaces the field, so a reply that still carries
        // an earlier Query no longer matches it in onPoiSearched.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", tv_cityName.getText().toString());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // Restricts hits to the city named in tv_cityName, so after a city change in
        // onActivityResult the next keyword is searched in the new city.
        query.setCityLimit(true);
        // A new PoiSearch for each keyword; its replies come back to this activity's
        // onPoiSearched, not to poiSearchListener.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Holds the last keyword reply that passed the Query check in onPoiSearched.
     */
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * The keyword Query last sent. dgetLocationSearch uses a local variable with the same name and
     * leaves this field alone.
     */
    private PoiSearch.Query query;
    /**
     * The trimmed, non-empty text last typed; it is set just before doSearchQuery reads it.
     */
    private String keyWord = "";
    TextureMapView mapView;
    private AMap map;// 地图
    EditText et_adress;
    TextView tv_cityName;
    TextView tv_finish;
    ImageView iv_startLoc;// 定位中心点
    RecyclerView recyclerView;
    /**
     * Places near the pin. This list is shown in map-pick mode and hidden while the address field
     * has focus.
     */
    RecyclerView mRecyclerView2;
    private LatLng locationNow;// 当前位置
    private LatLng locationSelect;// 要定位的位置
    private boolean isHaveAddress; //是否有具体的地址
    /**
     * Passed inverted to SelectCityActivity in selectCity.
     */
    private boolean isOnlyOpenCity;
    private PoiAdressAdapter poiAdressAdapter;
    /**
     * Also holds the highlighted place, which back() returns.
     */
    private PoiAdressAdapter poiAdressAdapter2;
    GeocodeSearch geocoderSearch;
    private List<AdressBean> adressBeanList = new ArrayList<>();// 搜索情况
    /**
     * Nearby results for the second list; both the reverse-geocode listener and the nearby-search
     * listener clear and refill it.
     */
    private List<AdressBean> adressBeanList2 = new ArrayList<>();
    /**
     * A separate listener for nearby searches, so their replies fill adressBeanList2 instead of
     * going through the activity's own onPoiSearched.
     */
    private PoiSearch.OnPoiSearchListener poiSearchListener;


    /**
     * requestCode serves both as the startActivityForResult code and as an extra, which initWidget
     * reads to choose the pin icon (1000, 1001 or 1002). lat and lon are used only when
     * isHaveAddress is true and both are non-zero.
     */
    public static void showForResult(Activity c, int requestCode, String cityName,Double lat,Double lon,boolean isOnlyOpenCity,boolean isHaveAddress) {
        Log.e("showForResult: "," lat: " +lat+"  lon:"+lon );
        Intent intent = new Intent(c, SelecAdressActivity.class);
        intent.putExtra("isOnlyOpenCity", isOnlyOpenCity);
        intent.putExtra("isHaveAddress", isHaveAddress);
        intent.putExtra("cityName", cityName);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        c.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so the field is already set if initMap, which passes it to
        // mapView.onCreate, runs during that call.
        this.savedInstanceState =
                savedInstanceState;
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initWidget() {
        super.initWidget();
        // Both flags default to false when the caller left them out.
        isOnlyOpenCity = getIntent().getBooleanExtra("isOnlyOpenCity", false);
        isHaveAddress = getIntent().getBooleanExtra("isHaveAddress", false);

        // For any other request code the pin keeps the image it already has.
        switch (getIntent().getIntExtra("requestCode", 0)) {
            case 1000:
                iv_startLoc.setImageResource(R.mipmap.icon_map_start);
                break;
            case 1001:
                iv_startLoc.setImageResource(R.mipmap.icon_map_end);
                break;
            case 1002:
                iv_startLoc.setImageResource(R.mipmap.icon_map_mid);
                break;

        }
        tv_cityName.setText(getIntent().getStringExtra("cityName"));
        // Every edit of the field reaches afterTextChanged, which either runs the keyword search
        // or resets the list.
        et_adress.addTextChangedListener(this);
        et_adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus has an effect: the search list returns, the nearby list
                // hides, and the button goes back to 取消, so back() would return nothing.
                if (hasFocus){
                    mRecyclerView2.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_finish.setText("取消");
                    tv_finish.setTextColor(getResources().getColor(R.color.textColorSecond));
                }
            }
        });

        // Adds the map-pick row before the adapter is created, so the list shows it from the
        // start.
        addSelectOnMapDate();
        poiAdressAdapter = new PoiAdressAdapter(adressBeanList);
        recyclerView.setAdapter(poiAdressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAdressAdapter2 = new PoiAdressAdapter(adressBeanList2);
        mRecyclerView2.setAdapter(poiAdressAdapter2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        poiAdressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 3 marks the map-pick row inserted by addSelectOnMapDate; the other rows are
                // keyword results.
                if (adressBeanList.get(position).getType() == 3) {//地图上选点
                    InputMethodManagerUtill.HideKeyboard(et_adress);
                    et_adress.clearFocus();
                    // Turns focus off so the field cannot reopen the search list when touched;
                    // getFoucus turns it back on.
                    et_adress.setFocusable(false);
                    et_adress.setFocusableInTouchMode(false);
                    recyclerView.setVisibility(View.GONE);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    iv_startLoc.getLocationOnScreen(location);
                    int[] mapLocation = new int[2];
                    mapView.getLocationOnScreen(mapLocation);
                    // The pin's tip, the middle of its bottom edge, as a point of the map view.
                    LatLng latLng = map.getProjection().fromScreenLocation(new Point(location[0] - mapLocation[0] + iv_startLoc.getWidth() / 2, location[1] - mapLocation[1] + iv_startLoc.getHeight()));
                    // Searches around the pin's current position right away, without waiting for a
                    // drag.
                    dgetLocationSearch(latLng.latitude, latLng.longitude);
                } else {
                    // A keyword result is returned at once, without going through back() or the
                    // nearby list.
                    Intent intent = new Intent();
                    intent.putExtra("adressBean",adressBeanList.get(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        poiAdressAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdressBean adressBean = adressBeanList2.get(position);
                // Only the camera moves; the nearby list stays as it is, because a new nearby
                // search starts only from the map-pick row or from onUp.
                locationSelect = new LatLng(adressBean.getLatitude(), adressBean.getLongitude());
                moveToLocationSelect();
                poiAdressAdapter2.setSelectAdressBean(adressBean);
                poiAdressAdapter2.notifyDataSetChanged();
            }
        });
        // Must run before the camera move below, because map is assigned inside initMap.
        initMap();
        if (isHaveAddress) {
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lon = getIntent().getDoubleExtra("lon", 0);
            // The 0 default stands for a missing extra, so a real coordinate of exactly 0 is also
            // treated as absent.
            if(lat!=0&&lon!=0){
                locationSelect = new LatLng(lat,lon);
                moveToLocationSelect();
            }
        }
    }

    void back() {
        // The label reads 确定 only after a nearby search or lookup has found at least one place,
        // and that place is then preselected, so the returned bean is the highlighted place. With
        // any other label no result is set and the caller receives RESULT_CANCELED.
        if ("确定".equals(tv_finish.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("adressBean",poiAdressAdapter2.getSelectAdressBean());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    void getFoucus() {
        // Order matters here: focusability must be on before requestFocus, and gaining focus
        // triggers the listener in initWidget that switches back to the search list.
        et_adress.clearFocus();
        et_adress.setFocusable(true);
        et_adress.setFocusableInTouchMode(true);
        et_adress.requestFocus();
    }

    void initMap() {
        // Zoom 18 is set here, and every later camera move uses the same level.
        map = mapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        // The map view needs the saved state here and the lifecycle forwarding in onResume,
        // onPause, onDestroy and onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);
        // Refreshes the user's own position every 2000 ms, shown with a custom icon and an
        // invisible accuracy circle.
        map.setMyLocationStyle(new MyLocationStyle().interval(2000).
                myLocationType(5).
                strokeWidth(0).radiusFillColor(Color.TRANSPARENT).strokeColor(Color.TRANSPARENT).
                myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc_now)));
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                locationNow = new LatLng(location.getLatitude(), location.getLongitude());
                // Only the first fix moves the camera, and only when no address was given (or the
                // given one had no coordinates). Later fixes just update locationNow, so a panned
                // map is not pulled back.
                if (locationSelect == null) {
                    locationSelect = locationNow;
                    moveToLocationSelect();
                }
            }
        });
        map.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDown(float v, float v1) {

            }

            @Override
            public void onUp(float v, float v1) {
                // When a drag ends, nearby places are searched again at the pin's tip (the map
                // view's point under the middle of its bottom edge), but only while the pin is
                // shown.
                if (iv_startLoc.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    iv_startLoc.getLocationOnScreen(location);
                    int[] mapLocation = new int[2];
                    mapView.getLocationOnScreen(mapLocation);
                    LatLng latLng = map.getProjection().fromScreenLocation(new Point(location[0] - mapLocation[0] + iv_startLoc.getWidth() / 2, location[1] - mapLocation[1] + iv_startLoc.getHeight()));
                    dgetLocationSearch(latLng.latitude, latLng.longitude);
                }
            }

            @Override
            public void onSingleTap(float v, float v1) {

            }

            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onScroll(float v, float v1) {

            }

            @Override
            public void onLongPress(float v, float v1) {

            }

            @Override
            public void onFling(float v, float v1) {

            }

            @Override
            public void onMapStable() {

            }
        });
        geocoderSearch = new GeocodeSearch(this);
        // Fed by getRegeocodeSearched, this listener fills the nearby list with the POIs around
        // the looked-up point.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
                // Cleared before the code check, with the selection and the "确定" label, so a
                // failed or empty lookup leaves nothing to return.
                adressBeanList2.clear();
                poiAdressAdapter2.setSelectAdressBean(null);
                tv_finish.setText("取消");
                tv_finish.setTextColor(getResources().getColor(R.color.textColorSecond));
                if (AMapException.CODE_AMAP_SUCCESS == errorCode) {
                    List<PoiItem> itemList = regeocodeResult.getRegeocodeAddress().getPois();
                    // Each POI becomes an AdressBean: its title goes into district and its snippet
                    // into address, along with its codes and coordinates.
                    for (PoiItem item : itemList) {
                        AdressBean adressBean = new AdressBean();
                        adressBean.setAdcCode(item.getAdCode());
                        adressBean.setCityCode(item.getCityCode());
                        adressBean.setAddress(item.getSnippet());
                        adressBean.setDistrict(item.getTitle());
                        LatLonPoint latLonPoint = item.getLatLonPoint();
                        adressBean.setLatitude(latLonPoint.getLatitude());
                        adressBean.setLongitude(latLonPoint.getLongitude());
                        adressBeanList2.add(adressBean);
                    }
                    if (adressBeanList2.size()>0){
                        // The first entry is preselected and the button turns into a red 确定, the
                        // label that back() checks.
                        poiAdressAdapter2.setSelectAdressBean(adressBeanList2.get(0));
                        tv_finish.setText("确定");
                        tv_finish.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                // Runs on every reply, so a failed lookup also shows the emptied list.
                poiAdressAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Set up once here and then reused by every dgetLocationSearch call.
        poiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // As for the lookup above: a failed or empty search leaves nothing to return.
                adressBeanList2.clear();
                poiAdressAdapter2.setSelectAdressBean(null);
                tv_finish.setText("取消");
                tv_finish.setTextColor(getResources().getColor(R.color.textColorSecond));
                if (AMapException.CODE_AMAP_SUCCESS == rcode) {
                    for (PoiItem item : result.getPois()) {
                        AdressBean adressBean = new AdressBean();
                        adressBean.setAdcCode(item.getAdCode());
                        adressBean.setCityCode(item.getCityCode());
                        adressBean.setAddress(item.getSnippet());
                        adressBean.setDistrict(item.getTitle());
                        LatLonPoint latLonPoint = item.getLatLonPoint();
                        adressBean.setLatitude(latLonPoint.getLatitude());
                        adressBean.setLongitude(latLonPoint.getLongitude());
                        adressBeanList2.add(adressBean);
                    }
                    if (adressBeanList2.size()>0){
                        // Results come back sorted by distance (see dgetLocationSearch), so the
                        // preselected first entry is the place closest to the pin.
                        poiAdressAdapter2.setSelectAdressBean(adressBeanList2.get(0));
                        tv_finish.setText("确定");
                        tv_finish.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                poiAdressAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        };
    }

    void locationNow() {
        // Jumps back to the latest location fix; the nearby list is not refreshed.
        locationSelect = locationNow;
        moveToLocationSelect();

    }

    void moveToLocationSelect() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationSelect, 18));
    }

    void selectCity() {
        // Request code 100 is the code that onActivityResult expects for the chosen city.
        SelectCityActivity.showForResult(this, !isOnlyOpenCity, 100);
        overridePendingTransition(R.anim.choesedata_in, R.anim.bottom_silent);
    }

    @Override
    public void finish() {
        // Every call to finish, including the one after a pick, uses this slide-down exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out);
    }

    public void addSelectOnMapDate() {
        // Creates a new row on each call; callers clear adressBeanList first (and it starts out
        // empty), so exactly one map-pick row leads the list.
        AdressBean adressBean = new AdressBean();
        adressBean.setType(3);
        adressBean.setDistrict("在地图上选点");
        adressBeanList.add(0, adressBean);
    }

    /**
     * Reverse-geocodes within 100 m of the point, restricted to POI type "06"; the reply arrives
     * in the geocode listener set up in initMap.
     */
    void getRegeocodeSearched(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        query.setPoiType("06");
        geocoderSearch.getFromLocationAsyn(query);
    }

    void dgetLocationSearch(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 100);//范围
        PoiSearch.Query query = new PoiSearch.Query("", "00|", "");
        query.setPageSize(20);
        query.setPageNum(0);
        // With the 100 m bound set below and distance sorting, the reply lists the places closest
        // to the given point first, at most 20 of them.
        query.setDistanceSort(true);
        query.setCityLimit(true);
        query.setLocation(latLonPoint);
        // Uses a local search object and a local query. The query field stays on the last keyword
        // search, and these replies go to poiSearchListener, not onPoiSearched.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each lifecycle step to the map view; the same is done in onPause, onDestroy and
        // onSaveInstanceState.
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
        // Lets the map view store its own state in the bundle that later comes back through
        // savedInstanceState.
        mapView.onSaveInstanceState(outState);
    }

    private Bundle savedInstanceState;

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so a field holding only spaces counts as empty. Example: typing "a"
        // and then "ab" starts two searches; once "ab" is sent, a late reply for "a" no longer
        // matches query.
        String newText = s.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            keyWord = newText;
            doSearchQuery();
        } else {
            // Clearing the field resets the list to just the map-pick row.
            adressBeanList.clear();
            addSelectOnMapDate();
            poiAdressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A reply to an older keyword is dropped before it touches the list. Otherwise the reset
        // happens before any checks, so an error still leaves the map-pick row.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(query)) return;
        adressBeanList.clear();
        addSelectOnMapDate();
        poiAdressAdapter.notifyDataSetChanged();
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // Results are appended after the map-pick row, so it stays at index 0.
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            AdressBean adressBean = new AdressBean();
                            adressBean.setAdcCode(item.getAdCode());
                            adressBean.setCityCode(item.getCityCode());
                            adressBean.setAddress(item.getSnippet());
                            adressBean.setDistrict(item.getTitle());
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            adressBean.setLatitude(latLonPoint.getLatitude());
                            adressBean.setLongitude(latLonPoint.getLongitude());
                            adressBeanList.add(adressBean);
                        }

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        ToastUtil.show(SelecAdressActivity.this,
                                "对不起没有搜索到相关数据");
                    } else {
                        ToastUtil.show(SelecAdressActivity.this,
                                "对不起没有搜索到相关数据");
                    }
                    poiAdressAdapter.notifyDataSetChanged();
                }
            } else {
                // Reached on success when the result or its query is null.
                ToastUtil.show(this, "未搜索到数据");
            }
        } else {
            // Any error code is reported through ToastUtil.showerror; the list keeps only the
            // map-pick row.
            ToastUtil.showerror(SelecAdressActivity.this, rcode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request 100, started by selectCity, is handled here.
            if (requestCode == 100) {
                CityBean cityBean = data.getParcelableExtra("city");
                if (cityBean != null) {
                    // center is read as "longitude,latitude": for "116.4,39.9" the camera moves to
                    // latitude 39.9, longitude 116.4.
                    String[] centerStr = cityBean.getCenter().split(",");
                    tv_cityName.setText(cityBean.getAreaName());
                    LatLng latlng = new LatLng(Double.valueOf(centerStr[1]), Double.valueOf(centerStr[0]));
                    // Only the label and the camera change; locationSelect and both lists stay as
                    // they are, and the new city applies from the next keyword search.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 18));
                }
            }
        }
    }
}
