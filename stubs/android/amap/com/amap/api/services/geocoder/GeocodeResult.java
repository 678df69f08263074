package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's GeocodeResult (forward geocoding). The app never asks for forward
 * geocoding, so no result is ever made; the type is here for the listener's signature.
 */
public class GeocodeResult {
    private final List<GeocodeAddress> addresses = new ArrayList<>();

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
