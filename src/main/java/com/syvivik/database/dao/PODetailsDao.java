/*
 * Stores purchase order detail lines keyed by po_detail_id: updateData replaces the whole table
 * with a list, and fetchPODetails reads one line back by that id.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.PODetails;

import java.util.List;

public class PODetailsDao extends BaseDao<PODetails> {
    private static final String TABLE_PO_DETAILS = "table_po_details";
    private static final String ID = "_id";
    public static final String PO_DETAIL_ID = "po_detail_id";
    public static final String BRAND = "brand";
    private static final String SIZE = "size";
    private static final String QTY = "qty";
    private static final String INSTRUCTION = "instruction";

    /**
     * Every column but _id is NOT NULL, which is why getContentValues turns a null size or
     * instruction into an empty string.
     */
    public static final String CREATE_TABLE_PO_DETAILS = "create table if not exists table_po_details(" +
            "_id integer primary key autoincrement, " +
            "po_detail_id integer not null, " +
            "brand integer not null, " +
            "size text not null, " +
            "qty text not null, " +
            "instruction text not null);";
    public PODetailsDao(Context context) {super(context);}

    public PODetailsDao() { }

    /**
     * The table is emptied even when the list is null or empty.
     */
    public void updateData(List<PODetails> list) {
        objDatabase.executeUpdate("DELETE from table_po_details;");
        if(list != null && list.size() > 0){
            insertList(list);
        }
    }

    private void insertList(List<PODetails> list) {
        for (int i = 0; i < list.size(); i++) {
            insertRow(list.get(i));
        }
    }

    private void insertRow(PODetails poDetails) {
        ContentValues values = getContentValues(poDetails);
        // Each line is written separately. po_detail_id is not unique, so an id repeated in the
        // list gives two rows, and fetchPODetails then maps only one of them.
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_PO_DETAILS);
    }

    private ContentValues getContentValues(PODetails poDetails){
        ContentValues values = new ContentValues();
        values.put(PO_DETAIL_ID, poDetails.getPoDetailId());
        values.put(BRAND, poDetails.getBrand());
        values.put(SIZE, poDetails.getSize() == null ? "" : poDetails.getSize());
        values.put(QTY, poDetails.getQty());
        values.put(INSTRUCTION, poDetails.getInstruction() != null ? poDetails.getInstruction() : "");
        return values;
    }

    /**
     * Returns a blank PODetails, not null, when no row matches. When several rows share the id,
     * only the cursor's current row is mapped.
     */
    public PODetails fetchPODetails(long poDetailId) {
        PODetails model = new PODetails();
        String sql = "SELECT * from  table_po_details WHERE po_detail_id = " + poDetailId;
        Cursor cursor = objDatabase.execRawQuery(sql);

        try {
            if (cursor.getCount() > 0) {
                model = cursorToPODetails(cursor);
            }
        } finally {
            // Runs even if mapping the row throws, so the cursor is always closed.
            cursor.close();
        }
        return model;
    }

    /**
     * Reads every column except _id.
     */
    private PODetails cursorToPODetails(Cursor c) {
        PODetails model = new PODetails();
        model.setPoDetailId(c.getLong(c.getColumnIndexOrThrow(PO_DETAIL_ID)));
        model.setBrand(c.getLong(c.getColumnIndexOrThrow(BRAND)));
        model.setSize(c.getString(c.getColumnIndexOrThrow(SIZE)));
        model.setQty(c.getLong(c.getColumnIndexOrThrow(QTY)));
        model.setInstruction(c.getString(c.getColumnIndexOrThrow(INSTRUCTION)));
        return model;
    }
}
