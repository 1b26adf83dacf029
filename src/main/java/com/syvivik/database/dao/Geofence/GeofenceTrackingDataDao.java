/*
 * Records geofence Enter and Exit events per store in a local table and tracks which ones have
 * been sent through sent_flag. insertGeofenceTrackingDataLocal blocks a write that repeats the
 * last event type for the store and project. It also blocks a second row with the same store and
 * time string. Unsent rows are read by fetchUnsentGeofenceData and fetchUnsentDataDetail and
 * marked sent one at a time with updateGeofenceSentFlagLocal; deleteGeofenceTrackingData then
 * removes only rows already marked. calculateTimeSpentOutsideOutletRadius pairs stored Exit and
 * Enter times, finds the first gap longer than a threshold and saves it in SharedPreferenceUtil.
 */
package com.syvivik.database.dao.Geofence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.GeofenceTrackingData;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.SharedPreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GeofenceTrackingDataDao extends BaseDao<GeofenceTrackingData> {

    /**
     * Rows get an autoincrementing id from the create statement, so getContentValues never writes
     * id and convertCursorData reads it back.
     */
    public static final String TABLE_GEOFENCE_TRACKING_DATA = "GeofenceTrackingDataDao";

    // Column names
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_USER_Email = "user_email";
    public static final String COLUMN_STORE_ID = "store_id";
    public static final String COLUMN_PROJECT_ID = "project_id";
    /**
     * Stored as TEXT, this is the column every query here orders and matches on; with the
     * yyyy-MM-dd HH:mm:ss pattern parsed below, text order matches time order.
     */
    public static final String COLUMN_TIME_ZONE_DATETIME = "time_zone_dateTime";
    public static final String COLUMN_TIME_STAMP = "time_stamp";
    public static final String COLUMN_GPS = "gps";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_BATTERY_PERCENTAGE = "batteryPercentage";
    public static final String COLUMN_SENT_FLAG = "sent_flag";

    // SQL statement to create the table
    public static final String CREATE_TABLE_GEOFENCE_TRACKING_DATA = "CREATE TABLE " + TABLE_GEOFENCE_TRACKING_DATA + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_USER_ID + " INTEGER, " +
            COLUMN_USER_Email + " TEXT, " +
            COLUMN_STORE_ID + " INTEGER, " +
            COLUMN_PROJECT_ID + " INTEGER, " +
            COLUMN_TIME_ZONE_DATETIME + " TEXT, " +
            COLUMN_TIME_STAMP + " long, " +
            COLUMN_GPS + " TEXT, " +
            COLUMN_TYPE + " TEXT, " +
            COLUMN_BATTERY_PERCENTAGE + " INTEGER, " +
            COLUMN_SENT_FLAG + " INTEGER" +
            ")";


    public GeofenceTrackingDataDao() {
        super();
    }

    public GeofenceTrackingDataDao(Context context) {
        super(context);
    }

    /**
     * Two checks run before writing. First, the newest row for the same store and project is
     * compared by type, ignoring case, and a repeat of that type is not written. For example, if
     * the last row for store 7 in project 2 is Enter, a new enter is skipped and a new Exit goes
     * on to the second check.
     */
    public void insertGeofenceTrackingDataLocal(GeofenceTrackingData geofenceTrackingData) {
        Gac.getInstance().logFileForDebugging("insertGeofenceTrackingDataLocal()");
        boolean shouldInsert = true;

        // Fetch the latest entry for the same store
        String lastRecordQuery = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA +
                " WHERE " + COLUMN_STORE_ID + " = " + geofenceTrackingData.getStoreId() +
                " AND " + COLUMN_PROJECT_ID + " = " + geofenceTrackingData.getProjectId() +
                " ORDER BY " + COLUMN_TIME_ZONE_DATETIME + " DESC LIMIT 1";
        Gac.getInstance().logFileForDebugging("lastRecordQuery :" + lastRecordQuery);

        Cursor lastRecordCursor = objDatabase.execRawQuery(lastRecordQuery);

        // A null cursor or an empty result leaves shouldInsert true, so the first event for a
        // store and project goes straight to the second check.
        if (lastRecordCursor != null && lastRecordCursor.moveToFirst()) {
            String lastEntryType = lastRecordCursor.getString(lastRecordCursor.getColumnIndexOrThrow(COLUMN_TYPE));
            if (lastEntryType.equalsIgnoreCase(geofenceTrackingData.getType())) {
                Gac.getInstance().logFileForDebugging("Skipping consecutive " + geofenceTrackingData.getType() + " for store: " + geofenceTrackingData.getStoreId());
                shouldInsert = false; // Skip inserting duplicate entries
            }
        }
        if (lastRecordCursor != null) {
            lastRecordCursor.close();
        }
        Gac.getInstance().logFileForDebugging("shouldInsert :" + shouldInsert);

        // The second check looks for a row with the same store and exactly the same
        // time_zone_dateTime string, in any project. The event is written only when no such row
        // exists, so the same event delivered twice is stored once.
        if (shouldInsert) {
            String strQuery = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA
                    + " WHERE " + COLUMN_STORE_ID + " = " + geofenceTrackingData.getStoreId() + " AND "
                    + COLUMN_TIME_ZONE_DATETIME + " = '" + geofenceTrackingData.getTimeZoneDateTime() + "';";
            Gac.getInstance().logFileForDebugging("insertGeofenceTrackingDataLocal() : " + strQuery);

            Cursor cursor = objDatabase.execRawQuery(strQuery);

            if (cursor.getCount() == 0) {
                ContentValues contentValues = getContentValues(geofenceTrackingData);
                objDatabase.WriteSingleRecord(contentValues, TABLE_GEOFENCE_TRACKING_DATA);
            }
            cursor.close();
        }

    }


    private ContentValues getContentValues(GeofenceTrackingData objMetaData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, objMetaData.getUserId());
        values.put(COLUMN_USER_Email, objMetaData.getUserEmail());
        values.put(COLUMN_STORE_ID, objMetaData.getStoreId());
        values.put(COLUMN_PROJECT_ID, objMetaData.getProjectId());
        values.put(COLUMN_TIME_ZONE_DATETIME, objMetaData.getTimeZoneDateTime());
        values.put(COLUMN_TIME_STAMP, objMetaData.getTimeStamp());
        values.put(COLUMN_GPS, objMetaData.getGps());
        values.put(COLUMN_TYPE, objMetaData.getType());
        values.put(COLUMN_BATTERY_PERCENTAGE, objMetaData.getBatteryPercentage());
        values.put(COLUMN_SENT_FLAG, objMetaData.getSentFlag());
        return values;
    }

    /**
     * Clears every row, sent or not, unlike deleteGeofenceTrackingData.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_GEOFENCE_TRACKING_DATA);
    }

    // Writes nothing; reports true when the list has at least one element
    public boolean insertGeofenceTrackingData(List<GeofenceTrackingData> geofenceTrackingDataList) {
        boolean res = false;
        for (GeofenceTrackingData geofenceTrackingData : geofenceTrackingDataList) {
            res = true;
        }
        return res;
    }

    public void deleteGeofenceTrackingData() {
        // Removes only rows marked sent by updateGeofenceSentFlagLocal, so unsent events stay for
        // a later upload.
        objDatabase.executeUpdate("DELETE from " + TABLE_GEOFENCE_TRACKING_DATA + " WHERE " + COLUMN_SENT_FLAG + " = 1");
    }

    // Helper method to convert cursor data to GeofenceTrackingData
    private GeofenceTrackingData convertCursorData(Cursor cursor) {
        // Copies every column including id, which is the key updateGeofenceSentFlagLocal matches
        // on.
        GeofenceTrackingData geofenceTrackingData = new GeofenceTrackingData();
        geofenceTrackingData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        geofenceTrackingData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
        geofenceTrackingData.setUserEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_Email)));
        geofenceTrackingData.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        geofenceTrackingData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        geofenceTrackingData.setTimeZoneDateTime(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME_ZONE_DATETIME)));
        geofenceTrackingData.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME_STAMP)));
        geofenceTrackingData.setGps(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS)));
        geofenceTrackingData.setType(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
        geofenceTrackingData.setBatteryPercentage(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BATTERY_PERCENTAGE)));
        geofenceTrackingData.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
        return geofenceTrackingData;
    }

    // Fetch unsent geofence tracking data (where COLUMN_SENT_FLAG == 0)
    public List<GeofenceTrackingData> fetchUnsentGeofenceData() {
        // Returns every unsent row for every user and store. A failure while reading is printed,
        // the rows already collected are returned, and the cursor is closed in the finally block.
        Cursor cursor = null;
        List<GeofenceTrackingData> unsentRecords = new ArrayList<>();

        try {
            // Query to fetch records where sentFlag = 0 (not sent)
            String query = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA + " WHERE " + COLUMN_SENT_FLAG + " = 0";
            cursor = objDatabase.execRawQuery(query);

            // If records exist, iterate through and convert each record to GeofenceTrackingData
            if (cursor.getCount() > 0) {
                do {
                    GeofenceTrackingData geofenceTrackingData = convertCursorData(cursor);
                    unsentRecords.add(geofenceTrackingData);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        Gac.getInstance().logFileForDebugging("fetchUnsentGeofenceData() :" + unsentRecords);

        return unsentRecords;
    }

    /**
     * The value is matched against the id column, so it has to be a row id such as the one read
     * back by convertCursorData; only sent_flag changes.
     */
    public void updateGeofenceSentFlagLocal(int intItineraryStoreId) {
        Gac.getInstance().logFileForDebugging("updateGeofenceSentFlagLocal()");
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(intItineraryStoreId, COLUMN_ID, contentValues, TABLE_GEOFENCE_TRACKING_DATA);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // Narrows the result to unsent rows of the current user with a positive store id, so
        // events with store 0 or below are not reported.
        String strQuery = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA + " WHERE " + COLUMN_SENT_FLAG + " = 0 AND " + COLUMN_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + COLUMN_STORE_ID + " > 0;";
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        // Returns null rather than an empty list when nothing matches, so callers have to check
        // for null. Each row becomes its own entry with a store count of 1, and no grouping by
        // store or date happens here.
        if (cursor.getCount() > 0) {
            List<UnsyncedDataDetail> itineraryStores = new ArrayList<>();
            do {
                UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();
                String dateString = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME_ZONE_DATETIME));
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If the stored string does not fit yyyy-MM-dd HH:mm:ss, the parse error is
                // printed and the entry keeps this Date, the moment that row was processed.
                Date date = new Date();
                try {
                    date = inputFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                unsyncedDataDetail.setDate(date);
                unsyncedDataDetail.setStoreIdCount(1);
                unsyncedDataDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                itineraryStores.add(unsyncedDataDetail);
            } while (cursor.moveToNext());
            cursor.close();
            return itineraryStores;
        } else {
            cursor.close();
            return null;
        }
    }

    public void calculateTimeSpentOutsideOutletRadius(int intThresholdMinTime) {
        List<String> exitList = new ArrayList<>();
        List<String> entryList = new ArrayList<>();
        try {
            // Exit and Enter are matched exactly, which is case-sensitive under SQLite's default
            // collation. Rows of every store and project are included, and both lists come out
            // newest first.
            String strExitQuery = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA+ " WHERE " + COLUMN_TYPE + " = 'Exit' ORDER BY " + COLUMN_TIME_ZONE_DATETIME + " DESC";
            Cursor cursorExit = objDatabase.execRawQuery(strExitQuery);
            Gac.getInstance().logFileForDebugging("sqlExit: " + strExitQuery);
            if (cursorExit.getCount() > 0) {
                do {
                    exitList.add(cursorExit.getString(cursorExit.getColumnIndexOrThrow(COLUMN_TIME_ZONE_DATETIME)));
                } while (cursorExit.moveToNext());
            }
            cursorExit.close();
            Gac.getInstance().logFileForDebugging("exitList: " + exitList);

            String strEntryQuery = "SELECT * FROM " + TABLE_GEOFENCE_TRACKING_DATA + " WHERE " + COLUMN_TYPE + " = 'Enter' ORDER BY " + COLUMN_TIME_ZONE_DATETIME + " DESC";
            Cursor cursorEntry = objDatabase.execRawQuery(strEntryQuery);
            Gac.getInstance().logFileForDebugging("sqlEntry: " + strEntryQuery);
            if (cursorEntry.getCount() > 0) {
                do {
                    entryList.add(cursorEntry.getString(cursorEntry.getColumnIndexOrThrow(COLUMN_TIME_ZONE_DATETIME)));
                } while (cursorEntry.moveToNext());
            }
            cursorEntry.close();
            Gac.getInstance().logFileForDebugging("entryList: " + entryList);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Pairs the i-th newest Exit with the i-th newest Enter; extra events in the longer
            // list are ignored, and if either list is empty the loop does not run.
            int pairCount = Math.min(exitList.size(), entryList.size());
            Gac.getInstance().logFileForDebugging("pairCount: " + pairCount);
            for (int i = 0; i < pairCount; i++) {
                String exitDateString = exitList.get(i);
                String entryDateString = entryList.get(i);

                Date exitDate = sdf.parse(exitDateString);
                Date entryDate = sdf.parse(entryDateString);

                Gac.getInstance().logFileForDebugging("entry exit: " + entryDate.getTime() + " : " + exitDate.getTime());

                // The result is positive when the Enter is later than its paired Exit. With a
                // threshold of 15, an exit at 10:00:00 and an entry at 10:25:00 on the same day
                // give 1,500,000 ms, or 25.0 minutes, so 25 is saved and the method returns. A
                // 10.0 minute gap is passed over and the next pair is tried.
                long elapsedTimeInMillis = entryDate.getTime() - exitDate.getTime();
                Gac.getInstance().logFileForDebugging("elapsedTime: " + elapsedTimeInMillis);
                double elapsedTimeInMinutes = elapsedTimeInMillis/(1000.0*60.0);
                Gac.getInstance().logFileForDebugging("elapsedTimeInMinutes: " + elapsedTimeInMinutes + " :" + (double) intThresholdMinTime);
                if (elapsedTimeInMinutes > intThresholdMinTime) {
                    Gac.getInstance().logFileForDebugging("elapsedTimeInMinutes: " + (int)elapsedTimeInMinutes);
                    // Only the first pair over the threshold is saved, truncated to whole minutes,
                    // so 25.9 becomes 25; if no pair exceeds the threshold, the stored value is
                    // left as it was.
                    SharedPreferenceUtil.getInstance().setTimeSpentDurationOutsideOutletRadius((int) elapsedTimeInMinutes);
                    return;
                }
            }
        } catch (Exception ex) {
            // Any failure, such as an unparseable time, is printed and ends the scan without
            // saving anything further.
            ex.printStackTrace();

        }
    }

}
