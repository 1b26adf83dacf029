/*
 * Carries one team attendance record to be sent out. All seventeen values are fixed at
 * construction, and since the class has no getters or setters they can only be read by reflection,
 * such as a serializer walking the fields.
 */
package com.syvivik.webservice.apimodel;

public class TeamAttendanceSyncRequest {
    private float gpsAccuracy;
    private int sentStatus;
    private int version;
    private String date;
    private int id_pk;
    private int userId;
    private String removedUsers;
    private String deviceName;
    private String createdDate;
    private String attendanceDateTime;
    private String uName;
    private int projectId;
    private String userImage;
    private String gpsLocation;
    private int attendanceId;
    private int teamAttendanceFlag;
    private String selectedUsers;


    /**
     * The parameters run in a different order from the fields, and many neighbours share a type
     * (userId, projectId, attendanceId, id_pk, sentStatus and version are all int). A swapped
     * argument therefore compiles without complaint, so callers must follow this signature rather
     * than the field list.
     */
    public TeamAttendanceSyncRequest(String uName, String gpsLocation,  float gpsAccuracy, String createdDate, String attendanceDateTime, String userImage, String deviceName, int userId, int projectId, int attendanceId, int id_pk,  int sentStatus, int version, String selectedUsers, int teamAttendanceFlag,String date,String removedUsers) {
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
        this.selectedUsers = selectedUsers;
        this.teamAttendanceFlag = teamAttendanceFlag;
        this.date=date;
        this.removedUsers=removedUsers;
    }


}
