/*
 * Stores each-unit sale rows (serial number, SKU, store, GPS, price and a sale-for-today status)
 * in one SQLite table and carries them from capture through upload to cleanup. Screens save rows
 * through insertMasterLocal, which updates by local _id or inserts, and read or remove a store's
 * rows for the current day. The sync path reads waiting rows with fetchUnsentData or
 * fetchAllUnsentData, marks each sent row with updateUploadedLocal or updateDuplicateLocal, and
 * later purges sent rows with deleteSyncedSaleTransaction. Many queries scope rows to the user and
 * project held in CurrentUserDetails, so that session must be set first. Dynamic field values for
 * a sale live in a separate table keyed by the sale's local _id; deleteProduct removes them with
 * the sale and fetchAllUnsentData attaches them to upload records.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.CustomField;
import com.syvivik.webservice.apimodel.eachUnitSale.UploadEachUnitSales;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DAO for the each-unit sale table. The sent flag has three states: 0 waits for upload, 1 is
 * uploaded, and -1 is held back. In this class, -1 rows become 0 only through updateHeaderFlag,
 * and are dropped by deleteHeader and deleteHeaderForAllStores. Equality filters on created date
 * against DateUtil.getCurrntDate() match only rows stored in that same numeric form.
 */
public class TblEachUnitSaleDao extends BaseDao<TblEachUnitSale>{

    // Database table
    private static final String TABLE_EACH_UNIT_SALE = "tbl_each_unit_sales";
    private static final String TAG = TblEachUnitSaleDao.class.getSimpleName();

    // Table columns
    private static final String COLUMN_EACH_UNIT_SALE_ID = "_id";
    private static final String COLUMN_EACH_UNIT_SALE_PROJECT_ID = "project_id";
    private static final String COLUMN_EACH_UNIT_SALE_USER_ID = "user_id";
    private static final String COLUMN_EACH_UNIT_SALE_STORE_ID = "store_id";
    private static final String COLUMN_EACH_UNIT_SALE_SKU_ID = "sku_id";
    private static final String COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER = "serial_number";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_TRANS_DATE_TIME = "trans_date_time";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String COLUMN_SALES_FOR_TODAY = "sales_for_today_status";
    private static final String COLUMN_REASON_ID = "reason_id";
    private static final String COLUMN_STOCK_SALE_STATUS = "is_stock_sale";
    private static final String COLUMN_SENT_FLAG = "sent_status_flag";
    private static final String COLUMN_PK_VAL_ON_SERVER = "pk_val_on_server";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_PRICE_TYPE = "price_type";

    /**
     * Columns declared not null without a default (ids, serial number, dates, GPS, status, sent
     * flag, server key) must all be supplied by insert. reason_id and is_stock_sale fall back to
     * 0, while price and price_type default to 0 but may hold null; "if not exists" makes running
     * this statement again harmless.
     */
    public static final String CREATE_TABLE_EACH_UNIT_SALE_QUERY =
            "create table if not exists " + TABLE_EACH_UNIT_SALE
                    + "("
                    + COLUMN_EACH_UNIT_SALE_ID + " integer primary key autoincrement, "
                    + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_SALE_USER_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_SALE_STORE_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_SALE_SKU_ID + " integer not null, "
                    + COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER + " text not null, "
                    + COLUMN_CREATED_DATE + " long not null, "
                    + COLUMN_TRANS_DATE_TIME + " long not null, "
                    + COLUMN_GPS_LOCATION + " text not null, "
                    + COLUMN_GPS_ACCURACY + " float not null, "
                    + COLUMN_SALES_FOR_TODAY + " integer not null, "
                    + COLUMN_REASON_ID + " integer not null default 0, "
                    + COLUMN_STOCK_SALE_STATUS + " integer not null default 0, "
                    + COLUMN_SENT_FLAG + " integer not null, "
                    + COLUMN_PK_VAL_ON_SERVER + " long not null, "
                    + COLUMN_PRICE + " double default 0, "
                    + COLUMN_PRICE_TYPE + " int default 0 "
                    + ");";

    // constructor
    public TblEachUnitSaleDao(Context context) {
        super(context);
    }

    public TblEachUnitSaleDao() {
        // default constructor
    }

