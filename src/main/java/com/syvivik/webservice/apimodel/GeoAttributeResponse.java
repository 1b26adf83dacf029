package com.syvivik.webservice.apimodel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class GeoAttributeResponse implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("city")
    private String city;
    @SerializedName("inRange")
    private int inRange;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public int getInRange() {
        return inRange;
    }

    public GeoAttributeResponse() {
    }

    protected GeoAttributeResponse(Parcel in) {
        name = in.readString();
        city = in.readString();
        inRange = in.readInt();
    }

    public static final Creator<GeoAttributeResponse> CREATOR = new Creator<GeoAttributeResponse>() {
        @Override
        public GeoAttributeResponse createFromParcel(Parcel in) {
            return new GeoAttributeResponse(in);
        }

        @Override
        public GeoAttributeResponse[] newArray(int size) {
            return new GeoAttributeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(city);
        dest.writeInt(inRange);
    }
}
