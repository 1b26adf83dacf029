/*
 * Stores the activity definitions for the user's project in one SQLite table and answers the app's
 * questions about them. Sync writes go through updateData, which empties this table and the
 * store-mapping table and then inserts each model's row, its store mappings and its QR codes. The
 * approval path adds only ids that are not yet stored and tags those rows so
 * deleteApprovalActivityModuleData can remove them later. Most reads filter by project, and many
 * also by status and a textual date window; they either return models built by cursorToObjectType
 * or group partial models by store or distributor id. updateMappedStoreList and updateStoreId
 * rewrite the comma-separated STORE_IDS text and change the mapping table at the same time.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.CityDao;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.dao.StateDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.model.QRCodeOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.GeoAttributeStoreResponse;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The class TblMarketActivityDao extends BaseDao for doing DB operations like insert,
 * update, delete on TblMarketActivity. Contains all DB meta data like table name, column names etc..
 */
public class TblMarketActivityDao extends BaseDao<MarketActivityModel> {

    private static final String TAG = TblMarketActivityDao.class.getSimpleName();
    /**
     * Table name used by the schema string and by every query in this class; it is public so the
     * same literal can be referred to elsewhere, and the joins below alias it as A or MA.
     */
    public static final String TABLE_MARKET_ACTIVITY = "table_market_actvity";
    /**
     * Primary-key column. Because the schema declares it integer primary key, SQLite uses it as
     * the rowid, so a second row with the same id cannot be stored. For that reason sync deletes
     * every row first and the approval path checks isRowExist before inserting.
     */
    public static final String ACTIVITY_ID = "activityId";
    private static final String ACTIVITY_CODE = "activity_code";
    private static final String ACTIVITY_NAME = "activity_name";
    public static final String ACTIVITY_STATUS = "activity_status";
    private static final String STORE_MAP_FLAG = "store_map_flag";
    private static final String DISTRIBUTOR_MAP_FLAG = "distributor_map_flag";
    /**
     * Comma-separated store ids such as "5,9". Readers compare the pieces as exact strings or
     * parse them with Integer.valueOf, so entries are expected to be bare integers with no spaces.
     */
    public static final String STORE_IDS = "store_ids";
    public static final String DISTRIBUTOR_IDS = "distributor_ids";
    private static final String PROJECT_ID = "project_id";
    private static final String QUESTIONNAIRE_ID = "questionnaire_id";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String ACTIVITY_START_DATE = "activity_start_date";
    public static final String ACTIVITY_END_DATE = "activity_end_date";
    private static final String ONCE_DAY_ACTIVITY = "once_day_activity";
    private static final String ONCE_A_LIFETIME = "once_a_lifetime";
    private static final String IS_EDITABLE = "is_editable";
    private static final String EDITABLE_DAYS = "editable_days";
    private static final String COLOR_REQUIRED = "color_required";
    public static final String SEQUENCE = "sequence";
    /**
     * Comma-separated ids of stores marked done for the activity. Readers split it on ',' and look
     * for the store id as a string; fetchActiveMarketActivity(long) appends today's completed
     * stores to it in memory only.
     */
    private static final String ACTIVITY_DONE_STORES = "activity_done_stores";
    private static final String OPTIONAL_ACTIVITY = "optional_activity";
    private static final String MANDATORY = "mandatory";
    private static final String SINGLE_PAGE_ACTIVITY = "single_page_activity";
    private static final String REMOVE_DONE_STORES = "remove_done_stores";
    /**
     * This column and the other five mapped-id columns each hold comma-separated ids.
     * updateMappedStoreList treats each non-empty one as a filter that a store must satisfy.
     */
    private static final String MAPPED_CITY_IDS = "mapped_city_ids";
    private static final String MAPPED_STATE_IDS = "mapped_state_ids";
    private static final String MAPPED_COUNTRY_IDS = "mapped_country_ids";
    private static final String MAPPED_CHANNEL_IDS = "mapped_channel_ids";
    private static final String MAPPED_CATEGORY_IDS = "mapped_category_ids";
    private static final String MAPPED_CLASSIFICATION_IDS = "mapped_classification_ids";
    /**
     * Reference image URLs joined by '^'; fetchReferenceImageUrlList splits them back into a list.
     */
    private static final String REFERENCE_IMAGE_URL_LIST = "ref_image_url_list";
    private static final String SHOW_SCORE_FLAG = "show_score_flag";
    private static final String PO_DETAILS_ID = "po_details_id";
    private static final String EDITABLE_OPTION_VALUE = "editable_option_val";
    private static final String FOLLOW_UP_ACT_CODE = "follow_up_act_code";
    private static final String OPEN_ACTIVITY_ON_FLAG = "open_activity_on_flag";
    private static final String APP_BUTTON_LABEL = "app_button_label";
    /**
     * The sync insert path writes 0 here and the approval path writes 1, so
     * deleteApprovalActivityModuleData can remove only the rows that came from approval.
     */
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";
    private static final String GROUP_IN_ONE_TAB_FLAG = "group_in_one_tab_flag";
    private static final String SHOW_LAST_SUBMISSION_DATE = "show_last_submission_date";
    /**
     * The start and end dates are text, and every range check in this class compares them as
     * strings with getMarketApiDateFormatString of the current time, so a check follows calendar
     * order only when that format sorts as text. once_day_activity, once_a_lifetime and
     * is_editable are declared text but read with getInt, which SQLite's dynamic typing permits.
     */
    public static final String CREATE_TABLE_MARKET_ACTIVITY_QUERY = "create table "
            + TABLE_MARKET_ACTIVITY + "(" + ACTIVITY_ID + " integer primary key , " +
            ACTIVITY_CODE + " text not null, " + ACTIVITY_NAME + " text not null, " +
            ACTIVITY_STATUS + " integer not null, " + STORE_MAP_FLAG + " integer not null, " +
            DISTRIBUTOR_MAP_FLAG + " integer not null, " + STORE_IDS + " text, " +
            DISTRIBUTOR_IDS + " text, " + PROJECT_ID + " integer not null, " +
            QUESTIONNAIRE_ID + " integer not null, " + ACTIVITY_TYPE + " integer not null, " +
            ACTIVITY_START_DATE + " text not null, " + ACTIVITY_END_DATE + " text not null, " +
            ONCE_DAY_ACTIVITY + " text not null, " + ONCE_A_LIFETIME
            + " text not null, " + IS_EDITABLE + " text not null, " +
            EDITABLE_DAYS + " integer not null, " + SEQUENCE + " integer not null default 0, " +
            OPTIONAL_ACTIVITY + " integer not null default 0, " + MANDATORY +
            " integer not null default 0, " + ACTIVITY_DONE_STORES + " text, " +
            MAPPED_CITY_IDS + " text, " + MAPPED_STATE_IDS + " text, " +
            MAPPED_COUNTRY_IDS + " text, " + MAPPED_CATEGORY_IDS + " text, " +
            MAPPED_CHANNEL_IDS + " text, " + MAPPED_CLASSIFICATION_IDS + " text, " +
            SINGLE_PAGE_ACTIVITY + " integer not null default 0, " + REMOVE_DONE_STORES +
            " integer not null default 0, "+COLOR_REQUIRED+" integer not null default 0, "
            +REFERENCE_IMAGE_URL_LIST + " text, "
            +SHOW_SCORE_FLAG + " integer not null default 0, "
            +PO_DETAILS_ID + " integer not null, "
            +EDITABLE_OPTION_VALUE+" integer default 0, "+
            FOLLOW_UP_ACT_CODE+" text, "+
            OPEN_ACTIVITY_ON_FLAG+" integer not null default 0, "
            +APP_BUTTON_LABEL+" text, "
            +FROM_ACTIVITY_APPROVAL_MODULE+" integer, "
            +GROUP_IN_ONE_TAB_FLAG + " integer not null default 0, "
            +SHOW_LAST_SUBMISSION_DATE + " integer not null);"
            +" ";

    private TblMarketActivityDao(Context mContext) {
        super(mContext);
    }

    /**
     * Relies on BaseDao's no-argument constructor. Every DAO this class creates for its own work
     * is made with a no-argument constructor.
     */
    public TblMarketActivityDao() {

    }

    /**
     * Replaces the whole local activity set with the given list. Both tables are emptied before
     * any insert, so a null or empty list leaves no activities and no store mappings, while the QR
     * code table stays as it was because insertList is not reached.
     */
    public void updateData(List<MarketActivityModel> mObject) {
        objDatabase.executeUpdate("DELETE from " + TABLE_MARKET_ACTIVITY + ";");
        // The mapping table is cleared as well because insertRow adds mapping rows for each
        // activity; without this, old rows would keep mappings for activities that are no longer
        // stored.
        objDatabase.executeUpdate("DELETE FROM table_market_activity_store_mapping;");
        if (mObject != null && mObject.size() > 0) {
            insertList(mObject);
        }

    }
    /**
     * Unlike updateData, nothing is deleted: only activities whose id is not yet stored are added,
     * each tagged with approval flag 1. A null or empty list does nothing.
     */
    public void updateDataFromApprovalScreen(List<MarketActivityModel> mObject) {
        if (mObject != null && mObject.size() > 0) {
            insertListFromApproveScreen(mObject);
        }
    }

