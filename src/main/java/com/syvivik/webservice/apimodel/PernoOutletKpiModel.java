/*
 * Holds one KPI record for a store as parsed by Gson, with each annotated field filled from the
 * JSON key named in its @SerializedName and exposed through a getter and setter. Two lists carry
 * action entries whose types are nested in PernoOutletKpiAction, and transactionDateTime sits
 * outside the annotations. A key absent from the JSON leaves its field at the Java default: 0 for
 * numbers, null for strings and lists. Callers should check the lists for null before iterating.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PernoOutletKpiModel {

    @SerializedName("id")
    private int id;

    @SerializedName("kpiType")
    private String kpiType;

    /**
     * storeId and projectId are longs while id and rank are ints, so store and project ids beyond
     * int range still parse.
     */
    @SerializedName("storeId")
    private long storeId;

    /**
     * Unlike the int id above, kpiId is text and is kept exactly as sent.
     */
    @SerializedName("kpiId")
    private String kpiId;

    @SerializedName("kpiName")
    private String kpiName;

    @SerializedName("rank")
    private int rank;

    @SerializedName("msg")
    private String msg;

    /**
     * The field name differs from its JSON key, so the annotation, not the field name, decides
     * parsing; renaming the field leaves parsing unchanged.
     */
    @SerializedName("kpiPopUpMessage")
    private String popMsg;

    @SerializedName("appDate")
    private String appDate;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("actionStatus")
    private int actionStatus;

    @SerializedName("pernoOutletCampaignActionList")
    private List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList> pernoOutletCampaignActionList;

    @SerializedName("pernoOutletSkuActionList")
    private List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList> pernoOutletSkuActionList;

    private long transactionDateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKpiType() {
        return kpiType;
    }

    public void setKpiType(String kpiType) {
        this.kpiType = kpiType;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getKpiId() {
        return kpiId;
    }

    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public String getKpiName() {
        return kpiName;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public String getAppDate() {
        return appDate;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList> getPernoOutletCampaignActionList() {
        return pernoOutletCampaignActionList;
    }

    public void setPernoOutletCampaignActionList(List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList> pernoOutletCampaignActionList) {
        this.pernoOutletCampaignActionList = pernoOutletCampaignActionList;
    }

    public List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList> getPernoOutletSkuActionList() {
        return pernoOutletSkuActionList;
    }

    public void setPernoOutletSkuActionList(List<com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList> pernoOutletSkuActionList) {
        this.pernoOutletSkuActionList = pernoOutletSkuActionList;
    }

    public long getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
