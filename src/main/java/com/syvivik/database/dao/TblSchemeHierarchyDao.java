/*
 * Holds the products each scheme applies to in tbl_scheme_hierarchy, each row naming a brand,
 * category, product and SKU and carrying a reward_type flag. Rows are written during sync through
 * insertRecords and cleared by deleteRecord, both driven by TblSchemeDao. The readers split on the
 * flag: fetchSkuIds returns SKU ids of rows flagged 1 as strings. fetchSkuIdsInLong,
 * fetchBrandIds, fetchProductCategoryIds and fetchProductIds read rows flagged 0 as Long lists,
 * and the last three remove duplicates with DISTINCT. Each reader runs one query and closes its
 * cursor before returning.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblSchemeHierarchy;

import java.util.ArrayList;
import java.util.List;

public class TblSchemeHierarchyDao extends BaseDao<TblSchemeHierarchy> {
    private static final String TAG = TblSchemeHierarchyDao.class.getSimpleName();
    // TBL_NAME
    private static final String TBL_SCHEME_HIERARCHY = "tbl_scheme_hierarchy";

    // COLUMN NAME
    // brand_id, product_cat_id, product_id, sku_id, scheme_id, reward_type
    private static final String COL_BRAND_ID = "brand_id";
    private static final String COL_PRODUCT_CATEGORY_ID = "product_cat_id";
    private static final String COL_PRODUCT_ID = "product_id";
    private static final String COL_SKU_ID = "sku_id";
    private static final String COL_SCHEME_ID = "scheme_id";
    private static final String COL_REWARD_TYPE = "reward_type";

    // CREATE TABLE

    public static final String CREATE_TBL_SCHEME_HIERARCHY = "CREATE TABLE IF NOT EXISTS " + TBL_SCHEME_HIERARCHY + "(" +
            COL_BRAND_ID + " int not null, " +
            COL_PRODUCT_CATEGORY_ID + " int not null, " +
            COL_PRODUCT_ID + " int not null, " +
            COL_SKU_ID + " int not null, " +
            COL_SCHEME_ID + " int not null, " +
            COL_REWARD_TYPE + " int not null)";

    /*
     * -> Insert items, returns true if any insert failed
     */
    public boolean insertRecords(List<TblSchemeHierarchy> _listRecords) {
        // Returns true if any row failed, and still attempts every later row.
        boolean isFailed = false;
        for(TblSchemeHierarchy _record : _listRecords){
            long _lngResult = insertLocal(_record);
            if (_lngResult == -1)
                isFailed = true;
        }
        return isFailed;
    }

    private long insertLocal(TblSchemeHierarchy _tblReward) {
        long _lngResult = 0;

        ContentValues _contentValues = getContentValues(_tblReward);

        _lngResult = objDatabase.WriteSingleRecord(_contentValues, TBL_SCHEME_HIERARCHY);

        return _lngResult;
    }

    /*
     * -> build column values of a scheme hierarchy entry
     */
    private ContentValues getContentValues(TblSchemeHierarchy _tblSchemeHierarchy) {

        // The table has no key, so a repeated entry is stored as a second row. The value from
        // getIsRewardType decides which readers will see the row.
        ContentValues _contentValues = new ContentValues();
        _contentValues.put(COL_SCHEME_ID, _tblSchemeHierarchy.getSchemeId());
        _contentValues.put(COL_BRAND_ID, _tblSchemeHierarchy.getBrandId());
        _contentValues.put(COL_PRODUCT_ID, _tblSchemeHierarchy.getProductId());
        _contentValues.put(COL_PRODUCT_CATEGORY_ID, _tblSchemeHierarchy.getProductCategoryId());
        _contentValues.put(COL_SKU_ID, _tblSchemeHierarchy.getSkuId());
        _contentValues.put(COL_REWARD_TYPE, _tblSchemeHierarchy.getIsRewardType());

        return _contentValues;
    }

    /*
     * -> Delete all record
     */
    public void deleteRecord() {

        objDatabase.DeleteAllRecord(TBL_SCHEME_HIERARCHY);
    }

    /*
     * -> fetch sku ids in string with reward type 1
     */
    public List<String> fetchSkuIds(int schemeId) {

        List<String> _listSchemeHierarchyStrings = new ArrayList<>();
        // Only rows flagged 1 are returned, with ids as decimal strings, so SKU 501 becomes "501".
        String _strQuery = "SELECT * FROM " + TBL_SCHEME_HIERARCHY +
                " where " + COL_SCHEME_ID + " = " + schemeId + " AND " + COL_REWARD_TYPE + "=1;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        // As in the other readers, the do-while reads the current row first, so the cursor must
        // arrive on its first row. getCount guards the empty case.
        if (cursor.getCount() > 0) {
            do {
                _listSchemeHierarchyStrings.add(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SKU_ID))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listSchemeHierarchyStrings;
    }

    // fetch sku ids with reward type 0
    public List<Long> fetchSkuIdsInLong(int schemeId) {

        List<Long> _listSchemeHierarchyStrings = new ArrayList<>();
        // There is no DISTINCT here, so a SKU listed twice for the scheme appears twice. Ids are
        // read as int and then turned into Long through their string form, so 501 becomes 501L.
        String _strQuery = "SELECT * FROM " + TBL_SCHEME_HIERARCHY +
                " where " + COL_SCHEME_ID + " = " + schemeId + " AND " + COL_REWARD_TYPE + "=0;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                _listSchemeHierarchyStrings.add(Long.valueOf(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SKU_ID)))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listSchemeHierarchyStrings;
    }

    // fetch distinct brand ids with reward type 0
    public List<Long> fetchBrandIds(int schemeId) {

        List<Long> _listSchemeHierarchyStrings = new ArrayList<>();
        // DISTINCT collapses rows that share a brand: three SKUs of brand 4 give a single 4.
        String _strQuery = "SELECT DISTINCT " + COL_BRAND_ID + " FROM " + TBL_SCHEME_HIERARCHY +
                " where " + COL_SCHEME_ID + " = " + schemeId + " AND " + COL_REWARD_TYPE + "=0;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                _listSchemeHierarchyStrings.add(Long.valueOf(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_BRAND_ID)))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listSchemeHierarchyStrings;
    }

    // fetch distinct product category ids with reward type 0
    public List<Long> fetchProductCategoryIds(int schemeId) {

        List<Long> _listSchemeHierarchyStrings = new ArrayList<>();
        // Same pattern as fetchBrandIds, one entry per distinct category among rows flagged 0.
        String _strQuery = "SELECT DISTINCT " + COL_PRODUCT_CATEGORY_ID + " FROM " + TBL_SCHEME_HIERARCHY +
                " where " + COL_SCHEME_ID + " = " + schemeId + " AND " + COL_REWARD_TYPE + "=0;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                _listSchemeHierarchyStrings.add(Long.valueOf(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PRODUCT_CATEGORY_ID)))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listSchemeHierarchyStrings;
    }

    // fetch distinct product ids with reward type 0
    public List<Long> fetchProductIds(int schemeId) {

        List<Long> _listSchemeHierarchyStrings = new ArrayList<>();
        // Same pattern again, one entry per distinct product among rows flagged 0.
        String _strQuery = "SELECT DISTINCT " + COL_PRODUCT_ID + " FROM " + TBL_SCHEME_HIERARCHY +
                " where " + COL_SCHEME_ID + " = " + schemeId + " AND " + COL_REWARD_TYPE + "=0;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                _listSchemeHierarchyStrings.add(Long.valueOf(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PRODUCT_ID)))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listSchemeHierarchyStrings;
    }

}
