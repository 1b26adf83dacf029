/*
 * Holds one joint call record: the header columns that JointCallDao stores, plus two in-memory
 * collections, storeIds and jointIdRhNameMap, which the DAO fills from detail rows. Parcelable
 * support lets an instance pass between Android components. equals and hashCode compare only
 * createdDate and jointId, and the DAO's row-merging loops rely on this when they call contains
 * and indexOf on their result lists.
 */
package com.syvivik.database.jointCall;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvivik.model.JointCallMapModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JointCall implements Parcelable{

	private int jointCallId;
	private int jointId;
	private int projectId;
	private int userId;
	private int storeId;
	private String rhName;
	/**
	 * Set only by JointCallDao.getUnsentData from jointId; it has no table column and is not
	 * parcelled.
	 */
	private int reqType;
	/**
	 * Store ids taken from detail rows whose joint id is empty. getStoreIds creates the list on
	 * first access, and the list is never written to or read from a Parcel.
	 */
	private List<Integer> storeIds;
	private String inTime;
	private String outTime;
	private String image;
	private String createdDate;
	private String gps;
	private float gpsAccuracy;
	/**
	 * The DAO's queries treat 0 as not yet sent and 1 as sent; updateSentFlag sets 1.
	 */
	private int sentFlag;
	private int appVersion;
	private String deviceName;
	/**
	 * Joint id and name pairs taken from detail rows with a non-empty joint id. It stays null
	 * unless set, including after rebuilding from a Parcel.
	 */
	private Set<JointCallMapModel> jointIdRhNameMap;

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
	 * in only one of the two methods shifts every later value. storeIds, jointIdRhNameMap and
	 * reqType are not carried.
	 */
	public JointCall(Parcel source){
		/*
		 * Reconstruct from the Parcel
		 */
		jointCallId = source.readInt();
		jointId = source.readInt();
		projectId = source.readInt();
		userId = source.readInt();
		storeId = source.readInt();
		rhName = source.readString();
		reqType = source.readInt();
		inTime = source.readString();
		outTime = source.readString();
		image = source.readString();
		createdDate = source.readString();
		gps = source.readString();
		gpsAccuracy = source.readFloat();
		sentFlag = source.readInt();
		appVersion = source.readInt();
		deviceName = source.readString();
	}

	public JointCall() {

	}

	public int getJointId() {
		return jointId;
	}

	public void setJointId(int jointId) {
		this.jointId = jointId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getRhName() {
		return rhName;
	}

	public void setRhName(String rhName) {
		this.rhName = rhName;
	}

	/**
	 * Creates an empty list on first call so that callers such as the DAO loops can add to it
	 * directly. The list returned is the stored one, so additions change this object.
	 */
	public List<Integer> getStoreIds() {
		if(storeIds == null){
			storeIds = new ArrayList<>();
		}
		return storeIds;
	}

	public void setStoreIds(List<Integer> storeIds) {
		this.storeIds = storeIds;
	}

	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getJointCallId() {
		return jointCallId;
	}

	public void setJointCallId(int jointCallId) {
		this.jointCallId = jointCallId;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public float getGpsAccuracy() {
		return gpsAccuracy;
	}

	public void setGpsAccuracy(float gpsAccuracy) {
		this.gpsAccuracy = gpsAccuracy;
	}

	public int getSentFlag() {
		return sentFlag;
	}

	public void setSentFlag(int sentFlag) {
		this.sentFlag = sentFlag;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((createdDate == null) ? 0 : createdDate.hashCode());
		result = prime * result + jointId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// Two calls are equal when their createdDate strings match (two nulls count as a match)
		// and their jointIds are equal. Every other field, including jointCallId, is ignored.
		JointCall other = (JointCall) obj;
		if (createdDate == null) {
			if (other.createdDate != null) {
				return false;
			}
		} else if (!createdDate.equals(other.createdDate)) {
			return false;
		}
		return jointId == other.jointId;
	}

	/**
	 * @return the storeId
	 */
	public int getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getReqType() {
		return reqType;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public Set<JointCallMapModel> getJointIdRhNameMap() {
		return jointIdRhNameMap;
	}

	public void setJointIdRhNameMap(Set<JointCallMapModel> jointIdRhNameMap) {
		this.jointIdRhNameMap = jointIdRhNameMap;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor field for field.
		dest.writeInt(jointCallId);
		dest.writeInt(jointId);
		dest.writeInt(projectId);
		dest.writeInt(userId);
		dest.writeInt(storeId);
		dest.writeString(rhName);
		dest.writeInt(reqType);
		dest.writeString(inTime);
		dest.writeString(outTime);
		dest.writeString(image);
		dest.writeString(createdDate);
		dest.writeString(gps);
		dest.writeFloat(gpsAccuracy);
		dest.writeInt(sentFlag);
		dest.writeInt(appVersion);
		dest.writeString(deviceName);
	}

	/**
	 * The Android framework uses this creator to rebuild instances through the Parcel constructor
	 * and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<JointCall> CREATOR = new Parcelable.Creator<JointCall>() {
		@Override
		public JointCall createFromParcel(Parcel source) {
			return new JointCall(source);
		}

		@Override
		public JointCall[] newArray(int size) {
			return new JointCall[size];
		}
	};

	@Override
	public String toString() {
		return "JointCall{" +
				"jointCallId=" + jointCallId +
				", jointId=" + jointId +
				", projectId=" + projectId +
				", userId=" + userId +
				", storeId=" + storeId +
				", rhName='" + rhName + '\'' +
				", reqType=" + reqType +
				", storeIds=" + storeIds +
				", inTime='" + inTime + '\'' +
				", outTime='" + outTime + '\'' +
				", image='" + image + '\'' +
				", createdDate='" + createdDate + '\'' +
				", gps='" + gps + '\'' +
				", gpsAccuracy=" + gpsAccuracy +
				", sentFlag=" + sentFlag +
				", appVersion=" + appVersion +
				", deviceName='" + deviceName + '\'' +
				", jointIdRhNameMap=" + jointIdRhNameMap +
				'}';
	}
}
