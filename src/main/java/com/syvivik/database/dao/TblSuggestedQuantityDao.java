/*
 * Keeps a local table of suggested order quantities keyed by project, store, distributor and SKU.
 * Rows can be bulk-inserted, replaced one by one (insertUpdateDelete, where inactive entries act
 * as deletions) or derived from distributor stock. updateParijatInventory maps each stock item
 * code to a sku_id through tbl_sku, then updates or inserts that SKU's quantity for the given
 * project, store and distributor. All statements run on objDatabase from BaseDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblSuggestedOrderQty;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijat.ParijatDistStock;

import java.util.ArrayList;
import java.util.List;

public class TblSuggestedQuantityDao extends BaseDao<TblSuggestedOrderQty> {
    public static final String TBL_SUGGESTED_QUANTITY = "tbl_suggested_quantity";

    private static final String _ID = "_id";
    public static final String PROJECT_ID = "projectId";
    private static final String STORE_ID = "storeId";
    private static final String DISTRIBUTOR_ID = "distributorId";
    private static final String SKU_ID = "skuId";
    private static final String SUGGESTED_QUANTITY = "suggestedQuantity";
    private static final String ACTIVE_STATUS = "activeStatus";
    private static final String FROM_DATE = "fromDate";
    private static final String TO_DATE = "toDate";

    /**
     * Both date columns are text and NOT NULL, so a row with no end date stores '' in toDate.
     */
    public static final String CREATE_TABLE_SUGGESTED_QUANTITY_QUERY = "create table if not exists "
            + TBL_SUGGESTED_QUANTITY + "(" + _ID
            + " integer primary key autoincrement, " + PROJECT_ID
            + " integer not null, " + STORE_ID + " integer not null, "
            + DISTRIBUTOR_ID + " integer not null, "+SKU_ID+" integer not null, "
            + ACTIVE_STATUS + " integer not null, " + SUGGESTED_QUANTITY
            + " integer not null, " + FROM_DATE + " text not null, " + TO_DATE
            + " text not null);";

    private static final String TAG = "TblSuggestedQuantityDao";

    private TblSuggestedQuantityDao(Context context) {
        super(context);
    }

    public TblSuggestedQuantityDao() {
    }

    /**
     * Removes every row for every project, store and distributor.
     */
    public void deleteSkuLocal() {
        objDatabase.DeleteAllRecord(TBL_SUGGESTED_QUANTITY);
    }

    /**
     * Returns WriteSingleRecord's result unchanged; the callers treat -1 as a failed write.
     */
    private long insertSkuLocal(TblSuggestedOrderQty suggestedOrderQty) {
        ContentValues cv = getContentValues(suggestedOrderQty);
        return objDatabase.WriteSingleRecord(cv, TBL_SUGGESTED_QUANTITY);
    }

    /**
     * Returns true when at least one write returned -1, so false means success, including for an
     * empty list. A failure does not stop the loop; later items are still written.
     */
    public boolean insertSkuLocal(List<TblSuggestedOrderQty> arrayList) {
        boolean isFailure = false;
        for (TblSuggestedOrderQty tblSuggestedOrderQty : arrayList) {
            long result = insertSkuLocal(tblSuggestedOrderQty);
            if (result == -1)
                isFailure = true;
        }
        return isFailure;
    }

    /**
     * For each item it first deletes the row matching its store, distributor, SKU and project,
     * then re-inserts it only when activeStatus is 1. An item with activeStatus 0 therefore just
     * removes its row. Example: SKU 9 arriving with status 0 deletes its row and adds nothing. The
     * return value is true if any insert returned -1.
     */
    public boolean updateInsertDelete(List<TblSuggestedOrderQty> arrayList) {
        boolean isFailure = false;
        for (TblSuggestedOrderQty tblSuggestedOrderQty : arrayList) {
            String query = "DELETE FROM " + TBL_SUGGESTED_QUANTITY + " WHERE " + STORE_ID + " = " +
                    tblSuggestedOrderQty.getStoreId() + " AND " + DISTRIBUTOR_ID + " = " + tblSuggestedOrderQty.getDistributorId()
                    + " AND " + SKU_ID + " = " + tblSuggestedOrderQty.getSkuId()+" AND "+ PROJECT_ID + " = " +
                    tblSuggestedOrderQty.getProjectId();
            objDatabase.executeUpdate(query);
            if (tblSuggestedOrderQty.getActiveStatus() == 1) {
                long result = insertSkuLocal(tblSuggestedOrderQty);
                if (result == -1)
                    isFailure = true;
            }
        }
        return isFailure;
    }

    /**
     * Leaves out _id, so each write creates a new autoincrement key.
     */
    private ContentValues getContentValues(TblSuggestedOrderQty suggestedOrderQty) {
        ContentValues cv = new ContentValues();
        cv.put(PROJECT_ID, suggestedOrderQty.getProjectId());
        cv.put(STORE_ID, suggestedOrderQty.getStoreId());
        cv.put(DISTRIBUTOR_ID, suggestedOrderQty.getDistributorId());
        cv.put(SKU_ID, suggestedOrderQty.getSkuId());
        cv.put(SUGGESTED_QUANTITY, suggestedOrderQty.getSuggestedQuantity());
        cv.put(ACTIVE_STATUS, suggestedOrderQty.getActiveStatus());
        cv.put(FROM_DATE, suggestedOrderQty.getFromDate());
        cv.put(TO_DATE, suggestedOrderQty.getToDate());
        return cv;
    }

    /**
     * Works in two passes. The first resolves every stock item to a sku_id and parses its
     * quantity. The second updates or inserts the suggested-quantity rows. A quantity that fails
     * to parse throws NumberFormatException from the first pass, so no row of the table is changed
     * for that call.
     */
    public void updateParijatInventory(ArrayList<ParijatDistStock> stockList, int projectId, int storeId,
                                       int distributorId) {
        List<ParijatSku> inventoryList = new ArrayList<>();
        for (ParijatDistStock distStock : stockList) {
            String query = "SELECT * FROM tbl_sku WHERE client_sku_code = ";
            // single quotes are doubled so the item code stays inside the SQL literal
            Cursor cursor = objDatabase.execRawQuery(query + "'" + String.valueOf(distStock.getItemCode()).replace("'", "''") + "'");
            try {
            // Item codes with no tbl_sku match are skipped; when several match, only the first
            // row's sku_id is used.
            if (cursor.getCount() > 0) {
                ParijatSku sku = new ParijatSku();
                sku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow("sku_id")));
                String quantity = distStock.getInventory();
                // Thousands separators are removed before parsing. For example "1,234.2" becomes
                // "1234.2".
                if (quantity.contains(",")) {
                    quantity = quantity.replace(",", "");
                }
                // The value is rounded up and then made non-negative. Example: 1234.2 becomes
                // 1235, and -3.5 gives a ceiling of -3, stored as 3.
                sku.setQuantity(Math.abs(Math.abs((int) Math.ceil(Float.parseFloat(quantity)))));
                inventoryList.add(sku);
            }
            } finally {
                cursor.close();
            }
        }
        // The prefix ends with "skuId = ", and each SKU's id is appended to it inside the loop.
        String query = "SELECT * FROM " + TBL_SUGGESTED_QUANTITY +
                " WHERE " + PROJECT_ID + " = " + projectId + " AND " + STORE_ID + " = " + storeId +
                " AND " + DISTRIBUTOR_ID + " = " + distributorId + " AND " + SKU_ID + " = ";
        for (ParijatSku inventory : inventoryList) {
            Cursor cursor = objDatabase.execRawQuery(query + String.valueOf(inventory.getSkuId()));
            // An existing row for the SKU gets its quantity overwritten; otherwise a new row is
            // created.
            if (cursor.getCount() > 0) {
                String updateQuery = "UPDATE " + TBL_SUGGESTED_QUANTITY + " SET " + SUGGESTED_QUANTITY + " = "
                        + inventory.getQuantity() + " WHERE " + PROJECT_ID + " = " + projectId + " AND "
                        + STORE_ID + " = " + storeId + " AND " + DISTRIBUTOR_ID + " = " + distributorId
                        + " AND " + SKU_ID + " = " + inventory.getSkuId();
                objDatabase.execRawQuery(updateQuery);
            } else {
                // A new row is active, starts from today's date string, and gets '' for toDate
                // because that column is NOT NULL.
                TblSuggestedOrderQty orderQty = new TblSuggestedOrderQty();
                orderQty.setActiveStatus(1);
                orderQty.setDistributorId(distributorId);
                orderQty.setProjectId(projectId);
                orderQty.setStoreId(storeId);
                orderQty.setFromDate(DateUtil.getCurrentDateString());
                orderQty.setSkuId(inventory.getSkuId());
                orderQty.setSuggestedQuantity(inventory.getQuantity());
                orderQty.setToDate("");
                ContentValues cv = getContentValues(orderQty);
                objDatabase.WriteSingleRecord(cv, TBL_SUGGESTED_QUANTITY);
            }
            cursor.close();
        }
    }
}
