/*
 * Binds one geofencing activity record from JSON onto typed fields through Gson's @SerializedName
 * keys, with a plain getter and setter for each field. Int keys missing from the payload read as 0
 * and string keys as null.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class ActivityGeofencingListResponse {


    @SerializedName("applicableFor")
    private int applicableFor;

    public int getApplicableFor() {
        return applicableFor;
    }

    public void setApplicableFor(int applicableFor) {
        this.applicableFor = applicableFor;
    }

    @SerializedName("activityId")
    private int activityId;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }


    @SerializedName("geoDistance")
    private int geoDistance;

    public void setGeoDistance(int geoDistance) {
        this.geoDistance = geoDistance;
    }

    public int getGeoDistance() {
        return geoDistance;
    }


    @SerializedName("roleId")
    private int roleId;

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getRoleId() {
        return roleId;
    }


    @SerializedName("activityTypeName")
    private String activityTypeName;

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    @SerializedName("roleName")
    private String roleName;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getGeofencingActivityType() {
        return geofencingActivityType;
    }

    public void setGeofencingActivityType(int geofencingActivityType) {
        this.geofencingActivityType = geofencingActivityType;
    }

    /**
     * The JSON key activityType fills geofencingActivityType. Gson matches on this key, so
     * renaming the field keeps the binding, but changing the key breaks it.
     */
    @SerializedName("activityType")
    private int geofencingActivityType;

    @SerializedName("projectId")
    private int projectId;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }

    @SerializedName("status")
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds a one-line debug string that quotes every value, numbers included. For example,
     * activityId 5 and a null roleName print as activityId = '5' and roleName = 'null'.
     * applicableFor is not included in the output.
     */
    @Override
    public String toString() {
        return "ActivityGeofencingListResponse{" +
                "activityId = '" + activityId + '\'' +
                ",geoDistance = '" + geoDistance + '\'' +
                ",roleId = '" + roleId + '\'' +
                ",activityTypeName = '" + activityTypeName + '\'' +
                ",roleName = '" + roleName + '\'' +
                ",activityType = '" + geofencingActivityType + '\'' +
                ",projectId = '" + projectId + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
