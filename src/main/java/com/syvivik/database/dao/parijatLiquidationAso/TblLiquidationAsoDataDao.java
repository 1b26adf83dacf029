/*
 * Keeps liquidation header records in a local SQLite table and keeps them in step with the brand
 * rows held by TblLiquidationAsoBrandDataDao. updateData clears both tables, then for each header
 * inserts its brand list before its own row; deleteData also clears both tables.
 * fetchLiquidationData combines the current header row with the pending brand rows into one upload
 * request body. The remaining methods read a column from the current row or overwrite one column
 * on every header row.
 */
package com.syvivik.database.dao.parijatLiquidationAso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoData;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoDataRequestBody;

import java.util.Calendar;
import java.util.List;

public class TblLiquidationAsoDataDao extends BaseDao<LiquidationAsoData> {

    private static final String TABLE_LIQUIDATION_ASO_DATA = "tbl_liquidation_aso_data";

    private static final String ID = "id";
    private static final String DATA_FLAG = "data_flag";
    private static final String PROJECT_ID = "project_id";
    private static final String LIQUIDATION_YEAR = "liquidation_year";
    private static final String LIQUIDATION_MONTH = "liquidation_month";
    private static final String HEADQUARTER_ID = "headquarterId";
    private static final String CITYNAME = "cityName";
    private static final String USER_ID = "user_id";
    private static final String APP_VERSION = "app_version";
    private static final String LIQUIDATION_STATUS = "liquidation_status";

    /**
     * There is no key, so the update methods below change every stored header row.
     */
    public static final String CREATE_TABLE_LIQUIDATION_ASO_DATA = "create table " + TABLE_LIQUIDATION_ASO_DATA +
            "(" +
            ID + " integer not null, " +
            DATA_FLAG + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            LIQUIDATION_YEAR + " integer, " +
            LIQUIDATION_MONTH + " integer, " +
            HEADQUARTER_ID + " integer not null, " +
            CITYNAME + " text, " +
            USER_ID + " integer not null, " +
            APP_VERSION + " integer ," +
            LIQUIDATION_STATUS + " integer not null); ";

    public TblLiquidationAsoDataDao(Context context) {
        super(context);
    }

    public TblLiquidationAsoDataDao() {
    }

    /**
     * Inserts in list order. Each item also inserts its own brand list, so the brand rows of all
     * items end up together in the one brand table.
     */
    private void insertList(List<LiquidationAsoData> liquidationAsoData) {
        for (int i = 0; i < liquidationAsoData.size(); i++) {
            insertRow(liquidationAsoData.get(i));
        }
    }

