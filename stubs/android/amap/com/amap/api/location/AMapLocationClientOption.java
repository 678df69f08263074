package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption: how often the client reports. The SignIn purpose
 * asks for a single fix, as the real one does; the mode, GPS and timeout settings have nothing to
 * tune in the stand-in's device.
 */
public class AMapLocationClientOption {
    long interval = 2000;
    boolean onceLocation;
    boolean needAddress = true;

    public enum AMapLocationPurpose {SignIn, Transport, Sport}

    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        onceLocation = purpose == AMapLocationPurpose.SignIn;
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setHttpTimeOut(long timeout) {
    }
}
