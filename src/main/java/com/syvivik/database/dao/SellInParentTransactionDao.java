package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.SellInProductTransactionModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the sell-in transactions: tbl_sell_in_parent (one row per entity and month,
 * entity_type 0 for a parent outlet, 1 for an outlet) and its products in tbl_sell_in_product.
 * Both tables are created in RMSManager and DatabaseHelper; SellInDao reads them.
 */
public class SellInParentTransactionDao extends BaseDao<SellInParentTransactionModel> {

    private static final String TABLE_SELL_IN_PARENT = "tbl_sell_in_parent";
    private static final String TABLE_SELL_IN_PRODUCT = "tbl_sell_in_product";
    private static final String TRANSACTION_ID = "transaction_id";
    private static final String ENTITY_ID = "entity_id";
    private static final String ENTITY_NAME = "entity_name";
    private static final String ENTITY_TYPE = "entity_type";
    private static final String GPS = "gps";
    private static final String PROJECT_ID = "project_id";
    private static final String SENT_FLAG = "sent_flag";
    private static final String CREATED_ON = "created_on";
    private static final String UPDATED_ON = "updated_on";
    private static final String ENTITY_TRANSACTION_ID = "entity_transaction_id";
    private static final String PRODUCT_ID = "product_id";
    private static final String PRODUCT_NAME = "product_name";
    private static final String TARGET_VOLUME = "target_volume";
    private static final String TARGET_PAYOUT = "target_payout";
    private static final String AGREED_VOLUME = "agreed_volume";
    private static final String AGREED_PAYOUT = "agreed_payout";
    private static final String FINAL_AGREED_PAYOUT = "final_agreed_payout";

    public SellInParentTransactionDao(Context context) {
        super(context);
    }

    public SellInParentTransactionDao() {
    }

    /**
     * Stores each entity's products that carry agreed figures, replacing the entity's transaction
     * of the same month. isLocal marks the rows as already sent (server data). Returns true when
     * at least one transaction was stored.
     */
    public boolean insertUpdateDelete(List<SellInParentTransactionModel> parentModels, boolean isLocal) {
        boolean saved = false;
        String now = DateUtil.getCurrentDateTime();
        for (SellInParentTransactionModel parent : parentModels) {
            List<SellInProductTransactionModel> products = new ArrayList<>();
            if (parent.getProductTransactionModelList() != null) {
                for (SellInProductTransactionModel product : parent.getProductTransactionModelList()) {
                    if (product.getAgreedVolume() != 0 || product.getAgreedPayout() != 0 || product.getFinalAgreedPayout() != 0) {
                        products.add(product);
                    }
                }
            }
            if (products.isEmpty()) {
                continue;
            }
            String createdOn = parent.getCreatedOn() != null && !parent.getCreatedOn().isEmpty() ? parent.getCreatedOn() : now;
            String updatedOn = isLocal && parent.getUpdatedOn() != null ? parent.getUpdatedOn() : now;
            int sentFlag = isLocal ? 1 : 0;
            deleteTransaction(parent, createdOn);

            ContentValues values = new ContentValues();
            if (isLocal && parent.getTransactionId() > 0) {
                values.put(TRANSACTION_ID, parent.getTransactionId());
            }
            values.put(ENTITY_ID, parent.getEntityId());
            values.put(ENTITY_NAME, parent.getEntityName());
            values.put(ENTITY_TYPE, parent.getEntityType());
            values.put(GPS, parent.getGps());
            values.put(PROJECT_ID, parent.getProjectId());
            values.put(SENT_FLAG, sentFlag);
            values.put(CREATED_ON, createdOn);
            values.put(UPDATED_ON, updatedOn);
            long transactionId = objDatabase.WriteSingleRecord(values, TABLE_SELL_IN_PARENT);
            if (transactionId == -1) {
                continue;
            }
            parent.setTransactionId((int) transactionId);
            parent.setSentFlag(sentFlag);
            for (SellInProductTransactionModel product : products) {
                ContentValues productValues = new ContentValues();
                productValues.put(ENTITY_TRANSACTION_ID, transactionId);
                productValues.put(PRODUCT_ID, product.getProductId());
                productValues.put(PRODUCT_NAME, product.getProductName());
                productValues.put(TARGET_VOLUME, product.getTargetVolume());
                productValues.put(TARGET_PAYOUT, product.getTargetPayout());
                productValues.put(AGREED_VOLUME, product.getAgreedVolume());
                productValues.put(AGREED_PAYOUT, product.getAgreedPayout());
                productValues.put(FINAL_AGREED_PAYOUT, product.getFinalAgreedPayout());
                productValues.put(SENT_FLAG, sentFlag);
                productValues.put(CREATED_ON, createdOn);
                productValues.put(UPDATED_ON, updatedOn);
                objDatabase.WriteSingleRecord(productValues, TABLE_SELL_IN_PRODUCT);
            }
            saved = true;
        }
        return saved;
    }

    /** Removes the entity's transaction (and its products) of the month of createdOn (yyyy-MM...). */
    private void deleteTransaction(SellInParentTransactionModel parent, String createdOn) {
        String[] args = {String.valueOf(parent.getEntityId()), String.valueOf(parent.getEntityType()),
                String.valueOf(parent.getProjectId()), createdOn.substring(0, Math.min(7, createdOn.length())) + "%"};
        String where = ENTITY_ID + " = ? AND " + ENTITY_TYPE + " = ? AND " + PROJECT_ID + " = ? AND " + CREATED_ON + " LIKE ?";
        objDatabase.getWritableDB().delete(TABLE_SELL_IN_PRODUCT, ENTITY_TRANSACTION_ID + " IN (SELECT " + TRANSACTION_ID
                + " FROM " + TABLE_SELL_IN_PARENT + " WHERE " + where + ")", args);
        objDatabase.getWritableDB().delete(TABLE_SELL_IN_PARENT, where, args);
    }

