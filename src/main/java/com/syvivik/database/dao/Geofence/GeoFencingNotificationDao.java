/*
 * Keeps a local copy of geofencing notification settings per project and role, and returns the
 * ones that apply to the logged-in user. insertMastLocal replaces the whole table: it deletes
 * every row and then inserts each item through insertNotification and getContentValues.
 * fetchGeofencingNotificationData gets the user's role for the project from ProjectWiseUserDao. It
 * then queries rows that are enabled and active for that role and project, and maps each row with
 * cursorToObjectType. Progress is written through Gac's logFileForDebugging before and after the
 * role lookup and after the query.
 */
package com.syvivik.database.dao.Geofence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.GeoFencingNotification;

import java.util.ArrayList;
import java.util.List;

public class GeoFencingNotificationDao extends BaseDao<GeoFencingNotification> {

    /**
     * In the create statement id is INTEGER PRIMARY KEY, so SQLite assigns it from the rowid when
     * a row leaves it out. A row with a null type, title or text is rejected by the NOT NULL
     * constraints.
     */
    private static final String GEOFENCING_NOTIFICATION_TABLE = "geofencing_notification_table";

    // Column names
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PROJECT_ID = "projectId";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NOTIFICATION_ID = "notificationId";
    private static final String COLUMN_NOTIFICATION_TITLE = "notificationTitle";
    private static final String COLUMN_NOTIFICATION_TEXT = "notificationText";
    private static final String COLUMN_ENABLE_GEOFENCING = "enableGeoFencing";
    private static final String COLUMN_RESTRICTION_TIME = "restrictionTime";
    private static final String COLUMN_ROLE_ID = "role_id";
    private static final String COLUMN_IS_ACTIVE = "isActive";

    // Create table SQL statement
    public static final String CREATE_GEOFENCING_NOTIFICATION_TABLE =
            "CREATE TABLE " + GEOFENCING_NOTIFICATION_TABLE + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_PROJECT_ID + " INTEGER NOT NULL, " +
                    COLUMN_TYPE + " TEXT NOT NULL, " +
                    COLUMN_NOTIFICATION_ID + " INTEGER, " +
                    COLUMN_NOTIFICATION_TITLE + " TEXT NOT NULL, " +
                    COLUMN_NOTIFICATION_TEXT + " TEXT NOT NULL, " +
                    COLUMN_ENABLE_GEOFENCING + " INTEGER, " +
                    COLUMN_RESTRICTION_TIME + " INTEGER, " +
                    COLUMN_ROLE_ID + " INTEGER, " +
                    COLUMN_IS_ACTIVE + " INTEGER" +
                    ")";

    public GeoFencingNotificationDao() {
        super();
    }

    public GeoFencingNotificationDao(Context context) {
        super(context);
    }

    /**
     * The delete runs before the null and empty check, so passing null or an empty list leaves the
     * table empty. The return value of insertNotification is not checked for any row.
     */
    public void insertMastLocal(List<GeoFencingNotification> mastGeoFencingNotificationList) {
        objDatabase.executeUpdate("DELETE from " + GEOFENCING_NOTIFICATION_TABLE + ";");
        if (mastGeoFencingNotificationList != null && !mastGeoFencingNotificationList.isEmpty()) {
            for (GeoFencingNotification mastGeoFencingNotification : mastGeoFencingNotificationList) {
                insertNotification(mastGeoFencingNotification);
            }
        }
    }

    public List<GeoFencingNotification> fetchGeofencingNotificationData(int projectId) {
        Gac.getInstance().logFileForDebugging("fetchGeofencingNotificationData()");
        // The role comes from the project-wise user record, so notifications are matched to the
        // role the user holds in this particular project.
        int intLoginRoleId = new ProjectWiseUserDao().fetchProjectWiseUserDetailsByProjectId(projectId).getRoleId();
        Gac.getInstance().logFileForDebugging("fetchGeofencingNotificationData()..");
        // Both flags must equal exactly 1; rows holding 0 or any other value for enableGeoFencing
        // or isActive are left out.
        String strQuery = "SELECT * FROM " + GEOFENCING_NOTIFICATION_TABLE +
                " WHERE " + COLUMN_ROLE_ID + " = " + intLoginRoleId +
                " AND " + COLUMN_PROJECT_ID + " = " + projectId +
                " AND " + COLUMN_ENABLE_GEOFENCING + " = 1 AND " + COLUMN_IS_ACTIVE + " = 1;";
        Gac.getInstance().logFileForDebugging("fetchGeofencingNotificationData()..." + strQuery);
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        List<GeoFencingNotification> listGeoFencingNotification = new ArrayList<>();
        // The do-while reads the current row before its first moveToNext, so it expects
        // execRawQuery to return a cursor already placed on the first row. When nothing matches,
        // an empty list is returned, not null.
        if (cursor.getCount() > 0) {
            do {
                GeoFencingNotification geoFencingNotification = cursorToObjectType(cursor);
                listGeoFencingNotification.add(geoFencingNotification);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Gac.getInstance().logFileForDebugging("fetchGeofencingNotificationData() :" + listGeoFencingNotification);
        return listGeoFencingNotification;
    }

    public long insertNotification(GeoFencingNotification joinTables) {
        ContentValues contentValues = getContentValues(joinTables);
        return objDatabase.WriteSingleRecord(contentValues, GEOFENCING_NOTIFICATION_TABLE);
    }

    /**
     * The id column is not written, so SQLite picks it; notificationId is a separate value stored
     * as given.
     */
    private ContentValues getContentValues(GeoFencingNotification objMetaData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROJECT_ID, objMetaData.getProjectId());
        values.put(COLUMN_TYPE, objMetaData.getType());
        values.put(COLUMN_NOTIFICATION_ID, objMetaData.getNotificationId());
        values.put(COLUMN_NOTIFICATION_TITLE, objMetaData.getNotificationTitle());
        values.put(COLUMN_NOTIFICATION_TEXT, objMetaData.getNotificationText());
        values.put(COLUMN_ENABLE_GEOFENCING, objMetaData.getEnableGeoFencing());
        values.put(COLUMN_RESTRICTION_TIME, objMetaData.getRestrictionTime());
        values.put(COLUMN_ROLE_ID, objMetaData.getRole_id());
        values.put(COLUMN_IS_ACTIVE, objMetaData.getIsActive());
        return values;
    }

    /**
     * Reads by column name, so the column order of the query does not matter; id is not copied
     * back onto the object.
     */
    @Override
    protected GeoFencingNotification cursorToObjectType(Cursor cursor) {
        GeoFencingNotification objGeoFencingNotification = new GeoFencingNotification();
        objGeoFencingNotification.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        objGeoFencingNotification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
        objGeoFencingNotification.setNotificationId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOTIFICATION_ID)));
        objGeoFencingNotification.setNotificationTitle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFICATION_TITLE)));
        objGeoFencingNotification.setNotificationText(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTIFICATION_TEXT)));
        objGeoFencingNotification.setEnableGeoFencing(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ENABLE_GEOFENCING)));
        objGeoFencingNotification.setRestrictionTime(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_RESTRICTION_TIME)));
        objGeoFencingNotification.setRole_id(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ROLE_ID)));
        objGeoFencingNotification.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)));
        return objGeoFencingNotification;
    }

}
