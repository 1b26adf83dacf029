/*
 * Holds the result of an asset assignment (a success flag, a message and the assignmentId), which
 * Gson reads from the keys named in the annotations.
 */
package com.syvivik.webservice.apimodel.asset;

import com.google.gson.annotations.SerializedName;

public class AssignAssetResponse {

	/**
	 * The JSON key is spelled sucess exactly as written here, and the isSucess accessor matches
	 * it; when the key is absent the flag stays false.
	 */
	@SerializedName("sucess")
	private boolean sucess;

	@SerializedName("message")
	private String message;

	@SerializedName("assignmentId")
	private int assignmentId;

	public void setSucess(boolean sucess){
		this.sucess = sucess;
	}

	public boolean isSucess(){
		return sucess;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setAssignmentId(int assignmentId){
		this.assignmentId = assignmentId;
	}

	public int getAssignmentId(){
		return assignmentId;
	}

	@Override
 	public String toString(){
		return 
			"AssignAssetResponse{" + 
			"sucess = '" + sucess + '\'' + 
			",message = '" + message + '\'' + 
			",assignmentId = '" + assignmentId + '\'' + 
			"}";
		}
}
