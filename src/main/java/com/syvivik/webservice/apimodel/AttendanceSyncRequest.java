/*
 * Packages one attendance record: ids, the captured GPS point and accuracy, timestamps, image,
 * device, remark, an image validation score, and sign-in and sign-out store details. Instances
 * come either from the nested AttendanceBuilder, whose chained setters collect values before
 * build() copies them into a new request, or from a long positional constructor that covers fewer
 * fields. The request has no accessors, so its values are fixed once it is constructed.
 */
package com.syvivik.webservice.apimodel;

public class AttendanceSyncRequest {

    private String uName;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate;
    private String attendanceDateTime;
    private String dateTimeAsPerTimeZone;
    private String userImage;
    private String deviceName;
    private int userId;
    private int projectId;
    private int attendanceId;
    private int id_pk;
    private int sentStatus;
    private int version;
    private String previousDate;
    private String attendanceRemark;
    private int imageValidationScore;
    private int nearestStoreId;
    private String nearestStoreGps;
    private float distanceToStore;
    private int outStoreId;
    private String outStoreGps;
    private float distanceToSignOutStore;

    /**
     * Reads each of the 23 builder fields once, so setter calls made on the builder afterwards do
     * not reach this request. A null builder throws NullPointerException on the first read.
     */
    public AttendanceSyncRequest(AttendanceBuilder builder) {

        uName = builder.uName;
        gpsLocation = builder.gpsLocation;
        gpsAccuracy = builder.gpsAccuracy;
        createdDate = builder.createdDate;
        attendanceDateTime = builder.attendanceDateTime;
        dateTimeAsPerTimeZone = builder.dateTimeAsPerTimeZone;
        userImage = builder.userImage;
        deviceName = builder.deviceName;
        userId = builder.userId;
        projectId = builder.projectId;
        attendanceId = builder.attendanceId;
        id_pk = builder.id_pk;
        sentStatus = builder.sentStatus;
        version = builder.version;
        previousDate = builder.previousDate;
        attendanceRemark = builder.attendanceRemark;
        imageValidationScore = builder.imageValidationScore;
        nearestStoreId = builder.nearestStoreId;
        nearestStoreGps = builder.nearestStoreGps;
        distanceToStore = builder.distanceToStore;
        outStoreId = builder.outStoreId;
        outStoreGps = builder.outStoreGps;
        distanceToSignOutStore = builder.distanceToSignOutStore;
    }

    /**
     * Fills 19 fields. dateTimeAsPerTimeZone, outStoreId, outStoreGps and distanceToSignOutStore
     * are not parameters and stay null, 0, null and 0.0f. Many neighbouring arguments share a
     * type, for example userId, projectId, attendanceId, id_pk, sentStatus and version, so a
     * swapped pair compiles without error.
     */
    public AttendanceSyncRequest(String uName, String gpsLocation, float gpsAccuracy, String createdDate,
                                 String attendanceDateTime, String userImage, String deviceName, int userId, int projectId,
                                 int attendanceId, int id_pk, int sentStatus, int version, String previousDate, String attendanceRemark,int imageValidationScore,int nearestStoreId,
                                 String nearestStoreGps, float distanceToStore) {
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
        this.previousDate = previousDate;
        this.attendanceRemark = attendanceRemark;
        this.imageValidationScore = imageValidationScore;
        this.nearestStoreId = nearestStoreId;
        this.nearestStoreGps = nearestStoreGps;
        this.distanceToStore = distanceToStore;
    }

    /**
     * Mutable collector of the same 23 fields; each setter stores its value and returns this. For
     * example, new AttendanceBuilder().setuName("a").setUserId(7).build() gives a request with
     * uName "a", userId 7 and every other field null, 0 or 0.0f.
     */
    public static class AttendanceBuilder {

