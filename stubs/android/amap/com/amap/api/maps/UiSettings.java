package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: the map's controls. The stand-in's map draws no zoom buttons and
 * never rotates, so what the app turns off here is off already.
 */
public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
