package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

/**
 * Stand-in for AMap's AMapLocation: a fix at the device's position (Places.device()) with the
 * city, codes and address of the nearest place when the address was asked for, or a failed fix
 * with neither.
 */
public class AMapLocation extends Location {
    private String city = "";
    private String cityCode = "";
    private String adCode = "";
    private String address = "";

    /** A failed fix. */
    AMapLocation() {
        super("lbs");
    }

    AMapLocation(boolean needAddress) {
        super("lbs");
        double[] at = Places.device();
        setLatitude(at[0]);
        setLongitude(at[1]);
        setTime(System.currentTimeMillis());
        if (needAddress) {
            Places.Place p = Places.nearest(at[0], at[1]);
            city = p.city;
            cityCode = p.citycode;
            adCode = p.adcode;
            address = p.city + p.district + p.address;
        }
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
