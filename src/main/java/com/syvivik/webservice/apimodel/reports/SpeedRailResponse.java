package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SpeedRailResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("lastDate")
    private String lastDate;
    @SerializedName("images")
    private List<ImagesList> images;
    @SerializedName("brandsList")
    private List<BrandsList> brandsList;

    public String getTitle() {
        return title;
    }

    public String getLastDate() {
        return lastDate;
    }

    public List<ImagesList> getImages() {
        return images;
    }

    public List<BrandsList> getBrandsList() {
        return brandsList;
    }
}
