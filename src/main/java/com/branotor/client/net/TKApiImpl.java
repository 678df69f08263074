/*
 * Describes the client's HTTP API for Retrofit: each abstract method names one endpoint, and a
 * proxy built from the interface sends the request and emits the decoded reply through an RxJava 2
 * Flowable. Endpoint paths without a scheme resolve against the base URL given to the Retrofit
 * builder, while annotations that carry a full URL send the call to that host instead. Each
 * parameter's annotation decides how it travels: as a URL query pair, a form field, a prebuilt
 * RequestBody, a multipart part or a header. Most replies come wrapped in Result, either typed or
 * raw, and the two bank-card checks decode straight into their own models. The interface also
 * holds string constants for base URLs, upload folder names, an image host and page links.
 */
package com.branotor.client.net;

import com.branotor.client.model.ActivityBean;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.Agent;
import com.branotor.client.model.AliPayResult;
import com.branotor.client.model.BankCheckBean;
import com.branotor.client.model.CarLimitBean;
import com.branotor.client.model.CarTypeModel;
import com.branotor.client.model.CenterActivities;
import com.branotor.client.model.CheckBankNumModel;
import com.branotor.client.model.CheckRegister;
import com.branotor.client.model.CityBean;
import com.branotor.client.model.CouponBean;
import com.branotor.client.model.DraverBean;
import com.branotor.client.model.HeadPicBean;
import com.branotor.client.model.IntegalDetails;
import com.branotor.client.model.InvitedHistory;
import com.branotor.client.model.OosUploadToken;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.model.OrderDriverBean;
import com.branotor.client.model.OrderFeeBean;
import com.branotor.client.model.OrderFlowBean;
import com.branotor.client.model.OrderGoodsLoadingFeeBean;
import com.branotor.client.model.OrderListBean;
import com.branotor.client.model.OrderResultBean;
import com.branotor.client.model.PayAmout;
import com.branotor.client.model.PayMentBean;
import com.branotor.client.model.PayOrderInfo;
import com.branotor.client.model.PayResultBean;
import com.branotor.client.model.RechargeBean;
import com.branotor.client.model.ReservationTimeBean;
import com.branotor.client.model.Result;
import com.branotor.client.model.RewardBean;
import com.branotor.client.model.ServiceBean;
import com.branotor.client.model.Share;
import com.branotor.client.model.ShareBean;
import com.branotor.client.model.Token;
import com.branotor.client.model.UserInfoBean;
import com.branotor.client.model.UserWalletBean;
import com.branotor.client.model.WallentBean;
import com.branotor.client.model.WallentDetails;
import com.branotor.client.model.WithdrawalRechargeBean;
import com.branotor.client.model.WxLogregBean;
import com.branotor.client.model.WxPayRusult;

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

/**
 * Retrofit builds proxies only for interfaces, and every constant declared here is implicitly
 * public static final. The returned Flowable is cold, so no request goes out until something
 * subscribes, and each new subscription sends the request again. getSms is overloaded: the
 * (String, int) form queries get_sms, the (String, String) form posts to message/send, and the
 * compiler picks one by the second argument's type. createSpellOrder likewise posts either form
 * fields or a ready RequestBody to one path. aliPullPayment and wxPullPayment, like payAli and
 * payWechat, send the same request and differ only in the reply type they decode.
 */
