package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how often the map's location layer takes a fix and the icon
 * it draws there. The stand-in's fixes are exact, so no accuracy circle (stroke, fill) is drawn,
 * and its layer never moves the camera: that is type 5 (LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER),
 * the only type the app asks for.
 */
public class MyLocationStyle {
    private long interval = 2000;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
