/*
 * Holds a parsed JSON reply. Gson fills each field from the key in its @SerializedName, turning
 * responseData into a list of ResponseDataItem, each pairing a leave type with its counts. Values
 * are stored as sent, and nothing derives leavesRemaining from the other totals. A key absent from
 * the JSON leaves its field at the Java default, so statusCode reads 0 and the list reads null,
 * not empty.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveDetailsResponse{

	@SerializedName("responseData")
	private List<ResponseDataItem> responseData;

	/**
	 * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
	 * string or number, and callers must check the runtime type before use.
	 */
	@SerializedName("error")
	private Object error;

	@SerializedName("statusMessage")
	private String statusMessage;

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("status")
	private String status;

	public void setResponseData(List<ResponseDataItem> responseData){
		this.responseData = responseData;
	}

	public List<ResponseDataItem> getResponseData(){
		return responseData;
	}

	public void setError(Object error){
		this.error = error;
	}

	public Object getError(){
		return error;
	}

	public void setStatusMessage(String statusMessage){
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage(){
		return statusMessage;
	}

	public void setStatusCode(int statusCode){
		this.statusCode = statusCode;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Wraps every value in single quotes, numbers included, and prints the list through its
		// own toString, which calls each item's toString; a status code of 200 shows as statusCode
		// = '200'.
		return 
			"LeaveDetailsResponse{" + 
			"responseData = '" + responseData + '\'' + 
			",error = '" + error + '\'' + 
			",statusMessage = '" + statusMessage + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	/**
	 * A non-static inner class, so creating one in code needs an enclosing LeaveDetailsResponse
	 * instance; the counts are doubles and can hold fractional amounts such as 1.5.
	 */
	public class ResponseDataItem{

		@SerializedName("approvedLeaves")
		private double approvedLeaves;

		@SerializedName("leaveType")
		private String leaveType;

		@SerializedName("leaveTypeId")
		private int leaveTypeId;

		@SerializedName("leavesRemaining")
		private double leavesRemaining;

		@SerializedName("overallApplied")
		private double overallApplied;
		@SerializedName("totalAssigned")
		private double totalAssigned;

		public void setApprovedLeaves(double approvedLeaves){
			this.approvedLeaves = approvedLeaves;
		}

		public double getApprovedLeaves(){
			return approvedLeaves;
		}

		public void setLeaveType(String leaveType){
			this.leaveType = leaveType;
		}

		public String getLeaveType(){
			return leaveType;
		}

		public void setTotalAssigned(double totalAssigned){
			this.totalAssigned = totalAssigned;
		}

		public double getTotalAssigned(){
			return totalAssigned;
		}

		public void setLeavesRemaining(double leavesRemaining){
			this.leavesRemaining = leavesRemaining;
		}

		public double getLeavesRemaining(){
			return leavesRemaining;
		}

		public void setLeaveTypeId(int leaveTypeId){
			this.leaveTypeId = leaveTypeId;
		}

		public int getLeaveTypeId(){
			return leaveTypeId;
		}

		public void setOverallApplied(double overallApplied){
			this.overallApplied = overallApplied;
		}

		public double getOverallApplied(){
			return overallApplied;
		}

		@Override
		public String toString(){
			// Prints fields in a different order from their declarations, with totalAssigned
			// third, and quotes each value like the outer toString.
			return
				"ResponseDataItem{" + 
				"approvedLeaves = '" + approvedLeaves + '\'' + 
				",leaveType = '" + leaveType + '\'' + 
				",totalAssigned = '" + totalAssigned + '\'' + 
				",leavesRemaining = '" + leavesRemaining + '\'' + 
				",leaveTypeId = '" + leaveTypeId + '\'' + 
				",overallApplied = '" + overallApplied + '\'' + 
				"}";
		}
	}
}