public interface TKApiImpl {
    /**
     * Ends in a slash, which Retrofit requires of a base URL and rejects otherwise when the
     * builder is built. A relative path such as order/orderFlow is then appended after client/, so
     * the request path ends in client/order/orderFlow. Endpoint paths here start without a slash;
     * a leading slash would resolve from the host root and drop the client/ segment.
     */
    String BASE_URL2_test = "https://test.freight-app.example/client/";// 测试服务器
    /**
     * Carries an explicit port, so requests go to that port rather than the scheme's default; like
     * the other bases it ends in client/, so every relative endpoint path keeps the same prefix
     * whichever host is used.
     */
    String BASE_URL2_200 = "https://192.168.101.200:9600/client/";// 测试服务器
    /**
     * Differs from the constant above only in host. Because no endpoint annotation repeats the
     * client/ segment, any of these bases can serve without editing the method annotations.
     */
    String BASE_URL2_220 = "https://192.168.101.220:9600/client/";// 测试服务器
    /**
     * Methods whose annotation holds an absolute URL, such as oosUploadToken, payAli, payWechat,
     * the two bank-card checks and fileUpload, ignore whichever base is chosen, so changing this
     * value does not move those calls.
     */
    String BASE_URL2_online = "https://api.freight-app.example/client/";

    /**
     * Holds the same string as BASE_URL2_test, and the BASE_URL_ group repeats the BASE_URL2_
     * group value for value; editing one group leaves the other unchanged, so both need the same
     * edit to stay equal.
     */
    String BASE_URL_test = "https://test.freight-app.example/client/";// 测试服务器
    /**
     * Interface fields initialised with string literals are compile-time constants that Java
     * inlines into every class reading them, so after a value changes, those classes must be
     * recompiled or they keep the old string.
     */
    String BASE_URL_200 = "https://192.168.101.200:9600/client/";// 测试服务器
    String BASE_URL_220 = "https://192.168.101.220:9600/client/";// 测试服务器
    /**
     * Same value as BASE_URL2_online, and the trailing-slash rule described for that group holds
     * here as well.
     */
    String BASE_URL_online = "https://api.freight-app.example/client/";


    /**
     * A bare folder name with no slash on either side, so any code that joins it into an object
     * path has to add the separator itself.
     */
    String AVATAR_UPLOAD_IMAGE_DIRECTORY = "avatarDir";// 头像上传
    /**
     * Same form as AVATAR_UPLOAD_IMAGE_DIRECTORY, a single path segment without separators, and
     * distinct from it so the two folders never share a prefix.
     */
    String EVALUATION_UPLOAD_IMAGE_DIRECTORY = "evaluationDir";
    /**
     * Ends in a slash, so a relative object key appended to it gives a full address: the key
     * avatarDir/a.jpg becomes this host followed by avatarDir/a.jpg, whereas a key starting with a
     * slash would leave a double slash in the result.
     */
    String BASE_IMAGEURL = "https://assets-bucket.storage.example/";

    //用户协议
    String UserAgreement_Url = "http://api.freight-app.example/h5/UserAgreement";

    //知识产权条款
    String IntellectualPropertyClausesClientApp_Url = "http://api.freight-app.example/h5/IntellectualPropertyClausesClientApp";

    //官网地址
    String OfficialWebsite_Url = "http://www.freight-app.example";

    //用户准则
    String UserCodeConduct_Url = "http://api.freight-app.example/h5/UserCodeConduct";

    //收费标准
    String Charge_Url = "http://api.freight-app.example/h5/Charge";

    //支付协议
    String PaymentAgreement_Url = "http://api.freight-app.example/h5/PaymentAgreement";

    //充值协议
    String RechargeAgreement_Url = "http://api.freight-app.example/h5/RechargeAgreement";

    //隐私协议
    String Privacy_Url = "http://api.freight-app.example/website/page/h5/userPrivacy.html";

    //货运条款
    String CargoTermsClient_Url = "http://api.freight-app.example/h5/CargoTermsClient";


    /**
     * Page addresses are plain strings, not Retrofit paths, so they are never resolved against a
     * base URL and each must stay a complete URL including its scheme.
     */
    String T1BonusDividend_Url = "http://api.freight-app.example/h5/T1BonusDividend";
    /**
     * Follows the same pattern as T1BonusDividend_Url, with only the final path segment differing.
     */
    String T2BonusDividend_Url = "http://api.freight-app.example/h5/T2BonusDividend";
    String T3BonusDividend_Url = "http://api.freight-app.example/h5/InvestmentRiskReminder";

