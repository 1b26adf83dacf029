/*
 * Holds the stock quantity of each SKU per distributor, by project. Rows arrive through
 * insertDistStockQtyLocal for bulk loads or through updateInsertDelete for incremental changes,
 * and both go through insertMasterLocal and createContentValues. Both of those methods return true
 * when any write reported -1, so the boolean signals that an error happened, not success.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDistributorStockQty;

import java.util.List;

public class TblDistributorStockQtyDao extends BaseDao<TblDistributorStockQty>{
    public static final String TABLE_DISTRIBUTOR_STOCK_QTY = "tbl_distributor_stock_qty";
    public static final String PROJECT_ID = "project_id";
    private static final String _ID = "_id";
    private static final String SKU_ID = "sku_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String STOCK_QUANTITY = "stock_quantity";


    /**
     * In practice a row is identified by distributor, SKU and project, the key updateInsertDelete
     * deletes by; the schema itself does not enforce that this key is unique.
     */
    public static final String CREATE_TABLE_DISTRIBUTOR_STOCK_QTY_QUERY = "create table if not exists "+ TABLE_DISTRIBUTOR_STOCK_QTY +"(" +
            _ID + " integer primary key autoincrement, "+
            PROJECT_ID +" integer not null, "+
            SKU_ID +" integer not null, "+
            DISTRIBUTOR_ID +" integer not null, "+
            STOCK_QUANTITY +" integer not null);";



    /**
     * Returns the result of WriteSingleRecord; callers treat -1 as a failed insert.
     */
    private long insertMasterLocal(TblDistributorStockQty obj) {
        ContentValues values = createContentValues(obj);
        return objDatabase.WriteSingleRecord(values, TABLE_DISTRIBUTOR_STOCK_QTY);
    }


    /**
     * Keeps inserting after a failure, so one bad entry does not stop the rest. An empty list
     * returns false, and a null list throws NullPointerException from the for-each.
     */
    public boolean insertDistStockQtyLocal(List<TblDistributorStockQty> list) {
        boolean hasError = false;
        for (TblDistributorStockQty tblDistributorStockQty : list) {
            if(insertMasterLocal(tblDistributorStockQty) == -1)
                hasError = true;
        }
        return hasError;
    }
    public TblDistributorStockQtyDao(Context context) {
        super(context);
    }

    public TblDistributorStockQtyDao() {

    }


    /***
     * Replace the local rows of the given entries; only entries with status 1 are inserted again
     */

    public boolean updateInsertDelete(List<TblDistributorStockQty> list) {
        String query;
        boolean hasError = false;
        // For each entry, all rows with its distributor, SKU and project are removed first, so the
        // entry replaces those rows rather than adding to them. Only status 1 is inserted again;
        // any other status leaves that combination deleted. For example, distributor 4, SKU 9 with
        // status 0 simply erases that stock record.
        for (TblDistributorStockQty tblDistributorStockQty : list) {
            query = "DELETE FROM " + TABLE_DISTRIBUTOR_STOCK_QTY + " WHERE " + DISTRIBUTOR_ID
                    + " = " + tblDistributorStockQty.getDistributorId() + " AND " + SKU_ID + " = " + tblDistributorStockQty.getSkuId()
                    + " AND " + PROJECT_ID + " = " + tblDistributorStockQty.getProjectId();
            objDatabase.executeUpdate(query);
            if(tblDistributorStockQty.getStatus() == 1) {
                if(insertMasterLocal(tblDistributorStockQty) == -1)
                    hasError = true;
            }

        }
        return hasError;
    }


    /**
     * Delete record from table
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_DISTRIBUTOR_STOCK_QTY);
    }

    /**
     * _id is left out so that the autoincrement column assigns it.
     */
    private ContentValues createContentValues(TblDistributorStockQty obj) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, obj.getProjectId());
        values.put(SKU_ID, obj.getSkuId());
        values.put(DISTRIBUTOR_ID, obj.getDistributorId());
        values.put(STOCK_QUANTITY, obj.getStockQuantity());
        return values;
    }
}
