/*
 * Holds one captured store image record: image path, GPS location, two creation timestamps,
 * project and user ids and a sent flag. It also carries store details (owner, name, contact,
 * address, channel, category, classification and their ids), detected text, a match percentage and
 * a list of custom attributes. The public constructors stamp a new record with the current project
 * and user from CurrentUserDetails and the current date values from DateUtil, and start sentFlag
 * at 0. They then delegate to private constructors, and the other fields are filled later through
 * setters. The class defines no Parcel support, ordering or equality of its own.
 */
package com.syvivik.database;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.util.DateUtil;

import java.util.List;

public class TblStoreImage {
    /**
     * Filled by the public constructors from DateUtil.getCurrntDate(), while createdDateTime gets
     * DateUtil.getCurrentDateWithTime(). These are two separate calls.
     */
    private long createdDate;
    private int projectId;
    private int userId;
    private int storeId;
    private long createdDateTime;
    /**
     * No constructor sets this, so it stays 0 until setId is called.
     */
    private long id;
    private String storeImage;
    private String gpsLocation;
    /**
     * Every public constructor starts this at 0; only setSentFlag changes it afterwards.
     */
    private int sentFlag;
    private int storeModify;
    private String ownerName;
    private String storeName;
    private String storeEmail;
    private String storeMobile;
    private String storeAddress;
    private int approvalRequired;
    private int storeChannelId;
    private int storeCategoryId;
    private int storeClassificationId;
    private String storeChannel;
    private String storeCategory;
    private String storeClassification;
    private int parentId;
    private String detectedText;
    private float matchPercentage;
    private int assignedUserId;
    /**
     * Holds whatever list the setter was given, by reference, so it is null until
     * setCustomAttributes is called.
     */
    private List<StoreMasterAttributes.CustomAttributes> customAttributes;
    private int reporteeUserId;

    public TblStoreImage() {

    }

    /**
     * Reads the project and user ids from CurrentUserDetails at construction. The record keeps
     * those int values even if the current user changes later. assignedUserId stays 0 with this
     * constructor.
     */
    public TblStoreImage(int storeId, String path, String gpsLocation) {
        this(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), storeId, path, DateUtil.getCurrntDate(), DateUtil.getCurrentDateWithTime(), gpsLocation, 0);
    }

    /**
     * Same stamping as the three-argument constructor, but it also records the given
     * assignedUserId.
     */
    public TblStoreImage(int storeId, String path, String gpsLocation, int assignedUserId) {
        this(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), storeId, path, DateUtil.getCurrntDate(), DateUtil.getCurrentDateWithTime(), gpsLocation, 0, assignedUserId);
    }

    /**
     * datetime goes to createdDate and datetime1 to createdDateTime. Both are long, so callers
     * that swap them still compile but store the values in the wrong fields.
     */
    private TblStoreImage(int projectId, int userId, int storeId, String storeImage, long datetime, long datetime1, String gpsLocation, int sentFlag, int assignedUserId) {
        this.projectId = projectId;
        this.userId = userId;
        // setStoreId only assigns the field, so this matches a direct assignment.
        setStoreId(storeId);
        this.storeImage = storeImage;
        this.createdDate = datetime;
        this.createdDateTime = datetime1;
        this.gpsLocation = gpsLocation;
        this.sentFlag = sentFlag;
        this.assignedUserId = assignedUserId;
    }

    /**
     * Same as the nine-argument constructor, but without an assigned user parameter, so
     * assignedUserId ends at its default 0.
     */
    private TblStoreImage(int projectId, int userId, int storeId, String storeImage, long datetime, long datetime1, String gpsLocation, int sentFlag) {
        this.projectId = projectId;
        this.userId = userId;
        setStoreId(storeId);
        this.storeImage = storeImage;
        this.createdDate = datetime;
        this.createdDateTime = datetime1;
        this.gpsLocation = gpsLocation;
        this.sentFlag = sentFlag;
        this.assignedUserId = assignedUserId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    /**
     * Only this setter sets id; it is a long, while the other ids here are int.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    /**
     * The only way to move sentFlag away from the 0 the constructors give it.
     */
    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public int getStoreModify() {
        return storeModify;
    }

    public void setStoreModify(int storeModify) {
        this.storeModify = storeModify;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(int approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public int getStoreChannelId() {
        return storeChannelId;
    }

    public void setStoreChannelId(int storeChannelId) {
        this.storeChannelId = storeChannelId;
    }

    public int getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(int storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public int getStoreClassificationId() {
        return storeClassificationId;
    }

    public void setStoreClassificationId(int storeClassificationId) {
        this.storeClassificationId = storeClassificationId;
    }

    public String getStoreChannel() {
        return storeChannel;
    }

    public void setStoreChannel(String storeChannel) {
        this.storeChannel = storeChannel;
    }

    public String getStoreCategory() {
        return storeCategory;
    }

    public void setStoreCategory(String storeCategory) {
        this.storeCategory = storeCategory;
    }

    public String getStoreClassification() {
        return storeClassification;
    }

    public void setStoreClassification(String storeClassification) {
        this.storeClassification = storeClassification;
    }

    public List<StoreMasterAttributes.CustomAttributes> getCustomAttributes() {
        return customAttributes;
    }

    /**
     * Stores the caller's list itself rather than a copy. Later changes to that list show through
     * getCustomAttributes, and passing null makes the getter return null.
     */
    public void setCustomAttributes(List<StoreMasterAttributes.CustomAttributes> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public String getDetectedText() {
        return detectedText;
    }

    public void setDetectedText(String detectedText) {
        this.detectedText = detectedText;
    }

    public float getMatchPercentage() {
        return matchPercentage;
    }

    /**
     * Stored as given; nothing in this class limits the range.
     */
    public void setMatchPercentage(float matchPercentage) {
        this.matchPercentage = matchPercentage;
    }

    public int getAssignedUserId() {
        return assignedUserId;
    }

    /**
     * Overrides the 0 left by the three-argument constructor.
     */
    public void setAssignedUserId(int assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public int getReporteeUserId() {
        return reporteeUserId;
    }

    public void setReporteeUserId(int reporteeUserId) {
        this.reporteeUserId = reporteeUserId;
    }
}
