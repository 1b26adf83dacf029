package com.syvivik.webservice.apimodel.claimManagement.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EditClaimModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("claimCode")
    private int claimCode;
    @SerializedName("deleteAll")
    private boolean deleteAll;
    @SerializedName("isFinalizeDraft")
    private int isFinalizeDraft;
    @SerializedName("addedList")
    private List<SubClaimRequestModel> addedList;
    @SerializedName("deletedList")
    private List<Integer> deletedList;
    @SerializedName("editedList")
    private List<SubClaimRequestModel> editedList;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setClaimCode(int claimCode) {
        this.claimCode = claimCode;
    }

    public void setDeleteAll(boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    public int getIsFinalizeDraft() {
        return isFinalizeDraft;
    }

    public void setIsFinalizeDraft(int isFinalizeDraft) {
        this.isFinalizeDraft = isFinalizeDraft;
    }

    public void setAddedList(List<SubClaimRequestModel> addedList) {
        this.addedList = addedList;
    }

    public void setDeletedList(List<Integer> deletedList) {
        this.deletedList = deletedList;
    }

    public void setEditedList(List<SubClaimRequestModel> editedList) {
        this.editedList = editedList;
    }
}
