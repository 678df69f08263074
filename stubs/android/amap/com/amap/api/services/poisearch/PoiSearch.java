package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiSearch: searches the stand-in's places (Places) by keyword within a city,
 * or around a point (setBound), and reports the page asked for to the listener on the main thread.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Every search reports CODE_AMAP_SUCCESS, even with no hits. AMap's PoiSearch reports
            // an error code when the request fails.
            if (listener != null) listener.onPoiSearched(new PoiResult(query, search()), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private ArrayList<PoiItem> search() {
        List<Places.Place> found = new ArrayList<>();
        List<Places.Place> from = bound == null ? Places.ALL
                : Places.around(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius);
        String keyword = query.keyword == null ? "" : query.keyword;
        String city = query.city == null ? "" : query.city;
        for (Places.Place p : from) {
            // A place matches when the keyword is a plain substring of its name, address or
            // district, unlike AMap's server-side keyword search. An empty or null keyword matches
            // every place.
            boolean named = p.name.contains(keyword) || p.address.contains(keyword) || p.district.contains(keyword);
            boolean inCity = city.isEmpty() || !query.cityLimit
                    || p.city.startsWith(city) || city.equals(p.citycode) || city.equals(p.adcode);
            if (named && inCity) found.add(p);
        }
        if (query.distanceSort && query.location != null) {
            found = Places.byDistance(found, query.location.getLatitude(), query.location.getLongitude());
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            page.add(new PoiItem(found.get(i)));
        }
        return page;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search: a keyword (empty for any), a category, a city (empty for the whole country). */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private LatLonPoint location;

        /**
         * The category argument is ignored, so hits are not limited to a POI type as they are in
         * AMap.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    /** A circle around a point: only places inside it are found. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusMetres) {
            this.center = center;
            this.radius = radiusMetres;
        }
    }
}
