package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's RegeocodeQuery: a point to reverse-geocode and the radius (metres) within
 * which its POIs are looked for.
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    /** The stand-in's places carry no POI types, so every place in the radius counts. */
    public void setPoiType(String poiType) {
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
