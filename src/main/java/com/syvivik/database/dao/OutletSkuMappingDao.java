/*
 * Holds a store-to-SKU mapping per project and month, which is replaced as a whole from a list and
 * read back either as full models or as answer options for one store. updateData empties the table
 * and writes each model through getContentValues. fetchAllOutletSkuMappingData maps every row with
 * cursorToOutletSkuMappingModelData. fetchOutletSKUs filters by the current project, the current
 * calendar month and a store id, then maps each row to an AnswerOption.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OutletSkuMappingModel;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OutletSkuMappingDao extends BaseDao<OutletSkuMappingModel> {

    private static final String ID = "_id";
    private static final String MONTH_VALUE = "month_value";
    private static final String PROJECT_ID = "project_Id";
    private static final String CLIENT_STORE_CODE = "clientStore_code";
    private static final String STORE_ID = "store_id";
    private static final String STORE_NAME = "store_name";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String STATE_ID = "state_id";
    private static final String STATE_NAME = "state_name";
    private static final String SKU_CODE = "sku_code";
    private static final String SKU_NAME = "sku_name";

    private static final String TABLE_OUTLET_SKU_MAPPING = "tbl_outlet_sku_mapping";

    /**
     * No column has a constraint besides the key, and SQLite assigns _id itself.
     */
    public static final String CREATE_TABLE_OUTLET_SKU_MAPPING = "CREATE TABLE IF NOT EXISTS tbl_outlet_sku_mapping (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "month_value INTEGER, " +
            "project_Id INTEGER, " +
            "clientStore_code TEXT, " +
            "store_id INTEGER, " +
            "store_name TEXT, " +
            "city_id INTEGER, " +
            "city_name TEXT, " +
            "state_id INTEGER, " +
            "state_name TEXT, " +
            "sku_code TEXT, " +
            "sku_name TEXT" +
            ");";

    /**
     * Copies every column except _id, which SQLite assigns on insert.
     */
    private ContentValues getContentValues(OutletSkuMappingModel outletSkuMappingModel) {
        ContentValues values = new ContentValues();

        values.put(MONTH_VALUE, outletSkuMappingModel.getMonthValue());
        values.put(PROJECT_ID, outletSkuMappingModel.getProjectId());
        values.put(CLIENT_STORE_CODE, outletSkuMappingModel.getClientStoreCode());
        values.put(STORE_ID, outletSkuMappingModel.getStoreId());
        values.put(STORE_NAME, outletSkuMappingModel.getStoreName());
        values.put(CITY_ID, outletSkuMappingModel.getCityId());
        values.put(CITY_NAME, outletSkuMappingModel.getCityName());
        values.put(STATE_ID, outletSkuMappingModel.getStateId());
        values.put(STATE_NAME, outletSkuMappingModel.getStateName());
        values.put(SKU_CODE, outletSkuMappingModel.getSkuCode());
        values.put(SKU_NAME, outletSkuMappingModel.getSkuName());

        return values;
    }

    /**
     * Reads every column except _id, so the returned models carry no row id.
     */
    private OutletSkuMappingModel cursorToOutletSkuMappingModelData(Cursor cursor) {
        OutletSkuMappingModel outletSkuMappingModel = new OutletSkuMappingModel();
        outletSkuMappingModel.setMonthValue(cursor.getInt(cursor.getColumnIndexOrThrow(MONTH_VALUE)));
        outletSkuMappingModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        outletSkuMappingModel.setClientStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(CLIENT_STORE_CODE)));
        outletSkuMappingModel.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        outletSkuMappingModel.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow(STORE_NAME)));
        outletSkuMappingModel.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        outletSkuMappingModel.setCityName(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)));
        outletSkuMappingModel.setStateId(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)));
        outletSkuMappingModel.setStateName(cursor.getString(cursor.getColumnIndexOrThrow(STATE_NAME)));
        outletSkuMappingModel.setSkuCode(cursor.getString(cursor.getColumnIndexOrThrow(SKU_CODE)));
        outletSkuMappingModel.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow(SKU_NAME)));
        return outletSkuMappingModel;
    }

    public void updateData(List<OutletSkuMappingModel> list) {
        // The delete runs before the list check, so a null or empty list leaves the table empty
        // rather than unchanged.
        objDatabase.executeUpdate("DELETE FROM tbl_outlet_sku_mapping;");
        if(list != null && list.size() > 0){
            insertList(list);
        }
    }

    private void insertList(List<OutletSkuMappingModel> list) {
        for(int i = 0; i < list.size(); i++){
            insertSingleRow(list.get(i));
        }
    }

    /**
     * Rows are written one at a time in list order. Duplicates in the list become separate rows,
     * since no column but _id is unique.
     */
    private void insertSingleRow(OutletSkuMappingModel outletSkuMappingModel) {
        ContentValues values = getContentValues(outletSkuMappingModel);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_OUTLET_SKU_MAPPING);
    }

    /**
     * Returns an empty list, never null, when the table is empty or the query fails.
     */
    public ArrayList<OutletSkuMappingModel> fetchAllOutletSkuMappingData() {

        ArrayList<OutletSkuMappingModel> outletSkuMappingModelArrayList = new ArrayList<>();
        Cursor cursor = null;

        try {
            String query = "SELECT * FROM tbl_outlet_sku_mapping;";
            cursor = objDatabase.execRawQuery(query);
            // The count check keeps an empty result from being read; the do-while maps the current
            // row before advancing.
            if(cursor.getCount() > 0){
                do {
                    OutletSkuMappingModel outletSkuMappingModel = cursorToOutletSkuMappingModelData(cursor);
                    outletSkuMappingModelArrayList.add(outletSkuMappingModel);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return outletSkuMappingModelArrayList;
    }

    public ArrayList<AnswerOption> fetchOutletSKUs(long storeId){

        // Like fetchAllOutletSkuMappingData, this returns an empty list rather than null when
        // nothing matches or the query fails.
        ArrayList<AnswerOption> answerOptions = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March it yields 3, and
            // month_value must be stored on that scale to match.
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Rows are limited to the current project and the current month.
            String query = "SELECT sku_code, sku_name FROM tbl_outlet_sku_mapping WHERE project_Id = "+ CurrentUserDetails.getProjectId() +" AND month_value = "+month+" AND store_id = "+storeId+";";
            cursor = objDatabase.execRawQuery(query);
            if(cursor.getCount() > 0){
                do {
                    AnswerOption option = cursorToAnswerOptionData(cursor);
                    answerOptions.add(option);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return answerOptions;

    }

    /**
     * The SKU code becomes the option id and the SKU name the option text.
     */
    private AnswerOption cursorToAnswerOptionData(Cursor cursor) {
        AnswerOption answerOption = new AnswerOption();
        answerOption.setOptionId(cursor.getInt(cursor.getColumnIndexOrThrow(SKU_CODE)));
        answerOption.setOptionText(cursor.getString(cursor.getColumnIndexOrThrow(SKU_NAME)));
        return answerOption;
    }

}
