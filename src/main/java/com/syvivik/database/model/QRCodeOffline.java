package com.syvivik.database.model;

public class QRCodeOffline {
    private long activityId;
    private int id;
    private String qrCode;
    private int status;

    public QRCodeOffline() {
    }

    public QRCodeOffline(long activityId, String qrCode) {
        this.activityId = activityId;
        this.qrCode = qrCode;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
