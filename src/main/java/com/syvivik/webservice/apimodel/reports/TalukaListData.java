package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class TalukaListData {
    @SerializedName("talukaId")
    private int talukaId;
    @SerializedName("talukaName")
    private String talukaName;

    public String getTalukaName() {
        return talukaName;
    }
}
