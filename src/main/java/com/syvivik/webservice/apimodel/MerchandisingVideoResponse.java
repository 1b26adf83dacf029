/*
 * Holds a parsed JSON reply about a video post, each field filled by Gson from the key in its
 * @SerializedName, with plain getters and setters and no other logic.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class MerchandisingVideoResponse {
    /**
     * A missing key leaves this at 0.
     */
    @SerializedName("postId")
    private int postId;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("videoFileName")
    private String videoFileName;
    @SerializedName("completePath")
    private String completePath;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; a missing key leaves it
     * null.
     */
    @SerializedName("success")
    private String success;


    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public String getCompletePath() {
        return completePath;
    }

    public void setCompletePath(String completePath) {
        this.completePath = completePath;
    }


}
