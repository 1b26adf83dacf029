package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSummarySale;

import java.util.List;

/**
 * One summary sale item: the quantity of a SKU sold at a store in a sales month.
 */
public class SummarySaleSyncRequest {
    private long userId;
    private int projectId, storeId, skuId, quantity, noSaleStatus, markForDelete, priceType, version, id_pk;
    private double price;
    private String salesMonth, gpsLocation;
    private float gpsAccuracy;
    private String createdDate, transDateTime, deviceName, uName;
    private List<CustomField> customFieldList;

    public SummarySaleSyncRequest(TblSummarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        userId = s.getUserId();
        projectId = s.getProjectId();
        storeId = s.getStoreId();
        skuId = s.getSkuId();
        quantity = s.getQuantity();
        noSaleStatus = s.getNoSaleStatus();
        markForDelete = s.getMarkForDelete();
        price = s.getPrice();
        priceType = s.getPriceType();
        salesMonth = s.getSalesMonth();
        id_pk = (int) s.getId();
        gpsLocation = s.getGpsLocation();
        gpsAccuracy = s.getGpsAccuracy();
        createdDate = String.valueOf(s.getCreatedDate());
        transDateTime = String.valueOf(s.getTransDateTime());
        this.customFieldList = customFieldList;
        this.uName = uName;
        this.version = version;
        this.deviceName = deviceName;
    }
}
