package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for AMap's Marker: a marker on a map, drawn from its options until removed.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    /** Made by AMap.addMarker; map is the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        map.remove(this);
    }
}
