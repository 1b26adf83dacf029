/*
 * Stores and reads per-SKU quantity rows, each tied by fk_sale_stock_status to a header row in
 * tbl_sale_stock_status. Writes go through insertSaleStockQuantityLocal or through
 * insertOrUpdateQuntity, which updates an existing SKU/header pair or inserts one when none
 * exists. findOldRecoreds reads today's rows back for the current project and user by joining to
 * the headers, and the private cursor helpers map results to TblSaleStockQuantity objects.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSaleStockQuantity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TblSaleStockQuantityDao extends BaseDao<TblSaleStockQuantity>{
    public TblSaleStockQuantityDao(Context context) {
        super(context);
    }
    private static final String TABLE_SALE_STOCK_QUANTITY = "tbl_salestockquantity";
    private static final String ID = "_id";
    private static final String SKU_ID = "sku_id";
    private static final String QUANTITY = "quantity";
    private static final String SALE_STOCK_STATUS_ID = "fk_sale_stock_status";
    /**
     * The header link is a plain integer column with no foreign-key constraint, so deleting a
     * header leaves its quantity rows in place unless they are deleted separately.
     */
    public static final String TABLE_SALE_STOCK_QUANTITY_CREATE = "create table if not exists " + TABLE_SALE_STOCK_QUANTITY
            + "(" + ID + " integer primary key autoincrement, "
            + SKU_ID + " integer not null, "
            + QUANTITY + " integer not null, "
            + SALE_STOCK_STATUS_ID + " integer not null" + " );";

    /**
     * _id is left out so SQLite assigns it through autoincrement.
     */
    public void insertSaleStockQuantityLocal(TblSaleStockQuantity tblSaleStockQuantity) {
        ContentValues values = new ContentValues();
        values.put(SKU_ID, tblSaleStockQuantity.getSkuId());
        values.put(QUANTITY, tblSaleStockQuantity.getQuantity());
        values.put(SALE_STOCK_STATUS_ID, tblSaleStockQuantity.getTblSaleStockStatusId());
    objDatabase.WriteSingleRecord(values, TABLE_SALE_STOCK_QUANTITY);
    }


    /**
     * The do-while maps the current row before advancing, so the cursor must already sit on its
     * first row whenever it has rows. An empty cursor yields an empty list. The cursor is closed
     * here in both cases, so callers must not use it afterwards.
     */
    private List<TblSaleStockQuantity> convertCursorToObjectList(Cursor cursor) {
        List<TblSaleStockQuantity> objTblSaleStockQuantityList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            do {
                TblSaleStockQuantity tblSaleStockQuantity = getObjectFromCursor(cursor);
                objTblSaleStockQuantityList.add(tblSaleStockQuantity);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return objTblSaleStockQuantityList;
    }

    /**
     * Each column is looked up by name, and getColumnIndexOrThrow throws if a query did not return
     * it. That is why findOldRecoreds aliases its joined columns to these exact names.
     */
    private TblSaleStockQuantity getObjectFromCursor(Cursor cursor) {
        TblSaleStockQuantity tblSaleStockQuantity = new TblSaleStockQuantity();
        tblSaleStockQuantity.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        tblSaleStockQuantity.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(QUANTITY)));
        tblSaleStockQuantity.setTblSaleStockStatusId((cursor.getInt(cursor.getColumnIndexOrThrow(SALE_STOCK_STATUS_ID))));
        tblSaleStockQuantity.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        return tblSaleStockQuantity;
    }

    /**
     * Returns quantity rows whose header matches the given store, category and sale flag, plus the
     * current project, user and today's DateUtil value. SS.is_no_sale is selected but is not
     * mapped onto the result objects.
     */
    public List<TblSaleStockQuantity> findOldRecoreds(int storeId, int pCategoryId, int isSale){

        String query = "SELECT SKU.sku_id as sku_id, SKU.quantity as quantity, SKU._id as _id, " +
                "SKU.fk_sale_stock_status as fk_sale_stock_status, SS.is_no_sale " +
                "FROM " + "tbl_sale_stock_status" + " SS " +
                " INNER JOIN " + TblSaleStockQuantityDao.TABLE_SALE_STOCK_QUANTITY + " SKU ON SS._id = SKU.fk_sale_stock_status " +
                " WHERE SS.project_id = " + CurrentUserDetails.getProjectId() + " " +
                "AND SS.store_id = " + storeId + " " +
                "AND SS.product_category_id = " + pCategoryId + " " +
                "AND SS.user_id = " + CurrentUserDetails.getUserId() + " " +
                "AND SS.is_sale = " + isSale  + " AND SS.created_Date = " + DateUtil.getCurrntDate() + " ;";

        Cursor cursorList = objDatabase.execRawQuery(query);

        return convertCursorToObjectList(cursorList);

    }

    public void updateQuantityById(int id, int quantity){
        ContentValues values = new ContentValues();
        values.put(QUANTITY, quantity);
        objDatabase.UpdateSingleRecord(id,ID,values,TABLE_SALE_STOCK_QUANTITY);
    }

    /**
     * This is an upsert keyed on the SKU/header pair. Because of limit 1, at most one existing row
     * is updated even if duplicates exist; with no match a new row is inserted. For example, the
     * first call for SKU 5 under header 12 inserts a row, and a second call with quantity 3
     * overwrites that row's quantity to 3.
     */
    public void insertOrUpdateQuntity(int skuId, int quantity, int statusId){

        String query = "select " + ID + " from " + TABLE_SALE_STOCK_QUANTITY
                + " where " + SKU_ID + " = " + skuId + " and " + SALE_STOCK_STATUS_ID + " = " + statusId + " limit 1;";

        Cursor cursor = objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0){

            do{

                updateQuantityById(cursor.getInt(cursor.getColumnIndexOrThrow(ID)), quantity);
            }
            while (cursor.moveToNext());
            cursor.close();

        }
        else {

            cursor.close();
            insertSaleStockQuantityLocal(new TblSaleStockQuantity(skuId, quantity, statusId));
        }


    }

    /**
     * Returns the _id of one row for the SKU/header pair, or 0 when none exists; the int id is
     * widened to long.
     */
    public long getIdBySkuId(int skuId, int salestatusId){
        String query = "select " + ID + " from " + TABLE_SALE_STOCK_QUANTITY
                + " where " + SKU_ID + " = " + skuId + " and " + SALE_STOCK_STATUS_ID + " = " + salestatusId + " limit 1;";

        Cursor cursor = objDatabase.execRawQuery(query);

        int id = 0;

        if(cursor.getCount() > 0){
            do{
                id = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return id;
    }

    public void deleteById(int id){
        objDatabase.DeleteSingleRecord(ID, id,TABLE_SALE_STOCK_QUANTITY);
    }

}
