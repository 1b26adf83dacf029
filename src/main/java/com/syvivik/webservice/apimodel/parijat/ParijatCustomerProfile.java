/*
 * Maps a customer's credit position, read from JSON, into eleven String fields: total and
 * available credit limit, total outstanding, and a run of bucketed amounts keyed from Less_than_0
 * through Between_0_30 up to More_Than_180. Every value stays text, so callers parse any numbers
 * themselves and must handle null when a key is missing. toString renders the fields as a
 * JSON-shaped object.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class ParijatCustomerProfile {
    /**
     * Credit figures arrive as strings, so a limit of 50000 is held as the text "50000", not as a
     * number.
     */
    @SerializedName("Total_Cr_Limit")
    private String totalCrLimit;
    @SerializedName("Available_Cr_Limit")
    private String availableCrLimit;
    @SerializedName("Total_Outstand")
    private String totalOutstand;
    /**
     * The bucket fields below follow the order of their serialized keys; their Java names drop the
     * underscores inside the ranges, so between_3160 carries the key Between_31_60 and
     * between_121150 carries Between_121_150.
     */
    @SerializedName("Less_than_0")
    private String lessThan0;
    @SerializedName("Between_0_30")
    private String between_030;
    @SerializedName("Between_31_60")
    private String between_3160;
    @SerializedName("Between_61_90")
    private String between_6190;
    @SerializedName("Between_91_120")
    private String between_91120;
    @SerializedName("Between_121_150")
    private String between_121150;
    @SerializedName("Between_151_180")
    private String between_151180;
    @SerializedName("More_Than_180")
    private String moreThan180;

    public String getTotalCrLimit() {
        return totalCrLimit;
    }

    public void setTotalCrLimit(String totalCrLimit) {
        this.totalCrLimit = totalCrLimit;
    }

    public String getAvailableCrLimit() {
        return availableCrLimit;
    }

    public void setAvailableCrLimit(String availableCrLimit) {
        this.availableCrLimit = availableCrLimit;
    }

    public String getTotalOutstand() {
        return totalOutstand;
    }

    public void setTotalOutstand(String totalOutstand) {
        this.totalOutstand = totalOutstand;
    }

    public String getLessThan0() {
        return lessThan0;
    }

    public void setLessThan0(String lessThan0) {
        this.lessThan0 = lessThan0;
    }

    public String getBetween_030() {
        return between_030;
    }

    public void setBetween_030(String between_030) {
        this.between_030 = between_030;
    }

    public String getBetween_3160() {
        return between_3160;
    }

    public void setBetween_3160(String between_3160) {
        this.between_3160 = between_3160;
    }

    public String getBetween_6190() {
        return between_6190;
    }

    public void setBetween_6190(String between_6190) {
        this.between_6190 = between_6190;
    }

    public String getBetween_91120() {
        return between_91120;
    }

    public void setBetween_91120(String between_91120) {
        this.between_91120 = between_91120;
    }

    public String getBetween_121150() {
        return between_121150;
    }

    public void setBetween_121150(String between_121150) {
        this.between_121150 = between_121150;
    }

    public String getBetween_151180() {
        return between_151180;
    }

    public void setBetween_151180(String between_151180) {
        this.between_151180 = between_151180;
    }

    public String getMoreThan180() {
        return moreThan180;
    }

    public void setMoreThan180(String moreThan180) {
        this.moreThan180 = moreThan180;
    }


    @Override
    public String toString() {
        return "{" +
                " \"totalCrLimit\":\"" + totalCrLimit + "\"," +
                " \"availableCrLimit\":\"" + availableCrLimit + "\"," +
                " \"totalOutstand\":\"" + totalOutstand + "\"," +
                " \"lessThan0\":\"" + lessThan0 + "\"," +
                " \"between_030\":\"" + between_030 + "\"," +
                " \"between_3160\":\"" + between_3160 + "\"," +
                " \"between_6190\":\"" + between_6190 + "\"," +
                " \"between_91120\":\"" + between_91120 + "\"," +
                " \"between_121150\":\"" + between_121150 + "\"," +
                " \"between_151180\":\"" + between_151180 + "\"," +
                " \"moreThan180\":\"" + moreThan180 + "\"" +
                "}";
    }
}
