/*
 * Carries one geofencing notification's settings (project, type, id, title, text, flags and a
 * restriction time) and lets Android pass it between components as a Parcel. writeToParcel writes
 * the nine fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two sequences must stay aligned field for field, or values
 * land in the wrong fields. The no-argument constructor plus the setters build an instance by
 * hand.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoFencingNotification implements Parcelable {
    private int projectId;
    private String type;
    private int notificationId;
    private String notificationTitle;
    private String notificationText;
    private int enableGeoFencing;
    private int restrictionTime;
    private int role_id;
    private int isActive;

    public GeoFencingNotification() {}

    /**
     * Read order mirrors writeToParcel exactly: int, String, int, String, String, then four ints.
     * A new field must be added at the same position in both places, or every later read shifts.
     */
    protected GeoFencingNotification(Parcel in) {
        projectId = in.readInt();
        type = in.readString();
        notificationId = in.readInt();
        notificationTitle = in.readString();
        notificationText = in.readString();
        enableGeoFencing = in.readInt();
        restrictionTime = in.readInt();
        role_id = in.readInt();
        isActive = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds single instances or arrays
     * from a Parcel.
     */
    public static final Creator<GeoFencingNotification> CREATOR = new Creator<GeoFencingNotification>() {
        @Override
        public GeoFencingNotification createFromParcel(Parcel in) {
            return new GeoFencingNotification(in);
        }

        @Override
        public GeoFencingNotification[] newArray(int size) {
            return new GeoFencingNotification[size];
        }
    };

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public int getEnableGeoFencing() {
        return enableGeoFencing;
    }

    public void setEnableGeoFencing(int enableGeoFencing) {
        this.enableGeoFencing = enableGeoFencing;
    }

    public int getRestrictionTime() {
        return restrictionTime;
    }

    public void setRestrictionTime(int restrictionTime) {
        this.restrictionTime = restrictionTime;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(projectId);
        dest.writeString(type);
        dest.writeInt(notificationId);
        dest.writeString(notificationTitle);
        dest.writeString(notificationText);
        dest.writeInt(enableGeoFencing);
        dest.writeInt(restrictionTime);
        dest.writeInt(role_id);
        dest.writeInt(isActive);
    }
}
