/*
 * Builds the JSON request body naming the user, project and store to fetch monthly data for. It
 * has no getters, so its fields are read only by Gson when the object is serialized.
 */
package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;
import com.syvivik.util.DateUtil;

public class TlMonthlyDataRequest {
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
    /**
     * The store id goes out under the key store_id, whereas TlRemarksRequest sends storeId for the
     * same value, so the two request classes are not interchangeable.
     */
    @SerializedName("store_id")
    private long storeId;

    public TlMonthlyDataRequest(int appVersion, String userEmail, int userId, int projectId, long storeId) {
        this.appVersion = appVersion;
        // currentDate is set once from DateUtil when the object is built, not when it is sent.
        this.currentDate = DateUtil.getCurrentDateString();
        this.userEmail = userEmail;
        this.userId = userId;
        this.projectId = projectId;
        this.storeId = storeId;
    }
}
