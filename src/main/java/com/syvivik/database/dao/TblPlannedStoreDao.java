/*
 * Keeps the current user's planned store visits in a local SQLite table and reads them back.
 * Writes come through a private single-row insert used by the bulk insert and by
 * insertUpdateDelete, while targeted updates change GPS/image or the visited flag by store id or
 * plan id. Reads build raw SQL from the project and user in CurrentUserDetails and from
 * DateUtil.getCurrntDate, then turn each row into a GpsDetail with type 1. The two parent-filtered
 * or unfiltered fetches re-sort their results with PlannedStoreListHelper, while the route fetch
 * keeps the order of the route sequence. Methods that report a boolean from inserts return true on
 * failure.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblPlannedStore;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.BeatPlan;

import java.util.ArrayList;
import java.util.List;

public class TblPlannedStoreDao extends BaseDao<TblPlannedStore> {

    /**
     * Public table name, used both in the creation script and in every query here, so renaming it
     * changes all of them together.
     */
    public static final String TABLE_PLANNED_STORE = "tbl_planned_stores";
    private static final String TAG = TblPlannedStoreDao.class.getSimpleName();

    /**
     * Every column except _id is declared not null, so SQLite rejects a row whose values leave one
     * of them null. plan_date holds the date as a number, and callers that start from a dashed
     * date string remove the dashes before comparing or storing.
     */
    public static final String CREATE_TABLE_PLANNED_STORES = "create table if not exists "
            + TABLE_PLANNED_STORE + "(_id integer primary key autoincrement, plan_id integer not " + "null,"
            + " plan_date long not null, project_id integer not null, user_id integer not null,"
            + " store_id integer not null, user_store_assign_id integer not null, store_code text not null,"
            + " client_store_code text not null, store_gps text not null, store_image_path text not null, is_visited integer not null, store_name text not null);";

    private static final String ID = "_id";
    private static final String PLAN_ID = "plan_id";
    private static final String PLAN_DATE = "plan_date";
    public static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String USER_STORE_ASSIGN_ID = "user_store_assign_id";
    private static final String STORE_CODE = "store_code";
    private static final String CLIENT_STORE_CODE = "client_store_code";
    private static final String STORE_GPS = "store_gps";
    private static final String STORE_IMAGE_PATH = "store_image_path";
    private static final String IS_VISITED = "is_visited";
    private static final String STORE_NAME = "store_name";

    public TblPlannedStoreDao(Context context) {
        super(context);
    }

    public TblPlannedStoreDao() {
        super();
    }

    /**
     * Maps every column from the entity and returns the raw result of WriteSingleRecord. Both
     * public insert paths treat a result of -1 as a failed row.
     */
    private long insertStoresLocal(TblPlannedStore tblPlannedStore) {
        ContentValues values = new ContentValues();
        values.put(PLAN_ID, tblPlannedStore.getPlanId());
        values.put(PLAN_DATE, tblPlannedStore.getPlanDate());
        values.put(PROJECT_ID, tblPlannedStore.getProjectId());
        values.put(USER_ID, tblPlannedStore.getUserId());
        values.put(STORE_ID, tblPlannedStore.getStoreId());
        values.put(USER_STORE_ASSIGN_ID, tblPlannedStore.getUserStoreAssignId());
        values.put(STORE_CODE, tblPlannedStore.getStoreCode());
        values.put(CLIENT_STORE_CODE, tblPlannedStore.getClientStoreCode());
        values.put(STORE_NAME, tblPlannedStore.getStoreName());
        values.put(STORE_GPS, tblPlannedStore.getStoreGps());
        values.put(STORE_IMAGE_PATH, tblPlannedStore.getImagePath());
        // The boolean is stored as 1 or 0 because the column is an integer; updateVisitStatus
        // later writes 1 into the same column.
        values.put(IS_VISITED, tblPlannedStore.isVisited() ? 1 : 0);
        return super.objDatabase.WriteSingleRecord(values, TABLE_PLANNED_STORE);
    }

    /**
     * Clears the whole table with no user, project or date condition, so rows for other projects
     * and days are removed too.
     */
    public void deleteAllPlannedStores(){
        objDatabase.DeleteAllRecord(TABLE_PLANNED_STORE);
    }


    /**
     * Returns today's planned stores for the current project and user that have a non-empty GPS
     * value. SQL orders them by name without regard to case, but sortPlannedStores then re-sorts
     * the list, so the final order is whatever that helper produces.
     */
    public List<GpsDetail> fetchPlannedStoreListWithGps() {
        StringBuilder Build_GetALLTrips = new StringBuilder();
        Build_GetALLTrips.append("SELECT * FROM ");
        Build_GetALLTrips.append(TABLE_PLANNED_STORE + " WHERE ");
        Build_GetALLTrips.append(PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " AND " + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + PLAN_DATE + " = " + DateUtil.getCurrntDate() + " AND " + STORE_GPS + "!='' ");
        Build_GetALLTrips.append(" ORDER BY upper(" + STORE_NAME + ");");

        Cursor cursor = objDatabase.execRawQuery(Build_GetALLTrips.toString());
        List<GpsDetail> gpsDetailList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                // Repeats the SQL filter on GPS and also skips a null value. A skipped row adds
                // nothing, so the list can be shorter than the cursor.
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)) != null && !cursor.getString
                        (cursor.getColumnIndexOrThrow(STORE_GPS)).equals("")) {
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_NAME)));
                    // Each entry built from this table is given type 1, and the other fetch
                    // methods do the same.
                    gpsDetail.setType(1);
                    gpsDetailList.add(gpsDetail);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed on both the empty and the non-empty path before the list is sorted.
        if (cursor != null) {
            cursor.close();
        }
        PlannedStoreListHelper helper = new PlannedStoreListHelper();
        helper.sortPlannedStores(gpsDetailList);
        return gpsDetailList;
    }

    /**
     * Same as the no-argument fetch, but the inner join keeps only planned stores whose tbl_stores
     * row has parent_id equal to id. For example, with id 5 a planned store whose tbl_stores
     * parent_id is 7, or which has no tbl_stores row, is left out.
     */
    public List<GpsDetail> fetchPlannedStoreListWithGps(int id) {
        StringBuilder Build_GetALLTrips = new StringBuilder();
        // Selecting only P.* keeps column names such as store_id and store_name unique in the
        // cursor, so getColumnIndexOrThrow reads the planned-table values and not the joined
        // table's.
        Build_GetALLTrips.append("SELECT P.* FROM ");
        Build_GetALLTrips.append(TABLE_PLANNED_STORE + " P INNER JOIN tbl_stores S ON " +
                "P." + STORE_ID + " = S." + STORE_ID + " AND S.parent_id = " + id + " WHERE P.");
        Build_GetALLTrips.append(PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " AND P." + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND P." + PLAN_DATE + " = " + DateUtil.getCurrntDate() + " AND P." + STORE_GPS + "!='' ");
        Build_GetALLTrips.append(" ORDER BY upper(P." + STORE_NAME + ");");

        Cursor cursor = objDatabase.execRawQuery(Build_GetALLTrips.toString());
        List<GpsDetail> gpsDetailList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)) != null && !cursor.getString
                        (cursor.getColumnIndexOrThrow(STORE_GPS)).equals("")) {
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_NAME)));
                    gpsDetail.setType(1);
                    gpsDetailList.add(gpsDetail);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        PlannedStoreListHelper helper = new PlannedStoreListHelper();
        helper.sortPlannedStores(gpsDetailList);
        return gpsDetailList;
    }

    /**
     * Like the parent-filtered fetch, but it also inner-joins the route table on store id and plan
     * date and orders by its sequence. A store with no route row for today is dropped. No helper
     * sort follows, so the list keeps the route order.
     */
    public List<GpsDetail> fetchSortedPlannedStoreListWithGps(int id) {
        StringBuilder Build_GetALLTrips = new StringBuilder();
        Build_GetALLTrips.append("SELECT P.*, R.sequence FROM ");
        Build_GetALLTrips.append(TABLE_PLANNED_STORE + " P INNER JOIN planned_stores_route R ON " +
                "P." + STORE_ID + " = R." + STORE_ID + " AND P." + PLAN_DATE + " = R." +
                PLAN_DATE + " " +
                " INNER JOIN tbl_stores S ON " +
                "P." + STORE_ID + " = S." + STORE_ID + " AND S.parent_id = " + id + " WHERE P.");
        Build_GetALLTrips.append(PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
                + " AND P." + USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND P." + PLAN_DATE + " = " + DateUtil.getCurrntDate() + " AND P." + STORE_GPS + "!='' ");
        Build_GetALLTrips.append(" ORDER BY R.sequence ASC;");
        Cursor cursor = objDatabase.execRawQuery(Build_GetALLTrips.toString());
        List<GpsDetail> gpsDetailList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)) != null && !cursor.getString
                        (cursor.getColumnIndexOrThrow(STORE_GPS)).equals("")) {
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(STORE_CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_NAME)));
                    gpsDetail.setType(1);
                    gpsDetailList.add(gpsDetail);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return gpsDetailList;
    }

    /**
     * Returns the stored GPS string for today's row matching this store, the current user, project
     * and plan id, or null when there is no row. It also returns null when the GPS or the image
     * path is empty, or when either coordinate is zero.
     */
    public String isStoreImageAndGpsFound(int storeId) {
        String sql = "select " + STORE_GPS + ", " + STORE_IMAGE_PATH + " from " + TABLE_PLANNED_STORE
                + " where " + STORE_ID + " = " + storeId +
                " and " + USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + PROJECT_ID +
                " = " + CurrentUserDetails.getProjectId() + " and " + PLAN_DATE + " = " +
                DateUtil.getCurrntDate() + " and " + PLAN_ID + " = " +
                CurrentUserDetails.getPlanId() + " limit 1;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        String lastGps = null;
        if (cursor.getCount() > 0) {
            lastGps = cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS));
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH));
            // A row counts as located only when both the GPS text and the image path are
            // non-empty. Missing either one makes the result null.
            if (lastGps == null || lastGps.trim().isEmpty() || imagePath == null || lastGps.isEmpty()
                    || imagePath.isEmpty()) {
                lastGps = null;
            }
            else {
                // The GPS text is split on spaces and commas are removed from the first two parts.
                // For example, "12.5, 77.25" gives 12.5 and 77.25 and is returned, while "0.0,
                // 77.25" gives a zero latitude and returns null.
                String[] gpsLatLong = lastGps.split(" ");
                double lat = Double.valueOf(gpsLatLong[0].replace(",", ""));
                double lng = Double.valueOf(gpsLatLong[1].replace(",", ""));
                if (0.0 == lat || 0.0 == lng) {
                    lastGps = null;
                }
            }
        }
        cursor.close();
        return lastGps;
    }

    /**
     * Collects the store id of every planned row for today, the current project and the current
     * user. Unlike the fetch methods, there is no GPS filter here, so stores without coordinates
     * are included.
     */
    public List<Integer> fetchPlannedStoresIdsList() {
        List<Integer> ids = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_PLANNED_STORE + " WHERE " +
                PLAN_DATE + " = " + DateUtil.getCurrntDate() + " AND " +
                PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " +
                USER_ID + " = " + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                ids.add(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ids;
    }

    /**
     * Writes the new GPS and image path keyed only on store_id. This call passes no date, user,
     * project or plan condition.
     */
    public boolean updateStoreImageAndGps(int storeId, String imagePath, String storePosition) {
        ContentValues values = new ContentValues();
        values.put(STORE_GPS, storePosition);
        values.put(STORE_IMAGE_PATH, imagePath);
        return super.objDatabase.UpdateSingleRecord(storeId, STORE_ID, values,
                TABLE_PLANNED_STORE);
    }

    /**
     * Marks a store visited by store_id alone, and the flag is never set back to 0 by this method.
     */
    public boolean updateVisitStatus(int storeId) {
        ContentValues values = new ContentValues();
        values.put(IS_VISITED, 1);
        return super.objDatabase.UpdateSingleRecord(storeId, STORE_ID, values,
                TABLE_PLANNED_STORE);
    }

    /**
     * Same visited update, but keyed on plan_id instead of store id.
     */
    public boolean updateVisitStatusByPlanId(int planId) {
        ContentValues values = new ContentValues();
        values.put(IS_VISITED, 1);
        return super.objDatabase.UpdateSingleRecord(planId, PLAN_ID, values,
                TABLE_PLANNED_STORE);
    }

    /**
     * Inserts each entity in turn and keeps going after a failure, so rows inserted earlier stay
     * in the table. Returns true if any insert returned -1, and returns false for an empty list.
     */
    public boolean insertStoresLocal(List<TblPlannedStore> list) {
        boolean isFail = false;
        for (TblPlannedStore entity : list) {
            long status = insertStoresLocal(entity);
            if (status == -1) {
                isFail = true;
            }
        }
        return isFail;
    }

    /**
     * First removes every stored row sharing a plan id and project with any incoming row, then
     * re-inserts each incoming row only when its status is 1. Any other status therefore acts as a delete.
     * The delete must run first, or a re-sent plan would leave duplicate rows. Returns true if any
     * insert failed.
     */
    public boolean insertUpdateDelete(List<TblPlannedStore> tblPlannedStores) {
        boolean isFail = false;
        for (TblPlannedStore tblPlannedStore: tblPlannedStores) {
            // One delete runs per incoming row. When several rows share a plan and project, the
            // later deletes find nothing, and each row still clears its own plan and project.
            objDatabase.executeUpdate("DELETE FROM " + TABLE_PLANNED_STORE
                    + " WHERE " + PLAN_ID + " = " + tblPlannedStore.getPlanId() + " AND " + PROJECT_ID + " = " +
                    tblPlannedStore.getProjectId());
        }
        for (TblPlannedStore tblPlannedStore: tblPlannedStores) {
            // Only rows with status 1 are written back, so any other status leaves its plan
            // removed by the loop above.
            if (tblPlannedStore.getStatus() == 1) {
                long status = insertStoresLocal(tblPlannedStore);
                if (status == -1) {
                    isFail = true;
                }
            }
        }
        return isFail;
    }

    /**
     * Removes the beat plan's store on the given date for the current project, with no condition
     * on user or plan id. Dashes are stripped from planDate so it matches the numeric plan_date
     * values.
     */
    public void deletePlannedTable(BeatPlan beatPlan, String planDate) {
        objDatabase.executeUpdate("DELETE FROM " + TABLE_PLANNED_STORE + " WHERE " + PLAN_DATE + " = " +
                planDate.replace("-", "") + " AND " + STORE_ID + " = " + beatPlan.getStoreId() + " AND " + PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId());
    }

    /**
     * Inserts a new row built from the beat plan and the current user and project, with is_visited
     * set to 0, and discards the insert result. Because _id autoincrements, calling this again for
     * the same store and date without deletePlannedTable first leaves two rows.
     */
    public void updatePlannedTable(BeatPlan beatPlan, String planDate, int planId) {
        ContentValues values = new ContentValues();
        values.put(PLAN_ID, planId);
        values.put(PLAN_DATE, planDate.replace("-", ""));
        values.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        values.put(USER_ID, CurrentUserDetails.getUserId());
        values.put(STORE_ID, beatPlan.getStoreId());
        values.put(USER_STORE_ASSIGN_ID, beatPlan.getUserStoreAssignId());
        values.put(STORE_CODE, beatPlan.getStoreCode());
        values.put(CLIENT_STORE_CODE, beatPlan.getClientStoreCode());
        values.put(STORE_NAME, beatPlan.getStoreName());
        values.put(STORE_GPS, beatPlan.getStoreGps());
        values.put(STORE_IMAGE_PATH, beatPlan.getStoreImage());
        values.put(IS_VISITED, 0);
        super.objDatabase.WriteSingleRecord(values,
                TABLE_PLANNED_STORE);
    }

}
