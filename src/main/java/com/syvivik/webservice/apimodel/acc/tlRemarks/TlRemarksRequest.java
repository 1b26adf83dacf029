/*
 * Builds the JSON body that asks for remarks data for one user, project and store. It matches
 * TlMonthlyDataRequest field for field, except that the store id is sent under storeId.
 */
package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;
import com.syvivik.util.DateUtil;

public class TlRemarksRequest {
    @SerializedName("appVersion")
    private int appVersion;
    @SerializedName("currentDate")
    private String currentDate;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("storeId")
    private long storeId;

    public TlRemarksRequest(int appVersion, String userEmail, int userId, int projectId, long storeId) {
        this.appVersion = appVersion;
        // The date is taken from DateUtil inside the constructor, so an object kept and reused
        // sends the date of its creation.
        this.currentDate = DateUtil.getCurrentDateString();
        this.userEmail = userEmail;
        this.userId = userId;
        this.projectId = projectId;
        this.storeId = storeId;
    }
}
