/*
 * Holds the reply to a video upload as Gson maps it: a success flag, a post id, and the stored
 * file's name, full path and city. It has plain accessors and a toString for logging.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class UploadVideoResponse {

    @SerializedName("completePath")
    private String completePath;

    @SerializedName("cityName")
    private String cityName;

    /**
     * If the key is absent, success stays false, so a reply that lacks it reads as a failure.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Left at 0 when the key is absent from the JSON.
     */
    @SerializedName("postId")
    private int postId;

    @SerializedName("videoFileName")
    private String videoFileName;

    public String getCompletePath() {
        return completePath;
    }

    public void setCompletePath(String completePath) {
        this.completePath = completePath;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    /**
     * Every value, including the boolean and the int, is wrapped in single quotes. A null string
     * prints as 'null', for example cityName = 'null'.
     */
    @Override
    public String toString() {
        return "UploadVideoResponse{" +
                "completePath = '" + completePath + '\'' +
                ",cityName = '" + cityName + '\'' +
                ",success = '" + success + '\'' +
                ",postId = '" + postId + '\'' +
                ",videoFileName = '" + videoFileName + '\'' +
                "}";
    }
}
