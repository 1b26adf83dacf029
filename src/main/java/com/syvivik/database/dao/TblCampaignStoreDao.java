/*
 * Records which campaigns are assigned to which stores in each project, along with an MGB
 * indicator and a transaction date. The other campaign DAOs join TABLE_CAMPS and read its
 * store_id, campaine_id and transaction_date, so renaming these columns affects their queries.
 * Rows are written by bulk insert or by insertUpdateDelete, which deletes each item and reinserts
 * it only when its status is 1. isMGBStore checks whether a store is flagged.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblCampaignStore;
import com.syvivik.edge.CurrentUserDetails;

import java.util.List;

public class TblCampaignStoreDao extends BaseDao<TblCampaignStore> {

    // Table Name
    public static final String TABLE_CAMPS = "tbl_campaine_store";

    // Column Name
    private static final String COLUMN_CAMPS_ID = "_id";
    public static final String COLUMN_CAMPS_PROJECT_ID = "project_id";
    private static final String COLUMN_CAMPS_CAMP_ID = "campaine_id";
    private static final String COLUMN_CAMPS_STORE_ID = "store_id";
    private static final String COLUMN_MGB_INDICATOR = "mgb_indicator";
    private static final String COLUMN_TRANSACTION_DATE = "transaction_date";

    // Create Table
    public static final String TABLE_CAMPS_CREATE =
            "create table if not exists " + TABLE_CAMPS + "("
                    + COLUMN_CAMPS_ID + " integer primary key autoincrement, "
                    + COLUMN_CAMPS_PROJECT_ID + " integer not null, "
                    + COLUMN_CAMPS_CAMP_ID + " integer not null, "
                    + COLUMN_CAMPS_STORE_ID + " integer not null, "
                    + COLUMN_MGB_INDICATOR + " integer not null, "
                    + COLUMN_TRANSACTION_DATE + " text not null);";

    public TblCampaignStoreDao(Context context) {
        super(context);
    }

    public TblCampaignStoreDao() {
    }

    /**
     * Deletes assignments for every project and store.
     */
    public void deleteCampaineStoreLocal() {
        objDatabase.DeleteAllRecord(TABLE_CAMPS);
    }

    private long insertCampaineStoreLocal(TblCampaignStore objTblCampaignStore) {
        ContentValues initialValues = getContentValues(objTblCampaignStore);
        return objDatabase.WriteSingleRecord(initialValues, TABLE_CAMPS);
    }

    /**
     * _id is omitted so the autoincrement key assigns it. The transaction date is stored as given,
     * as text.
     */
    private ContentValues getContentValues(TblCampaignStore TblCampaignStore) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_CAMPS_PROJECT_ID, TblCampaignStore.getProjectId());
        initialValues.put(COLUMN_CAMPS_CAMP_ID, TblCampaignStore.getCampaineId());
        initialValues.put(COLUMN_CAMPS_STORE_ID, TblCampaignStore.getStoreId());
        initialValues.put(COLUMN_MGB_INDICATOR, TblCampaignStore.getMgbIndicator());
        initialValues.put(COLUMN_TRANSACTION_DATE, TblCampaignStore.getTransactionDate());
        return initialValues;
    }

    /**
     * Returns true if any insert returned -1, and false for an empty list. The loop continues
     * after a failure.
     */
    public boolean insertCampaineStoreLocal(List<TblCampaignStore> lstCampaignStore) {
        boolean isError = false;
        for (TblCampaignStore objTblCampaignStore : lstCampaignStore) {

            long i = insertCampaineStoreLocal(objTblCampaignStore);
            if (i == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * The delete key is store, campaign and project. Status 1 reinserts the row, and any other
     * status leaves it removed. Repeated keys in the list resolve to the last entry.
     */
    public boolean insertUpdateDelete(List<TblCampaignStore> lstCampaignStore) {
        boolean isError = false;
        for (TblCampaignStore objTblCampaignStore : lstCampaignStore) {
            String sql = "DELETE FROM " + TABLE_CAMPS + " WHERE " + COLUMN_CAMPS_STORE_ID + " = " + objTblCampaignStore.getStoreId() + " AND " + COLUMN_CAMPS_CAMP_ID + " = " + objTblCampaignStore.getCampaineId() + " AND " + COLUMN_CAMPS_PROJECT_ID + " = " + objTblCampaignStore.getProjectId() + ";";
            objDatabase.executeUpdate(sql);
            if (objTblCampaignStore.getStatus() == 1) {
                if (insertCampaineStoreLocal(objTblCampaignStore) == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * True when any row for this store in the current project has mgb_indicator = 1, regardless of
     * campaign or transaction date.
     */
    public boolean isMGBStore(int storeId) {
        String sql = "select * FROM " + TABLE_CAMPS + "  where  mgb_indicator = 1 and project_id = " + CurrentUserDetails.getProjectId() + " and store_id = " + storeId;
        Cursor cursorfetch = objDatabase.execRawQuery(sql);
        TblCampaignStore objTblCampaignStore = new TblCampaignStore();
        boolean inTable = cursorfetch.getCount() > 0;
        cursorfetch.close();
        return inTable;
    }
}
