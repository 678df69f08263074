package com.branotor.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of one order (order_details). create_time is epoch seconds here; status -1, 0, 1, 12 and
 * -10000 are the values the screen tells apart.
 */
public class OrderDetailsBean {
    //地点
    private List<PointServicesBean> pointServicesList;
    private ServiceInfoBean serviceInfo;
    private int status;
    //创建时间，秒
    private long create_time;
    //订单进度
    private List<OrderInfoBean> orderInfo;
    private GoodsInfoBean goodsInfo;
    private DriverInfoBean driverInfo;
    private long orderId;

    public List<PointServicesBean> getPointServicesList() {
        return pointServicesList;
    }

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public List<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * One point of the route.
     */
    public static class PointServicesBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * The service text shown under the map.
     */
    public static class ServiceInfoBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }

    /**
     * One progress entry: note is HTML, picture a list of image URLs.
     */
    public static class OrderInfoBean {
        private String note;
        private List<String> picture;

        public String getNote() {
            return note;
        }

        public List<String> getPicture() {
            return picture;
        }
    }

    /**
     * The goods: sizes in metres, load in tonnes.
     */
    public static class GoodsInfoBean {
        private double volume;
        private double load;
        //长. The JSON key is "long", a Java keyword, so only this field needs a name mapping.
        @SerializedName("long")
        private double longX;
        private double wide;
        private double high;
        private String note;

        public double getVolume() {
            return volume;
        }

        public double getLoad() {
            return load;
        }

        public double getLongX() {
            return longX;
        }

        public double getWide() {
            return wide;
        }

        public double getHigh() {
            return high;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * The driver; isCol tells whether the user keeps this driver.
     */
    public static class DriverInfoBean {
        private String name;
        private String carNo;
        private String carInfo;
        //评分
        private double score;
        //是否收藏
        private boolean isCol;
        private String phone;
        private String driverId;

        public String getName() {
            return name;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarInfo() {
            return carInfo;
        }

        public double getScore() {
            return score;
        }

        public boolean isIsCol() {
            return isCol;
        }

        public void setIsCol(boolean isCol) {
            this.isCol = isCol;
        }

        public String getPhone() {
            return phone;
        }

        public String getDriverId() {
            return driverId;
        }
    }
}
