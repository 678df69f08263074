package com.amap.api.services.core;

/**
 * Stand-in for AMap services' AMapException: only the success code that the callbacks report.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
