/*
 * Carries project, user, device, app version and two integer timing values between Android
 * components as a Parcelable. writeToParcel and the public Parcel constructor handle the seven
 * fields in the order of the main constructor's parameters, and a new field must take the same
 * position in both.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BackgroundServiceModel implements Parcelable {
    private int projectId;
    private int userId;
    private String userName;
    private String deviceName;
    private int appVersion;
    private int minutes;
    private int signOutHours;

    public BackgroundServiceModel(int projectId, int userId, String userName, String deviceName, int appVersion, int minutes, int signOutHours) {
        this.projectId = projectId;
        this.userId = userId;
        this.userName = userName;
        this.deviceName = deviceName;
        this.appVersion = appVersion;
        this.minutes = minutes;
        this.signOutHours = signOutHours;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * Rebuilds instances through the Parcel constructor; with no no-arg constructor, every
     * instance comes from one of the two constructors.
     */
    public static final Creator<BackgroundServiceModel> CREATOR = new Creator<BackgroundServiceModel>() {
        @Override
        public BackgroundServiceModel createFromParcel(Parcel source) {
            return new BackgroundServiceModel(source);
        }

        @Override
        public BackgroundServiceModel[] newArray(int size) {
            return new BackgroundServiceModel[size];
        }
    };
    /**
     * Must match writeToParcel one for one: projectId, userId, userName, deviceName, appVersion,
     * minutes, signOutHours. A mismatch shifts every later value.
     */
    public BackgroundServiceModel(Parcel in) {
        projectId = in.readInt();
        userId = in.readInt();
        userName = in.readString();
        deviceName = in.readString();
        appVersion = in.readInt();
        minutes = in.readInt();
        signOutHours = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(projectId);
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(deviceName);
        dest.writeInt(appVersion);
        dest.writeInt(minutes);
        dest.writeInt(signOutHours);
    }

    public int getSignOutHours() {
        return signOutHours;
    }

    public void setSignOutHours(int signOutHours) {
        this.signOutHours = signOutHours;
    }
}
