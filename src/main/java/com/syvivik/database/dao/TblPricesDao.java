/*
 * Keeps a local SQLite table of SKU prices. Each row is keyed by SKU, project, user, state,
 * channel, classification and category, and holds distributor price, MRP, retailer price, a start
 * and end date and a parameter status string. Rows are built from TblPrices objects through one
 * ContentValues mapper and written through the objDatabase helper inherited from BaseDao. Bulk
 * syncs either replace all rows of a SKU in a project or replace rows matching the full key,
 * keeping or dropping each row by its status. Lookups return one currently valid price, narrowed
 * by a four-character flag string.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblPrices;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.List;

public class TblPricesDao extends BaseDao<TblPrices> {

    public static final String TABLE_PRICES = "tbl_prices";
    public static final String PROJECT_ID = "project_id";
    private static final String COLUMN_ID = "_id";
    private static final String USER_ID = "user_id";
    private static final String DISTRIBUTOR_PRICE = "distributor_price";
    private static final String MRP = "mrp";
    private static final String SKU_START_DATE = "sku_start_date";
    private static final String SKU_ID = "sku_id";
    private static final String RETAILER_PRICE = "retailer_price";
    private static final String SKU_END_DATE = "sku_end_date";
    private static final String STATE_ID = "state_id";
    private static final String CHANNEL_ID = "channel_id";
    private static final String CLASSIFICATION_ID = "classification_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String PARAMETERS_SATATUS = "parameters_status";

    private String TAG = "TblPricesDao";



    public TblPricesDao() {
    }

    public TblPricesDao(Context context) {
        super(context);
    }

    /**
     * Each row carries user_id as well as project_id. getPricesDetail and isPresent filter by the
     * signed-in user, while the deletes in insertUpdateDelete and insertUpdateDeleteMaster match
     * rows of any user.
     */
    public static final String TABLE_PRICES_CREATE = "create table if not exists " +
            TABLE_PRICES + "(" +
            COLUMN_ID +" integer primary key autoincrement, " +
            PROJECT_ID +" integer not null, " +
            USER_ID +" integer not null, " +
            DISTRIBUTOR_PRICE +" double not null, " +
            MRP +" double not null, " +
            SKU_START_DATE +" long not null, " +
            SKU_ID +" integer not null, " +
            RETAILER_PRICE +" double not null, " +
            SKU_END_DATE +" long not null, " +
            STATE_ID +" integer not null, " +
            CHANNEL_ID +" integer not null, " +
            CLASSIFICATION_ID +" integer not null, " +
            CATEGORY_ID +" integer not null, " +
            PARAMETERS_SATATUS +" text not null);";

    /**
     * Empties the whole table for every user and project.
     */
    public void deletePricesLocal(){
        objDatabase.DeleteAllRecord(TABLE_PRICES);
    }


    /**
     * Returns the new row id from WriteSingleRecord; the public callers treat -1 as a failed
     * insert.
     */
    private long insertPricesLocal(TblPrices tblPrices){
        ContentValues cv = getPriceContentValues(tblPrices);
        return objDatabase.WriteSingleRecord(cv, TABLE_PRICES);
    }

    /**
     * user_id always comes from CurrentUserDetails, not from the TblPrices object, so every row
     * written is stored under the signed-in user.
     */
    private ContentValues getPriceContentValues(TblPrices tblPrices){
        ContentValues cv = new ContentValues();
        cv.put(PROJECT_ID, tblPrices.getProjectId());
        cv.put(USER_ID, CurrentUserDetails.getUserId());
        cv.put(DISTRIBUTOR_PRICE, tblPrices.getDistributorPrice());
        cv.put(MRP, tblPrices.getMrp());
        cv.put(SKU_START_DATE, tblPrices.getSkuStartDate());
        cv.put(SKU_ID, tblPrices.getSkuId());
        cv.put(RETAILER_PRICE, tblPrices.getRetailerPrice());
        cv.put(SKU_END_DATE, tblPrices.getSkuEndDate());
        cv.put(STATE_ID, tblPrices.getStateId());
        cv.put(CHANNEL_ID, tblPrices.getChannelId());
        cv.put(CLASSIFICATION_ID, tblPrices.getClassificationId());
        cv.put(CATEGORY_ID, tblPrices.getCategoryId());
        cv.put(PARAMETERS_SATATUS, tblPrices.getParametersStatus());
        return cv;
    }

    //Insert list into the prices table; returns true if any insert failed
    public boolean insertPricesLocal(List<TblPrices> tblpriceList){
        // Keeps inserting after a failure, so one bad row does not stop the rest; an empty list
        // returns false.
        boolean flg = false;
        for (TblPrices tblPrices : tblpriceList){
            if(insertPricesLocal(tblPrices)==-1){
                flg = true;
            }
        }
        return flg;
    }

    /**
     * Upserts by full key. A row with no match for SKU, state, channel, classification, category,
     * project and current user is inserted; otherwise insertUpdateDeleteMaster deletes the match
     * and may rewrite it. Returns true only when an insert on the first branch fails.
     */
    public boolean insertPricesLocalMaster(List<TblPrices> tblpriceList){
        boolean flg = false;
        for (TblPrices tblPrices : tblpriceList){
            if(!isPresent(tblPrices)){
                if(insertPricesLocal(tblPrices)==-1){
                    flg = true;
                }
            } else{
                insertUpdateDeleteMaster(tblPrices);
            }
        }
        return flg;
    }

    /**
     * Returns true only if the reinsert of a status-1 row fails; an empty list does nothing and
     * returns false.
     */
    public boolean insertUpdateDelete(List<TblPrices> tblpriceList){
        boolean flg = false;
        for (TblPrices tblPrices : tblpriceList){
                // Replaces every row for this SKU in this project, across all states, channels,
                // users and other keys. All deletes run before any insert, so several incoming
                // rows of one SKU are all kept. Status 1 writes the new row back; any other status
                // leaves the row deleted.
                objDatabase.executeUpdate("DELETE FROM "+ TABLE_PRICES +" WHERE " + SKU_ID +" = "+tblPrices.getSkuId()+" " +
                        "AND " + PROJECT_ID +" = "+tblPrices.getProjectId()+";");
        }
        for (TblPrices tblPrices : tblpriceList){
                if(tblPrices.getStatus()==1){
                    if(insertPricesLocal(tblPrices)==-1){
                        flg = true;
                    }
                }
        }
        return flg;
    }

    /**
     * Deletes every row, for any user, that shares this SKU, state, channel, classification,
     * category and project, then inserts the given row only when its status is 0. Example: status
     * 0 replaces the match with the new prices, while any other status just removes it.
     */
    public boolean insertUpdateDeleteMaster(TblPrices tblPrice){
        boolean flg = false;
        objDatabase.executeUpdate("DELETE FROM "+ TABLE_PRICES +
                " WHERE " + SKU_ID +" = "+tblPrice.getSkuId()+" " +
                " AND " + STATE_ID +" = "+tblPrice.getStateId() +
                " AND " + CHANNEL_ID +" = "+tblPrice.getChannelId() +
                " AND " + CLASSIFICATION_ID +" = "+tblPrice.getClassificationId() +
                " AND " + CATEGORY_ID +" = "+tblPrice.getCategoryId() +
                " AND " + PROJECT_ID +" = "+tblPrice.getProjectId()+";");
        if(tblPrice.getStatus()==0){
            if(insertPricesLocal(tblPrice)==-1){
                flg = true;
            }
        }
        return flg;
    }

    /**
     * Returns the parameters_status of one row for the SKU, from any project or user, or an empty
     * string when no row exists.
     */
    public String fetchParamsPrices(int skuId){
        String parameters = "";
        String sql = "SELECT "+PARAMETERS_SATATUS+" FROM "+TABLE_PRICES+" WHERE " + SKU_ID +" = "+skuId+";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if(cursor.getCount() > 0){
            parameters = cursor.getString(cursor.getColumnIndexOrThrow(PARAMETERS_SATATUS));
        }
        cursor.close();
        return parameters;
    }

    //Get selected price details
    public TblPrices getPricesDetail(int skuId, int stateId, int channelId, int classificationId, int categoryId, String parameterFlag) {

        // Always matches the signed-in user and project, not values passed by the caller.
        String sql = "select * from " + TABLE_PRICES +
                " WHERE " + USER_ID +" = "+ CurrentUserDetails.getUserId() +
                " and " + PROJECT_ID +" = "+ CurrentUserDetails.getProjectId() +
                " and " + SKU_ID +" = "+skuId+" ";
        // parameterFlag needs at least four digit characters. Positions 0 to 3 switch on the
        // state, channel, classification and category filters, and only the digit 1 turns a filter
        // on. Example: "1010" filters by state and classification and ignores channel and
        // category. A shorter or non-digit flag throws from substring or parseInt.
        if(Integer.parseInt(parameterFlag.substring(0, 1))==1) {
            sql += "and " + STATE_ID + " = " + stateId;
        }
        if(Integer.parseInt(parameterFlag.substring(1, 2))==1) {
            sql += " and " + CHANNEL_ID + " = " + channelId;
        }
        if(Integer.parseInt(parameterFlag.substring(2, 3))==1) {
            sql += " and " + CLASSIFICATION_ID + " = " + classificationId;
        }
        if(Integer.parseInt(parameterFlag.substring(3, 4))==1) {
            sql += " and " + CATEGORY_ID + " = " + categoryId;
        }

        // Only prices whose end date is today or later qualify, and the start date is not checked.
        // With no ORDER BY, limit 1 takes whichever matching row SQLite returns first.
        sql += " and " + SKU_END_DATE +" >= " + DateUtil.getCurrntDate() + " limit 1";

        Cursor cursor = objDatabase.execRawQuery(sql);

        // Returns null when no valid price matches.
        if (cursor.getCount() > 0) {
            TblPrices TblPrices = cursorToPricesObject(cursor);
            cursor.close();
            return TblPrices;
        }
        cursor.close();
        return null;
    }

    /**
     * Reads the row at the cursor's current position without moving it; _id and user_id are not
     * copied into the object.
     */
    private TblPrices cursorToPricesObject(Cursor cursor) {
        TblPrices TblPrices = new TblPrices();
        TblPrices.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        TblPrices.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(CATEGORY_ID)));
        TblPrices.setChannelId(cursor.getInt(cursor.getColumnIndexOrThrow(CHANNEL_ID)));
        TblPrices.setClassificationId(cursor.getInt(cursor.getColumnIndexOrThrow(CLASSIFICATION_ID)));
        TblPrices.setDistributorPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(DISTRIBUTOR_PRICE)));
        TblPrices.setSkuStartDate(cursor.getLong(cursor.getColumnIndexOrThrow(SKU_START_DATE)));
        TblPrices.setSkuEndDate(cursor.getLong(cursor.getColumnIndexOrThrow(SKU_END_DATE)));
        TblPrices.setMrp(cursor.getDouble(cursor.getColumnIndexOrThrow(MRP)));
        TblPrices.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_ID)));
        TblPrices.setStateId(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)));
        TblPrices.setRetailerPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(RETAILER_PRICE)));
        TblPrices.setParametersStatus(cursor.getString(cursor.getColumnIndexOrThrow(PARAMETERS_SATATUS)));
        return TblPrices;
    }

    /**
     * Matches on the same key columns as insertUpdateDeleteMaster plus the signed-in user, so a
     * row held by another user counts as absent.
     */
    public boolean isPresent(TblPrices tblPrices) {
        String sql = "select * from " + TABLE_PRICES +
                " WHERE " + SKU_ID +" = "+tblPrices.getSkuId() +
                " AND " + STATE_ID +" = "+tblPrices.getStateId() +
                " AND " + CHANNEL_ID +" = "+tblPrices.getChannelId() +
                " AND " + CLASSIFICATION_ID +" = "+tblPrices.getClassificationId() +
                " AND " + CATEGORY_ID +" = "+tblPrices.getCategoryId() +
                " AND " + USER_ID +" = "+ CurrentUserDetails.getUserId()+
                " AND " + PROJECT_ID +" = "+tblPrices.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    /**
     * True when the current project has at least one row with a non-zero distributor price, MRP or
     * retailer price; rows with all three at zero do not count.
     */
    public boolean checkPrice(){
        String sql = "SELECT * FROM "+TABLE_PRICES+" WHERE " +
                PROJECT_ID +" = "+ CurrentUserDetails.getProjectId() +
                " AND ("+DISTRIBUTOR_PRICE +" !=0 OR "+ MRP +" !=0 OR "+RETAILER_PRICE +" !=0 )";


        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }
}
