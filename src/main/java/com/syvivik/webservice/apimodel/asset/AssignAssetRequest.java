/*
 * Builds the request that assigns an asset to a store for a user and project. Five fields map to
 * JSON keys through SerializedName, and tempID is kept alongside them.
 */
package com.syvivik.webservice.apimodel.asset;

import com.google.gson.annotations.SerializedName;

public class AssignAssetRequest{

	@SerializedName("assetId")
	private int assetId;

	@SerializedName("userName")
	private String userName;

	@SerializedName("storeId")
	private int storeId;

	@SerializedName("userId")
	private int userId;

	@SerializedName("projectId")
	private int projectId;

	/**
	 * tempID has no annotation, so Gson writes it under its field name unless a naming policy or
	 * exclusion is configured; it is a long, while the other ids are ints.
	 */
	private long tempID;

	public AssignAssetRequest(long tempID, int assetId, String userName, int storeId, int userId, int projectId) {
		this.assetId = assetId;
		this.userName = userName;
		this.storeId = storeId;
		this.userId = userId;
		this.projectId = projectId;
		this.tempID = tempID;
	}

	/**
	 * The empty constructor leaves the ints at 0 and userName null until the setters run.
	 */
	public AssignAssetRequest() {

	}

	public void setAssetId(int assetId){
		this.assetId = assetId;
	}

	public int getAssetId(){
		return assetId;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setStoreId(int storeId){
		this.storeId = storeId;
	}

	public int getStoreId(){
		return storeId;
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

	public long getTempID() {
		return tempID;
	}

	public void setTempID(long tempID) {
		this.tempID = tempID;
	}

	@Override
	public String toString(){
		return
				"AssignAssetRequest{" +
						"assetId = '" + assetId + '\'' +
						",userName = '" + userName + '\'' +
						",storeId = '" + storeId + '\'' +
						",userId = '" + userId + '\'' +
						",projectId = '" + projectId + '\'' +
						"}";
	}
}
