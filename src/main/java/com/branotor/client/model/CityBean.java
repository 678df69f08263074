package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city: areaName as AMap names it ("深圳市"), center as "lng,lat".
 */
public class CityBean implements Parcelable {
    //城市名
    private String areaName;
    //中心点 "经度,纬度"
    private String center;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CityBean(Parcel in) {
        areaName = in.readString();
        center = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    public String getAreaName() {
        return areaName;
    }

    public String getCenter() {
        return center;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(areaName);
        parcel.writeString(center);
    }
}
