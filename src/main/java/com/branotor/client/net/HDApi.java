/*
 * Declares the Retrofit service for the client's backend and a few outside web APIs. Each method
 * maps one HTTP request to a Flowable. Backend calls return a Result envelope whose generic type
 * is the payload. Calls with an absolute URL bypass the base URL and return the outside service's
 * own response type. @FormUrlEncoded methods send their @Field arguments as a form body, while the
 * @Body methods take a prebuilt RequestBody. With Retrofit's RxJava adapter, no request is made
 * until the returned Flowable is subscribed.
 */
package com.branotor.client.net;

import com.branotor.client.model.AccessToken;
import com.branotor.client.model.CarTypeModel;
import com.branotor.client.model.CenterActivities;
import com.branotor.client.model.CityResult;
import com.branotor.client.model.CouPon;
import com.branotor.client.model.Driver;
import com.branotor.client.model.EstimatePrice;
import com.branotor.client.model.InvitedHistory;
import com.branotor.client.model.MapResult;
import com.branotor.client.model.MyWallwent;
import com.branotor.client.model.Order;
import com.branotor.client.model.OrderDetails;
import com.branotor.client.model.OrderResult;
import com.branotor.client.model.ReChargeMode;
import com.branotor.client.model.RechargeType;
import com.branotor.client.model.Result;
import com.branotor.client.model.ServiceClass;
import com.branotor.client.model.Share;
import com.branotor.client.model.TokenModel;
import com.branotor.client.model.UserInfo;
import com.branotor.client.model.WeatherBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HDApi {
      /**
       * Interface fields are implicitly public static final, so callers read these address roots
       * without an instance.
       */
      final String BASE_URL = "https://203.0.113.10:8081/plat-app/";
   final String BASE_IMAGE_URL = "https://image-bucket.example/";
     final String BASE_H5_URL = "http://h5.example:8080/H5/#/";


    /**
     * Relative paths such as this one are resolved against the base URL of the Retrofit instance
     * that creates this interface; this call sends no arguments.
     */
    @POST("api/user/serviceClass_list")
    Flowable<Result<List<ServiceClass>>> getServiceClass();

    /**
     * Form field names come only from the annotations, so bindWeChatLogin sends the same three
     * fields even though its parameters are in a different order.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Flowable<Result<TokenModel>> login(@Field("mobile") String mobile, @Field("code") String code, @Field("weChatId") String weChatId);

    @FormUrlEncoded
    @POST("api/user/bindWeChatLogin")
    Flowable<Result<TokenModel>> bindWeChatLogin(@Field("mobile") String mobile, @Field("weChatId") String weChatId, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/user/getSms")
    Flowable<Result> getSms(@Field("mobile") String mobile);

    @POST("api/user/userInfo")
    Flowable<Result<UserInfo>> getUserInfo();

    @POST("api/user/car_list")
    Flowable<Result<List<CarTypeModel>>> getCarTypeList();


    /**
     * Primitive arguments are converted to text, so isRains is sent as true or false, and m and
     * time are sent as decimal numbers.
     */
    @FormUrlEncoded
    @POST("api/user/cal_pay_amount")
    Flowable<Result<EstimatePrice>> getPayAmount(@Field("m") long m, @Field("isRains") boolean isRains, @Field("time") long time);


    /**
     * The Java parameter weight is sent as tonsNumber. An overload at the end of the interface
     * posts a raw body to the same path and expects an OrderResult payload.
     */
    @FormUrlEncoded
    @POST("api/user/order_create")
    Flowable<Result> createOrder(@Field("partyNumber") double partyNumber, @Field("tonsNumber") double weight, @Field("note") String note, @Field("longs") double longs, @Field("wide") double wide,
                                         @Field("high") double high, @Field("price") double price, @Field("pointServices") String pointServices, @Field("carId") long carId, @Field("serviceId") long serviceId);


    /**
     * pageIndex and pageSize are passed through unchanged; whether the first page is 0 or 1 is up
     * to the server.
     */
    @FormUrlEncoded
    @POST("api/driver/driver_list")
    Flowable<Result<List<Driver>>> driver_list(@Field("pageIndex") int num, @Field("pageSize") int size);

    @FormUrlEncoded
    @POST("api/driver/driver_del")
    Flowable<Result> deleteDriver(@Field("driverId") long id);

    @FormUrlEncoded
    @POST("api/user/order_list")
    Flowable<Result<List<Order>>> getOrderList(@Field("pageIndex") int num, @Field("pageSize") int size,@Field("status") int status);


    /**
     * An absolute URL overrides the base URL, and the reply is parsed straight into AccessToken
     * with no Result envelope.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Flowable<AccessToken> getAcessToken(@Query("appid") String appid, @Query("secret") String secret,
                                        @Query("code") String code,
                                        @Query("grant_type") String grant_type
    );

    @POST("api/user/getUserWallet")
    Flowable<Result<MyWallwent>> getUserWallet();

    @FormUrlEncoded
    @POST("api/user/recharge_list")
    Flowable<Result<List<ReChargeMode>>> recharge_list(@Field("pageIndex") int num, @Field("pageSize") int size);


    @POST("api/activity/payment_list")
    Flowable<Result<List<RechargeType>>> payment_list();


    @FormUrlEncoded
    @POST("api/user/coupon_list")
    Flowable<Result<List<CouPon>>> coupon_list(@Field("pageIndex") int num, @Field("pageSize") int size);


    /**
     * type is a boxed Integer, and Retrofit leaves a null field value out of the form, so callers
     * can omit it.
     */
    @FormUrlEncoded
    @POST("api/user/order_detail")
    Flowable<Result<OrderDetails>> getOrderDetails(@Field("id") long id, @Field("type") Integer type);


    @POST("api/activity/share")
    Flowable<Result<Share>> share();

    /**
     * This method and cusSerCenter post to the same path and differ only in whether the payload is
     * parsed as Share or as UserInfo.
     */
    @POST("cus_ser_center")
    Flowable<Result<Share>> cus_ser_center();

    @POST("cus_ser_center")
    Flowable<Result<UserInfo>> cusSerCenter();


    @FormUrlEncoded
    @POST("api/activity/invite_history")
    Flowable<Result<List<InvitedHistory>>> InvitedHistory(@Field("pageIndex") int num, @Field("pageSize") int size);


    /**
     * Every route parameter is a String, so origin, destination and waypoints are sent exactly as
     * the caller formats them.
     */
    @GET("https://restapi.amap.com/v4/direction/truck")
    Flowable<MapResult> getDistence(@Query("key") String key, @Query("origin") String longLatitude,
                                    @Query("destination") String endLongLatitude, @Query("waypoints") String waypoint,
                                    @Query("size") String size,
                                    @Query("nosteps") String nosteps);


    /**
     * Combines an Authorization header with form fields on an absolute URL; the lat and lon
     * doubles are written as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("http://aliv1.data.moji.com/whapi/json/aliweather/briefcondition")
    Flowable<WeatherBean> getWeather(@Header("Authorization") String authorization,
                                     @Field("lat") double lat, @Field("lon") double lon, @Field("token") String token
    );


    @GET("https://restapi.amap.com/v3/config/district")
    Flowable<CityResult> getDistrict(@Query("key") String key, @Query("keywords") String keywords, @Query("subdistrict") String subdistrict, @Query("extensions") String extensions);


    @FormUrlEncoded
    @POST("api/user/putInvitationCode")
    Flowable<Result> putInvitationCode(@Field("invitationCode") String code, @Field("token") String token);


    @FormUrlEncoded
    @POST("api/user/updateHeadPic")
    Flowable<Result> updateHeadPic(@Field("headPicUrl") String url);


    @Multipart
    @POST("api/common/fileUpload")
    Flowable<Result<String>> fileUpload(@Query("savePath") String savePath, @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Flowable<Result> updateUserInfo(@Field("phone") String phone);


    @POST("api/activity/activity_center")
    Flowable<Result<List<CenterActivities>>> activityCenter();


    /**
     * Takes a prebuilt RequestBody, so the content type and encoding come from the caller; the
     * payload is parsed as a Long.
     */
    @POST("api/user/createSpellOrder")
    Flowable<Result<Long>> createSpellOrder(@Body RequestBody body);

    /**
     * This path starts with app/, so it resolves one segment deeper under the base URL than the
     * api/ paths do.
     */
    @POST("app/api/user/cancelSpellOrderList")
    Flowable<Result> cancelSpellOrderList();


    /**
     * Java chooses between the two createOrder methods by argument type; this one parses the reply
     * into OrderResult rather than a bare Result.
     */
    @POST("api/user/order_create")
    Flowable<Result<OrderResult>> createOrder(@Body RequestBody body);

}
