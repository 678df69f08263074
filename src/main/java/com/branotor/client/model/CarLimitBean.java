package com.branotor.client.model;

/**
 * Volume and weight limits of a vehicle. All four are numeric Strings; parse before
 * comparing. 专车 uses volumeLimit/weightLimit, 拼车 the putOrder pair.
 */
public class CarLimitBean {
    //专车体积上限
    private String volumeLimit;
    //专车重量上限
    private String weightLimit;
    //拼车体积上限
    private String putOrderVolumeLimit;
    //拼车重量上限
    private String putOrderWeightLimit;

    public String getVolumeLimit() {
        return volumeLimit;
    }

    public String getWeightLimit() {
        return weightLimit;
    }

    public String getPutOrderVolumeLimit() {
        return putOrderVolumeLimit;
    }

    public String getPutOrderWeightLimit() {
        return putOrderWeightLimit;
    }
}
