/*
 * Keeps the monthly ASO liquidation record in a local SQLite table and turns it into an upload
 * request body. updateData and deleteData clear this table together with the brand table kept by
 * TblLiquidationMonthlyAsoBrandDataDao. Each inserted item writes its brand rows before its own
 * row. The read methods take the first row and the UPDATE methods touch every row, so the table is
 * used as one record. fetchLiquidationData joins that row with session values from
 * CurrentUserDetails and Gac and with the brand rows returned by fetchListToUpload.
 */
package com.syvivik.database.dao.parijatLiquidationAso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoData;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoDataRequestBody;

import java.util.Calendar;
import java.util.List;

public class TblLiquidationMonthlyAsoDataDao extends BaseDao<LiquidationMonthlyAsoData> {

    private static final String TABLE_LIQUIDATION_MONTHLY_ASO_DATA = "tbl_liquidation_monthly_aso_data";
    private static final String ID = "id";
    private static final String DATA_FLAG = "data_flag";
    private static final String PROJECT_ID = "project_id";
    private static final String LIQUIDATION_YEAR = "liquidation_year";
    private static final String LIQUIDATION_MONTH = "liquidation_month";
    private static final String HEADQUARTER_ID = "headquarterId";
    private static final String CITYNAME = "cityName";
    private static final String USER_ID = "user_id";
    private static final String LIQUIDATION_STATUS = "liquidation_status";
    private static final String APP_VERSION = "app_version";

    /**
     * No primary key is declared, so nothing in the schema stops two rows with the same id. The
     * year and month columns are nullable, but id, data_flag, project_id, headquarterId, user_id
     * and liquidation_status are not null, so a row missing one of them is rejected on insert.
     */
    public static final String CREATE_TABLE_LIQUIDATION_MONTHLY_ASO_DATA =
            "create table "
                    + TABLE_LIQUIDATION_MONTHLY_ASO_DATA
                    + "("
                    + ID + " integer not null, "
                    + DATA_FLAG + " integer not null, "
                    + PROJECT_ID + " integer not null, "
                    + LIQUIDATION_YEAR + " integer, "
                    + LIQUIDATION_MONTH + " integer, "
                    + HEADQUARTER_ID + " integer not null, "
                    + CITYNAME + " text, "
                    + USER_ID + " integer not null, "
                    + APP_VERSION + " integer ,"
                    + LIQUIDATION_STATUS + " integer not null); ";

    public TblLiquidationMonthlyAsoDataDao(Context context) {
        super(context);
    }

    public TblLiquidationMonthlyAsoDataDao() {
        super();
    }


    /**
     * Has no null or empty check of its own; updateData only calls it when the list is non-null
     * and non-empty.
     */
    private void insertList(List<LiquidationMonthlyAsoData> listOfMonthlyAsoLiquidationData) {
        for (int i = 0; i < listOfMonthlyAsoLiquidationData.size(); i++) {
            insertRow(listOfMonthlyAsoLiquidationData.get(i));
        }
    }


    /**
     * Brand rows go in before the parent row. If WriteOrThrowSingleRecord then throws, the brand
     * rows for this item are already stored while its parent row is not.
     */
    private void insertRow(LiquidationMonthlyAsoData monthlyAsoLiquidationData) {
        new TblLiquidationMonthlyAsoBrandDataDao().insertData(monthlyAsoLiquidationData.getLiquidationMonthlyAsoBrandLists());
        objDatabase.WriteOrThrowSingleRecord(getContentValues(monthlyAsoLiquidationData), TABLE_LIQUIDATION_MONTHLY_ASO_DATA);
    }


    /**
     * user_id and project_id come from the current session, not from the item. app_version is the
     * app's version at insert time, so a stored row keeps the version that wrote it.
     */
    private ContentValues getContentValues(LiquidationMonthlyAsoData monthlyAsoLiquidationData) {
        ContentValues cv = new ContentValues();
        cv.put(ID, monthlyAsoLiquidationData.getId());
        cv.put(DATA_FLAG, monthlyAsoLiquidationData.getDataFlag());
        cv.put(LIQUIDATION_YEAR, monthlyAsoLiquidationData.getLiquidationYear());
        cv.put(LIQUIDATION_MONTH, monthlyAsoLiquidationData.getLiquidationMonth());
        cv.put(HEADQUARTER_ID, monthlyAsoLiquidationData.getHeadquarterId());
        cv.put(CITYNAME, monthlyAsoLiquidationData.getCityName());
        cv.put(USER_ID, CurrentUserDetails.getUserId());
        cv.put(LIQUIDATION_STATUS, monthlyAsoLiquidationData.getLiquidationStatus());
        cv.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        cv.put(APP_VERSION, Gac.getInstance().appVersion());
        return cv;
    }


