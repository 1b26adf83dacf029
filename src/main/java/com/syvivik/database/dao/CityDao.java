/*
 * Stores cities in a local SQLite table keyed by city id, state id and project id, and reads them
 * back as City models or as lists of names. Writes use the inherited objDatabase helper, either as
 * ContentValues inserts or as raw SQL built by string concatenation. Reads run raw queries and
 * close their cursors before returning. Several reads treat a row with project_id 0 as belonging
 * to every project, while fetchCities and getCityName filter by the current user's project.
 * CountryDao drives the delete-then-insert sync of cities and uses isDataPresent to decide whether
 * a state row is kept.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.CountryStateCity.City;
import com.syvivik.model.CountryStateCity.State;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends BaseDao<City> {

    public static final String PROJECT_ID = "project_id";
    public static final String TABLE_CITY = "tbl_city";
    private static final String ID = "_id";
    private static final String STATE_ID = "state_id";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";

    /**
     * _id is only a surrogate key and city_id has no unique constraint, so one city id can appear
     * in several rows that differ by state or project; the reads below deduplicate for this
     * reason.
     */
    public static final String CREATED_TABLE_CITY = "create table if not exists " + TABLE_CITY +
            "(" +
            ID + " integer primary key autoincrement, " +
            CITY_ID + " integer not null, " +
            CITY_NAME + " text not null, " +
            STATE_ID + " integer not null, " +
            PROJECT_ID + " integer not null" + ");";

    public CityDao() {
        super();
    }

    public CityDao(Context context) {
        super(context);
    }

    /**
     * Empties the whole table across every project and state.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_CITY);
    }

    /**
     * Matches this city, its own project and the given state. CountryDao calls it before
     * reinserting, so an active city replaces its old row and an inactive one simply disappears.
     */
    public void deleteLocal(City objCity, State objState) {
        String query;
        query = "DELETE FROM " + TABLE_CITY + " WHERE " +
                CITY_ID + " = " + objCity.getId() + " AND " +
                PROJECT_ID + " = " + objCity.getProjectId() + " AND " +
                STATE_ID + " = " + objState.getId()
                ;
        objDatabase.executeUpdate(query);
    }

    /**
     * The state id comes from the parameter rather than the City object, so the caller supplies
     * the parent. Callers treat a returned -1 as a failed write.
     */
    public long insertLocal(City objCity, int stateId) {
        ContentValues values = new ContentValues();
        values.put(STATE_ID, stateId);
        values.put(CITY_ID, objCity.getId());
        values.put(CITY_NAME, objCity.getName());
        values.put(PROJECT_ID, objCity.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_CITY);
    }

    /**
     * Counts only an exact project match, unlike the fetch methods that also accept project_id 0.
     */
    public boolean isDataPresent(State objState) {
        String query;
        query = "SELECT * FROM " + TABLE_CITY + " WHERE " +
                STATE_ID + " = " + objState.getId() + " AND " +
                PROJECT_ID + " = " + objState.getProjectId()
                ;
        Cursor cursor = objDatabase.execRawQuery(query);
        boolean isDataPresent = (cursor.getCount() > 0);
        cursor.close();
        return isDataPresent;
    }

    /**
     * Rows with project_id 0 match any project: for projectId 7 and stateId 3, the query returns
     * rows with state_id 3 and project_id 7 or 0.
     */
    public List<City> fetchCityList(int stateId, int projectId) {
        String query;
        query = "SELECT * FROM " + TABLE_CITY +
                " WHERE ("+PROJECT_ID + " = "+projectId+" OR 0 = "+PROJECT_ID+")" +
                " AND "+STATE_ID + " = "+stateId;
        Cursor cursor = objDatabase.execRawQuery(query);
        List<City> cityList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                // The table has no status column, so the constant 1 is passed as the third
                // constructor argument for every city read back.
                City objCity = new City(
                        cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)),
                        1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                // contains uses City's equality, so rows it judges equal are added once.
                if (!cityList.contains(objCity)) {
                    cityList.add(objCity);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cityList;
    }
    /**
     * Works like fetchCityList without the state filter, returning every city of the project plus
     * the project-0 rows.
     */
    public List<City> fetchCityListNew(int projectId) {
        String query;
        query = "SELECT * FROM " + TABLE_CITY +
                " WHERE "+PROJECT_ID + " = "+projectId+" OR 0 = "+PROJECT_ID;

        Cursor cursor = objDatabase.execRawQuery(query);
        List<City> cityList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                City objCity = new City(
                        cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)),
                        1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                if (!cityList.contains(objCity)) {
                    cityList.add(objCity);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cityList;
    }

    /**
     * Looks up by city id alone and ignores the project. Returns 0 when no row matches; otherwise
     * it returns the state_id of the row the cursor is on.
     */
    public int getState(int cityId) {
        String query;
        int state = 0;
        query = "SELECT "+STATE_ID+ " FROM " + TABLE_CITY +
                " WHERE " +CITY_ID + " = "+cityId+" ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            state = cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID));
        }
        cursor.close();
        return state;
    }

    /**
     * Returns distinct names for the current user's project, sorted ascending. Rows with
     * project_id 0 are not included here.
     */
    public List<String> fetchCities() {
        List<String> cities = new ArrayList<>();
        String query = "SELECT DISTINCT " + CITY_NAME + " FROM " + TABLE_CITY +
                " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " ORDER BY " + CITY_NAME +
                " ASC";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                cities.add(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cities;
    }

    /**
     * Joins to tbl_state on state_id so that cities can be filtered by the state's name instead of
     * its id.
     */
    public List<String> fetchCities(String stateName) {
        List<String> cities = new ArrayList<>();
        // escape single quotes so the name can't break out of the SQL literal
        String safeStateName = stateName == null ? null : stateName.replace("'", "''");
        String query = "SELECT DISTINCT C." + CITY_NAME + " FROM " + TABLE_CITY + " C " +
                "INNER JOIN tbl_state S ON C." + STATE_ID + " = S." + STATE_ID +
                " WHERE C." + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND S.state_name = '" + safeStateName + "'" +
                "ORDER BY C." + CITY_NAME +
                " ASC";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                cities.add(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cities;
    }

    /**
     * Inserts the city only when no row already exists with the same city and state for this
     * project or for project 0. For example, with cityId 5, stateId 2 and projectId 7, an existing
     * row with project_id 0 is enough to skip the insert.
     */
    public void checkAndInsertData(int cityId, String cityName , int projectId , int stateId) {

        String query = "SELECT * FROM " + TABLE_CITY +
                " WHERE " + CITY_ID + " = " + cityId +
                " AND "+STATE_ID+" = "+ stateId +
                " AND ("+PROJECT_ID +" = "+projectId+" OR 0 = "+PROJECT_ID+")";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            cursor.close();
        } else {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(com.syvivik.database.dao.CityDao.STATE_ID, stateId);
            values.put(com.syvivik.database.dao.CityDao.CITY_NAME, cityName);
            values.put(com.syvivik.database.dao.CityDao.CITY_ID, cityId);
            values.put(com.syvivik.database.dao.CityDao.PROJECT_ID, projectId);
            objDatabase.WriteSingleRecord(values, com.syvivik.database.dao.CityDao.TABLE_CITY);
        }
    }

    /**
     * Performs the same lookup as getState and returns 0 when the city id is absent.
     */
    public int fetchStateId(int cityId) {
        String query;
        int state = 0;
        query = "SELECT "+STATE_ID+ " FROM " + TABLE_CITY +
                " WHERE " +CITY_ID + " = "+cityId+" ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            state = cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID));
        }
        cursor.close();
        return state;
    }

    /**
     * Requires an exact match on state, city and the current user's project. Returns an empty
     * string rather than null when nothing matches.
     */
    public String getCityName(Integer stateId, Integer cityId) {
        String query = "SELECT * FROM " + CityDao.TABLE_CITY +
                " WHERE " + CityDao.STATE_ID + " = " + stateId +
                " AND " + CityDao.CITY_ID + " = " + cityId +
                " AND " + CityDao.PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            String cityName = cursor.getString(cursor.getColumnIndexOrThrow(CityDao.CITY_NAME));
            cursor.close();
            return cityName;

        } else {
            cursor.close();
            return "";
        }
    }
}