    //投资风险提示
    String InvestmentRiskReminder_Url = "http://api.freight-app.example/h5/InvestmentRiskReminder";

    //文章详情
    String ARTICLE_URL = "http://203.0.113.17/api/article/article?article_id=";

    /**
     * 登录接口
     */

    //先检查手机号是否注册过
    @GET("check_reg")
    Flowable<Result<CheckRegister>> checkRegister(@Query("mobile") String mobile);

    //密码登录
    @FormUrlEncoded
    @POST("pwd_login")
    Flowable<Result<Token>> LoginByPassWord(@Field("mobile") String mobile,
                                            @Field("password") String password);

    //短信登录
    @FormUrlEncoded
    @POST("msg_login")
    Flowable<Result<Token>> msgLogin(@Field("mobile") String mobile,
                                     @Field("vcode") String vcode,
                                     @Field("wxopenId") String wxopenId,
                                     @Field("adcode") String adcode,
                                     @Field("citycode") String citycode);


    // 获取手机验证码
    @GET("get_sms")
    Flowable<Result> getSms(@Query("mobile") String mobile,
                            @Query("type") int type);

    // 公用
    @FormUrlEncoded
    @POST("message/send")
    Flowable<Result> getSms(@Field("action") String action,
                            @Field("mobile") String mobile);

    // 微信一键登陆
    @GET("wx_logreg")
    Flowable<Result<WxLogregBean>> wxLogreg(@Query("wxopenId") String wxopenId);


    // 设置密码
    @FormUrlEncoded
    @POST("set_pwd")
    Flowable<Result> setPwd(@Field("password") String password);

    //检查绑定手机号
    @GET("check_old_mobile")
    Flowable<Result> checkOldMobile(@Query("vcode") String vcode,
                                    @Query("mobile") String mobile,
                                    @Query("token") String token);


    //绑定新手机号
    @GET("bind_new_mobile")
    Flowable<Result> bindNewMobile(@Query("vcode") String vcode,
                                   @Query("mobile") String mobile,
                                   @Query("token") String token);


    // 重置密码
    @FormUrlEncoded
    @POST("reset_pwd")
    Flowable<Result> resetPwd(@Field("password") String password,
                              @Field("vcode") String vcode);


    // 获取活动中心
    @FormUrlEncoded
    @POST("activity_list")
    Flowable<Result<List<CenterActivities>>> getActivityList(@Field("pageIndex") int pageIndex,
                                                             @Field("pageSize") int pageSize);


    // 修改用户信息
    @FormUrlEncoded
    @POST("update_userInfo")
    Flowable<Result<Token>> updateUserInfo(@Field("mobile") String mobile,
                                           @Field("headPic") String headPic);


    // 上传图片
    @POST("upload/image")
    Flowable<Result> uploadImage(@Body RequestBody body);

    //	获取货车列表
    @FormUrlEncoded
    @POST("car_list")
    Flowable<Result<List<CarTypeModel>>> getCarList(@Field("pageIndex") int pageIndex,
                                                    @Field("pageSize") int pageSize,
                                                    @Field("wide") Double wide,
                                                    @Field("high") Double high,
                                                    @Field("long") Double longs,
                                                    @Field("volume") Double volume,
                                                    @Field("load") Double load,
                                                    @Field("note") String note);


    //	计算预估价格
    @FormUrlEncoded
    @POST("cal_pay_amount")
    Flowable<Result<PayAmout>> calPayAmout(@Field("note") String note,
                                           @Field("wide") Double wide,
                                           @Field("high") Double high,
                                           @Field("long") Double longs,
                                           @Field("volume") Double volume,
                                           @Field("load") Double load,
                                           @Field("carId") int carId,
                                           @Field("reservation_time") String reservation_time,
                                           @Field("distance") Double distance,
                                           @Field("rainsCoefficient") boolean rainsCoefficient,
                                           @Field("totaltime") long totaltime);


