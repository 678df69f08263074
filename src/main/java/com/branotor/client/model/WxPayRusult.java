package com.branotor.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters from payment/pullPayment, under WeChat's own key names, for
 * PayUtil.payByWX to fill a PayReq. The key "package" is a Java keyword, hence its mapping.
 */
public class WxPayRusult {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
