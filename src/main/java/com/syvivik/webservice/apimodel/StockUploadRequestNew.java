package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblStock;

import java.util.List;

/**
 * All unsent stock rows of a user in one upload; a row with sku id -5 is a store's stock header.
 */
public class StockUploadRequestNew {
    private String uName;
    private List<Stock> uploadStockList;

    public StockUploadRequestNew(String uName, List<Stock> uploadStockList) {
        this.uName = uName;
        this.uploadStockList = uploadStockList;
    }

    public static class Stock {
        private long userId;
        private int projectId, storeId, skuId, planId, quantity, reasonId, noStockDoneStatus, markForDelete, version, id_pk;
        private String gpsLocation;
        private float gpsAccuracy;
        private String createdDate, transDateTime, deviceName;
        private List<CustomField> customFieldList;

        public Stock(TblStock s, List<CustomField> customFieldList, int version, String deviceName) {
            userId = s.getUserId();
            projectId = s.getProjectId();
            storeId = s.getStoreId();
            skuId = s.getSkuId();
            planId = s.getPlanId();
            quantity = s.getQuantity();
            reasonId = s.getReasonId();
            noStockDoneStatus = s.getNoStockDoneStatus();
            markForDelete = s.getMarkForDelete();
            id_pk = (int) s.getId();
            gpsLocation = s.getGpsLocation();
            gpsAccuracy = s.getGpsAccuracy();
            createdDate = String.valueOf(s.getCreatedDate());
            transDateTime = String.valueOf(s.getTransDateTime());
            this.customFieldList = customFieldList;
            this.version = version;
            this.deviceName = deviceName;
        }
    }
}
