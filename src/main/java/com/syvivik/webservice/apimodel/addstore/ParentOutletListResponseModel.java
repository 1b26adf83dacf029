/*
 * Describes one parent store: its id, code, name, client code, email, mobile, address, city, state
 * and country ids, GPS text, project id and a list of custom attribute rows. Each field is bound
 * by @SerializedName, and the keys use a parentStore prefix where AddParentStoreRequest uses
 * parentOutlet, so values must be copied field by field between the two, for example
 * parentStoreCityId into parentOutletCityId. Every field has a getter and setter, and none is
 * checked.
 */
package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblParentStoreCustomAttribute;

import java.util.List;

public class ParentOutletListResponseModel {
    @SerializedName("parentStoreId")
    private Integer parentStoreId;
    @SerializedName("parentStoreCode")
    private String parentStoreCode;
    @SerializedName("parentStoreName")
    private String parentStoreName;
    @SerializedName("parentStoreClientCode")
    private String parentStoreClientCode;
    @SerializedName("parentStoreEmail")
    private String parentStoreEmail;
    @SerializedName("parentStoreMobile")
    private String parentStoreMobile;
    @SerializedName("parentStoreAddress")
    private String parentStoreAddress;
    /**
     * City, state and country ids are boxed, so a record lacking one reads as null, and unboxing
     * it into an int throws NullPointerException.
     */
    @SerializedName("parentStoreCityId")
    private Integer parentStoreCityId;
    /**
     * GPS is plain text, passed through unparsed.
     */
    @SerializedName("parentStoreGPS")
    private String parentStoreGPS;
    @SerializedName("stateId")
    private Integer stateId;
    @SerializedName("countryId")
    private Integer countryId;
    @SerializedName("projectId")
    private Integer projectId;
    /**
     * Holds the same row type that AddParentStoreRequest sends under customAttributes, but under
     * the key customFields; the explicit null matches the default, so a record without the key
     * keeps it null.
     */
    @SerializedName("customFields")
    private List<TblParentStoreCustomAttribute> customFields = null;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getParentStoreId() {
        return parentStoreId;
    }

    public void setParentStoreId(Integer parentStoreId) {
        this.parentStoreId = parentStoreId;
    }

    public String getParentStoreCode() {
        return parentStoreCode;
    }

    public void setParentStoreCode(String parentStoreCode) {
        this.parentStoreCode = parentStoreCode;
    }

    public String getParentStoreName() {
        return parentStoreName;
    }

    public void setParentStoreName(String parentStoreName) {
        this.parentStoreName = parentStoreName;
    }

    public String getParentStoreClientCode() {
        return parentStoreClientCode;
    }

    public void setParentStoreClientCode(String parentStoreClientCode) {
        this.parentStoreClientCode = parentStoreClientCode;
    }

    public String getParentStoreEmail() {
        return parentStoreEmail;
    }

    public void setParentStoreEmail(String parentStoreEmail) {
        this.parentStoreEmail = parentStoreEmail;
    }

    public String getParentStoreMobile() {
        return parentStoreMobile;
    }

    public void setParentStoreMobile(String parentStoreMobile) {
        this.parentStoreMobile = parentStoreMobile;
    }

    public String getParentStoreAddress() {
        return parentStoreAddress;
    }

    public void setParentStoreAddress(String parentStoreAddress) {
        this.parentStoreAddress = parentStoreAddress;
    }

    public Integer getParentStoreCityId() {
        return parentStoreCityId;
    }

    public void setParentStoreCityId(Integer parentStoreCityId) {
        this.parentStoreCityId = parentStoreCityId;
    }

    public String getParentStoreGPS() {
        return parentStoreGPS;
    }

    public void setParentStoreGPS(String parentStoreGPS) {
        this.parentStoreGPS = parentStoreGPS;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null, so check before iterating.
     */
    public List<TblParentStoreCustomAttribute> getCustomFields() {
        return customFields;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setCustomFields(List<TblParentStoreCustomAttribute> customFields) {
        this.customFields = customFields;
    }
}
