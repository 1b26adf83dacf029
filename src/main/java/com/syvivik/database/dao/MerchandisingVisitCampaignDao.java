/*
 * Records locally the reason chosen for each campaign during a store visit and tracks which of
 * these records still have to be uploaded. insertUpdateData turns one store's campaign choices
 * into new rows or edits of existing ones, resetting sent_flag to 0 on each change.
 * fetchUnsentData collects the current user's rows with flag 0, and updateVisitCampaignSentLocal
 * sets the flag to 1 once a row is handled. Day matching compares the leading eight digits of
 * created_date, and user, project, plan and GPS values come from the static CurrentUserDetails
 * state.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.model.MerchandisingVisitCampaign;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MerchandisingVisitCampaignDao extends BaseDao<MerchandisingVisitCampaign> {

    public static final String MERCHANDISING_VISIT_CAMPAIGN_TABLE = "merchandising_visit_campaign";
    public static final String ID = "_id";
    public static final String USER_ID = "user_id";
    public static final String PROJECT_ID = "project_id";
    public static final String PLAN_ID = "plan_id";
    public static final String CAMPAIGN_ID = "campaign_id";
    public static final String CREATED_DATE = "created_date";
    public static final String REASON_ID = "reason_id";
    public static final String STORE_ID = "store_id";
    public static final String MARK_FOR_DELETE = "mark_for_delete";
    public static final String GPS = "gps";
    public static final String GPS_ACCURACY = "gps_accuracy";
    public static final String SENT_FLAG = "sent_flag";
    public static final String DATE = "transaction_date";
    public static final String FK_STORE_IMAGE_ID = "fk_store_image_id";
    /**
     * fk_store_image_id starts at 0 until updateStoreImageId links the row to an image;
     * created_date is a long whose first eight digits serve as the day key in the queries below.
     */
    public static final String CREATE_MERCHANDISING_VISIT_CAMPAIGN_TABLE = "create table " +
            "if not exists " + MERCHANDISING_VISIT_CAMPAIGN_TABLE +
            "(" +
            ID + " integer primary key autoincrement, " +
            USER_ID + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            PLAN_ID + " integer not null, " +
            CAMPAIGN_ID + " integer not null, " +
            CREATED_DATE + " long not null, " +
            REASON_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            MARK_FOR_DELETE + " integer not null, " +
            GPS + " text not null, " +
            GPS_ACCURACY + " float not null, " +
            SENT_FLAG + " integer not null, " +
            DATE + " text not null, " +
            FK_STORE_IMAGE_ID + " integer not null default 0" +
            ");";


    public MerchandisingVisitCampaignDao(Context context) {
        super(context);
    }

    public MerchandisingVisitCampaignDao() {
        super();
    }

    /**
     * SQLite assigns _id, so the model's own id is not written.
     */
    public void insert(MerchandisingVisitCampaign visitCampaign) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, visitCampaign.getUserId());
        values.put(PROJECT_ID, visitCampaign.getProjectId());
        values.put(PLAN_ID, visitCampaign.getPlanId());
        values.put(CAMPAIGN_ID, visitCampaign.getCampaignId());
        values.put(CREATED_DATE, visitCampaign.getCreatedDate());
        values.put(REASON_ID, visitCampaign.getReasonId());
        values.put(SENT_FLAG, visitCampaign.getSentFlag());
        values.put(STORE_ID, visitCampaign.getStoreId());
        values.put(MARK_FOR_DELETE, visitCampaign.getMarkForDelete());
        values.put(FK_STORE_IMAGE_ID,visitCampaign.getFkStoreImageId());
        values.put(GPS, visitCampaign.getGpsLocation());
        values.put(GPS_ACCURACY, visitCampaign.getGpsAccuracy());

        // transaction_date is not null in the table, so a missing date is stored as an empty
        // string instead of failing the insert.
        if(visitCampaign.getDate() != null) {
            values.put(DATE, visitCampaign.getDate());
        } else
            values.put(DATE, "");

        objDatabase.WriteSingleRecord(values, MERCHANDISING_VISIT_CAMPAIGN_TABLE);
    }

    /**
     * A row with flag 1 is left out of fetchUnsentData until insertUpdateData resets the flag on a
     * later change.
     */
    public void updateVisitCampaignSentLocal(long id) {
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, ID, values, MERCHANDISING_VISIT_CAMPAIGN_TABLE);
    }

    public void deleteById(long id) {
        objDatabase.DeleteSingleRecord(ID,id,MERCHANDISING_VISIT_CAMPAIGN_TABLE);
    }

    /**
     * Returns the current user's unsent rows whose store id is above 0, fully filled for upload;
     * some rows are deleted here instead of being returned.
     */
    public List<MerchandisingVisitCampaign> fetchUnsentData() {
        List<MerchandisingVisitCampaign> dataList = new ArrayList<>();
        MerchandisingVisitCampaign visitCampaign;
        // Read once before the loop; a null map, or a project missing from it, means the row is
        // always returned.
        HashMap<Integer, String> projectActiveStatus =new TblActiveInactiveDao().fetchProjectActiveStatus();
        String query = "SELECT  * FROM " + MERCHANDISING_VISIT_CAMPAIGN_TABLE
                + " WHERE "+SENT_FLAG+" = 0 AND "+ STORE_ID +" > " + 0 +
                " AND user_id = " + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                String createdDateMonthYear = (String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)))).substring(0,8);
                // The row's day key, the first eight digits of created_date, is compared with the
                // value DateUtil derives from its project's entry; a greater key deletes the row
                // from the table during the read and leaves it out of the list.
                if(projectActiveStatus != null && projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))!= null &&
                        Long.valueOf(createdDateMonthYear) > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)))))
                {
                    objDatabase.DeleteSingleRecord(ID,cursor.getLong(cursor.getColumnIndexOrThrow(ID)),MERCHANDISING_VISIT_CAMPAIGN_TABLE);
                }
                else {
                visitCampaign = new MerchandisingVisitCampaign();
                visitCampaign.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                visitCampaign.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                visitCampaign.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                visitCampaign.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                visitCampaign.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPAIGN_ID)));
                visitCampaign.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE)));
                visitCampaign.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                visitCampaign.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                visitCampaign.setMarkForDelete((cursor.getInt(cursor.getColumnIndexOrThrow(MARK_FOR_DELETE))));
                visitCampaign.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(GPS)));
                visitCampaign.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(GPS_ACCURACY)));
                visitCampaign.setDate(cursor.getString(cursor.getColumnIndexOrThrow(DATE)));
                dataList.add(visitCampaign);
            }} while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /**
     * Links each unsent row of the visit's user, store and project created on the visit's day to
     * the given image id, leaving sent rows untouched. In SQLite substr(x,0,9) yields the first
     * eight characters, so both sides compare day keys, the right side using the visit's merch
     * date inlined into the SQL.
     */
    public void updateStoreImageId(int storeImageId, TblMerchandisingVisit visit) {
        String sql = "UPDATE " + MERCHANDISING_VISIT_CAMPAIGN_TABLE + " SET " + FK_STORE_IMAGE_ID + " = " + storeImageId + " WHERE " + SENT_FLAG + " = 0 AND " +
                USER_ID + " = " + visit.getUserId() + " AND " + STORE_ID + " = " + visit.getStoreId() + " AND substr(" + CREATED_DATE + ",0,9)" + " = " +
                "substr(" + visit.getMerchDate() + ",0,9)  AND " + PROJECT_ID + " = " + visit.getProjectId() + ";";
        objDatabase.executeUpdate(sql);
    }

    /**
     * Applies one store screen's campaign choices; campaigns with no attached
     * MerchandisingVisitCampaign are skipped.
     */
    public void insertUpdateData(List<TblCampaign> list, int storeId) {
        for (TblCampaign campaign : list) {
            MerchandisingVisitCampaign visitCampaign = campaign.getVisitCampaign();
            if (visitCampaign != null) {
                // Id 0 marks a new choice, inserted only when both a campaign and a reason are
                // set, after being stamped with the given store, the current time and the current
                // user's project, plan, user id and GPS.
                if (visitCampaign.getId() == 0 && visitCampaign.getCampaignId()!= 0 && visitCampaign.getReasonId() != 0) {
                    visitCampaign.setMarkForDelete(0);
                    visitCampaign.setStoreId(storeId);
                    visitCampaign.setFkStoreImageId(0);
                    visitCampaign.setCreatedDate(DateUtil.getCurrentDateWithTime());
                    visitCampaign.setPlanId(CurrentUserDetails.getPlanId());
                    visitCampaign.setProjectId(CurrentUserDetails.getProjectId());
                    visitCampaign.setUserId(CurrentUserDetails.getUserId());
                    visitCampaign.setGpsLocation(CurrentUserDetails.getGpsLocation());
                    visitCampaign.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                    // transaction_date holds the readable Date.toString() text of the current
                    // moment, kept apart from the numeric created_date.
                    Calendar calendar = Calendar.getInstance();
                    visitCampaign.setDate(calendar.getTime().toString());
                    insert(visitCampaign);
                }
                // Existing rows are either marked for deletion or refreshed; a marked row stays in
                // the table with sent_flag 0 so the deletion itself goes out on the next upload.
                if (visitCampaign.getId() != 0) {
                    if (visitCampaign.getMarkForDelete() == 1) {
                        ContentValues values = new ContentValues();
                        values.put(SENT_FLAG, 0);
                        values.put(MARK_FOR_DELETE, 1);
                        objDatabase.UpdateSingleRecord(visitCampaign.getId(), ID, values, MERCHANDISING_VISIT_CAMPAIGN_TABLE);
                    } else if (visitCampaign.getReasonId() != 0 && isDataChanges(visitCampaign)) {
                        // Reached only for a nonzero reason that no row from today already holds
                        // for this store and campaign; time, date text and GPS are refreshed and
                        // sent_flag reset so the row is uploaded again.
                        ContentValues values = new ContentValues();
                        values.put(REASON_ID, visitCampaign.getReasonId());
                        values.put(CREATED_DATE, DateUtil.getCurrentDateWithTime());
                        Calendar calendar = Calendar.getInstance();
                        values.put(DATE, calendar.getTime().toString());
                        values.put(GPS, CurrentUserDetails.getGpsLocation());
                        values.put(GPS_ACCURACY, CurrentUserDetails.getGpsAccuracy());
                        values.put(SENT_FLAG,0);
                        objDatabase.UpdateSingleRecord(visitCampaign.getId(),ID,values,MERCHANDISING_VISIT_CAMPAIGN_TABLE);
                    }
                }
            }
        }
    }

    /**
     * Returns true when no row created today has the model's store, campaign and reason, so
     * choosing the same reason again on the same day returns false and causes no update.
     */
    private boolean isDataChanges(MerchandisingVisitCampaign campaign) {
        Calendar calendar = Calendar.getInstance();
        // Today's day key as yyyyMMdd, matched by LIKE as a prefix of created_date.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
        boolean isNew;
        String query = "SELECT * FROM " + MERCHANDISING_VISIT_CAMPAIGN_TABLE + " WHERE " + STORE_ID + " = " + campaign.getStoreId() + " AND " +
                CAMPAIGN_ID + " = " + campaign.getCampaignId() + " AND " + REASON_ID + " = " + campaign.getReasonId()
                + " AND " + CREATED_DATE + " LIKE '" + date + "%' ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();
        if (count <= 0) {
            isNew = true;
        } else {
            isNew = false;
        }
        cursor.close();
        return isNew;
    }

    /**
     * Returns true when any row for the store and campaign has the same first eight digits of
     * created_date as createdDate; mark_for_delete and sent_flag are ignored.
     */
    public boolean isDataPresent(int storeId, int campaignId, long createdDate) {
        int count;
        long timeInLocalDate;
        boolean flag = false;
        String query = "SELECT "+CREATED_DATE+" FROM " + MERCHANDISING_VISIT_CAMPAIGN_TABLE + " WHERE " + STORE_ID + " = " + storeId + " AND " +
                CAMPAIGN_ID + " = " + campaignId + " ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            count= 0;
            do {
                try {
                    timeInLocalDate = cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE));
                    // A value with fewer than eight digits, such as 0, makes substring throw; the
                    // catch prints the trace and skips that row, and skips every row if
                    // createdDate itself is that short.
                    String comparedDate=String.valueOf(timeInLocalDate).substring(0,8);
                    String targetdate=String.valueOf(createdDate).substring(0,8);
                    if(comparedDate.equals(targetdate)) count++;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            while (cursor.moveToNext());
        } else count = 0;
        cursor.close();
        if (count > 0)
            flag = true;

        return flag;
    }


    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetail(MERCHANDISING_VISIT_CAMPAIGN_TABLE, CREATED_DATE, SENT_FLAG);
    }

    /**
     * Moves every row of the project from one store id to another, sent or not, without resetting
     * sent_flag.
     */
    public void updateStoreId(int projectId, int currentStoreId, int newStoreId) {
        String query = "UPDATE " + MERCHANDISING_VISIT_CAMPAIGN_TABLE + " SET " + STORE_ID + " = " + newStoreId + " WHERE "
                + STORE_ID + " = " + currentStoreId + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * Returns today's rows for the store and project not marked for deletion, filling only ids,
     * reason and image link; GPS, dates and flags keep the model's defaults.
     */
    public List<MerchandisingVisitCampaign> fetchVisitCampaigns(int storeId, int projectId) {
        List<MerchandisingVisitCampaign> campaignList = new ArrayList<>();
        // The quoted result of DateUtil.getCurrntDate() matches only when it equals the first
        // eight characters of created_date.
        String query = "SELECT * FROM " + MERCHANDISING_VISIT_CAMPAIGN_TABLE + " WHERE " + STORE_ID + " = " + storeId
                + " AND " + PROJECT_ID + " = " + projectId +
                " AND substr(" + CREATED_DATE + ", 0 ,9) = '" + DateUtil.getCurrntDate() + "'" +
                " AND " + MARK_FOR_DELETE + " = " + 0 + " ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                MerchandisingVisitCampaign visitCampaign = new MerchandisingVisitCampaign();
                visitCampaign.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                visitCampaign.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPAIGN_ID)));
                visitCampaign.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                visitCampaign.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(PLAN_ID)));
                visitCampaign.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                visitCampaign.setReasonId(cursor.getInt(cursor.getColumnIndexOrThrow(REASON_ID)));
                visitCampaign.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                visitCampaign.setFkStoreImageId(cursor.getInt(cursor.getColumnIndexOrThrow(FK_STORE_IMAGE_ID)));
                campaignList.add(visitCampaign);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return campaignList;

    }
}
