/*
 * Wraps the store list of a store-list response; with no setter or constructor, only reflection
 * can fill its private list.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import java.util.List;

public class MarketActivityStoreListWrapper {

    private List<MarketActivityStoreModel> storeMarketWorkingActivityList;

    public List<MarketActivityStoreModel> getStoreMarketWorkingActivityList() {
        return storeMarketWorkingActivityList;
    }
}
