package com.syvivik.webservice.apimodel.claimManagement.response;

import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;
import java.util.List;

public class ViewClaimRequestModel {
    @SerializedName("claimCode")
    private String claimCode;
    @SerializedName("claimDate")
    private String claimDate;
    @SerializedName("expenseMonth")
    private String expenseMonth;
    @SerializedName("claimStatus")
    private int claimStatus;
    @SerializedName("requestedAmount")
    private float requestedAmount;
    @SerializedName("approvedAmount")
    private float approvedAmount;
    @SerializedName("claimAmount")
    private float claimAmount;
    @SerializedName("approval")
    private String approval;
    @SerializedName("comments")
    private String comments;
    @SerializedName("subClaimModelList")
    private List<SubClaimRequestModel> subClaimModelList;

    public String getClaimCode() {
        return claimCode;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public String getExpenseMonth() {
        return expenseMonth;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public float getRequestedAmount() {
        return requestedAmount;
    }

    public float getApprovedAmount() {
        return approvedAmount;
    }

    public float getClaimAmount() {
        return claimAmount;
    }

    public String getApproval() {
        return approval;
    }

    public String getComments() {
        return comments;
    }

    public List<SubClaimRequestModel> getSubClaimModelList() {
        return subClaimModelList;
    }
}
