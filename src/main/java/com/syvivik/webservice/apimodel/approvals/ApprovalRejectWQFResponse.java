/*
 * Read-only reply with a boolean under the JSON key sucess and a message text; a missing key
 * leaves the flag false, and toString prints both.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

public class ApprovalRejectWQFResponse{

	@SerializedName("sucess")
	private boolean sucess;

	@SerializedName("message")
	private String message;

	public boolean isSucess(){
		return sucess;
	}

	public String getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		return 
			"ApprovalRejectWQFResponse{" + 
			"sucess=" + sucess + 
			", message='" + message + '\'' + 
			"}";
		}
}
