/*
 * Request body shaped like the save body: it adds a quote id but drops storeName and userFullName.
 * Gson writes it with the same keys, and it is built in one call through its only constructor.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadEditOrCopyWQFQuoteDataRequestBody {

    /**
     * Snake_case key, unlike the camelCase keys beside it, and it must stay as the annotation
     * spells it.
     */
    @SerializedName("store_id")
   private int store_id;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    @SerializedName("userId")
   private int userId;
    @SerializedName("accessLevel")
    private String accessLevel;

    public String getPlantName() {
        return plantName;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    @SerializedName("plantName")
    private String plantName;

    /**
     * The caller's list is kept by reference, not copied.
     */
    @SerializedName("responseData")
    private List<WQFQuoteAnswerReqBody> responseData;

    public List<WQFQuoteAnswerReqBody> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<WQFQuoteAnswerReqBody> responseData) {
        this.responseData = responseData;
    }

    @SerializedName("userName")
    private String userName;

    @SerializedName("projectId")
    private int projectId;

    /**
     * The one field here that the save body does not have, sent under the key "wqfQuoteId".
     */
    @SerializedName("wqfQuoteId")
    private int wqfQuoteId;

    public int getWqfQuoteId() {
        return wqfQuoteId;
    }

    public void setWqfQuoteId(int wqfQuoteId) {
        this.wqfQuoteId = wqfQuoteId;
    }

    /**
     * The last two parameters are both ints, so swapping projectId and wqfQuoteId compiles and
     * sends the wrong value under each key.
     */
    public UploadEditOrCopyWQFQuoteDataRequestBody(int store_id, int userId, String accessLevel, String plantName, String userName,  List<WQFQuoteAnswerReqBody> responseData, int projectId, int wqfQuoteId) {
        this.store_id = store_id;
        this.userId = userId;
        this.accessLevel = accessLevel;
        this.plantName = plantName;
        this.userName = userName;
        this.responseData = responseData;
        this.projectId = projectId;
        this.wqfQuoteId= wqfQuoteId;

    }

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
}
