package com.branotor.client.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

/**
 * Map helpers: empty-text test and fitting the camera to a set of points.
 */
public class AMapUtil {

    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Moves the camera so every point is in view, with 100 px to spare on each side.
     */
    public static void zoomToSpan(AMap map, List<LatLng> points) {
        if (points.isEmpty()) return;
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(points), 100));
    }

    /**
     * As zoomToSpan, for a map whose lower part is covered by the order panel: a large bottom
     * padding keeps the points in the upper part.
     */
    public static void zoomToSpan2(AMap map, List<LatLng> points) {
        if (points.isEmpty()) return;
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(points), 100, 100, 150, 600));
    }

    private static LatLngBounds getBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
