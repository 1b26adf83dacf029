/*
 * Carries a status change for one task as a Gson-serialized request: which task and ticket, the
 * new status id and stage, the acting user, the user it is assigned to, the primary owner,
 * free-text remarks, an update type and an update time. There is no constructor taking values, so
 * the caller builds it empty and fills fields through the setters before sending. Any int left
 * unset goes out as 0, while an unset string stays null and default Gson leaves it out of the
 * JSON, so the receiver sees 0 for missing numbers but no key for missing text.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class FreshDeskUpdateTaskStatusRequest {

	/**
	 * Typed as a String while the acting user and primary owner ids are ints, so this id is
	 * serialized as a quoted JSON string and the caller must convert any numeric id first.
	 */
	@SerializedName("assignToUserId")
	private String assignToUserId;

	@SerializedName("assignedToUserFirstName")
	private String assignedToUserFirstName;

	/**
	 * Only an int is stored; which values mean what is not decided here, the caller sets it.
	 */
	@SerializedName("primaryOwnerFlag")
	private int primaryOwnerFlag;

	@SerializedName("primaryOwnerUserId")
	private int primaryOwnerUserId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("remarks")
	private String remarks;

	@SerializedName("stage")
	private String stage;

	/**
	 * statusId and stage are independent fields; nothing here keeps them matching each other, so
	 * the caller sets both.
	 */
	@SerializedName("statusId")
	private int statusId;

	@SerializedName("taskId")
	private int taskId;

	/**
	 * The ticket is identified by a string and the task by an int; both are sent as set, with no
	 * cross-check between them.
	 */
	@SerializedName("ticketId")
	private String ticketId;

	/**
	 * Update time is free text; its format is fixed only by whatever the caller writes here.
	 */
	@SerializedName("updateTime")
	private String updateTime;

	@SerializedName("updateType")
	private String updateType;

	@SerializedName("userFirstName")
	private String userFirstName;

	/**
	 * The acting user's id, name and first name sit apart from the assignee's fields, so a
	 * reassignment needs both groups filled separately.
	 */
	@SerializedName("userId")
	private int userId;

	@SerializedName("userName")
	private String userName;

	public void setPrimaryOwnerFlag(int primaryOwnerFlag){
		this.primaryOwnerFlag = primaryOwnerFlag;
	}

	public int getPrimaryOwnerFlag(){
		return primaryOwnerFlag;
	}

	public void setPrimaryOwnerUserId(int primaryOwnerUserId){
		this.primaryOwnerUserId = primaryOwnerUserId;
	}

	public int getPrimaryOwnerUserId(){
		return primaryOwnerUserId;
	}

	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}

	public String getUpdateTime(){
		return updateTime;
	}

	public void setAssignToUserId(String assignToUserId){
		this.assignToUserId = assignToUserId;
	}

	public String getAssignToUserId(){
		return assignToUserId;
	}

	public void setUserFirstName(String userFirstName){
		this.userFirstName = userFirstName;
	}

	public String getUserFirstName(){
		return userFirstName;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}



	public void setAssignedToUserFirstName(String assignedToUserFirstName){
		this.assignedToUserFirstName = assignedToUserFirstName;
	}

	public String getAssignedToUserFirstName(){
		return assignedToUserFirstName;
	}

	public void setStatusId(int statusId){
		this.statusId = statusId;
	}

	public int getStatusId(){
		return statusId;
	}

	public void setStage(String stage){
		this.stage = stage;
	}

	public String getStage(){
		return stage;
	}

	public void setProjectId(int projectId){
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	public void setTicketId(String ticketId){
		this.ticketId = ticketId;
	}

	public String getTicketId(){
		return ticketId;
	}

	public void setTaskId(int taskId){
		this.taskId = taskId;
	}

	public int getTaskId(){
		return taskId;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	public void setUpdateType(String updateType){
		this.updateType = updateType;
	}

	public String getUpdateType(){
		return updateType;
	}

	/**
	 * Prints fields in its own order, not the declaration order, and quotes every value including
	 * ints, e.g. taskId 12 prints as taskId = '12'.
	 */
	@Override
 	public String toString(){
		return 
			"FreshDeskUpdateTaskStatusRequest{" + 
			"primaryOwnerFlag = '" + primaryOwnerFlag + '\'' + 
			",primaryOwnerUserId = '" + primaryOwnerUserId + '\'' + 
			",updateTime = '" + updateTime + '\'' + 
			",assignToUserId = '" + assignToUserId + '\'' + 
			",userFirstName = '" + userFirstName + '\'' + 
			",userName = '" + userName + '\'' + 
			",userId = '" + userId + '\'' + 
			",assignedToUserFirstName = '" + assignedToUserFirstName + '\'' + 
			",statusId = '" + statusId + '\'' + 
			",stage = '" + stage + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",ticketId = '" + ticketId + '\'' + 
			",taskId = '" + taskId + '\'' + 
			",remarks = '" + remarks + '\'' + 
			",updateType = '" + updateType + '\'' + 
			"}";
		}
}
