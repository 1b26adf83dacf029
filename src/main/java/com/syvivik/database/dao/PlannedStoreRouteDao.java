/*
 * Keeps the ordered list of stores planned for a route, grouped by project and parent id and
 * tagged with DateUtil.getCurrntDate() at insert time. insertPlannedStoresLocal writes the list
 * with a running sequence. getSequence reads the rows matching the current date value back in that
 * order, and isTodayRoutePresent checks whether any exist. The delete methods clear rows by
 * project and parent, or all at once. Reads filter on the date value at the moment of the call, so
 * rows written under an earlier value stay stored but are no longer returned.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.PlannedStoreRoute;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PlannedStoreRouteDao extends BaseDao<PlannedStoreRoute> {
    /*
     *
     * Table to save the planned store route
     *
     */

    @SuppressWarnings("WeakerAccess")
    public static final String TABLE_PLANNED_STORE_ROUTE = "planned_stores_route";

    /*
     *
     * Attributes of planned store Route
     *
     */

    private static final String ID = "_id";
    /**
     * Position of the store in the route, counted from 1 within each insert call.
     */
    private static final String SEQUENCE = "sequence";
    public static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String PLAN_DATE = "plan_date";
    private static final String PARENT_ID = "parent_id";


    /*
     *
     * Creating sql to create table if it does not exist
     *
     */

    public static final String CREATE_TABLE_PLANNED_STORES_ROUTE = "create table if not exists " + TABLE_PLANNED_STORE_ROUTE + "(" +
            ID + " integer primary key autoincrement, " +
            SEQUENCE + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            PLAN_DATE + " long not null, " +
            PARENT_ID + " integer not null);";


    /**
     * Hands the context on to BaseDao.
     */
    public PlannedStoreRouteDao(Context mContext) {
        super(mContext);
    }

    public PlannedStoreRouteDao() {

    }

    public void deleteAllPlannedStores() {
        objDatabase.DeleteAllRecord(TABLE_PLANNED_STORE_ROUTE);
    }

    /**
     * Entries with an id of 0 or less are skipped and use up no sequence number, so ids 5, 0, 9
     * are stored as sequence 1 and 2. Earlier rows are not removed: calling this again for the
     * same project and parent appends a second set whose numbers also start at 1, unless
     * deletePlannedRouteData clears the old set beforehand.
     */
    public void insertPlannedStoresLocal(List<GpsDetail> pStores, int parentId , int projectId) {
        int sequence = 1;
        for (int index = 0; index < pStores.size(); index++) {
            if (pStores.get(index).getId() > 0) {
                ContentValues values = new ContentValues();
                values.put(SEQUENCE, sequence);
                values.put(PROJECT_ID, projectId);
                values.put(STORE_ID, pStores.get(index).getId());
                values.put(PARENT_ID , parentId);
                values.put(PLAN_DATE, DateUtil.getCurrntDate());
                objDatabase.WriteSingleRecord(values, TABLE_PLANNED_STORE_ROUTE);
                sequence = sequence + 1;
            }
        }
    }

    /**
     * Removes the rows for this project and parent across every plan date. The argument order is
     * project then parent, the reverse of getSequence.
     */
    public void deletePlannedRouteData(int projectId, int parentId) {

        String query = "DELETE FROM " + TABLE_PLANNED_STORE_ROUTE + " WHERE "+ PARENT_ID +" = " + parentId + " AND "+ PROJECT_ID +" = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * Takes parent id first and project id second. Returns an empty list when nothing matches the
     * current date value; plan_date itself is not copied onto the returned objects.
     */
    public List<PlannedStoreRoute> getSequence(int parentId, int projectId ) {
        StringBuilder query = new StringBuilder("SELECT * FROM " + TABLE_PLANNED_STORE_ROUTE + " WHERE " +
                PROJECT_ID + "=" + projectId +
                " AND " +
                PARENT_ID +
                " = " + parentId +
                " AND " +
                PLAN_DATE +
                " = " +
                DateUtil.getCurrntDate() +
                " ORDER BY "+ SEQUENCE + " ASC");
        Cursor cursor = objDatabase.execRawQuery(query.toString());

        List<PlannedStoreRoute> storeRoute = new ArrayList<>();
        if ((cursor != null) && cursor.moveToFirst()) {
            do {
                PlannedStoreRoute objData = new PlannedStoreRoute();
                objData.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
                objData.setSequence(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE)));
                objData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                objData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                storeRoute.add(objData);

            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }

        return storeRoute;
    }

    /**
     * Applies the same filter as getSequence, with project id first here, and only reports whether
     * at least one row matched.
     */
    public boolean isTodayRoutePresent(int projectId, int parentId ) {
        StringBuilder query = new StringBuilder("SELECT * FROM " + TABLE_PLANNED_STORE_ROUTE + " WHERE " +
                PROJECT_ID + "=" + projectId +
                " AND " +
                PARENT_ID +
                " = " + parentId +
                " AND " +
                PLAN_DATE +
                " = " +
                DateUtil.getCurrntDate() +
                " ORDER BY "+ SEQUENCE + " ASC");
        Cursor mCursor = objDatabase.execRawQuery(query.toString());
        boolean routeData = false;

        if(mCursor.getCount() > 0){

            routeData = true;

        }

        mCursor.close();
        return routeData;

    }
}
