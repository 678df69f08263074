package com.branotor.client.model;

/**
 * One step of an order's flow. picture holds comma-separated URLs, or is empty.
 */
public class OrderFlowBean {
    private String time;
    //操作
    private String operate;
    private String picture;

    public String getTime() {
        return time;
    }

    public String getOperate() {
        return operate;
    }

    public String getPicture() {
        return picture;
    }
}
