/*
 * Keeps brand-level rows of one-time liquidation data in a local SQLite table and moves them
 * between model objects, the upload request type and the database. Rows come in through
 * insertList, which first hands each brand's crop list to
 * TblOneTimeLiquidationBrandCropListDataDao, or through updateData, which replaces the whole table
 * with brand rows only. Per-brand getters and updaters address rows by brand_id in the WHERE
 * clause, while the table-wide updaters set a column on every row at once. Upload reads take only
 * rows whose isPending column is 1 and attach each brand's crops by a separate crop-DAO query. All
 * access goes through the objDatabase inherited from BaseDao, and deleteData clears the crop table
 * before this one.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandRequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Maps LiquidationBrandList objects to rows of tbl_one_time_liquidation_brand; cursorToObjectType
 * overrides the base class's row mapper, and the other fetch methods build their results with
 * their own column reads.
 */
public class TblOneTimeLiquidationBrandDataDao extends BaseDao<LiquidationBrandList> {

    private static final String TAG = "TblOneTimeLiquidationBrandData";

    /**
     * The table name and column constants are used both by the CREATE statement and by every query
     * below, so changing one string changes the schema and all the SQL in step; the stored column
     * names are these string values (for example "subseq_mnth_opening_inventory"), not the
     * constant names.
     */
    private static final String TBL_ONE_TIME_LIQUIDATION_BRAND = "tbl_one_time_liquidation_brand";
    private static final String ID = "id";
    private static final String LIQUIDATION_ID = "liquidation_id";
    private static final String BRAND_ID = "brand_id";
    private static final String BRAND_NAME = "brand_name";
    private static final String OPENING_INVENTORY = "opening_inventory";
    private static final String SALES_QTY = "sales_qty";
    private static final String YTM_SALES_QTY = "ytm_sales_qty";
    private static final String LIQUIDATION_QTY = "liquidation_qty";
    private static final String SUBSQ_MONTH_OPENING_INVENTORY = "subseq_mnth_opening_inventory";
    private static final String IS_CROP_ADDED = "isCropAdded";
    private static final String IS_LIQ_ADDED = "isLiqAdded";
    private static final String IS_EDITABLE = "isEditable";
    private static final String IS_OPENING_INV_EDITABLE = "isOpeningInvEditable";
    private static final String IS_PENDING = "isPending";

    /**
     * One Time Liquidation Section
     */

    public static final String CREATE_TABLE_ONE_TIME_LIQUIDATION_BRAND_DATA = "create table " + TBL_ONE_TIME_LIQUIDATION_BRAND + "("
            + ID + " integer not null, "
            + LIQUIDATION_ID + " integer not null, "
            + SUBSQ_MONTH_OPENING_INVENTORY + " integer default 0, "
            + BRAND_ID + " integer not null, "
            + BRAND_NAME + " text default '', "
            + OPENING_INVENTORY + " integer default 0, "
            + SALES_QTY + " integer default 0, "
            + YTM_SALES_QTY + " integer default 0, "
            + IS_CROP_ADDED + " integer default 0, "
            + IS_LIQ_ADDED + " integer default 0, "
            + IS_EDITABLE + " integer default 0, "
            + IS_PENDING + " integer default 0, "
            + IS_OPENING_INV_EDITABLE + " integer default 0, "
            + LIQUIDATION_QTY + " integer default 0"
            + "); ";


    /**
     * Hands the context to BaseDao, which supplies the objDatabase used by every method here.
     */
    public TblOneTimeLiquidationBrandDataDao(Context context) { super(context); }

    public TblOneTimeLiquidationBrandDataDao() {
    }

    /**
     * One Time Liquidation Section
     */

    public void insertList(List<LiquidationBrandList> insertList) {
        // Each brand goes through insertRow in list order, so a list of 3 brands causes 3
        // crop-list writes and 3 brand-row writes; an empty list writes nothing.
        for (int i = 0; i < insertList.size(); i++)
            insertRow(insertList.get(i));
    }

    /**
     * Unlike insertList, this writes only the brand rows and leaves the crop table untouched;
     * updateData uses this path.
     */
    public void insertData(List<LiquidationBrandList> insertList) {
        for (int i = 0; i < insertList.size(); i++)
            insertRowData(insertList.get(i));
    }

    /**
     * Builds the row from the shared getContentValues mapping so both insert paths store the same
     * columns.
     */
    private void insertRowData(LiquidationBrandList insertList) {
        ContentValues cv = getContentValues(insertList);
        objDatabase.WriteOrThrowSingleRecord(cv, TBL_ONE_TIME_LIQUIDATION_BRAND);
    }

