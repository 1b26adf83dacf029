/*
 * Holds, for each project, month and state, a list of products, replaced wholesale from a supplied
 * list and read back as sorted names. updateData empties the table before inserting each model as
 * one row. fetchSortedProducts filters by the project in CurrentUserDetails, the current calendar
 * month and a given state, optionally keeping only own-brand products.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyProductStateDao extends BaseDao<MonthlyProductStateModel> {

    private static final String TAG = "MonthlyProductStateDao";

    private static final String TABLE_MONTHLY_PRODUCT_STATE = "tbl_monthly_product_state_mapping";

    private static final String ID = "_id";
    private static final String MONTH_VALUE = "month_value";
    private static final String PROJECT_ID = "project_id";
    private static final String STATE_ID = "state_id";
    private static final String STATE_NAME = "state_name";
    private static final String OWN_BRAND = "own_brand";
    private static final String PRODUCT_CODE = "product_code";
    private static final String PRODUCT_NAME = "productName";

    public static final String CREATE_TABLE_MONTHLY_PRODUCT_STATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_MONTHLY_PRODUCT_STATE
                    + "("
                    + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + MONTH_VALUE + " INTEGER NOT NULL, "
                    + PROJECT_ID + " INTEGER NOT NULL, "
                    + STATE_ID + " INTEGER NOT NULL, "
                    + STATE_NAME + " TEXT NOT NULL, "
                    + OWN_BRAND + " INTEGER NOT NULL, "
                    + PRODUCT_CODE + " INTEGER NOT NULL, "
                    + PRODUCT_NAME + " TEXT NOT NULL);";

    /**
     * Maps one model to values by column name; all columns are not null, so each getter must
     * supply a value for the row to be stored.
     */
    private ContentValues getContentValues(MonthlyProductStateModel item) {
        ContentValues values = new ContentValues();
        values.put(MONTH_VALUE, item.getMonthValue());
        values.put(PROJECT_ID, item.getProjectId());
        values.put(STATE_ID, item.getStateId());
        values.put(STATE_NAME, item.getStateName());
        values.put(OWN_BRAND, item.getOwnBrand());
        values.put(PRODUCT_CODE, item.getProductCode());
        values.put(PRODUCT_NAME, item.getProductName());
        return values;
    }

    /**
     * Deletes every row for all projects and months first, so a null or empty list leaves the
     * table empty instead of keeping old data.
     */
    public void updateData(List<MonthlyProductStateModel> list) {
        // Delete all data from monthly data table
        objDatabase.executeUpdate("DELETE FROM " + TABLE_MONTHLY_PRODUCT_STATE + ";");

        if (list != null && list.size() > 0)
            insertList(list);
    }

    /**
     * Inserts rows one at a time in list order, with no duplicate check.
     */
    private void insertList(List<MonthlyProductStateModel> list) {
        for (int i = 0; i < list.size(); i++) {
            insertSingleRow(list.get(i));
        }
    }

    private void insertSingleRow(MonthlyProductStateModel item) {
        ContentValues values = getContentValues(item);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_MONTHLY_PRODUCT_STATE);
    }

    /**
     * Calendar.MONTH counts from 0, so one is added, giving 3 for the third month; rows match only
     * when month_value uses this numbering.
     */
    public ArrayList<String> fetchSortedProducts(int stateId, boolean ownBrandOnly) {

        ArrayList<String> productList = new ArrayList<>();

        // product names of the current project, month and state, sorted by name
        String query = "SELECT " + PRODUCT_NAME + " FROM " + TABLE_MONTHLY_PRODUCT_STATE + " WHERE " + PROJECT_ID
                + " = " + CurrentUserDetails.getProjectId()
                + " AND " + MONTH_VALUE + " = " + (Calendar.getInstance().get(Calendar.MONTH) + 1)
                + " AND " + STATE_ID + " = " + stateId;

        // With ownBrandOnly, only rows whose own_brand is 1 are kept; otherwise every brand is
        // returned.
        query += ownBrandOnly ? " AND " + OWN_BRAND + " = 1" : "";
        query += " ORDER BY " + PRODUCT_NAME;

        // Names are added in the query's sort order; no matching rows gives an empty list, not
        // null.
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                productList.add(cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productList;
    }
}
