/*
 * Keeps the mapping between brands and states in tbl_brand_state and reads it back as a brand id
 * to brand name map. updateData replaces the whole table: it deletes every row first and then
 * inserts the given list one row at a time. Both fetchBrands variants limit the rows to the
 * project that CurrentUserDetails reports. One variant also filters by state name; the other does
 * not.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.BrandStateModel;

import java.util.HashMap;
import java.util.List;

public class BrandStateDao extends BaseDao<BrandStateModel> {

    /**
     * Table name
     */
    private static final String TABLE_BRAND_STATE = "tbl_brand_state";

    /**
     * Columns
     */
    private static final String ID = "_id";
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";
    private static final String STATE_ID = "state_id";
    private static final String STATE_NAME = "state_name";
    private static final String PROJECT_ID = "project_id";

    /**
     * Create table sql query
     */
    public static final String CREATE_TABLE_BRAND_STATE = "create table if not exists "
            + TABLE_BRAND_STATE
            + "("
            + ID + " integer primary key autoincrement, "
            + BRAND_ID + " integer not null, "
            + BRAND_NAME + " text not null, "
            + STATE_ID + " integer not null, "
            + STATE_NAME + " text not null, "
            + PROJECT_ID + " integer not null);";

    public BrandStateDao(Context context) {
        super(context);
    }

    public BrandStateDao() {

    }

    /**
     * Update data into table
     *
     * @param brandStateModelList
     */
    public void updateData(List<BrandStateModel> brandStateModelList) {
        deleteBrandMapping();
        if (brandStateModelList != null && brandStateModelList.size() > 0) {
            insertList(brandStateModelList);
        }
    }


    private void deleteBrandMapping() {
        // The statement has no WHERE clause, so it removes the rows of every project, not just the
        // current one.
        String deleteQuery = "DELETE from " + TABLE_BRAND_STATE + ";";
        objDatabase.executeUpdate(deleteQuery);
    }

    private void insertList(List<BrandStateModel> brandStateModels) {
        for (int i = 0; i < brandStateModels.size(); i++) {
            insertRow(brandStateModels.get(i));
        }
    }

    /**
     * Each row is written as a separate call. If a write fails partway through the list, the rows
     * written before it stay in the table.
     */
    private void insertRow(BrandStateModel brandStateModel) {
        ContentValues contentValues = getContentValues(brandStateModel);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_BRAND_STATE);
    }

    /**
     * Returns the Contentvalue object for inserting contents into tbl_brand_state table.
     *
     * @param brandStateModel
     * @return contentvalue
     */
    private ContentValues getContentValues(BrandStateModel brandStateModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BRAND_ID, brandStateModel.getBrandId());
        contentValues.put(BRAND_NAME, brandStateModel.getBrandName());
        contentValues.put(STATE_ID, brandStateModel.getStateId());
        contentValues.put(STATE_NAME, brandStateModel.getStateName());
        contentValues.put(PROJECT_ID, brandStateModel.getProjectId());
        return contentValues;
    }

    /**
     * Fetch the brand list
     *
     * @return brand list
     */
    public HashMap<Integer, String> fetchBrands(String stateName) {
        HashMap<Integer, String> brandMap = new HashMap<>();
        // escape quotes so the name cannot break out of the SQL literal
        String safeStateName = stateName == null ? null : stateName.replace("'", "''");
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT " + BRAND_NAME + ", " + BRAND_ID + " FROM " + TABLE_BRAND_STATE + " WHERE ");
        builder.append(PROJECT_ID + " = " + CurrentUserDetails.getProjectId());
        builder.append(" AND " + STATE_NAME + " = '" + safeStateName + "';");
        Cursor c = objDatabase.execRawQuery(builder.toString());
        if (c.getCount() > 0) {
            // Reads the current row before moving on, so it relies on the cursor starting on its
            // first row.
            do {
                brandMap.put(c.getInt(c.getColumnIndexOrThrow(BRAND_ID)), c.getString(c.getColumnIndexOrThrow(BRAND_NAME)));
            } while (c.moveToNext());
        }
        c.close();
        return brandMap;
    }

    /**
     * Reads the brands of all states for the project. A brand mapped to several states ends up as
     * a single key, holding the last name read.
     */
    public HashMap<Integer, String> fetchBrands() {
        HashMap<Integer, String> brandMap = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT " + BRAND_NAME + ", " + BRAND_ID + " FROM " + TABLE_BRAND_STATE + " WHERE ");
        builder.append(PROJECT_ID + " = " + CurrentUserDetails.getProjectId());
        builder.append(";");
        Cursor c = objDatabase.execRawQuery(builder.toString());
        if (c.getCount() > 0) {
            do {
                brandMap.put(c.getInt(c.getColumnIndexOrThrow(BRAND_ID)), c.getString(c.getColumnIndexOrThrow(BRAND_NAME)));
            } while (c.moveToNext());
        }
        c.close();
        return brandMap;
    }
}
