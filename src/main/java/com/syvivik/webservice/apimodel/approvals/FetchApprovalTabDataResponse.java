/*
 * Models the approval tab reply: a list of quotes plus the user id, project id and the user's
 * approval level name. Each quote item carries a store, plant and parent store name, a date text,
 * active flag, attribute value, the creator and, for each of three levels, an approver id, status
 * and remark, plus a list of sequence-numbered responses. Getters return stored values as is,
 * except ResponseDataItem.getUserResponse, which rounds the answer for one sequence id. toString
 * on the outer object nests the list's and each item's toString, down to the raw responses.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FetchApprovalTabDataResponse {

	/**
	 * The JSON key is all lower case quoteslist; a reply without it leaves the list null.
	 */
	@SerializedName("quoteslist")
	private List<QuoteslistItem> quoteslist;

	@SerializedName("userId")
	private int userId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("userApprovalLevelName")
	private String userApprovalLevelName;

	public void setQuoteslist(List<QuoteslistItem> quoteslist) {
		this.quoteslist = quoteslist;
	}

	public List<QuoteslistItem> getQuoteslist(){
		return quoteslist;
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

	public void setUserApprovalLevelName(String userApprovalLevelName) {
		this.userApprovalLevelName = userApprovalLevelName;
	}

	public String getUserApprovalLevelName(){
		return userApprovalLevelName;
	}

	@Override
 	public String toString(){
		return 
			"FetchApprovalTabDataResponse{" + 
			"quoteslist = '" + quoteslist + '\'' + 
			",userId = '" + userId + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",userApprovalLevelName = '" + userApprovalLevelName + '\'' + 
			"}";
		}

	/**
	 * Non-static inner class, so building one in code needs an enclosing
	 * FetchApprovalTabDataResponse instance, as in response.new QuoteslistItem().
	 */
	public class QuoteslistItem {

		@SerializedName("dated")
		private String dated;

		/**
		 * Levels l1 to l3 each have a status int, an approver id int and a remark string, declared
		 * in mixed order; a missing key reads as 0 or null.
		 */
		@SerializedName("l2ApprovalStatus")
		private int l2ApprovalStatus;

		@SerializedName("l3ApproverId")
		private int l3ApproverId;

		@SerializedName("projectId")
		private int projectId;

		@SerializedName("l2ApprovalRemark")
		private String l2ApprovalRemark;

		@SerializedName("l1ApprovalStatus")
		private int l1ApprovalStatus;

		@SerializedName("l1ApprovalRemark")
		private String l1ApprovalRemark;

		/**
		 * isActive is an int, not a boolean, so the JSON carries a number here.
		 */
		@SerializedName("isActive")
		private int isActive;

		@SerializedName("attributeValue")
		private String attributeValue;

		@SerializedName("wqfQuoteId")
		private int wqfQuoteId;

		@SerializedName("l2ApproverId")
		private int l2ApproverId;

		/**
		 * Setter sits above its field; storeId is read from the snake_case key store_id, the only
		 * key here not in camel case.
		 */
		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}

		@SerializedName("store_id")
		private int storeId;

		@SerializedName("l1ApproverId")
		private int l1ApproverId;

		@SerializedName("createdBy")
		private int createdBy;

		@SerializedName("storeName")
		private String storeName;

		@SerializedName("l3ApprovalStatus")
		private int l3ApprovalStatus;

		@SerializedName("plantName")
		private String plantName;

		/**
		 * Each entry pairs a sequence id with a text answer; see ResponseDataItem for how one
		 * sequence is rounded on read.
		 */
		@SerializedName("responseData")
		private List<ResponseDataItem> responseData;

		@SerializedName("l3ApprovalRemark")
		private String l3ApprovalRemark;

		@SerializedName("parentStoreName")
		private String parentStoreName;

		public void setL3ApprovalStatus(int l3ApprovalStatus) {
			this.l3ApprovalStatus = l3ApprovalStatus;
		}

		public int getL3ApprovalStatus(){
			return l3ApprovalStatus;
		}

		public void setWqfQuoteId(int wqfQuoteId) {
			this.wqfQuoteId = wqfQuoteId;
		}

		public int getWqfQuoteId(){
			return wqfQuoteId;
		}

		public void setL1ApprovalRemark(String l1ApprovalRemark) {
			this.l1ApprovalRemark = l1ApprovalRemark;
		}

		public String getL1ApprovalRemark(){
			return l1ApprovalRemark;
		}

		public void setResponseData(List<ResponseDataItem> responseData) {
			this.responseData = responseData;
		}

		public List<ResponseDataItem> getResponseData(){
			return responseData;
		}

		public void setIsActive(int isActive) {
			this.isActive = isActive;
		}

		public int getIsActive(){
			return isActive;
		}

		public void setL3ApprovalRemark(String l3ApprovalRemark) {
			this.l3ApprovalRemark = l3ApprovalRemark;
		}

		public String getL3ApprovalRemark(){
			return l3ApprovalRemark;
		}

		public void setL2ApproverId(int l2ApproverId) {
			this.l2ApproverId = l2ApproverId;
		}

		public int getL2ApproverId(){
			return l2ApproverId;
		}

		public void setL2ApprovalRemark(String l2ApprovalRemark) {
			this.l2ApprovalRemark = l2ApprovalRemark;
		}

		public String getL2ApprovalRemark(){
			return l2ApprovalRemark;
		}

		public void setL1ApproverId(int l1ApproverId) {
			this.l1ApproverId = l1ApproverId;
		}

		public int getL1ApproverId(){
			return l1ApproverId;
		}

		public void setCreatedBy(int createdBy) {
			this.createdBy = createdBy;
		}

		public int getCreatedBy(){
			return createdBy;
		}

		public void setDated(String dated) {
			this.dated = dated;
		}

		public String getDated(){
			return dated;
		}

		public void setL2ApprovalStatus(int l2ApprovalStatus) {
			this.l2ApprovalStatus = l2ApprovalStatus;
		}

		public int getL2ApprovalStatus(){
			return l2ApprovalStatus;
		}

		public void setProjectId(int projectId) {
			this.projectId = projectId;
		}

		public int getProjectId(){
			return projectId;
		}

		public void setL3ApproverId(int l3ApproverId) {
			this.l3ApproverId = l3ApproverId;
		}

		public int getL3ApproverId(){
			return l3ApproverId;
		}

		public void setPlantName(String plantName) {
			this.plantName = plantName;
		}

		public String getPlantName(){
			return plantName;
		}

		public void setL1ApprovalStatus(int l1ApprovalStatus) {
			this.l1ApprovalStatus = l1ApprovalStatus;
		}

		public int getL1ApprovalStatus(){
			return l1ApprovalStatus;
		}

		public int getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public void setAttributeValue(String attributeValue) {
			this.attributeValue = attributeValue;
		}

		public String getAttributeValue(){
			return attributeValue;
		}

		public void setParentStoreName(String parentStoreName) {
			this.parentStoreName = parentStoreName;
		}

		public String getParentStoreName() {
			return parentStoreName;
		}

		/**
		 * Labels storeId by its JSON key store_id and prints responseData through each
		 * ResponseDataItem.toString, which shows raw, unrounded answers.
		 */
		@Override
		public String toString() {
			return "QuoteslistItem{" +
					"store_id = '" + storeId + '\'' +
					",l3ApprovalStatus = '" + l3ApprovalStatus + '\'' +
					",wqfQuoteId = '" + wqfQuoteId + '\'' +
					",l1ApprovalRemark = '" + l1ApprovalRemark + '\'' +
					",responseData = '" + responseData + '\'' +
					",isActive = '" + isActive + '\'' +
					",l3ApprovalRemark = '" + l3ApprovalRemark + '\'' +
					",l2ApproverId = '" + l2ApproverId + '\'' +
					",l2ApprovalRemark = '" + l2ApprovalRemark + '\'' +
					",l1ApproverId = '" + l1ApproverId + '\'' +
					",createdBy = '" + createdBy + '\'' +
					",dated = '" + dated + '\'' +
					",l2ApprovalStatus = '" + l2ApprovalStatus + '\'' +
					",projectId = '" + projectId + '\'' +
					",l3ApproverId = '" + l3ApproverId + '\'' +
					",plantName = '" + plantName + '\'' +
					",l1ApprovalStatus = '" + l1ApprovalStatus + '\'' +
					",storeName = '" + storeName + '\'' +
					"}";
		}
	}
	/**
	 * Also a non-static inner class; its userResponse getter is the one accessor in this file that
	 * transforms its value.
	 */
	public class ResponseDataItem{

		/**
		 * Picks which rule getUserResponse applies; only 38 gets special handling.
		 */
		@SerializedName("sequenceId")
		private int sequenceId;

		/**
		 * Stored exactly as received; rounding happens only when read through the getter.
		 */
		@SerializedName("userResponse")
		private String userResponse;

		public void setSequenceId(int sequenceId) {
			this.sequenceId = sequenceId;
		}

		public int getSequenceId(){
			return sequenceId;
		}

		public void setUserResponse(String userResponse) {
			this.userResponse = userResponse;
		}

		// Sequence 38 holds a number that is shown rounded to a whole value
		public String getUserResponse(){
			// For sequence 38 with a real value, Double.valueOf parses the text and Math.round
			// rounds it to a long: 12.6 gives 13, 7.5 gives 8, 12 gives 12. Null, empty, - and _
			// are returned unchanged, as is any answer for another sequence, so 12.6 under
			// sequence 37 stays 12.6. Text that does not parse as a number, such as abc, makes
			// Double.valueOf throw NumberFormatException out of the getter.
			if (sequenceId==38 && userResponse != null && !userResponse.isEmpty() && !userResponse.equals("-") && !userResponse.equals("_"))
				return String.valueOf(Math.round(Double.valueOf(userResponse)));
			else
				return userResponse;
		}

		/**
		 * Uses the field directly, so a sequence 38 answer of 12.6 prints as 12.6 here though the
		 * getter returns 13.
		 */
		@Override
		public String toString() {
			return "ResponseDataItem{" +
					"sequenceId = '" + sequenceId + '\'' +
					",userResponse = '" + userResponse + '\'' +
					"}";
		}
	}
}
