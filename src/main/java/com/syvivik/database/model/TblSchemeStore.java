/*
 * Links a store id to a scheme id, with getters only.
 */
package com.syvivik.database.model;

public class TblSchemeStore {
    private int storeId;
    private int schemeId;

    public int getSchemeId() {
        return schemeId;
    }

    public int getStoreId() {
        return storeId;
    }
}
