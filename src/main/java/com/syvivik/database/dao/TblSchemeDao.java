/*
 * Stores sales schemes received at sync time and reads back those valid for a given store. Each
 * row in tbl_scheme owns rows in three child tables: slabs in tbl_scheme_detail, store links in
 * tbl_scheme_store and product links in tbl_scheme_hierarchy. These are written and read through
 * the matching DAOs, each created fresh with its no-argument constructor. insertLocal is the
 * shared write step, writing the scheme first and then its children. updateInsertDelete refreshes
 * single schemes by deleting them with their children and rewriting only the active ones, while
 * deleteRecord clears all four tables. fetchRecords joins schemes to store links and fills each
 * result with slab values and SKU ids.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.TblScheme;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TblSchemeDao extends BaseDao<TblScheme> {

    private static final String TAG = TblSchemeDao.class.getSimpleName();

    // TBL_NAME
    public static final String TBL_SCHEME = "tbl_scheme";

    // COLUMN NAME
    private static final String COL_ID = "_id";
    private static final String COL_SCHEME_ID = "scheme_id";
    private static final String COL_SCHEME_CODE = "scheme_code";
    private static final String COL_SCHEME_NAME = "scheme_name";
    private static final String COL_SCHEME_DESC = "scheme_desc";
    private static final String COL_START_DATE = "start_date";
    private static final String COL_END_DATE = "end_date";
    private static final String COL_IS_ACTIVE = "is_active";
    private static final String COL_SCHEME_TYPE = "scheme_type";
    private static final String COL_REWARD_TYPE = "reward_type";
    private static final String COL_THRESHOLD = "threshold";
    /**
     * Public so that TblSchemeDetailDao can name the project column when it joins against this
     * table.
     */
    public static final String COL_PROJECT_ID = "project_id";
    private static final String COL_HIERARCHY = "hierarchy_level";
    private static final String COL_PERCENTAGE = "percentage";

    // CREATE TABLE

    public static final String CREATE_TABLE_SCHEME = "CREATE TABLE IF NOT EXISTS " + TBL_SCHEME + " ( " +
            COL_ID + " integer primary key autoincrement, " +
            COL_SCHEME_ID + " int not null, " +
            COL_SCHEME_CODE + " int not null, " +
            COL_SCHEME_NAME + " text, " +
            COL_SCHEME_DESC + " text, " +
            COL_START_DATE + " long not null, " +
            COL_END_DATE + " long not null, " +
            COL_IS_ACTIVE + " int not null, " +
            COL_SCHEME_TYPE + " int not null, " +
            COL_REWARD_TYPE + " int not null, " +
            COL_THRESHOLD + " int not null, " +
            COL_PROJECT_ID + " int not null, " +
            COL_HIERARCHY + " int not null, " +
            COL_PERCENTAGE + " int not null )";

    /*
     * -> WRITE DATA IN DB AFTER SYNC
     */
    public boolean insertRecords(List<TblScheme> _record) {
        // Returns true when any scheme or any of its child rows failed to write. The loop keeps
        // going after a failure, so later schemes are still attempted.
        boolean isFailed = false;
        for(TblScheme _tblScheme : _record){
            long _lngResult = insertLocal(_tblScheme);

            if (_lngResult == -1) {
                isFailed = true;
            }
        }
        return isFailed;
    }

    /*
     *
     * -> INSERT ColumnData TO ALL TABLES
     */
    private long insertLocal(TblScheme _tblScheme) {
        // Returns -1 when the scheme row fails or when any child list reports a failure. In the
        // second case the scheme row and the other children stay written. Otherwise it returns
        // whatever WriteSingleRecord gave for the scheme row.
        long _lngResult = 0;
        // Insert scheme
        ContentValues _contentValues = getContentValues(_tblScheme);
        _lngResult = objDatabase.WriteSingleRecord(_contentValues, TBL_SCHEME);

        // Children are written only after the parent row succeeds, so a failed scheme write adds
        // no slab, store or product rows.
        if (_lngResult != -1) {
            TblSchemeDetailDao tblSchemeDetailDao = new TblSchemeDetailDao();
            // Discounts become slab rows, stores become store links and SKUs become hierarchy
            // rows. Each child DAO returns true on failure, the reverse of this method's -1
            // convention.
            boolean isFailed = tblSchemeDetailDao.insertRecords(_tblScheme.getDiscounts());
            if (isFailed)
                _lngResult = -1;

            TblSchemeStoreMappingDao tblSchemeStoreMappingDao = new TblSchemeStoreMappingDao();
            isFailed = tblSchemeStoreMappingDao.insertRecords(_tblScheme.getStores());
            if (isFailed)
                _lngResult = -1;

            TblSchemeHierarchyDao tblSchemeHierarchyDao = new TblSchemeHierarchyDao();
            isFailed = tblSchemeHierarchyDao.insertRecords(_tblScheme.getSkus());
            if (isFailed)
                _lngResult = -1;
        }
        return _lngResult;
    }

    /**
     * For each incoming scheme, removes the stored copy and its child rows, then rewrites it only
     * if getActiveStatus is 1. An inactive scheme is therefore just deleted: scheme 12 arriving
     * with status 0 leaves no child rows for 12 and no scheme row for 12 in its project. Returns
     * true if any rewrite failed.
     */
    public boolean updateInsertDelete(List<TblScheme> tblSchemeList) {
        boolean isFailed = false;
        for(TblScheme obj : tblSchemeList){

            //Delete Scheme if exists
            String schemeDeleteQuery = "DELETE FROM " + TBL_SCHEME +
                                           " WHERE " + COL_SCHEME_ID + " = " + obj.getSchemeId() +
                                           " AND " + COL_PROJECT_ID + " = " + obj.getProjectId();
            // The scheme delete is limited to the scheme's project, but the three child deletes
            // below match on scheme_id alone, since those tables have no project column.
            objDatabase.executeUpdate(schemeDeleteQuery);

            //Delete Scheme Detail if exists
            String schemeDetailDeleteQuery = "DELETE FROM " + "tbl_scheme_detail" +
                    " WHERE " + COL_SCHEME_ID + " = " + obj.getSchemeId();
            objDatabase.executeUpdate(schemeDetailDeleteQuery);

            //Delete Scheme Store if exists
            String schemeStoreDeleteQuery = "DELETE FROM " + "tbl_scheme_store" +
                    " WHERE " + COL_SCHEME_ID + " = " + obj.getSchemeId();
            objDatabase.executeUpdate(schemeStoreDeleteQuery);

            //Delete Scheme Hierarchy if exists
            String schemeHierarchyDeleteQuery = "DELETE FROM " + "tbl_scheme_hierarchy" +
                    " WHERE " + COL_SCHEME_ID + " = " + obj.getSchemeId();
            objDatabase.executeUpdate(schemeHierarchyDeleteQuery);

            //Insert entries into tables of active schemes and then further check for any failure occurred.
            if(obj.getActiveStatus() == 1){
                long insertLocal = insertLocal(obj);
                if (insertLocal == -1)
                    isFailed = true;
            }
        }
        return isFailed;
    }

    /*
     * -> build column values of a scheme
     */

    private ContentValues getContentValues(TblScheme _tblScheme) {

        // _id is left out so that autoincrement assigns it.
        ContentValues _contentValues = new ContentValues();
        _contentValues.put(COL_SCHEME_ID, _tblScheme.getSchemeId());
        _contentValues.put(COL_SCHEME_CODE, _tblScheme.getCode());
        _contentValues.put(COL_SCHEME_NAME, _tblScheme.getName());
        _contentValues.put(COL_SCHEME_DESC, _tblScheme.getDescription());
        // Dates are stored in the yyyyMMdd form produced by DateUtil. These eight-digit values
        // sort numerically in the same order as the calendar, which the end-date comparison in
        // fetchRecords depends on.
        _contentValues.put(COL_START_DATE, DateUtil.getFormattedDate(_tblScheme.getStartDate(), "yyyyMMdd"));
        _contentValues.put(COL_END_DATE, DateUtil.getFormattedDate(_tblScheme.getEndDate(), "yyyyMMdd"));
        _contentValues.put(COL_IS_ACTIVE, _tblScheme.getActiveStatus());
        _contentValues.put(COL_SCHEME_TYPE, _tblScheme.getSchemeType());
        _contentValues.put(COL_REWARD_TYPE, _tblScheme.getSchemeRewardType());
        _contentValues.put(COL_THRESHOLD, _tblScheme.getThreshold());
        _contentValues.put(COL_PROJECT_ID, _tblScheme.getProjectId());
        _contentValues.put(COL_HIERARCHY, _tblScheme.getProductHierarchyLevel());
        _contentValues.put(COL_PERCENTAGE, _tblScheme.percentage);

        return _contentValues;
    }

    /*
     * -> Delete all record
     */
    public void deleteRecord() {
        objDatabase.DeleteAllRecord(TBL_SCHEME);

        new TblSchemeDetailDao().deleteRecord();
        new TblSchemeStoreMappingDao().deleteRecord();
        new TblSchemeHierarchyDao().deleteRecord();
    }

    /*
     * -> Fetching data from local db
     */
    public List<TblScheme> fetchRecords(int storeId) {
        List<TblScheme> _listTblScheme = new ArrayList<>();
        // The inner join keeps a scheme only if it has a tbl_scheme_store row for storeId, so a
        // scheme linked to the store twice comes back twice. The project comes from
        // CurrentUserDetails, not a parameter. project_id exists only in tbl_scheme, so leaving it
        // unqualified is unambiguous. end_date is compared with DateUtil.getCurrntDate(), so both
        // must be in the same numeric form.
        String _strQuery = "SELECT * FROM " + TBL_SCHEME
                + " INNER JOIN " + "tbl_scheme_store" +
                " ON " + TBL_SCHEME + "." + COL_SCHEME_ID + " = " + "tbl_scheme_store" + "." + COL_SCHEME_ID +
                " WHERE " + COL_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + COL_END_DATE + " >= " + DateUtil.getCurrntDate()
                + " AND " + "tbl_scheme_store" + "." + "store_id" + " = " + storeId + ";";

        Cursor cursor = objDatabase.execRawQuery(_strQuery);

        if (cursor.getCount() > 0) {
            do {
                TblScheme _tblScheme = new TblScheme();
                // SELECT * returns scheme_id from both joined tables. getColumnIndexOrThrow picks
                // one of them, and the join condition makes the two equal.
                _tblScheme.setSchemeId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_ID)));
                _tblScheme.setCode(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_CODE)));
                _tblScheme.setName(cursor.getString(cursor.getColumnIndexOrThrow(COL_SCHEME_NAME)));
                _tblScheme.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(COL_SCHEME_DESC)));
                _tblScheme.setStartDate(cursor.getLong(cursor.getColumnIndexOrThrow(COL_START_DATE)));
                _tblScheme.setEndDate(cursor.getLong(cursor.getColumnIndexOrThrow(COL_END_DATE)));
                _tblScheme.setActiveStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COL_IS_ACTIVE)));
                _tblScheme.setSchemeType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_TYPE)));
                _tblScheme.setSchemeRewardType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REWARD_TYPE)));
                _tblScheme.setThreshold(cursor.getDouble(cursor.getColumnIndexOrThrow(COL_THRESHOLD)));
                _tblScheme.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PROJECT_ID)));
                _tblScheme.setProductHierarchyLevel(cursor.getInt(cursor.getColumnIndexOrThrow(COL_HIERARCHY)));
                // Each scheme row triggers two more queries: SKU ids flagged with reward type 0
                // from the hierarchy table, and slab values from the detail table.
                _tblScheme.setSkuIds(new TblSchemeHierarchyDao().fetchSkuIdsInLong(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_ID))));
                _tblScheme.setSlabs(new TblSchemeDetailDao().fetchSlabInDouble(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCHEME_ID))));
                _tblScheme.percentage = cursor.getInt(cursor.getColumnIndexOrThrow(COL_PERCENTAGE));
                _listTblScheme.add(_tblScheme);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return _listTblScheme;
    }

    // update scheme percentage in db
    public void updatePercentageValue(double percentage, int schemeId) {
        String _strQuery1 = "UPDATE " + TBL_SCHEME +
                " SET " + COL_PERCENTAGE + " = " + percentage +
                " WHERE " + COL_SCHEME_ID + " = "  + schemeId + ";";

        objDatabase.executeUpdate(_strQuery1);
    }

}
