package com.syvivik.database.model;

import java.util.List;

/**
 * Body of the GPS-tracking upload: the unsent rows of tbl_location (see LocationDao).
 */
public class Location {
    private List<LocationData> locationData;

    public Location(List<LocationData> locationData) {
        this.locationData = locationData;
    }

    public static class LocationData {
        private int appId;
        private long projectId;
        private long userId;
        private int eventType;
        private String gpsLocation;
        private float gpsAccuracy;
        private float batteryPercentage;
        private String locationTime;
        private String deviceName;
        private int appVersion;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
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

        public float getBatteryPercentage() {
            return batteryPercentage;
        }

        public void setBatteryPercentage(float batteryPercentage) {
            this.batteryPercentage = batteryPercentage;
        }

        public String getLocationTime() {
            return locationTime;
        }

        public void setLocationTime(String locationTime) {
            this.locationTime = locationTime;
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
    }
}
