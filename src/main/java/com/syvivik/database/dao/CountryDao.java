/*
 * Stores countries locally and coordinates writes of the whole country, state and city tree held
 * in a CountryStateCity model. insertUpdateDelete walks each country's states and each state's
 * cities from the bottom up. It deletes each row and reinserts it when the item is active or still
 * has children beneath it. insertData inserts the tree without deleting anything. Reads return
 * countries for a project, including project-0 rows, or a single name by id, and deleteMastLocal
 * clears all three tables together.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.CountryStateCity.City;
import com.syvivik.model.CountryStateCity.Country;
import com.syvivik.model.CountryStateCity.State;

import java.util.ArrayList;
import java.util.List;

public class CountryDao extends BaseDao<Country> {

    public static final String PROJECT_ID = "project_id";
    public static final String TABLE_COUNTRY = "tbl_country";
    private static final String ID = "_id";
    private static final String COUNTRY_ID = "country_id";
    private static final String COUNTRY_NAME = "country_name";

    /**
     * country_id is not unique, so the sync below deletes before it inserts to avoid duplicate
     * rows.
     */
    public static final String CREATED_TABLE_COUNTRY = "create table if not exists " + TABLE_COUNTRY +
            "(" +
            ID + " integer primary key autoincrement, " +
            COUNTRY_ID + " integer not null, " +
            COUNTRY_NAME + " text not null, " +
            PROJECT_ID + " integer not null" + ");";

    public CountryDao() {
        super();
    }

    public CountryDao(Context context) {
        super(context);
    }

    /**
     * StateDao and CityDao are created with their no-argument constructors. Clearing all three
     * tables together leaves no state or city rows without their country.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_COUNTRY);
        new StateDao().deleteMastLocal();
        new CityDao().deleteMastLocal();
    }

    public long insertLocal(Country objCountry) {
        ContentValues values = new ContentValues();
        values.put(COUNTRY_ID, objCountry.getId());
        values.put(COUNTRY_NAME, objCountry.getName());
        values.put(PROJECT_ID, objCountry.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_COUNTRY);
    }

    /**
     * Returns true when any insert reported -1. Children are written first: a state's cities are
     * rewritten before the state is judged, and all of a country's states before the country,
     * because isDataPresent checks the rows just written.
     */
    public boolean insertUpdateDelete(CountryStateCity objCountryStateCity) {
        boolean isError = false;
        StateDao stateDao = new StateDao();
        CityDao cityDao = new CityDao();

        for (Country objCountry : objCountryStateCity.getCountryList()) {
            for (State objState : objCountry.getStateList()) {
                for (City objCity : objState.getCityList()) {
                    //delete
                    cityDao.deleteLocal(objCity, objState);

                    //Insert or Update
                    if (objCity.getActiveStatus() == 1) {
                        long lResult = cityDao.insertLocal(objCity, objState.getId());
                        if (lResult == -1) {
                            isError = true;
                        }
                    }
                }

                //delete
                stateDao.deleteLocal(objState, objCountry);

                //Insert or Update
                if (objState.getActiveStatus() == 1 || cityDao.isDataPresent(objState)) {
                    long lResult = stateDao.insertLocal(objState, objCountry.getId());
                    if (lResult == -1) {
                        isError = true;
                    }
                }
            }
            //delete
            deleteLocal(objCountry);

            //Insert or Update
            if (objCountry.getActiveStatus() == 1 || stateDao.isDataPresent(objCountry)) {
                long lResult = insertLocal(objCountry);
                if (lResult == -1) {
                    isError = true;
                }
            }
        }

        return isError;
    }

    /**
     * Inserts every country, state and city as given, without deleting first or checking active
     * status. Because ids are not unique, rows already present are not replaced but joined by
     * further copies. Returns true if any insert reported -1, and it continues after failures.
     */
    public boolean insertData(CountryStateCity objCountryStateCity) {
        boolean isError = false;
        StateDao stateDao = new StateDao();
        CityDao cityDao = new CityDao();

        for (Country objCountry : objCountryStateCity.getCountryList()) {
            //Insert Country Data
            long countryResult = insertLocal(objCountry);
            if(countryResult == -1) {
                isError = true;
            }

            for (State objState : objCountry.getStateList()) {
                //Insert state Data
                long stateResult = stateDao.insertLocal(objState, objCountry.getId());
                if(stateResult == -1){
                    isError = true;
                }

                for (City objCity : objState.getCityList()) {
                    //Insert City Data
                    long cityResult = cityDao.insertLocal(objCity, objState.getId());
                    if(cityResult == -1){
                        isError = true;
                    }
                }
            }
        }
        return isError;
    }

    private void deleteLocal(Country objCountry) {

        String query;
        query = "DELETE FROM " + TABLE_COUNTRY + " WHERE " +
                COUNTRY_ID + " = " + objCountry.getId() + " AND " +
                PROJECT_ID + " = " + objCountry.getProjectId()
                ;

        objDatabase.executeUpdate(query);
    }

    /**
     * Returns rows with project_id 0 for any project. The status is fixed to 1, and repeated
     * countries are dropped through contains.
     */
    public List<Country> fetchCountryList(int projectId) {
        String query;
        query = "SELECT * FROM " + TABLE_COUNTRY +
                " WHERE ("+PROJECT_ID + " = "+projectId+" OR 0 = "+PROJECT_ID+")";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<Country> countryList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                Country objCountry = new Country(
                        cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_NAME)),
                        1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                if (!countryList.contains(objCountry)) {
                    countryList.add(objCountry);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryList;
    }

    /**
     * Matches the country id in any project and returns null, not an empty string, when no row
     * matches.
     */
    public String fetchCountryName(int countryID) {
        String countryName = null;

        String query = "SELECT * FROM " + TABLE_COUNTRY +
                " WHERE " + COUNTRY_ID + " = " + countryID;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            countryName = cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_NAME));
        }
        cursor.close();
        return countryName;
    }

    /**
     * Inserts only when no row with this country id exists for the project or as a project-0 row.
     */
    public void checkAndInsertData(int countryId, String countryName, int projectId) {

        String query = "SELECT * FROM " + TABLE_COUNTRY +
                " WHERE " + COUNTRY_ID + " = " + countryId +
                " AND ("+PROJECT_ID+" = "+projectId+" OR 0 = "+PROJECT_ID+")";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            cursor.close();
        } else {
            cursor.close();

            ContentValues values = new ContentValues();
            values.put(COUNTRY_ID, countryId);
            values.put(COUNTRY_NAME, countryName);
            values.put(PROJECT_ID, projectId);

            objDatabase.WriteSingleRecord(values, TABLE_COUNTRY);
        }
    }
}
