/*
 * Keeps monthly sell-in targets per outlet and product in tbl_sell_in and builds transaction
 * models that combine them with store names, product names and saved agreements. Targets are
 * written row by row through getContentValues, either as a bulk insert or through
 * insertUpdateDelete, which replaces rows by outlet, product and project. The two readers query
 * the current month for the current user's project, join tbl_stores, tbl_product,
 * tbl_sell_in_parent and tbl_sell_in_product, and fold the rows into SellInParentTransactionModel
 * objects holding SellInProductTransactionModel children plus summed totals.
 * getSellInModelsForProduct builds one parent per outlet with entity type 1, while
 * getSellInModelForParent builds a single parent of entity type 0.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.SellInProductTransactionModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SellInResponse;

import java.util.ArrayList;
import java.util.List;

public class SellInDao extends BaseDao<SellInResponse> {
    public static final String TABLE_SELL_IN = "tbl_sell_in";
    public static final String PROJECT_ID = "project_id";


    private static final String ID = "_id";
    private static final String OUTLET_ID = "outlet_id";
    private static final String PRODUCT_ID = "product_id";
    private static final String PRODUCT_LEVEL = "product_level";
    private static final String CLIENT_PRODUCT_CODE = "client_product_code";
    private static final String TARGET_VOLUME = "target_volume";
    private static final String TARGET_PAYOUT = "target_payout";
    private static final String MONTH_YEAR = "month_year";
    private static final String ACTIVE = "active";
    private static final String CREATED_ON = "created_on";
    private static final String UPDATED_ON = "updated_on";
    private static final String SENT_FLAG = "sent_flag";

    /**
     * target_volume and target_payout are decimal(8,2), which SQLite gives numeric affinity, and
     * they are read back with getDouble; client_product_code and the two targets are the only
     * nullable columns.
     */
    public static final String CREATE_TABLE_SELL_IN_QUERY = "" +
            "create table if not exists " + TABLE_SELL_IN + "(" +
            ID + " integer primary key autoincrement, " +
            OUTLET_ID + " integer not null, " +
            PRODUCT_ID + " integer not null, " +
            PRODUCT_LEVEL + " integer not null, " +
            CLIENT_PRODUCT_CODE + " text , " +
            TARGET_VOLUME + " decimal(8,2) , " +
            TARGET_PAYOUT + " decimal(8,2) , " +
            MONTH_YEAR + " text not null, " +
            PROJECT_ID + " integer not null, " +
            ACTIVE + " integer not null, " +
            SENT_FLAG + " integer not null, " +
            CREATED_ON + " text not null, " +
            UPDATED_ON + " text not null" +
            ");";


    /**
     * Every field except _id is mapped, sent_flag included, so whatever flag the response carries
     * is stored as it is.
     */
    private ContentValues getContentValues(SellInResponse sellInResponse) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(OUTLET_ID, sellInResponse.getOutletId());
        contentValues.put(PRODUCT_ID, sellInResponse.getProductId());
        contentValues.put(PRODUCT_LEVEL, sellInResponse.getProductLevel());
        contentValues.put(CLIENT_PRODUCT_CODE, sellInResponse.getClientProductCode());
        contentValues.put(TARGET_VOLUME, sellInResponse.getTargetVolume());
        contentValues.put(TARGET_PAYOUT, sellInResponse.getTargetPayout());
        contentValues.put(MONTH_YEAR, sellInResponse.getMonthYear());
        contentValues.put(PROJECT_ID, sellInResponse.getProjectId());
        contentValues.put(ACTIVE, sellInResponse.getActive());
        contentValues.put(CREATED_ON,sellInResponse.getCreatedOn());
        contentValues.put(UPDATED_ON, sellInResponse.getUpdatedOn());
        contentValues.put(SENT_FLAG,sellInResponse.getSentFlag());

        return contentValues;
    }

    /**
     * Clears the sell-in rows of every project, not just the current one.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_SELL_IN);
    }

    private long insertSellInLocal(SellInResponse sellInResponse) {
        ContentValues contentValues = getContentValues(sellInResponse);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_SELL_IN);
    }

    /**
     * When isLocal is true, sentFlag is set to 1 on each passed object itself before the insert,
     * so the caller's list changes too. Every item is tried; the result is true if any insert
     * returned -1, and false for an empty list.
     */
    public boolean insertSellInLocal(List<SellInResponse> sellIns, boolean isLocal) {
        boolean hasError = false;

        for (SellInResponse sellInResponse : sellIns) {

            if (isLocal) {
                sellInResponse.setSentFlag(1);
            }

            long response = insertSellInLocal(sellInResponse);
            if (response == -1) {
                hasError = true;
            }
        }
        return hasError;
    }

    /**
     * For each item, rows with the same outlet, product and project are deleted, then the item is
     * reinserted only when active is 1, so an inactive item just removes the stored target.
     * isLocal sets sentFlag to 1 only on items that are reinserted. The result is true if any
     * reinsert returned -1.
     */
    public boolean insertUpdateDelete(List<SellInResponse> sellIns, boolean isLocal) {
        boolean hasError = false;

        for (SellInResponse sellInResponse : sellIns) {
            String strQuery = "DELETE from " + TABLE_SELL_IN +
                    " where " + OUTLET_ID + " = " + sellInResponse.getOutletId() +
                    " AND " + PRODUCT_ID + " = " + sellInResponse.getProductId() +
                    " AND " + PROJECT_ID + " = " + sellInResponse.getProjectId() +
                    ";";
            objDatabase.executeUpdate(strQuery);
            if (sellInResponse.getActive() == 1) {
                if (isLocal) {
                    sellInResponse.setSentFlag(1);
                }

                long response = insertSellInLocal(sellInResponse);
                if (response == -1) {
                    hasError = true;
                }
            }
        }
        return hasError;
    }

    /**
     * Returns one parent model per outlet among the stores whose parent_id equals the argument,
     * each carrying its product rows for the current month.
     */
    public List<SellInParentTransactionModel> getSellInModelsForProduct(int productId) {

        List<SellInParentTransactionModel> transactionModelList = new ArrayList<>();

        String currentDate = DateUtil.getCurrentDateString();
        // Keeps the text before the last '-', so a current-date string of the form A-B-C yields
        // A-B, used as a LIKE prefix for month_year and for the parent's created_on. A string with
        // no '-' makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String monthYear = currentDate.substring(0, currentDate.lastIndexOf('-'));

        // D is the outlet's entity_type 1 header created this month and E is the matching product
        // line under it; both are LEFT JOINs, so targets with no saved agreement still appear.
        // created_on, updated_on and sent_flag are selected only from E, so the CREATED_ON,
        // UPDATED_ON and SENT_FLAG lookups below read E's values, while D's sent_flag is renamed
        // parent_flag to keep the two apart.
        String query = "SELECT  A." + OUTLET_ID + ", A." + PROJECT_ID + ", A." + PRODUCT_ID + ", A." + MONTH_YEAR + ", A." + TARGET_VOLUME + ", A." + TARGET_PAYOUT + ", B.store_name" +
                ",  C.product_name, E.entity_transaction_id, E.agreed_volume, E.agreed_payout, E.final_agreed_payout, E.created_on, E.updated_on, E.sent_flag, D.sent_flag as parent_flag " +
                " FROM " + TABLE_SELL_IN + " A " +
                " INNER JOIN tbl_stores B ON A." + OUTLET_ID + " = B.store_id" +
                " INNER JOIN tbl_product C ON A." + PRODUCT_ID + " = C.product_id" +
                " LEFT JOIN tbl_sell_in_parent D ON A." + OUTLET_ID + " = D.entity_id AND D." +
                "entity_type = 1 AND D.created_on LIKE '" + monthYear + "%' " +
                " LEFT JOIN tbl_sell_in_product E ON A." + PRODUCT_ID + " = E.product_id AND D." +
                "transaction_id = E.entity_transaction_id" +
                " WHERE A." + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND A." + MONTH_YEAR + " LIKE '" + monthYear + "%' " +
                " AND B.parent_id = " + productId;

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                SellInProductTransactionModel productTransactionModel = new SellInProductTransactionModel();
                productTransactionModel.setEntityTransactionId(cursor.getInt(cursor.getColumnIndexOrThrow("entity_transaction_id")));
                productTransactionModel.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(PRODUCT_ID)));
                productTransactionModel.setProductName(cursor.getString(cursor.getColumnIndexOrThrow("product_name")));
                productTransactionModel.setTargetVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_VOLUME)));
                productTransactionModel.setTargetPayout(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_PAYOUT)));
                productTransactionModel.setAgreedVolume(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_volume")));
                productTransactionModel.setAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_payout")));
                productTransactionModel.setFinalAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("final_agreed_payout")));
                productTransactionModel.setCreatedOn(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_ON)));
                productTransactionModel.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow(UPDATED_ON)));
                productTransactionModel.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));

                // check if parent is already present in list
                SellInParentTransactionModel parentTransactionModel = new SellInParentTransactionModel();
                parentTransactionModel.setEntityId(cursor.getInt(cursor.getColumnIndexOrThrow(OUTLET_ID)));
                parentTransactionModel.setEntityName(cursor.getString(cursor.getColumnIndexOrThrow("store_name")));

                // The probe built above carries only the outlet id and store name, so whether a
                // row joins an existing parent depends on SellInParentTransactionModel's equals;
                // when a match is found, the probe is discarded.
                int index = transactionModelList.indexOf(parentTransactionModel);
                if (index >= 0) {
                    // add child model to existing parent
                    SellInParentTransactionModel transactionModel = transactionModelList.get(index);
                    List<SellInProductTransactionModel> productTransactions = transactionModel.getProductTransactionModelList();

                    // This product's target, agreed and final agreed amounts are added to the
                    // parent's running totals. For example, two rows for one outlet with target
                    // volumes 10 and 5 leave the parent with a total target volume of 15 and two
                    // children.
                    transactionModel.setTotalTargetVolume(transactionModel.getTotalTargetVolume() + productTransactionModel.getTargetVolume());
                    transactionModel.setTotalTargetPo(transactionModel.getTotalTargetPo() + productTransactionModel.getTargetPayout());
                    transactionModel.setTotalAgreedVolume(transactionModel.getTotalAgreedVolume() + productTransactionModel.getAgreedVolume());
                    transactionModel.setTotalAgreedPo(transactionModel.getTotalAgreedPo() + productTransactionModel.getAgreedPayout());
                    transactionModel.setTotalFinalAgreedPo(transactionModel.getTotalFinalAgreedPo() + productTransactionModel.getFinalAgreedPayout());
                    productTransactions.add(productTransactionModel);
                } else {
                    // create new parent and add child model
                    parentTransactionModel.setEntityType(1);
                    // A new parent is seeded from this row: GPS is the user's location at read
                    // time, created_on and updated_on come from E through the aliasing in the
                    // query, the sent flag is D's parent_flag, and the totals start at this first
                    // product's amounts.
                    parentTransactionModel.setGps(CurrentUserDetails.getGpsLocation());
                    parentTransactionModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    parentTransactionModel.setMonthYear(cursor.getString(cursor.getColumnIndexOrThrow(MONTH_YEAR)));
                    parentTransactionModel.setCreatedOn(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_ON)));
                    parentTransactionModel.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow(UPDATED_ON)));
                    parentTransactionModel.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow("parent_flag")));

                    List<SellInProductTransactionModel> transactionModels = new ArrayList<>();

                    parentTransactionModel.setTotalTargetVolume(productTransactionModel.getTargetVolume());
                    parentTransactionModel.setTotalTargetPo(productTransactionModel.getTargetPayout());
                    parentTransactionModel.setTotalAgreedVolume(productTransactionModel.getAgreedVolume());
                    parentTransactionModel.setTotalAgreedPo(productTransactionModel.getAgreedPayout());
                    parentTransactionModel.setTotalFinalAgreedPo(productTransactionModel.getFinalAgreedPayout());


                    transactionModels.add(productTransactionModel);
                    parentTransactionModel.setProductTransactionModelList(transactionModels);
                    transactionModelList.add(parentTransactionModel);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return transactionModelList;
    }

    /**
     * Always returns a list of exactly one parent of entity type 0 for parentId. When no rows
     * match, its product list is empty and its created, updated and sent values are never set.
     */
    public List<SellInParentTransactionModel> getSellInModelForParent(int parentId, String parentName){

        List<SellInParentTransactionModel> transactionModelList = new ArrayList<>();

        String currentDate = DateUtil.getCurrentDateString();
        String monthYear = currentDate.substring(0, currentDate.lastIndexOf('-'));

        // Unlike the per-outlet query, D is joined on the constant parentId, so every row carries
        // the same header and parent_flag. B.store_name is not selected because the caller
        // supplies parentName. Rows for all stores under the parent come back, so one product can
        // appear once per store.
        String query = "SELECT  A." + OUTLET_ID + ", A." + PROJECT_ID + ", A." + PRODUCT_ID + ", A." + MONTH_YEAR + ", A." + TARGET_VOLUME + ", A." + TARGET_PAYOUT
                + ", C.product_name,  E.entity_transaction_id, E.agreed_volume"
                + ", E.agreed_payout, E.final_agreed_payout, E.created_on"
                + ", E.updated_on, E.sent_flag, D.sent_flag as parent_flag" +
                " FROM " + TABLE_SELL_IN + " A " +
                " INNER JOIN tbl_stores B ON A." + OUTLET_ID + " = B.store_id" +
                " INNER JOIN tbl_product C ON A." + PRODUCT_ID + " = C.product_id" +
                " LEFT JOIN tbl_sell_in_parent D ON D.entity_id = " + parentId +
                " AND D.entity_type = 0" +
                " AND D.created_on LIKE '" + monthYear + "%' " +
                " LEFT JOIN tbl_sell_in_product E ON A." + PRODUCT_ID + " = E.product_id" +
                " AND D.transaction_id = E.entity_transaction_id" +
                " WHERE A." + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND A." + MONTH_YEAR + " LIKE '" + monthYear + "%' " +
                " AND B.parent_id = " + parentId;

        Cursor cursor = objDatabase.execRawQuery(query);

        // Id, name, type, project and monthYear come from the arguments and the current user, not
        // from the cursor, and monthYear is the derived prefix rather than a stored month_year.
        SellInParentTransactionModel parentTransactionModel = new SellInParentTransactionModel();
        parentTransactionModel.setEntityId(parentId);
        parentTransactionModel.setEntityName(parentName);
        parentTransactionModel.setEntityType(0);
        parentTransactionModel.setGps(CurrentUserDetails.getGpsLocation());
        parentTransactionModel.setProjectId(CurrentUserDetails.getProjectId());
        parentTransactionModel.setMonthYear(monthYear);

        List<SellInProductTransactionModel> productTransactionModels = new ArrayList<>();
        if (cursor.getCount() > 0) {
           // Read once before the loop; CREATED_ON and UPDATED_ON resolve to E's columns, so the
           // parent takes the timestamps of one product line, while parent_flag is D's flag.
           parentTransactionModel.setCreatedOn(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_ON)));
           parentTransactionModel.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow(UPDATED_ON)));
           parentTransactionModel.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow("parent_flag")));

            do {
                SellInProductTransactionModel productTransactionModel = new SellInProductTransactionModel();
                productTransactionModel.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(PRODUCT_ID)));
                productTransactionModel.setProductName(cursor.getString(cursor.getColumnIndexOrThrow("product_name")));
                productTransactionModel.setEntityTransactionId(cursor.getInt(cursor.getColumnIndexOrThrow("entity_transaction_id")));

                // Products are merged with indexOf on a probe carrying product id, name and entity
                // transaction id, so matching depends on SellInProductTransactionModel's equals.
                int index = productTransactionModels.indexOf(productTransactionModel);
                if(index >= 0){
                    // already present, add increment values to existing childModel
                    SellInProductTransactionModel transactionModel = productTransactionModels.get(index);
                    // For a repeated product, targets are added to both the child and the parent,
                    // but the child's agreed amounts are overwritten with this row's values and
                    // not added to the parent. For example, product 7 under two stores with target
                    // volumes 10 and 4 ends with a child target of 14 and adds 14 to the parent;
                    // the child shows the last row's agreed values, while the parent's agreed
                    // totals hold the first row's.
                    parentTransactionModel.setTotalTargetVolume(parentTransactionModel.getTotalTargetVolume() + cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_VOLUME)));
                    parentTransactionModel.setTotalTargetPo(parentTransactionModel.getTotalTargetPo() + cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_PAYOUT)));
                    transactionModel.setTargetVolume(transactionModel.getTargetVolume() + cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_VOLUME)));
                    transactionModel.setTargetPayout(transactionModel.getTargetPayout() + cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_PAYOUT)));

                    transactionModel.setAgreedVolume(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_volume")));
                    transactionModel.setAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_payout")));
                    transactionModel.setFinalAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("final_agreed_payout")));
                } else {
                    // Not present, add child model to list
                    productTransactionModel.setTargetVolume(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_VOLUME)));
                    // A product seen for the first time takes all of its amounts, timestamps and
                    // sent flag from this row.
                    productTransactionModel.setTargetPayout(cursor.getDouble(cursor.getColumnIndexOrThrow(TARGET_PAYOUT)));

                    productTransactionModel.setAgreedVolume(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_volume")));
                    productTransactionModel.setAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("agreed_payout")));
                    productTransactionModel.setFinalAgreedPayout(cursor.getDouble(cursor.getColumnIndexOrThrow("final_agreed_payout")));
                    productTransactionModel.setCreatedOn(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_ON)));
                    productTransactionModel.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow(UPDATED_ON)));
                    productTransactionModel.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG)));

                    // All five amounts of a new product are added to the parent totals, so each
                    // distinct product counts once toward the agreed totals.
                    parentTransactionModel.setTotalTargetVolume(parentTransactionModel.getTotalTargetVolume() + productTransactionModel.getTargetVolume());
                    parentTransactionModel.setTotalTargetPo(parentTransactionModel.getTotalTargetPo() + productTransactionModel.getTargetPayout());
                    parentTransactionModel.setTotalAgreedVolume(parentTransactionModel.getTotalAgreedVolume() + productTransactionModel.getAgreedVolume());
                    parentTransactionModel.setTotalAgreedPo(parentTransactionModel.getTotalAgreedPo() + productTransactionModel.getAgreedPayout());
                    parentTransactionModel.setTotalFinalAgreedPo(parentTransactionModel.getTotalFinalAgreedPo() + productTransactionModel.getFinalAgreedPayout());

                    productTransactionModels.add(productTransactionModel);

                }

            } while (cursor.moveToNext());
        }

        // The list is attached after the loop, so the parent ends up with every child added to the
        // local list above.
        parentTransactionModel.setProductTransactionModelList(productTransactionModels);
        transactionModelList.add(parentTransactionModel);

        cursor.close();

        return transactionModelList;
    }
}
