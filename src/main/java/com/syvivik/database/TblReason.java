package com.syvivik.database;

import org.json.JSONObject;

public class TblReason implements Comparable<TblReason> {
    private String reasonDescription;
    private int reasonId;
    private int campaignId;
    private int projectId;
    private int reasonType;
    private int sequenceId;
    private int status;

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getReasonType() {
        return reasonType;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public int getStatus() {
        return status;
    }

    /** By description, ignoring case. */
    @Override
    public int compareTo(TblReason o) {
        return String.valueOf(reasonDescription).compareToIgnoreCase(String.valueOf(o.reasonDescription));
    }

    /** JSON of the fields fetchReasonListFlutter fills (the Flutter reason list). */
    @Override
    public String toString() {
        return "{\"reasonId\":" + reasonId + ", \"reasonDescription\":" + JSONObject.quote(reasonDescription) + "}";
    }
}
