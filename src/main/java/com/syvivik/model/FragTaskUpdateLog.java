package com.syvivik.model;

/**
 * Records one task log entry as a status string paired with a date-time string. The date-time
 * stays text, so nothing here parses it or orders entries by it.
 */
public class FragTaskUpdateLog {


    private String logStatus;
    private String logDateTime;

    public FragTaskUpdateLog(String logStatus, String logDateTime) {
        this.logStatus = logStatus;
        this.logDateTime = logDateTime;
    }


    public FragTaskUpdateLog() {
    }

    public String getLogStatus() {
        return logStatus;
    }

    public void setLogStatus(String logStatus) {
        this.logStatus = logStatus;
    }

    public String getLogDateTime() {
        return logDateTime;
    }

    public void setLogDateTime(String logDateTime) {
        this.logDateTime = logDateTime;
    }
}
