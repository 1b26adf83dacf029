/*
 * Buffers GPS location records on the device until they are sent, with sent_flag 0 for pending and
 * 1 for sent. insertLocal writes one record and returns the id from WriteSingleRecord. The
 * fetchUnsentGpsData overload that takes a user name returns full LocationData objects whose appId
 * holds the row's _id. setSentFlag uses those ids to mark the same rows as sent, so the two are
 * called in that order. The overload without arguments only summarises pending records by time,
 * for every user.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.Location;
import com.syvivik.model.UnsyncedDataDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationDao extends BaseDao<Location.LocationData> {
    public static final String TABLE_LOCATION = "tbl_location";

    /**
     * Only some columns are not null. User, project, event type, battery, device, app version and
     * sent_flag may be absent.
     */
    public static final String CREATED_TABLE_LOCATION = "create table if not exists " + TABLE_LOCATION + "("
            + "_id integer primary key autoincrement, "
            + "user_name text not null, "
            + "user_id int, "
            + "project_id int, "
            + "event_type int, "
            + "gps_location text not null, "
            + "location_time text not null, "
            + "gps_accuracy float not null, "
            + "battery_percentage float, "
            + "device_name text, "
            + "app_version int, "
            + "sent_flag int);";

    private static final String ID = "_id";
    private static final String USERNAME = "user_name";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String EVENT_TYPE = "event_type";
    private static final String GPS_LOCATION = "gps_location";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String BATTERY_PERCENTAGE = "battery_percentage";
    private static final String LOCATION_TIME = "location_time";
    private static final String DEVICE_NAME = "device_name";
    private static final String APP_VERSION = "app_version";
    private static final String SENT_FLAG = "sent_flag";

    public LocationDao(Context context) {
        super(context);
    }

    public LocationDao() {
        super();
    }

    /**
     * user_name comes from the argument rather than from data, and it is the column
     * fetchUnsentGpsData(String) filters on. sent_flag 0 puts the row in the pending set.
     */
    public long insertLocal(Location.LocationData data, String userName) {
        long id = 0;
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, data.getProjectId());
        values.put(USER_ID, data.getUserId());
        values.put(USERNAME, userName);
        values.put(GPS_LOCATION, data.getGpsLocation());
        values.put(GPS_ACCURACY, data.getGpsAccuracy());
        values.put(BATTERY_PERCENTAGE, data.getBatteryPercentage());
        values.put(LOCATION_TIME, data.getLocationTime());
        values.put(EVENT_TYPE, data.getEventType());
        values.put(DEVICE_NAME, data.getDeviceName());
        values.put(APP_VERSION, data.getAppVersion());
        values.put(SENT_FLAG, 0);
        id = objDatabase.WriteSingleRecord(values, TABLE_LOCATION);
        return id;
    }

    public List<Location.LocationData> fetchUnsentGpsData(String userName) {
        List<Location.LocationData> list = new ArrayList<>();
        // Escape single quotes so the name cannot break out of the SQL literal
        String safeUserName = userName == null ? null : userName.replace("'", "''");
        // For example, O'Brien is written into the SQL as O''Brien, which SQLite reads back as
        // O'Brien. A null name becomes the text null inside the quotes.
        String sql = "Select * from " + TABLE_LOCATION + " WHERE " + SENT_FLAG + " = 0 AND " + USERNAME + " = '" + safeUserName + "'";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                list.add(cursorToLocationObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns one entry per pending record, with a count of 1 and its location_time as the date,
     * across all users and projects. Returns null rather than an empty list when nothing is
     * pending.
     */
    public List<UnsyncedDataDetail> fetchUnsentGpsData() {
        String sql = "Select * from " + TABLE_LOCATION + " WHERE " + SENT_FLAG + " = 0 ";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            List<UnsyncedDataDetail> list = new ArrayList<>();
            do {
                UnsyncedDataDetail unsyncedData = new UnsyncedDataDetail();
                String dateString = cursor.getString(cursor.getColumnIndexOrThrow(LOCATION_TIME));
                // If location_time does not parse with this pattern, the entry keeps the current
                // time.
                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    date = formatter.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                unsyncedData.setDate(date);
                unsyncedData.setStoreIdCount(1);
                list.add(unsyncedData);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    /**
     * Stores _id as appId, which setSentFlag depends on to find the row. sent_flag and user_name
     * are not read back.
     */
    private Location.LocationData cursorToLocationObject(Cursor cursor) {
        Location.LocationData loc = new Location.LocationData();
        loc.setAppId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        loc.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        loc.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow(USER_ID)));
        loc.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS_LOCATION)));
        loc.setGpsAccuracy(cursor.getInt(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
        loc.setBatteryPercentage(cursor.getFloat(cursor.getColumnIndexOrThrow(BATTERY_PERCENTAGE)));
        loc.setEventType(cursor.getInt(cursor.getColumnIndexOrThrow(EVENT_TYPE)));
        loc.setLocationTime(cursor.getString(cursor.getColumnIndexOrThrow(LOCATION_TIME)));
        loc.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow(DEVICE_NAME)));
        loc.setAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow(APP_VERSION)));
        return loc;
    }

    /**
     * Issues one UPDATE per item, keyed by appId. An appId that matches no row changes nothing,
     * and an empty list issues no update.
     */
    public void setSentFlag(List<Location.LocationData> list) {
        for (Location.LocationData data : list) {
            String sql = "UPDATE " + TABLE_LOCATION + " SET " + SENT_FLAG + " = 1 WHERE " + ID + " = " + data.getAppId() + ";";
            objDatabase.executeUpdate(sql);
        }
    }
}
