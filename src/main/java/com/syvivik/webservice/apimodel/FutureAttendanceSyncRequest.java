/*
 * Attendance payload built only through a seventeen-argument constructor, with no getters or
 * setters, so its private fields are read only reflectively. Besides user, project and attendance
 * ids, it holds the device's GPS fix, a userImage string, an isFutureAttendance int and the
 * nearest store's id, position and distance.
 */
package com.syvivik.webservice.apimodel;

public class FutureAttendanceSyncRequest {

    private String uName;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate;
    private String attendanceDateTime;
    private String userImage;
    private String deviceName;
    private int userId;
    private int projectId;
    private int attendanceId;
    private int id_pk;
    private int sentStatus;
    private int version;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int isFutureAttendance;
    private int nearestStoreId;
    private String nearestStoreGps;
    /**
     * A float stored as passed; no unit conversion or range check is applied here.
     */
    private float distanceToStore;

    /**
     * Eight ints run in a row from userId to nearestStoreId, so any two of them can swap without a
     * compile error; pass each one by position.
     */
    public FutureAttendanceSyncRequest(String uName, String gpsLocation, float gpsAccuracy, String createdDate,
                                       String attendanceDateTime, String userImage, String deviceName, int userId,
                                       int projectId, int attendanceId, int id_pk, int sentStatus, int version,
                                       int isFutureAttendance, int nearestStoreId, String nearestStoreGps, float distanceToStore) {
        this.uName = uName;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.createdDate = createdDate;
        this.attendanceDateTime = attendanceDateTime;
        this.userImage = userImage;
        this.deviceName = deviceName;
        this.userId = userId;
        this.projectId = projectId;
        this.attendanceId = attendanceId;
        this.id_pk = id_pk;
        this.sentStatus = sentStatus;
        this.version = version;
        this.isFutureAttendance = isFutureAttendance;
        this.nearestStoreId = nearestStoreId;
        this.nearestStoreGps = nearestStoreGps;
        this.distanceToStore = distanceToStore;
    }
}
