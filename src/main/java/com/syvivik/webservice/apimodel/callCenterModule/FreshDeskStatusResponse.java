/*
 * Describes one task status (id, name, stage, bucket type, display order and its allowed reason
 * ids) as parsed by Gson. Identity rests on statusId alone through equals and hashCode, so the
 * one-argument constructor can build a bare key for finding a full entry with List.indexOf,
 * contains or a hash set.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FreshDeskStatusResponse {

	@SerializedName("bucketType")
	private String bucketType;


	@SerializedName("order")
	private int order;

	/**
	 * A single string rather than a list; any splitting into separate reason ids has to be done by
	 * the reader.
	 */
	@SerializedName("reasonIdList")
	private String reasonIdList;

	@SerializedName("stage")
	private String stage;

	@SerializedName("statusName")
	private String statusName;

	private int userId;

	/**
	 * Sets only statusId, leaving text fields null and ints 0; such an instance still equals any
	 * full entry with the same statusId.
	 */
	public FreshDeskStatusResponse(int statusId) {
		this.statusId = statusId;
	}

	/**
	 * Gives Gson a no-argument constructor to instantiate through when deserializing.
	 */
	public FreshDeskStatusResponse() {
	}

	@SerializedName("statusId")
	private int statusId;

	public void setReasonIdList(String reasonIdList){
		this.reasonIdList = reasonIdList;
	}

	public String getReasonIdList(){
		return reasonIdList;
	}

	public void setStatusId(int statusId){
		this.statusId = statusId;
	}

	public int getStatusId(){
		return statusId;
	}

	public void setStage(String stage){
		this.stage = stage;
	}

	public String getStage(){
		return stage;
	}

	public void setStatusName(String statusName){
		this.statusName = statusName;
	}

	public String getStatusName(){
		return statusName;
	}

	public void setOrder(int order){
		this.order = order;
	}

	public int getOrder(){
		return order;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getBucketType() {
		return bucketType;
	}

	public void setBucketType(String bucketType) {
		this.bucketType = bucketType;
	}

	/**
	 * Leaves bucketType out of the printed text, so two entries that differ only in bucket type
	 * print the same.
	 */
	@Override
	public String toString() {
		return "FreshDeskStatusResponse{" +
				"userId=" + userId +
				", reasonIdList='" + reasonIdList + '\'' +
				", statusId=" + statusId +
				", stage='" + stage + '\'' +
				", statusName='" + statusName + '\'' +
				", order=" + order +
				'}';
	}

	/**
	 * Compares statusId only, so entries with the same id but different names or stages count as
	 * equal; the getClass check keeps subclasses from ever being equal to this class.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		FreshDeskStatusResponse that = (FreshDeskStatusResponse) o;
		return statusId == that.statusId;
	}

	/**
	 * Hashes the same single field equals uses, keeping the two consistent; for statusId 5,
	 * Objects.hash gives 31 * 1 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(statusId);
	}
}
