/*
 * Carries a per-month count of applied claims: the count comes from JSON under a different key,
 * and the whole object can be passed between Android components as a Parcelable. writeToParcel
 * writes the count first and the month label second, and the Parcel constructor reads them back in
 * that order.
 */
package com.syvivik.webservice.apimodel.claimManagement.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClaimAppliedMonthModel implements Parcelable {

    /**
     * The month label has no SerializedName, and it is the second value in the Parcel.
     */
    private String monthAndYear;

    /**
     * The JSON key numberOfClaimsApplied maps onto the field claimsAppliedCount.
     */
    @SerializedName("numberOfClaimsApplied")
    private int claimsAppliedCount;

    /**
     * The count is read before the label, matching writeToParcel. Swapping the two reads would
     * misread the bytes.
     */
    protected ClaimAppliedMonthModel(Parcel in) {
        claimsAppliedCount = in.readInt();
        monthAndYear = in.readString();
    }

    public static final Creator<ClaimAppliedMonthModel> CREATOR = new Creator<ClaimAppliedMonthModel>() {
        @Override
        public ClaimAppliedMonthModel createFromParcel(Parcel in) {
            return new ClaimAppliedMonthModel(in);
        }

        @Override
        public ClaimAppliedMonthModel[] newArray(int size) {
            return new ClaimAppliedMonthModel[size];
        }
    };

    public int getClaimsAppliedCount() {
        return claimsAppliedCount;
    }

    public void setClaimsAppliedCount(int claimsAppliedCount) {
        this.claimsAppliedCount = claimsAppliedCount;
    }

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public void setMonthAndYear(String monthAndYear) {
        this.monthAndYear = monthAndYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this write order in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(claimsAppliedCount);
        dest.writeString(monthAndYear);
    }
}
