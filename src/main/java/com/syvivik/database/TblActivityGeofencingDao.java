/*
 * Stores geofencing rules for activities, keyed by role, project and activity type, and answers
 * lookups on them. Unlike the other tables here, insertList only appends, so a refresh needs
 * deleteActivityGeofencingData first or rows repeat. fetchActivityGeofencing and fetchGeoDistance
 * each return one value taken from the matching rows. isGeofencingEnabled only tests whether any
 * rule exists for a project and type. cursorToObjectType maps a full row back to the response
 * model.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.webservice.apimodel.ActivityGeofencingListResponse;

import java.util.List;

public class TblActivityGeofencingDao extends BaseDao<ActivityGeofencingListResponse> {

    private static final String TAG = "TblActivityGeofencingDa";
    private final static String TABLE_ACTIVITY_GEOFENCING = "tbl_activity_geofencing";

    /**
     * Without "if not exists", SQLite raises an error if the table already exists, and with no key
     * column the table itself does not stop duplicate rules.
     */
    public static final String CREATE_TABLE_ACTIVITY_GEOFENCING = "create table tbl_activity_geofencing(activity_id integer not null, geo_distance integer not null, role_id integer not null, " +
            "activity_type_name text not null, role_name text not null, activity_type integer not null, project_id integer not null, " +
            "applicable_for integer not null, status integer not null); ";

    private static final String ACTIVITY_ID = "activity_id";
    private static final String GEO_DISTANCE = "geo_distance";
    private static final String ROLE_ID = "role_id";
    private static final String ACTIVITY_TYPE_NAME = "activity_type_name";
    private static final String ROLE_NAME = "role_name";
    private static final String GEOFENCING_ACTIVITY_TYPE = "activity_type";
    private static final String PROJECT_ID = "project_id";
    private static final String APPLICABLE_FOR = "applicable_for";
    private static final String STATUS = "status";

    public TblActivityGeofencingDao(Context context) {
        super(context);
    }

    public TblActivityGeofencingDao() {
    }

    /**
     * GEOFENCING_ACTIVITY_TYPE maps the model's geofencing activity type to the activity_type
     * column.
     */
    private ContentValues getContentValues(ActivityGeofencingListResponse contact) {

        ContentValues values = new ContentValues();

        values.put(ACTIVITY_ID, contact.getActivityId());
        values.put(GEO_DISTANCE, contact.getGeoDistance());
        values.put(ROLE_ID, contact.getRoleId());
        values.put(ACTIVITY_TYPE_NAME, contact.getActivityTypeName());
        values.put(ROLE_NAME, contact.getRoleName());
        values.put(GEOFENCING_ACTIVITY_TYPE, contact.getGeofencingActivityType());
        values.put(PROJECT_ID, contact.getProjectId());
        values.put(STATUS, contact.getStatus());
        values.put(APPLICABLE_FOR, contact.getApplicableFor());


        return values;
    }

    /**
     * Every column is read by name, so column order in the query does not matter. All nine columns
     * must be present, or getColumnIndexOrThrow throws.
     */
    @Override
    protected ActivityGeofencingListResponse cursorToObjectType(Cursor cursor) {

        ActivityGeofencingListResponse model = new ActivityGeofencingListResponse();

        model.setActivityId(cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
        model.setGeoDistance(cursor.getInt(cursor.getColumnIndexOrThrow(GEO_DISTANCE)));
        model.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow(ROLE_ID)));
        model.setActivityTypeName(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_TYPE_NAME)));
        model.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow(ROLE_NAME)));
        model.setGeofencingActivityType(cursor.getInt(cursor.getColumnIndexOrThrow(GEOFENCING_ACTIVITY_TYPE)));
        model.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        model.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STATUS)));
        model.setApplicableFor(cursor.getInt(cursor.getColumnIndexOrThrow(APPLICABLE_FOR)));

        return model;
    }

    public void insertList(List<ActivityGeofencingListResponse> modelList) {

        // Null or empty input inserts nothing and leaves existing rows in place.
        if (modelList == null || modelList.size() == 0)
            return;

        for (int i = 0; i < modelList.size(); i++) {

            insertRow(modelList.get(i));
        }

    }

    private void insertRow(ActivityGeofencingListResponse model) {

        ContentValues values = getContentValues(model);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_ACTIVITY_GEOFENCING);
    }

    public void deleteActivityGeofencingData() {

        String deleteQuery = "DELETE from " + TABLE_ACTIVITY_GEOFENCING + ";";

        objDatabase.executeUpdate(deleteQuery);
    }

    public int fetchActivityGeofencing(int roleId, int projectId, int geofencingActivityType) {

        String sql = "";
        int geofencingApplicable = 0;

        // Several rows can match one role, project and type, since the table has no key.
        sql = "SELECT " + APPLICABLE_FOR + " FROM " + TABLE_ACTIVITY_GEOFENCING + " WHERE " + ROLE_ID + " = " + roleId
                + " AND " + PROJECT_ID + " = " + projectId + " AND " + GEOFENCING_ACTIVITY_TYPE + " = " + geofencingActivityType;

        Cursor cur = objDatabase.execRawQuery(sql);

        int count = cur.getCount();

        if (count > 0) {

            // Each matching row overwrites the value, so the last row the cursor yields wins; with
            // no match the result stays 0. The row is read before moveToNext, so this relies on
            // the cursor starting on its first row.
            do {

                geofencingApplicable = cur.getInt(cur.getColumnIndexOrThrow(APPLICABLE_FOR));

            } while (cur.moveToNext());

        }

        cur.close();

        return geofencingApplicable;
    }

    /**
     * Because this method is static, objDatabase must be a static member of BaseDao, and the call
     * works without an instance. Activity type comes first in the argument order, while
     * fetchActivityGeofencing takes role first.
     */
    public static int fetchGeoDistance(int activityType, int roleId, int projectId) {

        String sql = "";
        int geoDistance = 0;

        sql = "SELECT " + GEO_DISTANCE + " FROM " + TABLE_ACTIVITY_GEOFENCING + " WHERE " + GEOFENCING_ACTIVITY_TYPE + " = " + activityType
                + " AND " + ROLE_ID + " = " + roleId + " AND " + PROJECT_ID + " = " + projectId + ";";

        Cursor cur = objDatabase.execRawQuery(sql);

        int count = cur.getCount();

        if (count > 0) {

            do {

                // As in fetchActivityGeofencing, the last matching row decides the result and 0
                // means no rule was found.
                geoDistance = cur.getInt(cur.getColumnIndexOrThrow(GEO_DISTANCE));

            } while (cur.moveToNext());

        }

        cur.close();

        return geoDistance;
    }

    public boolean isGeofencingEnabled(int projectId, int geofencingActivityType) {

        boolean geofencingEnabled = false;

        String query = "SELECT * FROM " + TABLE_ACTIVITY_GEOFENCING + " WHERE " + PROJECT_ID + " = " + projectId
                + " and " + GEOFENCING_ACTIVITY_TYPE + " = " + geofencingActivityType + ";";
        Cursor cur = objDatabase.execRawQuery(query);

        // Role and status are not filtered, so any row for the project and type counts as enabled,
        // whatever its role or status.
        geofencingEnabled = cur.getCount() > 0;

        cur.close();

        return geofencingEnabled;
    }
}
