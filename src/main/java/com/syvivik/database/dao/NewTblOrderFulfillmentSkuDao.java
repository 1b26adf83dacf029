/*
 * Keeps a local copy of an order's SKU lines and tracks which changes still need uploading, using
 * two flags per row. insertRecords stores server rows with sent_flag and online_flag at 1.
 * updateOfflineRecord records edits and sets both flags to 0, and fetchRecords returns those
 * unsent rows. updateUploadedLocal or updateUploadedLocalFulfillment set the flags back to 1 after
 * upload. deleteRecord and deleteSkuRecord remove only rows with online_flag 1, so edits not yet
 * uploaded survive a refresh; rows are matched by order_number and sku_id, and each row's _id keys
 * its custom field values.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.NewTblOrderFulfillmentSku;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.util.ArrayList;
import java.util.List;

public class NewTblOrderFulfillmentSkuDao extends BaseDao<NewTblOrderFulfillmentSku> {

    private static final String TAG = "NewTblOrderFulfillmentSkuDao";

    private static final String _ID = "_id";
    private static final String COLUMN_ORDER_NUMBER = "order_number";
    private static final String COLUMN_SKU_ID = "sku_id";
    private static final String COLUMN_SKU_NAME = "sku_name";
    private static final String COLUMN_ORDERED_QUANTITY = "ordered_qty";
    private static final String COLUMN_ALREADY_FULFILLED_QUANTITY = "already_fulfilled_qty";
    private static final String COLUMN_FULFILLED_QUANTITY = "fulfilled_qty";
    private static final String TBL_ORDER_FULFILMENT_SKU = "tbl_order_fulfilment_sku";
    private static final String SENT_FLAG = "sent_flag";
    private static final String ONLINE_FLAG = "online_flag";


    /**
     * Only already_fulfilled_qty may be NULL; fulfilled_qty and both flags become 0 when an insert
     * omits them.
     */
    public static final String TBL_ORDER_FULFILMENT_SKU_CREATE = "CREATE TABLE IF NOT EXISTS tbl_order_fulfilment_sku (" +
            "_id INTEGER PRIMARY KEY autoincrement, " +
            "order_number INTEGER NOT NULL, " +
            "sku_id INTEGER NOT NULL, " +
            "sku_name TEXT NOT NULL, " +
            "ordered_qty INTEGER NOT NULL, " +
            "already_fulfilled_qty INTEGER ," +
            "fulfilled_qty INTEGER DEFAULT 0 ," +
            "sent_flag INTEGER DEFAULT 0 ," +
            "online_flag INTEGER DEFAULT 0 " +
            ");";

    public NewTblOrderFulfillmentSkuDao(Context context) {
        super(context);
    }

    //************* Insert Records not yet stored *************************
    public void insertRecords(int orderNo, List<NewTblOrderFulfillmentSku> skuList) {
        // A SKU already stored for this order is skipped, so its local edits and flags are kept.
        // The model's fulfilled quantity goes into already_fulfilled_qty, while fulfilled_qty
        // keeps its default 0 and is raised only by updateOfflineRecord.
        for (int i = 0; i < skuList.size(); i++) {
            if (!isRecordExists(orderNo, skuList.get(i).getSkuId())) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ORDER_NUMBER, orderNo);
                values.put(COLUMN_SKU_ID, skuList.get(i).getSkuId());
                values.put(COLUMN_SKU_NAME, skuList.get(i).getSkuName());
                values.put(COLUMN_ORDERED_QUANTITY, skuList.get(i).getOrderedQty());
                values.put(COLUMN_ALREADY_FULFILLED_QUANTITY, skuList.get(i).getFulfiledQty());
                // Both flags at 1 mean fetchRecords does not return the row as unsent and
                // deleteRecord may remove it.
                values.put(SENT_FLAG, 1);
                values.put(ONLINE_FLAG, 1);
                objDatabase.WriteSingleRecord(values, TBL_ORDER_FULFILMENT_SKU);
            }
        }
    }


    //************* Checking Whether a Record of Order Fulfillment SKU Exists *********
    public boolean isRecordExists(int orderNo, int skuId) {
        // Any matching row makes this true; the rows are only counted, not read.
        String query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = " + orderNo + " AND sku_id = " + skuId;
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    //************* Fetching Unsent Records of Order Fulfilment SKU **********
    public List<NewTblOrderFulfillmentSku> fetchRecords(int orderNumber, int flag) {
        List<NewTblOrderFulfillmentSku> skuList = new ArrayList<>();
        String query = "";
        // Flag 3 returns every unsent row of the order. Any other flag also requires fulfilled_qty
        // above 0, so unsent rows with nothing newly fulfilled are left out.
        if(flag==3){
            query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNumber+" AND sent_flag = 0 ;";
        }else{
            query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNumber+" AND fulfilled_qty>0 AND sent_flag = 0 ;";
        }
        Cursor cursor = objDatabase.execRawQuery(query);
        // The count check keeps an empty result from being read; the do-while maps the cursor's
        // current row before moving on.
        if(cursor.getCount()>0){
            do {
                NewTblOrderFulfillmentSku skuData = new NewTblOrderFulfillmentSku();
                skuData.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
                skuData.setAlreadyFulfilledQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALREADY_FULFILLED_QUANTITY)));
                // Besides the already fulfilled quantity, only one quantity is copied:
                // fulfilled_qty for flag 1 and ordered_qty for flag 3. Other flags copy neither,
                // so those fields keep the model's defaults.
                if (flag==1) {
                    skuData.setFulfiledQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FULFILLED_QUANTITY)));
                } else if (flag == 3){
                    skuData.setOrderedQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDERED_QUANTITY)));
                }
                skuData.setOrderNumber(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_NUMBER)));
                // Custom fields are looked up by the row's local _id for the current project,
                // which costs one extra query per row.
                skuData.setItemCustomField(new TblDynamicFieldDataStorageDao(mContext).getDynamicFieldList(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)), DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue(), CurrentUserDetails.getProjectId()));
                skuList.add(skuData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuList;
    }

    //************* Fetching All Records of Sku List on Order ***************
    public List<NewTblOrderFulfillmentSku> getOnlineOrderSkuListData(int orderNo) {
        List<NewTblOrderFulfillmentSku> skuList = new ArrayList<>();
        // Returns every row of the order whatever its flags, mapped by cursorToData.
        String query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNo+" ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount()>0){
            do {
                NewTblOrderFulfillmentSku skuData = cursorToData(cursor);
                skuList.add(skuData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuList;
    }

    //************* Cursor To Model  ************************************
    private NewTblOrderFulfillmentSku cursorToData(Cursor cursor) {
        // Unlike fetchRecords, this fills every stored column, including _id and the SKU name.
        NewTblOrderFulfillmentSku skuData = new NewTblOrderFulfillmentSku();
        skuData.setId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
        skuData.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
        skuData.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
        skuData.setOrderedQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDERED_QUANTITY)));
        skuData.setFulfiledQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FULFILLED_QUANTITY)));
        skuData.setAlreadyFulfilledQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALREADY_FULFILLED_QUANTITY)));
        skuData.setItemCustomField(new TblDynamicFieldDataStorageDao(mContext).getDynamicFieldList(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)), DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue(), CurrentUserDetails.getProjectId()));
        return skuData;
    }

    //************* Updating Record Offline *********************
    public void updateOfflineRecord(NewTblOrderFulfillmentSku skuData, int orderNo, int screenType) {

        // The stored fulfilled_qty is read first so the else branch can add the new amount to it;
        // the screenType 2 branch does not use it.
        String qtyQuery1 = "Select * from tbl_order_fulfilment_sku where sku_id = "+skuData.getSkuId()+" AND order_number = "+orderNo+";";
        Cursor cursor1 = objDatabase.execRawQuery(qtyQuery1);
        int qty1 = 0;
        if(cursor1.getCount()>0){
            qty1 = cursor1.getInt(cursor1.getColumnIndexOrThrow(COLUMN_FULFILLED_QUANTITY));
        }
        cursor1.close();
        // Screen type 2 edits only the ordered quantity, and any other type edits the fulfilled
        // quantities. Both branches set sent_flag and online_flag to 0, so fetchRecords picks the
        // row up and deleteRecord leaves it alone.
        if (screenType == 2) {
            String query = "UPDATE tbl_order_fulfilment_sku SET ordered_qty = "+skuData.getOrderedQty()+", sent_flag = 0 , online_flag = 0 WHERE sku_id = "+skuData.getSkuId()+" AND order_number = "+orderNo+";";

            objDatabase.executeUpdate(query);
        }
        else {
            int qty = 0;
            int alreadyFulfiledQty = 0;
            // A fulfilled quantity of -1 counts as 0. With 3 stored and 2 passed, the row becomes
            // 5; with -1 passed, it stays 3. already_fulfilled_qty is overwritten, not added to.
            if(skuData.getFulfiledQty() != -1){
                qty = skuData.getFulfiledQty();
            }
            alreadyFulfiledQty = skuData.getAlreadyFulfilledQty();
            String query = "UPDATE tbl_order_fulfilment_sku SET fulfilled_qty = "+(qty1+qty)+", already_fulfilled_qty = "+alreadyFulfiledQty+", sent_flag = 0 , online_flag = 0 WHERE sku_id = "+skuData.getSkuId()+" AND order_number = "+orderNo+";";
            objDatabase.executeUpdate(query);
        }
    }

    //************* Delete Online Records of tbl_order_fulfillment_sku ***************
    public void deleteRecord() {
        // Removes server-sourced rows of all orders; rows with local edits (online_flag 0) stay.
        objDatabase.executeUpdate("DELETE FROM tbl_order_fulfilment_sku WHERE online_flag = 1;");
    }

    //************* Delete Online Order Records of tbl_order_fulfillment_sku ***************
    public void deleteSkuRecord(int orderNo) {
        // Works like deleteRecord but only on rows of the given order.
        objDatabase.executeUpdate("DELETE FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNo+" AND online_flag = 1;");
    }

    //************* Update Send Flag for Uploaded Records of an Order **************
    public void updateUploadedLocal(long orderNo) {
        // Sets both flags to 1 without touching quantities, passing order_number as the column to
        // match on.
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        values.put(ONLINE_FLAG, 1);
        objDatabase.UpdateSingleRecord(orderNo, COLUMN_ORDER_NUMBER, values, TBL_ORDER_FULFILMENT_SKU);
    }

    //************* Update Send Flag for an Uploaded SKU Record **************
    public void updateUploadedLocalFulfillment(long orderNo, int skuId) {
        // fulfilled_qty is reset to 0 so the next offline edit of this SKU adds from zero instead
        // of to the amount already uploaded.
        String query = "UPDATE tbl_order_fulfilment_sku SET fulfilled_qty = 0, sent_flag = 1 , online_flag = 1 WHERE sku_id = "+skuId+" AND order_number = "+orderNo+";";
        objDatabase.executeUpdate(query);
    }

    //************* Update SKU Ordered Quantity ********************************
    public void updateOrderedQuantity(int orderNo, int skuId, int newQty) {
        String query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNo+" AND sku_id = "+skuId+" ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        // Nothing is inserted when the SKU is not stored for the order. Flags are left as they
        // are, so this edit alone does not mark the row as unsent.
        if(cursor.getCount()>0){
            String updateQuery = "UPDATE tbl_order_fulfilment_sku SET ordered_qty = "+newQty+" WHERE order_number = "+orderNo+" AND sku_id = "+skuId+";";
            objDatabase.executeUpdate(updateQuery);
        }
        cursor.close();
    }

    //************* True when no SKU of the order has an already fulfilled quantity
    public boolean checkQuantity(int orderNumber) {
        // A NULL already_fulfilled_qty does not satisfy != 0 in SQL, so such rows count as not
        // fulfilled. An order with no rows returns true.
        String query = "SELECT * FROM tbl_order_fulfilment_sku WHERE order_number = "+orderNumber+" AND already_fulfilled_qty!=0";
        Cursor cursor = objDatabase.execRawQuery(query);
        boolean response = cursor.getCount() <= 0;
        cursor.close();
        return response;
    }

    /**
     * True when every SKU of the order has already_fulfilled_qty equal to ordered_qty, with NULL
     * counting as 0. Ordered 5 with 5 fulfilled passes; ordered 5 with NULL is counted and makes
     * the result false. COUNT(*) always yields one row, so an order with no rows gives 0 and
     * returns true.
     */
    public boolean checkOrderFulfilled(int order_no){
        String query = "SELECT COUNT(*) as count FROM tbl_order_fulfilment_sku WHERE order_number="+order_no+" AND ordered_qty != IFNULL(already_fulfilled_qty,0);";
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        cursor.close();
        return count < 1;
    }

}