    /**
     * Insert market activity list
     */
    private void insertList(List<MarketActivityModel> mObject) {

        // QR codes from all activities are gathered first and passed to TblQrCodeDao.updateData in
        // one call after every activity row has been written.
        List<QRCodeOffline> qrCodes = new ArrayList<>();
        for (int i = 0; i < mObject.size(); i++) {
            insertRow(mObject.get(i));

            //adding qr code
            if(mObject.get(i).getActQrList() != null&& mObject.get(i).getActQrList().size() > 0) {
                for (int j = 0; j < mObject.get(i).getActQrList().size(); j++) {
                    // The long activity id is narrowed to int for QRCodeOffline, and an id of 0 is
                    // treated as missing.
                    int activityId = (int) mObject.get(i).getActivityId();
                    String qrCode = mObject.get(i).getActQrList().get(j).getQrCode();
                    // Entries with id 0, a null code or an empty code are dropped. For example,
                    // codes ["A1", "", null] on activity 12 yield the single entry
                    // QRCodeOffline(12, "A1").
                    if (activityId != 0 && qrCode != null && !qrCode.isEmpty()) {
                        qrCodes.add(new QRCodeOffline(activityId, qrCode));
                    }

                }
            }

        }
        TblQrCodeDao tblQrCodeDao = new TblQrCodeDao();
        // This call is reached even when qrCodes is empty, so the QR table receives an empty list
        // whenever no activity in a non-empty input carries usable codes.
        tblQrCodeDao.updateData(qrCodes);
    }

    private void insertListFromApproveScreen(List<MarketActivityModel> mObject) {

        List<QRCodeOffline> qrCodes = new ArrayList<>();
        for (int i = 0; i < mObject.size(); i++) {
            // Checks the primary key first, so an activity already loaded by sync or by an earlier
            // approval call is left untouched, together with its QR codes and mappings.
            boolean isExist = isRowExist(TABLE_MARKET_ACTIVITY,ACTIVITY_ID,mObject.get(i).getActivityId());
            if(!isExist) {
                // The 1 marks both the activity row and its store mappings as coming from the
                // approval module.
                insertRowFromApprovalScreen(mObject.get(i), 1);
                //adding qr code
                if (mObject.get(i).getActQrList() != null && mObject.get(i).getActQrList().size() > 0) {
                    for (int j = 0; j < mObject.get(i).getActQrList().size(); j++) {
                        int activityId = (int) mObject.get(i).getActivityId();
                        String qrCode = mObject.get(i).getActQrList().get(j).getQrCode();
                        if (activityId != 0 && qrCode != null && !qrCode.isEmpty()) {
                            qrCodes.add(new QRCodeOffline(activityId, qrCode));
                        }

                    }
                }
                TblQrCodeDao tblQrCodeDao = new TblQrCodeDao();
                tblQrCodeDao.updateDataFromApprovalScreen(qrCodes, 1);
            }
        }

    }

    /**
     * Insert a single market activity record
     */
    private void insertRow(MarketActivityModel objModel) {
        // Builds the row with approval flag 0 and writes it, then adds the store-mapping rows for
        // the current user, so the activity row always exists before its mappings.
        ContentValues cvVal = getContentValues(objModel, 0);
        objDatabase.WriteOrThrowSingleRecord(cvVal, TABLE_MARKET_ACTIVITY);
        //Inserting mapped data in the separate table
        new TblActivityStoreMappingDao().insertRow(objModel, CurrentUserDetails.getUserId());
    }
    private void insertRowFromApprovalScreen(MarketActivityModel objModel,int from_activity_approval_module) {
        // Does the same write as insertRow, but the flag passed in is stored in the row and is
        // also given to the mapping DAO in place of a user id.
        ContentValues cvVal = getContentValues(objModel,from_activity_approval_module);
        objDatabase.WriteOrThrowSingleRecord(cvVal, TABLE_MARKET_ACTIVITY);
        //Inserting mapped data in the separate table
        new TblActivityStoreMappingDao().insertRowFromApprovalScreen(objModel,from_activity_approval_module);
    }

    /**
     * Method to return the content values form the model
     */
    private ContentValues getContentValues(MarketActivityModel objModel,int from_activity_approval_module) {
        // Copies model fields to columns one for one and fills every column in the schema. A
        // getter that returns null is stored as NULL, which the schema rejects for not-null
        // columns such as code, name and the dates.
        ContentValues cvVal = new ContentValues();
        cvVal.put(ACTIVITY_ID, objModel.getActivityId());
        cvVal.put(ACTIVITY_CODE, objModel.getActivityCode());
        cvVal.put(ACTIVITY_NAME, objModel.getActivityName());
        cvVal.put(PROJECT_ID, objModel.getProjectId());
        cvVal.put(ACTIVITY_STATUS, objModel.getActivityStatus());
        cvVal.put(QUESTIONNAIRE_ID, objModel.getQuestionnairId());
        cvVal.put(STORE_MAP_FLAG, objModel.getStoreMapFlag());
        cvVal.put(DISTRIBUTOR_MAP_FLAG, objModel.getDistributorMapFlag());
        cvVal.put(STORE_IDS, objModel.getStoreIds());
        cvVal.put(DISTRIBUTOR_IDS, objModel.getDistributorIds());
        cvVal.put(ACTIVITY_TYPE, objModel.getActivityType());
        cvVal.put(ACTIVITY_START_DATE, objModel.getActivityStartDate());
        cvVal.put(ACTIVITY_END_DATE, objModel.getActivityEndDate());
        cvVal.put(ONCE_DAY_ACTIVITY, objModel.getOnceADayActivity());
        cvVal.put(ONCE_A_LIFETIME, objModel.getOnceALifeTime());
        cvVal.put(IS_EDITABLE, objModel.getIsEditable());
        cvVal.put(EDITABLE_DAYS, objModel.getEditableDays());
        cvVal.put(COLOR_REQUIRED, objModel.getColorRequired());
        cvVal.put(OPTIONAL_ACTIVITY, objModel.getOptionalActivity());
        cvVal.put(SEQUENCE, objModel.getActivitySequence());
        cvVal.put(ACTIVITY_DONE_STORES, objModel.getActivityDoneStores());
        cvVal.put(MANDATORY, objModel.getMandatory());
        cvVal.put(SINGLE_PAGE_ACTIVITY, objModel.getSinglePageActivity());
        cvVal.put(REMOVE_DONE_STORES, objModel.getRemoveDoneStores());
        cvVal.put(MAPPED_CITY_IDS, objModel.getMappedCityIds());
        cvVal.put(MAPPED_STATE_IDS, objModel.getMappedStateIds());
        cvVal.put(MAPPED_COUNTRY_IDS, objModel.getMappedCountryIds());
        cvVal.put(MAPPED_CHANNEL_IDS, objModel.getMappedChannelIds());
        cvVal.put(MAPPED_CATEGORY_IDS, objModel.getMappedCategoryIds());
        cvVal.put(MAPPED_CLASSIFICATION_IDS, objModel.getMappedClassificationIds());
        cvVal.put(REFERENCE_IMAGE_URL_LIST, objModel.getRefImageUrlList());
        cvVal.put(PO_DETAILS_ID,objModel.getPoDetailsId());
        cvVal.put(SHOW_LAST_SUBMISSION_DATE, objModel.getShowLastSubmissionDate());
        cvVal.put(SHOW_SCORE_FLAG,objModel.getShowScoreFlag());
        cvVal.put(EDITABLE_OPTION_VALUE,objModel.getEditableOptionValue());
        cvVal.put(FOLLOW_UP_ACT_CODE, objModel.getFollowUpActivityCode());
        cvVal.put(OPEN_ACTIVITY_ON_FLAG, objModel.getOpenActivityOnFlag());
        cvVal.put(APP_BUTTON_LABEL, objModel.getBtnLabelForApp());
        // The caller's argument, not a model field, sets this column: insertRow passes 0 and the
        // approval path passes 1.
        cvVal.put(FROM_ACTIVITY_APPROVAL_MODULE,from_activity_approval_module);
        cvVal.put(GROUP_IN_ONE_TAB_FLAG,objModel.getGroupInOneTab());
        return cvVal;
    }

