/*
 * Keeps the discount slabs of each scheme in tbl_scheme_detail, a table with no key of its own
 * that is tied to tbl_scheme only through scheme_id. TblSchemeDao drives it: it calls
 * insertRecords per scheme during sync, deleteRecord during a full wipe, and fetchSlabInDouble
 * while loading schemes. fetchSlab returns full slab rows for a scheme id and name within the
 * current project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblSchemeDetail;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TblSchemeDetailDao extends BaseDao<TblSchemeDetail> {

    private static final String TAG = TblSchemeDetailDao.class.getSimpleName();

    // TBL_NAME
    private static final String TBL_SCHEME_DETAIL = "tbl_scheme_detail";

    // COLUMN NAME
    private static final String COL_SCHEME_ID = "scheme_id";
    private static final String COL_DISCOUNT_DATA = "discount_data";
    private static final String COL_DISCOUNT_TYPE = "discount_type";

    // CREATE TABLE

    public static final String CREATE_TABLE_SCHEME_DETAIL = "CREATE TABLE IF NOT EXISTS " + TBL_SCHEME_DETAIL + "(" +
            COL_SCHEME_ID + " int not null, " +
            COL_DISCOUNT_DATA + " int not null, " +
            COL_DISCOUNT_TYPE + " int not null)";

    /*
     * -> Insert items, returns true if any insert failed
     */
    public boolean insertRecords(List<TblSchemeDetail> _listRecords) {
        // Returns true if any row failed. The remaining rows are still inserted after a failure,
        // so part of a scheme's slabs can be stored.
        boolean isFailed = false;
        for(TblSchemeDetail _record : _listRecords){
            long _lngResult = insertLocal(_record);
            if (_lngResult == -1)
                isFailed = true;
        }
        return isFailed;
    }

    private long insertLocal(TblSchemeDetail _tblReward) {
        long _lngResult = 0;

        ContentValues _contentValues = getContentValues(_tblReward);

        _lngResult = objDatabase.WriteSingleRecord(_contentValues, TBL_SCHEME_DETAIL);

        return _lngResult;
    }

    /*
     * -> build column values of a scheme detail
     */
    private ContentValues getContentValues(TblSchemeDetail _tblReward) {

        // Both discount values go into columns declared int.
        ContentValues _contentValues = new ContentValues();
        _contentValues.put(COL_SCHEME_ID, _tblReward.getSchemeId());
        _contentValues.put(COL_DISCOUNT_DATA, _tblReward.getDiscountData());
        _contentValues.put(COL_DISCOUNT_TYPE, _tblReward.getTypeData());

        return _contentValues;
    }

    /*
     * -> Delete all record
     */
    public void deleteRecord() {

        objDatabase.DeleteAllRecord(TBL_SCHEME_DETAIL);
    }

    /*
     * -> fetch Scheme Details from local db
     */
    public List<TblSchemeDetail> fetchSlab(int schemeId, String schemeName) {

        // A detail row is kept when its own scheme_id equals schemeId and some tbl_scheme row has
        // the current project and the given name. The join pairs the row with each such scheme
        // row, so it is returned once per match. A null schemeName is concatenated as the text
        // null, so the query compares against 'null'.
        List<TblSchemeDetail> _listTblSchemeDetail = new ArrayList<>();
        // quotes in the name are doubled so they stay inside the SQL string literal
        String _strQuery = "SELECT * FROM " + TBL_SCHEME_DETAIL
                + " INNER JOIN " + TblSchemeDao.TBL_SCHEME
                + " ON " + TBL_SCHEME_DETAIL + "." + COL_SCHEME_ID + " = " + schemeId
                + " WHERE " + TblSchemeDao.TBL_SCHEME + "." + TblSchemeDao.COL_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + TblSchemeDao.TBL_SCHEME + "." + "scheme_name" + " = " + "'"
                + (schemeName == null ? null : schemeName.replace("'", "''")) + "' ;";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                TblSchemeDetail _tblSchemeDetail = new TblSchemeDetail();
                _tblSchemeDetail.setSchemeId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_ID)));
                // Values are read with getDouble, so a stored 10 comes back as 10.0.
                _tblSchemeDetail.setDiscountData(cursor.getDouble(cursor.getColumnIndexOrThrow(COL_DISCOUNT_DATA)));
                _tblSchemeDetail.setTypeData(cursor.getDouble(cursor.getColumnIndexOrThrow(COL_DISCOUNT_TYPE)));
                _listTblSchemeDetail.add(_tblSchemeDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listTblSchemeDetail;
    }

    // fetch slab values in double for a scheme
    List<Double> fetchSlabInDouble(int schemeId) {

        // Package-private helper for TblSchemeDao.fetchRecords that returns only discount_data.
        // Each value is read as an int and turned into a Double through its string form, so 15
        // becomes 15.0. There is no ORDER BY, so the order is whatever SQLite yields.
        List<Double> _listTblSchemeDetail = new ArrayList<>();
        String _strQuery = "SELECT * FROM " + TBL_SCHEME_DETAIL +
                " where " + COL_SCHEME_ID + " = " + schemeId + ";";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                _listTblSchemeDetail.add(Double.valueOf(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COL_DISCOUNT_DATA)))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listTblSchemeDetail;
    }

}
