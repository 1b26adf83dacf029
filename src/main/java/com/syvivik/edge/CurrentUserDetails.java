package com.syvivik.edge;

import com.syvivik.util.SharedPreferenceUtil;

import java.util.Calendar;

/**
 * Process-wide static state for the signed-in user and the last GPS fix. It resets when the
 * process ends. Most setters also write to SharedPreferenceUtil, but address, country, place and
 * outComplete live only in memory.
 */
public class CurrentUserDetails {

    private static String userName ="";
    private static int userId;

    private static String gpsLocation = "";
    /**
     * -1 means no accuracy has been set yet.
     */
    private static float gpsAccuracy = -1;
    private static long gpsTime;
    private static String address;
    private static String country="IN";
    private static String place="";


    private static int userType = -1;
    private static int projectId;
    private static int planId;
    private static boolean outComplete;
    private static boolean isStoreByBeatPlan;

    public static final String USER_ID = "user_id";
    public static final String PROJECT_ID = "project_id";
    public static final String PLAN_ID = "plan_id";
    /**
     * 300,000 ms.
     */
    private static final int FIVE_MINUTES = 1000 * 60 * 5;


    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        CurrentUserDetails.address = address;
    }

    /**
     * Colon separators come back as spaces. For example, "12.9:77.5" is returned as "12.9 77.5",
     * matching the format AlarmReceiver stores.
     */
    public static String getGpsLocation() {
        if(gpsLocation != null && gpsLocation.contains(":")) {
            return gpsLocation.replace(":", " ");
        }else {
            return gpsLocation;
        }
    }

    /**
     * gpsTime is refreshed on every call, but null or empty values are not persisted.
     */
    public static void setGpsLocation(String gpsLocation) {
        CurrentUserDetails.gpsLocation = gpsLocation;
        CurrentUserDetails.gpsTime = Calendar.getInstance().getTimeInMillis();
        if (gpsLocation != null && !gpsLocation.equalsIgnoreCase(""))
            SharedPreferenceUtil.getInstance().setGpsLocation(gpsLocation);
    }

    /**
     * Unlike setGpsLocation, this persists even a blank value and leaves gpsTime unchanged.
     */
    public static void setBlankGpsLocation(String gpsLocation) {
        CurrentUserDetails.gpsLocation = gpsLocation;
        SharedPreferenceUtil.getInstance().setGpsLocation(gpsLocation);
    }

    public static void setBlankGpsAccuracy(float gpsAccuracy) {
        CurrentUserDetails.gpsAccuracy = gpsAccuracy;
        SharedPreferenceUtil.getInstance().setGpsAccuracy(gpsAccuracy);
    }

    /**
     * Before any setGpsLocation, gpsTime is 0, so the value counts as stale. Example: accuracy 20
     * set six minutes ago is returned as -20.
     */
    public static float getGpsAccuracy() {
        // A stale fix is reported with a negative accuracy
        if(gpsAccuracy != -1 && (Calendar.getInstance().getTimeInMillis() - gpsTime) > FIVE_MINUTES){
            return -gpsAccuracy;
        }else {
            return gpsAccuracy;
        }
    }

    public static void setGpsAccuracy(float gpsAccuracy) {
        CurrentUserDetails.gpsAccuracy = gpsAccuracy;
        SharedPreferenceUtil.getInstance().setGpsAccuracy(gpsAccuracy);
    }

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int userId) {
        SharedPreferenceUtil.getInstance().setUserId(userId);
        CurrentUserDetails.userId = userId;
    }

    public static int getProjectId() {
        return projectId;
    }

    public static void setProjectId(int projectId) {
        SharedPreferenceUtil.getInstance().setProjectId(projectId);
        CurrentUserDetails.projectId = projectId;
    }

    public static boolean isOutComplete() {
        return outComplete;
    }

    public static void setOutComplete(boolean outComplete) {
        CurrentUserDetails.outComplete = outComplete;
    }


    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        SharedPreferenceUtil.getInstance().setUserName(userName);
        CurrentUserDetails.userName = userName;
    }

    public static boolean getIsStoreByBeatPlan() {
        return isStoreByBeatPlan;
    }

    public static void setIsStoreByBeatPlan(boolean isStoreByBeatPlan) {
        SharedPreferenceUtil.getInstance().setIsStoreByBeatPlan(isStoreByBeatPlan);
        CurrentUserDetails.isStoreByBeatPlan = isStoreByBeatPlan;
    }

    public static int getPlanId() {
        return planId;
    }

    public static void setPlanId(int planId) {
        SharedPreferenceUtil.getInstance().setPlanId(planId);
        CurrentUserDetails.planId = planId;
    }

    public static int getUserType() {
        return userType;
    }

    public static void setUserType(int userType) {
        SharedPreferenceUtil.getInstance().setUserType(userType);
        CurrentUserDetails.userType = userType;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        CurrentUserDetails.country = country;
    }

    public static String getPlace() {
        return place;
    }

    public static void setPlace(String place) {
        CurrentUserDetails.place = place;
    }
}
