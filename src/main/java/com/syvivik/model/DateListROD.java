package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

/**
 * One date of a rejected OD request, an entry of RODDataListModel's "dateListROD".
 */
public class DateListROD {
    @SerializedName("date")
    private String date;
}
