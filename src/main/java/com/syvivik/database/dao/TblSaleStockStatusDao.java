/*
 * Manages header rows in tbl_sale_stock_status, one per project, user, store, product category,
 * day and sale flag; the quantity rows in tbl_salestockquantity point to these headers.
 * insertNewRecored deletes any header with the same key, together with its quantity rows, before
 * inserting a fresh one. Lookups filter on the current project and user from CurrentUserDetails
 * and on today's value from DateUtil. moveToStockTable and moveToNewSaleTable copy the day's
 * unmoved headers with their quantities into tbl_stock or tbl_new_sales, then set
 * is_moved_in_master_table to 1 so each header is copied once.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSaleStockStatus;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TblSaleStockStatusDao extends BaseDao<TblSaleStockStatus> {
    public TblSaleStockStatusDao(Context context) {
        super(context);
    }

    private static final String TABLE_SALE_STOCK_STATUS = "tbl_sale_stock_status";
    private static final String ID = "_id";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String PRODUCT_CATEGORY_ID = "product_category_id";
    private static final String GPS = "gps";
    private static final String CREATED_DATE = "created_Date";
    private static final String IS_SALE = "is_sale";
    private static final String IS_MOVED_IN_MASTER_TABLE = "is_moved_in_master_table";
    private static final String IS_NO_SALE = "is_no_sale";

    /**
     * created_Date is declared as long, which SQLite accepts through type affinity. Queries
     * compare it to DateUtil.getCurrntDate() by equality, so only values written in that same form
     * match.
     */
    public static final String CREATE_TABLE_SALE_STOCK_STATUS_QUERY = "create table if not exists " + TABLE_SALE_STOCK_STATUS
            + "(" + ID + " integer primary key autoincrement, "
            + PROJECT_ID + " integer not null, "
            + USER_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + PRODUCT_CATEGORY_ID + " integer not null, "
            + GPS + " text not null, "
            + CREATED_DATE + " long not null, "
            + IS_SALE + " integer not null, "
            + IS_MOVED_IN_MASTER_TABLE + " integer not null, "
            + IS_NO_SALE + " integer not null"
            + ");";


    /**
     * Every column comes from the object, including its own project, user and created date rather
     * than the session values. The method returns whatever WriteSingleRecord returns, and
     * insertNewRecored passes that value on to its caller.
     */
    public long insertSaleStockStatusLocal(TblSaleStockStatus saleStockStatus) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, saleStockStatus.getProjectId());
        values.put(USER_ID, saleStockStatus.getUserId());
        values.put(STORE_ID, saleStockStatus.getStoreId());
        values.put(PRODUCT_CATEGORY_ID, saleStockStatus.getProductCategoryId());
        values.put(CREATED_DATE, saleStockStatus.getCreatedDate());
        values.put(GPS, saleStockStatus.getGps());
        values.put(IS_SALE, saleStockStatus.getIsSale());
values.put(IS_NO_SALE, saleStockStatus.getIsNoSale());
        values.put(IS_MOVED_IN_MASTER_TABLE, saleStockStatus.getIsStoreInMasterTable());
