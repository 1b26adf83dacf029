/*
 * Reply filled from JSON with a success flag, ids, message, approval flag, codes, image name and
 * city id; only cityId has a setter, so it alone can be overwritten after parsing.
 */
package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;

public class AddStoreResponse {

    public boolean isSuccess() {
        return success;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getAssignedStoreId() {
        return assignedStoreId;
    }

    public String getMessage() {
        return message;
    }

    public int getApprovalFlag() {
        return approvalFlag;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getImageName() {
        return imageName;
    }

    public int getCityId() {
        return cityId;
    }
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Unannotated fields use their own names as keys; a missing key leaves false or 0.
     */
    private boolean success;
    private int storeId;

    /**
     * Filled from the JSON key assigneduserId, and returned by getAssignedStoreId.
     */
    @SerializedName("assigneduserId")
    private int assignedStoreId;
    private String message;
    private int approvalFlag;
    private String clientStoreCode;
    private String storeCode;
    private String imageName;
    private int cityId;
}
