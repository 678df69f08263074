/*
 * Describes cargo and moves it between components as a Parcelable: length, width and height
 * (longs, wide, high), partyNumber, tonsNumber and a note. The public no-argument constructor lets
 * callers fill it through setters, while CREATOR rebuilds it from a parcel.
 */
package com.branotor.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodesInfo implements Parcelable {
    /**
     * Declaration order differs from parcel order; the parcel uses partyNumber, tonsNumber, longs,
     * wide, high, note.
     */
    private double longs;
    private double wide;
    private double high;
    private double partyNumber;
    private double tonsNumber;
    private String note;

    public GoodesInfo() {}

    public static final Creator<GoodesInfo> CREATOR = new Creator<GoodesInfo>() {
        @Override
        public GoodesInfo createFromParcel(Parcel in) {
            return new GoodesInfo(in);
        }

        @Override
        public GoodesInfo[] newArray(int size) {
            return new GoodesInfo[size];
        }
    };

    /**
     * Must match writeToParcel exactly. Reading in declaration order, with longs first, would put
     * the partyNumber value into longs.
     */
    protected GoodesInfo(Parcel in) {
        partyNumber = in.readDouble();
        tonsNumber = in.readDouble();
        longs = in.readDouble();
        wide = in.readDouble();
        high = in.readDouble();
        note = in.readString();
    }

    public double getPartyNumber() {
        return partyNumber;
    }

    public void setPartyNumber(double partyNumber) {
        this.partyNumber = partyNumber;
    }
    public double getTonsNumber() {
        return tonsNumber;
    }

    public void setTonsNumber(double tonsNumber) {
        this.tonsNumber = tonsNumber;
    }

    public double getLongs() {
        return longs;
    }

    public void setLongs(double longs) {
        this.longs = longs;
    }

    public double getWide() {
        return wide;
    }

    public void setWide(double wide) {
        this.wide = wide;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the same sequence that the Parcel constructor reads. Parcel's string methods
        // write a null note and read it back as null.
        parcel.writeDouble(partyNumber);
        parcel.writeDouble(tonsNumber);
        parcel.writeDouble(longs);
        parcel.writeDouble(wide);
        parcel.writeDouble(high);
        parcel.writeString(note);
    }
}
