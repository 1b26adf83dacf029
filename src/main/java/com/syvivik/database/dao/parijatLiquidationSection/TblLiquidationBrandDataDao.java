/*
 * Keeps a local SQLite table of per-brand liquidation figures and status flags, and copies rows
 * between it and the liquidation API models. Rows come in through insertList, which first writes
 * each brand's crop list through TblLiquidationBrandCropListDataDao. They also come in through
 * insertData and updateData, which write brand rows only. deleteData clears the crop rows and then
 * the brand rows. The single-column updates and getters all select by brand_id. The isPending
 * flag, set per brand by updateIsPendingStatus and cleared for all rows by
 * updateAllIsPendingStatus, decides which rows fetchListToUpload, fetchSyncedList and
 * listOfUnSyncedData report.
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
 * Supplies BaseDao with LiquidationBrandList as its row type and cursorToObjectType as the row
 * mapper; every query below runs through the inherited objDatabase.
 */
public class TblLiquidationBrandDataDao extends BaseDao<LiquidationBrandList> {


    // fields of tbl_liquidation_brand
    private static final String TABLE_LIQUIDATION_BRAND = "tbl_liquidation_brand";
    private static final String ID = "id";
    private static final String LIQUIDATION_ID = "liquidation_id";
    private static final String BRAND_ID = "brand_id";
    private static final String BRAND_NAME = "brand_name";
    private static final String OPENING_INVENTORY = "opening_inventory";
    private static final String SALES_QTY = "sales_qty";
    private static final String YTM_SALES_QTY = "ytm_sales_qty";
    private static final String YTM_LIQUIDATION_TILL_MONTH = "liquidation_till_month";
    private static final String LIQUIDATION_QTY = "liquidation_qty";
    private static final String SUBSQ_MONTH_OPENING_INVENTORY = "subseq_mnth_opening_inventory";
    private static final String LIQUIDATION_PLAN = "liquidation_plan";
    private static final String LIQUIDATION_PLAN_FOR_MONTH = "liquidation_plan_for_mnth";

    /**
     * Flag columns store integers, since SQLite has no boolean type; the setters below write
     * whatever int the caller passes, so 0 and 1 are a convention and not something the table
     * enforces.
     */
    private static final String IS_CROP_ADDED = "isCropAdded";
    private static final String IS_LIQ_ADDED = "isLiqAdded";
    private static final String IS_EDITABLE = "isEditable";
    private static final String IS_PENDING = "isPending";
    private static final String IS_OPENING_INV_EDITABLE = "isOpeningInvEditable";

    /**
     * Set per brand by updateIsLiquidationForCurrentMonthAdded and reset to 0 for every row by
     * updateAllIsLiquidationForCurrentMonthAddedStatus.
     */
    private static final String IS_LIQ_FOR_CURRENT_MONTH_ADDED = "isLiqForCurrentMonthAdded";

    /**
     * Hands the Context to BaseDao.
     */
    public TblLiquidationBrandDataDao(Context context) {
        super(context);

    }

    /**
     * Builds the DAO without a Context; this class creates its crop DAO the same way.
     */
    public TblLiquidationBrandDataDao() {
    }


    private static final String TAG = "TblLiquidationBrandData";

    /**
     * The table has no primary key or unique constraint, so nothing stops two rows from sharing a
     * brand_id. The per-brand updates then change every matching row, and the looping getters
     * return the last one read. Integer columns default to 0, so a column left out of an insert
     * reads back as 0.
     */
    public static final String CREATE_TABLE_LIQUIDATION_BRAND_DATA = "create table " +
            TABLE_LIQUIDATION_BRAND + "(" +
            ID + " integer not null, " +
            LIQUIDATION_ID + " integer not null, " +
            SUBSQ_MONTH_OPENING_INVENTORY + " integer default 0, " +
            BRAND_ID + " integer not null, " +
            BRAND_NAME + " text default '', " +
            OPENING_INVENTORY + " integer default 0, " +
            SALES_QTY + " integer default 0, " +
            YTM_SALES_QTY + " integer default 0, " +
            YTM_LIQUIDATION_TILL_MONTH + " integer default 0, " +
            LIQUIDATION_PLAN + " integer default 0, " +
            LIQUIDATION_PLAN_FOR_MONTH + " integer default 0, " +

