package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSecondarySale;

import java.util.List;

/**
 * One secondary sale item (a SKU line of an order at a store). Flutter sends its own lines in
 * this shape, which Gson reads straight into these fields.
 */
public class SecondarySaleSyncRequest {
    private long userId;
    private int projectId, storeId, skuId, distributorId, planId, soqValue, orderCode, noSaleStatus, reasonId;
    private Integer quantity;
    private int markForDelete, pkServer, orderCaptureByPhone, priceType, orderIndex, isTL, version, id_pk;
    private double price, grossValue;
    private String gpsLocation;
    private float gpsAccuracy;
    private String createdDate, deviceName, uName;
    private List<CustomField> customFieldList;

    public SecondarySaleSyncRequest(TblSecondarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        userId = s.getUserId();
        projectId = s.getProjectId();
        storeId = s.getStoreId();
        skuId = s.getSkuId();
        distributorId = s.getDistributorId();
        planId = s.getPlanId();
        soqValue = s.getSoqValue();
        orderCode = s.getOrderCode();
        noSaleStatus = s.getNoSaleStatus();
        reasonId = s.getReasonId();
        quantity = s.getQuantity();
        markForDelete = s.getMarkForDelete();
        pkServer = s.getServerTableId();
        orderCaptureByPhone = s.getOrderCaptureByPhone();
        price = s.getPrice();
        priceType = s.getPriceType();
        grossValue = s.getGrossValue();
        orderIndex = s.getOrderIndex();
        isTL = s.getIsTL();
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
