/*
 * Keeps one local SQLite table of monthly liquidation figures per brand and moves its rows between
 * the LiquidationMonthlyAsoBrandList model, the LiquidationMonthlyAsoBrandRequestBody upload type
 * and single-value queries keyed by brand_id. All reads and writes go through the objDatabase
 * helper inherited from BaseDao. A typical cycle is: updateData replaces the table with downloaded
 * rows, the per-brand update methods edit quantities and call updateIsPendingStatus,
 * fetchListToUpload gathers the rows flagged pending, and updateAllIsPendingStatus clears the flag
 * afterwards. Each brand-keyed method assumes one row per brand_id, but the table does not enforce
 * this.
 */
package com.syvivik.database.dao.parijatLiquidationAso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoBrandRequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Binds BaseDao to the model type so the base class can map cursor rows through
 * cursorToObjectType. Column-name constants below are the single source for the DDL, ContentValues
 * keys and getColumnIndexOrThrow lookups, so renaming one changes all three at once.
 */
public class TblLiquidationMonthlyAsoBrandDataDao extends BaseDao<LiquidationMonthlyAsoBrandList> {
    private static final String TAG = "TblLiquidationAsoBrandData";
    /**
     * Several raw SQL strings below spell out this table name literally instead of using the
     * constant, so a rename must be applied to them by hand as well.
     */
    private static final String TABLE_LIQUIDATION_MONTHLY_ASO_BRAND = "tbl_liquidation_monthly_aso_brand";
    private static final String PROJECT_ID = "project_id";
    private static final String ID = "id";
    private static final String LIQUIDATION_ID = "liquidation_id";
    private static final String BRAND_ID = "brand_id";
    private static final String BRAND_NAME = "brand_name";
    private static final String TARGET_QTY = "aso_target_qty";
    private static final String YTM_LIQ_TARGET_QTY = "ytm_liq_target_qty";
    private static final String SALES_PLAN_PREVIOUS_MNTH_QTY = "sales_plan_prev_mnth_qty";
    private static final String SALES_PLAN_CURRENT_MNTH_QTY = "sales_plan_current_mnth_qty";
    private static final String LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY = "liquidation_plan_prev_mnth_qty";
    private static final String LIQUIDATION_PLAN_CURRENT_MNTH_QTY = "liquidation_plan_current_mnth_qty";
    private static final String YTM_SALES_QTY = "aso_ytm_sales_qty";
    private static final String MTD_SALES_QTY = "aso_mtm_sales_qty";
    private static final String OPENING_INVENTORY = "opening_inventory";
    private static final String SUBSQ_MONTH_OPENING_INVENTORY = "subseq_mnth_opening_inventory";
    private static final String LIQUIDATION_QTY = "liquidation_qty";
    private static final String LIQUIDATION_TILL_MONTH_QTY = "liquidation_till_month_qty";
    /**
     * The four flag columns hold 0 or 1; isPending = 1 is the filter every upload and
     * unsynced-data query relies on.
     */
    private static final String IS_LIQ_ADDED = "isLiqAdded";
    private static final String IS_EDITABLE = "isEditable";
    private static final String IS_PENDING = "isPending";
    private static final String IS_OPENINV_EDITABLE = "isOpenInvEditable";


    /**
     * Passes the context to BaseDao, which is where objDatabase comes from; the methods here need
     * it.
     */
    public TblLiquidationMonthlyAsoBrandDataDao(Context context) {
        super(context);
    }

