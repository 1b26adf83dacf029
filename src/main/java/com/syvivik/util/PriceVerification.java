/*
 * Resolves an SKU's price string by numeric price type. It finds a price row by SKU, category and
 * the store's state, channel, classification and category. It takes the store from the argument
 * or, when that is null, loads it by storeId. The type then picks the given price or one field of
 * that row.
 */
package com.syvivik.util;

import com.syvivik.database.TblPrices;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblStoresDao;

public class PriceVerification {
    private static final String TAG = "PriceVerification";

    public static String getCorrectPrice(int priceType,int storeId, String category, String defaultPrice, int skuId, TblStores selectedEntityTypeStore){
        // Returned when types 2 to 4 find no price row.
        String price = "0";
        TblPricesDao tblPricesDao = new TblPricesDao();
        // Overwritten by the DAO result, which may be null. If the store lookup fails, this new
        // empty object stays and its fields are read instead of "0".
        TblPrices selectedStorePrice = new TblPrices();

        if (selectedEntityTypeStore == null) {
            TblStores selectedStore = new TblStoresDao().getStoreDetails(storeId);
            if (selectedStore != null) {
                selectedStorePrice = tblPricesDao.getPricesDetail(skuId, selectedStore.getStateId(),
                        selectedStore.getStoreChannelId(), selectedStore.getStoreClassificationId(),
                        selectedStore.getStoreCategoryId(), category);
            }
        } else {
            selectedStorePrice = tblPricesDao.getPricesDetail(skuId, selectedEntityTypeStore.getStateId(),
                    selectedEntityTypeStore.getStoreChannelId(), selectedEntityTypeStore.getStoreClassificationId(),
                    selectedEntityTypeStore.getStoreCategoryId(), category);
        }

        // 1: given price, 2: distributor price, 3: retailer price, 4: MRP
        switch (priceType) {
            // Type 1 ignores the lookup, which has already run.
            case 1:
                price = defaultPrice;
                break;
            case 2:
                if (selectedStorePrice != null)
                    price = String.valueOf(selectedStorePrice.getDistributorPrice());
                break;
            case 3:
                if (selectedStorePrice != null)
                    price = String.valueOf(selectedStorePrice.getRetailerPrice());
                break;
            case 4:
                if (selectedStorePrice != null)
                    price = String.valueOf(selectedStorePrice.getMrp());
                break;
            // Any other type, for example 5, gives an empty string rather than "0".
            default:
                price = "";
        }
        return price;
    }
}
