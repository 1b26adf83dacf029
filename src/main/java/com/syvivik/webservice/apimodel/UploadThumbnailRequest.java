package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class UploadThumbnailRequest {
    @SerializedName("base64Image")
    private String base64Image;
    @SerializedName("path")
    private String path;

    public UploadThumbnailRequest(String base64Image, String path) {
        this.base64Image = base64Image;
        this.path = path;
    }
}
