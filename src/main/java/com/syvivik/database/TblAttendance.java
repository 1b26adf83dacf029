/*
 * Holds one attendance record, including the user image, GPS location and accuracy, team
 * selections, remarks and sign-out store details. It is passed between Android components through
 * Parcelable. Most members are plain getter and setter pairs. The parcel constructor and
 * writeToParcel must handle the same fields in the same order, and five fields are not carried
 * through a parcel at all.
 */
package com.syvivik.database;

import android.os.Parcel;
import android.os.Parcelable;

public class TblAttendance implements Parcelable {

    private long id;
    private int projectId;
    private int userId;
    private int attendanceOptionId;
    private String userImage;
    /**
     * Exposed through getCreatedDate and setCreatedDate rather than by the field's own name.
     */
    private long attendanceCreatedDate;
    /**
     * Exposed through getAttendanceDateTime and setAttendanceDateTime.
     */
    private long attendanceTransDateTime;
    private String attendanceDateAsPerTimeZone;
    private String gpsLocation;
    private float gpsAccuracy;
    private int sentFlag;
    /**
     * Read and written through getFutureFlag and setFutureFlag.
     */
    private int isFutureAttendance;
    private int teamAttendanceFlag;
    private String selectedUsers;
    private String removedUsers;
    /**
     * isSignoutType is not written to the parcel, so a copy made through CREATOR comes back with
     * 0.
     */
    private int isSignoutType;
    private String previousDate;
    private String date;
    /**
     * This field is also left out of the parcel and is 0 in any copy made from one.
     */
    private int validationPercentage;
    private String attendanceRemarks;
    private String signoutRemarks;
    /**
     * The sign-out store fields start as outStoreId 0, an empty outStoreGps and
     * distanceToSignOutStore -111 until set, and all three are parceled.
     */
    private int outStoreId = 0;
    private String outStoreGps = "";
    private float distanceToSignOutStore = -111;
    /**
     * nearestStoreId, nearestStoreGps and distanceToStore are never written to the parcel. The
     * parcel constructor runs after these initializers, so a copy holds 0, an empty string and
     * -111 for them.
     */
    private int nearestStoreId = 0;
    private String nearestStoreGps = "";
    private float distanceToStore = -111;

    /**
     * Fields without an initializer start at Java defaults: 0 for numbers and null for strings.
     */
    public TblAttendance() {
    }

    public int getOutStoreId() {
        return outStoreId;
    }

    public void setOutStoreId(int outStoreId) {
        this.outStoreId = outStoreId;
    }

    public String getOutStoreGps() {
        return outStoreGps;
    }

    public void setOutStoreGps(String outStoreGps) {
        this.outStoreGps = outStoreGps;
    }

    public float getDistanceToSignOutStore() {
        return distanceToSignOutStore;
    }

    public void setDistanceToSignOutStore(float distanceToSignOutStore) {
        this.distanceToSignOutStore = distanceToSignOutStore;
    }

    public String getRemovedUsers() {
        return removedUsers;
    }

