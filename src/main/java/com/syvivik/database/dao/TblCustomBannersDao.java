/*
 * Stores banner image text per project and role. The table has no _id column, so project_id and
 * role_id are the only way rows are told apart. getCustomBannersByRoleId reads by that pair, and
 * insertUpdateDelete replaces rows by that pair. Writes go through insertBannerLocal, which
 * insertMastLocal and insertUpdateDelete both use.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblCustomBanners;

import java.util.List;

public class TblCustomBannersDao extends BaseDao<TblCustomBanners> {

    // Table Name
    public static final String TABLE_CUSTOM_BANNERS = "tbl_custom_banners";

    // Column Name
    public static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_ROLE_ID = "role_id";
    private static final String COLUMN_IMAGES = "images";
    private static final String COLUMN_ROLE = "role";

    // Create Table
    public static final String CREATE_CUSTOM_BANNER_TABLE = "create table if not exists "
            + TABLE_CUSTOM_BANNERS + "("
            + COLUMN_PROJECT_ID + " integer not null, "
            + COLUMN_ROLE_ID + " integer not null, "
            + COLUMN_IMAGES + " text not null, "
            + COLUMN_ROLE + " text not null);";

    public TblCustomBannersDao() {
    }

    public TblCustomBannersDao(Context context) {
        super(context);
    }

    /**
     * A null list is accepted and returns false. Otherwise the result is true when any insert
     * returned -1, and later items are still inserted after a failure.
     */
    public boolean insertMastLocal(List<TblCustomBanners> lstTblBanners, int projectId) {
        boolean isError = false;
        if (lstTblBanners != null) {
            for (TblCustomBanners objCustomBanners : lstTblBanners) {
                long i = insertBannerLocal(objCustomBanners);
                if (i == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Always returns a non-null object, left empty when no row matches. When several rows match,
     * each pass overwrites the fields, so the result holds the values of the last row read.
     */
    public TblCustomBanners getCustomBannersByRoleId(int projectId, int roleId) {
        TblCustomBanners objBanners = new TblCustomBanners();
        String sql = "select * " +
                " from " + TABLE_CUSTOM_BANNERS +
                " where " + COLUMN_PROJECT_ID + " =" + projectId +
                " and " + COLUMN_ROLE_ID + " = " + roleId + ";";
        Cursor cur = objDatabase.execRawQuery(sql);
        if (cur.getCount() > 0) {
            do {
                objBanners.setRoleId(cur.getInt(cur.getColumnIndexOrThrow(COLUMN_ROLE_ID)));
                objBanners.setProjectId(cur.getInt(cur.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
                objBanners.setImages(cur.getString(cur.getColumnIndexOrThrow(COLUMN_IMAGES)));
                objBanners.setRole(cur.getString(cur.getColumnIndexOrThrow(COLUMN_ROLE)));

            } while (cur.moveToNext());
        }
        cur.close();
        return objBanners;
    }

    /**
     * Returns the write result, and callers treat -1 as a failure.
     */
    public long insertBannerLocal(TblCustomBanners objTblCustomBanners) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_PROJECT_ID, objTblCustomBanners.getProjectId());
        cv.put(COLUMN_ROLE_ID, objTblCustomBanners.getRoleId());
        cv.put(COLUMN_IMAGES, objTblCustomBanners.getImages());
        cv.put(COLUMN_ROLE, objTblCustomBanners.getRole());
        return objDatabase.WriteSingleRecord(cv, TABLE_CUSTOM_BANNERS);
    }

    /**
     * Unlike the campaign DAOs, this checks no status, so every item is deleted and reinserted.
     * The delete covers all rows for the project and role, so if two items share that pair, the
     * second deletes the first one's row and only the last remains.
     */
    public boolean insertUpdateDelete(List<TblCustomBanners> lstTblCustomBanners) {
        boolean isError = false;
        for (TblCustomBanners objTblCustomBanners : lstTblCustomBanners) {
            String sql = "DELETE from " + TABLE_CUSTOM_BANNERS +
                    " where " + COLUMN_PROJECT_ID + " = " + objTblCustomBanners.getProjectId() +
                    " AND " + COLUMN_ROLE_ID + " = " + objTblCustomBanners.getRoleId() + ";";
            objDatabase.executeUpdate(sql);
            if (insertBannerLocal(objTblCustomBanners) == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * Removes banners for all projects and roles.
     */
    public void deleteRecords() {
        objDatabase.DeleteAllRecord(TABLE_CUSTOM_BANNERS);
    }
}
