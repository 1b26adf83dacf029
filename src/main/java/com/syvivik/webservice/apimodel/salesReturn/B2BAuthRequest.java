package com.syvivik.webservice.apimodel.salesReturn;

import com.google.gson.annotations.SerializedName;

public class B2BAuthRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("password")
    private String password;

    public B2BAuthRequest(String token, String password) {
        this.token = token;
        this.password = password;
    }
}
