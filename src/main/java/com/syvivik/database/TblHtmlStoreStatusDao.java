/*
 * Stores per-store status integers for a user and project in the SQLite table
 * tbl_html_store_status, through the inherited objDatabase. insertRow writes a TblHtmlStoreStatus
 * using the user id carried on the object itself. fetchAllHtmlStoreStatus lists the rows for one
 * user and project, and deleteStoreStatusEntry removes the rows for one store, user and project.
 * The same user and project ids must be used on write and on read for rows to be found.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.model.TblHtmlStoreStatus;

import java.util.ArrayList;
import java.util.List;

public class TblHtmlStoreStatusDao extends BaseDao<TblHtmlStoreStatus> {
    private static final String TABLE_HTML_STORE_STATUS = "tbl_html_store_status";
    private static final String STORE_ID = "store_id";
    private static final String PARENT_OUTLET_ID = "parent_outlet_id";
    private static final String STORE_STATUS = "store_status";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";

    /**
     * Every column is an integer defaulting to 0 and none is a key, so the same store can be
     * stored more than once for a user and project.
     */
    public static final String CREATE_TABLE_HTML_STORE_STATUS = "create table "
            + TABLE_HTML_STORE_STATUS + "(" + STORE_ID
            + " integer default 0, " + PARENT_OUTLET_ID
            + " integer default 0, " + STORE_STATUS
            + " integer default 0, " + PROJECT_ID
            + " integer default 0, " + USER_ID
            + " integer default 0); ";

    public TblHtmlStoreStatusDao(Context context) {
        super(context);
    }

    public TblHtmlStoreStatusDao() {
        super();
    }

    /**
     * Appends a row without looking for an existing one; to replace a store's status without
     * duplicates, delete its entry first.
     */
    public void insertRow(TblHtmlStoreStatus htmlStoreStatus) {

        ContentValues contentValues = getContentValues(htmlStoreStatus);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_HTML_STORE_STATUS);
    }

    private ContentValues getContentValues(TblHtmlStoreStatus htmlStoreStatus) {
        ContentValues values = new ContentValues();
        values.put(STORE_ID, htmlStoreStatus.getStoreId());
        values.put(PARENT_OUTLET_ID, htmlStoreStatus.getParentOutletId());
        values.put(STORE_STATUS, htmlStoreStatus.getStoreStatus());
        values.put(PROJECT_ID, htmlStoreStatus.getProjectId());
        values.put(USER_ID, htmlStoreStatus.getUserId());
        return values;
    }

    /**
     * Columns are found by name, so this works with SELECT * whatever the column order.
     */
    @Override
    protected TblHtmlStoreStatus cursorToObjectType(Cursor cursor) {
        TblHtmlStoreStatus tblHtmlStoreStatus = new TblHtmlStoreStatus();
        tblHtmlStoreStatus.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        tblHtmlStoreStatus.setParentOutletId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_OUTLET_ID)));
        tblHtmlStoreStatus.setStoreStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_STATUS)));
        tblHtmlStoreStatus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        tblHtmlStoreStatus.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        return tblHtmlStoreStatus;
    }

    /**
     * Both filters must match; for example, userId 7 and projectId 3 return only rows with user_id
     * 7 and project_id 3. The result is an empty list when nothing matches, and the cursor is
     * closed before returning.
     */
    public List<TblHtmlStoreStatus> fetchAllHtmlStoreStatus(int userId, int projectId) {
        List<TblHtmlStoreStatus> storeHtmlStatusList = new ArrayList<>();
        String fetchQuery = "SELECT * FROM " + TABLE_HTML_STORE_STATUS + " WHERE "+USER_ID+" = "+userId+" AND "+PROJECT_ID+" = "+projectId+";";
        Cursor cursor = objDatabase.execRawQuery(fetchQuery);
        if (cursor.getCount() > 0) {
            do {
                TblHtmlStoreStatus tblHtmlStoreStatus = cursorToObjectType(cursor);
                storeHtmlStatusList.add(tblHtmlStoreStatus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeHtmlStatusList;
    }

    /**
     * Removes every row that matches all three ids, duplicates included. Any exception from the
     * delete is printed and swallowed, so the caller gets no sign of failure.
     */
    public void deleteStoreStatusEntry(int storeId, int userId, int projectId) {
        StringBuilder menuDeleteQuery = new StringBuilder("DELETE FROM ").append(TABLE_HTML_STORE_STATUS)
                .append(" WHERE ")
                .append(STORE_ID)
                .append(" = ").append(storeId)
                .append(" AND ")
                .append(USER_ID)
                .append(" = ").append(userId)
                .append(" AND ")
                .append(PROJECT_ID)
                .append(" = ").append(projectId)
                .append(";");
        try{
            objDatabase.executeUpdate(menuDeleteQuery.toString());
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

}