    /**
     * -1 when no transaction of this month exists for the parent outlet, else the entity type it
     * was done at: 0 for the parent outlet itself, 1 for one of its outlets.
     */
    public int transactionAlreadyDone(int parentId) {
        String currentDate = DateUtil.getCurrentDateString();
        String monthYear = currentDate.substring(0, currentDate.lastIndexOf('-'));
        Cursor cursor = objDatabase.execRawQuery("SELECT " + ENTITY_TYPE + " FROM " + TABLE_SELL_IN_PARENT
                        + " WHERE " + PROJECT_ID + " = ? AND " + CREATED_ON + " LIKE ?"
                        + " AND ((" + ENTITY_TYPE + " = 0 AND " + ENTITY_ID + " = ?) OR (" + ENTITY_TYPE + " = 1 AND "
                        + ENTITY_ID + " IN (SELECT store_id FROM tbl_stores WHERE parent_id = ?))) LIMIT 1",
                new String[]{String.valueOf(CurrentUserDetails.getProjectId()), monthYear + "%",
                        String.valueOf(parentId), String.valueOf(parentId)});
        int entityType = cursor.getCount() > 0 ? cursor.getInt(0) : -1;
        cursor.close();
        return entityType;
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        String projectId = String.valueOf(CurrentUserDetails.getProjectId());
        Cursor cursor = objDatabase.execRawQuery("SELECT " + CREATED_ON + " as created_Date, " + ENTITY_ID + " as store_id, count("
                        + ENTITY_ID + ") as count FROM " + TABLE_SELL_IN_PARENT + " WHERE " + SENT_FLAG + " = 0"
                        + " AND (" + PROJECT_ID + " = ? OR 0 = ?) GROUP BY " + ENTITY_ID + " ORDER BY " + CREATED_ON + " ASC",
                new String[]{projectId, projectId});
        return convertUnsentDataCursorToObjectList(cursor, true);
    }

    /** The unsent transactions of the current project (of every project when it is 0), each with its products. */
    public List<SellInParentTransactionModel> fetchUnsentData() {
        List<SellInParentTransactionModel> list = new ArrayList<>();
        String projectId = String.valueOf(CurrentUserDetails.getProjectId());
        Cursor c = objDatabase.execRawQuery("SELECT * FROM " + TABLE_SELL_IN_PARENT + " WHERE " + SENT_FLAG + " = 0 AND ("
                + PROJECT_ID + " = ? OR 0 = ?)", new String[]{projectId, projectId});
        if (c.getCount() > 0) do {
            SellInParentTransactionModel t = new SellInParentTransactionModel();
            t.setTransactionId(c.getInt(c.getColumnIndexOrThrow(TRANSACTION_ID)));
            t.setEntityId(c.getInt(c.getColumnIndexOrThrow(ENTITY_ID)));
            t.setEntityName(c.getString(c.getColumnIndexOrThrow(ENTITY_NAME)));
            t.setEntityType(c.getInt(c.getColumnIndexOrThrow(ENTITY_TYPE)));
            t.setGps(c.getString(c.getColumnIndexOrThrow(GPS)));
            t.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
            t.setCreatedOn(c.getString(c.getColumnIndexOrThrow(CREATED_ON)));
            t.setUpdatedOn(c.getString(c.getColumnIndexOrThrow(UPDATED_ON)));
            List<SellInProductTransactionModel> products = new ArrayList<>();
            Cursor p = objDatabase.execRawQuery("SELECT * FROM " + TABLE_SELL_IN_PRODUCT + " WHERE " + ENTITY_TRANSACTION_ID + " = ?",
                    new String[]{String.valueOf(t.getTransactionId())});
            if (p.getCount() > 0) do {
                SellInProductTransactionModel product = new SellInProductTransactionModel();
                product.setEntityTransactionId(t.getTransactionId());
                product.setProductId(p.getInt(p.getColumnIndexOrThrow(PRODUCT_ID)));
                product.setProductName(p.getString(p.getColumnIndexOrThrow(PRODUCT_NAME)));
                product.setTargetVolume(p.getDouble(p.getColumnIndexOrThrow(TARGET_VOLUME)));
                product.setTargetPayout(p.getDouble(p.getColumnIndexOrThrow(TARGET_PAYOUT)));
                product.setAgreedVolume(p.getDouble(p.getColumnIndexOrThrow(AGREED_VOLUME)));
                product.setAgreedPayout(p.getDouble(p.getColumnIndexOrThrow(AGREED_PAYOUT)));
                product.setFinalAgreedPayout(p.getDouble(p.getColumnIndexOrThrow(FINAL_AGREED_PAYOUT)));
                product.setCreatedOn(p.getString(p.getColumnIndexOrThrow(CREATED_ON)));
                product.setUpdatedOn(p.getString(p.getColumnIndexOrThrow(UPDATED_ON)));
                products.add(product);
            } while (p.moveToNext());
            p.close();
            t.setProductTransactionModelList(products);
            list.add(t);
        } while (c.moveToNext());
        c.close();
        return list;
    }

    /** Marks one uploaded transaction and its products sent. */
    public void updateSentFlag(int transactionId) {
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        String[] args = {String.valueOf(transactionId)};
        objDatabase.getWritableDB().update(TABLE_SELL_IN_PARENT, values, TRANSACTION_ID + " = ?", args);
        objDatabase.getWritableDB().update(TABLE_SELL_IN_PRODUCT, values, ENTITY_TRANSACTION_ID + " = ?", args);
    }
}
