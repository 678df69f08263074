/*
 * Carries one price estimate as four doubles and makes it Parcelable so it can be passed between
 * Android components. There are no setters; the protected constructor fills the fields from a
 * Parcel that writeToParcel produced.
 */
package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An estimated price (cal_pay_amount), in yuan.
 */
public class PayAmout implements Parcelable {
    //价格
    private double price;
    //优惠价
    private double salePrice;
    //车费
    private double carPrice;
    //优惠券抵扣
    private double couponePrice;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected PayAmout(Parcel in) {
        price = in.readDouble();
        salePrice = in.readDouble();
        carPrice = in.readDouble();
        couponePrice = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a PayAmout from a Parcel, for example
     * from an Intent extra or a Bundle.
     */
    public static final Creator<PayAmout> CREATOR = new Creator<PayAmout>() {
        @Override
        public PayAmout createFromParcel(Parcel in) {
            return new PayAmout(in);
        }

        @Override
        public PayAmout[] newArray(int size) {
            return new PayAmout[size];
        }
    };

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getCarPrice() {
        return carPrice;
    }

    public double getCouponePrice() {
        return couponePrice;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A Parcel has no field names, so any change to this order, or any added field, must be
        // made in the constructor too; a mismatch silently swaps the prices.
        parcel.writeDouble(price);
        parcel.writeDouble(salePrice);
        parcel.writeDouble(carPrice);
        parcel.writeDouble(couponePrice);
    }
}
