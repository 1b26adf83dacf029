package com.syvivik.webservice;

import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.apimodel.InboundRevision;
import java.util.List;

public class TLRequest {
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("receivedInboundList")
    private List<InboundRevision> receivedInboundList;
    @SerializedName("currentDate")
    private String currentDate;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private int userId;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("storeIds")
    private String storeIds;

    public TLRequest(String languageCode, List<InboundRevision> receivedInboundList, String currentDate, String userName, int userId, String appVersion, String storeIds) {
        this.languageCode = languageCode;
        this.receivedInboundList = receivedInboundList;
        this.currentDate = currentDate;
        this.userName = userName;
        this.userId = userId;
        this.appVersion = appVersion;
        this.storeIds = storeIds;
    }
}
