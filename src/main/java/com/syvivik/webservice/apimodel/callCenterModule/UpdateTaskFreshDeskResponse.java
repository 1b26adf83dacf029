package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class UpdateTaskFreshDeskResponse {
    @SerializedName("sucess")
    private boolean sucess;

    public boolean isSucess() {
        return sucess;
    }
}
