/*
 * Holds one attendance type record, a name plus a set of int settings tied to a project, and lets
 * it move between Android components as a Parcelable. Gson fills the name from the JSON key
 * attendanceStatus, and the other fields use their own names. writeToParcel and the private Parcel
 * constructor move all twelve fields in one fixed order. CREATOR is the entry point Android uses
 * to rebuild an instance from a Parcel.
 */
package com.syvivik.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TblAttendanceType implements Parcelable {
    private long id;
    /**
     * Gson reads and writes this field only under the key attendanceStatus, so a JSON key named
     * attendanceName would not fill it.
     */
    @SerializedName("attendanceStatus")
    private String attendanceName;
    private int attendanceId;
    private int projectId;
    private int presentFlag;
    private int futureAttendance;
    private int signOut;
    private int imageMandatory;
    private int restrictAttendance;
    private int status;
    private int remarksMandatoryFlag;
    private int backDatedFlag;

    /**
     * Leaves every number at 0 and the name null, the starting state for Gson and for building an
     * instance through setters.
     */
    public TblAttendanceType() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a long, a string, then ten
     * ints. Parcel values carry no names, so adding, removing or reordering a field here without
     * the same change in writeToParcel shifts every later value.
     */
    private TblAttendanceType(Parcel in) {
        id=in.readLong();
        attendanceName =in.readString();
        attendanceId=in.readInt();
        projectId=in.readInt();
        presentFlag=in.readInt();
        futureAttendance=in.readInt();
        signOut=in.readInt();
        imageMandatory=in.readInt();
        restrictAttendance=in.readInt();
        status=in.readInt();
        remarksMandatoryFlag=in.readInt();
        backDatedFlag=in.readInt();
    }

    public int getImageMandatory() {
        return imageMandatory;
    }

    public void setImageMandatory(int imageMandatory) {
        this.imageMandatory = imageMandatory;
    }

    public int getSignOut() {
        return signOut;
    }

    public void setSignOut(int signOut) {
        this.signOut = signOut;
    }

    public int getFutureAttendance() {
        return futureAttendance;
    }

    public void setFutureAttendance(int futureAttendance) {
        this.futureAttendance = futureAttendance;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getPresentFlag() {
        return presentFlag;
    }

    public void setPresentFlag(int presentFlag) {
        this.presentFlag = presentFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }

    public int getRestrictAttendance() {
        return restrictAttendance;
    }

    public void setRestrictAttendance(int restrictAttendance) {
        this.restrictAttendance = restrictAttendance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRemarksMandatoryFlag() {
        return remarksMandatoryFlag;
    }

    public void setRemarksMandatoryFlag(int remarksMandatoryFlag) {
        this.remarksMandatoryFlag = remarksMandatoryFlag;
    }

    public int getBackDatedFlag() {
        return backDatedFlag;
    }

    public void setBackDatedFlag(int backDatedFlag) {
        this.backDatedFlag = backDatedFlag;
    }

    /**
     * Returns only the name, which may be null, so anything that displays this object through
     * toString shows that name.
     */
    @Override
    public String toString() {
        return attendanceName;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a long, the name string, then ten ints, and this order is the contract the Parcel
     * constructor reads back. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(attendanceName);
        dest.writeInt(attendanceId);
        dest.writeInt(projectId);
        dest.writeInt(presentFlag);
        dest.writeInt(futureAttendance);
        dest.writeInt(signOut);
        dest.writeInt(imageMandatory);
        dest.writeInt(restrictAttendance);
        dest.writeInt(status);
        dest.writeInt(remarksMandatoryFlag);
        dest.writeInt(backDatedFlag);

    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * hands the Parcel to the private constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<TblAttendanceType> CREATOR = new Creator<TblAttendanceType>() {
        @Override
        public TblAttendanceType createFromParcel(Parcel in) {
            return new TblAttendanceType(in);
        }

        @Override
        public TblAttendanceType[] newArray(int size) {
            return new TblAttendanceType[size];
        }
    };
}