    /**
     * The brand's crop list is written through the crop DAO before the brand row itself, so crops
     * exist locally as soon as their brand row does.
     */
    private void insertRow(LiquidationBrandList insertList) {
        new TblOneTimeLiquidationBrandCropListDataDao().insertCropLocal(insertList.getLiquidationCropList());

        ContentValues cv = getContentValues(insertList);
        objDatabase.WriteOrThrowSingleRecord(cv, TBL_ONE_TIME_LIQUIDATION_BRAND);
    }

    /**
     * Builds one ContentValues with a value for each of the fourteen columns the CREATE statement
     * defines, so the column defaults in that statement never apply to rows inserted through this
     * class.
     */
    private ContentValues getContentValues(LiquidationBrandList insertList) {
        ContentValues cv = new ContentValues();
        cv.put(ID, insertList.getId());
        cv.put(LIQUIDATION_ID, insertList.getLiquidationId());
        cv.put(BRAND_ID, insertList.getBrandId());
        cv.put(BRAND_NAME, insertList.getBrandName());
        cv.put(OPENING_INVENTORY, insertList.getOpeningInventory());
        cv.put(SALES_QTY, insertList.getSalesQty());
        cv.put(YTM_SALES_QTY, insertList.getYtmSalesQty());
        cv.put(LIQUIDATION_QTY, insertList.getLiquidationQty());
        cv.put(SUBSQ_MONTH_OPENING_INVENTORY, insertList.getSubsequentMonthOpeningInventory());
        cv.put(IS_CROP_ADDED, insertList.getIsCropAdded());
        cv.put(IS_LIQ_ADDED, insertList.getIsLiqAdded());
        cv.put(IS_EDITABLE, insertList.getIsEditable());
        cv.put(IS_OPENING_INV_EDITABLE, insertList.getOpeningInventory());
        cv.put(IS_PENDING, insertList.getIsEditable());

        return cv;
    }

