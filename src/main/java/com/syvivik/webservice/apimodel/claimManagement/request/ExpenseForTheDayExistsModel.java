/*
 * Holds six values that Gson writes into a request body, each under the JSON key named in its
 * SerializedName annotation, so renaming a Java field leaves the wire format unchanged. The object
 * is built in one step by the all-argument constructor, and the accessors only read or replace
 * single fields.
 */
package com.syvivik.webservice.apimodel.claimManagement.request;

import com.google.gson.annotations.SerializedName;

public class ExpenseForTheDayExistsModel {
    @SerializedName("projectId")
    private Integer projectId;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;

    /**
     * The claim date is kept as a raw string, and no format is checked here, so whatever text the
     * caller passes is what gets sent.
     */
    @SerializedName("claimDate")
    private String claimDate;
    @SerializedName("policyId")
    private Integer policyId;
    @SerializedName("expenseHeadId")
    private Integer expenseHeadId;

    /**
     * Arguments are stored as given, with no checks. Because the ids are boxed Integers, a null
     * argument leaves that field null rather than zero.
     */
    public ExpenseForTheDayExistsModel(Integer projectId, Integer userId, String userName, String claimDate, Integer policyId, Integer expenseHeadId) {
        this.projectId = projectId;
        this.userId = userId;
        this.userName = userName;
        this.claimDate = claimDate;
        this.policyId = policyId;
        this.expenseHeadId = expenseHeadId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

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

    public String getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public Integer getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Integer policyId) {
        this.policyId = policyId;
    }

    public Integer getExpenseHeadId() {
        return expenseHeadId;
    }

    public void setExpenseHeadId(Integer expenseHeadId) {
        this.expenseHeadId = expenseHeadId;
    }
}
