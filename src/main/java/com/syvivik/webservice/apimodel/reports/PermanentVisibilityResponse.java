package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PermanentVisibilityResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("lastDate")
    private String lastDate;
    @SerializedName("elementBrandsList")
    private List<BrandsList> elementBrandsList;

    public String getTitle() {
        return title;
    }

    public String getLastDate() {
        return lastDate;
    }

    public List<BrandsList> getElementBrandsList() {
        return elementBrandsList;
    }
}
