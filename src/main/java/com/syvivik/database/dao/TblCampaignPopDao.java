/*
 * Keeps the links between campaigns and POP items for each project, and uses the same bulk insert
 * and status-driven sync pattern as the other campaign tables. fetchCampaign lists the campaigns a
 * POP belongs to at a given store. isMenuCard and isFacingPosm report whether a campaign has any
 * currently valid POP with the matching flag, and TblCampaignDao.fetchCampaignList calls both for
 * each campaign it returns. Queries read the project from CurrentUserDetails.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblCampaignPop;
import com.syvivik.edge.CurrentUserDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TblCampaignPopDao extends BaseDao<TblCampaignPop> {
    // Table Name
    public static final String TABLE_CAMPP = "tbl_campaine_pop";
    // Column Name
    public static final String COLUMN_CAMPP_PROJECT_ID = "project_id";
    private static final String COLUMN_CAMPP_ID = "_id";
    private static final String COLUMN_CAMPP_CAMP_ID = "campaine_id";
    private static final String COLUMN_CAMPP_POP_ID = "pop_id";
    // Create Table
    public static final String TABLE_CAMPP_CREATE =
            "create table if not exists " + TABLE_CAMPP + "("
                    + COLUMN_CAMPP_ID + " integer primary key autoincrement, "
                    + COLUMN_CAMPP_PROJECT_ID + " integer not null, "
                    + COLUMN_CAMPP_CAMP_ID + " integer not null, "
                    + COLUMN_CAMPP_POP_ID + " integer not null" + ");";

    public TblCampaignPopDao(Context context) {
        super(context);
    }

    public TblCampaignPopDao() {
    }


    /**
     * Clears rows for all projects at once.
     */
    public void deleteCampainePopLocal() {
        objDatabase.DeleteAllRecord(TABLE_CAMPP);
    }

    private long insertCampainePopLocal(TblCampaignPop objTblCampaignPop) {
        ContentValues initialValues = getContentValues(objTblCampaignPop);
        return objDatabase.WriteSingleRecord(initialValues, TABLE_CAMPP);
    }

    /**
     * _id is omitted so the autoincrement key fills it.
     */
    private ContentValues getContentValues(TblCampaignPop TblCampaignPop) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_CAMPP_PROJECT_ID, TblCampaignPop.getProjectId());
        initialValues.put(COLUMN_CAMPP_CAMP_ID, TblCampaignPop.getCampaineId());
        initialValues.put(COLUMN_CAMPP_POP_ID, TblCampaignPop.getPopId());
        return initialValues;
    }

    /**
     * Returns true when any insert returned -1, and false for an empty list. A failure does not
     * stop the remaining inserts.
     */
    public boolean insertCampainePopLocal(List<TblCampaignPop> lstCampaignPop) {
        boolean isError = false;
        for (TblCampaignPop objTblCampaignPop : lstCampaignPop) {
            long i = insertCampainePopLocal(objTblCampaignPop);
            if (i == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * The key is campaign, POP and project together. Items with status 1 are deleted and
     * reinserted, and items with any other status are only deleted.
     */
    public boolean updateInsertDelete(List<TblCampaignPop> lstCampaignPop) {
        boolean isError = false;
        for (TblCampaignPop objTblCampaignPop : lstCampaignPop) {
            String sql = "DELETE FROM " + TABLE_CAMPP + " WHERE " + COLUMN_CAMPP_CAMP_ID + " = " + objTblCampaignPop.getCampaineId() + " AND " + COLUMN_CAMPP_POP_ID + " = " + objTblCampaignPop.getPopId() + " AND " + COLUMN_CAMPP_PROJECT_ID + " = " + objTblCampaignPop.getProjectId();
            objDatabase.executeUpdate(sql);
            if (objTblCampaignPop.getStatus() == 1) {
                if (insertCampainePopLocal(objTblCampaignPop) == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Returns the campaigns linked to popId that are assigned to storeId in the current project,
     * with no date filter. There is no DISTINCT, so a campaign assigned to the store in several
     * rows appears once per row.
     */
    public List<TblCampaign> fetchCampaign(int popId, int storeId) {
        String sql = "select a.campaine_id, c.campaine_name from " + TABLE_CAMPP + " a "
                + "INNER JOIN " + TblCampaignStoreDao.TABLE_CAMPS + " b "
                + "ON a." + COLUMN_CAMPP_CAMP_ID + "=b.campaine_id "
                + "INNER JOIN " + TblCampaignDao.TABLE_CAMP + " c "
                + "ON a." + COLUMN_CAMPP_CAMP_ID + "=c.campaine_id "
                + "where a." + COLUMN_CAMPP_POP_ID + " = " + popId + " and a." + COLUMN_CAMPP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " and b.store_id=" + storeId;
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<TblCampaign> campaigns = new ArrayList<>();
        // The cursor is closed after the loop, and an empty result gives an empty list.
        if (cursor.getCount() > 0) {
            do {
                TblCampaign objTblCampaign = new TblCampaign();
                objTblCampaign.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow("campaine_id")));
                objTblCampaign.setCampaineName(cursor.getString(cursor.getColumnIndexOrThrow("campaine_name")));
                campaigns.add(objTblCampaign);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return campaigns;
    }

    /**
     * True when the campaign has at least one POP in the current project that is valid today and
     * has sku_data_capture = 1. Dates are compared as yyyy-MM-dd text, which sorts in date order.
     * An empty start_date or end_date leaves that side open, and both bounds are inclusive.
     */
    public boolean isMenuCard(int campainId) {
        Calendar cal = Calendar.getInstance();
        String CDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        String sql = "SELECT pop_id FROM tbl_campaine_pop WHERE project_id = "
                + CurrentUserDetails.getProjectId() + " AND campaine_id = " + campainId + " AND pop_id IN " +
                "(SELECT pop_id FROM tbl_pop WHERE project_id = " + CurrentUserDetails.getProjectId() + " AND " +
                "((start_date = '' OR start_date <= '" + CDate + "') AND (end_date = '' OR end_date >= '" + CDate + "')) " +
                " AND sku_data_capture = 1);";
        Cursor cursor = objDatabase.execRawQuery(sql);
        boolean inTable = cursor.getCount() > 0;
        cursor.close();
        return inTable;
    }

    /**
     * Follows the same rules as isMenuCard, and the two queries differ only in the flag column.
     * Date handling changed in one should be matched in the other.
     */
    public boolean isFacingPosm(int campainId) {
        Calendar cal = Calendar.getInstance();
        String CDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        String sql = "SELECT pop_id FROM tbl_campaine_pop WHERE project_id = "
                + CurrentUserDetails.getProjectId() + " AND campaine_id = " + campainId + " AND pop_id IN " +
                "(SELECT pop_id FROM tbl_pop WHERE project_id = " + CurrentUserDetails.getProjectId() + " AND " +
                "((start_date = '' OR start_date <= '" + CDate + "') AND (end_date = '' OR end_date >= '" + CDate + "')) " +
                " AND facing_posm = 1);";
        Cursor cursor = objDatabase.execRawQuery(sql);
        boolean inTable = cursor.getCount() > 0;
        cursor.close();
        return inTable;
    }

}
