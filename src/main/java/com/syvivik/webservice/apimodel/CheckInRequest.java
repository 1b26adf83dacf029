/*
 * Gathers every detail of one store check-in and check-out into a single object. It is built
 * through a nineteen-argument constructor whose parameters follow the field declaration order, and
 * it has no no-argument constructor. Every field then has a getter and a setter. Dates and GPS
 * positions are plain strings that are never parsed or checked, so whatever text the caller passes
 * is stored unchanged. toString gives a log view that covers most fields but not all.
 */
package com.syvivik.webservice.apimodel;

public class CheckInRequest {

	private int checkInId;
	private int storeId;
	private String storeImageName;
	private int reasonId;
	private int planId;
	private int projectId;
	private int createdBy;
	/**
	 * Free text, kept apart from checkOutGPS and the float gpsAccuracy; nothing here checks its
	 * format.
	 */
	private String gps;
	private String checkInDate;
	private String checkOutDate;
	private int unplannedReasonId;
	/**
	 * A single String; no splitting or validation happens here, so its layout is whatever the
	 * caller builds.
	 */
	private String signageIds;
	private String deviceName;
	private int appVersion;
	private int storeAssignId;
	private String checkOutGPS;
	private String uName;
	private float gpsAccuracy;
	private int checkInImage;


	/**
	 * Ten parameters are int, eight are String and one is float, so swapping two neighbours such
	 * as storeId and reasonId still compiles; when adding a field, check each call's argument
	 * order against this list.
	 */
	public CheckInRequest(int checkInId, int storeId, String storeImageName,
                          int reasonId, int planId, int projectId, int createdBy, String gps, String checkInDate,
                          String checkOutDate, int unplannedReasonId, String signageIds, String deviceName,
                          int appVersion, int storeAssignId, String checkOutGPS, String uName, float gpsAccuracy, int checkInImage) {
		this.checkInId = checkInId;
		this.storeId = storeId;
		this.storeImageName = storeImageName;
		this.reasonId = reasonId;
		this.planId = planId;
		this.projectId = projectId;
		this.createdBy = createdBy;
		this.gps = gps;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.unplannedReasonId = unplannedReasonId;
		this.signageIds = signageIds;
		this.deviceName = deviceName;
		this.appVersion = appVersion;
		this.storeAssignId = storeAssignId;
		this.checkOutGPS = checkOutGPS;
		this.uName = uName;
		this.gpsAccuracy = gpsAccuracy;
		this.checkInImage = checkInImage;
	}

	/**
	 * The accessors keep the field's lowercase u, as getuName and setuName, so bean-style
	 * introspection reports the property as uName.
	 */
	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public int getCheckInId() {
		return checkInId;
	}

	public void setCheckInId(int checkInId) {
		this.checkInId = checkInId;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreImageName() {
		return storeImageName;
	}

	public void setStoreImageName(String storeImageName) {
		this.storeImageName = storeImageName;
	}

	public int getReasonId() {
		return reasonId;
	}

	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

	public int getPlanId() {
		return planId;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public int getUnplannedReasonId() {
		return unplannedReasonId;
	}

	public void setUnplannedReasonId(int unplannedReasonId) {
		this.unplannedReasonId = unplannedReasonId;
	}

	public String getSignageIds() {
		return signageIds;
	}

	public void setSignageIds(String signageIds) {
		this.signageIds = signageIds;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public int getStoreAssignId() {
		return storeAssignId;
	}

	public void setStoreAssignId(int storeAssignId) {
		this.storeAssignId = storeAssignId;
	}
	/**
	 * Labels the output CheckInModel and prints sixteen of the nineteen fields, leaving out
	 * storeImageName, gpsAccuracy and checkInImage. A line such as CheckInModel [checkInId=5,
	 * storeId=12, ...] therefore never shows those three, and a null string prints as null.
	 */
	@Override
	public String toString() {
		return "CheckInModel [checkInId=" + checkInId + ", storeId=" + storeId
				+ ", reasonId=" + reasonId + ", planId=" + planId
				+ ", projectId=" + projectId + ", createdBy=" + createdBy
				+ ", gps=" + gps + ", checkInDate=" + checkInDate
				+ ", checkOutDate=" + checkOutDate + ", unplannedReasonId="
				+ unplannedReasonId + ", signageIds=" + signageIds
				+ ", deviceName=" + deviceName + ", appVersion=" + appVersion
				+ ", storeAssignId=" + storeAssignId + ", checkOutGPS="
				+ checkOutGPS + ", uName=" + uName + "]";
	}

	/**
	 * A float keeps about seven significant digits, and no range check is applied here.
	 */
	public float getGpsAccuracy() {
		return gpsAccuracy;
	}

	public void setGpsAccuracy(float gpsAccuracy) {
		this.gpsAccuracy = gpsAccuracy;
	}

	public String getCheckOutGPS() {
		return checkOutGPS;
	}

	public void setCheckOutGPS(String checkOutGPS) {
		this.checkOutGPS = checkOutGPS;
	}

	public int getCheckInImage() {
		return checkInImage;
	}

	public void setCheckInImage(int checkInImage) {
		this.checkInImage = checkInImage;
	}
}
