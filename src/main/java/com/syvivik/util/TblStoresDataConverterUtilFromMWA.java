/*
 * Copies a MarketActivityStoreN into a new TblStores field by field, so market activity store data
 * can be passed to code that works with TblStores. No lookups or checks happen; TblStores fields
 * not listed here keep the values a new TblStores has. A null argument fails at the first getter
 * call.
 */
package com.syvivik.util;

import com.syvivik.database.TblStores;
import com.syvivik.database.model.MarketActivityStoreN;

public class TblStoresDataConverterUtilFromMWA {

    public static TblStores getStoreDetail(MarketActivityStoreN storeP) {
        TblStores store = new TblStores();
        store.setStoreName(storeP.getStoreName());
        store.setStoreId(storeP.getStoreId());
        // The store code is turned into text with String.valueOf; every other value passes through
        // as returned by its getter.
        store.setStoreCode(String.valueOf(storeP.getStoreCode()));
        store.setStoreGps(storeP.getGpsLocation());
        // The user store assignment id is stored as the assigned store id.
        store.setAssignedStoreId(storeP.getUserStoreAssignId());
        store.setClientStoreCode(storeP.getClientStoreCode());
        store.setUserId(storeP.getUserId());
        store.setGstNumber(storeP.getGstNumber());
        store.setImagePath(storeP.getImagePath());
        store.setStoreAddress(storeP.getStoreAddress());
        store.setCity(storeP.getCity());
        store.setStoreChannel(storeP.getStoreChannel());
        store.setStoreCategory(storeP.getStoreCategory());
        store.setStoreClassification(storeP.getStoreClassification());
        // The numeric state, channel, category and classification ids are copied alongside their
        // names, which getPrice's store attributes rely on in the same form.
        store.setStateId(storeP.getStateId());
        store.setStoreChannelId(storeP.getStoreChannelId());
        store.setStoreCategoryId(storeP.getStoreCategoryId());
        store.setStoreClassificationId(storeP.getStoreClassificationId());
        store.setStoreEmail(storeP.getStoreEmail());
        store.setMobileNo(storeP.getMobileNo());
        store.setOwnerName(storeP.getOwnerName());
        return store;
    }

}