    /**
     * Maps only the stored flags, period, headquarter, city, user, status and project; id and
     * app_version are not read, so the returned object keeps its defaults for them.
     */
    @Override
    protected LiquidationMonthlyAsoData cursorToObjectType(Cursor cursor) {
        LiquidationMonthlyAsoData monthlyAsoLiquidationData = new LiquidationMonthlyAsoData();
        monthlyAsoLiquidationData.setDataFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG)));
        monthlyAsoLiquidationData.setLiquidationYear(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_YEAR)));
        monthlyAsoLiquidationData.setLiquidationMonth(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_MONTH)));
        monthlyAsoLiquidationData.setHeadquarterId(cursor.getInt(cursor.getColumnIndexOrThrow(HEADQUARTER_ID)));
        monthlyAsoLiquidationData.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITYNAME)));
        monthlyAsoLiquidationData.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        monthlyAsoLiquidationData.setLiquidationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
        monthlyAsoLiquidationData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return monthlyAsoLiquidationData;
    }

    /**
     * With an empty table the result is the object built by the first constructor call, with no
     * fields set here. Otherwise only the first row is used.
     */
    public LiquidationMonthlyAsoDataRequestBody fetchLiquidationData() {
        LiquidationMonthlyAsoDataRequestBody liquidationMonthlyAsoDataRequestBody = new LiquidationMonthlyAsoDataRequestBody();
        // Columns are read right after the count check without moving the cursor, so this relies
        // on execRawQuery returning a cursor already on its first row.
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        if (cursor.getCount() > 0) {
            liquidationMonthlyAsoDataRequestBody = new LiquidationMonthlyAsoDataRequestBody();
            liquidationMonthlyAsoDataRequestBody.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            liquidationMonthlyAsoDataRequestBody.setDataFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG)));
            // Year and month are not taken from the stored columns but from
            // DateUtil.getLiquidationDate(), so values written by updateMonthYear are not sent.
            liquidationMonthlyAsoDataRequestBody.setLiquidationYear(DateUtil.getLiquidationDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; for example a March date
            // gives MONTH 2, which is sent as 3.
            liquidationMonthlyAsoDataRequestBody.setLiquidationMonth((DateUtil.getLiquidationDate().get(Calendar.MONTH)) + 1);
            liquidationMonthlyAsoDataRequestBody.setHeadQuarterId(cursor.getInt(cursor.getColumnIndexOrThrow(HEADQUARTER_ID)));
            liquidationMonthlyAsoDataRequestBody.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITYNAME)));
            liquidationMonthlyAsoDataRequestBody.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
            liquidationMonthlyAsoDataRequestBody.setUserEmail(CurrentUserDetails.getUserName());
            liquidationMonthlyAsoDataRequestBody.setLiquidationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
            // The project id is taken from the session again rather than from the stored
            // project_id column.
            liquidationMonthlyAsoDataRequestBody.setProjectId(CurrentUserDetails.getProjectId());
            liquidationMonthlyAsoDataRequestBody.setAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow(APP_VERSION)));
            liquidationMonthlyAsoDataRequestBody.setGpsLocation(CurrentUserDetails.getGpsLocation());
            liquidationMonthlyAsoDataRequestBody.setDeviceName(Gac.getInstance().deviceName());
            // The brand list comes from the brand table, so a body is only complete when
            // updateData stored brand rows alongside this row.
            liquidationMonthlyAsoDataRequestBody.setLiquidationBrandList(new TblLiquidationMonthlyAsoBrandDataDao().fetchListToUpload());
        }
        cursor.close();
        return liquidationMonthlyAsoDataRequestBody;
    }


    /**
     * Replaces all data. Both tables are cleared first, so a null or empty list leaves the parent
     * and brand tables empty.
     */
    public void updateData(List<LiquidationMonthlyAsoData> listOfLiquidationData) {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        new TblLiquidationMonthlyAsoBrandDataDao().deleteData();
        if (listOfLiquidationData != null && listOfLiquidationData.size() > 0) {
            insertList(listOfLiquidationData);
        }
    }


    public void deleteData() {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        new TblLiquidationMonthlyAsoBrandDataDao().deleteData();
    }


    /**
     * Returns 0 when the table has no rows; otherwise returns the data_flag of the first row.
     */
    public int fetchDataFlag() {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + DATA_FLAG + " FROM " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        int dataFlag = 0;
        if (cursor.getCount() > 0) {
            dataFlag = cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG));
        }
        cursor.close();
        return dataFlag;
    }

    /**
     * Sets data_flag to 1 on every row. The cursor returned for the UPDATE is closed at once
     * because nothing is read from it.
     */
    public void updateDataFlag() {
        String query = "UPDATE " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + " SET " + DATA_FLAG + " = " + 1 + " ;";
        objDatabase.execRawQuery(query).close();
    }


    /**
     * Sets the status on every row; the int is concatenated straight into the SQL text.
     */
    public void updateLiquidationFlag(int flag) {
        String query = "UPDATE " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + " SET " + LIQUIDATION_STATUS + " = " + flag + ";";
        objDatabase.execRawQuery(query).close();
    }


    /**
     * The month is the first argument and the year the second; both are applied to every row.
     */
    public void updateMonthYear(int liquidationMonth, int liquidationYear) {
        String query = "UPDATE " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + " SET " + LIQUIDATION_MONTH + " = " + liquidationMonth + ", " + LIQUIDATION_YEAR + " = " + liquidationYear + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Returns 0 for an empty table, so callers cannot tell a missing row from a stored status of
     * 0.
     */
    public int fetchLiquidationStatusFlag() {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + LIQUIDATION_STATUS + " FROM " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        int liquidationStatusFlag = 0;
        if (cursor.getCount() > 0) {
            liquidationStatusFlag = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS));
        }
        cursor.close();
        return liquidationStatusFlag;
    }

    /**
     * Returns an empty string when no row exists; otherwise returns the city name of the first
     * row.
     */
    public String fetchLiquidationCityName() {
        Cursor cursor = objDatabase.execRawQuery("SELECT " + CITYNAME + " FROM " + TABLE_LIQUIDATION_MONTHLY_ASO_DATA + ";");
        String liquidationCityName = "";
        if (cursor.getCount() > 0) {
            liquidationCityName = cursor.getString(cursor.getColumnIndexOrThrow(CITYNAME));
        }
        cursor.close();
        return liquidationCityName;
    }

}
