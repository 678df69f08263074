package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection: turns points of the map view into coordinates and back, for the
 * map's camera (Web Mercator, 256 dp tiles).
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return map.latLng(map.worldX(map.target.longitude) + point.x - map.anchorX(),
                map.worldY(map.target.latitude) + point.y - map.anchorY());
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(map.worldX(latLng.longitude) - map.worldX(map.target.longitude) + map.anchorX()),
                (int) Math.round(map.worldY(latLng.latitude) - map.worldY(map.target.latitude) + map.anchorY()));
    }
}
