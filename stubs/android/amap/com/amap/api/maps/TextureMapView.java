package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for AMap's TextureMapView: a plain view of its AMap. It draws a grid that moves with
 * the camera, the markers (anchored at their bottom centre) and the location icon, pans the camera
 * when dragged, reports the touches to the gesture listener, and keeps the camera across
 * onSaveInstanceState/onCreate. Tiles and roads are the map service's part and are not drawn.
 */
public class TextureMapView extends FrameLayout {
    private static final String CAMERA = "com.amap.api.maps.camera";
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA);
        if (camera != null) {
            map.target = new LatLng(camera[0], camera[1]);
            map.zoom = (float) camera[2];
        }
    }

    public void onResume() {
        map.locate(true);
    }

    public void onPause() {
        map.locate(false);
    }

    public void onDestroy() {
        map.locate(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        map.locate(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        AMapGestureListener listener = map.gestureListener;
        float x = e.getX(), y = e.getY();
        // Only a one-finger drag moves the camera here. Pinch and double-tap zoom are not handled,
        // unlike AMap's map view. The listener's onDoubleTap, onFling and onLongPress are never
        // called.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragged = false;
                if (listener != null) listener.onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.hypot(x - downX, y - downY) < touchSlop) break;
                dragged = true;
                map.scrollBy(lastX - x, lastY - y);
                if (listener != null) listener.onScroll(lastX - x, lastY - y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (!dragged) listener.onSingleTap(x, y);
                    listener.onUp(x, y);
                    // onMapStable fires on every finger lift in this stub, whereas AMap calls it
                    // once the camera has stopped moving.
                    listener.onMapStable();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        int step = (int) (128 * getResources().getDisplayMetrics().density);
        Point origin = projection.toScreenLocation(new LatLng(0, 0));
        paint.setColor(Color.rgb(0xDD, 0xD8, 0xCF));
        for (int gx = Math.floorMod(origin.x, step); gx < getWidth(); gx += step) {
            canvas.drawLine(gx, 0, gx, getHeight(), paint);
        }
        for (int gy = Math.floorMod(origin.y, step); gy < getHeight(); gy += step) {
            canvas.drawLine(0, gy, getWidth(), gy, paint);
        }
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null || marker.getIcon() == null) continue;
            Bitmap icon = marker.getIcon().getBitmap(getResources());
            Point p = projection.toScreenLocation(marker.getPosition());
            if (icon != null) canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
        }
        if (map.myLocation != null && map.myLocationStyle.getMyLocationIcon() != null) {
            Bitmap icon = map.myLocationStyle.getMyLocationIcon().getBitmap(getResources());
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            if (icon != null) canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
        }
    }
}
