/*
 * Carries one activity entry read from or written to JSON through Gson, linking an activity to an
 * asset, a store and a project by their ids.
 */
package com.syvivik.webservice.apimodel.asset;

import com.google.gson.annotations.SerializedName;

public class ActivityListItem{

	/**
	 * Unlike the three numeric ids below, activityId is held as a String, so it passes through as
	 * text and is null when the key is absent.
	 */
	@SerializedName("activityId")
	private String activityId;

	@SerializedName("assetId")
	private int assetId;

	@SerializedName("storeId")
	private int storeId;

	@SerializedName("projectId")
	private int projectId;

	public void setActivityId(String activityId){
		this.activityId = activityId;
	}

	public String getActivityId(){
		return activityId;
	}

	public void setAssetId(int assetId){
		this.assetId = assetId;
	}

	public int getAssetId(){
		return assetId;
	}

	public void setStoreId(int storeId){
		this.storeId = storeId;
	}

	public int getStoreId(){
		return storeId;
	}

	public void setProjectId(int projectId){
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	@Override
 	public String toString(){
		return 
			"ActivityListItem{" + 
			"activityId = '" + activityId + '\'' + 
			",assetId = '" + assetId + '\'' + 
			",storeId = '" + storeId + '\'' + 
			",projectId = '" + projectId + '\'' + 
			"}";
		}
}
