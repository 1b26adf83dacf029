/*
 * Keeps campaign records for the current user's project in a local table and answers which
 * campaigns are active today. Bulk loads go through insertCampaineLocal, and incremental sync goes
 * through updateInsertDelete, which deletes each item and reinserts it only when its status is 1.
 * fetchCampaignList(storeId) joins store assignments with campaigns and with today's visit record,
 * then calls TblCampaignPopDao twice for each row to set the menu card and facing POSM flags. All
 * reads and writes go through the inherited objDatabase, and queries take the project from
 * CurrentUserDetails.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.model.MerchandisingVisitCampaign;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * campaine_start and campaine_end are compared with today as a yyyyMMdd number in both
 * fetchCampaignList methods, so the active-range filters only match when dates are stored in that
 * numeric form.
 */
public class TblCampaignDao extends BaseDao<TblCampaign> {
    // Table Name
    public static final String TABLE_CAMP = "tbl_campaine";
    // Column Name
    private static final String COLUMN_CAMP_ID = "_id";
    public static final String COLUMN_CAMP_PROJECT_ID = "project_id";
    private static final String COLUMN_CAMP_CAMP_ID = "campaine_id";
    private static final String COLUMN_CAMP_NAME = "campaine_name";
    private static final String COLUMN_CAMP_START = "campaine_start";
    private static final String COLUMN_CAMP_END = "campaine_end";
    private static final String COLUMN_CAMP_SEQUENCE = "sequence";
    /**
     * The default of 0 only applies to rows written without this column, and
     * getCampaineTableContentValues always supplies it.
     */
    private static final String COLUMN_COLOR_REQUIRED = "color_required";

    // Create Table
    public static final String TABLE_CAMP_CREATE =
            "create table if not exists " + TABLE_CAMP + "("
                    + COLUMN_CAMP_ID + " integer primary key autoincrement, "
                    + COLUMN_CAMP_PROJECT_ID + " integer not null, "
                    + COLUMN_CAMP_CAMP_ID + " integer not null, "
                    + COLUMN_CAMP_NAME + " text not null, "
                    + COLUMN_CAMP_START + " long not null, "
                    + COLUMN_CAMP_END + " long not null, "
                    + COLUMN_COLOR_REQUIRED + " int not null default 0, "
                    + COLUMN_CAMP_SEQUENCE + " integer not null);";

    public TblCampaignDao(Context context) {
        super(context);
    }

    public TblCampaignDao() {
    }

    /**
     * Removes rows for every project, unlike updateInsertDelete, which deletes only the matching
     * campaign and project.
     */
    public void deleteCampaineLocal() {
        objDatabase.DeleteAllRecord(TABLE_CAMP);
    }

    /**
     * The list overload and updateInsertDelete treat a result of -1 as a failed write.
     */
    private long insertCampaineLocal(TblCampaign objTblCampaign) {
        ContentValues initialValues = getCampaineTableContentValues(objTblCampaign);
        return objDatabase.WriteSingleRecord(initialValues, TABLE_CAMP);
    }

