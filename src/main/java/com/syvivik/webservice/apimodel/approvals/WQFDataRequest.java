/*
 * Holds the six values of one approvals request and maps each field to a JSON key of the same name
 * through Gson's SerializedName. A request built with the constructor therefore serializes to an
 * object with the keys userRoleId, userName, userId, projectId, plantName and getAllTabLabels.
 */
package com.syvivik.webservice.apimodel.approvals;

import com.google.gson.annotations.SerializedName;

public class WQFDataRequest{

	@SerializedName("userRoleId")
	private int userRoleId;

	@SerializedName("userName")
	private String userName;

	@SerializedName("userId")
	private int userId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("plantName")
	private String plantName;

	@SerializedName("getAllTabLabels")
	private int getAllTabLabels;

	/**
	 * This is the only constructor and it takes every field, so callers must supply all six
	 * values; there is no no-argument form.
	 */
	public WQFDataRequest(int userRoleId, String userName, int userId, int projectId, String plantName, int getAllTabLabels) {
		this.userRoleId = userRoleId;
		this.userName = userName;
		this.userId = userId;
		this.projectId = projectId;
		this.plantName = plantName;
		this.getAllTabLabels = getAllTabLabels;
	}

	public void setUserRoleId(int userRoleId){
		this.userRoleId = userRoleId;
	}

	public int getUserRoleId(){
		return userRoleId;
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

	public void setProjectId(int projectId){
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	public void setPlantName(String plantName){
		this.plantName = plantName;
	}

	public String getPlantName(){
		return plantName;
	}

	public void setGetAllTabLabels(int getAllTabLabels){
		this.getAllTabLabels = getAllTabLabels;
	}

	public int getGetAllTabLabels(){
		return getAllTabLabels;
	}

	@Override
 	public String toString(){
		// Every value, numbers included, is wrapped in single quotes, so userId 7 prints as userId
		// = '7' and a null userName prints as userName = 'null'.
		return 
			"WQFDataRequest{" + 
			"userRoleId = '" + userRoleId + '\'' + 
			",userName = '" + userName + '\'' + 
			",userId = '" + userId + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",plantName = '" + plantName + '\'' + 
			",getAllTabLabels = '" + getAllTabLabels + '\'' + 
			"}";
		}
}
