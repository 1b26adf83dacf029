/*
 * Pairs a month label with the total distance recorded for that month, filled from JSON and made
 * Parcelable so it can travel between Android components. The Parcel holds just the string
 * followed by the double, written and read in that same order.
 */
package com.syvivik.webservice.apimodel.claimManagement.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DistanceTravelledByExpenseMonthModel implements Parcelable {


    /**
     * The field is named Month with a capital letter, but its JSON key is the lowercase month
     * given by the annotation.
     */
    @SerializedName("month")
    private String Month;

    /**
     * The distance is a double, so it is parcelled with writeDouble and readDouble. Using the
     * float variants on either side would break the round trip.
     */
    @SerializedName("totalDistance")
    private double totalDistance;


    /**
     * The string is read first and the double second, mirroring writeToParcel.
     */
    protected DistanceTravelledByExpenseMonthModel(Parcel in) {
        Month = in.readString();
        totalDistance = in.readDouble();
    }

    public static final Creator<DistanceTravelledByExpenseMonthModel> CREATOR = new Creator<DistanceTravelledByExpenseMonthModel>() {
        @Override
        public DistanceTravelledByExpenseMonthModel createFromParcel(Parcel in) {
            return new DistanceTravelledByExpenseMonthModel(in);
        }

        @Override
        public DistanceTravelledByExpenseMonthModel[] newArray(int size) {
            return new DistanceTravelledByExpenseMonthModel[size];
        }
    };

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getMonth() {
        return Month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor, or the month and distance bytes would be
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Month);
        dest.writeDouble(totalDistance);
    }
}
