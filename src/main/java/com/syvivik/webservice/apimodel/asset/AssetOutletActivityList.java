/*
 * Groups one asset's descriptive fields with two nested lists, outlets as OutletListItem and
 * activities as ActivityListItem, which Gson fills from the matching JSON arrays. The class also
 * holds userId and isCompleted, which carry no SerializedName annotation.
 */
package com.syvivik.webservice.apimodel.asset;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetOutletActivityList {

	@SerializedName("assetBrand")
	private String assetBrand;

	/**
	 * Both list setters store the reference they receive without copying it, and an absent JSON
	 * key leaves the list null rather than empty.
	 */
	@SerializedName("outletList")
	private List<OutletListItem> outletList;

	@SerializedName("assetSize")
	private String assetSize;

	@SerializedName("assetId")
	private int assetId;

	@SerializedName("assetName")
	private String assetName;

	/**
	 * Without an annotation, Gson uses the field name itself as the JSON key unless a naming
	 * policy is configured, so these two fields read and write the keys userId and isCompleted.
	 */
	private int userId;
	private int isCompleted;

	@SerializedName("activityList")
	private List<ActivityListItem> activityList;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("assetType")
	private String assetType;

	public void setAssetBrand(String assetBrand){
		this.assetBrand = assetBrand;
	}

	public String getAssetBrand(){
		return assetBrand;
	}

	public void setOutletList(List<OutletListItem> outletList){
		this.outletList = outletList;
	}

	public List<OutletListItem> getOutletList(){
		return outletList;
	}

	public void setAssetSize(String assetSize){
		this.assetSize = assetSize;
	}

	public String getAssetSize(){
		return assetSize;
	}

	public void setAssetId(int assetId){
		this.assetId = assetId;
	}

	public int getAssetId(){
		return assetId;
	}

	public void setAssetName(String assetName){
		this.assetName = assetName;
	}

	public String getAssetName(){
		return assetName;
	}

	public void setActivityList(List<ActivityListItem> activityList){
		this.activityList = activityList;
	}

	public List<ActivityListItem> getActivityList(){
		return activityList;
	}

	public void setProjectId(int projectId){
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	public void setAssetType(String assetType){
		this.assetType = assetType;
	}

	public String getAssetType(){
		return assetType;
	}

	@Override
 	public String toString(){
		// Prints under the tag AssetOutletActivityListItem and includes isCompleted but not
		// userId; each list is rendered through its elements' toString.
		return 
			"AssetOutletActivityListItem{" + 
			"assetBrand = '" + assetBrand + '\'' + 
			",outletList = '" + outletList + '\'' + 
			",assetSize = '" + assetSize + '\'' + 
			",assetId = '" + assetId + '\'' + 
			",assetName = '" + assetName + '\'' + 
			",activityList = '" + activityList + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",assetType = '" + assetType + '\'' +
			",isCompleted = '" + isCompleted + '\'' +
			"}";
		}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getIsCompleted() {
		return isCompleted;
	}

	public void setIsCompleted(int isCompleted) {
		this.isCompleted = isCompleted;
	}
}
