package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A point on the map: a store (type 1) or a distributor (type 2) with its "lat lng" gps text.
 * Two entries are equal when id and type match.
 */
public class GpsDetail implements Parcelable {
    private int id;
    private String code;
    private String name;
    private String gps;
    private int type;
    private float distance;

    public GpsDetail() {
    }

    protected GpsDetail(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        gps = in.readString();
        type = in.readInt();
        distance = in.readFloat();
    }

    public static final Creator<GpsDetail> CREATOR = new Creator<GpsDetail>() {
        @Override
        public GpsDetail createFromParcel(Parcel in) {
            return new GpsDetail(in);
        }

        @Override
        public GpsDetail[] newArray(int size) {
            return new GpsDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(gps);
        dest.writeInt(type);
        dest.writeFloat(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GpsDetail)) return false;
        GpsDetail that = (GpsDetail) o;
        return id == that.id && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * id + type;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGps() { return gps; }
    public void setGps(String gps) { this.gps = gps; }
    public void setType(int type) { this.type = type; }
    public void setDistance(float distance) { this.distance = distance; }

    /** JSON of the fields the GPS lists fill (the Flutter distributor and store map). */
    @Override
    public String toString() {
        return "{\"id\":" + id + ", \"code\":" + JSONObject.quote(code) + ", \"name\":" + JSONObject.quote(name)
                + ", \"gps\":" + JSONObject.quote(gps) + ", \"type\":" + type + "}";
    }
}
