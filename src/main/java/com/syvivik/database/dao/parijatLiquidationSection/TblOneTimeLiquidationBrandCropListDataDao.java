/*
 * Keeps a local working set of crop quantities per brand in tbl_one_time_brand_crop_data, rows
 * being grouped by brand_id. Callers load rows with insertCropLocal or replace the whole set with
 * updateCropData, then read, edit, total or remove the crops of one brand by brand_id.
 * deleteBrandCropDataLocal and updateCropData each empty the entire table, not just one brand.
 */
package com.syvivik.database.dao.parijatLiquidationSection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

import java.util.ArrayList;
import java.util.List;

public class TblOneTimeLiquidationBrandCropListDataDao extends BaseDao<LiquidationCropData> {

    private static final String TBL_ONE_TIME_BRAND_CROP_DATA = "tbl_one_time_brand_crop_data";
    private static final String COLUMN_BRAND_ID = "brand_id";
    private static final String COLUMN_CROP_ID = "crop_id";
    private static final String COLUMN_CROP_NAME = "crop_name";
    private static final String COLUMN_CROP_QTY = "crop_qty";
    private static final String COLUMN_LIQUIDATION_BRAND_ID = "liquidation_brand_id";

    /**
     * The table has no key, so the same crop can be inserted twice for one brand; "if not exists"
     * makes the statement a no-op when the table is already there.
     */
    public static final String CREATE_ONE_TIME_TABLE_CROP_DATA = "create table if not exists " + TBL_ONE_TIME_BRAND_CROP_DATA
            + "(" + COLUMN_BRAND_ID + " integer not null, "
            + COLUMN_CROP_ID + " integer not null, "
            + COLUMN_CROP_NAME + " text, "
            + COLUMN_CROP_QTY + " integer not null, "
            + COLUMN_LIQUIDATION_BRAND_ID + " integer not null);";


    public TblOneTimeLiquidationBrandCropListDataDao() {
    }

    public TblOneTimeLiquidationBrandCropListDataDao(Context context) {
        super(context);
    }

    /**
     * Public entry point that adds rows without clearing any existing ones, delegating each
     * element to the private single-row overload.
     */
    public void insertCropLocal (List<LiquidationCropData> list) {
        for(LiquidationCropData cropData : list) {
            insertCropLocal(cropData);
        }
    }

    private void insertCropLocal(LiquidationCropData cropData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BRAND_ID,cropData.getBrandId());
        values.put(COLUMN_LIQUIDATION_BRAND_ID,cropData.getLiquidationBrandId());
        values.put(COLUMN_CROP_ID,cropData.getCropId());
        values.put(COLUMN_CROP_NAME,cropData.getCropName());
        values.put(COLUMN_CROP_QTY,cropData.getCropQty());
        objDatabase.WriteSingleRecord(values, TBL_ONE_TIME_BRAND_CROP_DATA);
    }

    public void deleteBrandCropDataLocal(){
        objDatabase.DeleteAllRecord(TBL_ONE_TIME_BRAND_CROP_DATA);
    }


    /**
     * Returns an empty list when the brand has no rows; liquidation_brand_id is stored but not
     * read back into the objects.
     */
    public List<LiquidationCropData> fetchCropList(int brandId) {
        List<LiquidationCropData> cropDataList = new ArrayList<>();
        String query = "SELECT * FROM " + TBL_ONE_TIME_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        Cursor mCursor = objDatabase.execRawQuery(query);
        if (mCursor.getCount() > 0) {
            do {
                LiquidationCropData cropData = new LiquidationCropData();
                cropData.setBrandId(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
                cropData.setCropId(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_CROP_ID)));
                cropData.setCropName(mCursor.getString(mCursor.getColumnIndexOrThrow(COLUMN_CROP_NAME)));
                cropData.setCropQty(mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_CROP_QTY)));
                cropDataList.add(cropData);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return cropDataList;
    }

    /**
     * Changes every row matching both crop_id and brand_id, so duplicated crop rows for a brand
     * all receive the same quantity.
     */
    public void updateCropQuantity(int cropId, int brandId, int cropQty) {
        String query = "UPDATE " + TBL_ONE_TIME_BRAND_CROP_DATA + " SET "+COLUMN_CROP_QTY + " = " + cropQty + " WHERE " + COLUMN_CROP_ID + " = " + cropId + " AND "
                + COLUMN_BRAND_ID + " = " + brandId + ";";
        objDatabase.executeUpdate(query);
    }

    public void deleteCropForABrand(int brandId) {
        String query = "delete from " + TBL_ONE_TIME_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        objDatabase.executeUpdate(query);
    }

    /**
     * Clears the whole table, not only the brands in the list, then inserts each element; unlike
     * insertCropLocal the old rows do not survive.
     */
    public void updateCropData(List<LiquidationCropData> list) {
        objDatabase.executeUpdate("DELETE from " + TBL_ONE_TIME_BRAND_CROP_DATA + ";");
        for(LiquidationCropData cropData : list) {
            insertCropLocal(cropData);
        }
    }

    public int getTotalCropQuantity(int brandId) {
        // SUM always yields exactly one row, holding NULL when the brand has no crops; for
        // quantities 5 and 7 under one brand the result is 12.
        String query = "select sum(" + COLUMN_CROP_QTY + ") from " + TBL_ONE_TIME_BRAND_CROP_DATA + " WHERE " + COLUMN_BRAND_ID + " = " + brandId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        int total = 0;
        if(cursor.moveToFirst()) {
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }
}
