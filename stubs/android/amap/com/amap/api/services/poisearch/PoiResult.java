package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiResult: one page of places found for a query (the very Query object
 * that was searched).
 */
public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    /** Cities suggested when a city has no hits: the stand-in suggests none. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}
