/*
 * Holds one line's text fields, company and area ids, three money amounts, a people count and an
 * app key, and lets Android pass the object between components as a Parcelable. The framework
 * calls writeToParcel to flatten it and CREATOR.createFromParcel, through the protected
 * constructor, to rebuild it, so both sides must handle the same fields in the same order.
 */
package com.garvoza.client.zhuanxian.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 线路详情
 */
public class CityLine implements Parcelable {
    public String startAddress;
    public String startCity;
    public int baocheAreaId;
    public int pincheAreaId;
    public int jihuoAreaId;
    public String name;
    public String endCity;
    public int companyId;
    public String endAddress;
    public String companyName;
    public long lineId;
    public String appKey;
    public double baocheMoney;
    public double pincheMoney;
    public double jihuoMoney;
    public int peopleNumber;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so changing one side only shifts every later value.
     */
    protected CityLine(Parcel in) {
        startAddress = in.readString();
        startCity = in.readString();
        baocheAreaId = in.readInt();
        pincheAreaId = in.readInt();
        jihuoAreaId = in.readInt();
        name = in.readString();
        endCity = in.readString();
        companyId = in.readInt();
        endAddress = in.readString();
        companyName = in.readString();
        lineId = in.readLong();
        appKey = in.readString();
        baocheMoney = in.readDouble();
        pincheMoney = in.readDouble();
        jihuoMoney = in.readDouble();
        peopleNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, startAddress first and peopleNumber last, and must
        // match the constructor.
        dest.writeString(startAddress);
        dest.writeString(startCity);
        dest.writeInt(baocheAreaId);
        dest.writeInt(pincheAreaId);
        dest.writeInt(jihuoAreaId);
        dest.writeString(name);
        dest.writeString(endCity);
        dest.writeInt(companyId);
        dest.writeString(endAddress);
        dest.writeString(companyName);
        dest.writeLong(lineId);
        dest.writeString(appKey);
        dest.writeDouble(baocheMoney);
        dest.writeDouble(pincheMoney);
        dest.writeDouble(jihuoMoney);
        dest.writeInt(peopleNumber);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Creator<CityLine> CREATOR = new Creator<CityLine>() {
        @Override
        public CityLine createFromParcel(Parcel in) {
            return new CityLine(in);
        }

        @Override
        public CityLine[] newArray(int size) {
            return new CityLine[size];
        }
    };
}
