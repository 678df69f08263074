/*
 * Collects a contact name, a phone number and a map-picked address, and submits them through
 * TkApi.addAddress, either as a new address or as an update of one passed in. show and
 * showForEditAddress start the screen for a result and set the isEdit extra; initWidget reads that
 * extra and, in edit mode, prefills the fields and builds an AdressBean from the passed
 * AddressBean. onCreate starts an AMap location client, and the client's first fix stores the city
 * name that openSwitchAddress needs before it opens the picker with request code 1000.
 * onActivityResult stores the picked AdressBean, which confimAddress requires before sending. A
 * successful submit returns RESULT_OK and finishes the screen.
 */
package com.branotor.client.activity.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.map.SelecAdressActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.GpsUtil;

public class EditAddressActivity extends ToolbarActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_switch_address)
    TextView tv_switch_address;

    /**
     * Starts the screen in edit mode with the AddressBean as a Parcelable extra; its address_id is
     * later sent with the submit, while a new address sends an empty id.
     */
    public static void showForEditAddress(Activity activity, int requestCode, AddressBean addressBean){
        Intent intent=new Intent(activity,EditAddressActivity.class);
        intent.putExtra("isEdit",true);
        intent.putExtra("addressBean",addressBean);
        activity.startActivityForResult(intent,requestCode);

    }

    /**
     * Starts the screen for a new address; with isEdit false, addressBean stays null and
     * confimAddress sends an empty address id.
     */
    public static void show(Activity activity,int requestCode){
        Intent intent=new Intent(activity,EditAddressActivity.class);
        intent.putExtra("isEdit",false);
        activity.startActivityForResult(intent,requestCode);

    }

    /**
     * Read from the intent in initWidget; decides whether the submit carries the edited address's
     * id.
     */
    private boolean isEdit=false;
    @Override
    public BasePresenter initPresenter() {
        return null;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap();
    }

    /**
     * The address being edited; it is set only in edit mode.
     */
    private AddressBean addressBean;
    /**
     * Sent unchanged with the submit. Only edit mode sets it, from the passed address, so a new
     * address is always sent with false.
     */
    private boolean isDefault=false;
    @Override
    protected void initWidget() {
        super.initWidget();
        isEdit=getIntent().getBooleanExtra("isEdit",false);
        if (isEdit){
        addressBean=getIntent().getParcelableExtra("addressBean");
            et_name.setText(addressBean.getName());
            et_phone.setText(addressBean.getPhone());
            tv_switch_address.setText(addressBean.getAddress());
            // Edit mode rebuilds the AdressBean that the picker would return, so confimAddress can
            // submit without a new map pick. The coordinates are stored as strings and parsed to
            // double here, so a non-numeric value throws NumberFormatException.
            adressBean=new AdressBean();
            adressBean.setDistrict(addressBean.getAddress());
            adressBean.setLongitude(Double.parseDouble(addressBean.getLongitude()));
            adressBean.setLatitude(Double.parseDouble(addressBean.getLatitude()));

            // Boolean.parseBoolean gives true only for the text "true", ignoring case; any other
            // value, including null, gives false.
            isDefault= Boolean.parseBoolean(addressBean.getIs_default());
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData() {
        super.initData();

    }




    /**
     * The address sent on submit: district text plus latitude and longitude. initWidget fills it
     * in edit mode, or the picker result fills it. It stays null until one of them runs, and while
     * it is null the submit is blocked.
     */
    private AdressBean adressBean;
    @OnClick(R.id.tv_switch_address)
    void openSwitchAddress(){
        // cityName is set only after a location fix arrives, so until then a toast is shown
        // instead of the picker. The picker gets the city name and request code 1000, and
        // onActivityResult matches on 1000.
        if (!TextUtils.isEmpty(cityName)){

            SelecAdressActivity.showForResult(this, 1000, cityName, 0.0, 0.0, true, false);

            overridePendingTransition(R.anim.choesedata_in,R.anim.bottom_silent);
        }else{

            MyApplication.showToast("请先开启定位");
        }
    }

    @OnClick(R.id.tv_confim_address)
    void confimAddress(){

        // The checks run in the order name, phone, address; the first empty one shows its toast
        // and stops the submit before any request is made.
        String userName = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(userName)){

            MyApplication.showToast("请先填写联系人姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)){

            MyApplication.showToast("请先填写联系人电话");
            return;
        }


        if (adressBean==null){

            MyApplication.showToast("请先选择地址");
            return;
        }
        // A new address sends an empty id; edit mode sends the stored address_id.
        String addressId="";

        if (isEdit){
            addressId=addressBean.getAddress_id();
        }

        showLoadingDialog("");
        // Each coordinate is turned into a string by concatenating the double with an empty
        // string, e.g. 31.2304 becomes "31.2304".
        addDisposable(TkApi.addAddress(
                addressId,
                adressBean.getDistrict(),
                adressBean.getLatitude()+"",
                adressBean.getLongitude()+"",
                userName,
                phone,
                isDefault)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        // Once the success message's action runs, RESULT_OK goes back to the
                        // caller that started this screen for a result, and the screen closes.
                        showSuccess(new Action() {
                            @Override
                            public void call() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        },"提交成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The loading dialog opened before the call is dismissed on both outcomes,
                        // so it does not stay up after a failure.
                        super.onError(code, msg);
                        dismissLoadingDialog();
                    }
                }));
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result updates the address; a cancelled picker leaves the previous
        // adressBean and label in place.
        if (resultCode==RESULT_OK){

            Log.d("请求码",requestCode+"");
            if (requestCode==1000){
                // The picker returns the chosen address under the key adressBean, and the label
                // shows its district.
                adressBean=data.getParcelableExtra("adressBean");
                tv_switch_address.setText(adressBean.getDistrict());
            }

        }

        // The GPS request code is checked whatever result code came back, and GpsUtil.onCheckGps
        // runs again after the user returns.
        if (requestCode== GpsUtil.OPENGPSREQUEST_CODE){

            GpsUtil.onCheckGps(this);
        }

    }

    private AMapLocationClient mapLocationClient;
    /**
     * Written by the location listener and null until a fix arrives; openSwitchAddress treats null
     * or empty as no location.
     */
    private String cityName;
    /**
     * The listener stops updates at the first non-null location, so cityName comes from a single
     * fix. Address data is requested because the listener reads the city from that fix.
     */
    public void initMap() {
        mapLocationClient = new AMapLocationClient(this);
        mapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {

                if (location!=null){

                    mapLocationClient.stopLocation();
                    cityName=location.getCity();
                }
            }
        });


        AMapLocationClientOption locationOption = new AMapLocationClientOption();


        AMapLocationClientOption signInOption = new AMapLocationClientOption();
        signInOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mapLocationClient.setLocationOption(signInOption);

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setInterval(3000);
        locationOption.setGpsFirst(true);
        locationOption.setNeedAddress(true);

        locationOption.setHttpTimeOut(30000);

        mapLocationClient.setLocationOption(locationOption);

        mapLocationClient.startLocation();



        // Runs after location has started; a result that comes back with
        // GpsUtil.OPENGPSREQUEST_CODE is handled in onActivityResult, which calls this check
        // again.
        GpsUtil.onCheckGps(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates still running because no fix arrived to stop them in the listener, and
        // releases the client.
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
    }
}
