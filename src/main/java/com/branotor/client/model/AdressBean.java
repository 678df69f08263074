/*
 * Holds one stop of an order: place, coordinates, contact and cargo amounts, plus a tag. It can be
 * passed between screens as a Parcelable, checked for completeness and rendered as a JSON-like
 * string. String fields start as empty strings, so the TextUtils checks and the string building
 * see text rather than null unless a setter or parcel stores null. The completeness checks work
 * only from the stored fields, and the Parcel constructor and writeToParcel must list the same
 * fields in the same order.
 */
package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AdressBean implements Parcelable{

    /**
     * This field is not used by toString, which derives its own type number from tag.
     */
    private int type;
    private String name ="";
    private String adcCode ="";
    private String cityCode ="";
    private String district ="";
    private String address ="";
    private double latitude;
    private double longitude;
    private boolean isStartAddressRequired;
    private String contactPhone ="";
    private String contactName ="";
    private boolean isAddressRequired;
    private String volume ="";
    private String weight ="";
    private String is_loading ="";
    private String cargo_notes ="";
    private String tag ="";

    public AdressBean(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: type, name, adcCode, cityCode,
     * district, address, latitude, longitude, contactPhone, contactName, volume, weight,
     * is_loading, cargo_notes, tag. A new field must be added at the same position in both places,
     * or every later value is read into the wrong field.
     */
    protected AdressBean(Parcel in) {
        type = in.readInt();
        name = in.readString();
        adcCode = in.readString();
        cityCode = in.readString();
        district = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        contactPhone = in.readString();
        contactName = in.readString();
        volume = in.readString();
        weight = in.readString();
        is_loading = in.readString();
        cargo_notes = in.readString();
        tag = in.readString();
    }

    public static final Creator<AdressBean> CREATOR = new Creator<AdressBean>() {
        @Override
        public AdressBean createFromParcel(Parcel in) {
            return new AdressBean(in);
        }

        @Override
        public AdressBean[] newArray(int size) {
            return new AdressBean[size];
        }
    };

    /**
     * 检查起始点必要的信息是否已填完
     *
     * @return 返回true 表示信息填写完整
     */
    public boolean isStartAddressRequired() {
        // A start point needs a district, a contact name and a phone. The first one that is empty
        // or null returns false, so a filled district with an empty contactPhone gives false.
        if (TextUtils.isEmpty(district)) {
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            return false;
        }
        return true;
    }

    /**
     * 检查中间点必要的信息是否已填完
     *
     * @return 返回true 表示信息填写完整
     */
    public boolean isAddressRequired() {
        // Applies the same three checks as the start point, plus volume and weight. A stop whose
        // volume is "" fails even when every contact field is filled.
        if (TextUtils.isEmpty(district)) {
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            return false;
        }
        if (TextUtils.isEmpty(volume)) {
            return false;
        }
        if (TextUtils.isEmpty(weight)) {
            return false;
        }
        return true;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIs_loading() {
        return is_loading;
    }

    public void setIs_loading(String is_loading) {
        this.is_loading = is_loading;
    }

    public String getCargo_notes() {
        return cargo_notes;
    }

    public void setCargo_notes(String cargo_notes) {
        this.cargo_notes = cargo_notes;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcCode() {
        return adcCode;
    }

    public void setAdcCode(String adcCode) {
        this.adcCode = adcCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Returns the same CREATOR instance that the public static field holds.
     */
    public static Creator<AdressBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Maps tag to the output type: "start" gives 1, "end" gives 3, and any other text,
        // including the empty default, gives 2. A null tag makes the string switch throw
        // NullPointerException.
        int type;
        switch (tag) {
            case "start":
                type = 1;
                break;
            case "end":
                type = 3;
                break;
            default:
                type = 2;
        }
        // Text values go between quotes exactly as stored. addressName is taken from address and
        // name from contactName, while the name, adcCode, district and tag fields do not appear.
        // For example, latitude 30.5 with tag "end" yields output that starts with
        // {"latitude":30.5 and contains "type": 3.
        return "{" + "\"latitude\":" + latitude +  ",\"longitude\":" + longitude +  ",\"addressName\": \"" + address  + "\",\"cityCode\": \"" + cityCode + "\", \"type\": " + type + ", \"name\": \"" + contactName +  "\",\"phone\": \"" + contactPhone + "\", \"volume\": \"" +volume+"\", \"weight\": \""+weight+"\", \"is_loading\": \""+is_loading+"\", \"cargo_notes\": \""+cargo_notes+ "\" }";
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the contract that the Parcel constructor reads back.
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeString(adcCode);
        parcel.writeString(cityCode);
        parcel.writeString(district);
        parcel.writeString(address);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(contactPhone);
        parcel.writeString(contactName);
        parcel.writeString(volume);
        parcel.writeString(weight);
        parcel.writeString(is_loading);
        parcel.writeString(cargo_notes);
        parcel.writeString(tag);
    }
}
