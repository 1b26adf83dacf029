/*
 * Describes one outlet entry for an asset: where it sits, its validation settings and validity
 * period, and the store and project it belongs to. Gson maps each field to the JSON key in its
 * annotation. An object can be built empty and filled by setters, or filled at once by the
 * ten-argument constructor.
 */
package com.syvivik.webservice.apimodel.asset;

import com.google.gson.annotations.SerializedName;

public class OutletListItem {

	@SerializedName("assetLocation")
	private String assetLocation;

	/**
	 * validTill and validFrom are kept as plain Strings, and no date parsing or range check
	 * happens in this class, so any text the JSON holds passes through unchanged.
	 */
	@SerializedName("validTill")
	private String validTill;

	@SerializedName("assetId")
	private int assetId;

	/**
	 * validationType, validationFlag and isActive are plain ints with no range check here, and an
	 * absent key reads as 0.
	 */
	@SerializedName("validationType")
	private int validationType;

	@SerializedName("validationFlag")
	private int validationFlag;

	@SerializedName("validationCode")
	private String validationCode;

	@SerializedName("validFrom")
	private String validFrom;

	@SerializedName("storeId")
	private int storeId;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("isActive")
	private int isActive;

	public OutletListItem() {
	}

	/**
	 * Arguments run in field order, with validTill before validFrom. Swapping the two String
	 * dates, or any two of the int ids, still compiles because the types match.
	 */
	public OutletListItem(String assetLocation, String validTill, int assetId, int validationType, int validationFlag, String validationCode, String validFrom, int storeId, int projectId, int isActive) {
		this.assetLocation = assetLocation;
		this.validTill = validTill;
		this.assetId = assetId;
		this.validationType = validationType;
		this.validationFlag = validationFlag;
		this.validationCode = validationCode;
		this.validFrom = validFrom;
		this.storeId = storeId;
		this.projectId = projectId;
		this.isActive = isActive;
	}

	public void setAssetLocation(String assetLocation){
		this.assetLocation = assetLocation;
	}

	public String getAssetLocation(){
		return assetLocation;
	}

	public void setValidTill(String validTill){
		this.validTill = validTill;
	}

	public String getValidTill(){
		return validTill;
	}

	public void setAssetId(int assetId){
		this.assetId = assetId;
	}

	public int getAssetId(){
		return assetId;
	}

	public void setValidationType(int validationType){
		this.validationType = validationType;
	}

	public int getValidationType(){
		return validationType;
	}

	public void setValidationFlag(int validationFlag){
		this.validationFlag = validationFlag;
	}

	public int getValidationFlag(){
		return validationFlag;
	}

	public void setValidationCode(String validationCode){
		this.validationCode = validationCode;
	}

	public String getValidationCode(){
		return validationCode;
	}

	public void setValidFrom(String validFrom){
		this.validFrom = validFrom;
	}

	public String getValidFrom(){
		return validFrom;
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
		// Every value is quoted, so isActive 1 prints as isActive = '1' and a null validationCode
		// prints as validationCode = 'null'.
		return 
			"OutletListItem{" + 
			"assetLocation = '" + assetLocation + '\'' + 
			",validTill = '" + validTill + '\'' + 
			",assetId = '" + assetId + '\'' + 
			",validationType = '" + validationType + '\'' + 
			",validationFlag = '" + validationFlag + '\'' + 
			",validationCode = '" + validationCode + '\'' + 
			",validFrom = '" + validFrom + '\'' + 
			",storeId = '" + storeId + '\'' + 
			",projectId = '" + projectId + '\'' +
			",isActive = '" + isActive + '\'' +
			"}";
		}

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}
}