        private String uName;
        private String gpsLocation;
        private String createdDate;
        private String attendanceDateTime;
        private String dateTimeAsPerTimeZone;
        private String userImage;
        private String deviceName;
        private int userId;
        private int projectId;
        private int attendanceId;
        private int id_pk;
        private int sentStatus;
        private int version;
        private float gpsAccuracy;
        private String previousDate;
        private String attendanceRemark;
        private int imageValidationScore;
        private int nearestStoreId;
        private String nearestStoreGps;
        private float distanceToStore;
        private int outStoreId;
        private String outStoreGps;
        private float distanceToSignOutStore;

        /**
         * The builder's only getter; no other value can be read back before build().
         */
        public String getuName() {
            return uName;
        }

        public AttendanceBuilder setuName(String uName) {
            this.uName = uName;
            return this;
        }

        public AttendanceBuilder setGpsLocation(String gpsLocation) {
            this.gpsLocation = gpsLocation;
            return this;
        }

        public AttendanceBuilder setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        public AttendanceBuilder setAttendanceDateTime(String attendanceDateTime) {
            this.attendanceDateTime = attendanceDateTime;
            return this;
        }

        public AttendanceBuilder setDateTimeAsPerTimeZone(String dateTimeAsPerTimeZone) {
            this.dateTimeAsPerTimeZone = dateTimeAsPerTimeZone;
            return this;
        }

        public AttendanceBuilder setUserImage(String userImage) {
            this.userImage = userImage;
            return this;
        }

        public AttendanceBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public AttendanceBuilder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public AttendanceBuilder setProjectId(int projectId) {
            this.projectId = projectId;
            return this;
        }

        public AttendanceBuilder setAttendanceId(int attendanceId) {
            this.attendanceId = attendanceId;
            return this;
        }

        /**
         * Setter names follow the field names exactly, as in setuName and setId_pk.
         */
        public AttendanceBuilder setId_pk(int id_pk) {
            this.id_pk = id_pk;
            return this;
        }

        public AttendanceBuilder setSentStatus(int sentStatus) {
            this.sentStatus = sentStatus;
            return this;
        }

        public AttendanceBuilder setVersion(int version) {
            this.version = version;
            return this;
        }

        public AttendanceBuilder setGpsAccuracy(float gpsAccuracy) {
            this.gpsAccuracy = gpsAccuracy;
            return this;
        }

        public AttendanceBuilder setPreviousDate(String previousDate) {
            this.previousDate = previousDate;
            return this;
        }

        public AttendanceBuilder setAttendanceRemark(String attendanceRemark) {
            this.attendanceRemark = attendanceRemark;
            return this;
        }

        public AttendanceBuilder setImageValidationScore(int imageValidationScore) {
            this.imageValidationScore = imageValidationScore;
            return this;
        }

        public AttendanceBuilder setNearestStoreId(int nearestStoreId) {
            this.nearestStoreId = nearestStoreId;
            return this;
        }

        public AttendanceBuilder setNearestStoreGps(String nearestStoreGps) {
            this.nearestStoreGps = nearestStoreGps;
            return this;
        }

        /**
         * Distances are floats; an unset distance stays 0.0f, which looks the same as an explicit
         * zero distance.
         */
        public AttendanceBuilder setDistanceToStore(float distanceToStore) {
            this.distanceToStore = distanceToStore;
            return this;
        }

        /**
         * The three out-store values can only be set through the builder, because the positional
         * constructor takes none of them.
         */
        public AttendanceBuilder setOutStoreId(int outStoreId) {
            this.outStoreId = outStoreId;
            return this;
        }

        public AttendanceBuilder setOutStoreGps(String outStoreGps) {
            this.outStoreGps = outStoreGps;
            return this;
        }

        public AttendanceBuilder setDistanceToSignOutStore(float distanceToSignOutStore) {
            this.distanceToSignOutStore = distanceToSignOutStore;
            return this;
        }

        /**
         * Each call returns a new request built from the builder's current values. One builder can
         * therefore produce several requests, and later edits affect only requests built
         * afterwards.
         */
        public AttendanceSyncRequest build(){
           return new AttendanceSyncRequest(this);
        }
    }
}
