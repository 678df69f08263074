package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's GeocodeAddress: one answer of forward geocoding (never asked for by the app).
 */
public class GeocodeAddress {
    private String formatAddress;
    private LatLonPoint latLonPoint;

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
