/*
 * Keeps one local row per store, month and SKU with its uploaded target and tie-up count, and
 * reads them back together with the newest tie-up and month-to-date entries from
 * tbl_sell_in_sale_transaction. Rows arrive as model lists through insertSellInSaleLocal and leave
 * only by wiping the whole table. fetchDataList joins both tables for one project, month and
 * store; it also fills two caller maps that mark rows already holding transaction data.
 * incrementTieUpCount changes the count in SQL, so callers never read and write it back. All
 * statements go through the inherited objDatabase.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.model.sellinsale.SellInSaleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TblSellInSaleDao extends BaseDao<SellInSaleModel> {

    public static final String TABLE_SELL_IN_SALE = "tbl_sell_in_sale";

    // Columns
    private static final String COLUMN_ID = "_id";
    public static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_SELL_IN_SALE_ID = "sell_in_sale_id";
    private static final String COLUMN_MONTH_YEAR = "month_year";
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_SKU_NAME = "sku_name";
    private static final String COLUMN_SKU_ID = "sku_id";
    private static final String COLUMN_TARGET_UPLOADED = "target_uploaded";
    private static final String COLUMN_TIE_UP_COUNT = "tie_up_count";

    /**
     * Value stored in sellInSaleMap by fetchDataList for each row that already has a tie-up or MTD
     * value in the transaction table.
     */
    private static final int NOT_MODIFIED = 0;


    /**
     * Only month_year and sku_name may be NULL. Nothing makes sell_in_sale_id unique, so inserting
     * the same list twice leaves duplicate rows that later queries all match.
     */
    public static final String CREATE_TABLE_SELL_IN_SALE = "create table if not exists " + TABLE_SELL_IN_SALE + "("

            + COLUMN_ID
            + " integer primary key autoincrement, "

            + COLUMN_PROJECT_ID
            + " integer not null, "


            + COLUMN_SELL_IN_SALE_ID
            + " integer not null, "

            + COLUMN_MONTH_YEAR
            + " text , "

            + COLUMN_STORE_ID
            + " integer not null, "

            + COLUMN_SKU_NAME
            + " text , "

            + COLUMN_SKU_ID
            + " integer not null, "

            + COLUMN_TARGET_UPLOADED
            + " text not null, "

            + COLUMN_TIE_UP_COUNT
            + " integer not null"

            + " );";


    /**
     * Inserts every sell in sale record of the list.
     */
    public void insertSellInSaleLocal(List<SellInSaleModel> model, int projectId) {
        // Each model is written on its own, and its project_id comes from the model rather than
        // from the projectId argument.
        for (SellInSaleModel sellInSale : model) {
            insertSingleRecord(sellInSale);
        }
    }


    /**
     * Delete sell in sale data.
     */
    public void deleteSellInSaleLocal() {
        objDatabase.DeleteAllRecord(TABLE_SELL_IN_SALE);
    }

    /**
     * This method inserts record into database
     */
    public void insertSingleRecord(SellInSaleModel base_dao) {
        // _id is left out of the values so SQLite's autoincrement assigns it.
        ContentValues values = getContentValues(base_dao);
        objDatabase.WriteSingleRecord(values, TABLE_SELL_IN_SALE);
    }

    /**
     * This method create object of content values
     */
    private ContentValues getContentValues(SellInSaleModel base_dao) {

        ContentValues values = new ContentValues();

        values.put(COLUMN_PROJECT_ID, base_dao.getProjectId());
        values.put(COLUMN_SELL_IN_SALE_ID, base_dao.getSellInSaleId());
        values.put(COLUMN_MONTH_YEAR, base_dao.getMonthYear());
        // The model's outlet id is what fills the store_id column, which every query here filters
        // on.
        values.put(COLUMN_STORE_ID, base_dao.getOutletId());
        values.put(COLUMN_SKU_NAME, base_dao.getSkuName());
        values.put(COLUMN_SKU_ID, base_dao.getSkuId());
        values.put(COLUMN_TARGET_UPLOADED, base_dao.getTargetUploaded());
        values.put(COLUMN_TIE_UP_COUNT, base_dao.getTieupCount());

        return values;
    }


    /**
     * Returns the rows for one month, project and store in ascending sell_in_sale_id order, each
     * carrying the latest tie_up and mtd_achievement or null. When both maps are given, each row
     * with either value gets NOT_MODIFIED in sellInSaleMap and a copy in unsentMap, both keyed by
     * sell_in_sale_id. A repeated id replaces the earlier entry.
     */
    public List<SellInSaleModel> fetchDataList(String monthYear, int projectId, Map<Integer, Integer> sellInSaleMap, Map<Integer, SellInSaleModel> unsentMap, int storeId) {

        List<SellInSaleModel> sellInSaleModels = new ArrayList<>();

        // The month string is quoted and escaped for SQL; the int arguments are concatenated as
        // numbers.
        String monthYearLiteral = DatabaseUtils.sqlEscapeString(monthYear);
        // The subquery groups one slice's transactions per sell_in_sale_id, and SQLite takes the
        // bare tie_up and mtd_achievement columns from the row with the largest transaction_id.
        // For example, transactions 1 and 2 for id 5 with tie_up "A" and "B" yield "B". The LEFT
        // JOIN keeps records with no transaction, leaving both columns NULL.
        String sellInSaleLatestRecSql = "SELECT S.*, T.tie_up, T.mtd_achievement FROM tbl_sell_in_sale AS S " +
                "LEFT JOIN " +
                "(SELECT MAX(transaction_id) AS transaction_id, sell_in_sale_id, tie_up, mtd_achievement FROM tbl_sell_in_sale_transaction " +
                "WHERE project_id = " + projectId + " AND month_year = " + monthYearLiteral + " AND store_id = " + storeId +
                " GROUP BY sell_in_sale_id) AS T ON S.sell_in_sale_id = T.sell_in_sale_id " +
                "WHERE S.month_year = " + monthYearLiteral + " AND S.project_id = " + projectId + " AND S.store_id = " + storeId + " ORDER BY S.sell_in_sale_id ASC";

        Cursor cursor = objDatabase.execRawQuery(sellInSaleLatestRecSql);

        // The do-while reads a row before its first moveToNext, so it depends on execRawQuery
        // returning a cursor already on its first row.
        if (cursor.getCount() > 0) {
            do {
                SellInSaleModel sellInSaleModel = this.createCursorToObject(cursor);
               // A second object is built from the same row so the instance put in unsentMap is
               // separate from the one returned in the list.
               SellInSaleModel sellInSaleModel1 = this.createCursorToObject(cursor);
               if(unsentMap != null && sellInSaleMap != null){
                   if(sellInSaleModel.getTieUp() != null || sellInSaleModel.getMtdAchievement() != null){
                       sellInSaleMap.put(sellInSaleModel.getSellInSaleId(), NOT_MODIFIED);
                       unsentMap.put(sellInSaleModel1.getSellInSaleId(),sellInSaleModel1);
                   }
               }
                sellInSaleModels.add(sellInSaleModel);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return sellInSaleModels;
    }

    /**
     * Needs the tie_up and mtd_achievement columns besides the table's own. getColumnIndexOrThrow
     * throws if any is absent, so only the joined query in fetchDataList can feed it. _id is not
     * read.
     */
    private SellInSaleModel createCursorToObject(Cursor cursor) {

        SellInSaleModel sellInSaleModel = new SellInSaleModel();
        int sellInCol = cursor.getColumnIndexOrThrow(COLUMN_SELL_IN_SALE_ID);
        sellInSaleModel.setSellInSaleId(cursor.getInt(sellInCol));

        int proCol = cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID);
        sellInSaleModel.setProjectId(cursor.getInt(proCol));

        int monthYearCol = cursor.getColumnIndexOrThrow(COLUMN_MONTH_YEAR);
        sellInSaleModel.setMonthYear(cursor.getString(monthYearCol));

        int storeIdCol = cursor.getColumnIndexOrThrow(COLUMN_STORE_ID);
        sellInSaleModel.setOutletId(cursor.getInt(storeIdCol));

        int skuNmCol = cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME);
        sellInSaleModel.setSkuName(cursor.getString(skuNmCol));

        int skuIdCol = cursor.getColumnIndexOrThrow(COLUMN_SKU_ID);
        sellInSaleModel.setSkuId(cursor.getInt(skuIdCol));

        int targetUploaded = cursor.getColumnIndexOrThrow(COLUMN_TARGET_UPLOADED);
        sellInSaleModel.setTargetUploaded(cursor.getString(targetUploaded));

        int tieUpCount = cursor.getColumnIndexOrThrow(COLUMN_TIE_UP_COUNT);
        sellInSaleModel.setTieupCount(cursor.getInt(tieUpCount));

        // A NULL here means the LEFT JOIN found no transaction, and it is kept as null so
        // fetchDataList can tell untouched records apart.
        int tiUpId = cursor.getColumnIndexOrThrow("tie_up");
        if (cursor.isNull(tiUpId)) {
            sellInSaleModel.setTieUp(null);
        } else {
            sellInSaleModel.setTieUp(cursor.getString(tiUpId));
        }

        int mtdId = cursor.getColumnIndexOrThrow("mtd_achievement");
        if (cursor.isNull(mtdId)) {
            sellInSaleModel.setMtdAchievement(null);
        } else {
            sellInSaleModel.setMtdAchievement(cursor.getString(mtdId));
        }

        return sellInSaleModel;

    }

    /**
     * Adds one to tie_up_count inside SQLite, for example 3 becomes 4, for every row matching
     * project, store, sell-in-sale id and month. No match changes nothing.
     */
    public void incrementTieUpCount(Integer id, int projectId, String monthYear,int outletId) {
        String query = "UPDATE " + TABLE_SELL_IN_SALE + " SET " + COLUMN_TIE_UP_COUNT + " = " + COLUMN_TIE_UP_COUNT+" + 1 "
                + " WHERE " + COLUMN_PROJECT_ID + " = " + projectId + " AND " + COLUMN_STORE_ID + " = " +outletId+ " AND " + COLUMN_SELL_IN_SALE_ID + " = " + id
                +" AND " +COLUMN_MONTH_YEAR + " = " + DatabaseUtils.sqlEscapeString(monthYear);
        objDatabase.executeUpdate(query);
    }

}
