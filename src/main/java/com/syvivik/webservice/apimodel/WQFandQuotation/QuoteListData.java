/*
 * Holds one quote record that Gson reads from or writes to JSON: the quote and store ids, an
 * active flag, the creator, a date string, a plant name, three approval levels that each have an
 * approver id, a status and a remark, and a list of answer entries. Each getter returns its stored
 * field as is, and each setter replaces it. Nothing here checks values or links them to each
 * other. An overall approvalStatus sits next to the per-level statuses, but no code here works it
 * out from them.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteListData {
    /**
     * Like storeID and approvalStatus, this field has no key annotation, so the Gson instance's
     * naming policy picks its JSON key.
     */
    private int actions;
    @SerializedName("wqfQuoteId")
    private int wqfQuoteId;
    private int storeID;
    /**
     * Held as an int, not a boolean, and a payload without this key leaves it at 0.
     */
    @SerializedName("isActive")
    private int isActive;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * Kept as the raw string from the payload; nothing here parses it as a date.
     */
    @SerializedName("dated")
    private String dated;
    @SerializedName("plantName")
    private String plantName;

    /**
     * The l1, l2 and l3 blocks follow the same id, status and remark pattern: an omitted id reads
     * as 0, and an omitted status or remark reads as null.
     */
    @SerializedName("l1ApproverId")
    private int l1ApproverId;
    @SerializedName("l1ApprovalStatus")
    private String l1ApprovalStatus;
    @SerializedName("l1ApprovalRemark")
    private String l1ApprovalRemark;
    @SerializedName("l2ApproverId")
    private int l2ApproverId;
    @SerializedName("l2ApprovalStatus")
    private String l2ApprovalStatus;
    @SerializedName("l2ApprovalRemark")
    private String l2ApprovalRemark;
    @SerializedName("l3ApproverId")
    private int l3ApproverId;
    @SerializedName("l3ApprovalStatus")
    private String l3ApprovalStatus;
    @SerializedName("l3ApprovalRemark")
    private String l3ApprovalRemark;

    /**
     * Package-private, so classes in this package can use the list directly without the accessors,
     * and it is null when the key is absent.
     */
    @SerializedName("responseData")
    List<WQFQuoteAnswerData> responseData;
/**
 * Separate from the three per-level statuses, and no code here fills it from them.
 */
private String approvalStatus;



    public String getApprovalStatus() {
        return approvalStatus;
    }


    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public int getActions() {
        return actions;
    }

    public void setActions(int actions) {
        this.actions = actions;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    /**
     * Gson can use this no-arg constructor, so any key missing from the JSON leaves its field at 0
     * or null.
     */
    public QuoteListData() {
    }

    /**
     * Sets only the two ids: new QuoteListData(5, 12) leaves getIsActive() at 0 and getPlantName()
     * and getResponseData() at null.
     */
    public QuoteListData(int wqfQuoteId, int storeID){
        this.wqfQuoteId = wqfQuoteId;
        this.storeID = storeID;

    }


    public int getWqfQuoteId() {
        return wqfQuoteId;
    }

    public void setWqfQuoteId(int wqfQuoteId) {
        this.wqfQuoteId = wqfQuoteId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }


    public int getL1ApproverId() {
        return l1ApproverId;
    }

    public void setL1ApproverId(int l1ApproverId) {
        this.l1ApproverId = l1ApproverId;
    }

    public String getL1ApprovalStatus() {
        return l1ApprovalStatus;
    }

    public void setL1ApprovalStatus(String l1ApprovalStatus) {
        this.l1ApprovalStatus = l1ApprovalStatus;
    }

    public String getL1ApprovalRemark() {
        return l1ApprovalRemark;
    }

    public void setL1ApprovalRemark(String l1ApprovalRemark) {
        this.l1ApprovalRemark = l1ApprovalRemark;
    }

    public int getL2ApproverId() {
        return l2ApproverId;
    }

    public void setL2ApproverId(int l2ApproverId) {
        this.l2ApproverId = l2ApproverId;
    }

    public String getL2ApprovalStatus() {
        return l2ApprovalStatus;
    }

    public void setL2ApprovalStatus(String l2ApprovalStatus) {
        this.l2ApprovalStatus = l2ApprovalStatus;
    }

    public String getL2ApprovalRemark() {
        return l2ApprovalRemark;
    }

    public void setL2ApprovalRemark(String l2ApprovalRemark) {
        this.l2ApprovalRemark = l2ApprovalRemark;
    }

    public int getL3ApproverId() {
        return l3ApproverId;
    }

    public void setL3ApproverId(int l3ApproverId) {
        this.l3ApproverId = l3ApproverId;
    }

    public String getL3ApprovalStatus() {
        return l3ApprovalStatus;
    }

    public void setL3ApprovalStatus(String l3ApprovalStatus) {
        this.l3ApprovalStatus = l3ApprovalStatus;
    }

    public String getL3ApprovalRemark() {
        return l3ApprovalRemark;
    }

    public void setL3ApprovalRemark(String l3ApprovalRemark) {
        this.l3ApprovalRemark = l3ApprovalRemark;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that adds to it changes this record;
     * it can be null.
     */
    public List<WQFQuoteAnswerData> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<WQFQuoteAnswerData> responseData) {
        this.responseData = responseData;
    }
}