    public void setRemovedUsers(String removedUsers) {
        this.removedUsers = removedUsers;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getAttendanceOptionId() {
        return attendanceOptionId;
    }

    public void setAttendanceOptionId(int attendanceOptionId) {
        this.attendanceOptionId = attendanceOptionId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public long getCreatedDate() {
        return attendanceCreatedDate;
    }

    public void setCreatedDate(long createdDate) {
        this.attendanceCreatedDate = createdDate;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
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

    public long getAttendanceDateTime() {
        return attendanceTransDateTime;
    }

    public String getAttendanceDateAsPerTimeZone() {
        return attendanceDateAsPerTimeZone;
    }

    public void setAttendanceDateTime(long attendanceDateTime) {
        this.attendanceTransDateTime = attendanceDateTime;
    }

    public void setAttendanceDateAsPerTimeZone(String attendanceDateAsPerTimeZone) {
        this.attendanceDateAsPerTimeZone = attendanceDateAsPerTimeZone;
    }

    public int getFutureFlag() {
        return isFutureAttendance;
    }

    public void setFutureFlag(int isFutureAttendance) {
        this.isFutureAttendance = isFutureAttendance;
    }

    public int getTeamAttendanceFlag() {
        return teamAttendanceFlag;
    }

    public void setTeamAttendanceFlag(int teamAttendanceFlag) {
        this.teamAttendanceFlag = teamAttendanceFlag;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public String getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(String selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public String getAttendanceRemarks() {
        return attendanceRemarks;
    }

    public void setAttendanceRemarks(String attendanceRemarks) {
        this.attendanceRemarks = attendanceRemarks;
    }

    public String getSignoutRemarks() {
        return signoutRemarks;
    }

    public void setSignoutRemarks(String signoutRemarks) {
        this.signoutRemarks = signoutRemarks;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding a field means adding
     * its read and write at the same position, or every later value shifts into the wrong field.
     */
    protected TblAttendance(Parcel in) {
        id = in.readLong();
        projectId = in.readInt();
        userId = in.readInt();
        attendanceOptionId = in.readInt();
        userImage = in.readString();
        attendanceCreatedDate = in.readLong();
        attendanceTransDateTime = in.readLong();
        attendanceDateAsPerTimeZone = in.readString();
        gpsLocation = in.readString();
        gpsAccuracy = in.readFloat();
        sentFlag = in.readInt();
        isFutureAttendance = in.readInt();
        teamAttendanceFlag = in.readInt();
        selectedUsers = in.readString();
        // Here and in writeToParcel, date comes before removedUsers, unlike the declaration order,
        // and both sides must keep that order.
        date = in.readString();
        removedUsers = in.readString();
        previousDate = in.readString();
        attendanceRemarks = in.readString();
        signoutRemarks = in.readString();
        outStoreId = in.readInt();
        outStoreGps = in.readString();
        distanceToSignOutStore = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings written here may be null, since Parcel's writeString and readString carry null
        // through.
        dest.writeLong(id);
        dest.writeInt(projectId);
        dest.writeInt(userId);
        dest.writeInt(attendanceOptionId);
        dest.writeString(userImage);
        dest.writeLong(attendanceCreatedDate);
        dest.writeLong(attendanceTransDateTime);
        dest.writeString(attendanceDateAsPerTimeZone);
        dest.writeString(gpsLocation);
        dest.writeFloat(gpsAccuracy);
        dest.writeInt(sentFlag);
        dest.writeInt(isFutureAttendance);
        dest.writeInt(teamAttendanceFlag);
        dest.writeString(selectedUsers);
        dest.writeString(date);
        dest.writeString(removedUsers);
        dest.writeString(previousDate);
        dest.writeString(attendanceRemarks);
        dest.writeString(signoutRemarks);
        dest.writeInt(outStoreId);
        dest.writeString(outStoreGps);
        dest.writeFloat(distanceToSignOutStore);
    }

    /**
     * Parcelable requires a public static field named CREATOR. createFromParcel delegates to the
     * protected constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<TblAttendance> CREATOR = new Creator<TblAttendance>() {
        @Override
        public TblAttendance createFromParcel(Parcel in) {
            return new TblAttendance(in);
        }

        @Override
        public TblAttendance[] newArray(int size) {
            return new TblAttendance[size];
        }
    };

    public int getIsSignoutType() {
        return isSignoutType;
    }

    public void setIsSignoutType(int isSignoutType) {
        this.isSignoutType = isSignoutType;
    }

    public int getValidationPercentage() {
        return validationPercentage;
    }

    public void setValidationPercentage(int validationPercentage) {
        this.validationPercentage = validationPercentage;
    }

    /**
     * The nearest-store getters and setters act only on this object. Their values stay within this
     * instance but do not survive a parcel round trip.
     */
    public int getNearestStoreId() {
        return nearestStoreId;
    }

    public void setNearestStoreId(int nearestStoreId) {
        this.nearestStoreId = nearestStoreId;
    }

    public String getNearestStoreGps() {
        return nearestStoreGps;
    }

    public void setNearestStoreGps(String nearestStoreGps) {
        this.nearestStoreGps = nearestStoreGps;
    }

    public float getDistanceToStore() {
        return distanceToStore;
    }

    public void setDistanceToStore(float distanceToStore) {
        this.distanceToStore = distanceToStore;
    }
}