    /**
     * Brand rows are written before the header row, through a new brand DAO. The item's brand list
     * must not be null, because insertData calls size() on it.
     */
    private void insertRow(LiquidationAsoData liquidationAsoData) {
        TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDataDao = new TblLiquidationAsoBrandDataDao();
        tblLiquidationAsoBrandDataDao.insertData(liquidationAsoData.getLiquidationBrandList());

        ContentValues values = getContentValues(liquidationAsoData);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_LIQUIDATION_ASO_DATA);
    }

    /**
     * user_id, project_id and app_version come from CurrentUserDetails and Gac at write time, not
     * from the incoming model.
     */
    private ContentValues getContentValues(LiquidationAsoData liquidationAsoData) {
        ContentValues values = new ContentValues();
        values.put(ID, liquidationAsoData.getId());
        values.put(DATA_FLAG, liquidationAsoData.getDataFlag());
        values.put(LIQUIDATION_YEAR, liquidationAsoData.getLiquidationYear());
        values.put(LIQUIDATION_MONTH, liquidationAsoData.getLiquidationMonth());
        values.put(HEADQUARTER_ID, liquidationAsoData.getHeadquarterId());
        values.put(CITYNAME, liquidationAsoData.getCityName());
        values.put(USER_ID, CurrentUserDetails.getUserId());
        values.put(LIQUIDATION_STATUS, liquidationAsoData.getLiquidationStatus());
        values.put(PROJECT_ID, CurrentUserDetails.getProjectId());
        values.put(APP_VERSION, Gac.getInstance().appVersion());

        return values;
    }

    @Override
    protected LiquidationAsoData cursorToObjectType(Cursor cursor) {
        LiquidationAsoData data = new LiquidationAsoData();
        data.setDataFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG)));
        data.setLiquidationYear(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_YEAR)));
        data.setLiquidationMonth(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_MONTH)));
        data.setHeadquarterId(cursor.getInt(cursor.getColumnIndexOrThrow(HEADQUARTER_ID)));
        data.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITYNAME)));
        data.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        data.setLiquidationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
        data.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return data;
    }

    /**
     * Returns an empty request body, never null, when the table is empty; otherwise only the
     * cursor's current row is used. Year and month come from DateUtil.getLiquidationDate rather
     * than the stored columns. Calendar.MONTH counts from 0, so March gives 2 and the +1 sends 3.
     * The brand list holds only rows with isPending = 1.
     */
    public LiquidationAsoDataRequestBody fetchLiquidationData() {
        LiquidationAsoDataRequestBody data = new LiquidationAsoDataRequestBody();
        Cursor cursorResult = objDatabase.execRawQuery("SELECT * FROM " + TABLE_LIQUIDATION_ASO_DATA + ";");
        if (cursorResult.getCount() > 0) {
            data = new LiquidationAsoDataRequestBody();
            data.setId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(ID)));
            data.setDataFlag(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(DATA_FLAG)));
            data.setLiquidationYear(DateUtil.getLiquidationDate().get(Calendar.YEAR));
            data.setLiquidationMonth(DateUtil.getLiquidationDate().get(Calendar.MONTH) + 1);
            data.setHeadQuarterId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(HEADQUARTER_ID)));
            data.setCityName(cursorResult.getString(cursorResult.getColumnIndexOrThrow(CITYNAME)));
            data.setUserId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(USER_ID)));
            // Email, project, GPS location and device name are taken from the current session and
            // app at fetch time.
            data.setUserEmail(CurrentUserDetails.getUserName());
            data.setLiquidationStatus(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
            data.setProjectId(CurrentUserDetails.getProjectId());
            data.setAppVersion(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(APP_VERSION)));
            data.setGpsLocation(CurrentUserDetails.getGpsLocation());
            data.setDeviceName(Gac.getInstance().deviceName());

            TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDao = new TblLiquidationAsoBrandDataDao();
            data.setLiquidationBrandList(tblLiquidationAsoBrandDao.fetchListToUpload());
        }
        cursorResult.close();
        return data;
    }

    /**
     * Clears both the header and the brand tables before inserting, so a null or empty list leaves
     * both empty. With items, every header and its brand list are written afresh.
     */
    public void updateData(List<LiquidationAsoData> liquidationAsoData) {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_ASO_DATA + ";");
        TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDataDao = new TblLiquidationAsoBrandDataDao();

        tblLiquidationAsoBrandDataDao.deleteData();

        if (liquidationAsoData != null && liquidationAsoData.size() > 0) {
            insertList(liquidationAsoData);
        }
    }

    /**
     * Clears the brand table as well, so no brand rows remain without a header.
     */
    public void deleteData() {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_ASO_DATA + ";");
        TblLiquidationAsoBrandDataDao tblLiquidationAsoBrandDataDao = new TblLiquidationAsoBrandDataDao();
        tblLiquidationAsoBrandDataDao.deleteData();
    }

    /**
     * Returns the current row's data_flag, or 0 when the table is empty; updateDataFlag sets it to
     * 1.
     */
    public int fetchDataFlag() {
        int dataCount = 0;
        Cursor cursorResult = objDatabase.execRawQuery("SELECT " + DATA_FLAG + " FROM " + TABLE_LIQUIDATION_ASO_DATA + ";");
        if (cursorResult.getCount() > 0) {
            dataCount = cursorResult.getInt(cursorResult.getColumnIndexOrThrow(DATA_FLAG));
        }

        cursorResult.close();
        return dataCount;
    }

    public void updateDataFlag() {
        objDatabase.execRawQuery("UPDATE " + TABLE_LIQUIDATION_ASO_DATA + " SET " + DATA_FLAG + " = 1 ;").close();
    }

    /**
     * Writes the given status to every header row; fetchLiquidationStatusFlag reads it back and
     * returns 0 when there is no row.
     */
    public void updateLiquidationFlag(int flag) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_DATA + " SET " + LIQUIDATION_STATUS + " = " + flag + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Stores month and year as given on every row; fetchLiquidationData does not read these
     * columns.
     */
    public void updateMonthYear(int month, int year) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_DATA + " SET " + LIQUIDATION_MONTH + " = " + month + ", " + LIQUIDATION_YEAR + " = " + year + ";";
        objDatabase.execRawQuery(query).close();
    }

    public int fetchLiquidationStatusFlag() {
        int liquidationStatus = 0;
        Cursor cursorResult = objDatabase.execRawQuery("SELECT " + LIQUIDATION_STATUS + " FROM " + TABLE_LIQUIDATION_ASO_DATA + ";");
        if (cursorResult.getCount() > 0) {
            liquidationStatus = cursorResult.getInt(cursorResult.getColumnIndexOrThrow(LIQUIDATION_STATUS));
        }

        cursorResult.close();
        return liquidationStatus;
    }

    /**
     * Returns the current row's city; with no row, the initial value is returned unchanged.
     */
    public String fetchLiquidationCityName() {
        String cityName = "";
        Cursor cursorResult = objDatabase.execRawQuery("SELECT " + CITYNAME + " FROM " + TABLE_LIQUIDATION_ASO_DATA + ";");
        if (cursorResult.getCount() > 0) {
            cityName = cursorResult.getString(cursorResult.getColumnIndexOrThrow(CITYNAME));
        }

        cursorResult.close();
        return cityName;
    }

}
