/*
 * Links schemes to the stores they apply to in tbl_scheme_store, one scheme_id and store_id pair
 * per row. The table has no key, so a repeated pair is stored twice. TblSchemeDao writes it
 * through insertRecords during sync and clears it with deleteRecord. It also deletes a scheme's
 * rows by scheme_id and joins on this table in fetchRecords to find a store's schemes.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblSchemeStore;

import java.util.List;

public class TblSchemeStoreMappingDao extends BaseDao<TblSchemeStore> {

    private static final String TAG = TblSchemeStoreMappingDao.class.getSimpleName();

    // TBL_NAME
    private static final String TBL_SCHEME_STORE = "tbl_scheme_store";

    // COLUMN NAME
    private static final String COL_SCHEME_ID = "scheme_id";
    private static final String COL_STORE_ID = "store_id";

    // CREATE TABLE

    public static final String CREATE_TBL_SCHEME_STORE = "CREATE TABLE IF NOT EXISTS " + TBL_SCHEME_STORE + "(" +
            COL_SCHEME_ID + " int not null, " +
            COL_STORE_ID + " int not null)";

    /*
     * -> Insert items, returns true if any insert failed
     */
    public boolean insertRecords(List<TblSchemeStore> _listRecords) {
        // Returns true when any pair fails to write, after still attempting the rest.
        boolean isFailed = false;
        for(TblSchemeStore _record : _listRecords){
            long _lngResult = insertLocal(_record);
            if (_lngResult == -1)
                isFailed = true;
        }
        return isFailed;
    }

    private long insertLocal(TblSchemeStore _tblReward) {
        long _lngResult = 0;

        ContentValues _contentValues = getContentValues(_tblReward);

        _lngResult = objDatabase.WriteSingleRecord(_contentValues, TBL_SCHEME_STORE);

        return _lngResult;
    }

    /*
     * -> build column values of a scheme store mapping
     */
    private ContentValues getContentValues(TblSchemeStore _tblReward) {

        // Only the two ids are stored. scheme_id must equal tbl_scheme.scheme_id for the join in
        // TblSchemeDao.fetchRecords to find the scheme.
        ContentValues _contentValues = new ContentValues();
        _contentValues.put(COL_SCHEME_ID, _tblReward.getSchemeId());
        _contentValues.put(COL_STORE_ID, _tblReward.getStoreId());

        return _contentValues;
    }

    /*
     * -> Delete all record
     */
    public void deleteRecord() {

        objDatabase.DeleteAllRecord(TBL_SCHEME_STORE);
    }

}
