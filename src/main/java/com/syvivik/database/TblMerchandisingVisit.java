/*
 * Holds one merchandising visit to a store: who made it, for which plan and project, whether it
 * was done and why not, when and where, plus lists of campaigns and POP items. Equality and
 * hashing use a fixed subset of ten fields, namely the ids, the done flag, both reasons, the store
 * front image and the signage ids. Visits that differ only in time, GPS, comments, sent flag,
 * image id, date, menu id or lists therefore count as the same. The list getters create empty
 * lists on demand, and clone gives a shallow copy that shares those lists with the original.
 */
package com.syvivik.database;

import com.syvivik.database.model.MerchandisingVisitCampaign;

import java.util.ArrayList;
import java.util.List;

public class TblMerchandisingVisit implements Cloneable {

	private long Id;
	private int UserId;
	private int ProjectId;
	private int PlanId;
	private String storeFrontImage;
	private int MerchDone;
	private int ReasonId;
	private String Comments;
	private long MerchDate;
	private String GPSLocation;
	private int SentFlag;
	private float gpsAccuracy;
	private int storeId;
	private int unPlannedReasonId;
	private String SignageIds;
	private int storeImageId;
	private String date;
	/**
	 * Null until it is first read or set; getVisitCampaigns replaces null with a new empty list.
	 */
	private List<MerchandisingVisitCampaign> visitCampaigns;
	private List<TblMerchandisingVisitPop> popList;
	private int menuId;

	public TblMerchandisingVisit() {
		super();
	}

