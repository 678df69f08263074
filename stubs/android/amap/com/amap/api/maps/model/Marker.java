package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for AMap's Marker: a marker on a map, drawn from its options until removed.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> markers;

    /** Made by AMap.addMarker; markers is the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> markers) {
        this.options = options;
        this.markers = markers;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        markers.remove(this);
    }
}
