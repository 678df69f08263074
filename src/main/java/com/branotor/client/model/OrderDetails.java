package com.branotor.client.model;

import java.util.List;

/**
 * Details of an old HDApi order. create_time is epoch ms here, date a duration text and
 * appointment_time "yyyy-MM-dd".
 */
public class OrderDetails {
    //地点
    private List<PointServiceListBean> pointServiceList;
    private int status;
    private int type;
    private String date;
    private long create_time;
    //预约时间
    private String appointment_time;
    private List<OrderDetailListBean> orderDetailList;

    public List<PointServiceListBean> getPointServiceList() {
        return pointServiceList;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * One point of the route; the longitude key really is "log".
     */
    public static class PointServiceListBean {
        private double lat;
        private double log;

        public double getLat() {
            return lat;
        }

        public double getLog() {
            return log;
        }
    }

    /**
     * One progress entry, shown by the order timeline (OrderDetailsAdapter) as OrderDetailsBean's
     * are: note (HTML) and picture URLs.
     */
    public static class OrderDetailListBean extends OrderDetailsBean.OrderInfoBean {
    }
}