	/**
	 * Sets every scalar field except menuId and leaves both lists null. The argument order differs
	 * from the field order: unPlannedReasonId comes before comments, and gpsAccuracy comes before
	 * sentFlag, so positional calls must follow this signature.
	 */
	public TblMerchandisingVisit(long id, int userId, int projectId, int planId, String storeFrontImage, int merchDone, int reasonId,
			int unPlannedReasonId, String comments, long merchDate, String gpsLocation, float gpsAccuracy, int sentFlag, int storeId,
			String SignageIds, int storeImageId, String date) {
		super();
		Id = id;
		UserId = userId;
		ProjectId = projectId;
		this.PlanId = planId;
		this.storeFrontImage = storeFrontImage;
		MerchDone = merchDone;
		ReasonId = reasonId;
		this.unPlannedReasonId = unPlannedReasonId;
		Comments = comments;
		MerchDate = merchDate;
		GPSLocation = gpsLocation;
		this.gpsAccuracy = gpsAccuracy;
		SentFlag = sentFlag;
		this.storeId = storeId;
		this.SignageIds = SignageIds;
		this.storeImageId = storeImageId;
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Never returns null: a missing list, including one cleared through setPopList(null), is
	 * replaced by a new empty list that the object keeps. Adding to the returned list therefore
	 * changes this visit.
	 */
	public List<TblMerchandisingVisitPop> getPopList() {
		if (popList == null) {
			popList = new ArrayList<>();
		}
		return popList;
	}

	public void setPopList(List<TblMerchandisingVisitPop> popList) {
		this.popList = popList;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public int getPlanId() {
		return PlanId;
	}

	public void setPlanId(int planId) {
		PlanId = planId;
	}

	public String getStoreFrontImage() {
		return storeFrontImage;
	}

	public void setStoreFrontImage(String storeFrontImage) {
		this.storeFrontImage = storeFrontImage;
	}

	public int getMerchDone() {
		return MerchDone;
	}

	public void setMerchDone(int merchDone) {
		MerchDone = merchDone;
	}

	public int getReasonId() {
		return ReasonId;
	}

	public void setReasonId(int reasonId) {
		ReasonId = reasonId;
	}

	public int getSentFlag() {
		return SentFlag;
	}

	public void setSentFlag(int sentFlag) {
		SentFlag = sentFlag;
	}

	public long getMerchDate() {
		return MerchDate;
	}

	public void setMerchDate(long merchDate) {
		MerchDate = merchDate;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}

	public String getGPSLocation() {
		return GPSLocation;
	}

	public void setGPSLocation(String gPSLocation) {
		GPSLocation = gPSLocation;
	}

	public float getGpsAccuracy() {
		return gpsAccuracy;
	}

	public void setGPSAccuracy(float gpsAccuracy) {
		this.gpsAccuracy = gpsAccuracy;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getStoreImageId() {
		return storeImageId;
	}

	public void setStoreImageId(int storeImageId) {
		this.storeImageId = storeImageId;
	}

	/**
	 * Object.clone copies fields one by one, so the copy shares the same visitCampaigns and
	 * popList instances, and a change made through one object shows in the other. A list not yet
	 * created stays null in the copy until its getter runs.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Combines the same ten fields that equals compares, so equal objects get equal hashes. The
	 * long Id is folded into an int by XOR of its two halves: Id 4294967301, which is 2^32 + 5,
	 * gives 1 XOR 5 = 4.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((SignageIds == null) ? 0 : SignageIds.hashCode());
		result = prime * result + (int) (Id ^ (Id >>> 32));
		result = prime * result + MerchDone;
		result = prime * result + PlanId;
		result = prime * result + ProjectId;
		result = prime * result + ReasonId;
		result = prime * result + unPlannedReasonId;
		result = prime * result + UserId;
		result = prime * result + ((storeFrontImage == null) ? 0 : storeFrontImage.hashCode());
		result = prime * result + storeId;
		return result;
	}

	/**
	 * Compares the ids and flags and the two nullable strings, with two nulls counting as equal.
	 * Comments, MerchDate, GPS data, SentFlag, storeImageId, date, menuId and both lists are
	 * ignored, so a visit saved again with a new SentFlag still equals its old copy.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TblMerchandisingVisit other = (TblMerchandisingVisit) obj;
		if (Id != other.Id)
			return false;
		if (MerchDone != other.MerchDone)
			return false;
		if (PlanId != other.PlanId)
			return false;
		if (ProjectId != other.ProjectId)
			return false;
		if (ReasonId != other.ReasonId)
			return false;
		if (unPlannedReasonId != other.unPlannedReasonId)
			return false;
		if (UserId != other.UserId)
			return false;
		if (storeFrontImage == null) {
			if (other.storeFrontImage != null)
				return false;
		} else if (!storeFrontImage.equals(other.storeFrontImage))
			return false;
		if (storeId != other.storeId)
			return false;
		if (SignageIds == null) {
			if (other.SignageIds != null)
				return false;
		} else if (!SignageIds.equals(other.SignageIds))
			return false;

		return true;
	}

	public int getUnPlannedReasonId() {
		return unPlannedReasonId;
	}

	public void setUnPlannedReasonId(int unPlannedReasonId) {
		this.unPlannedReasonId = unPlannedReasonId;
	}

	public String getSignageIds() {
		return SignageIds;
	}

	public void setSignageIds(String signageIds) {
		SignageIds = signageIds;
	}

	/**
	 * Same lazy creation as getPopList; the returned list is the object's own, not a copy.
	 */
	public List<MerchandisingVisitCampaign> getVisitCampaigns() {
		if (visitCampaigns == null) {
			visitCampaigns = new ArrayList<>();
		}
		return visitCampaigns;
	}

	public void setVisitCampaigns(List<MerchandisingVisitCampaign> visitCampaigns) {
		this.visitCampaigns = visitCampaigns;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	/**
	 * Both lists are left out; strings are quoted as-is with no escaping, and null values print as
	 * the text null.
	 */
	@Override
	public String toString() {
		return "{ " + " \"Id\":" + Id + ", \"UserId\":" + UserId + ", \"ProjectId\":" + ProjectId + ", \"PlanId\":" + PlanId
				+ ", \"storeFrontImage\":\"" + storeFrontImage + "\", \"MerchDone\":" + MerchDone + ", \"ReasonId\":" + ReasonId + ", \"Comments\":\""
				+ Comments + "\", \"MerchDate\":" + MerchDate + ", \"GPSLocation\":\"" + GPSLocation + "\", \"gpsAccuracy\":" + gpsAccuracy
				+ ", \"SentFlag\":" + SentFlag + ", \"storeId\":" + storeId + ", \"unPlannedReasonId\":" + unPlannedReasonId + ", \"SignageIds\":\""
				+ SignageIds + "\", \"storeImageId\":" + storeImageId + ", \"date\":\"" + date + "\", \"menuId\":" + menuId + "}";
	}

}
