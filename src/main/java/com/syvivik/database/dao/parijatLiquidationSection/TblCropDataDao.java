/*
 * Caches a list of crop ids and names in a local table and reads it back as TblCropData objects.
 * Callers clear it with deleteCropDataLocal and refill it through the list form of
 * insertCropLocal.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblCropData;

import java.util.ArrayList;
import java.util.List;

public class TblCropDataDao extends BaseDao<TblCropData> {


    private static final String TABLE_CROP_DATA = "tbl_crop_data";
    private static final String COLUMN_CROP_ID = "cropId";
    private static final String COLUMN_CROP_NAME = "cropName";


    /**
     * cropId is the primary key, so the table can hold at most one row per crop id.
     */
    public static final String CREATE_TABLE_CROP_DATA =
            "create table if not exists " + TABLE_CROP_DATA + "(" +
                    COLUMN_CROP_ID + " integer primary key, " +
                    COLUMN_CROP_NAME + " text default '');";


    public TblCropDataDao(Context context) {
        super(context);
    }


    public TblCropDataDao() {
        super();
    }


    private void insertCropLocal(TblCropData cropData) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CROP_ID, cropData.getCropId());
        cv.put(COLUMN_CROP_NAME, cropData.getCropName());
        objDatabase.WriteSingleRecord(cv, TABLE_CROP_DATA);

    }


    /**
     * Appends in list order without clearing the table first; a null list throws
     * NullPointerException in the for-each.
     */
    public void insertCropLocal(List<TblCropData> croplist) {
        for (TblCropData tblCropData : croplist) {
            insertCropLocal(tblCropData);
        }

    }


    public void deleteCropDataLocal() {
        objDatabase.DeleteAllRecord(TABLE_CROP_DATA);

    }

    /**
     * Returns an empty list when the table has no rows. The do-while reads a row before calling
     * moveToNext, so it relies on execRawQuery returning a cursor already on the first row.
     */
    public List<TblCropData> fetchCropList() {
        List<TblCropData> cropList = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM " + TABLE_CROP_DATA);
        if (cursor.getCount() > 0) {
            do {
                TblCropData tblCropData = new TblCropData();
                tblCropData.setCropId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CROP_ID)));
                tblCropData.setCropName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CROP_NAME)));
                cropList.add(tblCropData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cropList;
    }
}
