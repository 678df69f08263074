package com.branotor.client.model;

/**
 * One payment channel: type 1 Alipay, 2 WeChat, 3 bank.
 */
public class PayMentBean {
    private int type;
    //图标
    private String picture;
    //名称
    private String payment;

    public int getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }

    public String getPayment() {
        return payment;
    }
}
