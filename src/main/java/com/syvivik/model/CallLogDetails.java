package com.syvivik.model;

public class CallLogDetails {
    private int callId;
    private String callType;
    private long dateTime;
    private String duration;
    private StoreDetail storeDetail;

    public int getCallId() { return callId; }
    public void setCallId(int callId) { this.callId = callId; }
    public String getCallType() { return callType; }
    public void setCallType(String callType) { this.callType = callType; }
    public long getDateTime() { return dateTime; }
    public void setDateTime(long dateTime) { this.dateTime = dateTime; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public StoreDetail getStoreDetail() { return storeDetail; }
    public void setStoreDetail(StoreDetail storeDetail) { this.storeDetail = storeDetail; }
}