    /**
     * Deletes the session user's rows for the record's store and the session project whose created
     * date equals the record's created date exactly, whatever their sent flag. The date comes from
     * the record, not from DateUtil, so the caller decides which day is cleared, and dynamic field
     * data of the removed rows is left in place.
     */
    public void deleteTodaysSaleForStore(TblEachUnitSale eachUnitDetail) {
        String _deleteQuery = "DELETE FROM " + TABLE_EACH_UNIT_SALE
                + " WHERE "
                + COLUMN_EACH_UNIT_SALE_STORE_ID  + " = " + eachUnitDetail.getStoreId()
                + " AND " + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_CREATED_DATE + " = " + eachUnitDetail.getCreatedDate()
                + ";";

        objDatabase.executeUpdate(_deleteQuery);
    }

    /**
     * Public entry for saving a sale; insert decides between update and insert from the record's
     * id.
     */
    public void insertMasterLocal(TblEachUnitSale eachUnitDetail)
    {
        insert(eachUnitDetail);
    }

    /**
     * Empties the whole table for every user, project and sent state, including rows not yet
     * uploaded.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_EACH_UNIT_SALE);
    }

    /**
     * Maps every stored column from the record; _id is left out of the values, so it is never
     * rewritten on update and is assigned by autoincrement on insert.
     */
    private void insert(TblEachUnitSale eachUnitDetail) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EACH_UNIT_SALE_PROJECT_ID, eachUnitDetail.getProjectId());
        values.put(COLUMN_EACH_UNIT_SALE_USER_ID, eachUnitDetail.getUserId());
        values.put(COLUMN_EACH_UNIT_SALE_STORE_ID, eachUnitDetail.getStoreId());
        values.put(COLUMN_EACH_UNIT_SALE_SKU_ID, eachUnitDetail.getSkuId());
        values.put(COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER, eachUnitDetail.getSerialNumber());
        values.put(TblEachUnitSaleDao.COLUMN_CREATED_DATE, eachUnitDetail.getCreatedDate());
        values.put(TblEachUnitSaleDao.COLUMN_TRANS_DATE_TIME,eachUnitDetail.getTransDateTime());
        values.put(TblEachUnitSaleDao.COLUMN_GPS_LOCATION, eachUnitDetail.getGpsLocation());
        values.put(TblEachUnitSaleDao.COLUMN_GPS_ACCURACY, eachUnitDetail.getGpsAccuracy());
        values.put(TblEachUnitSaleDao.COLUMN_SENT_FLAG, eachUnitDetail.getSentFlag());
        // The enum's numeric value is stored; readers in this class turn 1 back into SALES_DONE
        // and any other value into NO_SALES_FOR_TODAY.
        values.put(TblEachUnitSaleDao.COLUMN_SALES_FOR_TODAY, eachUnitDetail.getSaleForToday().getValue());
        values.put(TblEachUnitSaleDao.COLUMN_PK_VAL_ON_SERVER, eachUnitDetail.getPkValOnServer());
        values.put(TblEachUnitSaleDao.COLUMN_PRICE, eachUnitDetail.getPrice());
        values.put(TblEachUnitSaleDao.COLUMN_PRICE_TYPE, eachUnitDetail.getPriceType());
        values.put(TblEachUnitSaleDao.COLUMN_REASON_ID, eachUnitDetail.getReasonId());
        values.put(TblEachUnitSaleDao.COLUMN_STOCK_SALE_STATUS, eachUnitDetail.getIsStockSale());

        // A positive id means the row already exists, e.g. id 12 rewrites the row with _id 12; id
        // 0 or a negative id adds a new row.
        if(eachUnitDetail.getId() > 0) {
            objDatabase.UpdateSingleRecord(eachUnitDetail.getId(), COLUMN_EACH_UNIT_SALE_ID, values, TABLE_EACH_UNIT_SALE);
        } else {
            objDatabase.WriteSingleRecord(values, TABLE_EACH_UNIT_SALE);
        }
    }

    /**
     * Delegates to the database helper for this table's highest id.
     */
    public int getHighestId() {
        return objDatabase.getHighestID(TABLE_EACH_UNIT_SALE);
    }

    /**
     * Returns the session user's waiting rows (flag 0, store id above 0) as entities. As a side
     * effect it deletes waiting rows whose project has an entry in the active-status map and whose
     * created date is later than that entry converted by DateUtil.convertToLongDateMonthYear;
     * those rows are neither returned nor kept. With no matching rows the list is empty.
     */
    public List<TblEachUnitSale> fetchUnsentData() {
        List<TblEachUnitSale> eachUnitDetailList = new ArrayList<>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer,String> hashMap = tblActiveInactiveDao.fetchProjectActiveStatus();
        // The project clause lets session project 0 match every project: with project 7 it reads
        // project_id=7 OR 0=7, keeping only project 7, while with project 0 it reads
        // project_id=... OR 0=0, which is true for each row.
        String _selectQuery = "SELECT * FROM " + TABLE_EACH_UNIT_SALE
                + " WHERE sent_status_flag=0 AND "
                + "store_id > 0"
                + " AND user_id=" + CurrentUserDetails.getUserId()
                + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ");";
        Cursor cursor = objDatabase.execRawQuery(_selectQuery);
        if (cursor.getCount() > 0) {
            do {
                // A row is dropped only when the map is non-null, holds the row's project id and
                // the converted entry is below the created date; e.g. a converted value of 500
                // deletes a row created at 501 and keeps one created at 500 or earlier. Projects
                // missing from the map are never filtered.
                if(hashMap != null && hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID))) != null && cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID))))){
                    objDatabase.DeleteSingleRecord(TblEachUnitSaleDao.COLUMN_EACH_UNIT_SALE_ID,cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)), TblEachUnitSaleDao.TABLE_EACH_UNIT_SALE);
                } else {
                    TblEachUnitSale eachUnitDetail = new TblEachUnitSale();
                    eachUnitDetail.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
                    eachUnitDetail.setTransDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TRANS_DATE_TIME)));
                    eachUnitDetail.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    eachUnitDetail.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    eachUnitDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)));
                    eachUnitDetail.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID)));
                    eachUnitDetail.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                    eachUnitDetail.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_SKU_ID)));
                    eachUnitDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_STORE_ID)));
                    eachUnitDetail.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER)));
                    eachUnitDetail.setPkValOnServer(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PK_VAL_ON_SERVER)));
                    eachUnitDetail.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REASON_ID)));
                    eachUnitDetail.setIsStockSale(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SALE_STATUS)));
                    int saleToday = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY));
                    if (saleToday == 1) {
                        eachUnitDetail.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
                    } else {
                        eachUnitDetail.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                    }
                    // User id comes from the session instead of the cursor; the query already
                    // limits user_id to that session user, so both agree.
                    eachUnitDetail.setUserId(CurrentUserDetails.getUserId());
                    eachUnitDetail.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                    eachUnitDetail.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    eachUnitDetailList.add(eachUnitDetail);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return eachUnitDetailList;
    }

    /**
     * Marks a row sent (flag 1) and stores the server's key for it; from then on neither unsent
     * fetch returns it, isTodaySaleExist still counts it, and deleteSyncedSaleTransaction may
     * remove it.
     */
    public void updateUploadedLocal(long id, long eachUnitSalePkFromServer) {
        ContentValues values = new ContentValues();
        values.put(TblEachUnitSaleDao.COLUMN_SENT_FLAG, 1);
        values.put(TblEachUnitSaleDao.COLUMN_PK_VAL_ON_SERVER, eachUnitSalePkFromServer);
        objDatabase.UpdateSingleRecord(id, TblEachUnitSaleDao.COLUMN_EACH_UNIT_SALE_ID, values, TblEachUnitSaleDao.TABLE_EACH_UNIT_SALE);
    }

    /**
     * Writes the same flag and server key as updateUploadedLocal, so a row reported as a duplicate
     * ends in the same sent state as an uploaded one.
     */
    public void updateDuplicateLocal(long id, long eachUnitSalePkFromServer) {
        ContentValues values = new ContentValues();
        values.put(TblEachUnitSaleDao.COLUMN_SENT_FLAG, 1);
        values.put(TblEachUnitSaleDao.COLUMN_PK_VAL_ON_SERVER, eachUnitSalePkFromServer);
        objDatabase.UpdateSingleRecord(id, TblEachUnitSaleDao.COLUMN_EACH_UNIT_SALE_ID, values, TblEachUnitSaleDao.TABLE_EACH_UNIT_SALE);
    }

    /**
     * Lists the session user's rows of the current day for one store in the session project,
     * including held-back rows (flag -1) along with waiting and sent ones.
     */
    public List<TblEachUnitSale> fetchImeiForToday(int skuId, int storeId) {
        List<TblEachUnitSale> eachUnitSales = new ArrayList<>();
        // skuId -1 turns the SKU test into a wildcard: with -1 the clause is sku_id = -1 OR -1 =
        // -1, true for every SKU, while with 42 it is sku_id = 42 OR 42 = -1, matching SKU 42
        // only.
        String _selectQuery = "SELECT " + COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER
                + ", " + COLUMN_EACH_UNIT_SALE_ID
                + ", " + COLUMN_PK_VAL_ON_SERVER
                + ", " + COLUMN_SALES_FOR_TODAY
                + ", " + COLUMN_SENT_FLAG
                + ", " + COLUMN_REASON_ID
                + " from " + TABLE_EACH_UNIT_SALE
                + " WHERE (" + COLUMN_EACH_UNIT_SALE_SKU_ID + " = " + skuId + " OR " + skuId + " = -1)"
                + " AND " + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + storeId
                + " AND " + COLUMN_SENT_FLAG + " IN (0,1,-1);";

        Cursor cursor = objDatabase.execRawQuery(_selectQuery);

        if (cursor.getCount() > 0) {
            do {
                // Only serial number, id, server key, sent flag, reason and sale status are
                // selected and filled; the other fields of each returned object stay at their
                // defaults.
                TblEachUnitSale eachUnitData = new TblEachUnitSale();
                eachUnitData.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER)));
                eachUnitData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)));
                eachUnitData.setPkValOnServer(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PK_VAL_ON_SERVER)));
                eachUnitData.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
                eachUnitData.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REASON_ID)));
                int saleToday = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY));
                if (saleToday == 1) {
                    eachUnitData.setSaleForToday(TblEachUnitSale.Sales.SALES_DONE);
                } else {
                    eachUnitData.setSaleForToday(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY);
                }
                eachUnitSales.add(eachUnitData);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return eachUnitSales;
    }

    /**
     * BaseDao builds the unsynced summary from this table using the created-date and sent-flag
     * columns named here.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetail(TABLE_EACH_UNIT_SALE, COLUMN_CREATED_DATE, COLUMN_SENT_FLAG);
    }

    /**
     * Purges every sent row (flag 1) of every user and project in one statement, keeping waiting
     * and held-back rows. Rows reach flag 1 through updateUploadedLocal or updateDuplicateLocal,
     * so a row not marked by them is not removed here.
     */
    public void deleteSyncedSaleTransaction() {
        String _deleteQuery = "delete" + " from " + TABLE_EACH_UNIT_SALE +
                " where " + COLUMN_SENT_FLAG + " = 1";

        objDatabase.getWritableDB().execSQL(_deleteQuery);
    }

    /**
     * True when the session user already has a row for this store, the session project and the
     * current day with sale-for-today set to 1 and flag 0 or 1; held-back rows (flag -1) do not
     * count.
     */
    public boolean isTodaySaleExist(int storeId){
        String _selectQuery = "SELECT count(*) as count from " + TABLE_EACH_UNIT_SALE + " WHERE "
                + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_SALES_FOR_TODAY + " = 1"
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COLUMN_SENT_FLAG + " IN (0,1) "
                + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + storeId
                + ";";

        boolean isExist = false;
        Cursor cursor = objDatabase.execRawQuery(_selectQuery);

        try {
            // count(*) yields exactly one row; any exception while reading it is treated as no
            // sale and returns false.
            int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));

            if (count > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            isExist = false;
        } finally {
            cursor.close();
        }

        return isExist;
    }

    public boolean isRecordExist(TblEachUnitSale tblEachUnitSale) {
        return true;
    }

    /**
     * Rows created on or after today's date value count. When sale for today is 0, any SKU
     * matches; otherwise the SKU must match too. User and project come from the record, not the
     * session.
     */
    public boolean isDataPresent(TblEachUnitSale tblEachUnitSale) {
        String _query = "";
        // The current date is turned into text and parsed back to a long, so its string form must
        // be a plain integer or parseLong throws NumberFormatException.
        String date = DateUtil.getCurrntDate() + "";
        long lastDate = Long.parseLong(date);
        if(tblEachUnitSale.getSaleForToday().getValue() == 0){
            _query = "SELECT _id from " + TABLE_EACH_UNIT_SALE + " WHERE "
                    + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + tblEachUnitSale.getUserId()
                    + " AND " + COLUMN_CREATED_DATE + " >= " + lastDate
                    + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + tblEachUnitSale.getStoreId()
                    + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + tblEachUnitSale.getProjectId()
                    ;
        }else{
            _query = "SELECT _id from " + TABLE_EACH_UNIT_SALE + " WHERE "
                    + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + tblEachUnitSale.getUserId()
                    + " AND " + COLUMN_CREATED_DATE + " >= " + lastDate
                    + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + tblEachUnitSale.getStoreId()
                    + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + tblEachUnitSale.getProjectId()
                    + " AND " + COLUMN_EACH_UNIT_SALE_SKU_ID + " = " + tblEachUnitSale.getSkuId();
        }
        // Any returned id means a matching row exists; the cursor is closed on both paths.
        Cursor cursor = objDatabase.execRawQuery(_query);
        if(cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Deletes one matching row for the session user together with its item dynamic fields; with no
     * match nothing changes.
     */
    public void deleteProduct(String imei, int skuId, int storeId, String date, int projectId){
        // quotes inside the serial number are doubled so they stay part of the SQL literal
        String escapedImei = imei == null ? null : imei.replace("'", "''");
        // date is inserted unquoted, so it must be the numeric text form of created_Date;
        // projectId comes from the argument, not the session.
        String _query = "SELECT _id from " + TABLE_EACH_UNIT_SALE + " WHERE "
                + COLUMN_EACH_UNIT_SALE_USER_ID + " = " + CurrentUserDetails.getUserId()
                + " AND " + COLUMN_CREATED_DATE + " = " + date
                + " AND " + COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER + " = " + "'"+escapedImei+"'"
                + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + storeId
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + projectId
                + " AND " + COLUMN_EACH_UNIT_SALE_SKU_ID + " = " + skuId;;
        Cursor cursor = objDatabase.execRawQuery(_query);
        if(cursor.getCount() > 0){
            int id = -1;
            // When several rows share serial, SKU, store, date and project, only the one the
            // cursor lands on last is removed, so two identical entries need two calls.
            cursor.moveToLast();
            id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            _query = "DELETE FROM " + TABLE_EACH_UNIT_SALE + " WHERE "
                    + COLUMN_EACH_UNIT_SALE_ID + " = " + id;
            objDatabase.executeUpdate(_query);

            // delete the dynamic field data stored for this sale item
            TblDynamicFieldDataStorageDao storageDao = new TblDynamicFieldDataStorageDao();
            // Keyed by the removed row's local _id and the item field type, the same pair
            // fetchAllUnsentData reads for rows whose SKU id is not -5.
            storageDao.deletePreviousData(id, DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue());
            cursor.close();
        } else {
            cursor.close();
        }
    }

    /**
     * Re-points every row of the project from attendanceStoreId to eachUnitStoreId, for all users,
     * dates and sent flags; e.g. (7, 10, 20) moves project 7's store-10 rows to store 20.
     */
    public void updateStoreId(int projectId, int attendanceStoreId, int eachUnitStoreId) {
        String _query = "UPDATE " + TABLE_EACH_UNIT_SALE + " SET " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = "
                + eachUnitStoreId + " WHERE " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = "
                + attendanceStoreId + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = "
                + projectId;
        objDatabase.executeUpdate(_query);
    }

    /**
     * Same selection and deletion rule as fetchUnsentData, but builds upload models: dates as
     * text, app version and device name from Gac, and the custom fields saved for each row.
     */
    public List<UploadEachUnitSales> fetchAllUnsentData(Context context) {
        List<UploadEachUnitSales> eachUnitSalesList = new ArrayList<>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> hashMap = tblActiveInactiveDao.fetchProjectActiveStatus();
        // Rows come back ordered by SKU id ascending, so the returned list is grouped by SKU.
        String _selectQuery = "SELECT * FROM " + TABLE_EACH_UNIT_SALE + " WHERE sent_status_flag=0 AND store_id > 0" + " AND user_id=" + CurrentUserDetails.getUserId() + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")" + " ORDER BY " + COLUMN_EACH_UNIT_SALE_SKU_ID + " ASC;";
        Cursor cursor = objDatabase.execRawQuery(_selectQuery);
        if (cursor.getCount() > 0) {
            do {

                if(hashMap != null && hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID))) != null && cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID))))){
                    objDatabase.DeleteSingleRecord(TblEachUnitSaleDao.COLUMN_EACH_UNIT_SALE_ID,cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)), TblEachUnitSaleDao.TABLE_EACH_UNIT_SALE);
                } else {
                    UploadEachUnitSales uploadEachUnitSales = new UploadEachUnitSales();
                    uploadEachUnitSales.setCreatedDate(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE))));
                    uploadEachUnitSales.setTransDateTime(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TRANS_DATE_TIME))));
                    uploadEachUnitSales.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
                    uploadEachUnitSales.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
                    uploadEachUnitSales.setId_pk(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)));
                    uploadEachUnitSales.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_PROJECT_ID)));
                    uploadEachUnitSales.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_SKU_ID)));
                    uploadEachUnitSales.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_STORE_ID)));
                    uploadEachUnitSales.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_SERIAL_NUMBER)));
                    uploadEachUnitSales.setPkServer(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PK_VAL_ON_SERVER)));
                    uploadEachUnitSales.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REASON_ID)));
                    uploadEachUnitSales.setStockSale(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STOCK_SALE_STATUS)));
                    // Version and device name are read from Gac for each row, so every record
                    // carries the values current at fetch time.
                    uploadEachUnitSales.setVersion(Gac.getInstance().appVersion());
                    uploadEachUnitSales.setDeviceName(Gac.getInstance().deviceName());
                    int saleToday = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SALES_FOR_TODAY));
                    if (saleToday == 1) {
                        uploadEachUnitSales.setSalesForTodayStatus(TblEachUnitSale.Sales.SALES_DONE.getValue());
                    } else {
                        uploadEachUnitSales.setSalesForTodayStatus(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY.getValue());
                    }
                    uploadEachUnitSales.setUserId(CurrentUserDetails.getUserId());
                    uploadEachUnitSales.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_PRICE)));
                    uploadEachUnitSales.setPriceType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
                    int fieldTypeValue;
                    // SKU id -5 selects the header dynamic field type and any other SKU the item
                    // type.
                    if (uploadEachUnitSales.getSkuId() == -5) {
                        fieldTypeValue = DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue();
                    } else {
                        fieldTypeValue = DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue();
                    }
                    // Fields are looked up by the row's local _id, field type and project; each
                    // one becomes a CustomField of id, value and label in the order returned.
                    List<TblDynamicFieldDataStorage> tblDynamicFieldDataStorageList = new TblDynamicFieldDataStorageDao(context).getDynamicFieldListById(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EACH_UNIT_SALE_ID)), fieldTypeValue, uploadEachUnitSales.getProjectId());

                    List<CustomField> customFieldArrayList = new ArrayList<>();

                    for (TblDynamicFieldDataStorage tblDynamicFieldDataStorage : tblDynamicFieldDataStorageList) {
                        CustomField customField = new CustomField(tblDynamicFieldDataStorage.getFieldId(), tblDynamicFieldDataStorage.getFieldValue(), tblDynamicFieldDataStorage.getFieldLabel());
                        customFieldArrayList.add(customField);
                    }
                    uploadEachUnitSales.setCustomFieldList(customFieldArrayList);
                    eachUnitSalesList.add(uploadEachUnitSales);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return eachUnitSalesList;
    }

    /**
     * Moves today's held-back rows for this store and the session project into the waiting state,
     * so unsent fetches can return them; no user filter is applied, so rows of every user match.
     */
    public void updateHeaderFlag(int storeId) {
        String _updateQuery = "UPDATE " + TABLE_EACH_UNIT_SALE + " SET " + COLUMN_SENT_FLAG
                + " = 0" + " WHERE " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = " + storeId + " AND " + COLUMN_SENT_FLAG + " = -1"
                + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(_updateQuery);
    }

    /**
     * Discards today's held-back rows for one store in the session project, for any user; waiting
     * and sent rows are kept.
     */
    public void deleteHeader(int storeId) {
        String _deleteQuery = "DELETE FROM " + TABLE_EACH_UNIT_SALE
                + " WHERE " + COLUMN_SENT_FLAG + " = -1"
                + " AND " + COLUMN_EACH_UNIT_SALE_STORE_ID + " = "
                + storeId + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = "
                + CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(_deleteQuery);
    }

    /**
     * Same as deleteHeader without the store filter, clearing today's held-back rows of every
     * store in the session project.
     */
    public void deleteHeaderForAllStores() {
        String _deleteQuery = "DELETE FROM " + TABLE_EACH_UNIT_SALE + " WHERE " + COLUMN_SENT_FLAG + " = -1"
                + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
                + " AND " + COLUMN_EACH_UNIT_SALE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(_deleteQuery);
    }
}
