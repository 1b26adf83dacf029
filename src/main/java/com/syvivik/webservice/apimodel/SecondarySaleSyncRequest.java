package com.syvivik.webservice.apimodel;

import com.syvivik.database.TblSecondarySale;

import java.util.List;

/**
 * One secondary sale item (a SKU line of an order at a store): the order's header fields and the line's. Flutter
 * sends its own lines in this shape, which Gson reads straight into these fields.
 */
public class SecondarySaleSyncRequest extends SecondarySaleHeaderSyncRequest {
    private int skuId, soqValue;
    private Integer quantity;
    private int priceType, isTL;
    private double price, grossValue;

    public SecondarySaleSyncRequest(TblSecondarySale s, List<CustomField> customFieldList, String uName, int version, String deviceName) {
        super(s, customFieldList, uName, version, deviceName);
        skuId = s.getSkuId();
        soqValue = s.getSoqValue();
        quantity = s.getQuantity();
        price = s.getPrice();
        priceType = s.getPriceType();
        grossValue = s.getGrossValue();
        isTL = s.getIsTL();
    }
}
