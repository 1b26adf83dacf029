package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkipActivityRequest extends BaseRequest {
    @SerializedName("skipActivityList")
    private List<SkipActivityModel> skipActivityList;

    public void setSkipActivityList(List<SkipActivityModel> skipActivityList) {
        this.skipActivityList = skipActivityList;
    }
}
