/*
 * Keeps a map's camera, markers and location layer, and projects between latitude/longitude and
 * view pixels with a Mercator world of 256 × density × 2^zoom pixels. Fitting bounds computes zoom
 * and target from the view's size and padding. The location layer reposts itself every style
 * interval. A fixed device position (Places.device()) takes the place of real fixes: unlike AMap,
 * this stub performs no positioning and draws no tiles.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's AMap, the state of a TextureMapView: camera (target, zoom, the view point
 * the target sits at), markers, and the location layer, which takes a fix of the device's position
 * (Places.device()) every style interval and reports it on the main thread.
 */
public class AMap {
    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private int centerX = -1, centerY = -1;
    private boolean myLocationEnabled;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    private OnMyLocationChangeListener myLocationListener;
    AMapGestureListener gestureListener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            double[] at = Places.device();
            myLocation = new Location("lbs");
            myLocation.setLatitude(at[0]);
            myLocation.setLongitude(at[1]);
            myLocation.setTime(System.currentTimeMillis());
            view.invalidate();
            handler.postDelayed(this, myLocationStyle.getInterval());
            if (myLocationListener != null) myLocationListener.onMyLocationChange(myLocation);
        }
    };

    AMap(TextureMapView view) {
        this.view = view;
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** The point of the map view (pixels) where the camera target sits; the view's centre by default. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fit(update);
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
    }

    /** As moveCamera: the stand-in's camera does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        locate(enabled);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker; the location layer stays. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Starts or stops the location layer's fixes (the view's lifecycle pauses them). */
    void locate(boolean on) {
        handler.removeCallbacks(fix);
        if (on && myLocationEnabled) handler.post(fix);
    }

    /** Moves the camera by a drag of (dx, dy) pixels. */
    void scrollBy(float dx, float dy) {
        target = latLng(worldX(target.longitude) + dx, worldY(target.latitude) + dy);
        view.invalidate();
    }

    private void fit(CameraUpdate update) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        int[] p = update.padding;
        // Padding that leaves no room (a small screen) is dropped: the box fits the whole view.
        if (w - p[0] - p[1] <= 0 || h - p[2] - p[3] <= 0) p = new int[4];
        double width = w - p[0] - p[1], height = h - p[2] - p[3];
        zoom = 0;
        double spanX = worldX(update.bounds.northeast.longitude) - worldX(update.bounds.southwest.longitude);
        double spanY = worldY(update.bounds.southwest.latitude) - worldY(update.bounds.northeast.latitude);
        double scale = Math.min(width / Math.max(spanX, 1e-9), height / Math.max(spanY, 1e-9));
        zoom = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
        double x = (worldX(update.bounds.northeast.longitude) + worldX(update.bounds.southwest.longitude)) / 2;
        double y = (worldY(update.bounds.northeast.latitude) + worldY(update.bounds.southwest.latitude)) / 2;
        target = latLng(x + anchorX() - (p[0] + width / 2), y + anchorY() - (p[2] + height / 2));
    }

    int anchorX() {
        return centerX >= 0 ? centerX : view.getWidth() / 2;
    }

    int anchorY() {
        return centerY >= 0 ? centerY : view.getHeight() / 2;
    }

    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    LatLng latLng(double x, double y) {
        double n = Math.PI * (1 - 2 * y / worldSize());
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize() * 360 - 180);
    }
}
