package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's coupons; value is the amount in yuan taken off a payment.
 */
public class CouponBean implements Parcelable {
    private String c_user_coupon_id;
    //名称
    private String coupon_name;
    //面额
    private double value;
    //是否可用
    private boolean available;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CouponBean(Parcel in) {
        c_user_coupon_id = in.readString();
        coupon_name = in.readString();
        value = in.readDouble();
        available = in.readByte() != 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public String getC_user_coupon_id() {
        return c_user_coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public double getValue() {
        return value;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(c_user_coupon_id);
        parcel.writeString(coupon_name);
        parcel.writeDouble(value);
        parcel.writeByte((byte) (available ? 1 : 0));
    }
}
