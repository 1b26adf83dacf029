package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSecondarySale;

import java.util.List;

/**
 * The header of a secondary sale order (its row with sku id -5): the order-level custom fields.
 */
public class SecondarySaleHeaderSyncRequest {
    private long userId;
    private int projectId, storeId, distributorId, planId, orderCode, noSaleStatus, reasonId;
    private int markForDelete, pkServer, orderCaptureByPhone, orderIndex, version, id_pk;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate, deviceName, uName;
    private List<CustomField> customFieldList;

    public SecondarySaleHeaderSyncRequest(TblSecondarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        userId = s.getUserId();
        projectId = s.getProjectId();
        storeId = s.getStoreId();
        distributorId = s.getDistributorId();
        planId = s.getPlanId();
        orderCode = s.getOrderCode();
        noSaleStatus = s.getNoSaleStatus();
        reasonId = s.getReasonId();
        markForDelete = s.getMarkForDelete();
        pkServer = s.getServerTableId();
        orderCaptureByPhone = s.getOrderCaptureByPhone();
        orderIndex = s.getOrderIndex();
        id_pk = (int) s.getId();
        gpsLocation = s.getGpsLocation();
        gpsAccuracy = s.getGpsAccuracy();
        createdDate = String.valueOf(s.getCreatedDate());
        this.customFieldList = customFieldList;
        this.uName = uName;
        this.version = version;
        this.deviceName = deviceName;
    }
}
