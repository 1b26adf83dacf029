/*
 * Keeps a per-brand crop quantity list in a local table keyed by brand id and crop id. Rows are
 * added one at a time or replaced in bulk, and then read, edited, deleted or summed for one brand
 * at a time. Every query is built by concatenating int arguments into the SQL text.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.ArrayList;
import java.util.List;

public class TblLiquidationBrandCropListDataDao extends BaseDao<LiquidationCropData> {

    private static final String TABLE_BRAND_CROP_DATA = "tbl_brand_crop_data";


    private static final String COLUMN_BRAND_ID = "brand_id";
    private static final String COLUMN_LIQUIDATION_BRAND_ID = "liquidation_brand_id";
    private static final String COLUMN_CROP_ID = "crop_id";
    private static final String COLUMN_CROP_NAME = "crop_name";
    private static final String COLUMN_CROP_QTY = "crop_qty";


    /**
     * There is no primary key, so the same brand and crop pair can be stored more than once.
     */
    public static final String CREATE_TABLE_CROP_DATA =
            "create table if not exists " + TABLE_BRAND_CROP_DATA + "(" +
                    COLUMN_BRAND_ID + " integer not null, " +
                    COLUMN_CROP_ID + " integer not null, " +
                    COLUMN_CROP_NAME + " text, " +
                    COLUMN_CROP_QTY + " integer not null, " +
                    COLUMN_LIQUIDATION_BRAND_ID + " integer not null);";


    public TblLiquidationBrandCropListDataDao(Context context) {
        super(context);

    }

    public TblLiquidationBrandCropListDataDao() {
        super();
    }


    /**
     * Appends in list order without clearing; a null list throws NullPointerException.
     */
    public void insertCropLocal(List<LiquidationCropData> liquidationCropDataList) {
        for (LiquidationCropData liquidationCropData : liquidationCropDataList) {
            insertCropLocal(liquidationCropData);
        }
    }


    /**
     * liquidation_brand_id is written here but fetchCropList never reads it back.
     */
    private void insertCropLocal(LiquidationCropData liquidationCropData) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_BRAND_ID, liquidationCropData.getBrandId());
        cv.put(COLUMN_LIQUIDATION_BRAND_ID, liquidationCropData.getLiquidationBrandId());
        cv.put(COLUMN_CROP_ID, liquidationCropData.getCropId());
        cv.put(COLUMN_CROP_NAME, liquidationCropData.getCropName());
        cv.put(COLUMN_CROP_QTY, liquidationCropData.getCropQty());
        objDatabase.WriteSingleRecord(cv, TABLE_BRAND_CROP_DATA);

    }


    public void deleteBrandCropDataLocal() {
        objDatabase.DeleteAllRecord(TABLE_BRAND_CROP_DATA);

    }

    /**
     * Returns an empty list when the brand has no rows. The do-while reads before moveToNext, so
     * it relies on the cursor already being on its first row. liquidation_brand_id is left unset
     * on the returned objects.
     */
    public List<LiquidationCropData> fetchCropList(int brandId) {
        List<LiquidationCropData> cropList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                LiquidationCropData liquidationCropData = new LiquidationCropData();
                liquidationCropData.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                liquidationCropData.setCropId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CROP_ID)));
                liquidationCropData.setCropName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CROP_NAME)));
                liquidationCropData.setCropQty(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CROP_QTY)));

                cropList.add(liquidationCropData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cropList;
    }

    /**
     * Matches on both crop id and brand id, so if that pair is stored more than once, every copy
     * gets the new quantity; if no row matches, nothing changes.
     */
    public void updateCropQuantity(int cropId, int brandId, int cropQuantity) {
        String query = "UPDATE " + TABLE_BRAND_CROP_DATA + " SET " + COLUMN_CROP_QTY + " = " + cropQuantity + " WHERE " + COLUMN_CROP_ID + " = " + cropId + " AND " + COLUMN_BRAND_ID + " = " + brandId + ";";
        objDatabase.executeUpdate(query);

    }

    /**
     * Removes every crop row for the given brand, leaving other brands' rows in place.
     */
    public void deleteCropForABrand(int brandId) {
        String query = "delete from " + TABLE_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        objDatabase.executeUpdate(query);

    }


    /**
     * Clears crop rows for all brands, not only those in the list. A null list throws in the
     * for-each after the table has already been emptied.
     */
    public void updateCropData(List<LiquidationCropData> liquidationCropDataList) {
        objDatabase.executeUpdate("DELETE from " + TABLE_BRAND_CROP_DATA + ";");
        for (LiquidationCropData liquidationCropData : liquidationCropDataList) {
            insertCropLocal(liquidationCropData);

        }

    }

    /**
     * SUM is an aggregate, so the query returns one row even when the brand has no crops; that row
     * holds NULL, and the value comes from cursor.getInt on it. The else branch covers the case
     * where no row comes back at all.
     */
    public int getTotalCropQuantity(int brandId) {
        String query = "select sum(crop_qty) from " + TABLE_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            cursor.close();
        }
    }
}
