/*
 * Saves app settings as key/value rows with created and updated stamps. The fixed keys
 * VERSION_REQUIRED, APP_STATUS and NEW_VERSION are written here, and any key can be read through
 * fetchPreference. insertVersionRequired and insertNewVersion replace their key by deleting and
 * then inserting, while insertAppStatus updates in place or inserts; every new row goes through
 * insertPreferenceLocal. isVersionRequired reads the VERSION_REQUIRED row back and checks its
 * value against the running app version and its creation date against a six-day window.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.Preferences;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.AppResourceResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PreferencesDao extends BaseDao<Preferences> {


    private static final String TABLE_PREFERENCES = "preference_table";
    private static final String ID = "_id";
    private static final String PREFERENCE_KEY = "preference_key";
    private static final String PREFERENCE_VALUE = "preference_value";
    private static final String CREATED_ON = "created_on";
    private static final String UPDATED_ON = "updated_on";

    public static final String CREATED_TABLE_PREFERENCE ="create table if not exists "+TABLE_PREFERENCES+"("+
            ID +" integer primary key autoincrement, "+
            PREFERENCE_KEY +" text not null, "+
            PREFERENCE_VALUE +" text not null, "+
            CREATED_ON +" text not null, "+
            UPDATED_ON +" text not null);";

    public PreferencesDao(Context mContext) {
        super(mContext);
    }

    public PreferencesDao() {

    }

    /**
     * All four data columns are declared not null; the fixed-key writers below fill the updated
     * date with an empty string.
     */
    private void insertPreferenceLocal(Preferences objPreferences) {
        ContentValues values = new ContentValues();
        values.put(PREFERENCE_KEY,objPreferences.getPreferenceKey());
        values.put(PREFERENCE_VALUE,objPreferences.getPreferenceValue());
        values.put(CREATED_ON, objPreferences.getCreatedDate());
        values.put(UPDATED_ON, objPreferences.getUpdatedDate());
        objDatabase.WriteSingleRecord(values, TABLE_PREFERENCES);
    }

    /**
     * Changes only updated_on for the row with the model's id, leaving key and value as they are.
     * The model therefore needs a real id, such as one filled in by fetchPreference.
     */
    public void updatePreference(Preferences objKeyValue){
        ContentValues values = new ContentValues();
        values.put(UPDATED_ON,objKeyValue.getUpdatedDate());
        objDatabase.UpdateSingleRecord(objKeyValue.getId(),ID,values,TABLE_PREFERENCES);
    }
    /**
     * The key is quoted with DatabaseUtils.sqlEscapeString, so apostrophes in it are escaped, and
     * a null name becomes the literal text "null". With no match, the returned Preferences is
     * freshly constructed and its fields are left unset.
     */
    public Preferences fetchPreference(String preName){

        Preferences objPreference = new Preferences();
        String query = "SELECT * FROM " + TABLE_PREFERENCES+ " WHERE " + PREFERENCE_KEY + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(preName)) + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount()>0){
            objPreference.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            objPreference.setPreferenceKey(cursor.getString(cursor.getColumnIndexOrThrow(PREFERENCE_KEY)));
            objPreference.setPreferenceValue(cursor.getString(cursor.getColumnIndexOrThrow(PREFERENCE_VALUE)));
            objPreference.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_ON)));
            objPreference.setUpdatedDate(cursor.getString(cursor.getColumnIndexOrThrow(UPDATED_ON)));
        }
        cursor.close();
        return objPreference;
    }

    /**
     * Returns true when no VERSION_REQUIRED row exists. Otherwise two tests must both pass: the
     * stored version must be at or below Gac's appVersion, and the row's created_on must be at or
     * before a cutoff six days back, compared as whole numbers. For example, with app version 14,
     * a stored 12 passes the version test, while a stored 15 fails it and gives false however old
     * the row is.
     */
    public boolean isVersionRequired(){
        boolean requireVersion = false;

        Calendar mCal;
        SimpleDateFormat simpleDateFormat;
        mCal = Calendar.getInstance();
        // The cutoff is formatted as yyyyMMdd in Locale.US so its digits parse as an int;
        // created_on has to parse the same way for the comparison to hold.
        mCal.add(Calendar.DAY_OF_YEAR, -6);
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String mDate = simpleDateFormat.format(mCal.getTime());
        String query = "SELECT * FROM " + TABLE_PREFERENCES+ " WHERE " + PREFERENCE_KEY + " = 'VERSION_REQUIRED';";

        Cursor mCursor = objDatabase.execRawQuery(query);
        if (mCursor.getCount()> 0){
            String storedVersion = mCursor.getString(mCursor.getColumnIndexOrThrow(PREFERENCE_VALUE));
            // An empty stored value, which is what a null response writes, counts as version 0 and
            // so passes the version test. Any other non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            int newUpdate = storedVersion.isEmpty() ? 0 : Integer.valueOf(storedVersion);
            int currentVersion = Gac.getInstance().appVersion();
            if (newUpdate <= currentVersion) {
                int createdDate = Integer.parseInt(mCursor.getString(mCursor.getColumnIndexOrThrow(CREATED_ON)));
                int latestDate = Integer.parseInt(mDate);
                if (createdDate <= latestDate) {
                    requireVersion = true;
                }
            }
        }else {
            requireVersion = true;
        }
        mCursor.close();
        return requireVersion;
    }

    /**
     * Deletes every existing VERSION_REQUIRED row and then inserts one, so exactly one remains
     * afterwards. The new row's created_on restarts the six-day window checked by
     * isVersionRequired.
     */
    public void insertVersionRequired(AppResourceResponse res){

        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_PREFERENCES + " WHERE " + PREFERENCE_KEY + " = 'VERSION_REQUIRED';");
        if (cursor.getCount()>0){
            String query = "DELETE FROM " + TABLE_PREFERENCES + " WHERE " + PREFERENCE_KEY + " = 'VERSION_REQUIRED';";
            objDatabase.executeUpdate(query);
        }

        Preferences objPreferences = new Preferences();
        objPreferences.setUpdatedDate("");
        objPreferences.setCreatedDate(String.valueOf(DateUtil.getCurrntDate()));
        objPreferences.setPreferenceKey("VERSION_REQUIRED");
        objPreferences.setPreferenceValue(res != null ? String.valueOf(res.getVersionRequired()) : "");
        insertPreferenceLocal(objPreferences);
        cursor.close();
    }

    /**
     * When an APP_STATUS row exists, only its value is updated and its created_on keeps the first
     * insert's date; otherwise a fresh row is inserted.
     */
    public void insertAppStatus(String status) {
        Cursor mCursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_PREFERENCES + " WHERE " + PREFERENCE_KEY + " = 'APP_STATUS';");

        if (mCursor.getCount()>0){
            StringBuilder query = new StringBuilder("UPDATE ");
            query.append(TABLE_PREFERENCES).append(" SET ").append(PREFERENCE_VALUE).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(status))).append(" WHERE ").append(PREFERENCE_KEY).append(" = 'APP_STATUS';");
            objDatabase.executeUpdate(query.toString());
        }else {
            Preferences objPreferences = new Preferences();
            objPreferences.setUpdatedDate("");
            objPreferences.setCreatedDate(String.valueOf(DateUtil.getCurrntDate()));
            objPreferences.setPreferenceKey("APP_STATUS");
            objPreferences.setPreferenceValue(status);
            insertPreferenceLocal(objPreferences);
        }
        mCursor.close();
    }

    /**
     * Replaces NEW_VERSION the same way insertVersionRequired replaces its key. Here res is
     * dereferenced directly, so it has to be non-null.
     */
    public void insertNewVersion(AppResourceResponse res){
        Cursor mCursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_PREFERENCES + " WHERE " + PREFERENCE_KEY + " = 'NEW_VERSION';");
        if (mCursor.getCount()>0){

            StringBuilder query = new StringBuilder("DELETE FROM ").append(TABLE_PREFERENCES).append(" WHERE ").append(PREFERENCE_KEY).append(" = 'NEW_VERSION';");
            objDatabase.executeUpdate(query.toString());
        }

        Preferences objPreferences = new Preferences();
        objPreferences.setUpdatedDate("");
        objPreferences.setCreatedDate(String.valueOf(DateUtil.getCurrntDate()));
        objPreferences.setPreferenceKey("NEW_VERSION");
        objPreferences.setPreferenceValue(String.valueOf(res.getNewVersion()));
        insertPreferenceLocal(objPreferences);
        mCursor.close();
    }
}