    /**
     * Reads the row the cursor currently sits on; the id column is not read back, so objects built
     * here carry no stored id.
     */
    @Override
    protected LiquidationBrandList cursorToObjectType(Cursor cursor) {
        LiquidationBrandList objListLiquidationBrandList = new LiquidationBrandList();

        objListLiquidationBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
        objListLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
        objListLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
        objListLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
        objListLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
        objListLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
        objListLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
        objListLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
        objListLiquidationBrandList.setIsCropAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED)));
        objListLiquidationBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
        objListLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
        objListLiquidationBrandList.setIsOpenInvEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE)));
        objListLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));

        return objListLiquidationBrandList;
    }

    /**
     * OneTime liquidation offline data Saving purpose
     */
    public void updateData(List<LiquidationBrandList> list) {
        // Clears every brand row first, then inserts the new list through insertData without crop
        // lists; a null or empty list leaves the brand table empty, and the crop table is not
        // cleared here, unlike deleteData.
        objDatabase.executeUpdate("DELETE from "+ TBL_ONE_TIME_LIQUIDATION_BRAND +";");
        if (list != null && list.size() > 0)
            insertData(list);
    }

    /**
     * The crop rows are deleted before the brand rows, so the two tables are emptied together in
     * one call.
     */
    public void deleteData() {
        new TblOneTimeLiquidationBrandCropListDataDao().deleteBrandCropDataLocal();
        objDatabase.executeUpdate("DELETE from " + TBL_ONE_TIME_LIQUIDATION_BRAND + ";");
    }

    /**
     * OneTime Liquidation add data update functions
     */

    public List<LiquidationBrandList> fetchLiquidationBrandDataList() {
        // Returns every brand row in the order the query yields them; an empty table gives an
        // empty list, never null.
        List<LiquidationBrandList> list = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + ";");
        // The count check keeps the do-while from running on an empty result; the loop body reads
        // the current row before moveToNext, so it expects the cursor from execRawQuery to already
        // sit on the first row.
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandList listLiquidationBrandList = new LiquidationBrandList();
                listLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                listLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                listLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                listLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                listLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
                listLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                listLiquidationBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
                listLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
                listLiquidationBrandList.setIsCropAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED)));
                listLiquidationBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
                listLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
                listLiquidationBrandList.setIsOpenInvEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE)));
                listLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));
                list.add(listLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        // Closed after the loop whether or not any rows were read.
        cursor.close();
        return list;
    }

    /**
     * fetch list of data to upload into server
     */
    public List<LiquidationBrandRequestBody> fetchListToUpload() {
        // Collects only rows with isPending = 1 into the upload request type; the quantities,
        // brand id and name are copied, while the liquidation id, row id and flag columns are not
        // carried over.
        List<LiquidationBrandRequestBody> list = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE "+IS_PENDING+" = 1;");
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandRequestBody listLiquidationBrandList = new LiquidationBrandRequestBody();
                listLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                listLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                listLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                listLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                listLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
                listLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                listLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));

                // Costs one extra crop-DAO query per pending brand, so 5 pending brands mean 6
                // queries in total; the crops are looked up by brand id alone.
                listLiquidationBrandList.setLiquidationCropList(new TblOneTimeLiquidationBrandCropListDataDao().fetchCropList(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID))));
                list.add(listLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * fetch list of pending brand data along with their crop lists
     */
    public List<LiquidationBrandList> fetchSyncedList() {
        // Uses the same isPending = 1 filter and the same per-brand crop lookup as
        // fetchListToUpload, but returns LiquidationBrandList objects instead of request bodies.
        List<LiquidationBrandList> list = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE "+IS_PENDING+" = 1;");
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandList listLiquidationBrandList = new LiquidationBrandList();
                listLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                listLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                listLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                listLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                listLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
                listLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                listLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));

                listLiquidationBrandList.setLiquidationCropList(new TblOneTimeLiquidationBrandCropListDataDao().fetchCropList(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID))));
                list.add(listLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * mark every brand as editable
     */
    public void updateIsEditableStatus() {
        // Sets isEditable to 1 on every row in the table; there is no per-brand variant.
        objDatabase.execRawQuery("UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_EDITABLE + " = 1 ;");
    }

    /**
     * update LiquidationQty value for all brands
     */
    public void updateAllLiquidationQty(int value) {
        // The int is concatenated straight into the SQL, so it is always a plain numeric literal;
        // a value of 0 yields "UPDATE tbl_one_time_liquidation_brand SET liquidation_qty = 0;" and
        // touches every row.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + LIQUIDATION_QTY + " = " + value + ";";
        objDatabase.execRawQuery(query);
    }


    /**
     * update LiquidationQty value for a particular brand
     */
    public void updateLiquidationQty(int brandId, int value) {

        // Matches on brand_id, which has no uniqueness constraint in the schema, so every row with
        // that brand id is updated and an unknown brand id changes nothing.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + LIQUIDATION_QTY + " = " + value + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * update Opening Inventory value for a particular brand
     */
    public void updatePrevOpeningInvQty(int brandId, int value) {

        // Same brand_id matching as updateLiquidationQty, writing the opening_inventory column.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + OPENING_INVENTORY + " = " + value + " " +
                "WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * update subsequent month Opening Inventory value for a particular brand
     */
    public void updateNextMonthOpeningInvQty(int brandId, int value) {

        // Same brand_id matching, writing the subsequent-month opening inventory column.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + SUBSQ_MONTH_OPENING_INVENTORY + " = " + value + " " +
                "WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * To get Previous month opening inventory quantity for a particular brand
     */

    public int getPrevOpeningInvQtyForTheBrand(int brandId) {
        // Starts at 0, so a brand with no row returns 0, indistinguishable from a stored 0; the
        // loop overwrites the value for each matching row, so rows holding 12 and then 7 for one
        // brand return 7.
        int value = 0;
        String query = "SELECT " + OPENING_INVENTORY + " from " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                value = cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return value;
    }

    /**
     * To get liquidation qty value for a particular brand
     */
    public int getLiquidationQtyForTheBrand(int brandId) {
        // Same last-row-wins reading as getPrevOpeningInvQtyForTheBrand, applied to
        // liquidation_qty, with 0 for an unknown brand.
        int value = 0;
        String query = "SELECT " + LIQUIDATION_QTY + " from " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                value = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return value;
    }

    /**
     * To update isCropAdded value for a particular brand
     */
    public void updateIsCropAddedStatus(int brandId, int value) {

        // Writes the caller's value as given into isCropAdded for every row of that brand; no
        // range check is made, so any int is stored.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = " + value + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * To update isLiqAdded value for a particular brand
     */
    public void updateIsLiqAddedStatus(int brandId, int value) {
        // Writes the caller's value into isLiqAdded for every row matching the brand id.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_LIQ_ADDED + " = " + value + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * To update isCropAdded value for all brands
     */
    public void updateAllIsCropAddedStatus(int value) {
        // Table-wide form of updateIsCropAddedStatus; calling it with 0 has the same effect as
        // resetAllIsCropAddedStatus.
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = " + value + ";";
        objDatabase.execRawQuery(query);
    }

    public void resetAllIsCropAddedStatus() {
        objDatabase.execRawQuery("UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = 0 ;");
    }

    /**
     * Takes no value and always sets isLiqAdded to 0 on every row.
     */
    public void updateAllIsLiqAddedStatus() {
        objDatabase.execRawQuery("UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_LIQ_ADDED + " = 0 ;");
    }

    /**
     * Unlike the looping getters, this reads only the row the cursor sits on, so with duplicate
     * brand rows only that one row counts; an unknown brand returns 0.
     */
    public int getISLiqAddedStatus(int brandId) {
        int value = 0;
        String query = "SELECT " + IS_LIQ_ADDED + " FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = "+brandId+";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            value = cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED));
        }
        cursor.close();
        return value;
    }

    /**
     * Same single-row read as getISLiqAddedStatus, for the isCropAdded column.
     */
    public int getISCropAddedStatus(int brandId) {
        int value = 0;
        String query = "SELECT " + IS_CROP_ADDED + " FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = "+brandId+";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            value = cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED));
        }
        cursor.close();
        return value;
    }

    /**
     * Gathers the brand ids of rows with isPending = 1; listOfUnSyncedData only checks whether
     * this list is empty, not which ids it holds.
     */
    private List<Integer> getSyncPendingBrandID() {
        List<Integer> listBrandID = new ArrayList<>();
        String query = "SELECT " + BRAND_ID + " FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + IS_PENDING + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                listBrandID.add(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listBrandID;
    }

    /**
     * Single-row read of isOpeningInvEditable with 0 for an unknown brand, following the same
     * pattern as getISLiqAddedStatus.
     */
    public int getISOpeingInvEditable(int brandId){
        int value = 0;
        String query = "SELECT " + IS_OPENING_INV_EDITABLE + " FROM " + TBL_ONE_TIME_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = "+brandId+";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            value = cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE));
        }
        cursor.close();
        return value;
    }

    /**
     * Marks the brand's rows as pending, which is what puts them into fetchListToUpload,
     * fetchSyncedList and the unsynced summary.
     */
    public void updateIsPendingStatus(int brandId){
        String query = "UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_PENDING + " = 1 WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(query);
    }

    /**
     * Clears isPending on every row, after which the pending-based fetches return empty lists and
     * listOfUnSyncedData returns null.
     */
    public void updateAllIsPendingStatus(){
        objDatabase.execRawQuery("UPDATE " + TBL_ONE_TIME_LIQUIDATION_BRAND + " SET " + IS_PENDING + " = 0 ;");
    }

    /**
     * Returns the brand ids of rows with isCropAdded = 1; an empty list means no brand has the
     * flag set.
     */
    public List<Integer> checkIfAtleastOneDataAdded(){
        List<Integer> brandIDList = new ArrayList<>();

        Cursor cursor = objDatabase.execRawQuery("SELECT "+BRAND_ID+" FROM "+ TBL_ONE_TIME_LIQUIDATION_BRAND+" WHERE "+IS_CROP_ADDED+" = 1;");
        if(cursor.getCount() > 0){
            do{
                brandIDList.add(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return brandIDList;
    }

    /**
     * Summarises the whole table as at most one UnsyncedDataDetail no matter how many brands are
     * pending, so 3 pending brands still give a list of one entry.
     */
    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        List<UnsyncedDataDetail> unSyncedData = new LinkedList<>();
        List<Integer> data;
        data = getSyncPendingBrandID();

        if (data != null && data.size() != 0) {
            UnsyncedDataDetail unsyncedDataDetail;
            // The pattern is built with Locale.US so digits and separators parse the same on any
            // device locale; parse(String) stops after the date part, so any time text after it in
            // the string from DateUtil.getCurrentDateTime is ignored and the stored Date falls at
            // midnight of that day in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            unsyncedDataDetail = new UnsyncedDataDetail();

            try {

                /** Convert yyyy-MM-dd to Date format and store inside Model*/
                unsyncedDataDetail.setDate(sdf.parse(DateUtil.getCurrentDateTime()));

                /** Setting storeId as -1 as it has no relation to store and storeIdCount as zero */
                unsyncedDataDetail.setStoreId(-1L);
                unsyncedDataDetail.setStoreIdCount(0);
            } catch (ParseException e) {
                // When parsing fails the entry is still added below, but without the date, store
                // id or store-count values this block would have set.
                e.printStackTrace();
            }
            ///Adding unsynced data entry to the list
            unSyncedData.add(unsyncedDataDetail);
        }
        // Returns null rather than an empty list when no brand is pending, so callers must test
        // for null.
        return unSyncedData.size() == 0 ? null : unSyncedData;
    }
}