return objDatabase.WriteSingleRecord(values, TABLE_SALE_STOCK_STATUS);
    }

    /**
     * Since the do-while maps a row before advancing, the cursor must already be on its first row
     * when it is non-empty. The cursor is closed before returning.
     */
    private List<TblSaleStockStatus> convertCursorToObjectList(Cursor cursor) {
        List<TblSaleStockStatus> objTblSaleStockStatusList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            do {
                TblSaleStockStatus tblSaleStockStatus = getObjectFromCursor(cursor);
                objTblSaleStockStatusList.add(tblSaleStockStatus);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return objTblSaleStockStatusList;
    }

    /**
     * This needs every table column in the cursor, so it only works with SELECT * queries such as
     * getCompletedProductCategories and getExistsRecoredForStore; a missing column makes
     * getColumnIndexOrThrow throw.
     */
    private TblSaleStockStatus getObjectFromCursor(Cursor cursor) {
        TblSaleStockStatus tblSaleStockStatus = new TblSaleStockStatus();
        tblSaleStockStatus.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        tblSaleStockStatus.setGps(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
        tblSaleStockStatus.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        tblSaleStockStatus.setIsNoSale((cursor.getInt(cursor.getColumnIndexOrThrow(IS_NO_SALE))));
        tblSaleStockStatus.setIsSale(cursor.getInt(cursor.getColumnIndexOrThrow(IS_SALE)));
        tblSaleStockStatus.setIsStoreInMasterTable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MOVED_IN_MASTER_TABLE)));
        tblSaleStockStatus.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(PRODUCT_CATEGORY_ID)));
        tblSaleStockStatus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        tblSaleStockStatus.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        tblSaleStockStatus.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
        return tblSaleStockStatus;
    }

    /**
     * Returns today's headers for the store and sale flag across all product categories. Headers
     * already moved are included, since is_moved_in_master_table is not filtered here.
     */
    public List<TblSaleStockStatus> getCompletedProductCategories(int storeId, int isSale) {
        String query = "SELECT * FROM " + TABLE_SALE_STOCK_STATUS +
                " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + CREATED_DATE + " = " + DateUtil.getCurrntDate() +
                " AND " + IS_SALE + " = " + isSale +
                " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() + ";";

        CurrentUserDetails.getProjectId();
        CurrentUserDetails.getUserId();
        DateUtil.getCurrntDate();

        Cursor saleStockStatus = objDatabase.execRawQuery(query);
        return convertCursorToObjectList(saleStockStatus);
    }


    /**
     * Copies today's stock quantities (is_sale = 0) into tbl_stock. sent_status_flag takes the
     * current is_moved_in_master_table value, so the insert must run before the update below.
     * Only headers not yet moved are copied, so reversing the order would copy nothing. Headers without
     * quantity rows are dropped by the inner join.
     */
    public void moveToStockTable(int storeId) {

        String insertStockQuery = "INSERT INTO " + "tbl_stock" +
                " (project_id, user_id, store_id, sku_id, quantity, created_Date, gps_location, sent_status_flag) " +
                "SELECT SS.project_id, SS.user_id, SS.store_id, SKU.sku_id, SKU.quantity, SS.created_Date, SS.gps, SS.is_moved_in_master_table " +
                "  FROM " + "tbl_salestockquantity" + " SKU " +
                " INNER JOIN " + TABLE_SALE_STOCK_STATUS + " SS ON SS._id = SKU.fk_sale_stock_status " +
                " WHERE SS.project_id = " + CurrentUserDetails.getProjectId() +
                " AND SS.store_id = " + storeId +
                " AND SS.user_id = " + CurrentUserDetails.getUserId() +
                " AND SS.is_sale = 0" +
                " AND SS.is_moved_in_master_table = 0" +
                " AND SS.created_date = " + DateUtil.getCurrntDate() + " ;";

        objDatabase.executeUpdate(insertStockQuery);

        // created_date here and in the insert matches the created_Date column because SQLite
        // column names are case-insensitive.
        String updateStoreStatusQuery = "UPDATE " + TABLE_SALE_STOCK_STATUS +
                " SET "  + IS_MOVED_IN_MASTER_TABLE + " = 1 " +
                " WHERE " +
                " project_id = " + CurrentUserDetails.getProjectId() +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + IS_SALE + " = 0 " +
                " AND " + IS_MOVED_IN_MASTER_TABLE + " = 0 " +
                " AND created_date = " + DateUtil.getCurrntDate() + " ;";

        objDatabase.executeUpdate(updateStoreStatusQuery);
    }

    /**
     * This is the same two-step copy as moveToStockTable, but for headers with is_sale = 1, into
     * tbl_new_sales. The LEFT JOIN keeps headers that have no quantity rows: such a header yields
     * one row with sku_id 0 and quantity 0 through the CASE expressions and carries its is_no_sale
     * flag. A header with three quantity rows yields three rows. sent_status_flag receives 0
     * because the WHERE clause only admits unmoved headers.
     */
    public void moveToNewSaleTable(int storeId) {

        String insertStockQuery = "INSERT INTO " + "tbl_new_sales" +
                " (project_id, user_id, store_id, sku_id, quantity, created_Date, gps_location, sent_status_flag, is_no_sale) " +

                "SELECT SS.project_id, SS.user_id, SS.store_id, case when SKU.sku_id is NULL then 0 else SKU.sku_id end, " +
                "case when SKU.quantity is NULL then 0 else SKU.quantity end" +
                ", SS.created_Date, SS.gps, SS.is_moved_in_master_table, SS.is_no_sale " +
                "  FROM " + TABLE_SALE_STOCK_STATUS + " SS " +
                " LEFT JOIN " + "tbl_salestockquantity" + " SKU ON SS._id = SKU.fk_sale_stock_status " +
                " WHERE SS.project_id = " + CurrentUserDetails.getProjectId() +
                " AND SS.store_id = " + storeId +
                " AND SS.user_id = " + CurrentUserDetails.getUserId() +
                " AND SS.is_sale = 1" +
                " AND SS.is_moved_in_master_table = 0" +
                " AND SS.created_date = " + DateUtil.getCurrntDate() + " ;";

        objDatabase.executeUpdate(insertStockQuery);

        // This runs after the insert so the copied headers are still unmoved when selected.
        // Marking them afterwards stops a second call on the same day from copying them again.
        String updateStoreStatusQuery = "UPDATE " + TABLE_SALE_STOCK_STATUS +
                " SET "  + IS_MOVED_IN_MASTER_TABLE + " = 1 " +
                " WHERE " +
                " project_id = " + CurrentUserDetails.getProjectId() +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + IS_SALE + " = 1 " +
                " AND " + IS_MOVED_IN_MASTER_TABLE + " = 0 " +
                " AND created_date = " + DateUtil.getCurrntDate() + " ;";

        objDatabase.executeUpdate(updateStoreStatusQuery);
    }

    /**
     * Unlike getCompletedProductCategories, this narrows the result to one product category and
     * returns only headers not yet moved. An empty list means the category has no unmoved header
     * today.
     */
    public List<TblSaleStockStatus> getExistsRecoredForStore(int storeId, int pCategoryId, int isSale){

        String query = "SELECT * FROM " + TABLE_SALE_STOCK_STATUS +
                " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + CREATED_DATE + " = " + DateUtil.getCurrntDate() +
                " and " + STORE_ID + " = " + storeId +
                " AND " + PRODUCT_CATEGORY_ID + " = " + pCategoryId +
                 " AND " + IS_SALE + " = " + isSale +
                " AND " + IS_MOVED_IN_MASTER_TABLE + " = 0 ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        return convertCursorToObjectList(cursor);
    }

    /**
     * Overwrites every column except _id with the object's values, so fields left at their
     * defaults on the object replace the stored ones.
     */
    public void updateById(long id, TblSaleStockStatus tblSaleStockStatus){

        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, tblSaleStockStatus.getProjectId());
        values.put(USER_ID, tblSaleStockStatus.getUserId());
        values.put(STORE_ID, tblSaleStockStatus.getStoreId());
        values.put(PRODUCT_CATEGORY_ID, tblSaleStockStatus.getProductCategoryId());
        values.put(CREATED_DATE, tblSaleStockStatus.getCreatedDate());
        values.put(GPS, tblSaleStockStatus.getGps());
        values.put(IS_SALE, tblSaleStockStatus.getIsSale());
        values.put(IS_NO_SALE, tblSaleStockStatus.getIsNoSale());
        values.put(IS_MOVED_IN_MASTER_TABLE, tblSaleStockStatus.getIsStoreInMasterTable());
        objDatabase.UpdateSingleRecord(id,ID,values,TABLE_SALE_STOCK_STATUS);

    }

    /**
     * Replaces and then inserts. It finds today's headers with the same project, user, store,
     * category and sale flag, whether moved or not, and deletes the quantity rows of each found
     * id. The header DELETE uses the same filter as the SELECT, so the first pass removes all
     * matching headers and later passes only clear quantity rows for their own ids. A new header
     * is then inserted from the object, and the value from insertSaleStockStatusLocal is returned.
     */
    public long insertNewRecored(TblSaleStockStatus tblSaleStockStatus){

        String query = "SELECT " + ID + " FROM " + TABLE_SALE_STOCK_STATUS +
                " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                " AND " + CREATED_DATE + " = " + DateUtil.getCurrntDate() +
                " and " + STORE_ID + " = " + tblSaleStockStatus.getStoreId() +
                " AND " + PRODUCT_CATEGORY_ID + " = " + tblSaleStockStatus.getProductCategoryId() +
                " AND " + IS_SALE + " = " + tblSaleStockStatus.getIsSale() + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);

        // The lookup matches on today's DateUtil value, not on the object's own created date.
        if(cursor.getCount() > 0){
            do{
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(TblSaleStockStatusDao.ID));

                String deleteQuery = "DELETE FROM " + TABLE_SALE_STOCK_STATUS +
                        " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                        " AND " + USER_ID + " = " + CurrentUserDetails.getUserId() +
                        " AND " + CREATED_DATE + " = " + DateUtil.getCurrntDate() +
                        " and " + STORE_ID + " = " + tblSaleStockStatus.getStoreId() +
                        " AND " + PRODUCT_CATEGORY_ID + " = " + tblSaleStockStatus.getProductCategoryId() +
                        " AND " + IS_SALE + " = " + tblSaleStockStatus.getIsSale() + " ;";

                objDatabase.executeUpdate(deleteQuery);

                String deleteStockQuantity = "DELETE FROM " + "tbl_salestockquantity" +
                        " WHERE " + "fk_sale_stock_status" + " = " + id + " ;";
                objDatabase.executeUpdate(deleteStockQuantity);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return insertSaleStockStatusLocal(tblSaleStockStatus);
    }

}
