/*
 * Holds one notification for a user within a project: its ids, subject, message, integer status,
 * creation date kept as text, and a text flag, filled either through the constructor or through
 * setters.
 */
package com.syvivik.database;

public class TblNotify {
    /**
     * The constructor never sets Id, so it stays 0 until setId is called.
     */
    private long Id;
    private String notifyFlag;
    private int ProjectId;
    private int UserId;
    private String NotifySubject;
    private String NotifyMessage;
    private int NotifyStatus;
    private int NotifyId;
    private String createdDate;
    private String callLogDetails;

    public TblNotify() {
    }

    /**
     * Leaves Id at 0 and notifyFlag and callLogDetails at null; createdDate is stored exactly as
     * the given text, without parsing.
     */
    public TblNotify(int projectId, int userId, String notifySubject,
                     String notifyMessage, int notifyStatus, int notifyId, String createdDate) {
        super();
        ProjectId = projectId;
        UserId = userId;
        NotifySubject = notifySubject;
        NotifyMessage = notifyMessage;
        NotifyStatus = notifyStatus;
        NotifyId = notifyId;
        this.createdDate = createdDate;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getNotifyId() {
        return NotifyId;
    }

    public void setNotifyId(int notifyId) {
        NotifyId = notifyId;
    }

    public String getNotifySubject() {
        return NotifySubject;
    }

    public void setNotifySubject(String notifySubject) {
        NotifySubject = notifySubject;
    }

    public String getNotifyMessage() {
        return NotifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        NotifyMessage = notifyMessage;
    }

    public int getNotifyStatus() {
        return NotifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        NotifyStatus = notifyStatus;
    }

    public void setCallLogDetails(String callLogDetails) {
        this.callLogDetails = callLogDetails;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns null unless setNotifyFlag was called, since no constructor sets this field.
     */
    public String getNotifyFlag() {
        return notifyFlag;
    }

    public void setNotifyFlag(String notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
}
