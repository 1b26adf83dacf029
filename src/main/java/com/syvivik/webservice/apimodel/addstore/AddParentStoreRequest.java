/*
 * Holds the values a caller sets for a parent outlet: user and project ids, user name, the
 * outlet's name, client code, email, mobile, address, city id and GPS text, a store id and a list
 * of custom attribute rows. Every field is bound by @SerializedName to a JSON key, so renaming a
 * Java field keeps the wire format while editing an annotation value changes it. The ids are boxed
 * Integers, so an unset id stays null rather than 0, and with Gson's default settings a null field
 * is left out of the JSON.
 */
package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblParentStoreCustomAttribute;

import java.util.List;

public class AddParentStoreRequest {

    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private Integer projectId;
    @SerializedName("parentOutletName")
    private String parentOutletName;
    @SerializedName("parentOutletClientCode")
    private String parentOutletClientCode;
    @SerializedName("parentOutletEmail")
    private String parentOutletEmail;
    @SerializedName("parentOutletMobile")
    private String parentOutletMobile;
    @SerializedName("parentOutletAddress")
    private String parentOutletAddress;
    @SerializedName("parentOutletCityId")
    private Integer parentOutletCityId;
    /**
     * Kept as free text; nothing here parses or checks its format.
     */
    @SerializedName("parentOutletGPS")
    private String parentOutletGPS;
    @SerializedName("storeId")
    private Integer storeId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getParentOutletName() {
        return parentOutletName;
    }

    public void setParentOutletName(String parentOutletName) {
        this.parentOutletName = parentOutletName;
    }

    public String getParentOutletClientCode() {
        return parentOutletClientCode;
    }

    public void setParentOutletClientCode(String parentOutletClientCode) {
        this.parentOutletClientCode = parentOutletClientCode;
    }

    public String getParentOutletEmail() {
        return parentOutletEmail;
    }

    public void setParentOutletEmail(String parentOutletEmail) {
        this.parentOutletEmail = parentOutletEmail;
    }

    public String getParentOutletMobile() {
        return parentOutletMobile;
    }

    public void setParentOutletMobile(String parentOutletMobile) {
        this.parentOutletMobile = parentOutletMobile;
    }

    public String getParentOutletAddress() {
        return parentOutletAddress;
    }

    public void setParentOutletAddress(String parentOutletAddress) {
        this.parentOutletAddress = parentOutletAddress;
    }

    public Integer getParentOutletCityId() {
        return parentOutletCityId;
    }

    public void setParentOutletCityId(Integer parentOutletCityId) {
        this.parentOutletCityId = parentOutletCityId;
    }

    public String getParentOutletGPS() {
        return parentOutletGPS;
    }

    public void setParentOutletGPS(String parentOutletGPS) {
        this.parentOutletGPS = parentOutletGPS;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * Stores the caller's list as given, not a copy, so later changes to that list show up in this
     * request; the setter sits above its field, which is declared last.
     */
    public void setCustomAttributes(List<TblParentStoreCustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    /**
     * Package-private unlike the other fields, but Gson reads fields reflectively regardless of
     * access, so it is still written under the key customAttributes.
     */
    @SerializedName("customAttributes")
    List<TblParentStoreCustomAttribute> customAttributes;
}
