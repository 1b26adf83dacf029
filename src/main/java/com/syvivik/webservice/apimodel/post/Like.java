package com.syvivik.webservice.apimodel.post;

import com.google.gson.annotations.SerializedName;

public class Like {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userImage")
    private String userImage;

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

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Like && ((Like) o).userId == userId;
    }

    @Override
    public int hashCode() {
        return userId;
    }
}
