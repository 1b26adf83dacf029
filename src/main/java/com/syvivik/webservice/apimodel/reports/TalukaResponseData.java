/*
 * Gson fills the taluka list from the talukaList key, and the setter replaces it with the given
 * list, so it can also be built in code.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalukaResponseData {

    @SerializedName("talukaList")
    private List<TalukaListData> talukaList;

    public List<TalukaListData> getTalukaList() {
        return talukaList;
    }

    public void setTalukaList(List<TalukaListData> talukaList) {
        this.talukaList = talukaList;
    }
}
