package com.branotor.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * One truck type of the car list. Sizes are doubles in metres, load in tonnes.
 */
public class CarTypeModel {
    private long id;
    //图片
    private String img;
    private String name;
    //载重
    private double load;
    //长. The JSON key is "long", a Java keyword, so only this field needs a name mapping.
    @SerializedName("long")
    private double longX;
    //宽
    private double wide;
    //高
    private double high;
    //体积
    private double volume;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public double getLoad() {
        return load;
    }

    public double getLongX() {
        return longX;
    }

    public double getWide() {
        return wide;
    }

    public double getHigh() {
        return high;
    }

    public double getVolume() {
        return volume;
    }
}
