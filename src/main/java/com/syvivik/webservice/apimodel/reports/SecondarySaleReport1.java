/*
 * Reads the JSON no_of_days count into a single int, which is 0 when the key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class SecondarySaleReport1 {

    @SerializedName("no_of_days")
    private int days_reported;


    public int getDays_reported(){

        return  days_reported;

    }
}
