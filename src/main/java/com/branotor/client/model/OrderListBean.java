/*
 * Holds one order-list row exactly as Gson parsed it from the backend's snake_case keys, which
 * must match the field names since no @SerializedName is used. There are no setters, so each
 * getter returns the parsed value unchanged and nothing is converted here.
 */
package com.branotor.client.model;

/**
 * One row of the order list. type, order_status, pay_status and is_evaluation are
 * Strings that callers parse; sub_order_quantity is a count.
 */
public class OrderListBean {
    //订单类型
    private String type;
    //订单状态
    private String order_status;
    //支付状态
    private String pay_status;
    private String order_sub_id;
    private String order_id;
    //下单时间 yyyy-MM-dd HH:mm:ss
    private String create_time;
    private String driver_mobile;
    //订单号
    private String order_number;
    private String driver_id;
    private String driver_name;
    //实付金额
    private String actual_price;
    //是否已评价
    private String is_evaluation;
    //拼单数
    private int sub_order_quantity;

    public String getType() {
        return type;
    }

    /**
     * The order and pay states stay raw Strings; each caller decides how to parse and compare
     * them.
     */
    public String getOrder_status() {
        return order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getOrder_sub_id() {
        return order_sub_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getIs_evaluation() {
        return is_evaluation;
    }

    /**
     * A missing key leaves this count at 0, while a missing String field stays null.
     */
    public int getSub_order_quantity() {
        return sub_order_quantity;
    }
}