    /**
     * Takes no context, so objDatabase is whatever BaseDao sets up without one; it is likely used
     * only to reach the static DDL string.
     */
    public TblLiquidationMonthlyAsoBrandDataDao() {

    }
    /**
     * No primary key or unique constraint is declared, so inserting the same brand twice gives two
     * rows, and every update WHERE brand_id = x then changes both. Numeric columns default to 0 or
     * 0.0, so a ContentValues without a key still yields a zero rather than NULL.
     */
    public static final String CREATE_TABLE_LIQUIDATION_MONTHLY_ASO_BRAND_DATA = "create table "
            + TABLE_LIQUIDATION_MONTHLY_ASO_BRAND
            + "("
            + ID + " integer not null, "
            + LIQUIDATION_ID + " integer not null, "
            + BRAND_ID + " integer not null, "
            + BRAND_NAME + " text default '', "
            + PROJECT_ID + " text default 0, "
            + TARGET_QTY + " double default 0.0, "
            + YTM_LIQ_TARGET_QTY + " double default 0.0, "
            + SALES_PLAN_PREVIOUS_MNTH_QTY + " double default 0.0, "
            + SALES_PLAN_CURRENT_MNTH_QTY + " double default 0.0, "
            + LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY + " double default 0.0, "
            + LIQUIDATION_PLAN_CURRENT_MNTH_QTY + " double default 0.0, "
            + YTM_SALES_QTY + " double default 0.0, "
            + MTD_SALES_QTY + " double default 0.0, "
            + OPENING_INVENTORY + " double default 0.0, "
            + SUBSQ_MONTH_OPENING_INVENTORY + " double default 0.0, "
            + LIQUIDATION_TILL_MONTH_QTY + " double default 0.0, "
            + IS_EDITABLE + " integer default 0, "
            + IS_LIQ_ADDED + " integer default 0, "
            + IS_PENDING + " integer default 0, "
            + IS_OPENINV_EDITABLE + " double default 0.0, "
            + LIQUIDATION_QTY + " double default 0.0); ";


