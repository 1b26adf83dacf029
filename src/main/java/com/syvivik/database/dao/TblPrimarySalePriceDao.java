/*
 * Reads and writes distributor price rows keyed by distributor, SKU, project and primary id, and
 * syncs incoming price lists into them. The list methods route each record through the private
 * lookup alreadyExist, which returns an open cursor the caller must close, and then insert, update
 * or delete depending on its status and on whether a match was found. Reads filter rows to status
 * 1: getPrimarySalePriceList does it per row, while getPrimarySalePrice reports a zero price for
 * missing or inactive rows. Project scoping comes either from CurrentUserDetails or from the
 * values passed in.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblPrimarySalePrice;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * This dao extends {@link BaseDao}. It is the database access point for
 * Primary Sales Price table.
 */

public class TblPrimarySalePriceDao extends BaseDao<TblPrimarySalePrice> {

    private static final String TAG = TblPrimarySalePriceDao.class.getSimpleName();

    public static final String TABLE_PRIMARY_SALE_PRICE = "tbl_primary_sale_price";

    private static final String ID = "id";

    private static final String PRIMARY_ID = "primary_id";
    private static final String STATUS = "status";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String SKU_ID = "sku_id";
    private static final String DISTRIBUTOR_PRICE = "distributor_price";
    public static final String PROJECT_ID = "project_id";
    private static final String FROM_DATE = "from_date";
    private static final String TO_DATE = "to_date";

    /**
     * Base lookup with no WHERE clause; callers append their own conditions, and id,
     * distributor_price and status are the only columns read back from its cursors.
     */
    private static final String PRICE_ALREADY_EXIST_QUERY =
            "SELECT id, distributor_price , status FROM " + TABLE_PRIMARY_SALE_PRICE;

    /**
     * distributor_price is declared text but is read back with getDouble, so SQLite converts the
     * stored text to a number on read.
     */
    public static final String CREATE_PRIMARY_SALE_PRICE_TABLE_QUERY = "create table if not exists " +
            TABLE_PRIMARY_SALE_PRICE + "(" +
            ID + " integer primary key autoincrement, " +
            STATUS + " integer not null, " +
            PRIMARY_ID + " integer not null, " +
            DISTRIBUTOR_ID + " integer not null, " +
            SKU_ID + " integer not null, " +
            DISTRIBUTOR_PRICE + " text not null, " +
            FROM_DATE + " text not null, " +
            TO_DATE + " text not null," +
            PROJECT_ID + " integer not null" +
            "); ";

    public TblPrimarySalePriceDao(Context context) {
        super(context);
    }

    public TblPrimarySalePriceDao() {
        super();
    }

    /**
     * This method insert {@link TblPrimarySalePrice} in the
     * {@value #TABLE_PRIMARY_SALE_PRICE}
     *
     * @param primarySalePrice {@link TblPrimarySalePrice}.
     * @return row id.
     */
    private long insertPrimarySalePriceLocal(TblPrimarySalePrice primarySalePrice) {
        ContentValues values = getContentValues(primarySalePrice);
        // Callers treat a return of -1 as a failed insert.
        return objDatabase.WriteSingleRecord(values, TABLE_PRIMARY_SALE_PRICE);
    }

    /**
     * This method insert list of {@link TblPrimarySalePrice} in the
     * {@value #TABLE_PRIMARY_SALE_PRICE}
     *
     * @param primarySalePriceList List of {@link TblPrimarySalePrice}.
     * @return true if at least one of raw id is -1.
     */
    public boolean insertPrimarySalePriceLocal(List<TblPrimarySalePrice> primarySalePriceList) {
        // Stays false unless some insert returns -1; failed updates and deletes leave it
        // untouched.
        boolean isError = false;
        for (TblPrimarySalePrice primarySalePrice : primarySalePriceList) {
            // The match is on distributor, SKU, project and primary id together, so a new primary
            // id for the same distributor and SKU counts as a new row.
            Cursor cursor = alreadyExist(primarySalePrice, true);
            try {
                // Status is checked before existence, so a status 0 record is never inserted. With
                // no matching row, the delete finds nothing and does nothing.
                if (primarySalePrice.getStatus() == 0) {
                    deleteSinglePrimarySalePrice(primarySalePrice);
                } else if (cursor.getCount() == 0) {
                    long result = insertPrimarySalePriceLocal(primarySalePrice);
                    if (result == -1)
                        isError = true;
                } else {
                    // Update and delete each repeat the lookup with their own cursor, and this
                    // outer cursor is only used for the count.
                    updatePrimarySalePriceLocal(primarySalePrice);
                }
            } finally {
                // The cursor is closed in finally, so it is released even if a delete or update
                // throws.
                cursor.close();
            }
        }
        return isError;
    }

