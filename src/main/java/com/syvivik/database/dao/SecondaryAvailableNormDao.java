/*
 * Stores availability norm values per store, SKU and project in the local table
 * secondary_available_norms and reads them back. Writes pass each TblAvailabilityNorms through
 * getContentValues into objDatabase.WriteSingleRecord, either as a plain bulk insert or through
 * insertUpdateDelete, which replaces rows key by key. Reads run raw SQL built by string
 * concatenation of int arguments, and fetchNormsList turns each row into a model through
 * cursorToObjectType. Both list writers return true when any single insert returned -1, so true
 * means at least one failure, not success.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblAvailabilityNorms;

import java.util.ArrayList;
import java.util.List;

public class SecondaryAvailableNormDao extends BaseDao<TblAvailabilityNorms> {
    private String TAG = "TblAvailabilityNormsDao";

    public static final String TABLE_SECONDARY_AVAILABILITY_NORMS = "secondary_available_norms";

    private static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    private static final String STORE_CODE = "store_code";
    private static final String STORE_ID = "store_id";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_CODE = "sku_code";
    private static final String NORM_VALUE = "norm_value";
    private static final String CREATED_BY = "created_by";
    private static final String IS_ACTIVE = "is_active";

    /**
     * Every column except the autoincrement _id is integer not null, so getContentValues has to
     * supply all eight values; store_code and sku_code are integers here, matching the getInt
     * reads in cursorToObjectType.
     */
    public static final String CREATE_TABLE_SECONDARY_AVAILABLE_NORMS_QUERY = "create table if not exists " + TABLE_SECONDARY_AVAILABILITY_NORMS + "(" +
            ID + " integer primary key autoincrement, " +
            PROJECT_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            STORE_CODE + " integer not null, " +
            SKU_ID + " integer not null, " +
            SKU_CODE + " integer not null, " +
            NORM_VALUE + " integer not null, " +
            CREATED_BY + " integer not null, " +
            IS_ACTIVE + " integer not null" +
            ");";

    public SecondaryAvailableNormDao() {
    }

    private SecondaryAvailableNormDao(Context pContext) {
        super(pContext);
    }


    /*Insert a single norm record*/
    private long insertNormLocal(TblAvailabilityNorms tblAvailabilityNorms) {
        // The row id from WriteSingleRecord is returned unchanged; the list overloads count -1 as
        // a failed insert.
        ContentValues contentValues = getContentValues(tblAvailabilityNorms);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_SECONDARY_AVAILABILITY_NORMS);
    }

    /**
     * Maps each model field to its column and leaves out _id so SQLite assigns it.
     */
    private ContentValues getContentValues(TblAvailabilityNorms tblAvailabilityNorms) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECT_ID, tblAvailabilityNorms.getProjectId());
        contentValues.put(STORE_CODE, tblAvailabilityNorms.getStoreCode());
        contentValues.put(STORE_ID, tblAvailabilityNorms.getStoreId());
        contentValues.put(SKU_ID, tblAvailabilityNorms.getSkuId());
        contentValues.put(SKU_CODE, tblAvailabilityNorms.getSkuCode());
        contentValues.put(NORM_VALUE, tblAvailabilityNorms.getNormValue());
        contentValues.put(CREATED_BY, tblAvailabilityNorms.getCreatedBy());
        contentValues.put(IS_ACTIVE, tblAvailabilityNorms.getIsActive());
        return contentValues;
    }

    /**
     * Empties the whole table, whatever the project or store.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_SECONDARY_AVAILABILITY_NORMS);
    }

    /**
     * Every item is tried, even after a failure, and the result is true if at least one insert
     * returned -1; an empty list returns false.
     */
    public boolean insertNormLocal(List<TblAvailabilityNorms> tblAvailabilityNorms) {
        boolean flagFailure = false;
        for (TblAvailabilityNorms availabilityNorms : tblAvailabilityNorms) {
            long lIsInserted = insertNormLocal(availabilityNorms);
            if (lIsInserted == -1) {
                flagFailure = true;
            }
        }
        return flagFailure;
    }

    /**
     * For each item, rows with the same store, SKU and project are deleted first and the item is
     * reinserted only if isActive is 1, so an inactive item acts as a delete. For example, an item
     * with store 4, sku 9, project 2 and isActive 0 removes the stored row and adds nothing, while
     * isActive 1 replaces it. A later duplicate in the same list wins, since its delete runs
     * before its insert. Only failed reinserts set the returned flag; the delete results are not
     * checked.
     */
    public boolean insertUpdateDelete(List<TblAvailabilityNorms> tblAvailabilityNorms) {
        boolean flagFailure = false;
        for (TblAvailabilityNorms availabilityNorms : tblAvailabilityNorms) {
            String strQuery = "DELETE from " + TABLE_SECONDARY_AVAILABILITY_NORMS + " where " + STORE_ID + " = " + availabilityNorms.getStoreId() +
                    " AND " + SKU_ID + " = " + availabilityNorms.getSkuId() +
                    " AND " + PROJECT_ID + " = " + availabilityNorms.getProjectId() + ";";
            objDatabase.executeUpdate(strQuery);
            if (availabilityNorms.getIsActive() == 1) {
                long lIsInserted = insertNormLocal(availabilityNorms);
                if (lIsInserted == -1) {
                    flagFailure = true;
                }
            }
        }
        return flagFailure;
    }

    /**
     * Returns norm_value from the first row the query yields for this SKU, store and project, or
     * -1 when nothing matches; unlike fetchNormsList, inactive rows and zero norms are not
     * filtered out.
     */
    public int fetchNormValue(int skuId, int storeId, int projectId) {
        String strQuery = "SELECT * FROM " + TABLE_SECONDARY_AVAILABILITY_NORMS +
                " WHERE " + SKU_ID + " = " + skuId +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + PROJECT_ID + " = " + projectId +
                " ;";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        int normValue = -1;
        if (cursor.moveToFirst()) {
            normValue = cursor.getInt(cursor.getColumnIndexOrThrow(NORM_VALUE));
        }
        cursor.close();
        return normValue;
    }

    /*Delete all sku data for single store*/
    public void deleteStoreLocal(int storeId, int projectId) {
        // Limited to the given project, so rows for the same store under other projects stay.
        String strQuery = "DELETE from " + TABLE_SECONDARY_AVAILABILITY_NORMS + " WHERE " + STORE_ID + " = " + storeId + " AND " + PROJECT_ID + " = " + projectId + ";";
        objDatabase.executeUpdate(strQuery);
    }

    /**
     * Only active rows with a norm_value above zero are returned; an empty list means no such
     * rows.
     */
    public List<TblAvailabilityNorms> fetchNormsList(int storeId, int projectId) {
        List<TblAvailabilityNorms> lListSku = new ArrayList<>();
        String strQuery = "SELECT * FROM " + TABLE_SECONDARY_AVAILABILITY_NORMS +
                " WHERE " + STORE_ID + " = " + storeId +
                " AND " + PROJECT_ID + " = " + projectId +
                " AND " + NORM_VALUE + " > 0 " +
                " AND " + IS_ACTIVE + " = 1" + ";";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        if (cursor.getCount() > 0) {
            do {
                TblAvailabilityNorms tblAvailabilityNorms= cursorToObjectType(cursor);
                lListSku.add(tblAvailabilityNorms);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return lListSku;
    }

    /**
     * Reads every column except _id by name; getColumnIndexOrThrow throws IllegalArgumentException
     * when a column is absent, so any query feeding this must select all eight columns, as SELECT
     * * does.
     */
    @Override
    protected TblAvailabilityNorms cursorToObjectType(Cursor cursor) {
        TblAvailabilityNorms tblAvailabilityNorms = new TblAvailabilityNorms();
        tblAvailabilityNorms.setNormValue(cursor.getInt(cursor.getColumnIndexOrThrow(NORM_VALUE)));
        tblAvailabilityNorms.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        tblAvailabilityNorms.setSkuCode(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_CODE)));
        tblAvailabilityNorms.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        tblAvailabilityNorms.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        tblAvailabilityNorms.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
        tblAvailabilityNorms.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
        tblAvailabilityNorms.setStoreCode(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CODE)));
        return tblAvailabilityNorms;
    }

}