    /**
     * _id is left out so the autoincrement primary key assigns it.
     */
    private ContentValues getCampaineTableContentValues(TblCampaign TblCampaign) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_CAMP_PROJECT_ID, TblCampaign.getProjectId());
        initialValues.put(COLUMN_CAMP_CAMP_ID, TblCampaign.getCampaineId());
        initialValues.put(COLUMN_CAMP_NAME, TblCampaign.getCampaineName());
        initialValues.put(COLUMN_CAMP_START, TblCampaign.getsDate());
        initialValues.put(COLUMN_CAMP_END, TblCampaign.geteDate());
        initialValues.put(COLUMN_CAMP_SEQUENCE, TblCampaign.getSequenceNo());
        initialValues.put(COLUMN_COLOR_REQUIRED, TblCampaign.getColorRequired());
        return initialValues;
    }

    /**
     * Returns campaigns assigned to storeId in the current project and active today, ordered by
     * sequence. Each one carries its menu card and facing POSM flags, plus today's visit record
     * for that store or an empty one.
     */
    public List<TblCampaign> fetchCampaignList(int storeId) {
        Calendar cal = Calendar.getInstance();
        // The digits are concatenated without quotes, so SQLite compares them as an integer
        // against the long columns. Both bounds are inclusive, so a campaign that starts or ends
        // today is listed.
        String CDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
        // The inner join drops store assignments that have no campaign row. The left join on
        // today's non-deleted visit rows for this store and project keeps campaigns with no visit
        // and leaves their CV columns NULL.
        String sql = " SELECT c.campaine_id as id,c.campaine_name as display_text, c.campaine_end, c.campaine_start, b.transaction_date as last_transaction_date, CV.* "
                + " FROM " + TblCampaignStoreDao.TABLE_CAMPS + " b "
                + " INNER JOIN " + TABLE_CAMP + " c on b.campaine_id = c." + COLUMN_CAMP_CAMP_ID
                + "  LEFT JOIN (SELECT * FROM merchandising_visit_campaign "
                + "WHERE store_id = " + storeId + " AND "
                + "project_id = " + CurrentUserDetails.getProjectId() + " AND "
                + "substr(created_date, 0 ,9) = '" + DateUtil.getCurrntDate() + "' "
                + "AND mark_for_delete = 0 ) "
                + "CV ON b.campaine_id = CV.campaign_id "
                + "WHERE b.store_id = " + storeId
                + " AND ("
                + "c." + COLUMN_CAMP_START + " <= " + CDate + " AND "
                + "c." + COLUMN_CAMP_END + " >= " + CDate + ") "
                + " AND c." + COLUMN_CAMP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " ORDER BY c." + COLUMN_CAMP_SEQUENCE + " ASC;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<TblCampaign> TblCampaignList = new ArrayList<>();
        try {
            // An empty result returns an empty list. The finally block closes the cursor even when
            // getColumnIndexOrThrow throws partway through a row.
            if (cursor.getCount() > 0) {
                do {
                    TblCampaign objTblCampaign = new TblCampaign();
                    objTblCampaign.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    objTblCampaign.setCampaineName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                    objTblCampaign.seteDate(cursor.getLong(cursor.getColumnIndexOrThrow("campaine_end")));
                    objTblCampaign.setLastTransactionDate(cursor.getString(cursor.getColumnIndexOrThrow("last_transaction_date")));
                    objTblCampaign.setsDate(cursor.getLong(cursor.getColumnIndexOrThrow("campaine_start")));

                    // Each campaign costs two extra queries, one for each flag check below.
                    TblCampaignPopDao objTblCampaignPopDao = new TblCampaignPopDao();
                    if (objTblCampaignPopDao.isMenuCard(objTblCampaign.getCampaineId())) {
                        objTblCampaign.setMenuCard(true);
                    } else {
                        objTblCampaign.setMenuCard(false);
                    }
                    if (objTblCampaignPopDao.isFacingPosm(objTblCampaign.getCampaineId())) {
                        objTblCampaign.setFacingPosm(true);
                    } else {
                        objTblCampaign.setFacingPosm(false);
                    }

                    // campaign_id, _id, project_id and store_id can only come from CV.*, because
                    // the campaign columns are selected under aliases, so these reads see the
                    // visit row. Rows without a visit take the else branch, so each returned
                    // campaign holds a non-null visit object.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("campaign_id")) > 0) {
                        MerchandisingVisitCampaign objMerchandisingVisitCampaign = new MerchandisingVisitCampaign();
                        objMerchandisingVisitCampaign.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                        objMerchandisingVisitCampaign.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow("campaign_id")));
                        objMerchandisingVisitCampaign.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow("project_id")));
                        objMerchandisingVisitCampaign.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow("plan_id")));
                        objMerchandisingVisitCampaign.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
                        objMerchandisingVisitCampaign.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow("reason_id")));
                        objMerchandisingVisitCampaign.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("store_id")));
                        objMerchandisingVisitCampaign.setFkStoreImageId(cursor.getInt(cursor.getColumnIndexOrThrow("fk_store_image_id")));
                        objTblCampaign.setVisitCampaign(objMerchandisingVisitCampaign);
                    } else {
                        objTblCampaign.setVisitCampaign(new MerchandisingVisitCampaign());
                    }
                    TblCampaignList.add(objTblCampaign);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return TblCampaignList;
    }

    /**
     * A SELECT with no FROM clause yields exactly one row, so the list always holds a single
     * 'Other POSMs' entry with id 0. The start date and facing flag are left unset here.
     */
    public List<TblCampaign> fetchOthers(int storeId) {

        String sql = " SELECT 0 as id,'Other POSMs' as display_text ;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<TblCampaign> TblCampaignList = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    TblCampaign objTblCampaign = new TblCampaign();
                    objTblCampaign.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    objTblCampaign.setCampaineName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                    objTblCampaign.setLastTransactionDate("");
                    objTblCampaign.setMenuCard(false);
                    objTblCampaign.seteDate(0);
                    objTblCampaign.setVisitCampaign(new MerchandisingVisitCampaign());
                    TblCampaignList.add(objTblCampaign);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return TblCampaignList;
    }

    /**
     * Returns an open cursor, and the caller must close it. This uses the same inclusive yyyyMMdd
     * range, with no store filter, and col_status is always 0. The POP exclusion subquery ignores
     * POP dates and project.
     */
    public Cursor fetchCampaignList() {
        Calendar cal = Calendar.getInstance();
        String CDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
        String sql = " SELECT " + COLUMN_CAMP_CAMP_ID + " as id," + COLUMN_CAMP_NAME + " as display_text,0 as col_status"
                + " FROM " + TABLE_CAMP + " "
                + " WHERE " + "(" + COLUMN_CAMP_START + " <= " + CDate + " AND " + COLUMN_CAMP_END + " >= " + CDate + ") " +

                //only campaigns without facing POSM or SKU data capture POPs
                " AND " + COLUMN_CAMP_CAMP_ID + " NOT IN (select DISTINCT CP.campaine_id from tbl_campaine_pop CP INNER JOIN tbl_pop P ON CP.pop_id = P.pop_id where P.facing_posm = 1 OR P.sku_data_capture = 1) AND " + COLUMN_CAMP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";

        return objDatabase.execRawQuery(sql);
    }

    /**
     * Returns true when at least one insert returned -1, and false for an empty list. The loop
     * keeps going after a failure, so the remaining rows are still written.
     */
    public boolean insertCampaineLocal(List<TblCampaign> lstCampaigne) {
        boolean isError = false;
        for (TblCampaign objTblCampaign : lstCampaigne) {
            long i = insertCampaineLocal(objTblCampaign);
            if (i == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * Each item first deletes rows with its campaign id and project. Only status 1 is written
     * back, so any other status acts as a removal. If the list repeats an id, the last entry
     * decides the outcome.
     */
    public boolean updateInsertDelete(List<TblCampaign> lstCampaigne) {
        boolean isError = false;
        for (TblCampaign objTblCampaign : lstCampaigne) {
            String sql = "DELETE FROM " + TABLE_CAMP + " WHERE " + COLUMN_CAMP_CAMP_ID + " = " + objTblCampaign.getCampaineId() + " AND " + COLUMN_CAMP_PROJECT_ID + " = " + objTblCampaign.getProjectId();
            objDatabase.executeUpdate(sql);
            if (objTblCampaign.getStatus() == 1) {
                if (insertCampaineLocal(objTblCampaign) == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Counts whole days from today until sDate, with both values as yyyyMMdd numbers, whose
     * numeric order matches date order. If sDate is two days ahead, the first pass sets CDate to
     * tomorrow, which is still smaller, and the second pass reaches sDate, so the result is 2.
     * days only acts as a gate: zero or a negative value returns 0.
     */
    public int fetchDaysLeft(int days, Long sDate) {
        int daysLeft = 0;
        if (days > 0) {
            Calendar cal;
            long CDate = DateUtil.getCurrntDate();
            // sDate is unboxed here, so null throws. A past date or today returns 0, and the loop
            // stops once the counted date reaches or passes sDate.
            while (sDate > CDate) {
                daysLeft += 1;
                cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, daysLeft);
                // Each pass adds daysLeft to a fresh Calendar rather than adding 1 to the number,
                // so month and year ends roll over correctly.
                CDate = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime()));
            }
        }
        return daysLeft;
    }
}
