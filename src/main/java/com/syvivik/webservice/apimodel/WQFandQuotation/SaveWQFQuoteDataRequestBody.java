/*
 * Body that sends one set of quote answers through Gson, along with store and user ids, access
 * level, plant, user name, store name, user full name and project id. The single constructor takes
 * every value at once, and the setters then change single fields.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveWQFQuoteDataRequestBody {


    /**
     * The key is snake_case while the others are camelCase, and the annotation string, not the
     * field name, sets what is sent.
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
     * Each entry pairs a sequence id with the user's response text.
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
     * storeName and userFullName have no getter or setter, so the constructor is the only way to
     * set them, and serialization is the only thing that reads them.
     */
    @SerializedName("storeName")
    private String storeName;

    @SerializedName("userFullName")
    private String userFullName;

    /**
     * Four String parameters sit side by side here, so passing plantName and userName in swapped
     * order still compiles. The list is stored as given, so if the caller changes it later, the
     * change shows up in the body.
     */
    public SaveWQFQuoteDataRequestBody(int store_id, int userId, String accessLevel, String plantName, String userName, String storeName, String userFullName, List<WQFQuoteAnswerReqBody> responseData, int projectId) {
        this.store_id = store_id;
        this.userId = userId;
        this.accessLevel = accessLevel;
        this.plantName = plantName;
        this.userName = userName;
        this.storeName = storeName;
        this.userFullName = userFullName;
        this.responseData = responseData;
        this.projectId = projectId;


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
