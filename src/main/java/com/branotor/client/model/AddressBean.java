package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's saved addresses (a contact and a place); not the map point AdressBean.
 * latitude, longitude and is_default are Strings that callers parse. Null until set.
 */
public class AddressBean implements Parcelable {
    private String address_id;
    //联系人
    private String name;
    //电话
    private String phone;
    //地址
    private String address;
    private String latitude;
    private String longitude;
    //是否默认 "true"/"false"
    private String is_default;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AddressBean(Parcel in) {
        address_id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        is_default = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address_id);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(address);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(is_default);
    }
}