            IS_CROP_ADDED + " integer default 0, " +
            IS_LIQ_ADDED + " integer default 0, " +
            IS_EDITABLE + " integer default 0, " +
            IS_PENDING + " integer default 0, " +
            IS_OPENING_INV_EDITABLE + " integer default 0, " +
            IS_LIQ_FOR_CURRENT_MONTH_ADDED + " integer default 0, " +
            LIQUIDATION_QTY + " integer default 0); ";


    /**
     * Writes each brand together with its crop list, in list order. A null list throws at size(),
     * and an empty list writes nothing.
     */
    public void insertList(List<LiquidationBrandList> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }

    /**
     * Writes brand rows only and leaves the crop table untouched; updateData uses this path.
     */
    public void insertData(List<LiquidationBrandList> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRowData(list.get(i));
        }
    }


    private void insertRowData(LiquidationBrandList mLiquidationBrandList) {
        ContentValues contentValues = getContentValues(mLiquidationBrandList);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_LIQUIDATION_BRAND);


    }

    /**
     * Runs the crop insert before the brand insert. If the crop write throws, the brand row is
     * never written.
     */
    private void insertRow(LiquidationBrandList mLiquidationBrandList) {

        TblLiquidationBrandCropListDataDao tblLiquidationBrandCropListDataDao = new TblLiquidationBrandCropListDataDao();
        // The crop rows come from the brand's own nested list, so a brand saved this way has both
        // its row here and its crops in the crop table.
        tblLiquidationBrandCropListDataDao.insertCropLocal(mLiquidationBrandList.getLiquidationCropList());

        ContentValues contentValues = getContentValues(mLiquidationBrandList);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_LIQUIDATION_BRAND);

    }

    /**
     * Maps model getters to columns so that both insert paths write identical brand rows. The id
     * column is filled from the model, and since the table has no key, inserting the same model
     * twice gives two rows.
     */
    private ContentValues getContentValues(LiquidationBrandList mLiquidationBrandList) {

        ContentValues values = new ContentValues();
        values.put(ID, mLiquidationBrandList.getId());
        values.put(LIQUIDATION_ID, mLiquidationBrandList.getLiquidationId());
        values.put(BRAND_ID, mLiquidationBrandList.getBrandId());
        values.put(BRAND_NAME, mLiquidationBrandList.getBrandName());
        values.put(OPENING_INVENTORY, mLiquidationBrandList.getOpeningInventory());
        values.put(SALES_QTY, mLiquidationBrandList.getSalesQty());
        values.put(YTM_SALES_QTY, mLiquidationBrandList.getYtmSalesQty());
        values.put(LIQUIDATION_QTY, mLiquidationBrandList.getLiquidationQty());
        values.put(SUBSQ_MONTH_OPENING_INVENTORY, mLiquidationBrandList.getSubsequentMonthOpeningInventory());

        values.put(IS_CROP_ADDED, mLiquidationBrandList.getIsCropAdded());
        values.put(IS_LIQ_ADDED, mLiquidationBrandList.getIsLiqAdded());
        values.put(IS_EDITABLE, mLiquidationBrandList.getIsEditable());
        values.put(IS_OPENING_INV_EDITABLE, mLiquidationBrandList.getOpeningInventory());
        values.put(IS_PENDING, mLiquidationBrandList.getIsEditable());

        values.put(YTM_LIQUIDATION_TILL_MONTH, mLiquidationBrandList.getYtmLiquidationTillQty());
        values.put(LIQUIDATION_PLAN, mLiquidationBrandList.getLiquidationPlanQty());
        values.put(LIQUIDATION_PLAN_FOR_MONTH, mLiquidationBrandList.getLiquidationPlanForMnthQty());
        values.put(IS_LIQ_FOR_CURRENT_MONTH_ADDED, mLiquidationBrandList.getIsLiquidationForCurrentMonthAdded());

        return values;
    }

    /**
     * Row mapper used by BaseDao. It fills liquidation id, brand, quantity and most flag columns.
     * It leaves id, the YTM-till and plan columns and the current-month flag unset, so objects
     * built here do not carry those values.
     */
    @Override
    protected LiquidationBrandList cursorToObjectType(Cursor cursor) {
        LiquidationBrandList liquidationBrandList = new LiquidationBrandList();
        liquidationBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
        liquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
        liquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
        liquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
        liquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
        liquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
        liquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
        liquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));

        liquidationBrandList.setIsCropAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED)));
        liquidationBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
        liquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
        liquidationBrandList.setIsOpenInvEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE)));
        liquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));

        return liquidationBrandList;
    }


    /**
     * Replaces the whole brand table. It deletes every brand row first and then inserts the new
     * list without crop lists, so existing crop rows stay as they are. For a null or empty list,
     * for example updateData(null), the table is left empty after the delete.
     */
    public void updateData(List<LiquidationBrandList> listOfBrands) {
        String DELETE_BRAND_DATA = "DELETE from " + TABLE_LIQUIDATION_BRAND + ";";
        objDatabase.executeUpdate(DELETE_BRAND_DATA);
        // The null check has to come before size(), which is why the two conditions are nested.
        if (listOfBrands != null) {
            if (listOfBrands.size() > 0) {
                insertData(listOfBrands);
            }
        }
    }

    /**
     * Clears crop rows before brand rows, so both tables end empty.
     */
    public void deleteData() {
        TblLiquidationBrandCropListDataDao tblLiquidationBrandCropListDataDao = new TblLiquidationBrandCropListDataDao();
        tblLiquidationBrandCropListDataDao.deleteBrandCropDataLocal();

        String DELETE_BRAND_DATA = "DELETE from " + TABLE_LIQUIDATION_BRAND + ";";
        objDatabase.executeUpdate(DELETE_BRAND_DATA);
    }


    /**
     * Returns every brand row as a model, including the plan and current-month columns that
     * cursorToObjectType skips. It returns an empty list, never null, when the table is empty.
     */
    public List<LiquidationBrandList> fetchLiquidationBrandDataList() {
        List<LiquidationBrandList> listBrands = new ArrayList<>();

        String SELECT_BRAND_DETAILS = "SELECT * FROM " + TABLE_LIQUIDATION_BRAND + ";";
        Cursor cursor = objDatabase.execRawQuery(SELECT_BRAND_DETAILS);
        // The do/while reads a row before calling moveToNext, so it takes the first row to be
        // current when execRawQuery returns. The count check keeps it from reading an empty
        // cursor.
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandList mLiquidationBrandList = new LiquidationBrandList();

                mLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                mLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                mLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                mLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                mLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));
                mLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));

                mLiquidationBrandList.setLiquidationId(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_ID)));
                mLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));

                mLiquidationBrandList.setIsCropAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED)));
                mLiquidationBrandList.setIsLiqAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED)));
                mLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
                mLiquidationBrandList.setIsOpenInvEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE)));
                mLiquidationBrandList.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_PENDING)));

                mLiquidationBrandList.setYtmLiquidationTillQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_LIQUIDATION_TILL_MONTH)));
                mLiquidationBrandList.setLiquidationPlanQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN)));
                mLiquidationBrandList.setLiquidationPlanForMnthQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_FOR_MONTH)));
                mLiquidationBrandList.setIsLiquidationForCurrentMonthAdded(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_FOR_CURRENT_MONTH_ADDED)));

                listBrands.add(mLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listBrands;
    }

    /**
     * Builds upload bodies for rows whose isPending is 1 and returns an empty list when none are
     * pending. Three columns go into fields with other names: liquidation_till_month becomes
     * totalLiqQnty, liquidation_plan becomes liquidationPlanPrev, and liquidation_plan_for_mnth
     * becomes liquidationPlanCurrentMnthQty.
     */
    public List<LiquidationBrandRequestBody> fetchListToUpload() {
        List<LiquidationBrandRequestBody> listBrands = new ArrayList<>();

        String SELECT_BRAND_DETAILS = "SELECT * FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + IS_PENDING + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(SELECT_BRAND_DETAILS);
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandRequestBody mLiquidationBrandList = new LiquidationBrandRequestBody();

                mLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                mLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                mLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                mLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                mLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));

                mLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                mLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));

                mLiquidationBrandList.setTotalLiqQnty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_LIQUIDATION_TILL_MONTH)));
                mLiquidationBrandList.setLiquidationPlanPrev(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN)));
                mLiquidationBrandList.setLiquidationPlanCurrentMnthQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_FOR_MONTH)));

                // A new crop DAO is created for each row and runs its own query, so n pending
                // brands cost n crop lookups on top of this query.
                TblLiquidationBrandCropListDataDao tblLiquidationBrandCropListDataDao = new TblLiquidationBrandCropListDataDao();
                // The brand id is read again here to key the crop lookup. Crops are matched by
                // brand only, not by liquidation id.
                int bId = cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID));
                mLiquidationBrandList.setLiquidationCropList(tblLiquidationBrandCropListDataDao.fetchCropList(bId));


                listBrands.add(mLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listBrands;
    }

    /**
     * Uses the same isPending = 1 filter as fetchListToUpload but returns the local model. It
     * fills only brand, quantity and subsequent-month columns plus each brand's crop list, so
     * flags and plan columns keep their unset values.
     */
    public List<LiquidationBrandList> fetchSyncedList() {
        List<LiquidationBrandList> listBrands = new ArrayList<>();

        String SELECT_BRAND_DETAILS = "SELECT * FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + IS_PENDING + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(SELECT_BRAND_DETAILS);
        if (cursor.getCount() > 0) {
            do {
                LiquidationBrandList mLiquidationBrandList = new LiquidationBrandList();

                mLiquidationBrandList.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
                mLiquidationBrandList.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow(BRAND_NAME)));
                mLiquidationBrandList.setOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY)));
                mLiquidationBrandList.setSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(SALES_QTY)));
                mLiquidationBrandList.setYtmSalesQty(cursor.getInt(cursor.getColumnIndexOrThrow(YTM_SALES_QTY)));

                mLiquidationBrandList.setLiquidationQty(cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY)));
                mLiquidationBrandList.setSubsequentMonthOpeningInventory(cursor.getInt(cursor.getColumnIndexOrThrow(SUBSQ_MONTH_OPENING_INVENTORY)));


                TblLiquidationBrandCropListDataDao tblLiquidationBrandCropListDataDao = new TblLiquidationBrandCropListDataDao();
                int bId = cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID));
                mLiquidationBrandList.setLiquidationCropList(tblLiquidationBrandCropListDataDao.fetchCropList(bId));


                listBrands.add(mLiquidationBrandList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listBrands;
    }


    /**
     * Update isEditable field from 0 to 1.
     */
    public void updateIsEditableStatus() {
        // Sets isEditable to 1 on every row. The returned cursor is closed at once because only
        // the statement's effect is wanted.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_EDITABLE + " = 1 ;";
        objDatabase.execRawQuery(updateQuery).close();
    }


    /**
     * Update liquidation_qty for all brands
     */
    public void updateAllLiquidationQty(int liquidationQty) {
        // Has no WHERE clause, so every brand gets the same quantity. The int is concatenated into
        // the SQL, which keeps the statement numeric; for example, -5 produces "= -5".
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + LIQUIDATION_QTY + " = " + liquidationQty + ";";
        objDatabase.execRawQuery(updateQuery);
    }


    /**
     * Update liquidation_qty for a particular brand
     */

    public void updateLiquidationQty(int brandId, int liquidationQty) {
        // Changes every row with this brand_id. If no row matches, nothing changes and no error is
        // raised.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + LIQUIDATION_QTY + " = " + liquidationQty + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);
    }

    /**
     * Update opening_inventory for a particular brand
     */

    public void updatePrevOpeningInvQty(int brandId, int openingInv) {
        // Overwrites opening_inventory for matching rows. getPrevOpeningInvQtyForTheBrand reads
        // the same column back.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + OPENING_INVENTORY + " = " + openingInv + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);
    }

    /**
     * Update subseq_mnth_opening_inventory for a particular brand
     */

    public void updateNextMonthOpeningInvQty(int brandId, int nxtMonthOpeningInv) {
        // Writes subseq_mnth_opening_inventory, which fetchListToUpload sends as
        // subsequentMonthOpeningInventory.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + SUBSQ_MONTH_OPENING_INVENTORY + " = " + nxtMonthOpeningInv + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);
    }


    /**
     * Update liquidation_plan_for_mnth for a particular brand
     */

    public void updateLiquidationPlanQty(int brandId, int planQty) {
        // Writes liquidation_plan_for_mnth, the column read by both
        // getLiquidationPlanQtyForCurrentMonth and getLiquidationPlanQty.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + LIQUIDATION_PLAN_FOR_MONTH + " = " + planQty + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);
    }

    /**
     * Get liquidation_plan_for_mnth for a particular brand
     */
    public int getLiquidationPlanQtyForCurrentMonth(int brandId) {

        // Returns the last matching row's liquidation_plan_for_mnth, or 0 when no row matches,
        // which is the same as getLiquidationPlanQty.
        String selectQuery = "SELECT " + LIQUIDATION_PLAN_FOR_MONTH + " FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        int planQtyForCurrentMonth = 0;
        if (cursor.getCount() > 0) {
            do {
                planQtyForCurrentMonth = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_FOR_MONTH));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return planQtyForCurrentMonth;
    }


    /**
     * Writes the current-month flag for one brand. Values are not checked, and rows with other
     * brand ids keep their flag.
     */
    public void updateIsLiquidationForCurrentMonthAdded(int brandId, int isLiquidationForCurrentMonthAdded) {
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_LIQ_FOR_CURRENT_MONTH_ADDED + " = " + isLiquidationForCurrentMonthAdded + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);
    }


    /**
     * Get Opening Inventory Qty for a particular brand
     */

    public int getPrevOpeningInvQtyForTheBrand(int brandId) {
        // Starts at 0 and overwrites it with each matching row, so the last row wins. With two
        // rows for brand 7 holding 4 and then 9, the result is 9. With no row the result is 0,
        // which matches the column default, so a missing brand and a zero quantity look the same.
        int prevOpeningInvQty = 0;
        String selectQuery = "SELECT " + OPENING_INVENTORY + " from " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                prevOpeningInvQty = cursor.getInt(cursor.getColumnIndexOrThrow(OPENING_INVENTORY));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return prevOpeningInvQty;
    }


    /**
     * Get Liquidation Qty for a particular brand
     */

    public int getLiquidationQtyForTheBrand(int brandId) {
        // Same last-row-wins loop as the opening-inventory getter, and it also returns 0 when the
        // brand has no row.
        int liquidationQty = 0;
        String selectQuery = "SELECT " + LIQUIDATION_QTY + " from " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                liquidationQty = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_QTY));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return liquidationQty;
    }


    /**
     * Get Liquidation Plan for current month for a particular brand
     */
    public int getLiquidationPlanQty(int brandId) {

        // Runs the same query and loop as getLiquidationPlanQtyForCurrentMonth, so the two always
        // return the same value for a given brand.
        String selectQuery = "SELECT " + LIQUIDATION_PLAN_FOR_MONTH + " from " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + " ;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        int planQtyForCurrentMonth = 0;
        if (cursor.getCount() > 0) {
            do {
                planQtyForCurrentMonth = cursor.getInt(cursor.getColumnIndexOrThrow(LIQUIDATION_PLAN_FOR_MONTH));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return planQtyForCurrentMonth;
    }


    /**
     * Update isCropAdded for a particular brand
     * <p>
     * 1 means crop list has been added
     * 0 means no crop list has been added
     */

    public void updateIsCropAddedStatus(int brandId, int status) {
        // status is written as given, with no check that it is 0 or 1.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = " + status + " WHERE " + BRAND_ID + " = " + brandId + ";";
        // Rows with other brand ids keep their flag. checkIfAtleastOneDataAdded later lists the
        // brands whose flag is exactly 1.
        objDatabase.execRawQuery(updateQuery);
    }


    /**
     * Update isLiqAdded for a particular brand
     * <p>
     * 1 means liquidation list has been added
     * 0 means no liquidation list has been added
     */


    public void updateIsLiqAddedStatus(int brandId, int status) {
        // status is written as given.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_LIQ_ADDED + " = " + status + " WHERE " + BRAND_ID + " = " + brandId + ";";
        // getISLiqAddedStatus reads this value back from the first matching row.
        objDatabase.execRawQuery(updateQuery);
    }

    /**
     * Update isCropAdded for a the whole list
     * <p>
     * 1 means crop list has been added
     * 0 means no crop list has been added
     */
    public void updateAllIsCropAddedStatus(int status) {
        // Has no WHERE clause, so every row gets the same status. Passing 0 does the same as
        // resetAllIsCropAddedStatus.
        String updateIsCropAddedAllStatusQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = " + status + ";";
        objDatabase.execRawQuery(updateIsCropAddedAllStatusQuery);
    }


    /**
     * reset isCropAdded for a the whole list to 0
     * <p>
     * 1 means crop list has been added
     * 0 means no crop list has been added
     */
    public void resetAllIsCropAddedStatus() {
        // After this runs, checkIfAtleastOneDataAdded returns an empty list until some brand is
        // set back to 1.
        String updateAllCropAddedQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_CROP_ADDED + " = 0 ;";
        objDatabase.execRawQuery(updateAllCropAddedQuery);
    }

    /**
     * Update isLiqAdded for a the whole list to 0
     * <p>
     * 1 means liquidation list has been added
     * 0 means no liquidation list has been added
     */
    public void updateAllIsLiqAddedStatus() {

        // Takes no status argument and always writes 0 to isLiqAdded on every row.
        String updateAllCropAddedQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_LIQ_ADDED + " = 0 ;";
        objDatabase.execRawQuery(updateAllCropAddedQuery);
    }

    public void updateAllIsLiquidationForCurrentMonthAddedStatus() {

        // Writes 0 to the current-month flag on every row. Only
        // updateIsLiquidationForCurrentMonthAdded sets it again, one brand at a time.
        String updateAllCropAddedQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_LIQ_FOR_CURRENT_MONTH_ADDED + " = 0 ;";
        objDatabase.execRawQuery(updateAllCropAddedQuery);
    }


    /**
     * returns the status of IS_LIQ_ADDED field
     * <p>
     * 1 means liquidation list has been added for the brand
     * 0 means no liquidation list has been added for the brand
     */

    public int getISLiqAddedStatus(int brandId) {
        int isLiqAddedStatus = 0;

        String selectQuery = "SELECT " + IS_LIQ_ADDED + " FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            // Reads once without looping, so unlike the quantity getters above it takes the first
            // matching row, not the last. Like the loops, it relies on the cursor being on its
            // first row when returned. It returns 0 when the brand has no row.
            isLiqAddedStatus = cursor.getInt(cursor.getColumnIndexOrThrow(IS_LIQ_ADDED));
        }
        cursor.close();
        return isLiqAddedStatus;
    }

    /**
     * returns the status of IS_CROP_ADDED field
     * 1 means crop list has been added for the brand
     * 0 means no crop list has been added for the brand
     */

    public int getISCropAddedStatus(int brandId) {
        int isCropAddedStatus = 0;

        String selectQuery = "SELECT " + IS_CROP_ADDED + " FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            // First matching row wins, and it returns 0 when the brand is absent. The flag is not
            // checked to be 0 or 1.
            isCropAddedStatus = cursor.getInt(cursor.getColumnIndexOrThrow(IS_CROP_ADDED));
        }
        cursor.close();
        return isCropAddedStatus;
    }


    /**
     * Returns the ids of the brands whose isPending flag is 1
     */

    private List<Integer> getSyncPendingBrandID() {
        List<Integer> listSyncPendingBrandID = new ArrayList<>();
        // Feeds listOfUnSyncedData. A brand id that appears on several pending rows is added once
        // per row.
        String selectQuery = "SELECT " + BRAND_ID + " FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + IS_PENDING + " = 1;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                listSyncPendingBrandID.add(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listSyncPendingBrandID;
    }

    /**
     * sets the isPending flag to 1 for the given brand
     *
     * @param brandId
     */

    public void updateIsPendingStatus(int brandId) {
        // Only ever sets the flag to 1. There is no per-brand clear; updateAllIsPendingStatus
        // clears every row at once.
        String updateQuery = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_PENDING + " = 1" + " WHERE " + BRAND_ID + " = " + brandId + ";";
        objDatabase.execRawQuery(updateQuery);

    }

    public void updateAllIsPendingStatus() {

        // After this runs, fetchListToUpload and fetchSyncedList return empty lists and
        // listOfUnSyncedData returns null, until some brand is marked pending again.
        String updateAllPending = "UPDATE " + TABLE_LIQUIDATION_BRAND + " SET " + IS_PENDING + " = 0 ;";
        objDatabase.execRawQuery(updateAllPending);
    }

    /**
     * returns the isOpeningInvEditable field for a particular brand
     * 1 means opening inventory can be added
     * 0 means opening inventory can't be added
     *
     * @param brandId
     */

    public int getISOpeingInvEditable(int brandId) {
        int isOpeningInvEditable = 0;

        String selectQuery = "SELECT " + IS_OPENING_INV_EDITABLE + " FROM " + TABLE_LIQUIDATION_BRAND
                + " WHERE " + BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            // Takes the first matching row, or 0 when the brand has no row, so an unknown brand
            // reads as not editable.
            isOpeningInvEditable = cursor.getInt(cursor.getColumnIndexOrThrow(IS_OPENING_INV_EDITABLE));
        }
        cursor.close();

        return isOpeningInvEditable;
    }

    /**
     * Returns the brand ids whose isCropAdded is 1, or an empty list (not null) when none are.
     * Callers can test isEmpty() to know whether any crop data was added.
     */
    public List<Integer> checkIfAtleastOneDataAdded() {
        List<Integer> listOfIDs = new ArrayList<>();
        String cropAddedBrandsQuery = "SELECT " + BRAND_ID + " FROM " + TABLE_LIQUIDATION_BRAND + " WHERE " + IS_CROP_ADDED + " = 1" + ";";
        Cursor cursor = objDatabase.execRawQuery(cropAddedBrandsQuery);
        if (cursor.getCount() > 0) {
            do {
                listOfIDs.add(cursor.getInt(cursor.getColumnIndexOrThrow(BRAND_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listOfIDs;
    }

    /**
     * Collapses all pending brands into at most one UnsyncedDataDetail. For example, three pending
     * brands give a one-element list with storeId -1 and storeIdCount 0. It returns null, not an
     * empty list, when no brand is pending.
     */
    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        List<UnsyncedDataDetail> listOfUnSyncedDate = new LinkedList<>();
        // The list is built in this class and never null, so the null half of the test below never
        // fires and the empty check alone decides whether a detail is built.
        List<Integer> listSyncPendingBrandID = getSyncPendingBrandID();
        if (listSyncPendingBrandID == null
                || listSyncPendingBrandID.size() == 0) {
        } else {
            String pattern = "yyyy-MM-dd";
            // Locale.US keeps the month and day fields parsed the same way whatever the device
            // locale is.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();
            try {
                // DateFormat.parse(String) reads from the start of the text and ignores anything
                // after the pattern. If the current date-time string begins in yyyy-MM-dd form,
                // the result is midnight of that day and any time-of-day text is dropped.
                unsyncedDataDetail.setDate(format.parse(DateUtil.getCurrentDateTime()));
                unsyncedDataDetail.setStoreId(-1L);
                unsyncedDataDetail.setStoreIdCount(0);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            listOfUnSyncedDate.add(unsyncedDataDetail);
        }


        // The list has size 0 only when no brand was pending, so this is where the no-pending case
        // becomes a null return.
        if (listOfUnSyncedDate.size() == 0) {
            return null;
        } else {
            return listOfUnSyncedDate;
        }
    }
}
