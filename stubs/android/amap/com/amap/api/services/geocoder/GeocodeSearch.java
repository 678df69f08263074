package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's GeocodeSearch: reverse geocoding over the stand-in's places (Places). A
 * point gets the city, codes, district and address of its nearest place, and the places within
 * the query's radius as its POIs, reported to the listener on the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            double lat = query.getPoint().getLatitude(), lon = query.getPoint().getLongitude();
            List<PoiItem> pois = new ArrayList<>();
            for (Places.Place p : Places.around(lat, lon, query.radius)) pois.add(new PoiItem(p));
            RegeocodeAddress address = new RegeocodeAddress(Places.nearest(lat, lon), pois);
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
