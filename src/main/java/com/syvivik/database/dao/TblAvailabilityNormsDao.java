/*
 * Stores availability norm values keyed by store, SKU and project. It answers lookups of one norm,
 * of whether a norm row exists, of a SKU-to-norm map for a store, and of the active positive norms
 * for a store. Rows are written through getContentValues and the private insertNormLocal, either
 * as a bulk load or as per-record replacement that keeps only active records. Reads build SQL by
 * concatenating integer arguments and close their cursors before returning.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblAvailabilityNorms;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblAvailabilityNormsDao extends BaseDao<TblAvailabilityNorms> {


    public static final String TABLE_AVAILABILITY_NORMS = "tbl_available_norms";
    private static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    private static final String STORE_CODE = "store_code";
    private static final String STORE_ID = "store_id";
    private static final String SKU_CODE = "sku_code";
    private static final String SKU_ID = "sku_id";
    private static final String NORM_VALUE = "norm_value";
    private static final String CREATED_BY = "created_by";
    private static final String IS_ACTIVE = "is_active";
    private String TAG = "TblAvailabilityNormsDao";

    /**
     * No unique constraint covers store, SKU and project, so single rows per triple depend on
     * insertUpdateDelete deleting before it inserts.
     */
    public static final String CREATE_TABLE_AVAILABLE_NORMS_QUERY = "create table if not exists " + TABLE_AVAILABILITY_NORMS + "("
            + ID + " integer primary key autoincrement, "
            + PROJECT_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + STORE_CODE + " integer not null, "
            + SKU_ID + " integer not null, "
            + SKU_CODE + " integer not null, "
            + NORM_VALUE + " integer not null, "
            + CREATED_BY + " integer not null, "
            + IS_ACTIVE + " integer not null);";

    public TblAvailabilityNormsDao() {
    }


    private TblAvailabilityNormsDao(Context context) {
        super(context);
    }

    /**
     * Leaves out the _id column so the database assigns it; every other column is copied from the
     * matching getter.
     */
    private ContentValues getContentValues(TblAvailabilityNorms availabilityNorm) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, availabilityNorm.getProjectId());
        values.put(STORE_CODE, availabilityNorm.getStoreCode());
        values.put(STORE_ID, availabilityNorm.getStoreId());
        values.put(SKU_ID, availabilityNorm.getSkuId());
        values.put(SKU_CODE, availabilityNorm.getSkuCode());
        values.put(NORM_VALUE, availabilityNorm.getNormValue());
        values.put(CREATED_BY, availabilityNorm.getCreatedBy());
        values.put(IS_ACTIVE, availabilityNorm.getIsActive());
        return values;
    }

    private long insertNormLocal(TblAvailabilityNorms availabilityNorm) {


        ContentValues values = getContentValues(availabilityNorm);
        return objDatabase.WriteSingleRecord(values, TABLE_AVAILABILITY_NORMS);
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_AVAILABILITY_NORMS);
    }

    /**
     * Returns true when any insert reports -1, and false otherwise, including for an empty list.
     * Existing rows are not touched, so loading the same norms twice stores each twice.
     */
    public boolean insertNormLocal(List<TblAvailabilityNorms> availabilityNorms) {
        boolean isInserted = false;
        for (TblAvailabilityNorms availabilityNorm : availabilityNorms) {

            long affectedRaw = insertNormLocal(availabilityNorm);
            if (affectedRaw == -1) {
                isInserted = true;
            }

        }
        return isInserted;
    }

    /**
     * For each record, deletes every row for the same store, SKU and project, then inserts it only
     * when getIsActive() is 1, so an inactive record removes the norm. Example: store 5, SKU 9,
     * project 2 with is_active 0 leaves no row for that triple.
     */
    public boolean insertUpdateDelete(List<TblAvailabilityNorms> availabilityNorms) {
        boolean isInserted = false;
        for (TblAvailabilityNorms availabilityNorm : availabilityNorms) {

            String query1 = "DELETE from " + TABLE_AVAILABILITY_NORMS + " where "
                    + STORE_ID + " = " + availabilityNorm.getStoreId() + " AND "
                    + SKU_ID + " = " + availabilityNorm.getSkuId() + " AND "
                    + PROJECT_ID + " = " + availabilityNorm.getProjectId()
                    + ";";
            objDatabase.executeUpdate(query1);

            if (availabilityNorm.getIsActive()==1) {
                long affectedRaw = insertNormLocal(availabilityNorm);
                if (affectedRaw == -1) {
                    isInserted = true;
                }
            }


        }
        return isInserted;
    }

    /**
     * True when at least one row exists for the SKU, store and project, whatever its active flag
     * or norm value.
     */
    public boolean isSKUPresent(int skuId, int storeId, int projectId) {
        String selectQuery = "SELECT * FROM " + TABLE_AVAILABILITY_NORMS
                + " where " + SKU_ID + " = " + skuId
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + PROJECT_ID + " = " + projectId
                + " ;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        int count = 0;
        if (cursor.getCount() > 0) {
            count = 1;
        }
        cursor.close();
        return count > 0;
    }

    /**
     * Returns the norm_value of the first matching row, or -1 when no row exists, so -1 marks a
     * missing norm while a stored 0 comes back as 0. The active flag is not checked.
     */
    public int fetchNormValue(int skuId, int storeId, int projectId) {
        int normValue = -1;
        String selectQuery = "SELECT * FROM " + TABLE_AVAILABILITY_NORMS
                + " where " + SKU_ID + " = " + skuId
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + PROJECT_ID + " = " + projectId
                + " ;";


        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.moveToFirst()) {
            normValue = cursor.getInt(cursor.getColumnIndexOrThrow(NORM_VALUE));
        }
        cursor.close();
        return normValue;
    }

    /**
     * Maps SKU id to norm value for the given store, limited to SKUs listed in tbl_sku for the
     * project from CurrentUserDetails.getProjectId(). If several rows share a SKU id, the last row
     * read overwrites the earlier value. Inactive and zero norms are included.
     */
    public HashMap<Integer, Integer> fetchNormSkuIds(int storeId, int projectId, boolean isSyncView) {
        HashMap<Integer, Integer> normMap = new HashMap<>();
        String selectQuery = "SELECT * FROM " + TABLE_AVAILABILITY_NORMS
                + " where " + SKU_ID + " IN ( SELECT " + SKU_ID + " from " +
                "tbl_sku" + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ) "
                + " AND " + STORE_ID + " = " + storeId
                + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + ";";


        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {

            do {
                normMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(NORM_VALUE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return normMap;
    }

    /**
     * Removes all norms for one store and project regardless of SKU or active flag.
     */
    public void deleteStoreLocal(int storeId, int projectId) {
        String query = "DELETE from " + TABLE_AVAILABILITY_NORMS + " where "
                + STORE_ID + " = " + storeId + " AND "
                + PROJECT_ID + " = " + projectId
                + ";";
        objDatabase.executeUpdate(query);
    }

    public List<TblAvailabilityNorms> fetchNormsList(int storeId, int projectId) {
        List<TblAvailabilityNorms> availabilityNormsList = new ArrayList<>();
        // only active norms with a value above zero
        String query = "SELECT * FROM " + TABLE_AVAILABILITY_NORMS
                + " WHERE " + STORE_ID + " = " + storeId + " AND "
                + PROJECT_ID + " = " + projectId + " AND " + NORM_VALUE + " > 0"
                + "  AND "+IS_ACTIVE+" = 1;";

        Log.e(TAG,"fetchNormsList: "+query);


        // An empty result skips the do-while and returns an empty list; the loop relies on the
        // cursor already being on its first row.
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                availabilityNormsList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return availabilityNormsList;
    }

    /**
     * Maps one row by column name; the _id column is not read, so returned objects carry no local
     * row id.
     */
    @Override
    protected TblAvailabilityNorms cursorToObjectType(Cursor cursor) {

        TblAvailabilityNorms normObject = new TblAvailabilityNorms();
        normObject.setNormValue(cursor.getInt(cursor.getColumnIndexOrThrow(NORM_VALUE)));
        normObject.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        normObject.setSkuCode(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_CODE)));
        normObject.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        normObject.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        normObject.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
        normObject.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
        normObject.setStoreCode(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CODE)));

        return normObject;
    }
}
