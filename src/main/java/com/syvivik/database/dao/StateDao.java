/*
 * Stores states per country and project in a local SQLite table and reads them back as State
 * objects or name strings. Rows are written either directly from a State plus a country id, or
 * through checkAndInsertData, which first looks for a matching row. The list lookups and
 * checkAndInsertData treat a project_id of 0 as matching every project. isDataPresent, deleteLocal
 * and fetchStateName compare project ids exactly. Queries are built by concatenating numeric ids
 * and run through execRawQuery, and each method closes its cursor before returning.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.CountryStateCity.Country;
import com.syvivik.model.CountryStateCity.State;

import java.util.ArrayList;
import java.util.List;

public class StateDao extends BaseDao<State> {

    public static final String TABLE_STATE = "tbl_state";

    private static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    private static final String COUNTRY_ID = "country_id";
    private static final String STATE_ID = "state_id";
    private static final String STATE_NAME = "state_name";

    /**
     * _id is a local autoincrement key, while state_id holds the state's own id, so the same
     * state_id can appear under several countries or projects.
     */
    public static final String CREATED_TABLE_STATE = "create table if not exists " + TABLE_STATE + "(" +
            ID + " integer primary key autoincrement, " +
            STATE_ID + " integer not null, " +
            STATE_NAME + " text not null, " +
            COUNTRY_ID + " integer not null, " +
            PROJECT_ID + " integer not null);";

    public StateDao(Context context) {
        super(context);
    }

    public StateDao() {
        super();
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_STATE);
    }

    /**
     * The country id is taken from the argument, not from the State. The method returns whatever
     * WriteSingleRecord returns for the insert.
     */
    public long insertLocal(State objState, int country_id) {
        ContentValues values = new ContentValues();
        values.put(COUNTRY_ID, country_id);
        values.put(STATE_ID, objState.getId());
        values.put(STATE_NAME, objState.getName());
        values.put(PROJECT_ID, objState.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_STATE);
    }

    /**
     * Removes only rows that match all three of state id, project id and country id, so the same
     * state kept under another project or country stays.
     */
    public void deleteLocal(State obj, Country country) {
        String DELETE_STATE = "DELETE FROM " + TABLE_STATE + " WHERE " + STATE_ID + " = " + obj.getId() + " AND " + PROJECT_ID + " = " + obj.getProjectId() + " AND " + COUNTRY_ID + " = " + country.getId();
        objDatabase.executeUpdate(DELETE_STATE);
    }

    /**
     * The project id must match exactly here: for a country with project id 5, a row stored with
     * project_id 0 does not count as present.
     */
    public boolean isDataPresent(Country objCountry) {
        boolean result = true;
        String FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE " + COUNTRY_ID + " = " + objCountry.getId() + " AND " + PROJECT_ID + " = " + objCountry.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        if (cursor.getCount() > 0) {
            result = true;
        } else {
            result = false;
        }

        cursor.close();
        return result;
    }

    public List<State> fetchStateList(int country_id, int projectId) {
        String FETCH_STATE = "";
        // Rows whose project_id is 0 match any requested project. For projectId 5 and country 3,
        // rows (project 5, country 3) and (project 0, country 3) are both returned.
        FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE (" + PROJECT_ID + " = " + projectId + " OR 0 = " + PROJECT_ID + ") AND " + COUNTRY_ID + " = " + country_id;
        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        List<State> list = new ArrayList<State>();
        if (cursor.getCount() > 0) {
            // The loop reads the current row before calling moveToNext, so the first State comes
            // from wherever execRawQuery leaves the cursor.
            do {
                // The third constructor argument is always 1 here rather than read from a column.
                State countryStateCity = new State(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)) ,
                        cursor.getString(cursor.getColumnIndexOrThrow(STATE_NAME)) ,1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                // Skips a State already in the list as judged by State.equals, so rows it
                // considers equal yield one entry.
                if (!list.contains(countryStateCity))
                {
                    list.add(countryStateCity);

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<State> fetchStateListNew(int projectId) {
        String FETCH_STATE = "";
        // Works like fetchStateList but without a country filter, so states of every country come
        // back for the project, plus all project-0 rows.
        FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE " + PROJECT_ID + " = " + projectId + " OR 0 = " + PROJECT_ID;
        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        List<State> list = new ArrayList<State>();
        if (cursor.getCount() > 0) {
            do {
                State countryStateCity = new State(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)) ,
                        cursor.getString(cursor.getColumnIndexOrThrow(STATE_NAME)) ,1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                if (!list.contains(countryStateCity))
                {
                    list.add(countryStateCity);

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String fetchStateNameAndCountryName(int stateId)
    {
        String stateName = null;
        int countryId;
        // Filters on state id only, with no project or country, so when several rows match, only
        // the row the cursor starts on is used.
        String FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE " + STATE_ID + " = " + stateId;
        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        if (cursor.getCount() > 0) {
            stateName = cursor.getString(cursor.getColumnIndexOrThrow(STATE_NAME));
            countryId = cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID));
            CountryDao countryDao = new CountryDao();
            String countryName = countryDao.fetchCountryName(countryId);
            cursor.close();
            // Joins the two names with one space; for example, state "Ontario" and country
            // "Canada" give "Ontario Canada". When no state row matches, the method returns null
            // instead.
            return stateName + " " + countryName;
        }

        cursor.close();
        return stateName;
    }

    public int fetchCountryId(int stateId)
    {
        int countryId = 0;
        // Returns 0 when no row has this state id; like the name lookup, it ignores project and
        // country.
        String FETCH_COUNTRY = "SELECT " + COUNTRY_ID + " FROM " + TABLE_STATE + " WHERE " + STATE_ID + " = " + stateId + " ;";
        Cursor cursor = objDatabase.execRawQuery(FETCH_COUNTRY);
        if (cursor.getCount() > 0) {
            countryId = cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID));
        }
        cursor.close();

        return countryId;

    }

    /**
     * Inserts only when no row already has this state and country for the given project or for
     * project 0, so repeated calls with the same values add just one row. Example: if a row (state
     * 4, country 2, project 0) exists, calling with project 7 writes nothing.
     */
    public void checkAndInsertData(int stateId , String stateName , int projectId , int countryId)
    {
        String FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE " + STATE_ID + " = " + stateId + " AND " + COUNTRY_ID + " = " + countryId + " AND (" + PROJECT_ID + " = " + projectId + " OR 0 = " + PROJECT_ID + ")";
        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        if (cursor.getCount() > 0)
        {
            cursor.close();
        }else {
            // The cursor is closed in both branches before any write happens.
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(COUNTRY_ID, countryId);
            values.put(STATE_ID, stateId);
            values.put(STATE_NAME, stateName);
            values.put(PROJECT_ID, projectId);
            objDatabase.WriteSingleRecord(values, TABLE_STATE);
        }
    }

    public String fetchStateName(Integer countryId, Integer stateId) {
        String stateName = "";
        // Unlike the list queries, this takes the project from CurrentUserDetails and matches it
        // exactly, so project-0 rows are not found. It returns an empty string when nothing
        // matches.
        String FETCH_STATE = "SELECT * FROM " + TABLE_STATE + " WHERE " + STATE_ID + " = " + stateId + " AND " + COUNTRY_ID + " = " + countryId+ " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(FETCH_STATE);
        if (cursor.getCount() > 0) {
            stateName = cursor.getString(cursor.getColumnIndexOrThrow(STATE_NAME));
        }
        cursor.close();

        return stateName;
    }


}
