package com.branotor.client.model;

/**
 * Extra loading fees of an order. Every value is a String; the two flags are
 * "true"/"false" and are parsed with Boolean.parseBoolean.
 */
public class OrderGoodsLoadingFeeBean {
    //超时费
    private String timeout_fee;
    //额外费用
    private String extra_fee;
    //需支付
    private String pay_fee;
    //是否需支付
    private String is_pay_other;
    //是否立即报销
    private String reimburse_immediately;

    public String getTimeout_fee() {
        return timeout_fee;
    }

    public String getExtra_fee() {
        return extra_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getIs_pay_other() {
        return is_pay_other;
    }

    public String getReimburse_immediately() {
        return reimburse_immediately;
    }
}
