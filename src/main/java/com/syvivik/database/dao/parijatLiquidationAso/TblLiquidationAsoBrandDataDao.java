/*
 * Stores per-brand liquidation rows in a local SQLite table and reads them back either as
 * LiquidationAsoBrandList models or as LiquidationAsoBrandRequestBody upload items. updateData
 * loads a list by wiping the table and inserting one ContentValues row per item. After that, the
 * update methods change single brands by brand_id, and the per-brand getters read single values
 * back. The isPending column carries upload state: updateIsPendingStatus sets it for one brand,
 * fetchListToUpload, fetchSyncedList and listOfUnSyncedData look only at rows where it is 1, and
 * updateAllIsPendingStatus clears it on every row.
 */
package com.syvivik.database.dao.parijatLiquidationAso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoBrandRequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TblLiquidationAsoBrandDataDao extends BaseDao<LiquidationAsoBrandList> {

    private static final String TAG = "TblLiquidationAsoBrandData";

    private static final String TABLE_LIQUIDATION_ASO_BRAND = "tbl_liquidation_aso_brand";


    private static final String ID = "id";
    private static final String LIQUIDATION_ID = "liquidation_id";
    private static final String BRAND_ID = "brand_id";
    private static final String BRAND_NAME = "brand_name";
    private static final String PROJECT_ID = "project_id";
    private static final String TARGET_QTY = "aso_target_qty";
    private static final String YTM_SALES_QTY = "aso_ytm_sales_qty";
    private static final String MTD_SALES_QTY = "aso_mtm_sales_qty";
    private static final String OPENING_INVENTORY = "opening_inventory";
    private static final String SUBSQ_MONTH_OPENING_INVENTORY = "subseq_mnth_opening_inventory";
    private static final String LIQUIDATION_QTY = "liquidation_qty";
    private static final String LIQUIDATION_TILL_MONTH_QTY = "liquidation_till_month_qty";
    private static final String IS_LIQ_ADDED = "isLiqAdded";
    private static final String IS_PENDING = "isPending";
    private static final String IS_EDITABLE = "isEditable";
    private static final String IS_OPENINV_EDITABLE = "isOpenInvEditable";

    /**
     * The table has no primary key or unique constraint, so the same id or brand_id can appear in
     * several rows. The brand_id updates below then change all of them, and the per-brand getters
     * return the value of the last matching row read. The update methods only ever write 1 to
     * isLiqAdded and isEditable, and 0 or 1 to isPending.
     */
    public static final String CREATE_TABLE_LIQUIDATION_ASO_BRAND_DATA = "create table " + TABLE_LIQUIDATION_ASO_BRAND +
            "(" +
            ID + " integer not null, " +
            LIQUIDATION_ID + " integer not null, " +
            BRAND_ID + " integer not null, " +
            BRAND_NAME + " text default '', " +
            PROJECT_ID + " text default 0, " +
            TARGET_QTY + " double default 0.0, " +
            YTM_SALES_QTY + " double default 0.0, " +
            MTD_SALES_QTY + " double default 0.0, " +
            OPENING_INVENTORY + " double default 0.0, " +
            SUBSQ_MONTH_OPENING_INVENTORY + " double default 0.0, " +
            LIQUIDATION_TILL_MONTH_QTY + " double default 0.0, " +
            IS_EDITABLE + " integer default 0, " +
            IS_LIQ_ADDED + " integer default 0, " +
            IS_PENDING + " integer default 0, " +
            IS_OPENINV_EDITABLE + " double default 0.0, " +
            LIQUIDATION_QTY + " double default 0.0" +
            "); ";

    public TblLiquidationAsoBrandDataDao(Context context) {
        super(context);
    }

    public TblLiquidationAsoBrandDataDao() {
    }

    /**
     * Inserts items in list order and does not clear the table first, so calling it twice doubles
     * the rows. The list must not be null, because size() is called on it. updateData here and
     * TblLiquidationAsoDataDao.insertRow call it.
     */
    public void insertData(List<LiquidationAsoBrandList> brandListList) {
        for (int i = 0; i < brandListList.size(); i++) {
            insertRowData(brandListList.get(i));
        }
    }

    /**
     * Each item is one call to objDatabase.WriteOrThrowSingleRecord; insertData opens no
     * transaction of its own around the loop.
     */
    private void insertRowData(LiquidationAsoBrandList liquidationAsoBrandList) {
        ContentValues values = getContentValues(liquidationAsoBrandList);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_LIQUIDATION_ASO_BRAND);
    }

    /**
     * Maps model fields onto columns by name; the id is taken from the model rather than generated
     * by SQLite.
     */
    private ContentValues getContentValues(LiquidationAsoBrandList liquidationAsoBrandList) {
        ContentValues values = new ContentValues();
        values.put(ID, liquidationAsoBrandList.getId());
        values.put(LIQUIDATION_ID, liquidationAsoBrandList.getLiquidationId());
        values.put(BRAND_ID, liquidationAsoBrandList.getBrandId());
        values.put(BRAND_NAME, liquidationAsoBrandList.getBrandName());
        values.put(PROJECT_ID, liquidationAsoBrandList.getProjectId());
        values.put(TARGET_QTY, liquidationAsoBrandList.getAsoTargetQty());
        values.put(YTM_SALES_QTY, liquidationAsoBrandList.getYtmSalesQty());
        values.put(MTD_SALES_QTY, liquidationAsoBrandList.getMtdQty());
        values.put(OPENING_INVENTORY, liquidationAsoBrandList.getOpeningInventory());
        values.put(SUBSQ_MONTH_OPENING_INVENTORY, liquidationAsoBrandList.getSubsequentMonthOpeningInventory());
        values.put(LIQUIDATION_QTY, liquidationAsoBrandList.getLiquidationQty());
        values.put(LIQUIDATION_TILL_MONTH_QTY, liquidationAsoBrandList.getLiqTillMonth());
        values.put(IS_LIQ_ADDED, liquidationAsoBrandList.getIsLiqAdded());
        values.put(IS_EDITABLE, liquidationAsoBrandList.getIsEditable());
        values.put(IS_PENDING, liquidationAsoBrandList.getIsPending());
        values.put(IS_OPENINV_EDITABLE, liquidationAsoBrandList.getOpeningInventory());

        return values;
    }

    @Override
    protected LiquidationAsoBrandList cursorToObjectType(Cursor cursor) {
        LiquidationAsoBrandList liquidationAsoBrandList = new LiquidationAsoBrandList();
        liquidationAsoBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
        liquidationAsoBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
        liquidationAsoBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
        liquidationAsoBrandList.setProjectId(cursor.getString(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        liquidationAsoBrandList.setAsoTargetQty(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_QTY)));
        liquidationAsoBrandList.setYtmSalesQty(cursor.getDouble(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
        liquidationAsoBrandList.setMtdQty(cursor.getDouble(cursor.getColumnIndexOrThrow(MTD_SALES_QTY)));
        liquidationAsoBrandList.setOpeningInventory(cursor.getDouble(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
        liquidationAsoBrandList.setSubsequentMonthOpeningInventory(cursor.getDouble(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
        liquidationAsoBrandList.setLiquidationQty(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
        liquidationAsoBrandList.setLiqTillMonth(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_TILL_MONTH_QTY)));
        liquidationAsoBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
        liquidationAsoBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
        liquidationAsoBrandList.setIsPending(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));
        liquidationAsoBrandList.setIsOpenInvEditable(cursor.getDouble(cursor.getColumnIndexOrThrow(IS_OPENINV_EDITABLE)));

        return liquidationAsoBrandList;
    }

    /**
     * Replaces the whole table. The DELETE runs first even when the new list is null or empty, so
     * such a call leaves no rows. For example, a list of three brands yields exactly three rows
     * afterwards, whatever was stored before.
     */
    public void updateData(List<LiquidationAsoBrandList> brandListList) {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_ASO_BRAND + ";");
        if (brandListList != null && brandListList.size() > 0) {
            insertData(brandListList);  // Insert Data
        }
    }

    /**
     * Removes every row; TblLiquidationAsoDataDao calls it so brand rows are cleared together with
     * the header table.
     */
    public void deleteData() {
        objDatabase.executeUpdate("DELETE from " + TABLE_LIQUIDATION_ASO_BRAND + ";");
    }

    /**
     * Returns all rows, pending or not. An empty table gives an empty list, never null. The
     * do-while reads the current row before advancing, so it expects the cursor from execRawQuery
     * to be on the first row already.
     */
    public List<LiquidationAsoBrandList> fetchLiquidationAsoBrandDataList() {
        List<LiquidationAsoBrandList> liquidationAsoBrandList = new ArrayList<>();
        Cursor cursorResult = objDatabase.execRawQuery("SELECT * FROM " + TABLE_LIQUIDATION_ASO_BRAND + ";");
        if (cursorResult.getCount() > 0) {
            do {
                liquidationAsoBrandList.add(cursorToObjectType(cursorResult));
            } while (cursorResult.moveToNext());
        }

        cursorResult.close();
        return liquidationAsoBrandList;
    }

    /**
     * Builds upload items only from rows with isPending = 1, so brands never marked by
     * updateIsPendingStatus are left out. Unlike cursorToObjectType, it copies the id but drops
     * the flag columns. project_id is read with getInt here but with getString in
     * cursorToObjectType.
     */
    public List<LiquidationAsoBrandRequestBody> fetchListToUpload() {
        List<LiquidationAsoBrandRequestBody> liquidationAsoBrandList = new ArrayList<>();
        Cursor cursorResult = objDatabase.execRawQuery("SELECT * FROM " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + IS_PENDING + " = 1" + ";");
        if (cursorResult.getCount() > 0) {
            do {
                LiquidationAsoBrandRequestBody liquidationAsoBrandListTemp = new LiquidationAsoBrandRequestBody();
                liquidationAsoBrandListTemp.setId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(ID)));
                liquidationAsoBrandListTemp.setLiquidationId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(LIQUIDATION_ID)));
                liquidationAsoBrandListTemp.setBrandId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(BRAND_ID)));
                liquidationAsoBrandListTemp.setBrandName(cursorResult.getString(cursorResult.getColumnIndexOrThrow(BRAND_NAME)));
                liquidationAsoBrandListTemp.setProjectId(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(PROJECT_ID)));
                liquidationAsoBrandListTemp.setTargetQty(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(TARGET_QTY)));
                liquidationAsoBrandListTemp.setYtmSalesQty(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(YTM_SALES_QTY)));
                liquidationAsoBrandListTemp.setMtdQty(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(MTD_SALES_QTY)));
                liquidationAsoBrandListTemp.setOpeningInventory(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(OPENING_INVENTORY)));
                liquidationAsoBrandListTemp.setSubsequentMonthOpeningInventory(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
                liquidationAsoBrandListTemp.setLiquidationQty(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                liquidationAsoBrandListTemp.setLiquidationTillMonth(cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(LIQUIDATION_TILL_MONTH_QTY)));

                liquidationAsoBrandList.add(liquidationAsoBrandListTemp);
            } while (cursorResult.moveToNext());
        }

        cursorResult.close();
        return liquidationAsoBrandList;
    }

    /**
     * Returns the same isPending = 1 rows as fetchListToUpload, but as full models that include
     * the flag columns.
     */
    public List<LiquidationAsoBrandList> fetchSyncedList() {
        List<LiquidationAsoBrandList> liquidationAsoBrandList = new ArrayList<>();
        Cursor cursorResult = objDatabase.execRawQuery("SELECT * FROM " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + IS_PENDING + " = 1" + ";");
        if (cursorResult.getCount() > 0) {
            do {
                liquidationAsoBrandList.add(cursorToObjectType(cursorResult));
            } while (cursorResult.moveToNext());
        }

        cursorResult.close();
        return liquidationAsoBrandList;
    }

    /**
     * Sets isEditable to 1 on every row; only rows rewritten through updateData can carry a
     * different value afterwards.
     */
    public void updateIsEditableStatus() {
        objDatabase.execRawQuery("UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + IS_EDITABLE + " = 1 ;").close();
    }

    /**
     * Overwrites liquidation_qty on every row with the same whole number; for example, qty 0
     * zeroes all brands. Unlike updateLiquidationQty, it leaves isLiqAdded untouched.
     */
    public void updateAllLiquidationQty(int qty) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + LIQUIDATION_QTY + " = " + qty + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Sets the quantity and isLiqAdded = 1 on every row of the brand, so getISLiqAddedStatus then
     * returns 1 for it. The double is concatenated in its Java string form, so 12.5 becomes the
     * literal 12.5. A brand with no row changes nothing.
     */
    public void updateLiquidationQty(int brandId, double qty) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + LIQUIDATION_QTY + " = " + qty + ", " + IS_LIQ_ADDED + " = 1" + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * The closing quantity is stored in the subsequent-month opening inventory column, which
     * getClosingInventoryQtyForTheBrand reads back.
     */
    public void updateClosingInvQty(int brandId, double qty) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + SUBSQ_MONTH_OPENING_INVENTORY + " = " + qty + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query).close();
    }

    public void updateOpeningInvQty(int brandId, double qty) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + OPENING_INVENTORY + " = " + qty + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Returns 0.0 when the brand has no row. With several matching rows the loop keeps overwriting
     * qty, so the last row read wins: rows holding 5.0 then 8.0 give 8.0.
     */
    public double getOpeningInvQtyForTheBrand(int brandId) {
        double qty = 0.0;

        String query = "SELECT " + OPENING_INVENTORY + " from " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";

        Cursor cursorResult = objDatabase.execRawQuery(query);

        if (cursorResult.getCount() > 0) {
            do {
                qty = cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(OPENING_INVENTORY));
            } while (cursorResult.moveToNext());
        }
        cursorResult.close();
        return qty;
    }

    /**
     * Same lookup as the opening-inventory getter, but on the column written by
     * updateClosingInvQty.
     */
    public double getClosingInventoryQtyForTheBrand(int brandId) {
        double qty = 0.0;

        String query = "SELECT " + SUBSQ_MONTH_OPENING_INVENTORY + " from " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";

        Cursor cursorResult = objDatabase.execRawQuery(query);

        if (cursorResult.getCount() > 0) {
            do {
                qty = cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY));
            } while (cursorResult.moveToNext());
        }
        cursorResult.close();
        return qty;
    }

    /**
     * Reads the value written by updateLiquidationQty or updateAllLiquidationQty, with the same
     * 0.0 and last-row rules.
     */
    public double getLiquidationQtyForTheBrand(int brandId) {
        double qty = 0.0;
        String query = "SELECT " + LIQUIDATION_QTY + " from " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";

        Cursor cursorResult = objDatabase.execRawQuery(query);

        if (cursorResult.getCount() > 0) {
            do {
                qty = cursorResult.getDouble(cursorResult.getColumnIndexOrThrow(LIQUIDATION_QTY));
            } while (cursorResult.moveToNext());
        }
        cursorResult.close();
        return qty;
    }

    /**
     * Reads only the cursor's current row instead of looping, so with duplicate brand rows just
     * one is seen. Returns 0 when the brand has no row.
     */
    public int getISLiqAddedStatus(int brandId) {
        int isLiqAdded = 0;

        Cursor cursorResult = objDatabase.execRawQuery("SELECT " + IS_LIQ_ADDED + " FROM " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + BRAND_ID + " = " + brandId + ";");

        if (cursorResult.getCount() > 0) {
            isLiqAdded = cursorResult.getInt(cursorResult.getColumnIndexOrThrow(IS_LIQ_ADDED));
        }

        cursorResult.close();
        return isLiqAdded;
    }

    /**
     * Collects one brand id per pending row, so a brand with two pending rows appears twice.
     * listOfUnSyncedData only checks whether the list is empty.
     */
    private List<Integer> getSyncPendingBrandID() {
        List<Integer> liquidationAsoData = new ArrayList<>();
        Cursor cursorResult = objDatabase.execRawQuery("SELECT " + BRAND_ID + " FROM " + TABLE_LIQUIDATION_ASO_BRAND + " WHERE " + IS_PENDING + " = 1" + ";");
        if (cursorResult.getCount() > 0) {
            do {

                liquidationAsoData.add(cursorResult.getInt(cursorResult.getColumnIndexOrThrow(BRAND_ID)));

            } while (cursorResult.moveToNext());
        }

        cursorResult.close();
        return liquidationAsoData;
    }

    /**
     * The brand's rows stay pending until updateAllIsPendingStatus clears the flag on the whole
     * table.
     */
    public void updateIsPendingStatus(int brandId) {
        String query = "UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + IS_PENDING + " = 1 WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * After this call, fetchListToUpload and listOfUnSyncedData find nothing until a brand is
     * marked again.
     */
    public void updateAllIsPendingStatus() {
        objDatabase.execRawQuery("UPDATE " + TABLE_LIQUIDATION_ASO_BRAND + " SET " + IS_PENDING + " = 0 ;").close();
    }

    /**
     * Summarises pending rows as at most one UnsyncedDataDetail. No pending rows gives null rather
     * than an empty list, and five pending rows still give a single entry.
     */
    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        List<UnsyncedDataDetail> listOfStoreIds = new LinkedList<>();
        List<Integer> brandID = getSyncPendingBrandID();
        if (brandID != null && brandID.size() != 0) {
            // A fixed US locale keeps parsing of the current date-time independent of the device
            // locale.
            SimpleDateFormat inputDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            UnsyncedDataDetail dtUnsynced = new UnsyncedDataDetail();
            try {
                dtUnsynced.setDate(inputDateFormatter.parse(DateUtil.getCurrentDateTime()));
                // Store id and count are set after the date inside the try, so a ParseException
                // skips them as well.
                dtUnsynced.setStoreId(-1L);
                dtUnsynced.setStoreIdCount(0);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The entry is added even when parsing failed, so a non-null result does not guarantee
            // its fields are set.
            listOfStoreIds.add(dtUnsynced);

        }

        // Callers must handle null here, not only an empty list.
        return listOfStoreIds.size() == 0 ? null : listOfStoreIds;
    }
}