    /**
     * Returns the id of the activity with this code in the current user's project, or 0 when none
     * matches. If several rows match, the first one returned is used.
     */
    public int getActIdFromCActCode(String activityCode)  {
        // Single quotes are doubled so the code stays inside the SQL literal; for example A'1
        // becomes 'A''1'. A null code becomes the text "null" through String.valueOf.
        String query = "SELECT " + ACTIVITY_ID + " from " + TABLE_MARKET_ACTIVITY + " WHERE "
                + ACTIVITY_CODE + " = '" + String.valueOf(activityCode).replace("'", "''") + "' AND " + PROJECT_ID
                + " = " + CurrentUserDetails.getProjectId()+";";

        Cursor cursor = objDatabase.execRawQuery(query);
        int activityId = 0;
        // The first row is read without moveToFirst, so this depends on execRawQuery returning a
        // cursor that is already on its first row. The do-while readers in this class depend on
        // the same behaviour.
        if (cursor.getCount() > 0) {
            activityId = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID));
        }
        cursor.close();
        return activityId;
    }

    /**
     * Method to fetch active market activity, with the stores completed today added to the done stores
     *
     * @param projectId
     */
    public List<MarketActivityModel> fetchActiveMarketActivity(long projectId) {

        // The subquery groups today's completed store-activity rows (status 1 and activity_date
        // equal to getCurrentDateString) into one comma-joined store list per activity. The LEFT
        // JOIN keeps activities with no completions, and for them completed_stores is NULL. The
        // outer filter keeps active type-0 rows of the project whose date range includes today,
        // ordered by sequence.
        String query = "SELECT a.*, b.completed_stores from " + TABLE_MARKET_ACTIVITY +
                " A LEFT JOIN (select activity_id, group_concat(store_id) as completed_stores from table_store_market_actvity where store_activity_status"
                + " = 1 AND " + " " + "activity_date"
                + "='" + DateUtil.getCurrentDateString() + "' group by activity_id) B "
                + "ON B.activity_id = A." + ACTIVITY_ID
                + " where A." + PROJECT_ID + " = " + projectId
                + " AND A." + ACTIVITY_STATUS + " = 1 AND A." + ACTIVITY_TYPE + " = 0 AND " +
                "(A." + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND A." + ACTIVITY_END_DATE
                + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "') ORDER BY A." + SEQUENCE + ";";

        Cursor cursor = objDatabase.execRawQuery(query);
        List<MarketActivityModel> mMarketActivityList = new ArrayList<MarketActivityModel>();
        // getCount is checked before the do-while because the loop body reads the current row
        // before it moves on; an empty result gives an empty list, not null.
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel mObj = cursorToObjectType(cursor);
                // If the stored done stores are empty, today's completed stores are used, or ""
                // when there are none. Otherwise today's stores, if any, follow after a comma. For example, stored
                // "12,15" and today "20" give "12,15,20".
                if (cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) == null ||
                        cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).equalsIgnoreCase("")) {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) != null)
                        mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")));
                    else
                        mObj.setActivityDoneStores("");
                } else
                    mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) +
                            (cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) != null ?
                                    "," + cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) : ""));

                mMarketActivityList.add(mObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMarketActivityList;
    }

    /**
     * Works like fetchActiveMarketActivity(long), but for the given activity type and only for ids
     * listed in approvedActivityList. Stored and today's done stores are merged in the same way.
     */
    public List<MarketActivityModel> fetchActiveMarketAssetActivity(long projectId, int activityType, String approvedActivityList) {

        // approvedActivityList goes through toIdList, so blank pieces are dropped and every other
        // piece must parse as a long; for example " 4, 9," becomes IN(4,9). A non-numeric piece
        // throws NumberFormatException before any query runs.
        String query = "SELECT a.*, b.completed_stores from " + TABLE_MARKET_ACTIVITY +
                " A LEFT JOIN (select activity_id, group_concat(store_id) as completed_stores from table_store_market_actvity where store_activity_status"
                + " = 1 AND " + " " + "activity_date"
                + "='" + DateUtil.getCurrentDateString() + "' group by activity_id) B "
                + "ON B.activity_id = A." + ACTIVITY_ID
                + " where A." + PROJECT_ID + " = " + projectId
                + " AND A." + ACTIVITY_STATUS + " = 1 AND A." + ACTIVITY_TYPE + " = " + activityType + " AND "
                + ACTIVITY_ID + " IN(" + toIdList(approvedActivityList) + ")  AND " +
                "(A." + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND A." + ACTIVITY_END_DATE
                + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "') ORDER BY A." + SEQUENCE + ";";

        Cursor cursor = objDatabase.execRawQuery(query);
        List<MarketActivityModel> mMarketActivityList = new ArrayList<MarketActivityModel>();
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel mObj = cursorToObjectType(cursor);
                if (cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) == null ||
                        cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).equalsIgnoreCase("")) {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) != null)
                        mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")));
                    else
                        mObj.setActivityDoneStores("");
                } else
                    mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) +
                            (cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) != null ?
                                    "," + cursor.getString(cursor.getColumnIndexOrThrow("completed_stores")) : ""));

                mMarketActivityList.add(mObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMarketActivityList;
    }

    /**
     * Method for fetching the current activities of the given type
     */
    public List<MarketActivityModel> fetchActveCompActivity(long projectId, int activityType) {
        // Status is not part of this SQL. All rows of the type within the current date window are
        // loaded, and the Java check below decides which to keep. With no ORDER BY, the list
        // follows SQLite's row order.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_TYPE + " = " + activityType + " AND "
                + "(" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND " + ACTIVITY_END_DATE
                + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "');";
        Cursor cursor = objDatabase.execRawQuery(query);
        // Every call writes the full query text to the debug log under the tag Activity_Query.
        Log.d("Activity_Query", query);
        List<MarketActivityModel> mCompleteActivityList = new ArrayList<MarketActivityModel>();
        if (cursor.getCount() > 0) {
            do {
                //add active activities, or inactive type 1 activities having a follow-up activity code
                int activityTypeVal = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_TYPE));
                int activityStatus = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS));
                String followUpActCode = cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE));
                // In effect, every status-1 row is kept, and a status-0 row is kept only when its
                // type is 1 and it has a non-empty follow-up code. For example, with activityType
                // 1 a status-0 row with code "F2" is kept; with activityType 4 the same row is
                // dropped.
                if((activityTypeVal == 1 && activityStatus == 1) || (activityTypeVal == 1
                        && activityStatus == 0 && followUpActCode != null && !followUpActCode.equals(""))
                        || (activityTypeVal != 1 && activityStatus == 1)){

                    MarketActivityModel mObj = cursorToObjectType(cursor);
                    mCompleteActivityList.add(mObj);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mCompleteActivityList;
    }

    /**
     * Builds a map of store id to the current activities of the given type available to that store
     */
    public HashMap<Integer,List<MarketActivityModel>> fetchActiveCompActivity(long projectId, int storeId, int activityType) {

        // Store ids are loaded first so that every known store gets a map entry, even a store with
        // no activities.
        List<Integer> storeIdList = new TblStoresDao().fetchStoreIdList();
        // Only the columns the partial models below need are selected. Status and follow-up code
        // are included for the keep check, and store_ids and store_map_flag for deciding which
        // stores get the activity.
        String query = "SELECT " + ACTIVITY_STATUS +  ", "
                        + ACTIVITY_CODE + ", "
                        + FOLLOW_UP_ACT_CODE  + ", "
                        + ACTIVITY_ID + ", "
                        + ACTIVITY_NAME + ", "
                        + PROJECT_ID + ", "
                        + ACTIVITY_DONE_STORES + ", "
                        + COLOR_REQUIRED + ", "
                        + OPTIONAL_ACTIVITY + ", "
                        + SEQUENCE + ", "
                        + MANDATORY + ", "
                        + REMOVE_DONE_STORES + ", "
                        + STORE_IDS + ", "
                        + STORE_MAP_FLAG  + ", "
                        + OPEN_ACTIVITY_ON_FLAG + ", "
                        + ONCE_DAY_ACTIVITY + ", "
                        + ONCE_A_LIFETIME + ", "
                        + SHOW_LAST_SUBMISSION_DATE + ", "
                        + IS_EDITABLE + ", "
                        + GROUP_IN_ONE_TAB_FLAG
                        + " FROM " + TABLE_MARKET_ACTIVITY + " WHERE "
                        + PROJECT_ID + " = " + projectId
                        + " AND " + ACTIVITY_TYPE + " = " + activityType + " AND "
                        + "(" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND " + ACTIVITY_END_DATE
                        + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "')";

        // Each store's list keeps sequence order because rows are appended to the lists in cursor
        // order.
        String queryWithOrder = query + " ORDER BY " + SEQUENCE + " ASC";
        Cursor cursor = objDatabase.execRawQuery(queryWithOrder);
        HashMap<Integer, List<MarketActivityModel>> mStoreMWAListMap = new HashMap<>();

        /*
          Adding initially all stores with empty list of MWA
         */
        for (int storeID : storeIdList) {
            List<MarketActivityModel> mMWAList = new ArrayList<>();
            mStoreMWAListMap.put(storeID, mMWAList);
        }

        if (cursor.getCount() > 0) {
            do {
                // The keep rule is status 1, or status 0 with a non-empty follow-up code. Activity
                // type is not checked here because the query already restricts it.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 1 ||
                        (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 0 &&
                                cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)) != null &&
                                !cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)).equals("")))  {
                    // A partial model is filled field by field, so type, dates, questionnaire and
                    // other columns that were not selected keep the model's defaults. One object
                    // is shared by every store list it is added to, so a change made through one
                    // store's list shows in the others.
                    MarketActivityModel mObj = new MarketActivityModel();
                    mObj.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                    mObj.setActivityName(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_NAME)));
                    mObj.setActivityCode(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_CODE)));
                    mObj.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)));
                    mObj.setColorRequired(cursor.getInt(cursor.getColumnIndexOrThrow(COLOR_REQUIRED)));
                    mObj.setOptionalActivity(cursor.getInt(cursor.getColumnIndexOrThrow(OPTIONAL_ACTIVITY)));
                    mObj.setMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MANDATORY)));
                    mObj.setActivitySequence(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE)));
                    mObj.setRemoveDoneStores(cursor.getInt(cursor.getColumnIndexOrThrow(REMOVE_DONE_STORES)));
                    mObj.setOpenActivityOnFlag(cursor.getInt(cursor.getColumnIndexOrThrow(OPEN_ACTIVITY_ON_FLAG)));
                    mObj.setOnceADayActivity(cursor.getInt(cursor.getColumnIndexOrThrow(ONCE_DAY_ACTIVITY)));
                    mObj.setOnceALifeTime(cursor.getInt(cursor.getColumnIndexOrThrow(ONCE_A_LIFETIME)));
                    mObj.setShowLastSubmissionDate(cursor.getInt(cursor.getColumnIndexOrThrow(SHOW_LAST_SUBMISSION_DATE)));
                    mObj.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
                    mObj.setGroupInOneTab(cursor.getInt(cursor.getColumnIndexOrThrow(GROUP_IN_ONE_TAB_FLAG)));
                    // Flag 0 with blank STORE_IDS gives the activity to every store returned by
                    // fetchStoreIdList; flag 1 with ids gives it only to the listed stores. The
                    // other combinations, flag 0 with ids or flag 1 without ids, match neither
                    // branch, and the activity goes to no store.
                    if ((cursor.getInt(cursor.getColumnIndexOrThrow(STORE_MAP_FLAG)) == 0) &&
                            (cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)) == null ||
                                    cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).trim().length() == 0)) {
                        // Activity is not mapped to any store, so it's available to ALL STORES
                        for (int storeID : storeIdList) {
                            mStoreMWAListMap.get(storeID).add(mObj);
                        }
                    } else if ((cursor.getInt(cursor.getColumnIndexOrThrow(STORE_MAP_FLAG)) == 1) &&
                            cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)) != null &&
                            cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).trim().length() != 0 ) {
                        //Activity is mapped to stores
                        List<String> storeIdValList = new ArrayList<String>(Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).split(",")));
                        for (String storeIdVal : storeIdValList ) {
                            // Ids in STORE_IDS that are not known stores still get their own
                            // entry. For example, STORE_IDS "5,9" with known stores [5,7] gives
                            // 5:[act], 7:[], 9:[act]. Integer.valueOf throws NumberFormatException
                            // on a piece such as " 9" that contains a space.
                            if(mStoreMWAListMap.containsKey(Integer.valueOf(storeIdVal))) {//checking if the store id exist that is mapped
                                mStoreMWAListMap.get(Integer.valueOf(storeIdVal)).add(mObj);
                            } else {
                                List mMWAList = new ArrayList<MarketActivityModel>();
                                mMWAList.add(mObj);
                                mStoreMWAListMap.put(Integer.valueOf(storeIdVal),mMWAList);
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mStoreMWAListMap;
    }



    /**
     * Fetches the activity with the given id if it is active or has a follow-up activity code
     */
    public MarketActivityModel fetchMarketActivity(long projectId, int activityId) {
        // Returns this project's activity with the given id when it has status 1, or status 0 with
        // a non-empty follow-up code; no date window applies. In every other case the result is a
        // newly constructed MarketActivityModel, never null, so callers must tell the two cases
        // apart by its fields.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_ID + " = " + activityId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        MarketActivityModel mObj = new MarketActivityModel();
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 1 ||
                        (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 0 &&
                                cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)) != null &&
                                !cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)).equals("")))
                    mObj = cursorToObjectType(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mObj;
    }

    /**
     * The method to fetch the distributor level MWA list for all the distributors
     */
    public HashMap<Integer,List<MarketActivityModel>> fetchDistributorLevelMWA() {

        // Ids from the user-distributor table that are absent from the distributor table come
        // first, followed by every distributor-table id. As a result, each distributor from either
        // source gets a map key.
        List<Integer> userDistributorIdList = new TblUserDistributorDao().fetchDistributorIdList();
        List<Integer> distributorIdList = new TblDistributorDao().fetchDistributorIdList();

        List<Integer> distributorIDs = new ArrayList<>();

        for (int distributorId: userDistributorIdList) {
            if(!distributorIdList.contains(distributorId)){
                distributorIDs.add(distributorId);
            }
        }

        distributorIDs.addAll(distributorIdList);

        // Reads current-window rows of activity type 5 in the user's project, ordered by name, so
        // each distributor's list comes out in alphabetical order.
        String query = "SELECT * FROM " + TABLE_MARKET_ACTIVITY + " WHERE "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + ACTIVITY_TYPE + " = 5 "
                + " AND (" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime())
                + "' AND " + ACTIVITY_END_DATE + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "')"
                + " ORDER BY " + ACTIVITY_NAME + " ASC ;";

        Cursor cursor = objDatabase.execRawQuery(query);
        HashMap<Integer, List<MarketActivityModel>> mDistributorMWAListMap = new HashMap<>();

        /*
          Adding initially all distributors with empty list of MWA
         */
        for (int distributorID : distributorIDs) {
            // Every collected distributor starts with an empty list, so a distributor with no
            // activities still has a key.
            List<MarketActivityModel> mMWAList = new ArrayList<>();
            mDistributorMWAListMap.put(distributorID, mMWAList);
        }

        if (cursor.getCount() > 0) {
            do {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 1 ||
                        (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 0 &&
                                cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)) != null &&
                                !cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)).equals("")))  {
                    MarketActivityModel mObj = new MarketActivityModel();
                    mObj.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                    mObj.setActivityName(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_NAME)));
                    mObj.setActivityCode(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_CODE)));
                    mObj.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                    mObj.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)));
                    mObj.setColorRequired(cursor.getInt(cursor.getColumnIndexOrThrow(COLOR_REQUIRED)));
                    mObj.setOptionalActivity(cursor.getInt(cursor.getColumnIndexOrThrow(OPTIONAL_ACTIVITY)));
                    mObj.setMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MANDATORY)));
                    mObj.setActivitySequence(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE)));
                    mObj.setRemoveDoneStores(cursor.getInt(cursor.getColumnIndexOrThrow(REMOVE_DONE_STORES)));
                    mObj.setOpenActivityOnFlag(cursor.getInt(cursor.getColumnIndexOrThrow(OPEN_ACTIVITY_ON_FLAG)));
                    mObj.setOnceADayActivity(cursor.getInt(cursor.getColumnIndexOrThrow(ONCE_DAY_ACTIVITY)));
                    mObj.setOnceALifeTime(cursor.getInt(cursor.getColumnIndexOrThrow(ONCE_A_LIFETIME)));
                    mObj.setShowLastSubmissionDate(cursor.getInt(cursor.getColumnIndexOrThrow(SHOW_LAST_SUBMISSION_DATE)));
                    mObj.setIsEditable(cursor.getInt(cursor.getColumnIndexOrThrow(IS_EDITABLE)));
                    // Uses the same rules as the store map above, but on the distributor flag and
                    // ids. Unmapped activities go to every collected distributor id, and a flag
                    // that does not agree with the ids sends the activity nowhere.
                    if ((cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_MAP_FLAG)) == 0) &&
                            (cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_IDS)) == null ||
                                    cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_IDS)).trim().length() == 0)) {
                        // Activity is not mapped to any Distributor, so it's available to ALL Distributors
                        for (int distributorsId : distributorIDs) {
                            mDistributorMWAListMap.get(distributorsId).add(mObj);
                        }
                    } else if ((cursor.getInt(cursor.getColumnIndexOrThrow(DISTRIBUTOR_MAP_FLAG)) == 1) &&
                            cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_IDS)) != null &&
                            cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_IDS)).trim().length() != 0 ) {
                        //Activity is mapped to Distributors
                        List<String> storeIdValList = new ArrayList<String>(Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_IDS)).split(",")));


                        // Duplicates are removed so a distributor listed twice, as in "3,3",
                        // receives the activity only once; first-seen order is kept.
                        storeIdValList = removeDuplicates(storeIdValList);

                        for (String storeIdVal : storeIdValList ) {
                            // Distributor ids that were not collected above still get an entry
                            // containing the activity.
                            if(mDistributorMWAListMap.containsKey(Integer.valueOf(storeIdVal))) {//checking if the distributor id exist that is mapped
                                mDistributorMWAListMap.get(Integer.valueOf(storeIdVal)).add(mObj);
                            } else {
                                List mMWAList = new ArrayList<MarketActivityModel>();
                                mMWAList.add(mObj);
                                mDistributorMWAListMap.put(Integer.valueOf(storeIdVal),mMWAList);
                            }
                        }
                    }
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mDistributorMWAListMap;
    }

    /**
     * Rebuilds a comma separated list of activity ids from its numeric values
     */
    private static String toIdList(String ids) {
        // Parses each comma piece as a long and writes it back, so the result contains only
        // digits, minus signs and commas. For example, " 007, ,12" becomes "7,12". Null or blank
        // input gives "", and a piece that is not a number throws NumberFormatException.
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String value = id.trim();
                if (value.isEmpty()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(Long.parseLong(value));
            }
        }
        return builder.toString();
    }

    /**
     * Returns a new list holding the first occurrence of each string in the original order; for
     * example ["4","7","4"] becomes ["4","7"]. Comparison is exact, so "4" and " 4" are both kept.
     * The input list is not changed.
     */
    public static List<String> removeDuplicates(List<String> list) {
        HashSet<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String element : list) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * Fetches the activity with the given id for the approval screen
     */
    public MarketActivityModel fetchMarketActivityForApprovalScreen(long projectId, int activityId) {
        // Looks up the activity by project and id with no status or date filter, so any stored row
        // is returned whatever its state. When no row exists, a newly constructed empty
        // MarketActivityModel is returned.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_ID + " = " + activityId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        MarketActivityModel mObj = new MarketActivityModel();
        if (cursor.getCount() > 0) {
            do {
                mObj = cursorToObjectType(cursor);
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 1 ||
                        (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 0 &&
                                cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)) != null &&
                                !cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)).equals("")))
                    mObj = cursorToObjectType(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mObj;
    }

    @Override
    public MarketActivityModel cursorToObjectType(Cursor c) {
        // Builds a full model from a row that contains every table column; a cursor missing any
        // column read here makes getColumnIndexOrThrow throw IllegalArgumentException. Color
        // required, the six mapped-id columns, the reference image list, the group-in-one-tab flag
        // and the approval flag are not read, so those model fields keep their defaults.
        MarketActivityModel mObj = new MarketActivityModel();
        mObj.setActivityId(c.getLong(c.getColumnIndexOrThrow(ACTIVITY_ID)));
        mObj.setActivityCode(c.getString(c.getColumnIndexOrThrow(ACTIVITY_CODE)));
        mObj.setActivityName(c.getString(c.getColumnIndexOrThrow(ACTIVITY_NAME)));
        mObj.setActivityStatus(c.getInt(c.getColumnIndexOrThrow(ACTIVITY_STATUS)));
        mObj.setProjectId(c.getLong(c.getColumnIndexOrThrow(PROJECT_ID)));
        mObj.setQuestionnairId(c.getLong(c.getColumnIndexOrThrow(QUESTIONNAIRE_ID)));
        mObj.setStoreMapFlag(c.getInt(c.getColumnIndexOrThrow(STORE_MAP_FLAG)));
        // STORE_IDS is copied only when the store flag is 1. With flag 0 the model's store ids
        // stay at their default, even if the column holds text.
        if (mObj.getStoreMapFlag() == 1)
            mObj.setStoreIds(c.getString(c.getColumnIndexOrThrow(STORE_IDS)));
        mObj.setDistributorMapFlag(c.getInt(c.getColumnIndexOrThrow(DISTRIBUTOR_MAP_FLAG)));
        // DISTRIBUTOR_IDS follows the same rule: it is copied only when the distributor flag is 1.
        if (mObj.getDistributorMapFlag() == 1)
            mObj.setDistributorIds(c.getString(c.getColumnIndexOrThrow(DISTRIBUTOR_IDS)));
        mObj.setActivityType(c.getInt(c.getColumnIndexOrThrow(ACTIVITY_TYPE)));
        mObj.setActivityStartDate(c.getString(c.getColumnIndexOrThrow(ACTIVITY_START_DATE)));
        mObj.setActivityEndDate(c.getString(c.getColumnIndexOrThrow(ACTIVITY_END_DATE)));
        mObj.setOnceADayActivity(c.getInt(c.getColumnIndexOrThrow(ONCE_DAY_ACTIVITY)));
        mObj.setOnceALifeTime(c.getInt(c.getColumnIndexOrThrow(ONCE_A_LIFETIME)));
        mObj.setIsEditable(c.getInt(c.getColumnIndexOrThrow(IS_EDITABLE)));
        mObj.setEditableDays(c.getInt(c.getColumnIndexOrThrow(EDITABLE_DAYS)));
        mObj.setOptionalActivity(c.getInt(c.getColumnIndexOrThrow(OPTIONAL_ACTIVITY)));
        mObj.setActivitySequence(c.getInt(c.getColumnIndexOrThrow(SEQUENCE)));
        mObj.setActivityDoneStores(c.getString(c.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)));
        mObj.setMandatory(c.getInt(c.getColumnIndexOrThrow(MANDATORY)));
        mObj.setSinglePageActivity(c.getInt(c.getColumnIndexOrThrow(SINGLE_PAGE_ACTIVITY)));
        mObj.setRemoveDoneStores(c.getInt(c.getColumnIndexOrThrow(REMOVE_DONE_STORES)));
        mObj.setPoDetailsId(c.getInt(c.getColumnIndexOrThrow(PO_DETAILS_ID)));
        mObj.setShowScoreFlag(c.getInt(c.getColumnIndexOrThrow(SHOW_SCORE_FLAG)));
        mObj.setEditableOptionValue(c.getInt(c.getColumnIndexOrThrow(EDITABLE_OPTION_VALUE)));
        mObj.setFollowUpActivityCode(c.getString(c.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)));
        mObj.setOpenActivityOnFlag(c.getInt(c.getColumnIndexOrThrow(OPEN_ACTIVITY_ON_FLAG)));
        mObj.setBtnLabelForApp(c.getString(c.getColumnIndexOrThrow(APP_BUTTON_LABEL)));
        mObj.setShowLastSubmissionDate(c.getInt(c.getColumnIndexOrThrow(SHOW_LAST_SUBMISSION_DATE)));

        return mObj;
    }

    /**
     * Method for fetching active global activity
     */
    public List<MarketActivityModel> fetchActiveGlobalActivity(long projectId) {
        // Loads the project's status-1 rows of type 2 within the current date window, ordered by
        // sequence, and converts each whole row with cursorToObjectType.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_STATUS + " = 1 AND " + ACTIVITY_TYPE + " = 2 AND " +
                "(" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime())
                + "' AND " + ACTIVITY_END_DATE + " >= '"
                + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "') ORDER BY " + SEQUENCE + ";";

        Cursor cursor = objDatabase.execRawQuery(query);
        List<MarketActivityModel> mMarketActivityList = new ArrayList<MarketActivityModel>();
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel mObj = cursorToObjectType(cursor);
                mMarketActivityList.add(mObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMarketActivityList;
    }

    /**
     * Method to check whether store is mapped in the activity or not
     */
    public boolean isStoreMapped(int activityId) {
        // Returns true when the row for this id in the current project has a non-NULL STORE_IDS.
        // An empty string counts as mapped, and a missing activity gives false.
        boolean isMapped = false;
        String query = "SELECT " + STORE_IDS + " from  " + TABLE_MARKET_ACTIVITY + " where "
                + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND "
                + ACTIVITY_ID + " = " + activityId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        int count = cursor.getCount();
        if (count > 0) {
            do {
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)) != null)
                    isMapped = true;
            } while (cursor.moveToNext());
        }

        cursor.close();
        return isMapped;
    }

    /**
     * Method to add the store to, or remove it from, the activities mapped by country, state, city, channel,
     * category or classification, depending on whether the store matches the mapping
     *
     * @param storeId
     * @param projectId
     * @param markForDelete
     */
    public void updateMappedStoreList(int storeId, int projectId, int markForDelete) {
        // Store details are required: when getStoreDetails returns null, nothing is changed.
        TblStores mObj = new TblStoresDao().getStoreDetails(storeId);
        if (mObj != null) {
            // The state comes from the store's city and the country from that state. Together with
            // the city, these are the three geography ids matched against the activity filters.
            int stateId = new CityDao().fetchStateId(mObj.getCityId());
            int countryId = new StateDao().fetchCountryId(stateId);

            boolean isMatched = false;
            // Only status-1 activities of types 1 and 3 whose date range includes today are
            // considered.
            String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID +
                    " = " + projectId + " AND " + ACTIVITY_STATUS +
                    " = 1 AND " + ACTIVITY_TYPE + " IN (1,3) AND (" + ACTIVITY_START_DATE + " <= '" +
                    DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND " + ACTIVITY_END_DATE + " >= '" +
                    DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "');";

            Cursor cursor = objDatabase.execRawQuery(query);

            if (cursor.getCount() > 0) {
                do {
                    // isMatched is reset for each row and becomes true only if at least one of the
                    // six mapped-id columns is non-empty. Activities with no such filter are
                    // skipped entirely, and their STORE_IDS is left as it is.
                    isMatched = false;
                    List<String> mappedCountryIdList = new ArrayList<String>();
                    List<String> mappedStateIdStringList = new ArrayList<String>();
                    List<String> mappedCityIdStringList = new ArrayList<String>();
                    List<String> mappedChannelIdStringList = new ArrayList<String>();
                    List<String> mappedCategoryIdStringList = new ArrayList<String>();
                    List<String> mappedClassificationIdStringList = new ArrayList<String>();

                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_COUNTRY_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_COUNTRY_IDS)).length() > 0) {
                        isMatched = true;
                        mappedCountryIdList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_COUNTRY_IDS)).split(","));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_STATE_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_STATE_IDS)).length() > 0) {
                        isMatched = true;
                        mappedStateIdStringList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_STATE_IDS)).split(","));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CITY_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CITY_IDS)).length() > 0) {
                        isMatched = true;
                        mappedCityIdStringList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CITY_IDS)).split(","));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CHANNEL_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CHANNEL_IDS)).length() > 0) {
                        isMatched = true;
                        mappedChannelIdStringList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CHANNEL_IDS)).split(","));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CATEGORY_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CATEGORY_IDS)).length() > 0) {
                        isMatched = true;
                        mappedCategoryIdStringList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CATEGORY_IDS)).split(","));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CLASSIFICATION_IDS)) != null
                            && cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CLASSIFICATION_IDS)).length() > 0) {
                        isMatched = true;
                        mappedClassificationIdStringList = Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(MAPPED_CLASSIFICATION_IDS)).split(","));
                    }

                    if (isMatched) {
                        boolean isValid = true;
                        // Every non-empty filter must contain the store's value, so the filters
                        // combine with AND. For example, countries "1" and states "4,6" with no
                        // city filter accept a store in state 6 of country 1 and reject a store in
                        // state 5.
                        if (mappedCountryIdList != null && mappedCountryIdList.size() > 0 && !mappedCountryIdList.contains(String.valueOf(countryId))) {
                            isValid = false;
                        }
                        if (isValid && mappedStateIdStringList != null && mappedStateIdStringList.size() > 0 && !mappedStateIdStringList.contains(String.valueOf(stateId))) {
                            isValid = false;
                        }
                        if (isValid && mappedCityIdStringList != null && mappedCityIdStringList.size() > 0 && !mappedCityIdStringList.contains(String.valueOf(mObj.getCityId()))) {
                            isValid = false;
                        }
                        if (isValid && mappedChannelIdStringList != null && mappedChannelIdStringList.size() > 0 && !mappedChannelIdStringList.contains(String.valueOf(mObj.getStoreChannelId()))) {
                            isValid = false;
                        }
                        if (isValid && mappedCategoryIdStringList != null && mappedCategoryIdStringList.size() > 0 && !mappedCategoryIdStringList.contains(String.valueOf(mObj.getStoreCategoryId()))) {
                            isValid = false;
                        }
                        if (isValid && mappedClassificationIdStringList != null && mappedClassificationIdStringList.size() > 0 && !mappedClassificationIdStringList.contains(String.valueOf(mObj.getStoreClassificationId()))) {
                            isValid = false;
                        }

                        // When the store matches, it is added to STORE_IDS only if it is not
                        // already there, and a mapping row is inserted in the same step so the
                        // text column and the mapping table agree.
                        if (isValid) {
                            //The current store can be applied to the current activity
                            String initialStoreIds = cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS));
                            if (initialStoreIds != null && initialStoreIds.length() > 0) {
                                List<String> storeIdList =
                                        new ArrayList<String>(Arrays.asList
                                                (initialStoreIds.split(",")));
                                if (!storeIdList.contains(String.valueOf(storeId))) {
                                    // For example, STORE_IDS "3,8" becomes "3,8,15" for store 15.
                                    String updatedStoreIds = initialStoreIds + "," + mObj.getStoreId();
                                    objDatabase.executeUpdate("UPDATE " + TABLE_MARKET_ACTIVITY + " SET "
                                            + STORE_IDS + " = '" + updatedStoreIds + "' WHERE "
                                            + ACTIVITY_ID + " = " + cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                                    //Inserting record in map table
                                    new TblActivityStoreMappingDao().insertRecord(cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)), mObj.getStoreId(), projectId);
                                }
                            } else {
                                //There is no mapped store in this activity, just add the current one
                                String updatedStoreIds = "" + mObj.getStoreId();
                                // With no stored ids, the column is set to this store's id alone,
                                // and one mapping row is inserted.
                                objDatabase.executeUpdate("UPDATE " + TABLE_MARKET_ACTIVITY + " SET "
                                        + STORE_IDS + " = '" + updatedStoreIds + "' WHERE "
                                        + ACTIVITY_ID + " = " + cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                                //Inserting record in map table
                                new TblActivityStoreMappingDao().insertRecord(cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)), mObj.getStoreId(), projectId);
                            }
                        } else {
                            //The current store cannot be applied to the current activity
                            if (markForDelete == 1) {
                                // Removal happens only when markForDelete is 1 and the store is in
                                // the list. The remaining ids are passed through Gac's
                                // convertToString and written back, and the matching mapping row
                                // is deleted. With markForDelete 0, a store that does not match
                                // keeps any existing mapping.
                                String initialStoreIds = cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS));
                                if (initialStoreIds != null && initialStoreIds.length() > 0) {
                                    List<String> storeIdList =
                                            new ArrayList<String>(Arrays.asList
                                                    (initialStoreIds.split(",")));
                                    if (storeIdList.contains(String.valueOf(storeId))) {
                                        storeIdList.remove(String.valueOf(storeId));
                                        String updatedStoreIds = Gac.getInstance().convertToString(storeIdList);
                                        objDatabase.executeUpdate("UPDATE " + TABLE_MARKET_ACTIVITY + " SET "
                                                + STORE_IDS + " = '" + updatedStoreIds + "' WHERE "
                                                + ACTIVITY_ID + " = " + cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                                        //Deleting record from map table
                                        new TblActivityStoreMappingDao().deleteRecord(cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)), mObj.getStoreId(), projectId);
                                    }
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Method to update the mapped store IDs after receiving the final store id
     *
     * @param temporaryStoreId
     * @param finalStoreId
     * @param projectId
     */
    public void updateStoreId(int temporaryStoreId, int finalStoreId, int projectId) {
        // Selects the same activity set that updateMappedStoreList edits: status 1, types 1 and 3,
        // and a date range that includes today.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID +
                " = " + projectId + " AND " + ACTIVITY_STATUS +
                " = 1 AND " + ACTIVITY_TYPE + " IN (1,3) AND (" + ACTIVITY_START_DATE + " <= '" +
                DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND " + ACTIVITY_END_DATE + " >= '" +
                DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "');";

        Cursor cursor = objDatabase.execRawQuery(query);

        if (cursor.getCount() > 0) {
            do {
                // Activities with NULL or empty STORE_IDS cannot hold the temporary id and are
                // skipped.
                String initialStoreIds = cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS));
                if (initialStoreIds != null && initialStoreIds.length() > 0) {
                    List<String> storeIdList =
                            new ArrayList<String>(Arrays.asList
                                    (initialStoreIds.split(",")));
                    if (storeIdList.contains("" + temporaryStoreId)) {
                        // Only the first occurrence of the temporary id is replaced, and it keeps
                        // its position. For example, temporary 900 and final 120 turn "3,900,8"
                        // into "3,120,8".
                        storeIdList.set(storeIdList.indexOf("" + temporaryStoreId), "" + finalStoreId);
                        // The text column and the mapping table are updated one after the other
                        // for the same activity, so both end up holding the final id.
                        objDatabase.executeUpdate("UPDATE " + TABLE_MARKET_ACTIVITY + " SET "
                                + STORE_IDS + " = '" + Gac.getInstance().convertToString(storeIdList) + "' WHERE "
                                + ACTIVITY_ID + " = " + cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)));
                        //Updating store id in activity mapping table
                        objDatabase.executeUpdate("UPDATE table_market_activity_store_mapping"
                                + " SET store_id = " + finalStoreId +
                                " WHERE activity_id = " +
                                cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID)) + " AND " +
                                "project_id = " + projectId + " AND " +
                                "store_id = " + temporaryStoreId);
                    }
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Method to return the active market activities among the given activity ids for a particular store,
     * marked as completed today, skipped or completed
     *
     * @param returnData
     */
    public List<MarketActivityModel> fetchActiveMarketActivity(GeoAttributeStoreResponse returnData, String activityScreenViewMode) {

        List<MarketActivityModel> mMarketActivityList = new ArrayList<MarketActivityModel>();
        // For one store, this loads the project's active rows whose ids are in
        // activityScreenViewMode, left-joined to that store's status-1 store-activity rows that
        // are not marked for delete. There is no date window and no ORDER BY. An activity with
        // several matching store-activity rows appears once per row.
        String query = " SELECT A.*, B.activity_date"
                + " FROM " + TblMarketActivityDao.TABLE_MARKET_ACTIVITY
                + " A  LEFT JOIN table_store_market_actvity"
                + " B ON A." + TblMarketActivityDao.ACTIVITY_ID + " = B.activity_id AND B.store_id"
                + " = " + returnData.getStoreId() + " AND B.store_activity_status = 1 "
                + " AND B.mark_for_delete = 0 "
                + " WHERE A." + TblMarketActivityDao.PROJECT_ID + " = " + returnData.getProjectId()
                + " AND A." + ACTIVITY_STATUS + " = 1 AND A." + ACTIVITY_ID + " IN (" + toIdList(activityScreenViewMode) + ") ";

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel mObj = cursorToObjectType(cursor);
                // The status is chosen in this order: completed today, where completedOn gets the
                // date; then present in the response's skipped list; then listed in
                // ACTIVITY_DONE_STORES. Otherwise completedOn stays as the model was built. The
                // skipped check converts the long id through String to Integer because a Long
                // never equals an Integer element of the list.
                if ((cursor.getString(cursor.getColumnIndexOrThrow("activity_date")) != null
                        && (cursor.getString(cursor.getColumnIndexOrThrow("activity_date"))).equals(DateUtil.getCurrentDateString()))) {
                    mObj.setCompletedOn(cursor.getString(cursor.getColumnIndexOrThrow("activity_date")));
                }
                else if (returnData.getSkippedActivityList().contains(Integer.valueOf(String.valueOf(mObj.getActivityId())))) {
                    mObj.setCompletedOn("Skipped");

                    //saving the skip record for this activity
                    SkipActivityModel model = new SkipActivityModel();
                    // A skip record is written for each skipped activity found. It carries sent
                    // flag 1, today's date, and the current user's GPS location, user id and
                    // project.
                    model.setSkippedStatus(1);
                    model.setActivityId(mObj.getActivityId());
                    model.setStoreId(returnData.getStoreId());
                    model.setGps(CurrentUserDetails.getGpsLocation());
                    model.setActivityPerformDate(DateUtil.getCurrentDateString());
                    model.setInsertDate(DateUtil.getCurrentDateTime());
                    model.setUserId(CurrentUserDetails.getUserId());
                    model.setProjectId(CurrentUserDetails.getProjectId());
                    model.setSentFlag(1);
                    new SkipActivityDao().insert(model);

                } else if (cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) != null
                        && !(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).equals(""))
                        && Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).split(",")).contains(String.valueOf(returnData.getStoreId()))) {
                    // For example, done stores "12,15" with store 15 give Completed; the match is
                    // made on exact string pieces.
                    mObj.setCompletedOn("Completed");
                }

                mMarketActivityList.add(mObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMarketActivityList;
    }


    public MarketActivityModel fetchActiveMarketActivity(MarketActivityModel model, int storeId) {

        // Checks one activity for one store. The first join finds that store's status-1
        // completions that are not marked for delete; the second finds that store's skip records
        // with skipped_status 1. Only the first result row is examined.
        String query = " SELECT A." + TblMarketActivityDao.ACTIVITY_DONE_STORES
                + ", B.activity_date, C.activity_perform_date"
                + " FROM " + TblMarketActivityDao.TABLE_MARKET_ACTIVITY
                + " A  LEFT JOIN table_store_market_actvity"
                + " B ON A." + TblMarketActivityDao.ACTIVITY_ID + " = B.activity_id AND B.store_id"
                + " = " + storeId + " AND B.store_activity_status = 1 "
                + " AND B.mark_for_delete = 0 "
                + " LEFT JOIN tbl_skip_activity C ON A." + TblMarketActivityDao.ACTIVITY_ID
                + " = C.activity_id"
                + " AND C.store_id = " + storeId + " AND C.skipped_status = 1 "
                + " WHERE A." + TblMarketActivityDao.PROJECT_ID + " = " + model.getProjectId()
                + " AND A." + ACTIVITY_STATUS + " = 1 AND A." + ACTIVITY_ID + " = " + model.getActivityId();

        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            // The order differs from the list version: completed today first, then membership in
            // done stores, then a non-empty skip date, and otherwise "". When the activity is not
            // status 1 in the model's project, no row returns and the model is handed back
            // unchanged.
            if ((cursor.getString(cursor.getColumnIndexOrThrow("activity_date")) != null
                    && (cursor.getString(cursor.getColumnIndexOrThrow("activity_date"))).equals(DateUtil.getCurrentDateString()))) {
                model.setCompletedOn(cursor.getString(cursor.getColumnIndexOrThrow("activity_date")));
            }

            else if (cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)) != null
                    && !(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).equals(""))
                    && Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES)).split(",")).contains(String.valueOf(storeId))) {
                model.setCompletedOn("Completed");
            } else if(cursor.getString(cursor.getColumnIndexOrThrow("activity_perform_date")) != null
                    && !cursor.getString(cursor.getColumnIndexOrThrow("activity_perform_date")).equals("")) {
                model.setCompletedOn("Skipped");
            } else {
                model.setCompletedOn("");
            }
        }
        cursor.close();
        return model;
    }

    /**
     * activityList goes through toIdList before the IN query. Repeated ids match a single row, so
     * "4,4" with a count of 2 returns false; only ids in the current project are counted.
     */
    public boolean checkActivities(String activityList, int screenActIdCount) {
        String query = "Select * from "+TABLE_MARKET_ACTIVITY
                + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId()
                + " AND " + ACTIVITY_ID + " IN (" + toIdList(activityList) +") ";
        Cursor cursor = objDatabase.execRawQuery(query);
        boolean isSame = false;
        // The number of activities found in the DB must equal the number of activity ids on screen
        if(cursor.getCount() == screenActIdCount){
            isSame = true;
        }
        cursor.close();
        return isSame;
    }

    /**
     * Fetches the current activities of the given type for each vendor store
     * @param projectId
     * @param vendorId store to filter on, or 0 for all stores
     * @param activityType
     * @return map of store id to its activities
     */
    public HashMap<Integer,List<MarketActivityModel>> fetchVendorStoreActivityMap(long projectId, int vendorId, int activityType) {
        StringBuilder vendorStoreActivityQuery = new StringBuilder();
        // The outer SELECT of the first branch renames columns. Project, color, optional,
        // sequence, mandatory and remove-flag aliases equal the constants, which lets the loop
        // read them with those constants; activity_id and done_stores use literal names instead.
        vendorStoreActivityQuery.append("SELECT MA.activityId as activity_id, MA.activity_name as activity_name, MA.project_id as project_id" +
                ", MA.activity_done_stores as done_stores,  MA.color_required as color_required, MA.optional_activity as optional_activity" +
                ", MS.store_id as store_id, MA.sequence as sequence, MA.mandatory as mandatory, MA.remove_done_stores as remove_done_stores" +
                " FROM   ");

        // First branch: activities with NULL STORE_IDS are paired with every vendor store of the
        // same project, or only with vendorId's store, so an unmapped activity reaches all of
        // them. An empty-string STORE_IDS is not NULL, so such an activity falls to the second
        // branch.
        vendorStoreActivityQuery.append("(SELECT activityId, activity_name, project_id" +
                ", activity_done_stores, color_required, optional_activity, sequence, mandatory, remove_done_stores FROM " +
                TABLE_MARKET_ACTIVITY
                + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_STATUS + " = 1 AND " + ACTIVITY_TYPE + " = " + activityType + " AND " + STORE_IDS + " IS NULL AND "
                + "(" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND "
                + ACTIVITY_END_DATE + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "')) MA");

        vendorStoreActivityQuery.append(" INNER JOIN " +
                "(SELECT store_id, project_id FROM tbl_vendor_stores ");
        if(vendorId != 0) {
            vendorStoreActivityQuery.append(" WHERE store_id = " + vendorId + ") MS ON MA."
                    + PROJECT_ID + " = MS.project_id");
        } else {
            vendorStoreActivityQuery.append(") MS ON MA."
                    + PROJECT_ID + " = MS.project_id");
        }

        // Second branch: activities with non-NULL STORE_IDS reach only the stores named in the
        // mapping table. UNION ALL joins the two branches without removing duplicate rows.
        vendorStoreActivityQuery.append(" UNION ALL " +
                " SELECT MA.activityId as activity_id, MA.activity_name as activity_name, MA.project_id as project_id" +
                ", MA.activity_done_stores as done_stores, MA.color_required as color_required, MA.optional_activity as optional_activity" +
                ", MS.store_id as store_id, MA.sequence as sequence, MA.mandatory as mandatory, MA.remove_done_stores as remove_done_stores " +
                " FROM table_market_activity_store_mapping MS INNER JOIN " + TABLE_MARKET_ACTIVITY + " MA " +
                "ON MS.activity_id = MA." + ACTIVITY_ID + " ");

        vendorStoreActivityQuery.append(" WHERE MA." + PROJECT_ID + " = " + projectId +
                " AND MA." + ACTIVITY_STATUS + " = 1 AND " + "MA." + ACTIVITY_TYPE + " = " + activityType + " AND " +
                "MA." + STORE_IDS + " IS NOT NULL AND "
                + "(MA." + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND "
                + "MA." + ACTIVITY_END_DATE + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "')");

        // The same vendorId filter is applied to the second branch, so both halves are limited to
        // that store when an id is given.
        if(vendorId != 0) {
            vendorStoreActivityQuery.append(" AND MS.store_id = " + vendorId);
        }
        // The ORDER BY applies to the whole union, so each store's list follows sequence order.
        vendorStoreActivityQuery.append(" ORDER BY " + SEQUENCE + " ASC");
        Cursor cursor = objDatabase.execRawQuery(vendorStoreActivityQuery.toString());
        HashMap<Integer, List<MarketActivityModel>> storeActivityMap = new HashMap<>();
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel model = new MarketActivityModel();
                model.setActivityId(cursor.getLong(cursor.getColumnIndexOrThrow("activity_id")));
                model.setActivityName(cursor.getString(cursor.getColumnIndexOrThrow("activity_name")));
                model.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                model.setActivityDoneStores(cursor.getString(cursor.getColumnIndexOrThrow("done_stores")));
                model.setColorRequired(cursor.getInt(cursor.getColumnIndexOrThrow(COLOR_REQUIRED)));
                model.setOptionalActivity(cursor.getInt(cursor.getColumnIndexOrThrow(OPTIONAL_ACTIVITY)));
                model.setMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MANDATORY)));
                model.setActivitySequence(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE)));
                model.setRemoveDoneStores(cursor.getInt(cursor.getColumnIndexOrThrow(REMOVE_DONE_STORES)));
                // Rows are grouped by store_id, and each list is created the first time its store
                // appears. Stores with no activities get no key.
                if (storeActivityMap.containsKey(cursor.getInt(cursor.getColumnIndexOrThrow("store_id")))) {
                    storeActivityMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("store_id"))).add(model);
                } else {
                    List<MarketActivityModel> activities = new ArrayList<>();
                    activities.add(model);
                    storeActivityMap.put(cursor.getInt(cursor.getColumnIndexOrThrow("store_id")), activities);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeActivityMap;
    }

    /**
     * Method to return the reference image url list of an activity
     * @param activityId
     * @param projectId
     */
    public List<String> fetchReferenceImageUrlList(long activityId, int projectId, long storeId) {
        List<String> imageUrlList = new ArrayList<>();
        // Reads the '^'-joined URL text of one activity in the project. With no row, or with empty
        // or NULL text, an empty modifiable ArrayList is returned.
        String query = "SELECT "+REFERENCE_IMAGE_URL_LIST+" FROM " + TABLE_MARKET_ACTIVITY +
                " WHERE "+ ACTIVITY_ID +" = "+activityId+" AND "+PROJECT_ID+" = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            String imgList = cursor.getString(cursor.getColumnIndexOrThrow(REFERENCE_IMAGE_URL_LIST));
            if(imgList != null && !imgList.equals("")) {
                // Pattern.quote is needed because split takes a regex, and a bare ^ would only
                // match the start of the text. For example, "a.jpg^b.jpg" gives two entries. This
                // list comes from Arrays.asList and is fixed-size, so callers cannot add to it.
                imageUrlList = Arrays.asList(imgList.split(Pattern.quote("^")));
            }
        }
        cursor.close();
        return imageUrlList;
    }

    /**
     * Method for fetching active exceptional activity
     * @return Market Activity
     */
    public List<MarketActivityModel> fetchActiveExceptionalActivity(int projectId) {
        // Has the same shape as fetchActiveGlobalActivity, but for activity type 7, ordered by
        // sequence.
        String query = "SELECT * from  " + TABLE_MARKET_ACTIVITY + " where " + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_STATUS + " = 1 AND " + ACTIVITY_TYPE + " = 7 AND " +
                "(" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime())
                + "' AND " + ACTIVITY_END_DATE + " >= '"
                + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "') ORDER BY " + SEQUENCE + ";";

        Cursor cursor = objDatabase.execRawQuery(query);
        List<MarketActivityModel> mMarketActivityList = new ArrayList<MarketActivityModel>();
        if (cursor.getCount() > 0) {
            do {
                MarketActivityModel mObj = cursorToObjectType(cursor);
                mMarketActivityList.add(mObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMarketActivityList;
    }

    /**
     * Reads the last-submission-date flag by id alone, with no project filter. If several rows
     * came back the last one would win, and 0 is returned when none exists.
     */
    public int getIsLAstSubDateShowStatus(long activityId) {
        String query = "SELECT "+SHOW_LAST_SUBMISSION_DATE+" from "+TABLE_MARKET_ACTIVITY
                +" WHERE "+ACTIVITY_ID+" = "+activityId+" ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        int showStatus = 0;
        if (cursor.getCount() > 0) {
            do {
                showStatus = cursor.getInt(cursor.getColumnIndexOrThrow(SHOW_LAST_SUBMISSION_DATE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return showStatus;
    }

    /**
     * Returns true when activity 1 of project 444 uses the given questionnaire and is named "Waste Details".
     * @param questionnaireId the questionnaire id to check
     * @param projectId
     */
    public boolean getValidationForActivity(long questionnaireId, long projectId) {
        boolean status = false;
        // The activity id and project checked here are fixed values.
        String query = "SELECT * FROM "+TABLE_MARKET_ACTIVITY+" WHERE "+ACTIVITY_ID+" = 1 AND "+QUESTIONNAIRE_ID
                +" = "+questionnaireId+" AND "+PROJECT_ID+" = 444";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            String findStr = "Waste Details";
            String string = cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_NAME));
            // The name comparison is exact and case-sensitive, so extra spaces or different
            // capitals give false.
            if(string.equals(findStr)) {
                status = true;
            }
        }
        cursor.close();
        return status;
    }

    /**
     * Looks up an activity name by code across all projects. The code is quote-escaped as in
     * getActIdFromCActCode, the first row is used, and "" is returned when nothing matches.
     */
    public String getFollowUpActName(String activityCode) {
        String query = "Select " + ACTIVITY_NAME + " From "+ TABLE_MARKET_ACTIVITY + " WHERE " + ACTIVITY_CODE + " = '"
                        + String.valueOf(activityCode).replace("'", "''") + "';";
        /**
         * get Activity Name having the activity code
         */
        Cursor cursor = objDatabase.execRawQuery(query);
        String activityName = "";
        if (cursor.getCount() > 0) {
            activityName = cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_NAME));
        }
        cursor.close();
        return activityName;
    }

    /**
     * Deletes only rows written by the approval path (flag 1); synced rows, written with 0,
     * remain. Mapping and QR code rows are not touched here.
     */
    public void deleteApprovalActivityModuleData() {
        String query = "DELETE FROM " + TABLE_MARKET_ACTIVITY + " WHERE "
                + FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
        objDatabase.executeUpdate(query);
    }
    /**
     * Maps each activity id of the given type, across all projects and dates, to its done-stores
     * text.
     */
    public HashMap<Integer,String> fetchActivityDoneStoreMap(int activityType) {
        HashMap<Integer,String> calendarActIdDoneStoreMap = new HashMap<>();
        String query = "SELECT " + ACTIVITY_ID + ", " + ACTIVITY_DONE_STORES
                        + " FROM " + TABLE_MARKET_ACTIVITY
                        + " WHERE " + ACTIVITY_TYPE + " = " + activityType + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount() > 0) {
            do {
                int actId = cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_ID));
                String doneStores = cursor.getString(cursor.getColumnIndexOrThrow(ACTIVITY_DONE_STORES));
                // NULL or empty done stores are stored as "", so callers can split the value
                // without a null check.
                if(doneStores == null || doneStores.isEmpty()) {
                    calendarActIdDoneStoreMap.put(actId, "");
                }  else {
                    calendarActIdDoneStoreMap.put(actId, doneStores);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarActIdDoneStoreMap;
    }
    /**
     * Method for fetching the current activities grouped in one tab that are available to the given store
     */
    public List<MarketActivityModel> fetchActivitiesForProjectid(long projectId, int storeId, int activityType) {

        // Lists current activities of the given type that have the group-in-one-tab flag set and
        // that apply to storeId, ordered by sequence.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM " + TABLE_MARKET_ACTIVITY + " WHERE "
                + PROJECT_ID + " = " + projectId
                + " AND " + ACTIVITY_TYPE + " = " + activityType
                + " AND " + GROUP_IN_ONE_TAB_FLAG + " = 1"
                + " AND (" + ACTIVITY_START_DATE + " <= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime())
                + "' AND " + ACTIVITY_END_DATE + " >= '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "')");
        stringBuilder.append(" ORDER BY " + SEQUENCE + " ASC");


        // Every call writes the full query to the debug log.
        Log.d("Tag39","query fetch pulse survey "+stringBuilder);
        Cursor cursor = objDatabase.execRawQuery(stringBuilder.toString());
        List<MarketActivityModel> mPulseSurveyList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                // The keep rule is the same as in the other fetches: status 1, or status 0 with a
                // non-empty follow-up code.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 1 ||
                        (cursor.getInt(cursor.getColumnIndexOrThrow(ACTIVITY_STATUS)) == 0 &&
                                cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)) != null &&
                                !cursor.getString(cursor.getColumnIndexOrThrow(FOLLOW_UP_ACT_CODE)).equals(""))) {
                    MarketActivityModel obj = cursorToObjectType(cursor);
                    // Unmapped activities (flag 0 with blank ids) apply to every store; mapped
                    // ones apply only when a comma piece equals storeId as text. For example,
                    // "5,9" matches store 9, but "5, 9" would not. Flag and id combinations that
                    // disagree are left out.
                    if ((cursor.getInt(cursor.getColumnIndexOrThrow(STORE_MAP_FLAG)) == 0) &&
                            (cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)) == null ||
                                    cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).trim().length() == 0)) {
                        mPulseSurveyList.add(obj);
                    } else if ((cursor.getInt(cursor.getColumnIndexOrThrow(STORE_MAP_FLAG)) == 1) &&
                            cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)) != null &&
                            cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).trim().length() != 0 ) {
                        //Activity is mapped to stores
                        List<String> storeIdValList = new ArrayList<String>(Arrays.asList
                                (cursor.getString(cursor.getColumnIndexOrThrow(STORE_IDS)).split(",")));

                        for (String storeIdVal : storeIdValList ) {
                            if(String.valueOf(storeId).equals(storeIdVal)) {
                                //checking if the store id exist that is mapped
                                mPulseSurveyList.add(obj);
                                // Stops at the first match, so a store listed twice does not add
                                // the activity twice.
                                break;
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mPulseSurveyList;
    }
}
