/*
 * Stores and reads offline beat plan rows in the table_beat_plan table. Each row holds a plan for
 * one store on one date, tagged with a beat plan type. insertRow writes a BeatPlanOffline together
 * with its type. getId looks up a single row by project, store, date and type. The delete and
 * fetch methods work on a date range within the project that CurrentUserDetails reports.
 * fetchBeatPlanList groups the matching rows into one BeatPlan per store, and each BeatPlan
 * carries its DateWiseBeatPlan entries. Every text value placed into raw SQL first goes through
 * quoteLiteral.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.BeatPlanOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.DateWiseBeatPlan;

import java.util.ArrayList;
import java.util.List;

public class BeatPlanOfflineDao extends BaseDao<BeatPlanOffline> {

    private static final String TABLE_BEAT_PLAN = "table_beat_plan";

    private static final String TAG = "BeatPlanOfflineDao";

    /**
     * Columns
     */
    private static final String ID = "id";
    private static final String PROJECT_ID = "project_id";
    private static final String PLAN_ID = "plan_id";
    private static final String PLAN_STATUS = "plan_status";
    private static final String STATUS = "status";
    private static final String ACTION = "action";
    private static final String PLAN_DATE = "plan_date";
    private static final String STORE_ID = "store_id";
    private static final String BEAT_PLAN_TYPE = "beat_plan_type";

    /**
     * create_table
     */
    public static final String CREATE_TABLE_BEAT_PLAN = "create table "
            + TABLE_BEAT_PLAN
            + "("
            + ID + " integer primary key, "
            + PROJECT_ID + " integer not null, "
            + PLAN_ID + " integer not null, "
            + PLAN_STATUS + " integer not null, "
            + STATUS + " integer not null, "
            + ACTION + " integer not null, "
            + PLAN_DATE + " text not null, "
            + STORE_ID + " integer not null, "
            + BEAT_PLAN_TYPE + " integer not null); ";

    public BeatPlanOfflineDao(Context context) {
        super(context);
    }

    public BeatPlanOfflineDao() {

    }

    /**
     * The type is not part of BeatPlanOffline, so it is added to the content values separately,
     * after getContentValues has built them.
     */
    public void insertRow(BeatPlanOffline beatPlanOffline, int type ) {
        ContentValues contentValues = getContentValues(beatPlanOffline);
        contentValues.put(BEAT_PLAN_TYPE, type);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_BEAT_PLAN);
    }

    /**
     * Removes every row for the current project and this type whose plan_date falls in the range,
     * including both ends. Because BETWEEN compares the text, the range follows calendar order
     * only when the dates sort correctly as strings, for example in yyyy-MM-dd form.
     */
    public void deleteMultipleDateBeatPlan(String dateFrom, String dateTo, int type) {
        StringBuilder selectQuery = new StringBuilder();
        selectQuery.append("DELETE from " + TABLE_BEAT_PLAN);
        selectQuery.append(" WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId());
        selectQuery.append(" AND " + BEAT_PLAN_TYPE + " = " + type);
        selectQuery.append(" AND " + PLAN_DATE + " BETWEEN " + quoteLiteral(dateFrom) + " AND " + quoteLiteral(dateTo));
        selectQuery.append(";");
        Log.e(TAG, "fetchBeatPlanList: " + selectQuery.toString());
        // The cursor that execRawQuery returns is not used here, but it is closed right away.
        objDatabase.execRawQuery(selectQuery.toString()).close();
    }

    /**
     * Returns the id of the matching row, or 0 when no row matches. If several rows match, it
     * takes the row the cursor is on when it is returned. Unlike the range methods, this one uses
     * the projectId argument and not CurrentUserDetails.
     */
    public int getId(int projectId, int storeId, String beatDate, int type) {
        String planDate = quoteLiteral(beatDate);
        StringBuilder query = new StringBuilder();
        query.append("Select " + ID + " from " + TABLE_BEAT_PLAN);
        query.append(" where " + PROJECT_ID + " = " + projectId);
        query.append(" AND " + BEAT_PLAN_TYPE + " = " + type);
        query.append(" AND " + STORE_ID + " = " + storeId);
        query.append(" AND " + PLAN_DATE + " = " + planDate);
        query.append(";");
        int id = 0;
        Cursor c = objDatabase.execRawQuery(query.toString());
        if (c.getCount() > 0) {
            id = c.getInt(c.getColumnIndexOrThrow(ID));
        }
        c.close();
        return id;
    }

    /**
     * Rows are grouped by store id in the order each store first appears. For example, if the rows
     * come back as store 5 on date A, store 7 on date C, then store 5 on date B, the result has
     * two entries: store 5 with [A, B] and store 7 with [C].
     */
    public List<BeatPlan> fetchBeatPlanList(String dateFrom, String dateTo, int type) {
        List<BeatPlan> beatPlans = new ArrayList<BeatPlan>();
        StringBuilder selectQuery = new StringBuilder();
        selectQuery.append("SELECT * from " + TABLE_BEAT_PLAN);
        selectQuery.append(" WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId());
        selectQuery.append(" AND " + BEAT_PLAN_TYPE + " = " + type);
        selectQuery.append(" AND " + PLAN_DATE + " BETWEEN " + quoteLiteral(dateFrom) + " AND " + quoteLiteral(dateTo));
        selectQuery.append(";");
        Log.e(TAG, "fetchBeatPlanList: " + selectQuery.toString());
        Cursor c = objDatabase.execRawQuery(selectQuery.toString());
        if (c.getCount() > 0) {
            // The do/while reads the current row before it advances, so it relies on execRawQuery
            // returning a cursor that already sits on its first row.
            do {
                BeatPlan beatPlan = new BeatPlan();
                beatPlan.setStoreId(c.getInt(c.getColumnIndexOrThrow(STORE_ID)));
                // contains and indexOf compare through BeatPlan.equals. A row therefore joins an
                // existing entry only when that method counts two plans with the same store id as
                // equal.
                if (beatPlans.contains(beatPlan)) {
                    //StoreId already exists in list
                    beatPlans.get(beatPlans.indexOf(beatPlan)).getBeatPlanList().add(cursorToObject(c));
                } else {
                    List<DateWiseBeatPlan> beatPlanList = new ArrayList<>();
                    beatPlanList.add(cursorToObject(c));
                    beatPlan.setBeatPlanList(beatPlanList);
                    beatPlans.add(beatPlan);
                }
            } while (c.moveToNext());
        }
        c.close();
        return beatPlans;
    }

    /**
     * Returns the Contenvalue object for inserting contents into table_beat_plan table.
     *
     * @param beatPlanOffline
     * @return contentvalue
     */
    private ContentValues getContentValues(BeatPlanOffline beatPlanOffline) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(STORE_ID, beatPlanOffline.getStoreId());
        contentValues.put(PLAN_ID, beatPlanOffline.getPlanId());
        contentValues.put(PROJECT_ID, beatPlanOffline.getProjectId());
        contentValues.put(PLAN_STATUS, beatPlanOffline.getPlanStatus());
        contentValues.put(STATUS, beatPlanOffline.getStatus());
        contentValues.put(ACTION, beatPlanOffline.getAction());
        contentValues.put(PLAN_DATE, beatPlanOffline.getPlanDate());
        return contentValues;
    }

    /**
     * Returns the value as an SQL string literal with embedded quotes doubled.
     */
    private static String quoteLiteral(String value) {
        // String.valueOf turns null into the text null, so a null date becomes the literal 'null'.
        // A value such as O'Neil becomes 'O''Neil'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private DateWiseBeatPlan cursorToObject(Cursor c) {
        DateWiseBeatPlan beatPlan = new DateWiseBeatPlan();
        beatPlan.setPlanId(c.getInt(c.getColumnIndexOrThrow(PLAN_ID)));
        beatPlan.setPlanStatus(c.getInt(c.getColumnIndexOrThrow(PLAN_STATUS)));
        beatPlan.setStatus(c.getInt(c.getColumnIndexOrThrow(STATUS)));
        beatPlan.setAction(c.getInt(c.getColumnIndexOrThrow(ACTION)));
        String planDate = c.getString(c.getColumnIndexOrThrow(PLAN_DATE));
        // Removes any single quotes from the stored date text before it is put into the result
        // object.
        planDate = planDate.replace("'", "");
        beatPlan.setPlanDate(planDate);
        return beatPlan;
    }
}
