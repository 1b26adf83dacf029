/*
 * Keeps image bytes as blobs in one table. Inserts append rows, the clear removes them all, and
 * the fetch returns a single blob.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblImage;

public class TblImageDao extends BaseDao<TblImage> {

    private static final String TABLE_IMAGE = "tbl_image_blob";
    private static final String COLUMN_IMAGE_ID = "_id";
    private static final String COLUMN_IMAGE_IMAGE = "image_string";

    public static final String TABLE_IMAGE_CREATE = "create table if not exists " + TABLE_IMAGE + "(" + COLUMN_IMAGE_ID + " integer primary key autoincrement, " +
            COLUMN_IMAGE_IMAGE + " blob not null" + ");";

    public TblImageDao(Context context) {
        super(context);
    }

    /**
     * Each call appends a new row; earlier images stay until deleteImageLocal runs.
     */
    public void insertImageLocal(byte[] objRecord) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_IMAGE_IMAGE, objRecord);
        objDatabase.WriteSingleRecord(values, TABLE_IMAGE);
    }

    public void deleteImageLocal() {
        objDatabase.DeleteAllRecord(TABLE_IMAGE);
    }

    /**
     * Walks every row and overwrites imageData each time, so it returns the blob of the last row
     * in query order, or null for an empty table. Because the loop reads before moveToNext, the
     * cursor must start on its first row.
     */
    public byte[] fetchLastImageData() {
        byte[] imageData = null;
        StringBuilder sbQuery = new StringBuilder("SELECT * FROM " + TABLE_IMAGE + ";");
        Cursor cursor = objDatabase.execRawQuery(sbQuery.toString());
        if (cursor.getCount() > 0) {
            do {
                imageData = cursor.getBlob(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_IMAGE));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return imageData;
    }
}
