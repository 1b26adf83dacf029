/*
 * Pairs a month number with the count of on-duty applications in that month, both primitive ints
 * filled from JSON by Gson.
 */
package com.syvivik.webservice.attendancesummary;

import com.google.gson.annotations.SerializedName;

public class MaxOnDutiesAppliedModel {

 /**
  * Primitive int, so a missing key stays 0 and cannot be told apart from an explicit zero in the
  * payload.
  */
 @SerializedName("month")
    private int month;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getNumberOfOdsApplied() {
        return numberOfOdsApplied;
    }

    public void setNumberOfOdsApplied(int numberOfOdsApplied) {
        this.numberOfOdsApplied = numberOfOdsApplied;
    }

    @SerializedName("numberOfOdsApplied")
    private int numberOfOdsApplied;

}
