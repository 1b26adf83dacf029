/*
 * Plain data holder for one sales return record: identifiers, the creating user, GPS capture
 * details and a timestamp, plus the returned SKU lines and dynamic header fields as lists, all as
 * public mutable fields with no checks.
 */
package com.syvivik.webservice.apimodel.salesReturn;

import com.syvivik.database.TblDynamicFieldSalesReturn;

import java.util.List;

public class SalesReturnModel {

    public int saleReturnMasterId;
    public int projectId;
    public int planId;
    public int distributorId;
    public int storeId;
    public int userId;
    public String userName;
    public int skuId;
    public int saleReturnSkuId;
    public long createdDateTime;
    public float gpsAccuracy;
    public String gpsLocation;
    public String deviceName;
    public int version;

    public List<SaleReturnSku> skus;
    public List<TblDynamicFieldSalesReturn> headerFields;
}