    //	获取服务类型
    @FormUrlEncoded
    @POST("service_class_list")
    Flowable<Result<List<ServiceBean>>> getServiceClassList(@Field("latitude") Double latitude, @Field("longitude") Double longitude);


    //	创建订单
    @FormUrlEncoded
    @POST("createSpellOrder")
    Flowable<Result<OrderResultBean>> createSpellOrder(@Field("note") String note,
                                                       @Field("wide") Double wide,
                                                       @Field("high") Double high,
                                                       @Field("long") Double longs,
                                                       @Field("volume") Double volume,
                                                       @Field("load") Double load,
                                                       @Field("carId") int carId,
                                                       @Field("reservation_time") String reservation_time,
                                                       @Field("distance") Double distance,
                                                       @Field("serviceId_list") String serviceIdList,
                                                       @Field("pointServicesList") String pointServicesList,
                                                       @Field("angle") Double angle);

    //	创建修改版本 订单
    @POST("createSpellOrder")
    Flowable<Result<OrderResultBean>> createSpellOrder(@Body RequestBody body);


    //	获取支付订单详情
    @FormUrlEncoded
    @POST("pay_order_info")
    Flowable<Result<PayOrderInfo>> payOrderInfo(@Field("orderId") String orderId);

    //	检查是否微信绑定
    @FormUrlEncoded
    @POST("login/checkOpenIdExists")
    Flowable<Result> checkOpenIdExists(@Field("openId") String openId,
                                       @Field("deviceType") String deviceType,
                                       @Field("phoneToken") String phoneToken);

    //	微信绑定
    @FormUrlEncoded
    @POST("login/bindWeChat")
    Flowable<Result> bindWeChat(@Field("mobile") String mobile,
                                @Field("code") String code,
                                @Field("openId") String openId,
                                @Field("deviceType") String deviceType,
                                @Field("phoneToken") String phoneToken);


    //	检查是否微信绑定手机
    @FormUrlEncoded
    @POST("login/checkBindWeChat")
    Flowable<Result> checkBindWeChat(@Field("mobile") String mobile);

    //	获取支付列表
    @FormUrlEncoded
    @POST("payment_list")
    Flowable<Result<List<PayMentBean>>> getPayMentList(@Field("token") String token);


    //	支付信息
    @FormUrlEncoded
    @POST("payment/pullPayment")
    Flowable<Result<AliPayResult>> aliPullPayment(@Field("dataConfigId") String dataConfigId,
                                                  @Field("payMoney") String payMoney,
                                                  @Field("payType") Integer payType,
                                                  @Field("type") Integer type,
                                                  @Field("userCouponId") String userCouponId);


    //	支付信息
    @FormUrlEncoded
    @POST("payment/pullPayment")
    Flowable<Result<WxPayRusult>> wxPullPayment(@Field("dataConfigId") String dataConfigId,
                                                @Field("payMoney") String payMoney,
                                                @Field("payType") Integer payType,
                                                @Field("type") Integer type,
                                                @Field("userCouponId") String userCouponId);


    //	邀请有礼
    @GET("user/invitationWithPrize")
    Flowable<Result> invitationWithPrize();

    // 搜索司机
    @FormUrlEncoded
    @POST("driver_list")
    Flowable<Result<List<DraverBean>>> getDriverList(@Field("pageIndex") int pageIndex,
                                                     @Field("pageSize") int pageSize);


    //	添加收藏司机
    @FormUrlEncoded
    @POST("col_driver")
    Flowable<Result> colDriver(@Field("driverId") String driverId,
                               @Field("isCol") int isCol);


    //	取消订单
    @FormUrlEncoded
    @POST("cancle_order")
    Flowable<Result> cancleOrder(@Field("orderId") String orderId);


    //	评价
    @FormUrlEncoded
    @POST("oredr_evaluation")
    Flowable<Result> oredrEvaluation(@Field("orderId") String orderId,
                                     @Field("score") String score,
                                     @Field("note") String note);

