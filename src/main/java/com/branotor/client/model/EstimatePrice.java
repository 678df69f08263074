/*
 * Carries a price estimate between components as a Parcelable: total price, distance, starting
 * price, time and extra charges. Its only constructor rebuilds an instance from a Parcel. So
 * instances come from CREATOR, or from that protected constructor within the package or a
 * subclass, and are then adjusted through the setters.
 */
package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EstimatePrice implements Parcelable {
    //价格
    private double price;
    //总里程
    private double km;
    //起步价
    private double startAtPrice;
    //超出起步价里程
    private String startAtKm;
    //时间
    private long time;
    //时长费
    private double takeCharge;
    //超出起步价多拼里程费用
    private double spellPrice;

    /**
     * Reads in the order that writeToParcel writes: price, km, startAtPrice, startAtKm, time,
     * takeCharge, spellPrice. startAtKm is the one string among doubles and a long, and any
     * mismatch shifts every later value.
     */
    protected EstimatePrice(Parcel in) {
        price = in.readDouble();
        km = in.readDouble();
        startAtPrice = in.readDouble();
        startAtKm = in.readString();
        time = in.readLong();
        takeCharge = in.readDouble();
        spellPrice = in.readDouble();
    }

    /**
     * Parcel readers use this to rebuild single instances and arrays; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<EstimatePrice> CREATOR = new Creator<EstimatePrice>() {
        @Override
        public EstimatePrice createFromParcel(Parcel in) {
            return new EstimatePrice(in);
        }

        @Override
        public EstimatePrice[] newArray(int size) {
            return new EstimatePrice[size];
        }
    };

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getKm() {
        return km;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public double getStartAtPrice() {
        return startAtPrice;
    }

    public void setStartAtPrice(double startAtPrice) {
        this.startAtPrice = startAtPrice;
    }

    public String getStartAtKm() {
        return startAtKm;
    }

    public void setStartAtKm(String startAtKm) {
        this.startAtKm = startAtKm;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getTakeCharge() {
        return takeCharge;
    }

    public void setTakeCharge(double takeCharge) {
        this.takeCharge = takeCharge;
    }

    public double getSpellPrice() {
        return spellPrice;
    }

    public void setSpellPrice(double spellPrice) {
        this.spellPrice = spellPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any new field must be written here and read at the same position in the Parcel
        // constructor.
        parcel.writeDouble(price);
        parcel.writeDouble(km);
        parcel.writeDouble(startAtPrice);
        parcel.writeString(startAtKm);
        parcel.writeLong(time);
        parcel.writeDouble(takeCharge);
        parcel.writeDouble(spellPrice);
    }
}
