/*
 * Holds per-store territory entries in a local SQLite table, each giving a store's geography id
 * and name at one level within a project. insertCustomTerritoryDataList replaces the whole table
 * with the given list. fetchTerritoryInfoDetails looks up one store at one level for the current
 * user's project and turns the first matching row into an object through cursorToObject.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.CustomTerritoryData;

import java.util.List;

public class CustomTerritoryDataDao extends BaseDao<CustomTerritoryData> {

    public static final String TABLE_CUSTOM_TERRITORY_DATA = "tbl_custom_territory_data";

    private static final String COLUMN_STORE_ID = "storeId";
    private static final String COLUMN_GEO_ID = "geoId";
    private static final String COLUMN_GEO_NAME = "geoName";
    private static final String COLUMN_PROJECT_ID = "projectId";
    private static final String COLUMN_LEVEL_ID = "levelId";
    private static final String COLUMN_PARENT_ID = "parentId";
    private static final String COLUMN_LEVEL_NAME = "levelName";

    /**
     * There is no primary key, so the same store and level can appear more than once, and the
     * lookup reads only the first match.
     */
    public static final String CREATE_TABLE_CUSTOM_TERRITORY_DATA = "CREATE TABLE IF NOT EXISTS " +
            TABLE_CUSTOM_TERRITORY_DATA
            + "(" + COLUMN_STORE_ID + " INTEGER NOT NULL, "
            + COLUMN_GEO_ID + " INTEGER NOT NULL, "
            + COLUMN_GEO_NAME + " TEXT NOT NULL, "
            + COLUMN_PROJECT_ID + " INTEGER NOT NULL, "
            + COLUMN_LEVEL_ID + " INTEGER NOT NULL, "
            + COLUMN_PARENT_ID + " INTEGER NOT NULL, "
            + COLUMN_LEVEL_NAME + " TEXT NOT NULL) ";
    private ContentValues getContentValues(CustomTerritoryData data) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_STORE_ID, data.getStoreId());
        values.put(COLUMN_GEO_ID, data.getGeoId());
        values.put(COLUMN_GEO_NAME, data.getGeoName());
        values.put(COLUMN_PROJECT_ID, data.getProjectId());
        values.put(COLUMN_LEVEL_ID, data.getLevelId());
        values.put(COLUMN_PARENT_ID, data.getParentId());
        values.put(COLUMN_LEVEL_NAME, data.getLevelName());
        return values;
    }

    public long insertCustomTerritoryData(CustomTerritoryData data) {
        final ContentValues values = getContentValues(data);
        return objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_TERRITORY_DATA);
    }

    /**
     * Clears every row of every project before inserting, so the list must hold the complete data
     * set and an empty list just empties the table. Returns true if any write returned -1.
     */
    public boolean insertCustomTerritoryDataList(List<CustomTerritoryData> customTerritoryDataList) {
        deleteCustomTerritoryDataModel();
        boolean insertFailed = false;
        for (CustomTerritoryData data : customTerritoryDataList) {
            if (insertCustomTerritoryData(data) == -1L) {
                insertFailed = true;
            }
        }
        return insertFailed;
    }

    public void deleteCustomTerritoryDataModel() {
        objDatabase.DeleteAllRecord(TABLE_CUSTOM_TERRITORY_DATA);
    }

    public CustomTerritoryData fetchTerritoryInfoDetails(int storeId, int levelId) {
        // The project comes from CurrentUserDetails rather than from a parameter, so the result
        // depends on which project is current when this runs.
        final String query = "SELECT * FROM " + TABLE_CUSTOM_TERRITORY_DATA + " WHERE " + COLUMN_LEVEL_ID + " = " + levelId + " AND "+ COLUMN_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "+ COLUMN_STORE_ID +" = " + storeId;
        return cursorToObject(objDatabase.execRawQuery(query));
    }

    /**
     * Never returns null. With a null or empty cursor the caller gets a CustomTerritoryData with
     * nothing set, and if reading a column throws, only the fields set before the exception are
     * filled. Only the first row is read, and the cursor is closed in every case.
     */
    private CustomTerritoryData cursorToObject(Cursor cursor) {
        CustomTerritoryData data = new CustomTerritoryData();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                data.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                data.setGeoId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_GEO_ID)));
                data.setGeoName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GEO_NAME)));
                data.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                data.setLevelId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_LEVEL_ID)));
                data.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PARENT_ID)));
                data.setLevelName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LEVEL_NAME)));
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return data;
    }

}