    /**
     * Maps the cursor's current row only; callers are the ones who advance the cursor. The id
     * column is not read here, so objects from this method carry whatever default id the model
     * has; fetchListToUpload is the path that reads id. getColumnIndexOrThrow throws if a
     * projection lacks one of these columns, so only SELECT * queries may feed this method.
     */
    @Override
    protected LiquidationMonthlyAsoBrandList cursorToObjectType(Cursor cursor) {
        LiquidationMonthlyAsoBrandList liquidationMonthlyAsoBrandList = new LiquidationMonthlyAsoBrandList();
        liquidationMonthlyAsoBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
        liquidationMonthlyAsoBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
        liquidationMonthlyAsoBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
        liquidationMonthlyAsoBrandList.setProjectId(cursor.getString(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        liquidationMonthlyAsoBrandList.setAsoTargetQty(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_QTY)));
        liquidationMonthlyAsoBrandList.setYtmLiqTargetQty(cursor.getDouble(cursor.getColumnIndexOrThrow(YTM_LIQ_TARGET_QTY)));
        liquidationMonthlyAsoBrandList.setSalesPlanPrevMonthQty(cursor.getDouble(cursor.getColumnIndexOrThrow(SALES_PLAN_PREVIOUS_MNTH_QTY)));
        liquidationMonthlyAsoBrandList.setSalesPlanCurrentMonthQty(cursor.getDouble(cursor.getColumnIndexOrThrow(SALES_PLAN_CURRENT_MNTH_QTY)));
        liquidationMonthlyAsoBrandList.setLiqPlanPrevMonthQty(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY)));
        liquidationMonthlyAsoBrandList.setLiqPlanCurrentMonthQty(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_CURRENT_MNTH_QTY)));
        liquidationMonthlyAsoBrandList.setYtmSalesQty(cursor.getDouble(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
        liquidationMonthlyAsoBrandList.setMtdQty(cursor.getDouble(cursor.getColumnIndexOrThrow(MTD_SALES_QTY)));
        liquidationMonthlyAsoBrandList.setOpeningInventory(cursor.getDouble(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
        liquidationMonthlyAsoBrandList.setSubsequentMonthOpeningInventory(cursor.getDouble(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
        liquidationMonthlyAsoBrandList.setLiquidationQty(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
        liquidationMonthlyAsoBrandList.setLiqTillMonth(cursor.getDouble(cursor.getColumnIndexOrThrow(LIQUIDATION_TILL_MONTH_QTY)));
        liquidationMonthlyAsoBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
        liquidationMonthlyAsoBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
        liquidationMonthlyAsoBrandList.setIsPending(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));
        liquidationMonthlyAsoBrandList.setIsOpenInvEditable(cursor.getDouble(cursor.getColumnIndexOrThrow(IS_OPENINV_EDITABLE)));

        return liquidationMonthlyAsoBrandList;

    }

    /**
     * Inserts row by row with no surrounding transaction, so a failure midway leaves the earlier
     * rows written. A null list throws at size().
     */
    public void insertData(List<LiquidationMonthlyAsoBrandList> liquidationMonthlyAsoBrandLists) {
        for (int i = 0; i < liquidationMonthlyAsoBrandLists.size(); i++) {
            insertRowData(liquidationMonthlyAsoBrandLists.get(i));
        }
    }

    /**
     * WriteOrThrowSingleRecord comes from the database helper; by its name it throws on failure,
     * which stops insertData's loop at that element.
     */
    private void insertRowData(LiquidationMonthlyAsoBrandList liquidationMonthlyAsoBrandList) {
        ContentValues contentValues = getContentValues(liquidationMonthlyAsoBrandList);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_LIQUIDATION_MONTHLY_ASO_BRAND);
    }

    /**
     * Builds the column-to-value map used for inserts; every column in the DDL gets a value,
     * including id, so the row's id always comes from the model object.
     */
    private ContentValues getContentValues(LiquidationMonthlyAsoBrandList listData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, listData.getId());
        contentValues.put(LIQUIDATION_ID, listData.getLiquidationId());
        contentValues.put(BRAND_ID, listData.getBrandId());
        contentValues.put(BRAND_NAME, listData.getBrandName());
        contentValues.put(PROJECT_ID, listData.getProjectId());
        contentValues.put(TARGET_QTY, listData.getAsoTargetQty());
        contentValues.put(YTM_LIQ_TARGET_QTY, listData.getYtmLiqTargetQty());
        contentValues.put(SALES_PLAN_PREVIOUS_MNTH_QTY, listData.getSalesPlanPrevMonthQty());
        contentValues.put(SALES_PLAN_CURRENT_MNTH_QTY, listData.getSalesPlanCurrentMonthQty());
        contentValues.put(LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY, listData.getLiqPlanPrevMonthQty());
        contentValues.put(LIQUIDATION_PLAN_CURRENT_MNTH_QTY, listData.getLiqPlanCurrentMonthQty());
        contentValues.put(YTM_SALES_QTY, listData.getYtmSalesQty());
        contentValues.put(MTD_SALES_QTY, listData.getMtdQty());
        contentValues.put(OPENING_INVENTORY, listData.getOpeningInventory());
        contentValues.put(SUBSQ_MONTH_OPENING_INVENTORY, listData.getSubsequentMonthOpeningInventory());
        contentValues.put(LIQUIDATION_QTY, listData.getLiquidationQty());
        contentValues.put(LIQUIDATION_TILL_MONTH_QTY, listData.getLiqTillMonth());
        contentValues.put(IS_LIQ_ADDED, listData.getIsLiqAdded());
        contentValues.put(IS_EDITABLE, listData.getIsEditable());
        contentValues.put(IS_PENDING, listData.getIsPending());
        contentValues.put(IS_OPENINV_EDITABLE, (listData.getOpeningInventory()));
        return contentValues;
    }

    /**
     * Full replace: every row is deleted first, then the new list is inserted. A null or empty
     * list therefore leaves the table empty rather than keeping the old data, so pending local
     * edits are lost if this runs before upload.
     */
    public void updateData(List<LiquidationMonthlyAsoBrandList> liquidationMonthlyAsoBrandLists){
        String query = "DELETE from tbl_liquidation_monthly_aso_brand;";
        objDatabase.executeUpdate(query);
        if(liquidationMonthlyAsoBrandLists!=null && liquidationMonthlyAsoBrandLists.size()>0){
            insertData(liquidationMonthlyAsoBrandLists);
        }
    }

    /**
     * Clears every row, pending or not.
     */
    public void deleteData() {
        String query = "DELETE from tbl_liquidation_monthly_aso_brand;";
        objDatabase.executeUpdate(query);
    }

    /**
     * The do-while reads before it advances, so it expects execRawQuery to return the cursor
     * already on the first row; getCount() > 0 guards the empty case. Example: three rows give a
     * list of three objects in table order.
     */
    public List<LiquidationMonthlyAsoBrandList> fetchLiquidationAsoBrandDataList() {
        List<LiquidationMonthlyAsoBrandList> liquidationMonthlyAsoBrandLists = new ArrayList<>();
        String query = "SELECT * FROM tbl_liquidation_monthly_aso_brand;";
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            do {
                liquidationMonthlyAsoBrandLists.add(cursorToObjectType(c));
            } while (c.moveToNext());
        }
        c.close();
        return liquidationMonthlyAsoBrandLists;
    }

    /**
     * Builds upload bodies only for rows with isPending = 1. Flag columns are not copied into the
     * body.
     */
    public List<LiquidationMonthlyAsoBrandRequestBody> fetchListToUpload() {
        List<LiquidationMonthlyAsoBrandRequestBody> bodies = new ArrayList<>();
        String query = "SELECT * FROM tbl_liquidation_monthly_aso_brand WHERE isPending = 1;";
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            do {
                LiquidationMonthlyAsoBrandRequestBody body = new LiquidationMonthlyAsoBrandRequestBody();
                body.setId(c.getInt(c.getColumnIndexOrThrow(ID)));
                body.setLiquidationId(c.getInt(c.getColumnIndexOrThrow(LIQUIDATION_ID)));
                body.setBrandId(c.getInt(c.getColumnIndexOrThrow(BRAND_ID)));
                body.setBrandName(c.getString(c.getColumnIndexOrThrow(BRAND_NAME)));
                // project_id is declared text in the DDL but read with getInt here; SQLite
                // converts a numeric string such as "12" to 12, while a non-numeric string reads
                // as 0.
                body.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
                body.setTargetQty(c.getDouble(c.getColumnIndexOrThrow(TARGET_QTY)));
                body.setYtmLiqTargetQty(c.getDouble(c.getColumnIndexOrThrow(YTM_LIQ_TARGET_QTY)));
                body.setSalesPlanPrevMonthQty(c.getDouble(c.getColumnIndexOrThrow(SALES_PLAN_PREVIOUS_MNTH_QTY)));
                body.setSalesPlanCurrentMonthQty(c.getDouble(c.getColumnIndexOrThrow(SALES_PLAN_CURRENT_MNTH_QTY)));
                body.setLiqPlanPrevMonthQty(c.getDouble(c.getColumnIndexOrThrow(LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY)));
                body.setLiqPlanCurrentMonthQty(c.getDouble(c.getColumnIndexOrThrow(LIQUIDATION_PLAN_CURRENT_MNTH_QTY)));
                body.setYtmSalesQty(c.getDouble(c.getColumnIndexOrThrow(YTM_SALES_QTY)));
                body.setMtdQty(c.getDouble(c.getColumnIndexOrThrow(MTD_SALES_QTY)));
                body.setOpeningInventory(c.getDouble(c.getColumnIndexOrThrow(OPENING_INVENTORY)));
                body.setSubsequentMonthOpeningInventory(c.getDouble(c.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));
                body.setLiquidationQty(c.getDouble(c.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                body.setLiquidationTillMonth(c.getDouble(c.getColumnIndexOrThrow(LIQUIDATION_TILL_MONTH_QTY)));
                bodies.add(body);
            } while (c.moveToNext());
        }
        c.close();
        return bodies;
    }

    /**
     * Uses the same isPending = 1 filter as fetchListToUpload, so both methods return the same
     * rows, here as model objects instead of request bodies.
     */
    public List<LiquidationMonthlyAsoBrandList> fetchSyncedList(){
        List<LiquidationMonthlyAsoBrandList> syncedList = new ArrayList<>();
        String query = "SELECT * FROM tbl_liquidation_monthly_aso_brand WHERE isPending = 1;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount()>0){
            do{
                syncedList.add(cursorToObjectType(cursor));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return syncedList;
    }

    /**
     * Sets isEditable = 1 on every row at once, with no WHERE clause.
     */
    public void updateIsEditableStatus(){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET isEditable = 1 ;";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Overwrites liquidation_qty on every row with the same whole number, without touching
     * isLiqAdded, e.g. value 0 zeroes every brand's quantity.
     */
    public void updateAllLiquidationQty(int value) {
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET liquidation_qty = " + value + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Sets the quantity and marks isLiqAdded = 1 in one statement, so getISLiqAddedStatus reports
     * 1 for this brand afterwards. The double is concatenated into SQL text, so 12.5 becomes
     * "12.5".
     */
    public void updateLiquidationQty(int brandId,double value) {
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET liquidation_qty = " + value + ", isLiqAdded = 1"
                + " WHERE brand_id = "+brandId+ ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Writes the subsequent-month opening inventory column; getClosingInventoryQtyForTheBrand
     * reads that same column back, so this column serves as the brand's closing inventory.
     */
    public void updateClosingInvQty(int brand_id, double closingInv){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET subseq_mnth_opening_inventory = " + closingInv
            + " WHERE brand_id = " + brand_id + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * The parameter is named closingInv but it is written to opening_inventory.
     */
    public void updateOpeningInvQty(int brand_id, double closingInv){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET opening_inventory = " + closingInv
                + " WHERE brand_id = " + brand_id + ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Returns 0.0 when no row matches. If several rows share the brand_id, the loop overwrites on
     * each row and the last one wins, e.g. rows 5.0 then 8.0 return 8.0.
     */
    public double getOpeningInvQtyForTheBrand(int brand_id){
        double openingInvQty = 0.0;
        String query = "SELECT "+OPENING_INVENTORY+" from tbl_liquidation_monthly_aso_brand WHERE brand_id = " + brand_id + " ;";
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount()>0){
            do{
                openingInvQty = c.getDouble(c.getColumnIndexOrThrow(OPENING_INVENTORY));
            }while(c.moveToNext());
        }
        c.close();
        return openingInvQty;
    }

    /**
     * Same pattern as the opening-inventory getter: 0.0 for no match, last row for duplicates.
     */
    public double getClosingInventoryQtyForTheBrand(int brand_id){
        double closingInvQty = 0.0;
        String query = "SELECT "+SUBSQ_MONTH_OPENING_INVENTORY+" from tbl_liquidation_monthly_aso_brand WHERE brand_id = " + brand_id + " ;";
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount()>0){
            do{
                closingInvQty = c.getDouble(c.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY));
            }while(c.moveToNext());
        }
        c.close();
        return closingInvQty;
    }

    /**
     * Reads liquidation_qty for one brand with the same fallback and last-row-wins rule.
     */
    public double getLiquidationQtyForTheBrand(int brand_id){
        double liqQtyForBrand = 0.0;
        String query = "SELECT "+LIQUIDATION_QTY+" from tbl_liquidation_monthly_aso_brand WHERE brand_id = " + brand_id + " ;";
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount()>0){
            do{
                liqQtyForBrand = c.getDouble(c.getColumnIndexOrThrow(LIQUIDATION_QTY));
            }while(c.moveToNext());
        }
        c.close();
        return liqQtyForBrand;
    }


    /**
     * Returns 0 when the brand has no row, the same value as a row whose flag is unset, so callers
     * cannot tell the two apart.
     */
    public int getISLiqAddedStatus(int brandId){
        int isLiqAdded = 0;
        String query = "SELECT isLiqAdded FROM tbl_liquidation_monthly_aso_brand WHERE brand_id = " + brandId + ";";
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount()>0){
            // Reads only the row the cursor is on, without looping, so with duplicate brand rows
            // only the first is seen.
            isLiqAdded = c.getInt(c.getColumnIndexOrThrow(IS_LIQ_ADDED));
        }
        c.close();
        return isLiqAdded;
    }

    /**
     * Collects brand_id for every pending row; duplicates are kept, and only listOfUnSyncedData
     * uses the result, as a non-empty check.
     */
    private List<Integer> getSyncPendingBrandID(){
        List<Integer> intList = new ArrayList<>();
        String query = "SELECT brand_id FROM tbl_liquidation_monthly_aso_brand WHERE isPending = 1;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount()>0){
            do{
                intList.add(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return intList;
    }

    /**
     * Marks one brand for upload; pair it with the quantity updates, because only rows with
     * isPending = 1 reach fetchListToUpload.
     */
    public void updateIsPendingStatus(int brandId){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET isPending = 1 WHERE brand_id = "+brandId+";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Resets isPending to 0 on every row, so call it only after all pending rows have been
     * uploaded; rows edited in between would be cleared too.
     */
    public void updateAllIsPendingStatus(){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET isPending = 0 ;";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Produces one summary entry for the whole table, not one per brand: three pending brands
     * still give a list of size one. Returns null rather than an empty list when nothing is
     * pending, so callers must check for null.
     */
    public  List<UnsyncedDataDetail> listOfUnSyncedData(){
        List<UnsyncedDataDetail> lstUnSyncedData = new LinkedList<>();
        List<Integer> brandIdList = getSyncPendingBrandID();
        // The null check never fires, since getSyncPendingBrandID always returns a list; the size
        // check is what decides.
        if (brandIdList!=null && brandIdList.size()!=0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            UnsyncedDataDetail dataDetail = new UnsyncedDataDetail();
            try {
                // The current date-time string is parsed with a date-only pattern, so trailing
                // time text is ignored and the date is day-precision. Store id -1 with count 0
                // marks the entry as not tied to any store.
                dataDetail.setDate(sdf.parse(DateUtil.getCurrentDateTime()));
                dataDetail.setStoreId(-1L);
                dataDetail.setStoreIdCount(0);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            lstUnSyncedData.add(dataDetail);
        }
        // Converts an empty result to null, matching the contract noted above.
        return (lstUnSyncedData.size() == 0 ? null : lstUnSyncedData);

    }

    /**
     * Reads the first matching row only. When the brand is absent, a freshly constructed object is
     * returned instead of null, so callers get default field values rather than an error.
     */
    public LiquidationMonthlyAsoBrandList getDetails(int brandId) {
        String query = "Select * from tbl_liquidation_monthly_aso_brand WHERE brand_id = " +brandId+ ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        LiquidationMonthlyAsoBrandList asoBrandList = new LiquidationMonthlyAsoBrandList();
        if(cursor.getCount()>0){
            asoBrandList = cursorToObjectType(cursor);
        }
        cursor.close();
        return asoBrandList;
    }

    /**
     * Writes the current-month sales plan for one brand; like the other setters, it leaves
     * isPending alone, so callers must call updateIsPendingStatus for the change to be uploaded.
     */
    public void updateSalesPlanCurrentMonthQty(int brandID, double qty){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET "+SALES_PLAN_CURRENT_MNTH_QTY+" = "+qty+" WHERE brand_id = "
                +brandID+ ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Same single-column, brand-keyed update for the current-month liquidation plan; every row
     * sharing this brand_id is updated.
     */
    public void updateLiquidationPlanCurrentMonthQty(int brandID, double qty){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET "+LIQUIDATION_PLAN_CURRENT_MNTH_QTY+" = "+qty+" WHERE brand_id = "
                +brandID+ ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Previous-month sales plan counterpart of updateSalesPlanCurrentMonthQty.
     */
    public void updateSalesPlanPrevMonthQty(int brandID, double qty){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET "+SALES_PLAN_PREVIOUS_MNTH_QTY+" = "+qty+" WHERE brand_id = "
                +brandID+ ";";
        objDatabase.execRawQuery(query).close();
    }

    /**
     * Previous-month liquidation plan counterpart of updateLiquidationPlanCurrentMonthQty.
     */
    public void updateLiquidationPlanPrevMonthQty(int brandID, double qty){
        String query = "UPDATE tbl_liquidation_monthly_aso_brand SET "+LIQUIDATION_PLAN_PREVIOUS_MNTH_QTY+" = "+qty+" WHERE brand_id = "
                +brandID+ ";";
        objDatabase.execRawQuery(query).close();
    }


}
