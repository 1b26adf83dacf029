/*
 * Stores quotation product lines in tbl_quotation_product, linked to their quotation only by the
 * quotation_number text, with no user, project or sync columns. TblQuotationDao calls insertRow
 * for each line of an unsynced quotation it saves. It attaches the lines with
 * fetchUnsentQuotationsList when reading quotations and removes them with deleteSentData after
 * deleting the quotation row. escapeQuotes is shared with TblQuotationDao for building quoted
 * number literals.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.QuotationProductOffline;

import java.util.LinkedList;
import java.util.List;

/**
 * TblQuotationProductDao
 * This class is used to handle the database related actions for the tbl_quotation_product info like insert, select, delete row
 */

public class TblQuotationProductDao extends BaseDao<QuotationProductOffline> {

    private static final String TAG = TblQuotationProductDao.class.getSimpleName();
    private static final String TABLE_QUOTATION_PRODUCT = "tbl_quotation_product";
    private static final String ID = "id";
    private static final String PRODUCT_ID = "product_id";
    private final static String DESTINATION = "destination";
    private final static String PRODUCT = "product";
    private final static String PACKING = "packing";
    /**
     * Price and quantity live in text columns, so they come back exactly as written and any
     * arithmetic must parse them first.
     */
    private final static String PRICE = "price";
    private final static String QUANTITY = "quantity";
    private final static String QUOTATION_NO = "quotation_number";

    //SQL create tbl_quotation_product.
    public static final String CREATE_TABLE_QUOTATION_PRODUCT = "create table " + TABLE_QUOTATION_PRODUCT
            + "(" + ID + " integer primary key, "
            + PRODUCT_ID + " integer, "
            + DESTINATION + " text, "
            + PRODUCT + " text, "
            + PACKING + " text, "
            + PRICE + " text, "
            + QUANTITY + " text, "
            + QUOTATION_NO + " text); ";

    public TblQuotationProductDao(Context context) {
        super(context);
    }

    /**
     * TblQuotationDao creates its product helper through this no-argument form each time it reads,
     * writes or deletes lines.
     */
    public TblQuotationProductDao() { }

    /**
     * Appends one line with a new id; nothing looks for an existing line with the same product and
     * number, so a repeated call stores a duplicate.
     */
    public void insertRow (QuotationProductOffline quotationProductOffline) {
        ContentValues contentValues = getContentValues(quotationProductOffline);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUOTATION_PRODUCT);
    }

    private ContentValues getContentValues(QuotationProductOffline quotationProductOffline) {
        ContentValues values = new ContentValues();
        values.put(PRODUCT_ID, quotationProductOffline.getProductId());
        values.put(DESTINATION, quotationProductOffline.getDestination());
        values.put(PRODUCT, quotationProductOffline.getProduct());
        values.put(PACKING, quotationProductOffline.getPacking());
        values.put(PRICE, quotationProductOffline.getPrice());
        values.put(QUANTITY, quotationProductOffline.getQuantity());
        values.put(QUOTATION_NO, quotationProductOffline.getQuotationNumber());
        return values;
    }

    @Override
    protected QuotationProductOffline cursorToObjectType(Cursor cursor) {
        QuotationProductOffline quotationProductOffline = new QuotationProductOffline();
        quotationProductOffline.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        quotationProductOffline.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(PRODUCT_ID)));
        quotationProductOffline.setDestination(cursor.getString(cursor.getColumnIndexOrThrow(DESTINATION)));
        quotationProductOffline.setProduct(cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT)));
        quotationProductOffline.setPacking(cursor.getString(cursor.getColumnIndexOrThrow(PACKING)));
        quotationProductOffline.setPrice(cursor.getString(cursor.getColumnIndexOrThrow(PRICE)));
        quotationProductOffline.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow(QUANTITY)));
        quotationProductOffline.setQuotationNumber(cursor.getString(cursor.getColumnIndexOrThrow(QUOTATION_NO)));
        return quotationProductOffline;
    }


    /**
     * Returns every line with the given quotation number, in the order the query yields them. No
     * sync filter applies, since the table has none, and an empty list comes back when nothing
     * matches.
     */
    public List<QuotationProductOffline> fetchUnsentQuotationsList(String quotationNo) {
        List<QuotationProductOffline> quotationProductList = new LinkedList<QuotationProductOffline>();
        String selectQuery = "SELECT * FROM " + TABLE_QUOTATION_PRODUCT + " WHERE " + QUOTATION_NO + " = " + "'" + escapeQuotes(quotationNo) + "'" + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                quotationProductList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotationProductList;
    }

    /**
     * Removes all lines with the number at once, so a number shared by several quotations loses
     * the lines of each.
     */
    public void deleteSentData(String quotationNo) {
        String deleteQuery = "DELETE FROM " + TABLE_QUOTATION_PRODUCT + " WHERE " + QUOTATION_NO + " = " + "'" + escapeQuotes(quotationNo) + "'" + ";";
        Cursor cursor = objDatabase.execRawQuery(deleteQuery);
        cursor.close();
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    static String escapeQuotes(String value) {
        // Null stays null, and string concatenation then puts the four letters null between the
        // quotes, matching only that text; A'1 becomes A''1, which SQLite reads back as A'1.
        return value == null ? null : value.replace("'", "''");
    }
}
