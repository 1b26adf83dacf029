/*
 * Stores the list of LBLevels in tbl_level and reads it back. insertLevels replaces the table's
 * contents: it clears every row, then writes each level through insertLevelLocal. fetchLevelList
 * turns every row back into a new LBLevels. The model's id goes into level_id and SQLite assigns
 * _id, so deleteLevelsLocal matches on level_id while updateUploadedLocal matches on _id. Every
 * read and write goes through objDatabase, inherited from BaseDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.LBLevels;

import java.util.ArrayList;
import java.util.List;

public class TblLBLevelsDao extends BaseDao<LBLevels> {
    private static final String TABLE_LEVEL = "tbl_level";

    //mapped to LBLevels class field
    private static final String COLUMN_LEVEL_ID = "level_id";
    private static final String COLUMN_LEVEL_SEQUENCE = "level_sequence";
    private static final String COLUMN_IS_DEFAULT = "is_default";
    private static final String COLUMN_NO_OF_ROW = "no_of_rows";
    private static final String COLUMN_GEO_LEVEL_ID = "geo_level_id";
    private static final String COLUMN_GEO_LEVEL_NAME = "geo_level_name";
    private static final String COLUMN_ID = "_id";

    /**
     * Every column except _id is not null, so each insert must supply all six values; _id is
     * autoincremented by SQLite and is never set by this class.
     */
    public static final String TABLE_LEVELS_CREATE =
            "create table if not exists " + TABLE_LEVEL + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_LEVEL_ID + " integer not null, "
                    + COLUMN_LEVEL_SEQUENCE + " integer not null, "
                    + COLUMN_GEO_LEVEL_ID + " integer not null, "
                    + COLUMN_GEO_LEVEL_NAME + " text not null, "
                    + COLUMN_IS_DEFAULT + " integer not null, "
                    + COLUMN_NO_OF_ROW + " integer not null);";


    public TblLBLevelsDao(Context paramContext) {
        super(paramContext);
    }

    public TblLBLevelsDao() {
    }

    /**
     * Matches on level_id, the value written from getId(), not on the _id row key.
     */
    public void deleteLevelsLocal(int id) {
        objDatabase.DeleteSingleRecord(COLUMN_LEVEL_ID, id, TABLE_LEVEL);
    }

    public void deleteAllLevelsLocal() {
        objDatabase.DeleteAllRecord(TABLE_LEVEL);
    }

    /**
     * _id is left out of the values so that SQLite assigns it.
     */
    private void insertLevelLocal(LBLevels cls) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_LEVEL_ID, cls.getId());
        contentValues.put(COLUMN_LEVEL_SEQUENCE, cls.getLevelSequence());
        contentValues.put(COLUMN_GEO_LEVEL_ID, cls.getGeoLevelId());
        contentValues.put(COLUMN_GEO_LEVEL_NAME, cls.getGeoLevelName());
        contentValues.put(COLUMN_IS_DEFAULT, cls.getIsDefault());
        contentValues.put(COLUMN_NO_OF_ROW, cls.getnoOfRows());
        objDatabase.WriteSingleRecord(contentValues, TABLE_LEVEL);
    }

    /**
     * Rewrites all six columns of the row whose _id equals id, so id must be the local row key,
     * not the level id from getId().
     */
    public void updateUploadedLocal(long id, LBLevels cls) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_LEVEL_ID, cls.getId());
        contentValues.put(COLUMN_LEVEL_SEQUENCE, cls.getLevelSequence());
        contentValues.put(COLUMN_GEO_LEVEL_ID, cls.getGeoLevelId());
        contentValues.put(COLUMN_GEO_LEVEL_NAME, cls.getGeoLevelName());
        contentValues.put(COLUMN_IS_DEFAULT, cls.getIsDefault());
        contentValues.put(COLUMN_NO_OF_ROW, cls.getnoOfRows());
        objDatabase.UpdateSingleRecord(id, COLUMN_ID, contentValues, TABLE_LEVEL);
    }

    public List<LBLevels> fetchLevelList() {
        List<LBLevels> alLevels = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_LEVEL + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        // An empty table skips the loop and yields an empty list. The do-while reads the current
        // row before moving, so it relies on execRawQuery returning a cursor already on its first
        // row.
        if (cursor.getCount() > 0) {
            do {
                LBLevels hmGeoLevelsArray = new LBLevels();
                hmGeoLevelsArray.setId(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_LEVEL_ID)));
                hmGeoLevelsArray.setLevelSequence(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_LEVEL_SEQUENCE)));
                hmGeoLevelsArray.setGeoLevelId(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_GEO_LEVEL_ID)));
                hmGeoLevelsArray.setGeoLevelName(cursor.getString(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_GEO_LEVEL_NAME)));
                hmGeoLevelsArray.setIsDefault(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_IS_DEFAULT)));
                hmGeoLevelsArray.setnoOfRows(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBLevelsDao.COLUMN_NO_OF_ROW)));
                alLevels.add(hmGeoLevelsArray);
            } while (cursor.moveToNext());
        }
        // The cursor is closed on both paths before returning; the list holds only values already
        // read from it.
        cursor.close();
        return alLevels;
    }

    /**
     * Clears the table first, so only the given levels remain: calling with two levels after an
     * earlier call with five leaves two rows. An empty list leaves the table empty.
     */
    public void insertLevels(List<LBLevels> levels) {
        deleteAllLevelsLocal();
        for (int i = 0; i < levels.size(); i++) {
            insertLevelLocal(levels.get(i));
        }
    }
}
