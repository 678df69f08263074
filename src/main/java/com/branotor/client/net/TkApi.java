/*
 * Every public method takes one path: api() returns the cached TKApiImpl proxy, the matching
 * endpoint method builds a Flowable, and io() sets its threads before the caller subscribes. api()
 * calls baseUrl() on each call and rebuilds the proxy through retrofit() only when the URL differs
 * from apiBaseUrl, so the static api and apiBaseUrl are shared by all calls. Endpoints that take a
 * RequestBody get it from map() and json(); the rest take plain arguments. Api reuses retrofit()
 * and io() for HDApi with its own cached proxy.
 */
package com.branotor.client.net;

import com.branotor.client.AppConfig;
import com.branotor.client.account.Account;
import com.branotor.client.model.ActivityBean;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.AdressBean;
import com.branotor.client.model.AliPayResult;
import com.branotor.client.model.BankCheckBean;
import com.branotor.client.model.CarLimitBean;
import com.branotor.client.model.CityBean;
import com.branotor.client.model.CouponBean;
import com.branotor.client.model.DraverBean;
import com.branotor.client.model.IntegalDetails;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.model.OrderDriverBean;
import com.branotor.client.model.OrderFeeBean;
import com.branotor.client.model.OrderFlowBean;
import com.branotor.client.model.OrderGoodsLoadingFeeBean;
import com.branotor.client.model.OrderListBean;
import com.branotor.client.model.PayMentBean;
import com.branotor.client.model.ReservationTimeBean;
import com.branotor.client.model.Result;
import com.branotor.client.model.ShareBean;
import com.branotor.client.model.Token;
import com.branotor.client.model.UserInfoBean;
import com.branotor.client.model.UserWalletBean;
import com.branotor.client.model.WallentDetails;
import com.branotor.client.model.WithdrawalRechargeBean;
import com.branotor.client.model.WxPayRusult;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's calls to the backend (TKApiImpl), each subscribed on the io scheduler and observed on
 * the main thread. Every request carries Account.token in the header "token". The base URL is the
 * server AppConfig.selectedServerIdIndex picks (1 _200, 2 _220, 3 _online, 4 _test), or
 * {@code <server.url>client/} when the system property server.url is set; then every other absolute
 * URL goes to that server too, its path kept.
 */
public class TkApi {

    /**
     * This Gson only serializes request bodies in json(); responses are parsed by the Gson that
     * GsonConverterFactory.create() makes for itself.
     */
    private static final Gson gson = new Gson();
    /**
     * api is the cached proxy and apiBaseUrl the URL it was built for; both start null, so the
     * first api() call always builds.
     */
    private static TKApiImpl api;
    private static String apiBaseUrl;

    /**
     * serverUrl is joined to "client/" as it stands, so it needs its trailing '/' or "client/"
     * runs into its last segment.
     */
    static String baseUrl() {
        String serverUrl = System.getProperty("server.url");
        if (serverUrl != null) {
            return serverUrl + "client/";
        }
        // Any index other than 1 to 3, 0 included, falls through to the test server.
        switch (AppConfig.selectedServerIdIndex) {
            case 1:
                return TKApiImpl.BASE_URL_200;
            case 2:
                return TKApiImpl.BASE_URL_220;
            case 3:
                return TKApiImpl.BASE_URL_online;
            default:
                return TKApiImpl.BASE_URL_test;
        }
    }

