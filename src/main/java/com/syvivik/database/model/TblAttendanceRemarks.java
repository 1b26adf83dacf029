/*
 * Holds one attendance remark with the status and project it belongs to, plus two integer activity
 * flags, one for the remark and one for its mapping.
 */
package com.syvivik.database.model;

public class TblAttendanceRemarks {

    private int projectId;
    private String attendanceRemarks;
    private int attendanceRemarksId;
    private int attendanceStatusId;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to particular values.
     */
    private int isRemarkActive;
    private int isMappingActive;

    public TblAttendanceRemarks() {
    }

    /**
     * Sets only the text, status and project; attendanceRemarksId, isRemarkActive and
     * isMappingActive stay 0 until their setters run.
     */
    public TblAttendanceRemarks(String attendanceRemarks,
                                int attendanceStatusId,
                                int projectId) {
        this.attendanceRemarks = attendanceRemarks;
        this.attendanceStatusId = attendanceStatusId;
        this.projectId = projectId;
    }


    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getAttendanceRemarks() {
        return attendanceRemarks;
    }

    public void setAttendanceRemarks(String attendanceRemarks) {
        this.attendanceRemarks = attendanceRemarks;
    }

    public int getAttendanceRemarksId() {
        return attendanceRemarksId;
    }

    public void setAttendanceRemarksId(int attendanceRemarksId) {
        this.attendanceRemarksId = attendanceRemarksId;
    }

    public int getAttendanceStatusId() {
        return attendanceStatusId;
    }

    public void setAttendanceStatusId(int attendanceStatusId) {
        this.attendanceStatusId = attendanceStatusId;
    }

    public int getIsRemarkActive() {
        return isRemarkActive;
    }

    public void setIsRemarkActive(int isRemarkActive) {
        this.isRemarkActive = isRemarkActive;
    }

    public int getIsMappingActive() {
        return isMappingActive;
    }

    public void setIsMappingActive(int isMappingActive) {
        this.isMappingActive = isMappingActive;
    }

    @Override
    public String toString() {
        // Returns just the remark text, so any list or picker that renders items through toString
        // shows the text alone; if no text is set, it returns null.
        return attendanceRemarks;
    }
}
