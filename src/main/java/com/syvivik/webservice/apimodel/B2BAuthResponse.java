package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class B2BAuthResponse {
    @SerializedName("error")
    private Object error;
    @SerializedName("user")
    private User user;
    @SerializedName("token")
    private String token;

    public Object getError() {
        return error;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public static class User {
        @SerializedName("userId")
        private int userId;
        @SerializedName("userProject")
        private Object userProject;

        public int getUserId() {
            return userId;
        }

        public Object getUserProject() {
            return userProject;
        }
    }
}
