package com.branotor.client.net;

import com.branotor.client.model.AccessToken;
import com.branotor.client.model.Result;
import com.branotor.client.model.Share;
import com.branotor.client.model.TokenModel;

import io.reactivex.Flowable;

/**
 * The old backend's calls (HDApi), set up as TkApi's: io scheduler, main thread, the token header.
 * The base URL is HDApi.BASE_URL, or {@code <server.url>plat-app/} when server.url is set.
 */
public class Api {

    private static HDApi api;
    private static String apiBaseUrl;

    static HDApi api() {
        String serverUrl = System.getProperty("server.url");
        String baseUrl = serverUrl != null ? serverUrl + "plat-app/" : HDApi.BASE_URL;
        if (!baseUrl.equals(apiBaseUrl)) {
            api = TkApi.retrofit(baseUrl).create(HDApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    public static Flowable<Result<TokenModel>> login(String mobile, String code, String weChatId) {
        return TkApi.io(api().login(mobile, code, weChatId));
    }

    public static Flowable<Result> getSms(String mobile) {
        return TkApi.io(api().getSms(mobile));
    }

    public static Flowable<Result<TokenModel>> bindWeChatLogin(String mobile, String weChatId, String code) {
        return TkApi.io(api().bindWeChatLogin(mobile, weChatId, code));
    }

    /**
     * WeChat's OAuth answer for a sign-in code (grant_type authorization_code).
     */
    public static Flowable<AccessToken> getAcessToken(String appid, String secret, String code) {
        return TkApi.io(api().getAcessToken(appid, secret, code, "authorization_code"));
    }

    public static Flowable<Result<Share>> cus_ser_center() {
        return TkApi.io(api().cus_ser_center());
    }

    public static Flowable<Result> cancelSpellOrderList() {
        return TkApi.io(api().cancelSpellOrderList());
    }
}
