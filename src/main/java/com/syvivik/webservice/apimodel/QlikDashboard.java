package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class QlikDashboard {
    @SerializedName("tabId")
    private int tabId;
    @SerializedName("tabLabel")
    private String tabLabel;
    @SerializedName("mobileUrl")
    private String mobileUrl;

    public int getTabId() {
        return tabId;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }
}
