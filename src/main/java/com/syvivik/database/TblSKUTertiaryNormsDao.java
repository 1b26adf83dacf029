/*
 * Keeps norm values per SKU, store and project in a local SQL table, using objDatabase inherited
 * from BaseDao. getContentValues turns a SKUTertiaryNormsResponse into a row for insertion, and
 * cursorToObjectType turns a cursor row back into one. Writes go through insertList, and
 * deleteSKUTertiaryNormsData empties the whole table. Reads either list active positive norms for
 * a store and project, test whether a project has any, or build a SKU-to-norm map for a store in
 * the current project. Every query is built by joining integer values into the SQL text.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.SKUTertiaryNormsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblSKUTertiaryNormsDao extends BaseDao<SKUTertiaryNormsResponse> {

    /**
     * Every column is an integer marked not null, and the table has no key or unique constraint,
     * so inserting the same record twice keeps two rows.
     */
    public static final String CREATE_TABLE_SKU_TERTIARY_NORMS = "create table tbl_sku_tertiary_norms(" +
            "tertiary_norm_value integer not null, created_by integer not null, store_id integer not null, " +
            "is_active integer not null, sku_id integer not null, sku_code integer not null, " +
            "project_id integer not null, store_code integer not null); ";
    private static final String TAG = "TblSKUTertiaryNormsDao";

    private static final String TABLE_SKU_TERTIARY_NORMS = "tbl_sku_tertiary_norms";

    private static final String TERTIARY_NORMS_VALUE = "tertiary_norm_value";
    private static final String CREATED_BY = "created_by";
    private static final String STORE_ID = "store_id";
    private static final String IS_ACTIVE = "is_active";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_CODE = "sku_code";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_CODE = "store_code";


    public TblSKUTertiaryNormsDao() {
        super();
    }

    public TblSKUTertiaryNormsDao(Context context) {
        super(context);
    }

    /**
     * Maps all eight response fields to their columns one to one; the column constants match the
     * names in the create statement.
     */
    private ContentValues getContentValues(SKUTertiaryNormsResponse skuTertiaryNormsResponse) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TERTIARY_NORMS_VALUE, skuTertiaryNormsResponse.getTertairyNormValue());
        contentValues.put(CREATED_BY, skuTertiaryNormsResponse.getCreatedBy());
        contentValues.put(STORE_ID, skuTertiaryNormsResponse.getStoreId());
        contentValues.put(IS_ACTIVE, skuTertiaryNormsResponse.getIsActive());
        contentValues.put(SKU_ID, skuTertiaryNormsResponse.getSkuId());
        contentValues.put(SKU_CODE, skuTertiaryNormsResponse.getSkuCode());
        contentValues.put(PROJECT_ID, skuTertiaryNormsResponse.getProjectId());
        contentValues.put(STORE_CODE, skuTertiaryNormsResponse.getStoreCode());
        return contentValues;
    }

    /**
     * Looks up each column by name, so getColumnIndexOrThrow throws IllegalArgumentException if a
     * column is missing; the cursor must already be on a row.
     */
    @Override
    protected SKUTertiaryNormsResponse cursorToObjectType(Cursor cursor) {
        SKUTertiaryNormsResponse skuTertiaryNormsResponse = new SKUTertiaryNormsResponse();
        skuTertiaryNormsResponse.setTertairyNormValue(cursor.getInt(cursor.getColumnIndexOrThrow(TERTIARY_NORMS_VALUE)));
        skuTertiaryNormsResponse.setCreatedBy(cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_BY)));
        skuTertiaryNormsResponse.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        skuTertiaryNormsResponse.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
        skuTertiaryNormsResponse.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        skuTertiaryNormsResponse.setSkuCode(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_CODE)));
        skuTertiaryNormsResponse.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        skuTertiaryNormsResponse.setStoreCode(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CODE)));
        return skuTertiaryNormsResponse;
    }

    /**
     * Inserts the records one by one in list order; a null list throws NullPointerException and an
     * empty list writes nothing.
     */
    public void insertList(List<SKUTertiaryNormsResponse> SKUTertiaryNormsResponse) {
        for (int i = 0; i < SKUTertiaryNormsResponse.size(); i++) {
            insertRow(SKUTertiaryNormsResponse.get(i));
        }
    }

    /**
     * Insert row.
     *
     * @param SKUTertiaryNormsResponse the SKU tertiary norms response
     */
    private void insertRow(SKUTertiaryNormsResponse SKUTertiaryNormsResponse) {
        ContentValues values = getContentValues(SKUTertiaryNormsResponse);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_SKU_TERTIARY_NORMS);
    }

    /**
     * Delete sku tertiary norms data.
     */
    public void deleteSKUTertiaryNormsData() {
        // Deletes every row, whatever its project or store.
        objDatabase.executeUpdate("DELETE from " + TABLE_SKU_TERTIARY_NORMS + ";");
    }

    public List<SKUTertiaryNormsResponse> fetchNormsList(int storeId, int projectId) {
        List<SKUTertiaryNormsResponse> normsList = new ArrayList<>();

        // Keeps only rows for this store and project that are active (is_active = 1) and have a
        // norm value above zero.
        String query = "SELECT * FROM " + TABLE_SKU_TERTIARY_NORMS + " WHERE " + STORE_ID + " = " + storeId
                + " AND " + PROJECT_ID + " = " + projectId + " AND " + TERTIARY_NORMS_VALUE + " > 0 "
                + " AND " + IS_ACTIVE + " = 1;";

        // Logs the full query at error level on every call.
        Log.e(TAG, "fetchNormsList: " + query);
        Cursor cursor = objDatabase.execRawQuery(query);

        // The do-while reads a row before moving, so the cursor must already sit on the first row
        // when execRawQuery returns it; with zero rows the loop is skipped and an empty list is
        // returned.
        if (cursor.getCount() > 0) {
            do {
                SKUTertiaryNormsResponse item = cursorToObjectType(cursor);
                normsList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return normsList;
    }

    /**
     * Reports true when at least one active row with a positive norm exists for the project,
     * whatever its store.
     */
    public boolean checkProjectContainsNorms(int projectId) {
        String query = "SELECT * FROM " + TABLE_SKU_TERTIARY_NORMS + " WHERE " + PROJECT_ID + " = " + projectId
                + " AND " + TERTIARY_NORMS_VALUE + " > 0 "
                + " AND " + IS_ACTIVE + " = 1;";

        Cursor cursor = objDatabase.execRawQuery(query);
        // Only the row count is read here, so the row contents never matter.
        boolean hasNorms = cursor.getCount() > 0;
        cursor.close();
        return hasNorms;
    }

    public HashMap<Integer, Integer> fetchNormSkuIds(int storeId) {
        HashMap<Integer, Integer> normIdValue = new HashMap<>();

        // The project comes from CurrentUserDetails rather than a parameter, and only SKUs listed
        // in tbl_sku for that project are kept. Unlike fetchNormsList, there is no is_active or
        // positive-value filter, so inactive and zero norms appear in the map.
        String query = "SELECT * FROM " + TABLE_SKU_TERTIARY_NORMS + " where " + SKU_ID + " IN ( SELECT " + SKU_ID + " from tbl_sku where project_id = " + CurrentUserDetails.getProjectId()
                + " ) "
                + " AND " + STORE_ID + " = " + storeId + " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                // Maps sku_id to its norm value; if one SKU has several rows, the row the cursor
                // returns last wins, so rows (7, 3) then (7, 5) leave 7 mapped to 5.
                normIdValue.put(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(TERTIARY_NORMS_VALUE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return normIdValue;
    }
}
