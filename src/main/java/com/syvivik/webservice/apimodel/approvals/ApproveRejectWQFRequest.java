/*
 * Request carrying an approval status, service charge, the logged-in user's first name, the quote
 * creator's id, a user name, approver level, user, project and quote ids, remarks and a store
 * name. All eleven values go in through the constructor and out under their @SerializedName keys,
 * and most can be changed later through setters.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

public class ApproveRejectWQFRequest{

	@SerializedName("approvalStatus")
	private int approvalStatus;

	/**
	 * Service charge travels as text, passed through exactly as given with no parsing or
	 * formatting here.
	 */
	@SerializedName("serviceCharge")
	private String serviceCharge;

	@SerializedName("loggedInUserFirstName")
	private String loggedInUserFirstName;

	/**
	 * quoteCreatedBy is an int id, unlike loggedInUserFirstName, which carries a name.
	 */
	@SerializedName("quoteCreatedBy")
	private int quoteCreatedBy;

	@SerializedName("userName")
	private String userName;

	@SerializedName("approverLevel")
	private String approverLevel;

	@SerializedName("userId")
	private int userId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("quoteId")
	private int quoteId;

	@SerializedName("remarks")
	private String remarks;

	@SerializedName("storeName")
	private String storeName;

	/**
	 * Arguments are positional and neighbours share types, such as userId, projectId and quoteId
	 * as ints and the first two strings, so swapping two of them still compiles and silently sends
	 * wrong values.
	 */
	public ApproveRejectWQFRequest(int approvalStatus, String serviceCharge, String loggedInUserFirstName,
								   int quoteCreatedBy, String userName, String approverLevel, int userId,
								   int projectId, int quoteId, String remarks, String storeName) {

		this.approvalStatus = approvalStatus;
		this.serviceCharge = serviceCharge;
		this.loggedInUserFirstName = loggedInUserFirstName;
		this.quoteCreatedBy = quoteCreatedBy;
		this.userName = userName;
		this.approverLevel = approverLevel;
		this.userId = userId;
		this.projectId = projectId;
		this.quoteId = quoteId;
		this.remarks = remarks;
		this.storeName=storeName;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public int getApprovalStatus(){
		return approvalStatus;
	}

	public void setServiceCharge(String serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public String getServiceCharge(){
		return serviceCharge;
	}

	public void setLoggedInUserFirstName(String loggedInUserFirstName) {
		this.loggedInUserFirstName = loggedInUserFirstName;
	}

	public String getLoggedInUserFirstName(){
		return loggedInUserFirstName;
	}

	public void setQuoteCreatedBy(int quoteCreatedBy) {
		this.quoteCreatedBy = quoteCreatedBy;
	}

	public int getQuoteCreatedBy(){
		return quoteCreatedBy;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setApproverLevel(String approverLevel) {
		this.approverLevel = approverLevel;
	}

	public String getApproverLevel(){
		return approverLevel;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	public void setQuoteId(int quoteId) {
		this.quoteId = quoteId;
	}

	public int getQuoteId(){
		return quoteId;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	/**
	 * Wraps every value in single quotes, ints included, so approvalStatus 1 prints as
	 * approvalStatus = '1' and a null remark as remarks = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ApproveRejectWQFRequest{" + 
			"approvalStatus = '" + approvalStatus + '\'' + 
			",serviceCharge = '" + serviceCharge + '\'' + 
			",loggedInUserFirstName = '" + loggedInUserFirstName + '\'' + 
			",quoteCreatedBy = '" + quoteCreatedBy + '\'' + 
			",userName = '" + userName + '\'' + 
			",approverLevel = '" + approverLevel + '\'' + 
			",userId = '" + userId + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",quoteId = '" + quoteId + '\'' + 
			",remarks = '" + remarks + '\'' + 
			"}";
		}
}