    //	获取OSS上传凭证
    @POST("https://203.0.113.17/upload_token.php")
    Flowable<Result<OosUploadToken>> oosUploadToken();


    // 获取代办列表
    @FormUrlEncoded
    @POST("delegate_list")
    Flowable<Result<List<Agent>>> getDelegateList(@Field("token") String token);


    // 绑定银行卡
    @FormUrlEncoded
    @POST("bind_bank_card")
    Flowable<Result> bind_bank_card(@Field("bankcard") String bankcard,
                                    @Field("idcard") String idcard,
                                    @Field("mobile") String mobile,
                                    @Field("name") String name);

    // 获取用户钱包
    @FormUrlEncoded
    @POST("get_user_wallet")
    Flowable<Result<WallentBean>> getUserWallet(@Field("token") String token);


    // 提现
    @FormUrlEncoded
    @POST("withdraw")
    Flowable<Result> withdraw(@Field("amount") String amount,
                              @Field("carNo") String carNo);


    // 获取分享信息
    @FormUrlEncoded
    @POST("share")
    Flowable<Result<List<Share>>> getShareInfo(@Field("token") String token);


    // 用户信息
    @FormUrlEncoded
    @POST("user_info")
    Flowable<Result<UserInfoBean>> getUserInfo(@Field("token") String token);


    // 邀请历史
    @FormUrlEncoded
    @POST("invite_history_list")
    Flowable<Result<List<InvitedHistory>>> getInvitedHistory(@Field("pageIndex") int pageIndex,
                                                             @Field("pageSize") int pageSize);

    // 邀请首页
    @FormUrlEncoded
    @POST("invited_home")
    Flowable<Result<RewardBean>> invitedHome(@Field("token") String token);

    // 绑定邀请码
    @FormUrlEncoded
    @POST("bind_invited_code")
    Flowable<Result> bindInvitedCode(@Field("invitedCode") String invitedCode);