    /**
     * A Retrofit whose requests carry the token and, with server.url set, go to that server.
     */
    static Retrofit retrofit(String baseUrl) {
        // The interceptor reads Account.token and server.url as each request is sent, not when the
        // client is built, so a new login or a changed property affects a proxy that is already
        // cached.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                String token = Account.token;
                // A null or empty token sends no header at all rather than an empty one.
                if (token != null && !token.isEmpty()) {
                    request.header("token", token);
                }
                String serverUrl = System.getProperty("server.url");
                // Only scheme, host and port are swapped in; the path, with its client/ or
                // plat-app/ prefix, and the query are kept.
                if (serverUrl != null) {
                    HttpUrl server = HttpUrl.get(serverUrl);
                    request.url(chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build());
                }
                return chain.proceed(request.build());
            }
        }).build();
        // Each call builds a new OkHttpClient and Retrofit, which api() limits to server changes;
        // RxJava2CallAdapterFactory lets the TKApiImpl methods return Flowable and the Gson
        // converter fills Result<T>.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Built again when the chosen server changes.
     */
    static TKApiImpl api() {
        // Because the URL is recomputed on every call, changing AppConfig.selectedServerIdIndex
        // from 4 to 3 makes the next call see BASE_URL_online, fail the equals check and build a
        // new proxy.
        String baseUrl = baseUrl();
        if (!baseUrl.equals(apiBaseUrl)) {
            api = retrofit(baseUrl).create(TKApiImpl.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * subscribeOn moves the network call to the io pool; observeOn delivers onNext and onError on
     * the main thread, so subscribers may update views directly.
     */
    static <T> Flowable<T> io(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Key/value pairs as a map; Gson leaves out the null values.
     */
    private static Map<String, Object> map(Object... keyValues) {
        // LinkedHashMap keeps the keys in argument order in the JSON, and a repeated key keeps its
        // first position but takes its last value.
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments must alternate key and value: an odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static RequestBody json(Object body) {
        // For example map("dir", d, "file", b) is sent as {"dir":…,"file":…} with the UTF-8 JSON
        // media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body));
    }

    // 登录注册

    public static Flowable<Result> verifyMobile(String mobile) {
        return io(api().verifyMobile(mobile));
    }

    /**
     * The two getSms overloads differ only by parameter types, so (String, String) picks this one
     * and (String, int) the next.
     */
    public static Flowable<Result> getSms(String action, String mobile) {
        return io(api().getSms(action, mobile));
    }

    public static Flowable<Result> getSms(String mobile, int type) {
        return io(api().getSms(mobile, type));
    }

    public static Flowable<Result> login(String mobile, String pwd, String code, String deviceType, String phoneToken) {
        return io(api().login(mobile, pwd, code, deviceType, phoneToken));
    }

    /**
     * data is the new user's token.
     */
    @SuppressWarnings("unchecked")
    public static Flowable<Result<String>> register(String mobile, String pwd, String code, String invitationCode,
                                                    String openId, String areaName) {
        // The raw Flowable cast drops the endpoint's declared type without a check, so data is
        // only assumed to be a String; if the backend sent a number, Gson would hold it as a
        // Double and the ClassCastException would come where a caller reads data.
        return io((Flowable) api().register(json(map("mobile", mobile, "pwd", pwd, "code", code,
                "invitationCode", invitationCode, "openId", openId, "areaName", areaName))));
    }

    public static Flowable<Result> forgetPassword(String mobile, String pwd, String code) {
        // The arguments are passed on as mobile, code, pwd, an order unlike this method's own
        // mobile, pwd, code.
        return io(api().forgetPassword(mobile, code, pwd));
    }

    public static Flowable<Result> updatePassword(String pwd) {
        return io(api().updatePassword(pwd));
    }

    public static Flowable<Result> checkOpenIdExists(String openId) {
        // Both trailing "1" values are fixed here; callers supply only openId.
        return io(api().checkOpenIdExists(openId, "1", "1"));
    }

    /**
     * data is "0" not registered, "1" registered, "2" bound to WeChat already.
     */
    @SuppressWarnings("unchecked")
    public static Flowable<Result<String>> checkBindWeChat(String mobile) {
        // Same unchecked raw cast as register, so "0", "1" or "2" must arrive as a JSON string to
        // be read as a String.
        return io((Flowable) api().checkBindWeChat(mobile));
    }

    /**
     * data is the token.
     */
    @SuppressWarnings("unchecked")
    public static Flowable<Result<String>> bindWeChat(String mobile, String code, String openId) {
        // The same fixed "1" pair as checkOpenIdExists follows the caller's three values.
        return io((Flowable) api().bindWeChat(mobile, code, openId, "1", "1"));
    }

    public static Flowable<Result<Token>> LoginByPassWord(String mobile, String password) {
        return io(api().LoginByPassWord(mobile, password));
    }

    public static Flowable<Result<Token>> msgLogin(String mobile, String vcode, String wxopenId, String adcode, String citycode) {
        return io(api().msgLogin(mobile, vcode, wxopenId, adcode, citycode));
    }

    public static Flowable<Result> checkOldMobile(String vcode, String mobile) {
        // Besides the header, the token is also passed as an argument, read when this method is
        // called rather than when the request is sent.
        return io(api().checkOldMobile(vcode, mobile, Account.token));
    }

    public static Flowable<Result> setPwd(String password) {
        return io(api().setPwd(password));
    }

    public static Flowable<Result> bindInvitedCode(String invitedCode) {
        return io(api().bindInvitedCode(invitedCode));
    }

    // 用户

    public static Flowable<Result<UserInfoBean>> getUserInfo() {
        // The token argument is read at call time, as in checkOldMobile.
        return io(api().getUserInfo(Account.token));
    }

    public static Flowable<Result<UserInfoBean>> getUser() {
        return io(api().getUser());
    }

    public static Flowable<Result<Token>> updateUserInfo(String mobile, String headPic) {
        return io(api().updateUserInfo(mobile, headPic));
    }

    public static Flowable<Result> updateUser(String avatar, String code, String mobile) {
        return io(api().updateUser(avatar, code, mobile));
    }

    /**
     * Uploads a Base64 image into dir (TKApiImpl.AVATAR_/EVALUATION_UPLOAD_IMAGE_DIRECTORY); data is its URL.
     */
    public static Flowable<Result> uploadImage(String dir, String base64) {
        // The Base64 text travels as one JSON string value, so the whole image sits in the request
        // body.
        return io(api().uploadImage(json(map("dir", dir, "file", base64))));
    }

    public static Flowable<Result> dayOnline() {
        return io(api().dayOnline());
    }

    public static Flowable<Result> invitationWithPrize() {
        return io(api().invitationWithPrize());
    }

    public static Flowable<Result<ShareBean>> getShare() {
        return io(api().getShare());
    }

    /**
     * pageNum and pageSize are passed through unchanged; the total row count for paging comes back
     * in Result.recordCount.
     */
    public static Flowable<Result<List<ActivityBean>>> activityList(int pageNum, int pageSize) {
        return io(api().activityList(pageNum, pageSize));
    }

    public static Flowable<Result<List<DraverBean>>> myDriverList(int pageNum, int pageSize) {
        return io(api().myDriverList(pageNum, pageSize));
    }

    // 钱包

    public static Flowable<Result<UserWalletBean>> getUserAccount() {
        return io(api().getUserAccount());
    }

    /**
     * classification and flag are boxed so that a caller can pass null instead of a value.
     */
    public static Flowable<Result<List<WallentDetails>>> detail(int pageNum, int pageSize, Integer classification, Integer flag) {
        return io(api().detail(pageNum, pageSize, classification, flag));
    }

    public static Flowable<Result<WithdrawalRechargeBean>> getData(int type) {
        // type picks the option set, 2 for recharge and 3 for agent options as
        // WithdrawalRechargeBean describes.
        return io(api().getData(type));
    }

    public static Flowable<Result<List<IntegalDetails>>> getScoreHistoryList(int pageIndex, int pageSize) {
        return io(api().getScoreHistoryList(pageIndex, pageSize));
    }

    /**
     * price is boxed, so null can be passed when no amount applies.
     */
    public static Flowable<Result<List<CouponBean>>> couponList(int pageNum, int pageSize, Double price) {
        return io(api().couponList(pageNum, pageSize, price));
    }

    public static Flowable<Result<List<PayMentBean>>> getPayMentList() {
        return io(api().getPayMentList(Account.token));
    }

    /**
     * payType 2: WeChat.
     */
    public static Flowable<Result<WxPayRusult>> wxPullPayment(String dataConfigId, String payMoney, int type, String userCouponId) {
        // The fixed payType goes in between payMoney and the caller's type; every other argument
        // is passed through in the caller's order.
        return io(api().wxPullPayment(dataConfigId, payMoney, 2, type, userCouponId));
    }

    /**
     * payType 1: Alipay.
     */
    public static Flowable<Result<AliPayResult>> aliPullPayment(String dataConfigId, String payMoney, int type, String userCouponId) {
        // Same argument order as wxPullPayment; only the fixed payType and the result type,
        // AliPayResult instead of WxPayRusult, differ.
        return io(api().aliPullPayment(dataConfigId, payMoney, 1, type, userCouponId));
    }

    public static Flowable<Result<List<BankCheckBean>>> bankCardList() {
        return io(api().bankCardList());
    }

    public static Flowable<Result> bindBankCard(String cardNo, String name, String bankName, String idCard, String mobile) {
        // Unlike untieBankCard and balanceWithdraw, the card details go as a JSON body, in which a
        // null value is left out.
        return io(api().bindBankCard(json(map("cardNo", cardNo, "name", name, "bankName", bankName,
                "idCard", idCard, "mobile", mobile))));
    }

    public static Flowable<Result> untieBankCard(String bankCardId) {
        return io(api().untieBankCard(bankCardId));
    }

    public static Flowable<Result> balanceWithdraw(String bankCardId, String money) {
        return io(api().balanceWithdraw(bankCardId, money));
    }

    // 地址、城市

    public static Flowable<Result<List<AddressBean>>> getAddressList(int pageNum, int pageSize) {
        return io(api().addressList(pageNum, pageSize));
    }

    /**
     * An empty addressId adds a new address, any other updates that one.
     */
    public static Flowable<Result> addAddress(String addressId, String address, String latitude, String longitude,
                                              String name, String phone, boolean isDefault) {
        // isDefault is written as a JSON boolean; a null addressId is dropped from the body, so
        // the key is missing rather than empty.
        return io(api().addAddress(json(map("addressId", addressId, "address", address, "latitude", latitude,
                "longitude", longitude, "name", name, "phone", phone, "isDefault", isDefault))));
    }

    public static Flowable<Result> setDefaultAddress(String addressId) {
        return io(api().setDefaultAddress(addressId));
    }

    public static Flowable<Result> deleteAddress(String addressId) {
        return io(api().deleteAddress(addressId));
    }

    public static Flowable<Result<AddressBean>> getDefaultAddress() {
        return io(api().getDefaultAddress());
    }

    public static Flowable<Result<List<CityBean>>> getAllCityList() {
        return io(api().getAllCityList());
    }

    public static Flowable<Result<List<CityBean>>> getCityList() {
        return io(api().getCityList());
    }

    // 下单、订单

    public static Flowable<Result<CarLimitBean>> getCarLimit(String vehicleId) {
        return io(api().getCarLimit(vehicleId));
    }

    public static Flowable<Result<List<ReservationTimeBean>>> getTimeList() {
        return io(api().getTimeList());
    }

    /**
     * type 1 专车 (with reservationTime), 2 拼车 (with reservationDate and timeZoneId); points run from
     * the start (tag "start", type 1) over the stops (type 2) to the end (tag "end", type 3).
     * data is the new order_sub_id.
     */
    public static Flowable<Result> placeAnOrder(String areaName, int type, int vehicleId, String reservationDate,
                                                String timeZoneId, Integer needInvoice, String reservationTime,
                                                ArrayList<AdressBean> points) {
        // Each point becomes one map in list order, so points must already run start, stops, end;
        // nothing is sorted or checked here.
        List<Map<String, Object>> addressList = new ArrayList<>();
        for (AdressBean point : points) {
            // Tag to type: "start" gives 1, "end" gives 3, anything else, null included, gives 2.
            // For example, tags start, null, end give types 1, 2, 3.
            addressList.add(map("latitude", point.getLatitude(), "longitude", point.getLongitude(),
                    "addressName", point.getAddress(), "district", point.getDistrict(),
                    "cityCode", point.getCityCode(), "adcCode", point.getAdcCode(),
                    "type", "start".equals(point.getTag()) ? 1 : "end".equals(point.getTag()) ? 3 : 2,
                    "name", point.getContactName(), "phone", point.getContactPhone(),
                    "volume", point.getVolume(), "weight", point.getWeight(),
                    "is_loading", point.getIs_loading(), "cargo_notes", point.getCargo_notes()));
        }
        // Gson writes addressList as a JSON array of objects inside the body; a null needInvoice,
        // reservationTime or timeZoneId is left out.
        return io(api().placeAnOrder(json(map("areaName", areaName, "type", type, "vehicleId", vehicleId,
                "reservationDate", reservationDate, "timeZoneId", timeZoneId, "needInvoice", needInvoice,
                "reservationTime", reservationTime, "addressList", addressList))));
    }

    public static Flowable<Result<OrderFeeBean>> subOrderDetail(String orderSubId) {
        return io(api().subOrderDetail(orderSubId));
    }

    /**
     * status 0 all, 1 unpaid, 2 in progress, 3 done.
     */
    public static Flowable<Result<List<OrderListBean>>> subOrderList(int pageNum, int pageSize, int status) {
        // The three values are sent as Strings in the order status, pageNum, pageSize, not this
        // method's order; for example, (1, 10, 2) sends "2", "1", "10".
        return io(api().subOrderList(String.valueOf(status), String.valueOf(pageNum), String.valueOf(pageSize)));
    }

    public static Flowable<Result<OrderDriverBean>> getDriver(String orderSubId) {
        return io(api().getDriver(orderSubId));
    }

    public static Flowable<Result> checkUserIsOrder() {
        return io(api().checkUserIsOrder());
    }

    public static Flowable<Result> cancelOrder(String orderSubId) {
        return io(api().cancelOrder(orderSubId));
    }

    public static Flowable<Result> deleteOrder(String orderSubId) {
        return io(api().deleteOrder(orderSubId));
    }

    public static Flowable<Result> orderInTurn(String orderSubId) {
        return io(api().orderInTurn(orderSubId));
    }

    public static Flowable<Result<List<OrderFlowBean>>> orderFlow(String orderSubId) {
        return io(api().orderFlow(orderSubId));
    }

    public static Flowable<Result<OrderGoodsLoadingFeeBean>> payOrderDetail(String orderSubId) {
        return io(api().payOrderDetail(orderSubId));
    }

    public static Flowable<Result> evaluationOrder(String orderNumber, String driverId, String score, String note, String images) {
        // note is sent under the key "content", and images is one String, not a list.
        return io(api().evaluationOrder(json(map("orderNumber", orderNumber, "driverId", driverId, "score", score,
                "content", note, "images", images))));
    }

    /**
     * This call takes a long orderId, unlike the String orderSubId of the order calls above.
     */
    public static Flowable<Result<OrderDetailsBean>> getOrderDetails(long orderId) {
        return io(api().getOrderDetails(orderId));
    }

    /**
     * cancleOrder works on an orderId and cancelOrder on an orderSubId; they are separate
     * TKApiImpl calls.
     */
    public static Flowable<Result> cancleOrder(String orderId) {
        return io(api().cancleOrder(orderId));
    }

    public static Flowable<Result> oredrEvaluation(String orderId, String score, String note) {
        return io(api().oredrEvaluation(orderId, score, note));
    }

    public static Flowable<Result> colDriver(String driverId, boolean isCol) {
        // isCol is sent as 1 when true and 0 when false.
        return io(api().colDriver(driverId, isCol ? 1 : 0));
    }
}
