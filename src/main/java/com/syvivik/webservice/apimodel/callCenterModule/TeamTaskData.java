/*
 * Holds one call-centre task record: Gson fills its fields from JSON keys named in the
 * SerializedName annotations, and Android can pass it between components as a Parcelable.
 * writeToParcel writes all 28 fields (7 ints and 21 strings) in one fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Any field added,
 * removed or moved must change both lists in the same way. The getters and setters only read and
 * replace fields, with no checks or conversion.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamTaskData implements Parcelable {

    /**
     * Numeric fields stay at 0 when Gson finds no matching key, and String fields stay null.
     */
    @SerializedName("taskId")
    private int taskId;

    @SerializedName("ticketId")
    private int ticketId;

    @SerializedName("projectId")
    private int projectId;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("primaryOwner")
    private int primaryOwner;

    /**
     * Gson matches the key exactly as written in the annotation, so the field and its getter and
     * setter keep the same spelling.
     */
    @SerializedName("assingedTo")
    private int assingedTo;

    /**
     * The numeric statusId and the text ticketStatus are stored independently, and nothing in this
     * class keeps them consistent.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("primaryOwnerName")
    private String primaryOwnerName;

    @SerializedName("assignedToName")
    private String assignedToName;

    @SerializedName("ticketStatus")
    private String ticketStatus;

    @SerializedName("description")
    private String description;

    @SerializedName("tags")
    private String tags;

    @SerializedName("source")
    private String source;

    @SerializedName("agentName")
    private String agentName;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("customerPhoneNumber")
    private String customerPhoneNumber;

    @SerializedName("bucketType")
    private String bucketType;

    @SerializedName("typeOfQuery")
    private String typeOfQuery;

    @SerializedName("state")
    private String state;

    @SerializedName("district")
    private String district;

    @SerializedName("city")
    private String city;

    /**
     * Kept as the raw string received, like createdTime; no date parsing happens here.
     */
    @SerializedName("createdTimeStamp")
    private String createdTimeStamp;

    /**
     * Plain int, so a missing key leaves 0 and cannot be told apart from a real value of 0.
     */
    @SerializedName("overDueDays")
    private int overDueDays;

    @SerializedName("utmSource")
    private String utmSource;

    @SerializedName("utmTerm")
    private String utmTerm;

    @SerializedName("utmMedium")
    private String utmMedium;

    @SerializedName("utmCampaign")
    private String utmCampaign;

    @SerializedName("conversionStatus")
    private String conversionStatus;

    public int getOverDueDays() {
        return overDueDays;
    }

    public void setOverDueDays(int overDueDays) {
        this.overDueDays = overDueDays;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Ints and strings are
     * interleaved, so one misplaced read shifts every later value onto the wrong field or type. A
     * string written as null comes back as null.
     */
    protected TeamTaskData(Parcel in) {
        taskId = in.readInt();
        ticketId = in.readInt();
        projectId = in.readInt();
        createdTime = in.readString();
        primaryOwner = in.readInt();
        assingedTo = in.readInt();
        statusId = in.readInt();
        primaryOwnerName = in.readString();
        assignedToName = in.readString();
        ticketStatus = in.readString();
        description = in.readString();
        tags = in.readString();
        source = in.readString();
        agentName = in.readString();
        customerName = in.readString();
        customerPhoneNumber = in.readString();
        bucketType = in.readString();
        typeOfQuery = in.readString();
        state = in.readString();
        district = in.readString();
        city = in.readString();
        createdTimeStamp = in.readString();
        // The only int among the trailing string fields; it has to be read between
        // createdTimeStamp and utmSource to match the write side.
        overDueDays = in.readInt();
        utmSource = in.readString();
        utmTerm = in.readString();
        utmMedium = in.readString();
        utmCampaign = in.readString();
        conversionStatus = in.readString();
    }

    public String getTypeOfQuery() {
        return typeOfQuery;
    }

    public void setTypeOfQuery(String typeOfQuery) {
        this.typeOfQuery = typeOfQuery;
    }

    /**
     * Android finds this public static field by name when it rebuilds TeamTaskData objects from a
     * Parcel. createFromParcel delegates to the protected constructor, and newArray supplies typed
     * arrays for parcelled arrays.
     */
    public static final Creator<TeamTaskData> CREATOR = new Creator<TeamTaskData>() {
        @Override
        public TeamTaskData createFromParcel(Parcel in) {
            return new TeamTaskData(in);
        }

        @Override
        public TeamTaskData[] newArray(int size) {
            return new TeamTaskData[size];
        }
    };

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getPrimaryOwner() {
        return primaryOwner;
    }

    public void setPrimaryOwner(int primaryOwner) {
        this.primaryOwner = primaryOwner;
    }

    public int getAssingedTo() {
        return assingedTo;
    }

    public void setAssingedTo(int assingedTo) {
        this.assingedTo = assingedTo;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getPrimaryOwnerName() {
        return primaryOwnerName;
    }

    public void setPrimaryOwnerName(String primaryOwnerName) {
        this.primaryOwnerName = primaryOwnerName;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBucketType() {
        return bucketType;
    }

    public void setBucketType(String bucketType) {
        this.bucketType = bucketType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(String createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getConversionStatus() {
        return conversionStatus;
    }

    public void setConversionStatus(String conversionStatus) {
        this.conversionStatus = conversionStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeInt(ticketId);
        dest.writeInt(projectId);
        dest.writeString(createdTime);
        dest.writeInt(primaryOwner);
        dest.writeInt(assingedTo);
        dest.writeInt(statusId);
        dest.writeString(primaryOwnerName);
        dest.writeString(assignedToName);
        dest.writeString(ticketStatus);
        dest.writeString(description);
        dest.writeString(tags);
        dest.writeString(source);
        dest.writeString(agentName);
        dest.writeString(customerName);
        dest.writeString(customerPhoneNumber);
        dest.writeString(bucketType);
        dest.writeString(typeOfQuery);
        dest.writeString(state);
        dest.writeString(district);
        dest.writeString(city);
        dest.writeString(createdTimeStamp);
        // overDueDays is written as an int at this point so that the read side can pick it up
        // between the two string runs.
        dest.writeInt(overDueDays);
        dest.writeString(utmSource);
        dest.writeString(utmTerm);
        dest.writeString(utmMedium);
        dest.writeString(utmCampaign);
        dest.writeString(conversionStatus);
    }
}