    // 支付记录
    @FormUrlEncoded
    @POST("pay_history")
    Flowable<Result<List<WallentDetails>>> getPayHistory(@Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

    // 充值记录
    @FormUrlEncoded
    @POST("recharge_list")
    Flowable<Result<List<RechargeBean>>> getRechargeList(@Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

    // 积分记录
    @FormUrlEncoded
    @POST("score_history_list")
    Flowable<Result<List<IntegalDetails>>> getScoreHistoryList(@Field("pageIndex") int pageIndex,
                                                               @Field("pageSize") int pageSize);

    // 优惠券
    @FormUrlEncoded
    @POST("coupon_list")
    Flowable<Result<List<CouponBean>>> getCouponList(@Field("token") String token);


    // 支付宝支付
    @FormUrlEncoded
    @POST("https://203.0.113.17/api/pay/pay_order")
    Flowable<Result<PayResultBean<String>>> payAli(@Field("orderId") String orderId,
                                                   @Field("rechargeId") Long rechargeId,
                                                   @Field("type") Integer type,
                                                   @Field("couponId") String couponId,
                                                   @Field("payType") Integer payType,
                                                   @Field("couponType") Integer couponType);

    // 微信支付
    @FormUrlEncoded
    @POST("https://203.0.113.17/api/pay/pay_order")
    Flowable<Result<PayResultBean<WxPayRusult>>> payWechat(@Field("orderId") String orderId,
                                                           @Field("rechargeId") Long rechargeId,
                                                           @Field("type") Integer type,
                                                           @Field("couponId") String couponId,
                                                           @Field("payType") Integer payType,
                                                           @Field("couponType") Integer couponType);

    // 订单详情
    @FormUrlEncoded
    @POST("order_details")
    Flowable<Result<OrderDetailsBean>> getOrderDetails(@Field("orderId") long orderId);


    // 全部订单
    @FormUrlEncoded
    @POST("order_list")
    Flowable<Result<List<OrderListBean>>> getOrderList(@Field("pageIndex") Integer pageIndex,
                                                       @Field("pageSize") Integer pageSize,
                                                       @Field("status") Integer status);


    // 区域检查
    @FormUrlEncoded
    @POST("get_area_check")
    Flowable<Result<List<String>>> getAreaCheck(@Field("token") String token);

    // 订单轮单
    @FormUrlEncoded
    @POST("order/orderInTurn")
    Flowable<Result> orderInTurn(@Field("orderSubId") String orderSubId);

    // 获取服务时间段列表
    @GET("time/getTimeList")
    Flowable<Result<List<ReservationTimeBean>>> getTimeList();

    // 订单流程
    @FormUrlEncoded
    @POST("order/orderFlow")
    Flowable<Result<List<OrderFlowBean>>> orderFlow(@Field("orderSubId") String orderSubId);

    // 每日在线统计
    @GET("statistics/dayOnline")
    Flowable<Result> dayOnline();

    // 用户默认地址
    @GET("address/getDefaultAddress")
    Flowable<Result<AddressBean>> getDefaultAddress();

    // 获取订单详情
    @GET("order/subOrderDetail")
    Flowable<Result<OrderFeeBean>> subOrderDetail(@Query("orderSubId") String orderSubId);

    // 获取所有城市列表
    @GET("area/cityList")
    Flowable<Result<List<CityBean>>> getAllCityList();

    // 获取开通城市列表
    @GET("area/openCityList")
    Flowable<Result<List<CityBean>>> getCityList();


    // 余额提现
    @FormUrlEncoded
    @POST("withdraw/withdraw")
    Flowable<Result> balanceWithdraw(@Field("bankCardId") String bankCardId,
                                     @Field("money") String money);


    // 获取提现/充值数据
    @GET("user/getData")
    Flowable<Result<WithdrawalRechargeBean>> getData(@Query("type") int type);

    // 优惠券列表
    @GET("coupon/couponList")
    Flowable<Result<List<CouponBean>>> couponList(@Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("price") Double price);

    // 获取资讯列表
    @GET("activity/activityList")
    Flowable<Result<List<ActivityBean>>> activityList(@Query("pageNum") Integer pageNum,
                                                      @Query("pageSize") Integer pageSize);

    // 获取分享数据
    @GET("share/getShare")
    Flowable<Result<ShareBean>> getShare();

    // 获取 用户基本信息
    @GET("user/getUser")
    Flowable<Result<UserInfoBean>> getUser();

    // 获取钱包明细
    @GET("user/detail")
    Flowable<Result<List<WallentDetails>>> detail(@Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("classification") Integer classification,
                                                  @Query("flag") Integer flag);

    // 获取可提现的余额

    @GET("user/getUserAccount")
    Flowable<Result<UserWalletBean>> getUserAccount();


    // 获取用户 的银行卡列表
    @GET("bankCard/bankCardList")
    Flowable<Result<List<BankCheckBean>>> bankCardList();

    // 获取用户 绑定银行卡
    @POST("bankCard/bindBankCard")
    Flowable<Result> bindBankCard(@Body RequestBody body);

    // 解绑银行卡
    @FormUrlEncoded
    @POST("bankCard/untieBankCard")
    Flowable<Result> untieBankCard(@Field("bankCardId") String bankCardId);

    // 更新用户 的头像/手机号
    @FormUrlEncoded
    @POST("user/updateUser")
    Flowable<Result> updateUser(@Field("avatar") String avatar ,
                                @Field("code") String code,
                                @Field("mobile") String mobile);


    // 添加或修改地址
    @POST("address/addOrUpdateAddress")
    Flowable<Result> addAddress(@Body RequestBody body);

    // 银行卡校验
    @GET("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardBinCheck=true")
    Flowable<BankCheckBean> validateAndCacheCardInfo(@Query("cardNo") String cardNo);

    // 银行卡校验
    @GET("https://ali-bankcard4.showapi.com/bank4")
    Flowable<CheckBankNumModel> checkBank(@Header("Authorization") String Authorization,
                                          @Query("acct_name") String acct_name,
                                          @Query("acct_pan") String acct_pan,
                                          @Query("cert_id") String cert_id,
                                          @Query("cert_type") String cert_type,
                                          @Query("needBelongArea") boolean needBelongArea,
                                          @Query("phone_num") String phone_num);


    // 获取融云Token
    @GET("rongCloud/getToken")
    Flowable<Result> getRongCloudToken();

    // 获取地址列表
    @GET("address/addressList")
    Flowable<Result<List<AddressBean>>> addressList(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    // 删除地址
    @FormUrlEncoded
    @POST("address/deleteAddress")
    Flowable<Result> deleteAddress(@Field("addressId") String addressId);

    // 取消订单
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Flowable<Result> cancelOrder(@Field("orderSubId") String orderSubId);

    // 删除订单
    @FormUrlEncoded
    @POST("order/deleteOrder")
    Flowable<Result> deleteOrder(@Field("orderSubId") String orderSubId);

    // 设置默认地址
    @FormUrlEncoded
    @POST("address/setDefaultAddress")
    Flowable<Result> setDefaultAddress(@Field("addressId") String addressId);


    // 支付订单详情
    @FormUrlEncoded
    @POST("order/payOrderDetail")
    Flowable<Result<OrderGoodsLoadingFeeBean>> payOrderDetail(@Field("orderSubId") String orderSubId);


    // 登录
    @FormUrlEncoded
    @POST("login/login")
    Flowable<Result> login(@Field("mobile") String mobile,
                           @Field("pwd") String pwd,
                           @Field("code") String code,
                           @Field("deviceType") String deviceType,
                           @Field("phoneToken") String phoneToken);

    // 注册
    @POST("login/register")
    Flowable<Result> register(@Body RequestBody body);

    // 忘记密码
    @FormUrlEncoded
    @POST("login/forgetPassword")
    Flowable<Result> forgetPassword(@Field("mobile") String mobile,
                                    @Field("code") String code,
                                    @Field("pwd") String pwd);

    // 修改密码
    @FormUrlEncoded
    @POST("login/updatePassword")
    Flowable<Result> updatePassword(@Field("pwd") String pwd);

    // 验证手机号
    @FormUrlEncoded
    @POST("login/verifyMobile")
    Flowable<Result> verifyMobile(@Field("mobile") String mobile);

    // 下单
    @POST("order/placeAnOrder")
    Flowable<Result> placeAnOrder(@Body RequestBody body);

    // 评价订单
    @POST("order/evaluationOrder")
    Flowable<Result> evaluationOrder(@Body RequestBody body);

    // 获取当前订单 司机
    @GET("order/getDriver")
    Flowable<Result<OrderDriverBean>> getDriver(@Query("orderSubId") String orderSubId);

    // 检查用户是否有订单
    @GET("order/checkUserIsOrder")
    Flowable<Result> checkUserIsOrder();

    // 根据订单状态查询订单列表
    @GET("order/subOrderList")
    Flowable<Result<List<OrderListBean>>> subOrderList(@Query("type") String type,
                                                       @Query("pageNum") String pageNum,
                                                       @Query("pageSize") String pageSize);

    // 我的司机列表
    @GET("user/myDriverList")
    Flowable<Result<List<DraverBean>>> myDriverList(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    // 根据车辆ID获取车辆类型信息
    @GET("car/carLimit")
    Flowable<Result<CarLimitBean>> getCarLimit(@Query("vehicleId") String vehicleId);

    // 文件上传
    @Multipart
    @POST("https://mock.yonyoucloud.com/mock/1636/tkhy/api/common/fileupload")
    Flowable<Result<HeadPicBean>> fileUpload(@Query("savePath") String savePath, @Part MultipartBody.Part file);

}
