package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;

/**
 * Stand-in for AMap's RegeocodeAddress: the address of a point, taken from its nearest place, and
 * the POIs around it.
 */
public class RegeocodeAddress {
    private final Places.Place place;
    private final List<PoiItem> pois;

    RegeocodeAddress(Places.Place place, List<PoiItem> pois) {
        this.place = place;
        this.pois = pois;
    }

    public String getCity() {
        return place.city;
    }

    public String getCityCode() {
        return place.citycode;
    }

    public String getAdCode() {
        return place.adcode;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getFormatAddress() {
        return place.city + place.district + place.address;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
