package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblStoreImage;

/**
 * A store's photo and the details captured or changed with it.
 */
public class StoreImageSyncRequest {
    private int userId, projectId, storeId, storeModify, approvalRequired, storeChannelId, storeCategoryId;
    private int storeClassificationId, parentId, assignedUserId, reporteeUserId, version, id_pk;
    private String storeImage, gpsLocation, createdDate, createdDateTime;
    private String storeName, storeAddress, storeEmail, storeMobile, ownerName;
    private String storeChannel, storeCategory, storeClassification, detectedText;
    private float matchPercentage;
    private String deviceName, uName;

    public StoreImageSyncRequest(TblStoreImage s, String uName, int version, String deviceName) {
        userId = s.getUserId();
        projectId = s.getProjectId();
        storeId = s.getStoreId();
        storeImage = s.getStoreImage();
        gpsLocation = s.getGpsLocation();
        createdDate = String.valueOf(s.getCreatedDate());
        createdDateTime = String.valueOf(s.getCreatedDateTime());
        storeModify = s.getStoreModify();
        storeName = s.getStoreName();
        storeAddress = s.getStoreAddress();
        storeEmail = s.getStoreEmail();
        storeMobile = s.getStoreMobile();
        ownerName = s.getOwnerName();
        approvalRequired = s.getApprovalRequired();
        storeChannelId = s.getStoreChannelId();
        storeChannel = s.getStoreChannel();
        storeCategoryId = s.getStoreCategoryId();
        storeCategory = s.getStoreCategory();
        storeClassificationId = s.getStoreClassificationId();
        storeClassification = s.getStoreClassification();
        parentId = s.getParentId();
        detectedText = s.getDetectedText();
        matchPercentage = s.getMatchPercentage();
        assignedUserId = s.getAssignedUserId();
        reporteeUserId = s.getReporteeUserId();
        id_pk = (int) s.getId();
        this.uName = uName;
        this.version = version;
        this.deviceName = deviceName;
    }
}
