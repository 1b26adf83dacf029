package com.syvivik.webservice.apimodel.post;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PostRequest implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("desc")
    private String desc;
    @SerializedName("postDate")
    private String postDate;
    @SerializedName("city")
    private String city;
    @SerializedName("version")
    private int version;
    @SerializedName("device")
    private String device;
    @SerializedName("gps")
    private String gps;
    @SerializedName("swagId")
    private int swagId;
    @SerializedName("gpsAccuracy")
    private float gpsAccuracy;
    @SerializedName("image")
    private String image;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getSwagId() {
        return swagId;
    }

    public void setSwagId(int swagId) {
        this.swagId = swagId;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
