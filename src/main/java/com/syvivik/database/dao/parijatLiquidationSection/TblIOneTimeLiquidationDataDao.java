/*
 * Stores the one-time liquidation record in a local table, plus its brand rows through
 * TblOneTimeLiquidationBrandDataDao, and builds the upload request from it. updateData and
 * deleteData clear both tables together. Getters read the first row, and the UPDATE methods change
 * every row, so the table is used as a single record. User, project and app version are stamped
 * from the session when a row is written. The request body takes city, user and app version from
 * the row and the rest from the session.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationData;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;

import java.util.List;

public class TblIOneTimeLiquidationDataDao extends BaseDao<LiquidationData> {

    private static final String TBL_ONE_TIME_LIQUIDATION_DATA = "tbl_one_time_liquidation_data";
    private static final String ID = "id";
    private static final String DATA_FLAG = "data_flag";
    private static final String PROJECT_ID = "project_id";
    private static final String LIQUIDATION_YEAR = "liquidation_year";
    private static final String LIQUIDATION_MONTH = "liquidation_month";
    private static final String CITY_ID = "city_id";
    private static final String USER_ID = "user_id";
    private static final String LIQUIDATION_STATUS = "liquidation_status";
    private static final String APP_VERSION = "app_version";


    /**
     * Has no primary key and no headquarter or city-name columns; city is kept as the not-null
     * integer city_id.
     */
    public static final String CREATE_ONE_TIME_TABLE_LIQUIDATION_DATA =
            "create table "
                    + TBL_ONE_TIME_LIQUIDATION_DATA
                    + "("
                    + ID + " integer not null, "
                    + DATA_FLAG + " integer not null, "
                    + PROJECT_ID + " integer not null, "
                    + LIQUIDATION_YEAR + " integer, "
                    + LIQUIDATION_MONTH + " integer, "
                    + CITY_ID + " integer not null, "
                    + USER_ID + " integer not null, "
                    + APP_VERSION + " integer ,"
                    + LIQUIDATION_STATUS + " integer not null); ";

    public TblIOneTimeLiquidationDataDao(Context context) {
        super(context);
    }

    public TblIOneTimeLiquidationDataDao() {
        super();
    }


    /**
     * Has no null guard; updateData calls it only with a non-null, non-empty list.
     */
    private void insertList(List<LiquidationData> listOfLiquidationData) {
        for (int i = 0; i < listOfLiquidationData.size(); i++) {
            insertRow(listOfLiquidationData.get(i));
        }
    }


    /**
     * The brand list is inserted before the parent row, so if the throwing write fails, that
     * item's brand rows are left in place.
     */
    private void insertRow(LiquidationData liquidationData) {
        new TblOneTimeLiquidationBrandDataDao().insertList(liquidationData.getLiquidationBrandList());
        objDatabase.WriteOrThrowSingleRecord(getContentValues(liquidationData), TBL_ONE_TIME_LIQUIDATION_DATA);
    }


    /**
     * user_id and project_id come from CurrentUserDetails and app_version from Gac, not from the
     * item being saved.
     */
    private ContentValues getContentValues(LiquidationData liquidationData) {
        ContentValues cv = new ContentValues();
        cv.put(ID, liquidationData.getId());
        cv.put(DATA_FLAG, liquidationData.getDataFlag());
        cv.put(LIQUIDATION_YEAR, liquidationData.getLiquidationYear());
        cv.put(LIQUIDATION_MONTH, liquidationData.getLiquidationMonth());
        cv.put(CITY_ID, liquidationData.getCityId());
        cv.put(USER_ID, CurrentUserDetails.getUserId());
        cv.put(LIQUIDATION_STATUS, liquidationData.getLiquidationStatus());
        cv.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        cv.put(APP_VERSION, Gac.getInstance().appVersion());
        return cv;
    }


    /**
     * id and app_version are not mapped, so objects built here keep default values for those two
     * fields.
     */
    @Override
    protected LiquidationData cursorToObjectType(Cursor cursor) {
        LiquidationData liquidationData = new LiquidationData();
        liquidationData.setDataFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG)));
        liquidationData.setLiquidationYear(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_YEAR)));
        liquidationData.setLiquidationMonth(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_MONTH)));
        liquidationData.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        liquidationData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        liquidationData.setLiquidationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
        liquidationData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return liquidationData;
    }

    /**
     * An empty table gives back the first-constructed body with nothing set. Otherwise only the
     * first row is read, and the read relies on the cursor already being on that row.
     */
    public LiquidationDataRequestBody fetchLiquidationData() {
        LiquidationDataRequestBody liquidationDataRequestBody = new LiquidationDataRequestBody();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TBL_ONE_TIME_LIQUIDATION_DATA + ";");
        if (cursor.getCount() > 0) {
            liquidationDataRequestBody = new LiquidationDataRequestBody();
            liquidationDataRequestBody.setProjectId(CurrentUserDetails.getProjectId());
            // Year and month are sent as -1 no matter what updateMonthYear stored in the table.
            liquidationDataRequestBody.setLiquidationYear(-1);
            liquidationDataRequestBody.setLiquidationMonth(-1);
            // Only city_id, user_id and app_version are copied from the row. The data flag, status
            // and brand list are not set on this body.
            liquidationDataRequestBody.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
            liquidationDataRequestBody.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
            liquidationDataRequestBody.setAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow(APP_VERSION)));
            liquidationDataRequestBody.setUserEmail(CurrentUserDetails.getUserName());
            liquidationDataRequestBody.setGpsLocation(CurrentUserDetails.getGpsLocation());
            liquidationDataRequestBody.setDeviceName(Gac.getInstance().deviceName());
        }
        cursor.close();
        return liquidationDataRequestBody;
    }


    /**
     * Clears the parent and brand tables before inserting, so passing null or an empty list simply
     * empties both tables.
     */
    public void updateData(List<LiquidationData> listOfLiquidationData) {
        objDatabase.executeUpdate("DELETE from " + TBL_ONE_TIME_LIQUIDATION_DATA + ";");
        new TblOneTimeLiquidationBrandDataDao().deleteData();
        if (listOfLiquidationData != null && listOfLiquidationData.size() > 0) {
            insertList(listOfLiquidationData);
        }
    }


    /**
     * Both tables are cleared, so a parent row is never kept without its brand rows or the
     * reverse.
     */
    public void deleteData() {
        objDatabase.executeUpdate("DELETE from " + TBL_ONE_TIME_LIQUIDATION_DATA + ";");
        new TblOneTimeLiquidationBrandDataDao().deleteData();
    }


    /**
     * Returns 0 for an empty table; otherwise returns the data_flag of the first row.
     */
    public int fetchDataFlag() {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + DATA_FLAG + " FROM " + TBL_ONE_TIME_LIQUIDATION_DATA + ";");
        int dataFlag = 0;
        if (cursor.getCount() > 0) {
            dataFlag = cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG));
        }
        cursor.close();
        return dataFlag;
    }

    /**
     * Marks every row with data_flag 1; the cursor from the UPDATE is closed at once since nothing
     * is read from it.
     */
    public void updateDataFlag() {
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_DATA + " SET " + DATA_FLAG + " = " + 1 + " ;";
        objDatabase.execRawQuery(query).close();
    }


    /**
     * Writes the given status to every row, concatenating the int directly into the statement.
     */
    public void updateLiquidationFlag(int flag) {
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_DATA + " SET " + LIQUIDATION_STATUS + " = " + flag + ";";
        objDatabase.execRawQuery(query).close();
    }


    /**
     * The argument order is month, then year; both values are written to every row.
     */
    public void updateMonthYear(int liquidationMonth, int liquidationYear) {
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_DATA + " SET " + LIQUIDATION_MONTH + " = " + liquidationMonth + ", " + LIQUIDATION_YEAR + " = " + liquidationYear + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Returns 0 both when no row exists and when the stored status is 0.
     */
    public int fetchLiquidationStatusFlag() {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + LIQUIDATION_STATUS + " FROM " + TBL_ONE_TIME_LIQUIDATION_DATA + ";");
        int liquidationStatusFlag = 0;
        if (cursor.getCount() > 0) {
            liquidationStatusFlag = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS));
        }
        cursor.close();
        return liquidationStatusFlag;
    }
}
