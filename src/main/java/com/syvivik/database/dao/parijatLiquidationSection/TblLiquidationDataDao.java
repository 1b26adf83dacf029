/*
 * Caches liquidation header records in tbl_liquidation_data and builds the upload request body
 * from them. updateData and deleteData both clear this table together with the brand table handled
 * by TblLiquidationBrandDataDao, and updateData then reinserts each record, writing its brand list
 * before the header row. The flag, status and month/year updates carry no WHERE clause, so they
 * rewrite every row at once. The int fetch methods read a single column and return 0 when the
 * table is empty.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationData;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;

import java.util.Calendar;
import java.util.List;

public class TblLiquidationDataDao extends BaseDao<LiquidationData> {

    private static final String TABLE_LIQUIDATION_DATA = "tbl_liquidation_data";
    private static final String ID = "id";
    private static final String DATA_FLAG = "data_flag";
    private static final String LIQUIDATION_YEAR = "liquidation_year";
    private static final String LIQUIDATION_MONTH = "liquidation_month";
    private static final String CITY_ID = "city_id";
    private static final String USER_ID = "user_id";
    private static final String LIQUIDATION_STATUS = "liquidation_status";
    private static final String PROJECT_ID = "project_id";
    private static final String APP_VERSION = "app_version";

    /**
     * The table has no primary key, so nothing stops two rows with the same id; year, month and
     * app_version are the only nullable columns. Plain "create table" fails if the table already
     * exists.
     */
    public static final String CREATE_TABLE_LIQUIDATION_DATA = "create table " + TABLE_LIQUIDATION_DATA
            + "(" + ID + " integer not null, "
            + DATA_FLAG + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + LIQUIDATION_YEAR + " integer, "
            + LIQUIDATION_MONTH + " integer, "
            + CITY_ID + " integer not null, "
            + USER_ID + " integer not null, "
            + APP_VERSION + " integer ,"
            + LIQUIDATION_STATUS + " integer not null); ";

    public TblLiquidationDataDao() {
    }

    public TblLiquidationDataDao(Context context) {
        super(context);
    }

    /**
     * Inserts the records in list order; each one carries its own brand rows along with it.
     */
    private void insertList(List<LiquidationData> list) {
        for (int i = 0; i < list.size(); i++) {
            LiquidationData data = list.get(i);
            insertRow(data);
        }
    }

    /**
     * Brand rows are written before the header row, so a failure writing the header still leaves
     * those brand rows stored.
     */
    private void insertRow(LiquidationData data) {

        new TblLiquidationBrandDataDao().insertList(data.getLiquidationBrandList());
        ContentValues contentValues = getContentValues(data);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_LIQUIDATION_DATA);
    }

    /**
     * User id and project id come from the signed-in user rather than from the record, and app
     * version comes from Gac, so every row is stamped with the current session regardless of what
     * the record holds.
     */
    private ContentValues getContentValues(LiquidationData data) {
        ContentValues values = new ContentValues();
        values.put(ID,data.getId());
        values.put(DATA_FLAG,data.getDataFlag());
        values.put(LIQUIDATION_YEAR,data.getLiquidationYear());
        values.put(LIQUIDATION_MONTH,data.getLiquidationMonth());
        values.put(CITY_ID,data.getCityId());
        values.put(USER_ID, CurrentUserDetails.getUserId());
        values.put(LIQUIDATION_STATUS,data.getLiquidationStatus());
        values.put(PROJECT_ID,CurrentUserDetails.getProjectId());
        values.put(APP_VERSION, Gac.getInstance().appVersion());

        return values;
    }

    @Override
    protected LiquidationData cursorToObjectType(Cursor cursor) {
        LiquidationData data = new LiquidationData();
        data.setDataFlag(cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG)));
        data.setLiquidationYear(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_YEAR)));
        data.setLiquidationMonth(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_MONTH)));
        data.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        data.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        data.setLiquidationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS)));
        data.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return data;
    }

    /**
     * Returns a body with only default fields when the table is empty; otherwise city, user and
     * app version come from the cursor's row, while project, email, location and device come from
     * the current session.
     */
    public LiquidationDataRequestBody fetchLiquidationData () {
        LiquidationDataRequestBody body = new LiquidationDataRequestBody();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM tbl_liquidation_data;");
        if(cursor.getCount() > 0) {
            body = new LiquidationDataRequestBody();
            body.setProjectId(CurrentUserDetails.getProjectId());
            body.setLiquidationYear(DateUtil.getLiquidationDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so the +1 gives a calendar month: a March
            // liquidation date yields 2, which is sent as 3.
            body.setLiquidationMonth(DateUtil.getLiquidationDate().get(Calendar.MONTH)+ 1);
            body.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
            body.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
            body.setAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow(APP_VERSION)));
            body.setUserEmail(CurrentUserDetails.getUserName());
            body.setGpsLocation(CurrentUserDetails.getGpsLocation());
            body.setDeviceName(Gac.getInstance().deviceName());
        }
        cursor.close();

        return body;
    }

    /**
     * Replaces the whole cache: both tables are cleared first, so a null or empty list leaves them
     * empty rather than unchanged.
     */
    public void updateData(List<LiquidationData> liquidationDataList) {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_DATA + ";");
        TblLiquidationBrandDataDao brandDataDao = new TblLiquidationBrandDataDao();
        brandDataDao.deleteData();
        if(liquidationDataList != null && liquidationDataList.size()> 0) {

            insertList(liquidationDataList);

        }

    }

    public void deleteData () {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_DATA + ";");
        TblLiquidationBrandDataDao brandDataDao = new TblLiquidationBrandDataDao();
        brandDataDao.deleteData();
    }

    /**
     * Reads data_flag from a single row of the cursor and returns 0 when the table has no rows.
     */
    public int fetchDataFlag() {
        int flag = 0;
        Cursor cursor = objDatabase.execRawQuery("SELECT data_flag FROM tbl_liquidation_data;");
        if(cursor.getCount() > 0) {
            flag = cursor.getInt(cursor.getColumnIndexOrThrow(DATA_FLAG));
        }
        cursor.close();
        return flag;

    }

    public void updateDataFlag() {
        // Sets data_flag to 1 on every row in the table.
        objDatabase.executeUpdate("UPDATE tbl_liquidation_data SET data_flag = 1 ;");
    }

    public void updateLiquidationFlag(int flag) {
        String query = "UPDATE "+TABLE_LIQUIDATION_DATA +" SET liquidation_status = " + flag + ";";
        objDatabase.executeUpdate(query);
    }

    public void updateMonthYear(int month, int year) {
        // The month and year are concatenated directly into the SQL and applied to every row, for
        // example month 4 and year 2024 set liquidation_month = 4 and liquidation_year = 2024 on
        // all records.
        String query = "UPDATE "+TABLE_LIQUIDATION_DATA +" SET liquidation_month = " + month + ", liquidation_year = " + year + ";";
        objDatabase.executeUpdate(query);
    }

    /**
     * Reads liquidation_status from a single row of the cursor, with 0 returned for an empty
     * table.
     */
    public int fetchLiquidationStatusFlag() {
        int flag = 0;
        Cursor cursor = objDatabase.execRawQuery("SELECT liquidation_status FROM tbl_liquidation_data;");
        if(cursor.getCount() > 0) {
            flag = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_STATUS));
        }
        cursor.close();
        return flag;
    }
}
