/*
 * Checks whether a store has image and GPS data, but only when the users table reports GPS
 * detection status 1; with any other status the check passes without querying the store table. The
 * DAO is created once per validator and reused by both checks.
 */
package com.syvivik.util;

import android.content.Context;

import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;

public class StoreValidateUtil {
    private final int storeId;
    private final Context context;
    private final TblStoresDao assignStoreDao;

    public StoreValidateUtil(int storeId, Context context) {
        this.storeId = storeId;
        this.context = context;
        this.assignStoreDao = new TblStoresDao(context);
    }

    public final boolean validateStoreImageAndLocation() {
        return new TblUsersDao().fetchDetectGpsStatus() == 1
                ? validateAssignStore()
                : true;
    }

    private boolean validateAssignStore() {
        // Any non-null result from the DAO counts as found, including an empty string.
        return assignStoreDao.isStoreImageAndGpsFound(storeId) != null;
    }

    public boolean validateGpsLocation(String tasklatitude){
        int gpsDetected = new TblUsersDao().fetchDetectGpsStatus();
        if(gpsDetected == 1){
        final String storelatitude = assignStoreDao.isStoreImageAndGpsFound(storeId);
        if (tasklatitude != null && storelatitude != null && !tasklatitude.isEmpty() && !storelatitude.isEmpty()) {

            return true;
        }
        }
        return true;
    }
}