    public boolean updatePrimarySalePriceLocal(List<TblPrimarySalePrice> primarySalePriceList) {
        // Unlike the insert list method, this records failed updates as well as failed inserts,
        // and it ignores status, so status 0 records are written rather than deleted.
        boolean isError = false;
        boolean isExecuted = false;
        for (TblPrimarySalePrice primarySalePrice : primarySalePriceList) {
            Cursor cursor = alreadyExist(primarySalePrice, true);
            if (cursor.getCount() > 0) {
                // The update is addressed by the primary id value and the primary_id column name,
                // not by the four-column match used for the lookup.
                isExecuted = objDatabase.UpdateSingleRecord(primarySalePrice.getPrimaryId(), PRIMARY_ID, getContentValues(primarySalePrice), TABLE_PRIMARY_SALE_PRICE);
                if (!isExecuted)
                    isError = true;
            } else {
                long result = insertPrimarySalePriceLocal(primarySalePrice);
                if (result == -1)
                    isError = true;
            }
            // This close is not in a finally block, so an exception in the update or insert leaves
            // this cursor open.
            cursor.close();
        }
        return isError;
    }

    public void updatePrimarySalePriceLocal(TblPrimarySalePrice primarySalePrice) {
        // Single-record upsert; whether the update or insert succeeded is not reported to the
        // caller.
        Cursor cursor = alreadyExist(primarySalePrice, true);
        if (cursor.getCount() > 0) {
            objDatabase.UpdateSingleRecord(primarySalePrice.getPrimaryId(), PRIMARY_ID, getContentValues(primarySalePrice), TABLE_PRIMARY_SALE_PRICE);
        } else {
            insertPrimarySalePriceLocal(primarySalePrice);
        }
        cursor.close();
    }

    public void deleteSinglePrimarySalePrice(TblPrimarySalePrice primarySalePrice) {
        Cursor cursor = alreadyExist(primarySalePrice, true);
        if (cursor.getCount() > 0) {
            // Deletes by the table's own id taken from the matched row, which is why the lookup
            // selects the id column.
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
            objDatabase.DeleteSingleRecord(ID, id, TABLE_PRIMARY_SALE_PRICE);
        }
        cursor.close();
    }

    /**
     * This method delete all Primary Sale Price from the
     * {@value #TABLE_PRIMARY_SALE_PRICE}
     */
    public void deletePrimarySalePriceLocal() {
        // No project filter, so rows of every project are removed.
        objDatabase.DeleteAllRecord(TABLE_PRIMARY_SALE_PRICE);
    }

