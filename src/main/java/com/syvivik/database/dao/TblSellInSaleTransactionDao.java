/*
 * Works as a local outbox of tie-up and month-to-date achievement entries for sell-in-sale
 * records, each row flagged 0 until sent and 1 after. Bulk lists from
 * insertSellInSaleTransactionLocal take a caller-given flag. insertUploadSingleRecord numbers a
 * new entry one past the highest transaction_id in its slice. fetchUnsentData reads every unsent
 * row and remembers the largest _id it saw. updateSentFlag then marks only rows up to that _id, so
 * rows written between the two calls stay unsent. That remembered id lives in this instance, so
 * both calls must go through the same object.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.model.sellinsale.SellInSaleTransactionModel;
import com.syvivik.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TblSellInSaleTransactionDao extends BaseDao<SellInSaleTransactionModel> {

    public static final String TABLE_SELL_IN_SALE_TRANSACTION = "tbl_sell_in_sale_transaction";

    // Columns
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TRANSACTION_ID = "transaction_id";
    private static final String COLUMN_SELL_IN_SALE_ID = "sell_in_sale_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_TIE_UP = "tie_up";
    private static final String COLUMN_MTD_ACHIEVEMENT = "mtd_achievement";
    private static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_MONTH_YEAR = "month_year";
    /**
     * Defaults to 0, the value bulk inserts also force.
     */
    private static final String COLUMN_INCREMENT_TIE_UP = "increment_tie_up";

    /**
     * Queries treat 0 as waiting to be sent and 1 as sent.
     */
    private static final String COLUMN_SENT_FLAG = "sent_flag";

    // Largest _id read by the last fetchUnsentData (0 when it read none), or null when it has not
    // run since the last updateSentFlag.
    private Long lastFetchedMaxId = null;

    public static final String CREATE_TABLE_SELL_IN_SALE_TRANSACTION = "create table if not exists " + TABLE_SELL_IN_SALE_TRANSACTION + "("

            + COLUMN_ID
            + " integer primary key autoincrement, "

            + COLUMN_TRANSACTION_ID
            + " integer not null, "

            + COLUMN_SELL_IN_SALE_ID
            + " integer not null, "

            + COLUMN_USER_ID
            + " integer not null, "

            + COLUMN_TIE_UP
            + " text , "

            + COLUMN_MTD_ACHIEVEMENT
            + " text , "

            + COLUMN_PROJECT_ID
            + " integer not null, "

            + COLUMN_STORE_ID
            + " integer not null, "

            + COLUMN_MONTH_YEAR
            + " text not null, "


            + COLUMN_INCREMENT_TIE_UP
            + " integer not null default 0 , "


            + COLUMN_SENT_FLAG
            + " integer not null"
            + " );";

    /**
     * Inserts every transaction of the list with the given sent flag.
     */
    public void insertSellInSaleTransactionLocal(List<SellInSaleTransactionModel> model,int projectId,int sent_flag) {
        for(SellInSaleTransactionModel sellInSaleTransactionModel : model){
            // Overwrites the caller's model so every bulk-loaded entry is stored with
            // increment_tie_up 0.
            sellInSaleTransactionModel.setIncrementTieUp(0);
            insertSingleRecord(sellInSaleTransactionModel,sent_flag);
        }
    }


    /**
     * Delete sell in sale data.
     */
    public void deleteSellInSaleTransactionLocal() {
        objDatabase.DeleteAllRecord(TABLE_SELL_IN_SALE_TRANSACTION);
    }

    /**
     * This method inserts record into database
     */
    public void insertSingleRecord(SellInSaleTransactionModel base_dao, int flag) {
        ContentValues values = getContentValues(base_dao, flag);
        objDatabase.WriteSingleRecord(values, TABLE_SELL_IN_SALE_TRANSACTION);
    }

    /**
     * This method create object of content values
     */
    private ContentValues getContentValues(SellInSaleTransactionModel base_dao, int flag) {

        ContentValues values = new ContentValues();

        values.put(COLUMN_TRANSACTION_ID, base_dao.getTransactionId());
        values.put(COLUMN_SELL_IN_SALE_ID, base_dao.getSellInSaleId());
        values.put(COLUMN_USER_ID, base_dao.getUserId());
        values.put(COLUMN_TIE_UP, base_dao.getTieUp());
        values.put(COLUMN_MTD_ACHIEVEMENT, base_dao.getMtdAchievement());
        values.put(COLUMN_PROJECT_ID, base_dao.getProjectId());
        values.put(COLUMN_STORE_ID, base_dao.getOutletId());
        values.put(COLUMN_MONTH_YEAR, base_dao.getMonthYear());
        values.put(COLUMN_INCREMENT_TIE_UP, base_dao.getIncrementTieUp());
        // The flag comes from the caller, not from the model.
        values.put(COLUMN_SENT_FLAG, flag);

        return values;
    }

    /**
     * Sets the model's transaction_id to one past the highest in its sell-in-sale id, store,
     * project and month slice, for example 4 becomes 5, then inserts it. The month is taken from
     * the argument, not the model.
     */
    public long insertUploadSingleRecord(SellInSaleTransactionModel sellInSaleTransactionModel,String monthYear, int sentFlag ) {
        String maxTransIdQuery = "SELECT MAX(transaction_id)" + " as max_trans FROM " + TABLE_SELL_IN_SALE_TRANSACTION
                + " WHERE " + COLUMN_SELL_IN_SALE_ID + " = " + sellInSaleTransactionModel.getSellInSaleId() + " AND "
                + COLUMN_STORE_ID + " = " + sellInSaleTransactionModel.getOutletId() + " AND " + COLUMN_PROJECT_ID + " = " + sellInSaleTransactionModel.getProjectId()
                + " AND " + COLUMN_MONTH_YEAR + " = " + DatabaseUtils.sqlEscapeString(monthYear);

        Cursor crsrMaxID = objDatabase.execRawQuery(maxTransIdQuery);
        // An aggregate with no GROUP BY yields one row even when nothing matches, so for a first
        // entry the id rests on what getInt returns for the NULL maximum. The row is read without
        // moving the cursor, as in the other queries here.
        if (crsrMaxID.getCount() > 0) {
            int maxId = crsrMaxID.getInt(crsrMaxID.getColumnIndexOrThrow("max_trans"));
            maxId = maxId + 1;
            sellInSaleTransactionModel.setTransactionId(maxId);
        } else {
            sellInSaleTransactionModel.setTransactionId(1);
        }
        final ContentValues values = getContentValues(sellInSaleTransactionModel, sentFlag);
        crsrMaxID.close();
        return objDatabase.WriteSingleRecord(values, TABLE_SELL_IN_SALE_TRANSACTION);
    }

    /**
     * Returns every unsent row with sell-in-sale id, tie_up, mtd_achievement, increment_tie_up,
     * month and store. Transaction, project and user ids are set to null in the returned models.
     * Rows come in the query's order with no ORDER BY.
     */
    public List<SellInSaleTransactionModel> fetchUnsentData() {

        List<SellInSaleTransactionModel> models = new ArrayList<>();
        final String query = "SELECT * FROM " + TABLE_SELL_IN_SALE_TRANSACTION + " WHERE " + COLUMN_SENT_FLAG + " = 0";
        Cursor cursor = objDatabase.execRawQuery(query);
        long maxFetchedId = 0;
        if (cursor.getCount() > 0) {
            do {

                final SellInSaleTransactionModel sellInSaleModel = new SellInSaleTransactionModel();

                sellInSaleModel.setSellInSaleId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SELL_IN_SALE_ID)));
                // Tracks the largest _id read. For example, rows 7, 9 and 12 give 12.
                maxFetchedId = Math.max(maxFetchedId, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));

                if(cursor.isNull(cursor.getColumnIndexOrThrow(COLUMN_TIE_UP))){
                    sellInSaleModel.setTieUp(null);
                }else{
                    sellInSaleModel.setTieUp(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIE_UP)));
                }

                if(cursor.isNull(cursor.getColumnIndexOrThrow(COLUMN_MTD_ACHIEVEMENT))){
                    sellInSaleModel.setMtdAchievement(null);
                }else{
                    sellInSaleModel.setMtdAchievement(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MTD_ACHIEVEMENT)));
                }

                sellInSaleModel.setIncrementTieUp(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_INCREMENT_TIE_UP)));
                sellInSaleModel.setMonthYear(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MONTH_YEAR)));
                sellInSaleModel.setOutletId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                sellInSaleModel.setTransactionId(null);
                sellInSaleModel.setProjectId(null);
                sellInSaleModel.setUserId(null);
                models.add(sellInSaleModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Stored even when nothing was read. The 0 then makes updateSentFlag match _id <= 0, which
        // no autoincrement row has, so nothing is marked.
        lastFetchedMaxId = maxFetchedId;
        return models;
    }

    /**
     * Sets rows to sent. After fetchUnsentData, only rows up to the largest _id it read are set;
     * otherwise every row is set.
     */
    public void updateSentFlag() {
        final String query = "UPDATE " + TABLE_SELL_IN_SALE_TRANSACTION + " SET " + COLUMN_SENT_FLAG + " = 1";
        final Long maxId = lastFetchedMaxId;
        // Cleared before use so a second updateSentFlag without a new fetch marks every row.
        lastFetchedMaxId = null;
        if (maxId != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_SENT_FLAG, 1);
            // For example, with maxId 12, a row 15 inserted after the fetch keeps sent_flag 0 and
            // is picked up by the next fetch.
            objDatabase.getWritableDB().update(TABLE_SELL_IN_SALE_TRANSACTION, values, COLUMN_ID + " <= ?", new String[]{String.valueOf(maxId)});
        } else {
            objDatabase.executeUpdate(query);
        }
    }

    /**
     * Builds one entry per unsent row, each with store count 1 and the current time rather than
     * any time stored on the row, so one store can appear many times. Returns null, not an empty
     * list, when nothing is unsent.
     */
    public List<UnsyncedDataDetail> listOfUnSyncedData() {
        String query = "SELECT * FROM " + TABLE_SELL_IN_SALE_TRANSACTION + " WHERE " + COLUMN_SENT_FLAG + " = 0;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            List<UnsyncedDataDetail> dataDetails = new ArrayList<>();
            do {
                UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();
                String date_time = DateUtil.getCurrentDateTime();
                Date date = new Date() ;
                try {
                    // The pattern has to match DateUtil.getCurrentDateTime's output. On a
                    // ParseException the time from new Date() above is kept.
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                            parse(date_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                unsyncedDataDetail.setDate(date);
                unsyncedDataDetail.setStoreIdCount(1);
                unsyncedDataDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
                dataDetails.add(unsyncedDataDetail);

            } while (cursor.moveToNext());
            cursor.close();
            return dataDetails;
        } else {
            cursor.close();
            // Callers must check for null here.
            return null;
        }

    }

}
