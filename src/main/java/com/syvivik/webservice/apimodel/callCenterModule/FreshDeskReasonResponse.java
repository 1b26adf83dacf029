/*
 * Holds one selectable reason, an id paired with its text, read from JSON by Gson, plus the id of
 * the user it belongs to.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class FreshDeskReasonResponse {

	@SerializedName("reason")
	private String reason;

	@SerializedName("reasonId")
	private int reasonId;

	private int userId;

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setReasonId(int reasonId){
		this.reasonId = reasonId;
	}

	public int getReasonId(){
		return reasonId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "FreshDeskReasonResponse{" +
				"userId=" + userId +
				", reason='" + reason + '\'' +
				", reasonId=" + reasonId +
				'}';
	}
}
