/*
 * Carries one primary-sale record as public mutable fields: the submitting user, the project,
 * plan, store, distributor and SKU ids, the creation time, GPS location and accuracy, the device,
 * its SKU lines and its dynamic header fields.
 */
package com.syvivik.webservice.apimodel.primarySale;

import com.syvivik.database.TblDynamicFieldAttribute;

import java.util.List;

public class PrimarySaleModel {

    public int version;
    public long userId;
    public long orderCode;
    public int saleReturnMasterId;
    public int projectId;
    public int planId;
    public int storeId;
    public int distributorId;
    public int skuId;
    public long createdDateTime;
    public String gpsLocation;
    public float gpsAccuracy;
    public String deviceName;
    public String userName;
    public List<PrimarySaleSku> skus;
    public List<TblDynamicFieldAttribute> headerFields;
    public int saleReturnSkuId;
}
