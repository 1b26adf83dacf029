/*
 * Keeps copies of TblSecondarySale records in tbl_last_secondary_sale and lists them for one store
 * and distributor. insertMasterLocal maps a record to column values through createContentValues
 * and writes it. fetchAllDateTransactions joins the rows with the distributor and SKU tables and
 * filters them by the project and user from CurrentUserDetails. It builds each result in
 * getObjectFromCursor. deleteMastLocal and deleteSyncedTransactions each remove every row: the
 * first through objDatabase.DeleteAllRecord, the second through raw SQL on the writable database.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.edge.CurrentUserDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TblLastSecondarySaleDao extends BaseDao<TblSecondarySaleDao> {

    private static final String TBL_LAST_SECONDARY_SALE = "tbl_last_secondary_sale";

    /**
     * Tag for the Log call in fetchAllDateTransactions.
     */
    private String TAG = TblLastSecondarySaleDao.class.getSimpleName();


    private static final String COLUMN_SECONDARY_SALE_ID = "secondary_sale_id";
    private static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_DISTRIBUTOR_ID = "distributor_id";
    private static final String COLUMN_SKU_ID = "sku_id";
    private static final String COLUMN_QUANTITY = "quantity";
    private static final String COLUMN_SKU_VALUE = "value";
    private static final String COLUMN_CREATED_DATE = "created_Date";
    private static final String COLUMN_GPS_LOCATION = "gps_location";
    private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
    private static final String COLUMN_ORDER_CAPTURE_BY_PHONE = "order_capture_by_phone";

    /**
     * The table has no primary key, so identical records can be stored more than once. value is
     * the only column with a default, 0.
     */
    public static final String
            CREATE_TABLE_LAST_SECONDARY_SALE_QUERY = "create table if not exists " + TBL_LAST_SECONDARY_SALE + "("
            + COLUMN_SECONDARY_SALE_ID + " integer not null, "
            + COLUMN_PROJECT_ID + " integer not null, "
            + COLUMN_USER_ID + " integer not null, "
            + COLUMN_STORE_ID + " integer not null, "
            + COLUMN_DISTRIBUTOR_ID + " integer not null, "
            + COLUMN_SKU_ID + " integer not null, "
            + COLUMN_QUANTITY + " integer not null, "
            + COLUMN_CREATED_DATE + " long not null, "
            + COLUMN_GPS_LOCATION + " text not null, "
            + COLUMN_SKU_VALUE + " double default 0, "
            + COLUMN_GPS_ACCURACY + " float not null,"
            + COLUMN_ORDER_CAPTURE_BY_PHONE + " integer not null "
            + ");";

    public void insertMasterLocal(TblSecondarySale cls) {

        insert(TBL_LAST_SECONDARY_SALE, cls);
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TBL_LAST_SECONDARY_SALE);
    }

    private void insert(String tableName, TblSecondarySale cls) {

        ContentValues ct = createContentValues(cls);
        objDatabase.WriteSingleRecord(ct, tableName);
    }

    /**
     * getPrice is stored in the value column, which getObjectFromCursor later multiplies by
     * quantity.
     */
    private ContentValues createContentValues(TblSecondarySale cur) {
        ContentValues ct = new ContentValues();
        ct.put(COLUMN_SECONDARY_SALE_ID, cur.getId());
        ct.put(COLUMN_PROJECT_ID, cur.getProjectId());
        ct.put(COLUMN_USER_ID, cur.getUserId());
        ct.put(COLUMN_STORE_ID, cur.getStoreId());
        ct.put(COLUMN_DISTRIBUTOR_ID, cur.getDistributorId());
        ct.put(COLUMN_SKU_ID, cur.getSkuId());
        ct.put(COLUMN_QUANTITY, cur.getQuantity());
        ct.put(COLUMN_CREATED_DATE, cur.getCreatedDate());
        ct.put(COLUMN_GPS_LOCATION, cur.getGpsLocation());
        ct.put(COLUMN_GPS_ACCURACY, cur.getGpsAccuracy());
        ct.put(COLUMN_SKU_VALUE, cur.getPrice());
        ct.put(COLUMN_ORDER_CAPTURE_BY_PHONE, cur.getOrderCaptureByPhone());
        return ct;
    }


    /**
     * Left joins keep sale rows whose distributor or SKU has no match; for those rows the joined
     * names read as null. Project and user ids are read from CurrentUserDetails on each call, so
     * rows stored under another user or project are not returned.
     */
    public List<TblSecondarySale> fetchAllDateTransactions(int storeId, int distributorID) {
        String query = "select t1.*, t2.sku_name, t2.sku_price, t3.distributor_name "
                + "from tbl_last_secondary_sale as t1 left join tbl_distributor as t3 on t1.distributor_id = t3.distributor_id left join tbl_sku as t2 on t1.sku_id = t2.sku_id "
                + "where t1.project_id=" + CurrentUserDetails.getProjectId()
                + " and t1.user_id=" + CurrentUserDetails.getUserId()
                + " and t1.store_id=" + storeId
                + " and t1.distributor_id= " + distributorID + ";";
        // Logs the full SQL text under this class's tag.
        Log.e(TAG,"fetchAllDateTransaction = "+query);
        Cursor cursor = objDatabase.execRawQuery(query);
        return convertCursorToObjectList(cursor);
    }

    private List<TblSecondarySale> convertCursorToObjectList(Cursor cursor) {
        List<TblSecondarySale> cashSales = new ArrayList<>();
        // An empty result skips the loop and returns an empty list. The do-while expects the
        // cursor to start on its first row.
        if (cursor.getCount() > 0) {
            do {
                cashSales.add(getObjectFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cashSales;
    }

    private TblSecondarySale getObjectFromCursor(Cursor cursor) {
        TblSecondarySale cashSale = new TblSecondarySale();
        cashSale.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
        cashSale.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
        cashSale.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
        cashSale.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SECONDARY_SALE_ID)));
        cashSale.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        cashSale.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_QUANTITY)));
        cashSale.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
        cashSale.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        cashSale.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
        // sku_name and distributor_name exist only in the joined query, so getColumnIndexOrThrow
        // throws if this method is given a cursor over the bare table.
        cashSale.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow("sku_name")));
        cashSale.setDistributorName(cursor.getString(cursor.getColumnIndexOrThrow("distributor_name")));
        cashSale.setOrderCaptureByPhone(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_CAPTURE_BY_PHONE)));
        // price becomes value times quantity, rounded half up to two decimals: value 12.345 and
        // quantity 3 give 37.035, stored as 37.04. A fetched object's price is therefore the line
        // total, not the per-unit value that createContentValues writes.
        cashSale.setPrice(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_VALUE))).multiply(new BigDecimal(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_QUANTITY)))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        return cashSale;
    }

    /**
     * Has no WHERE clause, so it removes every row in the table, the same rows deleteMastLocal
     * removes.
     */
    public void deleteSyncedTransactions() {
        String query = "delete from " + TBL_LAST_SECONDARY_SALE + ";";
        objDatabase.getWritableDB().execSQL(query);
    }
}
