package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSummarySale;

import java.util.List;

/**
 * One summary sale item: the header fields and the quantity of a SKU sold at a store in a sales month.
 */
public class SummarySaleSyncRequest extends SummarySaleHeaderSyncRequest {
    private int skuId, quantity, priceType;
    private double price;

    public SummarySaleSyncRequest(TblSummarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        super(s, customFieldList, uName, version, deviceName);
        skuId = s.getSkuId();
        quantity = s.getQuantity();
        price = s.getPrice();
        priceType = s.getPriceType();
    }
}
