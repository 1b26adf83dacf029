package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSummarySale;

import java.util.List;

/**
 * The header of a store's summary sale for a month (its row with sku id -5): the header custom fields.
 */
public class SummarySaleHeaderSyncRequest {
    private long userId;
    private int projectId, storeId, noSaleStatus, markForDelete, version, id_pk;
    private String salesMonth, gpsLocation;
    private float gpsAccuracy;
    private String createdDate, transDateTime, deviceName, uName;
    private List<CustomField> customFieldList;

    public SummarySaleHeaderSyncRequest(TblSummarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        userId = s.getUserId();
        projectId = s.getProjectId();
        storeId = s.getStoreId();
        noSaleStatus = s.getNoSaleStatus();
        markForDelete = s.getMarkForDelete();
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
