package com.amap.api.maps.model;

/**
 * Stand-in for AMap's AMapGestureListener: the touches on the map view.
 */
public interface AMapGestureListener {
    void onDown(float x, float y);

    void onUp(float x, float y);

    void onSingleTap(float x, float y);

    void onDoubleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onMapStable();
}