    /**
     * Returns list of {@link TblPrimarySalePrice}
     *
     * @return the List of {@link TblPrimarySalePrice}
     */
    public List<TblPrimarySalePrice> getPrimarySalePriceList() {
        Cursor primarySalePriceCursor;
        // Only the project is filtered in SQL; status is filtered per row below.
        String selectOrderWithStatus = "SELECT * " +
                "FROM " + TABLE_PRIMARY_SALE_PRICE + " " +
                "WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();


        List<TblPrimarySalePrice> primarySalePrices = new ArrayList<>();
        primarySalePriceCursor = objDatabase.execRawQuery(selectOrderWithStatus);
        try {
            while (primarySalePriceCursor.moveToNext()) {
                // Rows whose status is not 1 are skipped, so a project with only inactive prices
                // yields an empty list.
                if (primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(STATUS)) == 1) {
                    TblPrimarySalePrice primarySalePrice = new TblPrimarySalePrice(
                            primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(PRIMARY_ID)),
                            primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(STATUS)),
                            primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)),
                            primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(SKU_ID)),
                            primarySalePriceCursor.getDouble(primarySalePriceCursor.getColumnIndexOrThrow(DISTRIBUTOR_PRICE)),
                            primarySalePriceCursor.getInt(primarySalePriceCursor.getColumnIndexOrThrow(PROJECT_ID)),
                            primarySalePriceCursor.getString(primarySalePriceCursor.getColumnIndexOrThrow(FROM_DATE)),
                            primarySalePriceCursor.getString(primarySalePriceCursor.getColumnIndexOrThrow(TO_DATE))
                    );
                    primarySalePrices.add(primarySalePrice);
                }
            }
        } finally {
            primarySalePriceCursor.close();
        }
        return primarySalePrices;
    }

    /**
     * This method return the distributor price for particular distributor and product
     *
     * @param distributorId id of the distributor
     * @param skuId         id of the sku
     * @param projectId     id of the project
     * @return price
     */
    public TblPrimarySalePrice getPrimarySalePrice(int distributorId, int skuId, int projectId) {
        // Template record with primary id 0, status 1 and null dates; only its distributor, SKU
        // and project feed the lookup, and it is returned with just the price filled in.
        TblPrimarySalePrice price = new TblPrimarySalePrice(0,
                1,
                distributorId,
                skuId,
                0,
                projectId,
                null,
                null);
        // Primary id is not matched, so any row for this distributor, SKU and project qualifies.
        Cursor cursor = alreadyExist(price, false);
        if (cursor.getCount() > 0) {
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS));
            // A matching row with status 1 and price "12.5" returns 12.5; the same row with status
            // 0, or no row at all, returns 0.
            if (status == 1)
                price.setDistributorPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(DISTRIBUTOR_PRICE)));
            else
                price.setDistributorPrice(0);
        } else {
            price.setDistributorPrice(0);
        }
        cursor.close();
        return price;
    }

    private ContentValues getContentValues(TblPrimarySalePrice primarySalePrice) {
        // The id column is left out so the autoincrement key is assigned on insert and never
        // overwritten on update.
        ContentValues values = new ContentValues();
        values.put(PRIMARY_ID, primarySalePrice.getPrimaryId());
        values.put(STATUS, primarySalePrice.getStatus());
        values.put(DISTRIBUTOR_ID, primarySalePrice.getDistributorId());
        values.put(SKU_ID, primarySalePrice.getSkuId());
        values.put(DISTRIBUTOR_PRICE, primarySalePrice.getDistributorPrice());
        values.put(PROJECT_ID, primarySalePrice.getProjectId());
        values.put(FROM_DATE, primarySalePrice.getFromDate());
        values.put(TO_DATE, primarySalePrice.getToDate());
        return values;
    }

    /**
     * This method check whether Primary Sales price already exist in database.
     *
     * @param primarySalePrice {@link TblPrimarySalePrice} Primary sales price to insert
     *                         in the database
     * @param isForPrimaryId   whether the primary id is also matched
     * @return Cursor object.
     */
    private Cursor alreadyExist(TblPrimarySalePrice primarySalePrice, boolean isForPrimaryId) {
        // For distributor 4, SKU 9 and project 2 the condition is "distributor_id = 4 AND sku_id =
        // 9 AND project_id = 2", with "AND primary_id = ..." appended only when isForPrimaryId is
        // true.
        String selectQuery = PRICE_ALREADY_EXIST_QUERY + " WHERE " +
                DISTRIBUTOR_ID + " = " + primarySalePrice.getDistributorId() + " AND " +
                SKU_ID + " = " + primarySalePrice.getSkuId() + " AND " +
                PROJECT_ID + " = " + primarySalePrice.getProjectId();
        if (isForPrimaryId)
            selectQuery = selectQuery + " AND " +
                    PRIMARY_ID + " = " + primarySalePrice.getPrimaryId();
        return objDatabase.execRawQuery(selectQuery);
    }


    public boolean checkPrice() {
        // Returns true if the current project has any price row, whatever its status.
        String query = PRICE_ALREADY_EXIST_QUERY + " WHERE " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        boolean isPriceAvailable = cursor.getCount() > 0;
        cursor.close();
        return isPriceAvailable;
    }
}
