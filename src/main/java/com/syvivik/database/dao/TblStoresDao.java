/*
 * Keeps the device's local copy of the user's outlets in tbl_stores. It builds the SQL for the
 * table, writes downloaded stores and stores added on the device, and maps rows into TblStores,
 * StoreDetail or TblStoresData. It also answers many "did this store get any work today" questions
 * by looking for rows in other tables. Nearly every query is built by string concatenation and run
 * through objDatabase. A static method also uses objDatabase, so it is a static field that every
 * DAO instance shares. Most reads are scoped to the user and project held in CurrentUserDetails.
 * Stores added on the device carry negative store ids until a sync calls updateStoreLocal, and the
 * largest builders join stores with plans, transaction records, campaigns and norm counts to make
 * each store's menu of OptionDetails.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.activity.NonMarketFOSActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.geocycle.TblStoreSubmittedQuoteDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.database.model.TblFacingOutlet;
import com.syvivik.database.model.TblStoresData;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.model.sellinsale.SellInSaleModel;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Typed on TblStores through BaseDao. Every statement goes through the inherited objDatabase, and
 * the Cursor it returns is read at once without a moveToFirst call. Each method therefore expects
 * that cursor to already sit on its first row.
 */
public class TblStoresDao extends BaseDao<TblStores> {

    /**
     * Log tag for the query dumps written by the non-market option builders and
     * fetchStoreOptionData.
     */
    private static final String TAG = "TblStoresDao";

    // stores table variable
    private static final String COLUMN_STORE_ID = "_id";

    public static final String TABLE_STORE = "tbl_stores";
    public static final String COLUMN_STORE_USER_ID = "user_id";
    public static final String COLUMN_STORE_PROJECT_ID = "project_id";
    /**
     * The store id used by almost every join and lookup here. It is negative for stores created on
     * the device, as set by insertAddedStore, until updateStoreLocal writes the real value.
     */
    public static final String COLUMN_STORE_STORE_ID = "store_id";
    /**
     * Second id for the same store. getStoreDetails falls back to it when no store_id matches, and
     * fetchStoreActivityStatus and testingList join tbl_stock on this column rather than on
     * store_id.
     */
    public static final String COLUMN_USER_STORE_ASSIGN_ID = "user_store_assign_id";
    private static final String COLUMN_STORE_CODE = "store_code";
    private static final String COLUMN_CLIENT_STORE_CODE = "client_store_code";
    /**
     * Set to 1 only by updateFromMobileFlag. It defaults to 0 in the table and is copied from
     * TblStores on insert.
     */
    private static final String COLUMN_IS_FROM_MOBILE = "from_Mobile_App";
    public static final String COLUMN_STORE_NAME = "store_name";
    public static final String COLUMN_CLIENT_STORE_ADDRESS = "store_address";
    public static final String STORE_IMAGE_PATH = "store_image_path";
    public static final String COLUMN_STORE_CITY = "city_name";
    public static final String COLUMN_STORE_CHANNEL = "store_channel";
    public static final String COLUMN_STORE_CATEGORY = "store_category";
    public static final String COLUMN_STORE_CLASSIFICATION = "store_classification";
    public static final String COLUMN_STORE_MOBILE_NO = "mobile_no";
    public static final String COLUMN_GST_NUMBER = "gst_number";
    public static final String STORE_EMAIL = "store_email";
    public static final String STORE_GPS = "store_gps";
    public static final String CITY_ID = "city_id";
    public static final String STORE_CHANNEL_ID = "store_channel_Id";
    /**
     * Stored as text, so the MIN taken by fetchStoreCutoffTimeMin compares strings and not clock
     * times.
     */
    private static final String COLUMN_STORE_CUTOFF_TIME = "store_CutOff_Time";
    public static final String STORE_CATEGORY_ID = "storeCategory_id";
    public static final String STORE_CLASSIFICATION_ID = "store_classification_id";
    public static final String COLUMN_STATE_NAME = "state";
    public static final String COLUMN_COUNTRY_NAME = "country";
    /**
     * Free text list of images for the store. getContentValues writes "" when the model holds
     * null, so reads normally see text rather than NULL.
     */
    public static final String COLUMN_STORE_IMAGE_LIST = "store_Image_List";



    /**
     * Every list and lookup meant for visits filters on approval_required = 0, so a row with any
     * other value stays in the table but is hidden from those screens. insertAddedStore writes the
     * caller's submission value here.
     */
    public static final String APPROVAL_REQUIRED = "approval_required";

    // extra columns
    public static final String OWNER_NAME = "owner_name";
    /**
     * Groups stores under a ParentOutlet. 0 means no parent, and fetchStoreList then files such
     * stores under a synthetic parent named "Other" with id 0.
     */
    public static final String PARENT_ID = "parent_id";
    public static final String STATE_ID = "state_id";
    public static final String COUNTRY_ID = "country_id";
    public static final String POSTAL_CODE = "postal_code";

    public static final String CREATED_DATE = "created_date";
    public static final String DETECTED_TEXT = "detected_text";
    public static final String MATCH_PERCENTAGE = "match_percentage";


    /**
     * Most columns are NOT NULL without a default, so an insert must give them values.
     * getContentValues supplies them, but if a model field it copies is null for such a column,
     * SQLite rejects that row. "if not exists" means a device that already has the table keeps its
     * old layout.
     */
    public static final String TABLE_STORE_CREATE = "create table if not exists " + TABLE_STORE
            + "("
            + COLUMN_STORE_ID + " integer primary key autoincrement, "
            + COLUMN_STORE_USER_ID + " integer not null, "
            + COLUMN_STORE_PROJECT_ID + " integer not null, "
            + COLUMN_STORE_STORE_ID + " integer not null, "
            + COLUMN_USER_STORE_ASSIGN_ID + " integer not null, "
            + STATE_ID + " integer not null, "
            + COLUMN_STATE_NAME + " text, "
            + CITY_ID + " integer not null, "
            + COUNTRY_ID + " integer not null, "
            + COLUMN_COUNTRY_NAME + " text, "
            + STORE_CATEGORY_ID + " integer not null, "
            + STORE_CHANNEL_ID + " integer not null, "
            + STORE_CLASSIFICATION_ID + " integer not null, "
            + COLUMN_CLIENT_STORE_CODE + " text not null, "
            + COLUMN_STORE_CODE + " text not null, "
            + STORE_GPS + " text not null, "
            + STORE_IMAGE_PATH + " text not null, "
            + COLUMN_CLIENT_STORE_ADDRESS + " text not null, "
            + COLUMN_STORE_CITY + " text not null, "
            + COLUMN_STORE_NAME + " text not null, "
            + COLUMN_STORE_CHANNEL + " text not null, "
            + COLUMN_STORE_CATEGORY + " text not null, "
            + COLUMN_STORE_CLASSIFICATION + " text not null, "
            + COLUMN_STORE_MOBILE_NO + " text not null, "
            + COLUMN_GST_NUMBER + " text default '', "
            + POSTAL_CODE + " text not null default '', "
            + OWNER_NAME + " text not null default '', "
            + STORE_EMAIL + " text not null default '', "
            + APPROVAL_REQUIRED + " integer not null default 0, "
            + CREATED_DATE + " text default '', "
            + DETECTED_TEXT + " text default '', "
            + MATCH_PERCENTAGE + " float default 0, "
            + COLUMN_STORE_CUTOFF_TIME + " text default '',"
            + COLUMN_IS_FROM_MOBILE +       " integer default 0,"
            + PARENT_ID + " integer not null default 0,"
            + COLUMN_STORE_IMAGE_LIST + " text"
            + " );";

    public TblStoresDao() {

    }

    /**
     * Hands the Android context to BaseDao. The methods here never read the context themselves.
     */
    public TblStoresDao(Context context) {
        super(context);
    }

    //stores query
    public long insertStoresLocal(TblStores tblStores) {
        // Returns whatever WriteSingleRecord returns for the insert. The list overloads further
        // down treat -1 as a failed row and report that through their boolean result.
        ContentValues values = getContentValues(tblStores);
        return objDatabase.WriteSingleRecord(values, TABLE_STORE);
    }

    /**
     * Copies every column except _id, which SQLite assigns, and approval_required, which then
     * takes its default of 0 unless insertAddedStore sets it. Only image path, image list, postal
     * code, created date and detected text are guarded against null here. Every other field is
     * passed through as it is, so the caller must fill the NOT NULL ones such as gps, address and
     * names.
     */
    private ContentValues getContentValues(TblStores tblStores) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STORE_USER_ID, tblStores.getUserId());
        values.put(COLUMN_STORE_PROJECT_ID, tblStores.getProjectId());
        values.put(COLUMN_STORE_STORE_ID, tblStores.getStoreId());
        values.put(COLUMN_USER_STORE_ASSIGN_ID, tblStores.getAssignedStoreId());
        values.put(COLUMN_STORE_CODE, tblStores.getStoreCode());
        values.put(COLUMN_CLIENT_STORE_CODE, tblStores.getClientStoreCode());
        values.put(COLUMN_STORE_NAME, tblStores.getStoreName());
        values.put(STORE_GPS, tblStores.getStoreGps());
        // store_image_path is NOT NULL without a default, so a missing path is stored as an empty
        // string instead of failing the insert.
        if (tblStores.getImagePath() == null) {
            values.put(STORE_IMAGE_PATH, "");
        } else {
            values.put(STORE_IMAGE_PATH, tblStores.getImagePath());
        }
        values.put(COLUMN_CLIENT_STORE_ADDRESS, tblStores.getStoreAddress());
        values.put(CITY_ID, tblStores.getCityId());
        values.put(COLUMN_STORE_CITY, tblStores.getCity());
        values.put(STATE_ID, tblStores.getStateId());
        values.put(COLUMN_STATE_NAME, tblStores.getState());
        values.put(COUNTRY_ID, tblStores.getCountryId());
        values.put(COLUMN_COUNTRY_NAME, tblStores.getCountry());
        values.put(COLUMN_STORE_CHANNEL, tblStores.getStoreChannel());
        values.put(COLUMN_STORE_CATEGORY, tblStores.getStoreCategory());
        values.put(COLUMN_STORE_CLASSIFICATION, tblStores.getStoreClassification());
        values.put(COLUMN_STORE_MOBILE_NO, tblStores.getMobileNo());

        values.put(STORE_CATEGORY_ID,tblStores.getStoreCategoryId());
        values.put(STORE_CHANNEL_ID,tblStores.getStoreChannelId());
        values.put(STORE_CLASSIFICATION_ID,tblStores.getStoreClassificationId());

        values.put(STORE_EMAIL,tblStores.getStoreEmail());
        values.put(OWNER_NAME,tblStores.getOwnerName());
        values.put(PARENT_ID,tblStores.getParentId());
        values.put(COLUMN_GST_NUMBER, tblStores.getGstNumber());
        // These three columns default to '' in the table. Writing "" for a null keeps the value
        // the same as if the column had been left out.
        values.put(POSTAL_CODE, (tblStores.getPostalCode()!=null)?tblStores.getPostalCode():"" );
        values.put(CREATED_DATE,  (tblStores.getCreatedDate()!=null)?tblStores.getCreatedDate():"" );
        values.put(DETECTED_TEXT, (tblStores.getDetectedText()!=null)?tblStores.getDetectedText():"" );

        values.put(MATCH_PERCENTAGE, tblStores.getMatchPercentage() );

        values.put(COLUMN_STORE_CUTOFF_TIME, tblStores.getStoreCutOffTime());
        values.put(COLUMN_IS_FROM_MOBILE, tblStores.getFromMobileApp());

        // Same null-to-empty rule as the image path, so later reads of the list column get text
        // rather than NULL.
        if (tblStores.getStoreImageList() == null){
            values.put(COLUMN_STORE_IMAGE_LIST, "");
        }else {
            values.put(COLUMN_STORE_IMAGE_LIST, tblStores.getStoreImageList());
        }
        return values;
    }

    /**
     * Builds the cursor for the unplanned store picker. It returns the current user's approved
     * stores in the project that are not in today's tbl_planned_stores list. Columns are renamed
     * to id, display_text, col_status and uid, the names getObjectFromCursor and the list adapter
     * read. Rows are ordered by the upper-cased display text.
     */
    public Cursor fetchUnplannedStoreListCursor(int projectId) {
        Calendar c = Calendar.getInstance();
        // The yyyyMMdd digits are put into the SQL unquoted, so the campaign window test compares
        // numbers. Locale.US keeps the digits ASCII whatever the device language is.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String currDate = df.format(c.getTime());

        // The campaign subquery groups by store, so the LEFT JOIN adds at most one row per store.
        // Example: a store named "Shop A" inside an active campaign shows as "Shop A (C)", and
        // outside one as "Shop A " with a trailing space from the concatenation.
        String sqlQuery = "SELECT a._id, a.store_id as id," +
                "(a.store_name || ' ' || (CASE WHEN IFNULL(b.campaine_id,0)=0 THEN '' ELSE '(C)' END)) as display_text," +
                "a.project_id as col_status," +
                "a.user_id as uid, store_image_path" +
                ",user_store_assign_id, client_store_code, store_code, store_address, city_name, store_gps, store_channel, store_category, store_classification, mobile_no " +
                " FROM tbl_stores a " +
                " LEFT JOIN (SELECT b1.store_id,a1.campaine_id FROM tbl_campaine a1" +
                "\t\t\t\tINNER JOIN tbl_campaine_store b1 ON a1.campaine_id=b1.campaine_id" +
                "\t\t\t WHERE a1.campaine_start <= "+currDate +
                " \t\tAND a1.campaine_end >= " + currDate +
                "     GROUP BY b1.store_id) b ON a.store_id = b.store_id " +
                " where a.project_id=" + projectId +
                " and a.user_id = " + CurrentUserDetails.getUserId()+
                " AND a.store_id NOT IN (SELECT a.store_id " +
                " FROM tbl_planned_stores a " +
                " where a.project_id="+ CurrentUserDetails.getProjectId() +
                " and a.user_id = " + CurrentUserDetails.getUserId() +
                " and a.plan_date = " + DateUtil.getCurrntDate() + ")" +
                " and a.approval_required = 0 " +
                " ORDER BY upper(display_text);";

        // The caller owns the returned cursor and must close it.
        return objDatabase.execRawQuery(sqlQuery);
    }

    /**
     * storeIds, when given, is pasted into IN ( ... ) as it is, so it must already be a
     * comma-separated list of numbers such as "4,9,12". null skips the filter and returns all of
     * the user's approved stores in the project. a.* plus the aliases gives getObjectFromCursor
     * both the raw and the renamed columns.
     */
    public Cursor fetchAllStoreListCursor(int projectId, String storeIds) {
        String sqlQuery = "SELECT a.*, " +
                "a.store_id as id, a.store_name as display_text, a.project_id as col_status," +
                " a.user_id as uid, store_image_path FROM tbl_stores a " +
                " where a.project_id = " + projectId +
                " and a.user_id = " + CurrentUserDetails.getUserId() +
                " and a.approval_required = 0" ;

        if (storeIds != null) {
            sqlQuery = sqlQuery + " AND store_id IN (" + storeIds + ")";
        }

        sqlQuery = sqlQuery + " ORDER BY upper(display_text);";

        return objDatabase.execRawQuery(sqlQuery);
    }

    /**
     * Returns 1 if the user has any tbl_stock row for this store and plan whose created_Date
     * contains today's date string and that is not marked for delete, else 0. The LIKE '%date%'
     * test matches the date anywhere in the stored text, so both a bare date and a date-time
     * prefix count.
     */
    public int previousStockDataPresent(int projectId, int storeId, int planId) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_stock where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and created_Date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "AND plan_id = " + planId +
                " AND is_mark_for_delete = 0;";
        // Only the row count is used, so the SELECT * data is never read. The cursor is closed
        // before returning in both branches.
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }


    /**
     * Same daily check as previousStockDataPresent, against tbl_demo. There is no delete-flag
     * filter, so every demo row for today, plan and store counts.
     */
    public int previousDemoDataPresent(int projectId, int storeId, int planId) {
        int res = 0;
        String sqlQuery = "SELECT * FROM tbl_demo where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and created_Date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "AND plan_id = " + planId + ";";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }


    /**
     * To check if the store was merchandised or not
     *
     * @param projectId - Project Id
     * @param storeId   - Store Id
     * @param planId    - Plan Id
     * @return - 0 if Store not merchandised
     * 1 if the Store is merchandised
     */
    public int previousMearchDataPresent(int projectId, int storeId, int planId) {

        // The first query counts a visit as done when data_sent is 0 or 1. A visit with data_sent
        // -1 counts only through the second query, and then only if the same store and plan also
        // has a tbl_mearch_visit_pop row dated today. Example: a -1 visit with no POP row today
        // returns 0.
        int res = 0;

        String mearchSqlQuery = "SELECT * FROM tbl_mearch_visit where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId + " and data_sent IN (0,1) " +
                " and visit_date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "AND plan_id = " + planId + ";";
        Cursor storeCursor = objDatabase.execRawQuery(mearchSqlQuery);
        if (storeCursor.getCount() > 0) {
            res = 1;
            storeCursor.close();

        } else {
            mearchSqlQuery = "SELECT * FROM tbl_mearch_visit where project_id = " + projectId + " and user_id = "
                    + CurrentUserDetails.getUserId() +
                    " and store_id IN (SELECT store_id FROM tbl_mearch_visit_pop " +
                    "where project_id = " + projectId + " and user_id = " + CurrentUserDetails.getUserId() + " " +
                    "and store_id = " + storeId + " and pop_date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                    "AND plan_id = " + planId + ") " +
                    "and data_sent IN (-1) " +
                    " and visit_date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                    "AND plan_id = " + planId + ";";
            storeCursor = objDatabase.execRawQuery(mearchSqlQuery);
            if (storeCursor.getCount() > 0)
                res = 1;
            storeCursor.close();
        }
        return res;
    }


    /**
     * mark_by_phone_flag must match exactly. Sales entered with flag 1 do not satisfy a call made
     * with 0, and the reverse also holds.
     */
    public int previousSecDataPresent(int projectId, int storeId, int planId, int mark_by_phone_flag) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_secondary_sales where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and created_Date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "AND plan_id = " + planId +
                " AND mark_by_phone_flag="+mark_by_phone_flag+" ;";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }


    /**
     * The storeId argument is matched against distributor_id, because primary sales are keyed by
     * distributor rather than by store. Rows are also limited to the current user and today's
     * created_Date.
     */
    public int previousPrimarySaleDataPresent(int projectId, int storeId) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_primary_sale where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and distributor_id = " + storeId +
                " and created_Date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                ";";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }

    /**
     * Unlike the other daily checks, there is no user filter, so an audit from any user on this
     * device counts. The date text comes from getMarketApiDateFormatString, since this table
     * stores dates in that format. Only sent_flag 0 or 1 rows count.
     */
    public int previousCampaignConsumptionAuditDataPresent(int projectId, int storeId) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_campaign_consumption_audit where project_id = " + projectId +
                " and store_id = " + storeId +
                " and created_date LIKE '%" +
                DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "%' " +
                "AND sent_flag IN ( 1,0);";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }

    /**
     * The first argument is used as a store_id value, because COLUMN_STORE_STORE_ID is passed as
     * the key column. The result is whatever UpdateSingleRecord reports.
     */
    public boolean updateStoreImageAndGps(int storeIdentity, String storeImage, String gpsLocation) {
        ContentValues cv = new ContentValues();
        cv.put(STORE_GPS, gpsLocation);
        cv.put(STORE_IMAGE_PATH, storeImage);
        return objDatabase.UpdateSingleRecord(storeIdentity, COLUMN_STORE_STORE_ID, cv, TABLE_STORE);
    }

    /**
     * Despite its name, returns the stored GPS text, not the image, and only when both GPS and
     * image path are non-empty and neither coordinate is zero. Otherwise it returns null. The GPS
     * text is expected as "lat lon" split by one space. Example: "12.9 77.6" is returned, "0.0
     * 77.6" gives null, and text that is not two numbers throws from Double.valueOf or the array
     * index.
     */
    public String isStoreImageAndGpsFound(int storeId) {
        String storeImage = null;
        String sqlQuery = "select " + STORE_GPS + ", " + STORE_IMAGE_PATH + " " +
                "from " + TABLE_STORE + " " +
                "where " + COLUMN_STORE_STORE_ID + " = " + storeId + " " +
                "and " + COLUMN_STORE_USER_ID + " = " + CurrentUserDetails.getUserId() + " " +
                "and " + COLUMN_STORE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " " +
                "limit 1;";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        // Reads the row without moveToFirst, relying on the cursor from execRawQuery already
        // sitting on its first row. limit 1 keeps at most one row.
        if (cursor.getCount() > 0) {
            String gps = cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS));
            String image = cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH));

            if (gps != null && image != null && !gps.trim().isEmpty() && !image.isEmpty()) {
                String gpsSplit[] = gps.split(" ");
                if (0.0 != Double.valueOf(gpsSplit[0])
                        && 0.0 != Double.valueOf(gpsSplit[1])) {
                    storeImage = gps;
                }
            }
        }
        cursor.close();
        return storeImage;
    }

    /**
     * Same coordinate test as isStoreImageAndGpsFound, but ignores the image. Returns the "lat
     * lon" text when both parts are non-zero, else null. The local is named storeImage but holds
     * the GPS text.
     */
    public String storeGps(int storeId) {
        String storeImage = null;
        String sqlQuery = "select " + STORE_GPS + " " +
                "from " + TABLE_STORE + " " +
                "where " + COLUMN_STORE_STORE_ID + " = " + storeId + " " +
                "and " + COLUMN_STORE_USER_ID + " = " + CurrentUserDetails.getUserId() + " " +
                "and " + COLUMN_STORE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " " +
                "limit 1;";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() > 0) {
            String gps = cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS));
            if (gps != null && !gps.trim().isEmpty()) {
                String gpsSplit[] = gps.split(" ");
                if (0.0 != Double.valueOf(gpsSplit[0])
                        && 0.0 != Double.valueOf(gpsSplit[1])) {
                    storeImage = gps;
                }
            }
            cursor.close();
        }
        return storeImage;
    }

    /**
     * Deletes by store_id and project for every user, so rows of the same store for other users on
     * the device are removed too.
     */
    public void deleteStoreLocal(int storeId, int projectId) {
        String sqlQuery = "DELETE FROM tbl_stores where store_id = " + storeId + " AND project_id = " + projectId + " ;";
        objDatabase.executeUpdate(sqlQuery);
    }


    /**
     * Empties the whole table for all users and projects.
     */
    public void deleteStoresLocal() {
        objDatabase.DeleteAllRecord("tbl_stores");
    }

    /**
     * Maps an assign id to its store_id within a project. Returns 0 when no row matches, and 0 is
     * never a real store id here because device-added stores are negative.
     */
    public int fetchStoreId(int userAssignedId, int projectId) {
        int storeId = 0;

        String sqlQuery = "SELECT store_id " +
                "from tbl_stores " +
                "where user_store_assign_id = " + userAssignedId +
                " AND project_id = " + projectId + " ;";

        Cursor cursor = objDatabase.execRawQuery(sqlQuery);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            storeId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID));
        }

        cursor.close();
        return storeId;
    }

    /**
     * Never returns null. With no matching row, or when mapping throws a RuntimeException, which
     * is recorded and not rethrown, the caller gets an empty StoreDetail with default fields.
     * Custom attributes are loaded by a second DAO call only after the row has been mapped.
     */
    public StoreDetail fetchStoreDetail(int storeId) {
        StoreDetail storeDetail = new StoreDetail();

        int projectId = CurrentUserDetails.getProjectId();
        String sqlQuery = "SELECT *  FROM " + TABLE_STORE
                        + " WHERE " + COLUMN_STORE_STORE_ID + " = "+ storeId
                        + " AND " + COLUMN_STORE_PROJECT_ID +" = "+ projectId + ";";
        Cursor cursor   = objDatabase.execRawQuery(sqlQuery);

        try{
            if(cursor.getCount() > 0){
                storeDetail = cursorToStoreDetailObject(cursor);
                storeDetail.setCustomAttributes( (new TblStoreCustomAttributesDao()).fetchStoreCustomAttribute(storeDetail.getStoreId()) );
            }
        }catch (RuntimeException e) {
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            cursor.close();
        }
        return storeDetail;
    }

    /**
     * Returns the GPS text only when the user has exactly one store in the project. For zero or
     * several stores it returns "", since there is no single store to pick.
     */
    public String storeGps() {
        String storeGps = "";
        String sqlQuery = "Select * from tbl_stores where user_id = " + CurrentUserDetails.getUserId() +
                " and project_id = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() == 1)
            storeGps = cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS));

        cursor.close();
        return storeGps;
    }


    /**
     * Appends to the caller's list rather than replacing it, and skips stores with null or empty
     * GPS. setType(1) marks each entry as a store so callers can mix these with other kinds of
     * GpsDetail.
     */
    public void fetchStoreWithGPS(List<GpsDetail> gpsList) {
        String sqlQuery = "Select * from tbl_stores where user_id = " + CurrentUserDetails.getUserId() +
                " and project_id = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);

        if (cursor.getCount() > 0) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)) != null &&
                        !cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)).equals("") ) {
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
                    gpsDetail.setType(1);
                    gpsList.add(gpsDetail);
                }
            } while (cursor.moveToNext());

            // Closes the cursor only inside the non-empty branch. An empty result reaches the end
            // of the method with its cursor still open.
            cursor.close();
        }
    }

    /**
     * Same rows and filter as the overload above, but collected into a new list. An empty table
     * gives an empty list, never null.
     */
    public List<GpsDetail> fetchStoreWithGPS() {
        String sqlQuery = "Select * from tbl_stores where user_id = " + CurrentUserDetails.getUserId() +
                " and project_id = " + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        List<GpsDetail> gpsList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                GpsDetail gpsDetail = new GpsDetail();
                if (cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)) != null &&
                        !cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)).equals("") ) {
                    gpsDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
                    gpsDetail.setCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
                    gpsDetail.setGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
                    gpsDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
                    gpsDetail.setType(1);
                    gpsList.add(gpsDetail);
                }
            } while (cursor.moveToNext());

            cursor.close();
        }
        return gpsList;
    }


    /**
     * Returns 1 when today's tbl_order_fulfilment holds a row for this store with
     * cancel_fulfilled_ordered_flag 1 and sent_flag 0 or 1. There is no plan filter here.
     */
    public int orderFulfilledPresent(int projectId, int storeId) {
        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_order_fulfilment where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and cancel_fulfilled_ordered_flag = 1" +
                " and date LIKE '%" + String.valueOf(DateUtil.getCurrntDate()) + "%' " +
                "AND sent_flag IN (1,0);";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }

    /**
     * Daily check against tbl_sales_return for the store and plan. Any such row today returns 1.
     */
    public int salesReturnPresent(int projectId, int storeId, int planId) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_sales_return where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and created_Date LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "AND plan_id = " + planId + ";";
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }

    /**
     * Daily check against tbl_product_expire_stock using trans_date_time. Rows marked for delete
     * do not count.
     */
    public int productExpiryPresent(int projectId, int storeId, int planId) {
        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_product_expire_stock where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and trans_date_time LIKE '%" + DateUtil.getCurrntDate() + "%' " +
                "and " + "is_mark_for_delete = 0 " +
                "AND plan_id = " + planId + ";";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }


    /**
     * Counts only offline collections (online_flag 0) dated today with sent_status_flag 0 or 1.
     * The result is 1 or 0.
     */
    public int invoiceCollectionPresent(int projectId, int storeId, int planId) {

        int res = 0;

        String sqlQuery = "SELECT * FROM tbl_invoice_collection where project_id = " + projectId + " and user_id = "
                + CurrentUserDetails.getUserId() + " and store_id = " + storeId +
                " and online_flag = 0" +
                " and date LIKE '%" + String.valueOf(DateUtil.getCurrntDate()) + "%' " +
                "AND sent_status_flag IN (1,0);";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);

        if (storeCursor.getCount() > 0)
            res = 1;

        storeCursor.close();
        return res;
    }


    /**
     * Reads only the first row returned for the project, store and module. It returns 1 when
     * task_completed, read as text, equals task_required written as text, else 0. Example:
     * required 3 and completed "3" gives 1, while "2" or "3.0" gives 0. No row also gives 0.
     */
    public int previousTransactionsDataCompletedOrNot(int projectId, int storeId, long moduleId) {
        String sqlQuery = "SELECT task_required, task_completed FROM tbl_transaction_module_type " +
                "where " + "project_id = " + projectId + " " +
                "AND store_id = " + storeId + " " +
                "AND module_id = " + moduleId;
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);

        if (storeCursor.getCount() > 0) {
            int task_required = storeCursor.getInt(storeCursor.getColumnIndexOrThrow("task_required"));
            if (String.valueOf(task_required).equals(storeCursor.getString(storeCursor.getColumnIndexOrThrow("task_completed")))) {
                storeCursor.close();
                return 1;
            } else {
                storeCursor.close();
                return 0;
            }
        } else {
            storeCursor.close();
            return 0;
        }
    }

    /**
     * Runs fetchAllStoreListCursor and maps it through convertCursorToObjectList. Any exception is
     * printed to standard output and an empty list is returned, so a failure looks the same as
     * having no stores.
     */
    public ArrayList<TblStores> fetchAllListDataStores(int projectId,String storeIds) {
        Cursor cursor;
        ArrayList<TblStores> tblStoresList = new ArrayList<>();
        try {
            cursor = fetchAllStoreListCursor(projectId,storeIds);
            tblStoresList = convertCursorToObjectList(cursor);
            System.out.println(tblStoresList.size());

        } catch (Exception ex) {
            System.out.println(Arrays.toString(ex.getStackTrace()));
            System.out.println(ex.getMessage());
        }
        return tblStoresList;
    }

    /**
     * Walks the cursor from its current first row to the end and closes it only when it had rows.
     * An empty cursor returns an empty list without being closed.
     */
    private ArrayList<TblStores> convertCursorToObjectList(Cursor cursor) {
        ArrayList<TblStores> tblStoresList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                tblStoresList.add(getObjectFromCursor(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return tblStoresList;
    }

    /**
     * Expects the aliases built by fetchAllStoreListCursor: store id from "id", name from
     * "display_text", project from "col_status". A plain SELECT * cursor lacks these and makes
     * getColumnIndexOrThrow throw.
     */
    private TblStores getObjectFromCursor(Cursor cursor) {
        TblStores tblStores = new TblStores();
        tblStores.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        tblStores.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        tblStores.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
        tblStores.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow("col_status")));
        tblStores.setStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
        tblStores.setClientStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)));
        tblStores.setAssignedStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_STORE_ASSIGN_ID)));

        return tblStores;
    }

    /**
     * Looks the number up first as a store_id and then, if nothing matches, as a
     * user_store_assign_id, both for the current user and project. Returns null only when both
     * lookups miss. Callers may therefore pass either kind of id.
     */
    public TblStores getStoreDetails(int storeId) {
        String sqlQuery = "select * from " + TABLE_STORE + " " +
                "where "+COLUMN_STORE_USER_ID+" = " + CurrentUserDetails.getUserId() + " " +
                "and "+COLUMN_STORE_PROJECT_ID+" = " + CurrentUserDetails.getProjectId() + " " +
                "and "+COLUMN_STORE_STORE_ID+" = " + storeId + " " +
                "limit 1";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() > 0) {
            TblStores tblStores = cursorToStoreObject(cursor);
            cursor.close();
            return tblStores;
        } else {
            String sqlQuery2 = "select * from " + TABLE_STORE + " " +
                    "where "+COLUMN_STORE_USER_ID+" = " + CurrentUserDetails.getUserId() + " " +
                    "and "+COLUMN_STORE_PROJECT_ID+" = " + CurrentUserDetails.getProjectId() + " " +
                    "and "+COLUMN_USER_STORE_ASSIGN_ID+" = " + storeId + " " +
                    "limit 1";
            Cursor cursor2 = objDatabase.execRawQuery(sqlQuery2);
            if (cursor2.getCount() > 0) {
                TblStores tblStores = cursorToStoreObject(cursor2);
                cursor2.close();
                return tblStores;
            } else {
                cursor2.close();
                return null;
            }
        }
    }



    /**
     * Needs a full tbl_stores row. Postal code, match percentage, cut-off time, detected text, the
     * from-mobile flag and approval_required are not copied into the model. The category, channel
     * and classification ids are each set twice with the same values.
     */
    private TblStores cursorToStoreObject(Cursor cursor) {
        TblStores tblStores = new TblStores();
        tblStores.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        tblStores.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_PROJECT_ID)));
        tblStores.setStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
        tblStores.setStoreGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
        tblStores.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
        tblStores.setAssignedStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_STORE_ASSIGN_ID)));
        tblStores.setClientStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)));
        tblStores.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
        tblStores.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_USER_ID)));
        tblStores.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        tblStores.setCity(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CITY)));
        tblStores.setCountryId(cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)));
        tblStores.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COUNTRY_NAME)));
        tblStores.setStateId(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)));
        tblStores.setState(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STATE_NAME)));
        tblStores.setStoreAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_ADDRESS)));
        tblStores.setStoreChannel(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CHANNEL)));

        tblStores.setStoreChannelId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CHANNEL_ID)));
        tblStores.setStoreCategory(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CATEGORY)));
        tblStores.setStoreCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CATEGORY_ID)));
        tblStores.setStoreClassification(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CLASSIFICATION)));
        tblStores.setStoreClassificationId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID)));

        tblStores.setMobileNo(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_MOBILE_NO)));
        tblStores.setGstNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GST_NUMBER)));

        tblStores.setStoreCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CATEGORY_ID)));
        tblStores.setStoreChannelId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CHANNEL_ID)));
        tblStores.setStoreClassificationId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID)));

        tblStores.setStoreEmail(cursor.getString(cursor.getColumnIndexOrThrow(STORE_EMAIL)));
        tblStores.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
        tblStores.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH)));
        tblStores.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
        tblStores.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        tblStores.setStoreImageList(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_IMAGE_LIST)));
        return tblStores;
    }

    /**
     * Fills only code, GPS, store id and name, the fields fetchAllStoreList hands on for QR code
     * use.
     */
    private TblStoresData cursorToStoreObjectForQrCode(Cursor cursor) {
        TblStoresData tblStores = new TblStoresData();
        tblStores.setStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
        tblStores.setStoreGPS(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
        tblStores.setStoreID(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
        tblStores.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
        return tblStores;
    }

    /**
     * Used for any cursor that includes every tbl_stores column, including the joined queries that
     * select STORE.*. Unlike cursorToStoreObject it also copies the from-mobile flag. Postal code,
     * cut-off time and approval_required are still left out.
     */
    private StoreDetail cursorToStoreDetailObject(Cursor cursor) {
        StoreDetail storeDetail = new StoreDetail();

        storeDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        storeDetail.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_PROJECT_ID)));
        storeDetail.setStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CODE)));
        storeDetail.setStoreGps(cursor.getString(cursor.getColumnIndexOrThrow(STORE_GPS)));
        storeDetail.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
        storeDetail.setUserStoreAssignId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_STORE_ASSIGN_ID)));
        storeDetail.setClientStoreCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)));

        storeDetail.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
        storeDetail.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_USER_ID)));
        storeDetail.setCity(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CITY)));
        storeDetail.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(CITY_ID)));
        storeDetail.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COUNTRY_NAME)));
        storeDetail.setCountryId(cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)));
        storeDetail.setState(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STATE_NAME)));
        storeDetail.setStateId(cursor.getInt(cursor.getColumnIndexOrThrow(STATE_ID)));
        storeDetail.setStoreAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_ADDRESS)));
        storeDetail.setStoreChannel(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CHANNEL)));

        storeDetail.setStoreChannelId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CHANNEL_ID)));
        storeDetail.setStoreCategory(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CATEGORY)));
        storeDetail.setStoreCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CATEGORY_ID)));
        storeDetail.setStoreClassification(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_CLASSIFICATION)));
        storeDetail.setStoreClassificationId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID)));
        storeDetail.setMobileNo(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_MOBILE_NO)));
        storeDetail.setGstNumber(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GST_NUMBER)));
        storeDetail.setStoreCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CATEGORY_ID)));
        storeDetail.setStoreChannelId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CHANNEL_ID)));
        storeDetail.setStoreClassificationId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_CLASSIFICATION_ID)));
        storeDetail.setStoreEmail(cursor.getString(cursor.getColumnIndexOrThrow(STORE_EMAIL)));
        storeDetail.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow(OWNER_NAME)));
        storeDetail.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(STORE_IMAGE_PATH)));
        storeDetail.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
        storeDetail.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE)));
        storeDetail.setFromMobileApp(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_FROM_MOBILE)));
        storeDetail.setStoreImageList(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_IMAGE_LIST)));
        return storeDetail;
    }



    /**
     * Searches the user's approved stores in the project by name. The query text is quote-escaped
     * and wrapped in %...%, so "ab" matches any name containing it. storeIds, when non-null, is
     * pasted as a raw comma-separated IN list. Only id and display name are set on each returned
     * TblStores.
     */
    public ArrayList<TblStores> fetchStoreListBySearch(int projectId, String query,String storeIds) {
        Cursor cursor = null;
        ArrayList<TblStores> tblStoreList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // yyyyMMdd digits compared unquoted with campaine_start and campaine_end, as in
        // fetchUnplannedStoreListCursor.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String currDate1= df.format(c.getTime());
        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT a._id, a.store_id as id," +
                "(a.store_name || ' ' || (CASE WHEN IFNULL(b.campaine_id,0)=0 THEN '' ELSE '(C)' END)) as display_text," +
                "a.project_id as col_status," +
                "a.user_id as uid ," +
                "user_store_assign_id, client_store_code, store_code, store_address, city_name, store_gps, store_channel, store_category, store_classification, mobile_no, gst_number " +
                " FROM tbl_stores a " +
                " LEFT JOIN (SELECT b1.store_id,a1.campaine_id FROM tbl_campaine a1" +
                "\t\t\t\tINNER JOIN tbl_campaine_store b1 ON a1.campaine_id=b1.campaine_id" +
                "\t\t\t WHERE a1.campaine_start <= "+currDate1 +
                " \t\tAND a1.campaine_end >= " + currDate1 +
                "     GROUP BY b1.store_id) b ON a.store_id = b.store_id " +
                " where a.project_id=" + projectId +
                " and a.user_id = " + CurrentUserDetails.getUserId() +
                " AND a.approval_required = 0 ");


        if (query != null && query.length() > 0) {
            // escapeSqlValue doubles single quotes, so a search such as it's becomes it''s inside
            // the literal. LIKE in SQLite ignores ASCII case by default, so "SHOP" also finds
            // "shop".
            sqlQueryBuilder.append(" AND store_name like '%")
                    .append(escapeSqlValue(query))
                    .append("%'");
        }


        // Raw concatenation. The string must be digits and commas, for example "3,8".
        if(storeIds != null){
            sqlQueryBuilder.append(" AND a.store_id IN ("+storeIds+")");
        }

        sqlQueryBuilder.append(" ORDER BY upper(display_text);");

        cursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (cursor.getCount() > 0) {
            do {
                TblStores tblStores = new TblStores();
                tblStores.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                tblStores.setStoreName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));

                // a store joined to several campaigns comes back more than once; keep the first row only
                if (tblStoreList.size() == 0) {
                    tblStoreList.add(tblStores);
                } else {
                    boolean found = false;
                    for (TblStores tblStores1 : tblStoreList) {
                        if (tblStores1.getStoreId() == tblStores.getStoreId()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        tblStoreList.add(tblStores);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Re-sorts by TblStores' own compareTo, so the final order comes from that class and not
        // from the ORDER BY in the SQL.
        Collections.sort(tblStoreList);
        return tblStoreList;
    }


    /**
     * Returns full TblStores models for the current user's approved stores in the current project.
     * The cursor is closed only when it had rows.
     */
    public List<TblStores> fetchStoreList() {
        String query = "SELECT * from tbl_stores  WHERE user_id = " +
                CurrentUserDetails.getUserId() + " and approval_required = 0 " +
                " AND project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<TblStores> tblStores = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                tblStores.add(cursorToStoreObject(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return tblStores;
    }

    /** The project's approved stores that have a GPS position, for the store geofences. */
    public List<TblStores> fetchStoreListForGeofence(int projectId) {
        // Uses a bound argument for the project and has no user filter, so stores of every user on
        // the device are returned. Rows with NULL or empty GPS are left out because a geofence
        // needs a position.
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM tbl_stores WHERE " + COLUMN_STORE_PROJECT_ID + " = ? AND "
                + APPROVAL_REQUIRED + " = 0 AND " + STORE_GPS + " IS NOT NULL AND " + STORE_GPS + " != ''", new String[]{String.valueOf(projectId)});
        List<TblStores> tblStores = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                tblStores.add(cursorToStoreObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblStores;
    }

    /** The project's stores of one channel that have a mobile number. */
    public List<StoreDetail> getStoresWithPhonesByChannelId(int projectId, int channelId) {
        // Both ids are bound as arguments. The mobile-number test leaves out NULL and empty
        // strings. There is no user or approval filter, so unapproved and other users' stores are
        // included.
        Cursor cursor = objDatabase.execRawQuery("SELECT * FROM tbl_stores WHERE " + COLUMN_STORE_PROJECT_ID + " = ? AND "
                + STORE_CHANNEL_ID + " = ? AND " + COLUMN_STORE_MOBILE_NO + " IS NOT NULL AND " + COLUMN_STORE_MOBILE_NO + " != ''",
                new String[]{String.valueOf(projectId), String.valueOf(channelId)});
        List<StoreDetail> storeList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                storeList.add(cursorToStoreDetailObject(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeList;
    }

    /**
     * Same filter as fetchStoreList but mapped to StoreDetail, which also carries the from-mobile
     * flag. The cursor is closed only when it had rows.
     */
    public List<StoreDetail> fetchStoreDetailList() {
        String query = "SELECT * from tbl_stores  WHERE user_id = " +
                CurrentUserDetails.getUserId() + " and approval_required = 0 " +
                " AND project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<StoreDetail> storeList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                storeList.add(cursorToStoreDetailObject(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return storeList;
    }

    /**
     * Only the store_id column is read. The list keeps the SQL's natural order, and an empty
     * result gives an empty list.
     */
    public List<Integer> fetchStoreIdList() {
        String query = "SELECT store_id from tbl_stores  WHERE user_id = " +
                CurrentUserDetails.getUserId() + " and approval_required = 0 " +
                " AND project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<Integer> storeIdList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                storeIdList.add(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return storeIdList;
    }

    /**
     * Selects the current user's approved stores and then keeps only two fixed (project, category)
     * pairs: project 2 with category 3, or project 4 with category 7. The SQL already limits rows
     * to the current project, so at most one of the pairs can match during a call.
     */
    public List<StoreDetail> fetchDealerStoreDetailList() {
        String query = "SELECT * from tbl_stores  WHERE user_id = " +
                CurrentUserDetails.getUserId() + " " +
                "AND approval_required = 0 " +
                " AND project_id = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<StoreDetail> storeList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = cursorToStoreDetailObject(cursor);

                if( (storeDetail.getProjectId() == 2
                     && storeDetail.getStoreCategoryId() == 3 )
                     || (
                        storeDetail.getProjectId() == 4
                        && storeDetail.getStoreCategoryId() == 7
                     )
                  ){
                    storeList.add(storeDetail);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return storeList;
    }


    /**
     * Stores added on the device get a temporary negative store_id, one below the smallest id
     * already held by this user. Example: existing ids -2 and 15 give a minimum of -2, so the new
     * store gets -3. When the smallest id is 0 or above, as for a user with no store yet, the
     * new store gets -2. The assign id, store code and client store code are set to the same negative
     * number, so the row can be told apart from downloaded stores until updateStoreLocal swaps in
     * the real values.
     */
    public int insertAddedStore(TblStores tblStores, int submission) {
        // Starts from the normal column map, then overwrites the id and code columns below with
        // the generated negative id.
        ContentValues values = getContentValues(tblStores);
        int storeId = -2;
        // MIN runs over every project of this user, so negative ids never repeat for the user even
        // across projects. The WHERE uses the model's user id, not CurrentUserDetails.
        String sqlQuery = "SELECT MIN(store_id) AS store_id " +
                "from tbl_stores  " +
                "WHERE user_id = " + tblStores.getUserId() + ";";

        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        // Debug log of the id query.
        Log.d("Tag10", "insertAddedStore : " + sqlQuery);

        if(cursor.getCount() > 0) {
            // Only a negative minimum moves the counter. A minimum of 0 or above (an empty table
            // reads as 0) means no local store exists yet, and storeId keeps its starting value of -2.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("store_id")) < 0)
                storeId = cursor.getInt(cursor.getColumnIndexOrThrow("store_id")) - 1;


            cursor.close();
        }

        // approval_required comes from the caller. A non-zero value keeps the new store out of
        // every list that filters on approval_required = 0.
        values.put(APPROVAL_REQUIRED, submission);
        values.put(COLUMN_STORE_STORE_ID,storeId);
        values.put(COLUMN_USER_STORE_ASSIGN_ID,storeId);
        // The codes are written as text, for example "-3", because both code columns are text and
        // NOT NULL.
        values.put(COLUMN_STORE_CODE,String.valueOf(storeId));
        values.put(COLUMN_CLIENT_STORE_CODE,String.valueOf(storeId));
        values.put(COLUMN_GST_NUMBER, tblStores.getGstNumber());

        // The insert's result is not checked, so the returned id is given back even if the write
        // fails.
        objDatabase.WriteSingleRecord(values, TABLE_STORE);
        return storeId;
    }

    /**
     * Replaces the temporary negative ids of a synced store with the server's values. Parameter
     * roles as written: id goes to store_id, tblStoreProjectId to user_store_assign_id, storeCode
     * to client_store_code, tblStoreCode to store_code and pathImage to the image path. The
     * argument named project is compared with user_id, and storeId picks the row.
     */
    public void updateStoreLocal(int storeId, int id,int tblStoreProjectId, String storeCode, String tblStoreCode,String pathImage, int project) {
        String sqlQuery = "UPDATE " + TABLE_STORE
                + " SET " + COLUMN_STORE_STORE_ID + " = " + id
                + " , " + COLUMN_CLIENT_STORE_CODE +" = '"+escapeSqlValue(storeCode)
                + "' , " + COLUMN_USER_STORE_ASSIGN_ID+" = "+ tblStoreProjectId
                +" , " + COLUMN_STORE_CODE +" = '"+ escapeSqlValue(tblStoreCode) +""
                +"', "+STORE_IMAGE_PATH+" = '" + escapeSqlValue(pathImage) + "' "
                +" WHERE "+ COLUMN_STORE_USER_ID + " = " + project
                + " AND " + COLUMN_STORE_STORE_ID + " = " + storeId + ";";
        objDatabase.executeUpdate(sqlQuery);
    }

    /**
     * Device-added stores, found by their negative store_id, whose city_id is zero or more. Those
     * with a negative city_id are picked up by fetchUnsentNewAddedOutlet instead, so the sign of
     * city_id splits the two groups. The caller owns the cursor.
     */
    public Cursor fetchAddedStores() {
        String sqlQuery = "SELECT * from tbl_stores " +
                "WHERE "+COLUMN_STORE_STORE_ID+" < 0 AND "+CITY_ID+" >= 0"+";";
        return objDatabase.execRawQuery(sqlQuery);
    }

    /**
     * A current project id of 0 makes the "0 = projectId" test true, so the query then spans every
     * project. created_date is renamed to created_Date, the name the shared converter reads.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        String sqlQuery = "SELECT store_id, created_date as created_Date FROM tbl_stores " +
                "WHERE store_id < 0 " +
                "AND ("+COLUMN_STORE_PROJECT_ID+"="+CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+");";
        return convertUnsentDataCursorToObjectList(objDatabase.execRawQuery(sqlQuery), true);
    }

    /**
     * Picks stores whose city_id is negative, for the current user and, as above, the current
     * project or every project when that id is 0.
     */
    public List<UnsyncedDataDetail> fetchUnsentNewAddedOutlet() {
        String sqlQuery = "SELECT store_id, created_date as created_Date FROM tbl_stores " +
                "WHERE "+CITY_ID+" < 0 " +
                "AND "+COLUMN_STORE_USER_ID+"="+CurrentUserDetails.getUserId()+" " +
                "AND ("+COLUMN_STORE_PROJECT_ID+"="+CurrentUserDetails.getProjectId()+" OR 0="+CurrentUserDetails.getProjectId()+");";
        return convertUnsentDataCursorToObjectList(objDatabase.execRawQuery(sqlQuery), true);
    }

    /**
     * The project filter is added only when the current project id is non-zero, so with 0 the
     * store is found in any project. Returns an empty StoreDetail when nothing matches or mapping
     * fails, and records the exception.
     */
    public StoreDetail fetchNewlyAddedStore(int storeIdentity) {
        StoreDetail storeDetail = new StoreDetail();
        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT *  FROM " + TABLE_STORE + " WHERE " + COLUMN_STORE_STORE_ID + " = ")
                .append(storeIdentity);

        if (CurrentUserDetails.getProjectId() != 0)
            sqlQueryBuilder.append(" AND " + COLUMN_STORE_PROJECT_ID + " = ").append(CurrentUserDetails.getProjectId());

        sqlQueryBuilder.append(";");

        Cursor cursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());

        try {
            if (cursor.getCount() > 0) {
                storeDetail = cursorToStoreDetailObject(cursor);
            }
        } catch (RuntimeException e) {
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            cursor.close();
        }
        return storeDetail;
    }


    /**
     * Writes the location ids and city name onto the row whose store_id matches. Postal code
     * changes only when a pin code is given, so a null keeps the old one.
     */
    public boolean updateCityIdForNewlyAddedStore(StoreDetail storeDetail){
        ContentValues cv = new ContentValues();
        cv.put(CITY_ID,storeDetail.getCityId());
        cv.put(COLUMN_STORE_CITY,storeDetail.getCity());
        cv.put(STATE_ID,storeDetail.getStateId());
        cv.put(COUNTRY_ID,storeDetail.getCountryId());
        if (storeDetail.getPinCode() != null) cv.put(POSTAL_CODE,storeDetail.getPinCode());
        return objDatabase.UpdateSingleRecord(storeDetail.getStoreId(),COLUMN_STORE_STORE_ID,cv,TABLE_STORE);
    }

    /**
     * Each LEFT JOIN subquery groups by store, so every store appears once. Its *_done column is
     * NULL when nothing was recorded today and the store id otherwise. Stock is matched through
     * user_store_assign_id, while secondary sales, fulfilment and expiry match store_id. Sorting
     * is by name when the project's sorting flag is 1, else by channel, category, classification
     * id and then name.
     */
    public Cursor fetchStoreActivityStatus(TblProjects projects) {
        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "STOCK.store_id as stock_done, " +
                "SEC.store_id as sec_done, " +
                "ORDERF.store_id as orderf_done, " +
                "EXPIRE.store_id as expire_done" +
                " FROM tbl_stores STORE ");
        // The date LIKE here has only a trailing %, so the stored text must start with today's
        // date string.
        sqlQueryBuilder.append(" LEFT JOIN (SELECT store_id FROM tbl_stock where project_id = "
                + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%'" +
                " AND is_mark_for_delete = 0 GROUP BY store_id) STOCK " +
                "ON STORE.user_store_assign_id = STOCK.store_id ")
                .append(" LEFT JOIN (SELECT store_id FROM tbl_secondary_sales where " +
                        "project_id = " + projects.getProjectId() +
                        " and user_id = " + CurrentUserDetails.getUserId() +
                        " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%' " +
                        "AND mark_by_phone_flag=0 GROUP BY store_id) SEC " +
                        "ON STORE.store_id = SEC.store_id ")
                .append(" LEFT JOIN (SELECT store_id FROM tbl_order_fulfilment where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and cancel_fulfilled_ordered_flag = 1 " +
                        "and date LIKE '" + String.valueOf(DateUtil.getCurrntDate()) + "%' " +
                        "AND sent_flag IN (1,0) GROUP BY store_id) ORDERF " +
                        "ON STORE.store_id = ORDERF.store_id")
                .append(" LEFT JOIN (SELECT store_id FROM tbl_product_expire_stock where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and trans_date_time LIKE '" + DateUtil.getCurrntDate() + "%' " +
                        "and " + "is_mark_for_delete = 0 GROUP BY store_id) EXPIRE " +
                        "ON STORE.store_id = EXPIRE.store_id");


        sqlQueryBuilder.append(" where STORE.project_id=" + projects.getProjectId() + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                " and STORE.approval_required = 0 ");

        if (projects.getStoreSortingFlag() == 1) {
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_name) ASC");
        } else
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_channel) ASC, " +
                    "lower(STORE.store_category) ASC, STORE.store_classification_id ASC, lower(STORE.store_name) ASC");


        return objDatabase.execRawQuery(sqlQueryBuilder.toString());
    }

    /**
     * Appends to the caller's list only the stores that had any activity today. This covers stock,
     * merchandising, secondary sales, campaign audit, fulfilment, returns, invoices, expiry,
     * market activities, a check-in reason, demos or a check-in or check-out date. Each such store
     * also gets its distance and custom attributes filled in.
     */
    public List<StoreDetail> testingList(TblProjects projects, List<StoreDetail> storeList){
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projects.getProjectId(), 0);
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();

        // This cursor is opened and closed at the end but never read in this method.
        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projects.getProjectId() + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);
        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                        "PSTORE.plan_id, PSTORE.plan_date, " +
                        "STOCK.store_id as stock_done, " +
                        "DEMO.store_id as demo_done, " +
                        "MERCH.store_id as merch_done, " +
                        "SEC.store_id as sec_done, " +
                        "CAMP.store_id as camp_done, " +
                        " CHECK_IN.check_in_date, " +
                        "CHECK_IN.check_out_date, " +
                        "CHECK_IN.reason_id, " +
                        "ORDERF.store_id as orderf_done, " +
                        "RETURN.store_id as return_done, " +
                        "INVOICE.store_id as invoice_done, " +
                        "EXPIRE.store_id as expire_done, " +
                        "ACT2.store_activity_ids " +
                        " FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN " +
                "(SELECT * FROM tbl_planned_stores WHERE project_id = " + projects.getProjectId() + " " +
                "AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                " ON STORE.store_id = PSTORE.store_id");

        //stock
        sqlQueryBuilder.append(" LEFT JOIN (SELECT store_id FROM tbl_stock where project_id = "
                + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%'" +
                " AND is_mark_for_delete = 0 GROUP BY store_id) STOCK " +
                "ON STORE.user_store_assign_id = STOCK.store_id ");
        //demo
        sqlQueryBuilder.append(" LEFT JOIN (SELECT store_id FROM tbl_demo where project_id = "
                + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%' " +
                "GROUP BY store_id) DEMO " +
                "ON STORE.store_id = DEMO.store_id")
                //mearch
                .append(" LEFT JOIN (SELECT store_id FROM tbl_mearch_visit where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and data_sent IN (0,1) " +
                        " and visit_date LIKE '" + DateUtil.getCurrntDate() + "%' GROUP BY store_id) MERCH " +
                        "ON STORE.store_id = MERCH.store_id")
                //secondary
                .append(" LEFT JOIN (SELECT store_id FROM tbl_secondary_sales where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%' " +
                        "AND mark_by_phone_flag=0 GROUP BY store_id) SEC " +
                        "ON STORE.store_id = SEC.store_id ")
                //campaign
                .append(" LEFT JOIN (SELECT store_id FROM tbl_campaign_consumption_audit where project_id = "
                        + projects.getProjectId() +
                        " and created_date LIKE '" +
                        DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "%' " +
                        "AND sent_flag IN (1,0) GROUP BY store_id) CAMP " +
                        "ON STORE.store_id = CAMP.store_id ")
                //orderfullfilled
                .append(" LEFT JOIN (SELECT store_id FROM tbl_order_fulfilment where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and cancel_fulfilled_ordered_flag = 1 " +
                        "and date LIKE '" + String.valueOf(DateUtil.getCurrntDate()) + "%' " +
                        "AND sent_flag IN (1,0) GROUP BY store_id) ORDERF " +
                        "ON STORE.store_id = ORDERF.store_id")
                //sales return
                .append(" LEFT JOIN (SELECT store_id FROM tbl_sales_return where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and created_Date LIKE '" + DateUtil.getCurrntDate() + "%' GROUP BY store_id) RETURN " +
                        "ON STORE.store_id = RETURN.store_id")
                //check in
                .append(" LEFT JOIN (SELECT check_in_date, check_out_date, store_id, reason_id FROM tbl_check_in_out where project_id = "
                        + projects.getProjectId() + " and created_by = " + CurrentUserDetails.getUserId() + " " +
                        "GROUP BY store_id) CHECK_IN " +
                        "ON STORE.store_id = CHECK_IN.store_id" +
                        " AND CHECK_IN.check_in_date LIKE '" + DateUtil.getCurrentDateString() + "%'")
                //invoice
                .append(" LEFT JOIN (SELECT store_id FROM tbl_invoice_collection where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and online_flag = 0" +
                        " and date LIKE '" + String.valueOf(DateUtil.getCurrntDate()) + "%' " +
                        "AND sent_status_flag IN (1,0) GROUP BY store_id) INVOICE " +
                        "ON STORE.store_id = INVOICE.store_id")
                //expiry
                .append(" LEFT JOIN (SELECT store_id FROM tbl_product_expire_stock where project_id = "
                        + projects.getProjectId() + " and user_id = " + CurrentUserDetails.getUserId() +
                        " and trans_date_time LIKE '" + DateUtil.getCurrntDate() + "%' " +
                        "and " + "is_mark_for_delete = 0 GROUP BY store_id) EXPIRE " +
                        "ON STORE.store_id = EXPIRE.store_id");
        //activity
        sqlQueryBuilder.append(" LEFT JOIN (SELECT store_id, group_concat(activity_id) as store_activity_ids FROM table_store_market_actvity " +
                        "where activity_date = '" +
                        DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND store_activity_status = 1 AND mark_for_delete = 0 GROUP BY store_id ) ACT2 " +
                        "  ON STORE.store_id = ACT2.store_id ");

        sqlQueryBuilder
                .append(" where STORE.project_id=" + projects.getProjectId() + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                        " and STORE.approval_required = 0 ");

        if (projects.getStoreSortingFlag() == 1) {
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_name) ASC");
        } else
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_channel) ASC, " +
                    "lower(STORE.store_category) ASC, STORE.store_classification_id ASC, lower(STORE.store_name) ASC");

        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        // The completion test below relies on getInt returning 0 for the NULL that a LEFT JOIN
        // gives when nothing matched. Any non-zero value in any listed column marks the store
        // completed.
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);

                storeDetail.setStoreDistance(plannedStoreListHelper.calculateStoreDistance(storeDetail.getStoreGps()));
                if (
                   storeCursor.getInt(storeCursor.getColumnIndexOrThrow("stock_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("merch_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("sec_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("camp_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("orderf_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("return_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("invoice_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("expire_done")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("store_activity_ids")) != 0 ||
                    storeCursor.getInt(storeCursor.getColumnIndexOrThrow("reason_id")) != 0 ||
                        storeCursor.getInt(storeCursor.getColumnIndexOrThrow("demo_done")) != 0 ||
                        storeCursor.getInt(storeCursor.getColumnIndexOrThrow("store_activity_ids")) != 0 ||
                        storeCursor.getInt(storeCursor.getColumnIndexOrThrow("check_in_date")) != 0 ||
                        storeCursor.getInt(storeCursor.getColumnIndexOrThrow("check_out_date")) != 0

                )
                {
                    // Only completed stores are added in the next step, so the returned list holds
                    // only stores worked on today.
                    storeDetail.setCompleted(true);
                }

                if (storeDetail.isCompleted()) {
                    storeList.add(storeDetail);
                }
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();

        return storeList;

    }

    /**
     * Builds the option list for one store and returns the last StoreDetail made, or an empty one
     * when the store is not found. StoreSelectionActivity.getInstance() must be non-null during
     * the call, since its createExpandableListNew fills each store's options. The storeList
     * argument is not changed here.
     */
    public StoreDetail fetchStoreListUsingStoreId(TblProjects projects, List<StoreDetail> storeList, String mode, int storeId){
        HashMap<Integer, List<MarketActivityModel>> marketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projects.getProjectId(), 0, 1);
        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projects.getProjectId(), 0, 8);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projects.getProjectId(), 0);
        StoreDetail storeDetail = new StoreDetail();

        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        List<Integer> pernoOutletList = (new TblPernoOutletKpiDao()).fetchStoreId(projects.getProjectId());
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();

        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projects.getProjectId() + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);

        // Menus come from the current user and project in CurrentUserDetails, even though the SQL
        // below uses the project passed in.
        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, NEW.task_completed as feedback_done, " +
                "AVA.sku_ids, " +
                "CA.store_id as campaign_color_required, " +
                "CAM.store_id as mgb_indicator, " +
                "TAV.sku_ids as tertiary_norms " +
                "FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN " +
                        "(SELECT * FROM tbl_planned_stores WHERE project_id = " + projects.getProjectId() + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id, " +
                        "GROUP_CONCAT (task_required || '-' || task_completed) as task_completed " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND C.color_required = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CA " +
                        " ON STORE.store_id = CA.store_id ") //campaign color
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND CS.mgb_indicator = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CAM ON STORE.store_id = CAM.store_id ")//mgb indicator
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_sku_tertiary_norms where project_id=" + projects.getProjectId() + " and is_active = 1 GROUP BY store_id) TAV ON STORE.store_id = TAV.store_id ")//tertiary norms
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_available_norms where project_id=" + projects.getProjectId() + " and is_active = 1 GROUP BY store_id) AVA ON STORE.store_id = AVA.store_id ");// available norms

        sqlQueryBuilder
                .append(" where STORE.project_id=" + projects.getProjectId() + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                        " and STORE.approval_required = 0  and STORE.store_id = " + storeId);

        if (projects.getStoreSortingFlag() == 1) {
            sqlQueryBuilder.append(" ORDER BY lower(STORE.store_name) ASC");
        } else
            sqlQueryBuilder.append(" ORDER BY lower(STORE.store_channel) ASC, " +
                    "lower(STORE.store_category) ASC, STORE.store_classification_id ASC, lower(STORE.store_name) ASC");

        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);

                // Stores the raw joined value, the store id itself or 0 for NULL, whereas
                // fetchStoreList narrows it to 0 or 1.
                storeDetail.setMgbIndicator(storeCursor.getInt(storeCursor.getColumnIndexOrThrow("mgb_indicator")));

                storeDetail.setStoreDistance(plannedStoreListHelper.calculateStoreDistance(storeDetail.getStoreGps()));

                StoreSelectionActivity.getInstance().createExpandableListNew(storeDetail, storeCursor,
                        menusList, cursorSkus, marketActivityHashMap, storeDocumentsModelHashMap, mode, pulseAssetActivityHashMap, null, pernoOutletList);
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();

        return storeDetail;
    }

    /**
     * Sorts only when the project's sorting flag is 1. With parent outlets shown, it sorts the
     * parents and then each parent's planned and unplanned lists that hold more than one store.
     * Otherwise it sorts the flat store list. Both use PlannedStoreListHelper's not-visited
     * sorting.
     */
    private void sortFetchedListByDistance(TblProjects projects, List<StoreDetail> storeList, List<ParentOutlet> parentList) {
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
        if (projects.getShowParentOutlet() == 1 && projects.getStoreSortingFlag() == 1) {
            plannedStoreListHelper.sortNotVisitedParent(parentList);
            for (int i = 0; i < parentList.size(); i++) {
                if (parentList.get(i).getUnplannedList() != null && parentList.get(i).getUnplannedList().size() > 1) {
                    plannedStoreListHelper.sortNotVisitedStores(parentList.get(i).getUnplannedList());
                }
                if (parentList.get(i).getPlannedList() != null && parentList.get(i).getPlannedList().size() > 1) {
                    plannedStoreListHelper.sortNotVisitedStores(parentList.get(i).getPlannedList());
                }
            }
        }
        else if (projects.getStoreSortingFlag() == 1) {
            plannedStoreListHelper.sortNotVisitedStores(storeList);
        }
    }

    /**
     * Rebuilds the options for one store. The fixed placeholder columns (plan, transaction,
     * feedback, norms, campaign color, mgb) give createExpandableListNew every column it reads,
     * without the joins fetchStoreList uses. The market activity map here is limited to this
     * store.
     */
    public StoreDetail fetchStoreDetail(int projectId, List<StoreDetail> storeList, String mode, int storeId, int dataDownloadMode) {
        HashMap<Integer, List<MarketActivityModel>> marketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, storeId, 1);
        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 8);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projectId, storeId);
        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());


        List<Integer> pernoOutletList = (new TblPernoOutletKpiDao()).fetchStoreId(CurrentUserDetails.getProjectId());
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();

        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projectId + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);

        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "0 as tertiary_norms , " +
                "0 AS plan_id, " +
                "'' AS plan_date, " +
                "'' AS transaction_done, " +
                "'' AS feedback_done, " +
                "0 AS sku_ids, " +
                "0 AS campaign_color_required, " +
                "0 AS tertiary_norms, " +
                "0 AS mgb_indicator ");

        sqlQueryBuilder.append(" FROM ( SELECT * FROM tbl_stores WHERE "+COLUMN_STORE_STORE_ID+" = "+ storeId+
                                        " AND "+COLUMN_STORE_PROJECT_ID+"="+projectId +
                                        " AND "+COLUMN_STORE_USER_ID+" = "+ CurrentUserDetails.getUserId() +
                                        " and approval_required = 0"+" ) STORE ");


        // Debug log of the generated single-store query.
        Log.d("StoreCreateQuery", sqlQueryBuilder.toString());
        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        StoreDetail storeDetail = null;
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);

                storeDetail.setStoreDistance(plannedStoreListHelper.calculateStoreDistance(storeDetail.getStoreGps()));
                // The placeholder is 0, so this store is always set to campaign color 0 in this
                // path.
                storeDetail.setCampaignColorRequired(storeCursor.getInt(storeCursor.getColumnIndexOrThrow("campaign_color_required")) == 0 ? 0 : 1);
                StoreSelectionActivity.getInstance().createExpandableListNew(storeDetail, storeCursor,
                         menusList, cursorSkus, marketActivityHashMap,null,mode, pulseAssetActivityHashMap, null,pernoOutletList);

                // dataDownloadMode 0 appends the store only when it has options and otherwise
                // returns null. Any other mode updates the caller's list in place: it replaces the
                // equal StoreDetail, found through indexOf and so through StoreDetail.equals, or
                // removes it when no options remain. In that mode the list must already hold an
                // equal entry for set to succeed.
                if(dataDownloadMode == 0) {
                    if (storeDetail.getOptionDetails()!= null && storeDetail.getOptionDetails().size() > 0) {
                        storeList.add(storeDetail);
                    } else {
                        storeDetail = null;
                    }
                } else  {
                    if (storeDetail.getOptionDetails()!= null && storeDetail.getOptionDetails().size() > 0) {
                        int index = storeList.indexOf(storeDetail);
                        storeList.set(index, storeDetail);
                    } else {
                        storeList.remove(storeDetail);
                    }
                }
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();
        return storeDetail;
    }

    /**
     * Extends cursorToStoreDetailObject with plan_id and plan_date, so the cursor must carry those
     * two columns. NULL plan values from an unmatched LEFT JOIN read as 0. A store missing from
     * the map gets a new empty attribute list rather than null.
     */
    private StoreDetail convertCursorToObject(Cursor cursor, HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap) {
        StoreDetail storeDetail = cursorToStoreDetailObject(cursor);
        storeDetail.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow("plan_id")));
        storeDetail.setPlanDate(cursor.getLong(cursor.getColumnIndexOrThrow("plan_date")));
        ArrayList<TblStoreCustomAttributes> nullCustomAttributes = new ArrayList<>();
        if (customAttributesHashMap.get(storeDetail.getStoreId()) != null) {
            storeDetail.setCustomAttributes(customAttributesHashMap.get(storeDetail.getStoreId()));
        } else {
            storeDetail.setCustomAttributes(nullCustomAttributes);
        }
        return storeDetail;
    }

    /**
     * Writes the edited fields back by store_id and project. Image and GPS are replaced only when
     * the new image text contains a base64 JPEG data URI prefix, so an edit without a new photo
     * keeps the stored photo and position. The row's user_id is set to the assigned user, which
     * moves the store to that user's lists.
     */
    public void updateStore(TblStoreImage tblStoreImage){
        StringBuilder sqlQueryBuilder = new StringBuilder();

        sqlQueryBuilder.append("UPDATE tbl_stores " +
                "SET "+COLUMN_STORE_NAME+" = '" + escapeSqlValue(tblStoreImage.getStoreName()) + "', " +
                COLUMN_CLIENT_STORE_ADDRESS+ " = '" + escapeSqlValue(tblStoreImage.getStoreAddress()) + "', " +
                COLUMN_STORE_MOBILE_NO+ " = '" + escapeSqlValue(tblStoreImage.getStoreMobile()) + "', " +
                OWNER_NAME+ " = '" + escapeSqlValue(tblStoreImage.getOwnerName()) + "', " +
                STORE_EMAIL+ " = '" + escapeSqlValue(tblStoreImage.getStoreEmail()) + "', " +
                COLUMN_STORE_USER_ID+" = "+tblStoreImage.getAssignedUserId());
        if(tblStoreImage.getStoreImage() != null
            && tblStoreImage.getStoreImage().contains("data:image/jpeg;base64,") ){

            sqlQueryBuilder.append(", "+STORE_IMAGE_PATH+" = '" + escapeSqlValue(tblStoreImage.getStoreImage()) + "', "+
                    STORE_GPS+" = '" + escapeSqlValue(tblStoreImage.getGpsLocation()) + "'");
        }
        sqlQueryBuilder.append(", "+COLUMN_STORE_CHANNEL+" = '" + escapeSqlValue(tblStoreImage.getStoreChannel()) + "', " +
                STORE_CHANNEL_ID+" = "+tblStoreImage.getStoreChannelId()+" ");
        sqlQueryBuilder.append(", "+COLUMN_STORE_CATEGORY+" = '" + escapeSqlValue(tblStoreImage.getStoreCategory()) + "', " +
                STORE_CATEGORY_ID+" = "+tblStoreImage.getStoreCategoryId()+" ");
        sqlQueryBuilder.append(", "+COLUMN_STORE_CLASSIFICATION+" = '" + escapeSqlValue(tblStoreImage.getStoreClassification()) + "', " );
        sqlQueryBuilder.append(STORE_CLASSIFICATION_ID+" = "+tblStoreImage.getStoreClassificationId()+" ");

        sqlQueryBuilder.append(" WHERE "+COLUMN_STORE_STORE_ID+" = "+tblStoreImage.getStoreId()+" AND "+COLUMN_STORE_PROJECT_ID+" = "+tblStoreImage.getProjectId());

        objDatabase.executeUpdate(sqlQueryBuilder.toString());
    }


    /**
     * Fills the caller's list with the user's approved stores that end up with at least one
     * option, with the options built by NonMarketFOSActivity.createExpandableListNew. context must
     * be a NonMarketFOSActivity, because it is cast to one at the end. The activity map here is
     * the one fetched with type 3.
     */
    public void fetchNonMarketFosStoreList(Context context, TblProjects projects, List<StoreDetail> storeList, String mode) {
        HashMap<Integer, List<MarketActivityModel>> optionalMarketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projects.getProjectId(), 0, 3);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projects.getProjectId(), 0);

        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();

        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, " +
                " ACT2.store_activity_ids " +
                " FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN (SELECT * FROM tbl_planned_stores WHERE project_id = "
                        + projects.getProjectId() + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id, group_concat(activity_id) as store_activity_ids FROM table_store_market_actvity " +
                        "where activity_date = '" +
                        DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND store_activity_status = 1 AND mark_for_delete = 0 GROUP BY store_id ) ACT2 " +
                        " ON STORE.store_id = ACT2.store_id ");

        sqlQueryBuilder
                .append(" where STORE.project_id=" + projects.getProjectId() + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                        " and STORE.approval_required = 0 ");

        sqlQueryBuilder.append("ORDER BY lower(STORE.store_name) ASC");
        // Logs the whole generated query at error level.
        Log.e(TAG, "fetchNonMarketFosStoreList- "+sqlQueryBuilder);
        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);
                NonMarketFOSActivity.getInstance().createExpandableListNew(storeDetail, storeCursor, menusList,
                        optionalMarketActivityHashMap, mode, storeDocumentsModelHashMap);
                if (storeDetail.getOptionDetails()!= null && storeDetail.getOptionDetails().size() > 0) {
                    storeList.add(storeDetail);
                }
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }

        // The map is keyed by store id, as the lookups by store id elsewhere in this file show, so
        // the flag turns on when optional activities exist for more than one store. A null or
        // single-key map sets it to false.
        if(optionalMarketActivityHashMap != null && optionalMarketActivityHashMap.size() > 1){
            ((NonMarketFOSActivity)context).setIsMoreThanOneActivity(true);
        }else{
            ((NonMarketFOSActivity)context).setIsMoreThanOneActivity(false);

        }

    }

    /**
     * Builds a store-id-to-options map for the current user's approved stores. With menu null,
     * each store gets menu 36, menu 100 when the store has documents, and the type-3 optional
     * market activities. With a menu name, each store gets only the first menu of that name that
     * applies to it. Stores with no options still get an entry holding an empty list.
     */
    public HashMap<Integer, List<OptionDetails>> fetchNonMarketFosStoreListInvoke(String menu) {
        HashMap<Integer, List<OptionDetails>> storeNonMarketOptionDataInvoke = new HashMap<>();
        int projectId = CurrentUserDetails.getProjectId();

        HashMap<Integer, List<MarketActivityModel>> optionalMarketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 3);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projectId, 0);


        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());


        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, " +
                " ACT2.store_activity_ids " +
                " FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN (SELECT * FROM tbl_planned_stores WHERE project_id = "
                        + projectId + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id, group_concat(activity_id) as store_activity_ids FROM table_store_market_actvity " +
                        "where activity_date = '" +
                        DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND store_activity_status = 1 AND mark_for_delete = 0 GROUP BY store_id ) ACT2 " +
                        " ON STORE.store_id = ACT2.store_id ");

        sqlQueryBuilder.append(" where STORE.project_id=" + projectId + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                " and STORE.approval_required = 0 ");
        sqlQueryBuilder.append("ORDER BY lower(STORE.store_name) ASC");
        Log.e(TAG, "fetchNonMarketFosStoreList- "+sqlQueryBuilder);
        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);
                if(menu == null) {
                    String trans = storeCursor.getString(storeCursor.getColumnIndexOrThrow("transaction_done"));
                    for (TblMenus tblMenus : menusList) {

                        // A null store list means the menu applies to every store. Otherwise '%'
                        // is treated like a comma and the store id must be a whole entry. Example:
                        // "12%45" becomes ",12,45,", which matches 12 and 45 but not 2.
                        if (tblMenus.getMenuStoreList() == null || ("," + tblMenus.getMenuStoreList().replace('%', ',') + ",").contains("," + storeDetail.getStoreId() + ",")) {

                            boolean isTransactionCompleted = false;
                            // trans is the comma list of type-id pairs for the store. A "0-"
                            // prefix marks a menu transaction, so for menu 36 the entry "0-36"
                            // makes the option completed.
                            if (trans != null && ("," + trans + ",").contains(",0-" + tblMenus.getMenuId() + ",")) {
                                isTransactionCompleted = true;
                            }

                            switch (tblMenus.getMenuId()) {

                                case 36:
                                    storeDetail.getOptionDetails().add(
                                            new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                                    true, tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                                    break;

                                case 100:
                                    if (storeDocumentsModelHashMap != null && storeDocumentsModelHashMap.containsKey(storeDetail.getStoreId())) {
                                        storeDetail.getOptionDetails().add(new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                                true, tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                                    }
                                    break;
                            }

                        }
                    }

                    // Despite the name, this list holds activity ids done today, taken from
                    // store_activity_ids. It is extended below with activities found as "1-id" in
                    // trans.
                    List<String> doneStoreId = new ArrayList<>();
                    if (storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")) != null
                            && storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")).length() > 0) {
                        Collections.addAll(doneStoreId, storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")).split(","));
                    }

                    List<MarketActivityModel> optionalMarketActivityList = optionalMarketActivityHashMap.get(storeDetail.getStoreId());

                    //optional activities
                    if (optionalMarketActivityList != null && menusList.contains(new TblMenus(9))) {
                        for (int i = 0; i < optionalMarketActivityList.size(); i++) {
                            if (trans != null && ("," + trans + ",").contains(",1-" + optionalMarketActivityList.get(i).getActivityId() + ",")) {
                                doneStoreId.add(String.valueOf(optionalMarketActivityList.get(i).getActivityId()));
                            }
                            boolean isMarketActivityViewEnabled = false;
                            if (optionalMarketActivityList.get(i).getOptionalActivity() == 0) //option activity flag
                                isMarketActivityViewEnabled = true;

                            List<String> activityDoneStore = new ArrayList<>();
                            if(optionalMarketActivityList.get(i).getActivityDoneStores() != null &&
                                    optionalMarketActivityList.get(i).getActivityDoneStores().length() > 0){
                                Collections.addAll(activityDoneStore, optionalMarketActivityList.get(i).getActivityDoneStores().split(","));
                            }

                            // An activity is hidden only when all three hold: removeDoneStores is
                            // 1, it was not done today, and its done-store list names this store.
                            // Example: removeDoneStores 1, done list "5,8" and store 8 with
                            // nothing today, so it is hidden. Store 9 in the same case is shown as
                            // not done.
                            if (optionalMarketActivityList.get(i).getRemoveDoneStores() != 1
                                    || doneStoreId.contains(String.valueOf(optionalMarketActivityList.get(i).getActivityId()))
                                    || !activityDoneStore.contains(String.valueOf(storeDetail.getStoreId()))) {
                                    storeDetail.getOptionDetails().add(
                                        new OptionDetails(optionalMarketActivityList.get(i).getActivityId(), 1, optionalMarketActivityList.get(i).getActivityName(),
                                                doneStoreId.contains(String.valueOf(optionalMarketActivityList.get(i).getActivityId())) || activityDoneStore.contains(String.valueOf(storeDetail.getStoreId())), isMarketActivityViewEnabled, optionalMarketActivityList.get(i).getMandatory(),
                                                (optionalMarketActivityList.get(i).getActivitySequence() == 0 ? 99 : optionalMarketActivityList.get(i).getActivitySequence()), -1,
                                                optionalMarketActivityList.get(i).getOnceALifeTime(), optionalMarketActivityList.get(i).getIsEditable(),optionalMarketActivityList.get(i).getShowLastSubmissionDate()));
                            }
                            // One colour-flagged activity is enough to set the store's activity
                            // colour flag, and nothing in this method clears it again.
                            if (optionalMarketActivityList.get(i).getColorRequired() == 1) {
                                storeDetail.setActivityColorRequired(1);
                            }
                        }
                    }
                } else {
                    // The break below keeps only the first matching menu, so a repeated menu name
                    // adds a single option per store.
                    String trans = storeCursor.getString(storeCursor.getColumnIndexOrThrow("transaction_done"));
                    // only the first menu with the requested name that applies to this store
                    for (TblMenus tblMenus : menusList) {
                        if (tblMenus.getMenuName().equals(menu)
                                && (tblMenus.getMenuStoreList() == null || ("," + tblMenus.getMenuStoreList().replace('%', ',') + ",").contains("," + storeDetail.getStoreId() + ","))) {

                            boolean isTransactionCompleted = trans != null && ("," + trans + ",").contains(",0-" + tblMenus.getMenuId() + ",");

                            storeDetail.getOptionDetails().add(
                                    new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                            true, tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                            break;
                        }
                    }
                }
                // The map holds the StoreDetail's own option list, not a copy.
                storeNonMarketOptionDataInvoke.put(storeDetail.getStoreId(), storeDetail.getOptionDetails());
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        return storeNonMarketOptionDataInvoke;
    }


    /**
     * Single-store version of the menu-null branch of fetchNonMarketFosStoreListInvoke. It returns
     * the options gathered for that store, or a new empty list when the store is missing,
     * unapproved or belongs to another user.
     */
    public List<OptionDetails> fetchNonMarketOptionStorewise(int storeId){
        int projectId = CurrentUserDetails.getProjectId();
        HashMap<Integer, List<OptionDetails>> storeNonMarketOptionDataInvoke = new HashMap<>();


        HashMap<Integer, List<MarketActivityModel>> optionalMarketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 3);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projectId, 0);


        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());


        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, " +
                " ACT2.store_activity_ids " +
                " FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN (SELECT * FROM tbl_planned_stores WHERE project_id = "
                        + projectId + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id, group_concat(activity_id) as store_activity_ids FROM table_store_market_actvity " +
                        "where activity_date = '" +
                        DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND store_activity_status = 1 AND mark_for_delete = 0 GROUP BY store_id ) ACT2 " +
                        " ON STORE.store_id = ACT2.store_id ");

        sqlQueryBuilder.append(" where STORE.project_id=" + projectId + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                " and STORE.approval_required = 0 and STORE.store_id = "+storeId+" ORDER BY lower(STORE.store_name) ASC");
        Log.e(TAG, "fetchNonMarketFosStoreList- "+sqlQueryBuilder);
        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            List<OptionDetails> optionDetailsList = new ArrayList<>();
            do {
                // Uses getColumnIndex rather than getColumnIndexOrThrow. The alias is always
                // present in this query, so both give the same index.
                String trans = storeCursor.getString(storeCursor.getColumnIndex("transaction_done"));
                for (TblMenus tblMenus : menusList) {

                    if (tblMenus.getMenuStoreList() == null || ("," + tblMenus.getMenuStoreList().replace('%', ',') + ",").contains("," + storeId + ",")) {

                        boolean isTransactionCompleted = false;
                        if (trans != null && ("," + trans + ",").contains(",0-" + tblMenus.getMenuId() + ",")) {
                            isTransactionCompleted = true;
                        }

                        switch (tblMenus.getMenuId()) {

                            case 36:
                                optionDetailsList.add(
                                        new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                                true, tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                                break;

                            case 100:
                                if (storeDocumentsModelHashMap != null && storeDocumentsModelHashMap.containsKey(storeId)) {
                                    optionDetailsList.add(new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                            true, tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                                }
                                break;
                        }

                    }
                }

                List<String> doneStoreId = new ArrayList<>();
                if (storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")) != null
                        && storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")).length() > 0) {
                    Collections.addAll(doneStoreId, storeCursor.getString(storeCursor.getColumnIndexOrThrow("store_activity_ids")).split(","));
                }

                List<MarketActivityModel> optionalMarketActivityList = optionalMarketActivityHashMap.get(storeId);

                //optional activities
                if (optionalMarketActivityList != null && menusList.contains(new TblMenus(9))) {
                    for (int i = 0; i < optionalMarketActivityList.size(); i++) {
                        if (trans != null && ("," + trans + ",").contains(",1-" + optionalMarketActivityList.get(i).getActivityId() + ",")) {
                            doneStoreId.add(String.valueOf(optionalMarketActivityList.get(i).getActivityId()));
                        }
                        boolean isMarketActivityViewEnabled = false;
                        if (optionalMarketActivityList.get(i).getOptionalActivity() == 0) //option activity flag
                            isMarketActivityViewEnabled = true;

                        List<String> activityDoneStore = new ArrayList<>();
                        if(optionalMarketActivityList.get(i).getActivityDoneStores() != null &&
                                optionalMarketActivityList.get(i).getActivityDoneStores().length() > 0){
                            Collections.addAll(activityDoneStore, optionalMarketActivityList.get(i).getActivityDoneStores().split(","));
                        }

                        if (optionalMarketActivityList.get(i).getRemoveDoneStores() != 1
                                || doneStoreId.contains(String.valueOf(optionalMarketActivityList.get(i).getActivityId()))
                                || !activityDoneStore.contains(String.valueOf(storeId))) {
                            optionDetailsList.add(
                                    new OptionDetails(optionalMarketActivityList.get(i).getActivityId(), 1, optionalMarketActivityList.get(i).getActivityName(),
                                            doneStoreId.contains(String.valueOf(optionalMarketActivityList.get(i).getActivityId())) || activityDoneStore.contains(String.valueOf(storeId)), isMarketActivityViewEnabled, optionalMarketActivityList.get(i).getMandatory(),
                                            (optionalMarketActivityList.get(i).getActivitySequence() == 0 ? 99 : optionalMarketActivityList.get(i).getActivitySequence()), -1,
                                            optionalMarketActivityList.get(i).getOnceALifeTime(), optionalMarketActivityList.get(i).getIsEditable(),optionalMarketActivityList.get(i).getShowLastSubmissionDate()));
                        }
                    }
                }
            } while (storeCursor.moveToNext());
            storeCursor.close();
            return optionDetailsList;
        }
        return new ArrayList<>();
    }




    /**
     * Applies a server change list row by row: it always deletes the existing row by store_id and
     * project, then inserts the store again only when it is active. This is how updates, inserts
     * and deletions are all handled. The parameter named projectId is written into each model's
     * user id. Returns true if any insert returned -1.
     */
    public boolean insertUpdateDelete(List<TblStores> storeList, int projectId) {
        boolean insertionPartialError = false;
        for (TblStores tblStore : storeList){
            tblStore.setUserId(projectId);
            String sqlQuery = "DELETE FROM tbl_stores WHERE "+
                    COLUMN_STORE_STORE_ID+" = "+tblStore.getStoreId()+" AND "+
                    COLUMN_STORE_PROJECT_ID+" = "+tblStore.getProjectId();
            objDatabase.executeUpdate(sqlQuery);
            if (tblStore.getIsActive() == 1) {
                long tblInsertedId  = insertStoresLocal(tblStore);
                if (tblInsertedId == -1) {
                    insertionPartialError = true;
                }
            }
        }
        return insertionPartialError;
    }

    /**
     * Stamps every model with userId and inserts it without deleting first, so existing rows for
     * the same stores are not replaced. Returns true when at least one insert returned -1.
     */
    public boolean insertStoresLocal(List<TblStores> syncTblStoreList, int userId) {
        boolean insertionPartialError = false;
        for (TblStores tblStore : syncTblStoreList) {
            tblStore.setUserId(userId);
            long tblInsertedId = insertStoresLocal(tblStore);
            if (tblInsertedId == -1) {
                insertionPartialError = true;
            }
        }
        return insertionPartialError;
    }

    /**
     * Reverse of fetchStoreId(int, int): store_id to assign id for the current user and project.
     * Returns 0 when not found.
     */
    public int fetchUserStoreAssignId(int storeid){
        int storeIdentity = 0;
        String sqlQuery = "SELECT user_store_assign_id " +
                "FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_STORE_ID+" = "+storeid+" " +
                "AND "+COLUMN_STORE_USER_ID+"= "+CurrentUserDetails.getUserId()+" " +
                "AND "+COLUMN_STORE_PROJECT_ID+"="+ CurrentUserDetails.getProjectId() + ";";

        Cursor cursor = objDatabase.execRawQuery(sqlQuery);

        if(cursor.getCount() > 0)
            storeIdentity = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_STORE_ASSIGN_ID));

        cursor.close();
        return storeIdentity;
    }

    /**
     * Distinct city names of the current project, for every user, sorted ascending. The caller
     * owns and closes the cursor.
     */
    public Cursor fetchCityList(){
        String sqlQuery = "SELECT DISTINCT "+COLUMN_STORE_CITY+" " +
                "from "+TABLE_STORE+" " +
                "where "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+" " +
                "ORDER BY "+COLUMN_STORE_CITY+" ASC ;";

        return objDatabase.execRawQuery(sqlQuery);
    }

    /**
     * Points one store at a parent within the current project. This is a plain UPDATE, so nothing
     * checks that the parent exists.
     */
    public void updateParentIdOfStore(int storeIdentity, long parentId) {
        String sqlQuery = "UPDATE "+TABLE_STORE+" SET "+PARENT_ID+" = "+parentId+" " +
                "WHERE "+COLUMN_STORE_STORE_ID+" = "+storeIdentity+" AND "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(sqlQuery);
    }

    /**
     * Moves every store of the current project from oldParentId to parentId, for example when a
     * parent created on the device receives its server id during sync.
     */
    public void updateParentIdOfStoreWhileSync(int oldParentId, long parentId) {
        String sqlQuery = "UPDATE "+TABLE_STORE+" SET "+PARENT_ID+" = "+parentId+" " +
                "WHERE "+PARENT_ID+" = "+oldParentId+" AND "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(sqlQuery);
    }

    /**
     * Marks the store row as created from the mobile app, for the current project only.
     */
    public void updateFromMobileFlag(int storeIdentity) {
        String sqlQuery = "UPDATE "+TABLE_STORE+" SET "+COLUMN_IS_FROM_MOBILE+" = 1" +
                "  WHERE "+COLUMN_STORE_STORE_ID+" = "+storeIdentity+" AND "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(sqlQuery);
    }

    /**
     * Names of every store, approved or not and for any user, under the parent in the current
     * project.
     */
    public List<String> fetchStoreNameFromParent(int parentId) {
        List<String> stringList = new ArrayList<>();
        String sqlQuery = "SELECT * FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+" " +
                "AND "+PARENT_ID+" = "+parentId;
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() > 0) {
            do {
                stringList.add(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stringList;
    }

    /**
     * Store ids under the parent, limited to approved stores of the current project for any user.
     */
    public List<Integer> fetchStoreIdListByParentId(int parentId) {
        List<Integer> storeId = new ArrayList<>();
        String sqlQuery = "SELECT * FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+" " +
                "AND "+PARENT_ID+" = "+parentId+
                " AND "+APPROVAL_REQUIRED+" = 0";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        // Debug log of the generated query.
        Log.d("Pernod_Query", sqlQuery);
        if (cursor.getCount() > 0) {
            do {
                storeId.add(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeId;
    }


    /**
     * MIN on text picks the first value in string order, not the earliest time. Example: "09:30"
     * beats "18:00", but "9:30" would sort after "18:00". When every value is empty, the aggregate
     * row holds NULL and the method returns null rather than "".
     */
    public String fetchStoreCutoffTimeMin(int project_id) {
        String store_CutOff_Time = "";
        String sqlQuery = "SELECT MIN(store_CutOff_Time) AS store_CutOff_Time " +
                "from tbl_stores  WHERE project_id = " + project_id +" AND store_CutOff_Time != '';";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            // The aggregate query always yields exactly one row, so this loop runs once.
            do {
                store_CutOff_Time = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_CUTOFF_TIME));
            } while (storeCursor.moveToNext());
        }
        storeCursor.close();
        return store_CutOff_Time;
    }

    /**
     * Same query as fetchStoreCutoffTimeMin, usable without an instance because it is static.
     */
    public static String fetchStoreCutoffTimeMinForInvoke(int project_id) {
        String store_CutOff_Time = "";
        String sqlQuery = "SELECT MIN("+COLUMN_STORE_CUTOFF_TIME+") AS store_CutOff_Time " +
                "from tbl_stores  WHERE "+COLUMN_STORE_PROJECT_ID+" = " + project_id +" AND "+COLUMN_STORE_CUTOFF_TIME+" != '';";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            do {
                store_CutOff_Time = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_CUTOFF_TIME));
            } while (storeCursor.moveToNext());
        }
        storeCursor.close();
        return store_CutOff_Time;
    }

    /**
     * Each entry reads "code-name", or just the code when the name is null or empty. It covers
     * every store of the project regardless of user or approval.
     */
    public List<String> fetchClientOutletCodesList(int projectId){
        List<String> stringList = new ArrayList<>();
        String sqlQuery = "SELECT "+COLUMN_CLIENT_STORE_CODE+", "+COLUMN_STORE_NAME+" " +
                "FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_PROJECT_ID+" = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() > 0) {
            do {
                if (cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)) != null &&
                        !cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)).isEmpty()){
                    stringList.add(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)) +
                            "-" + cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)));
                }else {
                    stringList.add(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stringList;
    }

    /**
     * Looks up by the local _id, with the argument pasted unquoted into the SQL, so it must be
     * numeric text. Returns "" when nothing matches.
     */
    public String fetchStoreName(String tblStoreId) {
        String storeName = "";
        String sqlQuery = "SELECT " + COLUMN_STORE_NAME + " " +
                "from tbl_stores  WHERE "+COLUMN_STORE_ID+" = " + tblStoreId;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            storeName = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_NAME));
        }
        storeCursor.close();
        return storeName;
    }

    /**
     * Looks up by store_id across every project and user, and reads the first matching row.
     * Returns "" when not found.
     */
    public String fetchStoreClassification(int storeid) {
        String storeClassification = "";
        String sqlQuery = "SELECT " + COLUMN_STORE_CLASSIFICATION + " " +
                "from tbl_stores  WHERE "+COLUMN_STORE_STORE_ID+" = " + storeid;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            storeClassification = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_CLASSIFICATION));
        }
        storeCursor.close();
        return storeClassification;
    }

    /**
     * Same lookup pattern as fetchStoreClassification, for the category name.
     */
    public String fetchStoreCategory(int storeId) {
        String storeCategory = "";
        String sqlQuery = "SELECT " + COLUMN_STORE_CATEGORY + " " +
                "from tbl_stores  WHERE "+COLUMN_STORE_STORE_ID+" = " + storeId;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            storeCategory = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_CATEGORY));
        }
        storeCursor.close();
        return storeCategory;
    }

    /**
     * Owner name of the first row with this store_id, or "" when not found.
     */
    public String fetchStoreOwnerName(int id){
        String userName = "";
        String sqlQuery = "SELECT " + OWNER_NAME + " " +
                "FROM "+TABLE_STORE+"  WHERE "+COLUMN_STORE_STORE_ID+" = " + id;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            userName = storeCursor.getString(storeCursor.getColumnIndexOrThrow(OWNER_NAME));
        }
        storeCursor.close();
        return userName;
    }


    /**
     * Lightweight models for the current user and project, including unapproved stores. The cursor
     * is closed only when it had rows.
     */
    public List<TblStoresData> fetchAllStoreList() {
        String query = "SELECT * from " + TABLE_STORE + " WHERE " +
                        COLUMN_STORE_USER_ID + " = " +CurrentUserDetails.getUserId()+
                        " AND "+COLUMN_STORE_PROJECT_ID+" = "+ CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        List<TblStoresData> tblStores = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                tblStores.add(cursorToStoreObjectForQrCode(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return tblStores;
    }

    /**
     * Name by the local _id, whereas fetchStoreName(int) below looks up by store_id. The two
     * differ only by the case of the letter n in their names, so check which key is wanted.
     */
    public String fetchStorename(int id) {
        String storename = "";

        String sqlQuery = "SELECT " + COLUMN_STORE_NAME + " " +
                "FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_ID+" = "+id;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            storename = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_NAME));
        }
        storeCursor.close();

        return storename;
    }

    public String fetchStoreName(int storeid) {
        String storeName = "";
        String sqlQuery = "SELECT " + COLUMN_STORE_NAME + " " +
                "FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_STORE_ID+" = "+storeid;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            storeName = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_NAME));
        }
        storeCursor.close();
        return storeName;
    }


    /**
     * The name is matched exactly after quote escaping, and the argument named projectId is
     * compared with store_id as written. Returns "" when no row matches.
     */
    public String fetchClientStoreCode(String storeName, int projectId) {
        String clientStoreCode = "";
        String sqlQuery = "SELECT " + COLUMN_CLIENT_STORE_CODE + " " +
                "FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_NAME+" = '"+escapeSqlValue(storeName)+"' " +
                "AND "+COLUMN_STORE_STORE_ID+" = "+projectId;

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            clientStoreCode = storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE));
        }
        storeCursor.close();
        return clientStoreCode;
    }

    /**
     * Lists "name - code" for the project's stores that also appear in tbl_perno_outlet_kpi for
     * that project.
     */
    public List<String> fetchStoreNameClientStoreCode(int projectId) {
        List<String> storeNameClientStoreCodeList = new ArrayList<>();

        String sqlQuery = "Select "+COLUMN_STORE_NAME+" , "+COLUMN_CLIENT_STORE_CODE+" " +
                "FROM "+TABLE_STORE+" " +
                "where "+COLUMN_STORE_PROJECT_ID+" = "+projectId+" " +
                "and "+COLUMN_STORE_STORE_ID+" IN (" +
                "SELECT "+COLUMN_STORE_STORE_ID+" FROM tbl_perno_outlet_kpi " +
                "WHERE "+COLUMN_STORE_PROJECT_ID+" = "+projectId+");";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            do {
                storeNameClientStoreCodeList.add(storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_NAME)) +
                        " - " + storeCursor.getString(storeCursor.getColumnIndexOrThrow(COLUMN_CLIENT_STORE_CODE)));
            } while (storeCursor.moveToNext());
        }
        storeCursor.close();
        return storeNameClientStoreCodeList;
    }

    /**
     * The name is trimmed and quote-escaped, and the comparison is exact and case-sensitive. The
     * first match wins, and 0 means not found.
     */
    public int fetchStoreId(String storeName,int projectId){
        int storeId = 0;
        String sqlQuery = "Select "+COLUMN_STORE_STORE_ID+" from "+TABLE_STORE+" " +
                "where "+COLUMN_STORE_PROJECT_ID+" = "+projectId+" " +
                "and "+COLUMN_STORE_NAME+" = '" + escapeSqlValue(storeName.trim()) + "';";

        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        if (cursor.getCount() > 0) {
            storeId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_STORE_ID));
        }
        cursor.close();
        return storeId;
    }

    /**
     * Main builder for the store selection screen. It loads every side table once, runs one joined
     * query over the user's approved stores, lets StoreSelectionActivity build each store's
     * options, and keeps stores that have any. With parent outlets on, it also files each kept
     * store into its parent's planned or unplanned list. It sorts at the end. All four list
     * arguments are filled in place.
     */
    public void fetchStoreList(TblProjects projects, List<StoreDetail> storeList, String mode,
                               List<ParentOutlet> parentList,
                               List<TblReason> temp8ReasonList,
                               List<TblReason> temp9ReasonList) {
        HashMap<Integer, List<MarketActivityModel>> marketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projects.getProjectId(), 0, 1);
        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projects.getProjectId(), 0, 8);
        HashMap<Integer, List<TblStoreCustomAttributes>> customAttributesHashMap = (new TblStoreCustomAttributesDao())
                .fetchStoreCustomAttributesList(projects.getProjectId(), 0);
        // Parents are loaded before the store loop, because every kept store is filed under an
        // entry already in parentList.
        if (projects.getShowParentOutlet() == 1) {
            parentList.addAll((new ParentOutletDao()).fetchParentOutletList(projects.getProjectId()));
        }
        // Reason lists of types 8 and 9 are copied into the caller's lists for the screen. They
        // are not used in this method.
        temp8ReasonList.addAll( (new TblReasonDao()).fetchReasonList(8));
        temp9ReasonList.addAll( (new TblReasonDao()).fetchReasonList(9));
        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        HashMap<Integer, List<TblFacingOutlet>> facingOutletHashMap = (new TblFacingOutletDao()).fetchData(projects.getProjectId());
        List<Integer> pernoOutletList = (new TblPernoOutletKpiDao()).fetchStoreId(projects.getProjectId());
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();

        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projects.getProjectId() + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);

        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, NEW.task_completed as feedback_done, " +
                "AVA.sku_ids, " +
                "CA.store_id as campaign_color_required, " +
                "CAM.store_id as mgb_indicator, " +
                "TAV.sku_ids as tertiary_norms " +
                "FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN " +
                        "(SELECT * FROM tbl_planned_stores WHERE project_id = " + projects.getProjectId() + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id, " +
                        "GROUP_CONCAT (task_required || '-' || task_completed) as task_completed " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND C.color_required = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CA " +
                        " ON STORE.store_id = CA.store_id ") //campaign color
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND CS.mgb_indicator = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CAM ON STORE.store_id = CAM.store_id ")//mgb indicator
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_sku_tertiary_norms where project_id=" + projects.getProjectId() + " and is_active = 1 GROUP BY store_id) TAV ON STORE.store_id = TAV.store_id ")//tertiary norms
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_available_norms where project_id=" + projects.getProjectId() + " and is_active = 1 GROUP BY store_id) AVA ON STORE.store_id = AVA.store_id ");// available norms

        sqlQueryBuilder
                .append(" where STORE.project_id=" + projects.getProjectId() + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                        " and STORE.approval_required = 0 ");

        if (projects.getStoreSortingFlag() == 1) {
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_name) ASC");
        } else
            sqlQueryBuilder.append("ORDER BY lower(STORE.store_channel) ASC, " +
                    "lower(STORE.store_category) ASC, STORE.store_classification_id ASC, lower(STORE.store_name) ASC");

        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = convertCursorToObject(storeCursor, customAttributesHashMap);

                // mgb_indicator and campaign_color_required are joined store ids or NULL, narrowed
                // here to 0 or 1.
                storeDetail.setMgbIndicator(storeCursor.getInt(storeCursor.getColumnIndexOrThrow("mgb_indicator")) == 0 ? 0 : 1);

                storeDetail.setStoreDistance(plannedStoreListHelper.calculateStoreDistance(storeDetail.getStoreGps()));

                storeDetail.setCampaignColorRequired(storeCursor.getInt(storeCursor.getColumnIndexOrThrow("campaign_color_required")) == 0 ? 0 : 1);
                // If the selection screen is gone mid-load, both cursors are closed and the method
                // returns early. The caller's lists then keep only what was added so far.
                if (StoreSelectionActivity.getInstance() == null) {
                    storeCursor.close();
                    cursorSkus.close();
                    return;
                }
                StoreSelectionActivity.getInstance().createExpandableListNew(storeDetail, storeCursor,
                        menusList, cursorSkus, marketActivityHashMap, storeDocumentsModelHashMap, mode, pulseAssetActivityHashMap, facingOutletHashMap, pernoOutletList);

                if (storeDetail.getOptionDetails() != null && storeDetail.getOptionDetails().size() > 0) {
                    storeList.add(storeDetail);
                    if (projects.getShowParentOutlet() == 1) {
                        // ParentOutlet is looked up by a new instance built from the id, so
                        // contains and indexOf depend on ParentOutlet.equals. For a parent id
                        // other than 0, the parent must already be in parentList or indexOf
                        // returns -1.
                        ParentOutlet parentOutlet = new ParentOutlet(storeCursor.getInt(storeCursor.getColumnIndexOrThrow(TblStoresDao.PARENT_ID)));
                        // Stores without a parent share one synthetic "Other" parent with id 0,
                        // added the first time such a store is seen.
                        if (storeCursor.getInt(storeCursor.getColumnIndexOrThrow(TblStoresDao.PARENT_ID)) == 0) {
                            if (!parentList.contains(parentOutlet)) {
                                parentList.add(new ParentOutlet(0, "Other", "0", "0",
                                        "", "", "", 0, CurrentUserDetails.getProjectId(), "", 1,null));
                            }
                        }

                        // A plan id above 0 means the store is on today's plan. Completed stores
                        // are also recorded by id in the parent's completed set for that list.
                        if (storeDetail.getPlanId() > 0) {
                            parentList.get(parentList.indexOf(parentOutlet)).getPlannedList().add(storeDetail);
                            if (storeDetail.isCompleted()) {
                                parentList.get(parentList.indexOf(parentOutlet)).getCompletedPlannedStores().add(storeDetail.getStoreId());
                            }
                        }else{
                            parentList.get(parentList.indexOf(parentOutlet)).getUnplannedList().add(storeDetail);
                            if (storeDetail.isCompleted()) {
                                parentList.get(parentList.indexOf(parentOutlet)).getCompletedUnplannedStores().add(storeDetail.getStoreId());
                            }
                        }
                        // A parent is marked as started when one of its planned stores has any
                        // completed option. An unplanned store can mark it only while the parent
                        // has no planned stores yet, so row order affects this flag.
                        boolean toStartOrNot = false;

                        out:for (OptionDetails details : storeDetail.getOptionDetails()) {
                            if (details.isCompleted()) {
                                toStartOrNot = true;
                                break out;
                            }
                        }
                        if(toStartOrNot){
                            if(storeDetail.getPlanId() > 0){
                                parentList.get(parentList.indexOf(parentOutlet)).setStartWorking(true);
                            }else if(storeDetail.getPlanId() == 0
                                    &&
                                    parentList.get(parentList.indexOf(parentOutlet)).getPlannedList().size() == 0
                            ){
                                parentList.get(parentList.indexOf(parentOutlet)).setStartWorking(true);
                            }
                        }
                    }
                }

            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();
        // Sorting runs after all lists are filled and changes the order only when the project's
        // sorting flag is 1.
        sortFetchedListByDistance(projects, storeList, parentList);
    }

    /**
     * Loops over every row with this store_id and keeps the last one's project, so a store present
     * in several projects returns whichever row comes last. Returns 0 when not found.
     */
    public int getProjectId(int storeId){
        int projectId = 0;
        String sqlQuery = "SELECT * FROM "+TABLE_STORE+" " +
                "WHERE "+COLUMN_STORE_STORE_ID+" = "+storeId;
        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor.getCount() > 0) {
            do {
                projectId = (storeCursor.getInt(storeCursor.getColumnIndexOrThrow(COLUMN_STORE_PROJECT_ID)));
            } while(storeCursor.moveToNext());
        }
        storeCursor.close();
        return projectId;
    }

    /**
     * Builds one store's options with getStoreOptions, using the type-1 and type-8 market
     * activities, documents, facing data and the project name for the current project. Returns an
     * empty list when the store is not an approved store of the current user.
     */
    public List<OptionDetails> fetchStoreOptionSubmittedStatus(int storeId) {
        List<OptionDetails> allOptions = new ArrayList<>();
        int projectId = CurrentUserDetails.getProjectId();
        TblProjectsDao projectsDao = new TblProjectsDao();
        String projectName = projectsDao.getProjectName(projectId, CurrentUserDetails.getUserId());
        HashMap<Integer, List<MarketActivityModel>> optionalMarketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 1);
        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 8);
        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        HashMap<Integer, List<TblFacingOutlet>> facingOutletHashMap = (new TblFacingOutletDao()).fetchData(projectId);
        List<Integer> pernoOutletList = (new TblPernoOutletKpiDao()).fetchStoreId(projectId);

        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projectId + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);

        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        String tempQueryStore = "SELECT  STORE.*, " +
                "NEW.module_id as transaction_done, NEW.task_completed as feedback_done, " +
                "AVA.sku_ids, " +
                "CA.store_id as campaign_color_required, " +
                "CAM.store_id as mgb_indicator, " +
                "TAV.sku_ids as tertiary_norms " +
                "FROM tbl_stores STORE "
                //planned store
                + " LEFT JOIN " +
                "(SELECT * FROM tbl_planned_stores WHERE project_id = " + projectId + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                " ON STORE.store_id = PSTORE.store_id"
                + " LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id, " +
                "GROUP_CONCAT (task_required || '-' || task_completed) as task_completed " +
                "FROM tbl_transaction_module_type group by store_id ) NEW " +
                " ON STORE.store_id = NEW.store_id "
                + " LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                "AND C.color_required = 1 " +
                "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                "GROUP BY CS.store_id)) CA " +
                " ON STORE.store_id = CA.store_id " //campaign color
                + " LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                "AND CS.mgb_indicator = 1 " +
                "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                "GROUP BY CS.store_id)) CAM ON STORE.store_id = CAM.store_id "//mgb indicator
                + " LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_sku_tertiary_norms where project_id=" + projectId + " and is_active = 1 GROUP BY store_id) TAV ON STORE.store_id = TAV.store_id "//tertiary norms
                + " LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_available_norms where project_id=" + projectId + " and is_active = 1 GROUP BY store_id) AVA ON STORE.store_id = AVA.store_id ";// available norms

        // The store filter sits in the WHERE clause, so at most one store's row is read.
        String tempQueryWhere = " where STORE.project_id=" + projectId + " and STORE.store_id = " + storeId + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                " and STORE.approval_required = 0 ";

        String sqlQuery = tempQueryStore + tempQueryWhere + " ORDER BY lower(STORE.store_name) ASC";

        Cursor storeCursor = objDatabase.execRawQuery(sqlQuery);
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = cursorToStoreDetailObject(storeCursor);
                allOptions = getStoreOptions(storeDetail.getStoreId(), storeCursor,
                        menusList, cursorSkus, optionalMarketActivityHashMap, storeDocumentsModelHashMap, pulseAssetActivityHashMap, facingOutletHashMap, pernoOutletList, storeDetail.getStoreCategoryId(), storeDetail.getStoreChannelId(), projectName);
            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();

        return allOptions;
    }

    /**
     * Same as fetchStoreOptionSubmittedStatus but for every approved store of the current user,
     * collected into a map keyed by store id. The campaign colour is set on a local StoreDetail
     * that is not returned.
     */
    public HashMap<Integer, List<OptionDetails>> fetchStoreOptionData() {
        HashMap<Integer, List<OptionDetails>> storeOptionDataInvoke = new HashMap<>();
        int projectId = CurrentUserDetails.getProjectId();
        TblProjectsDao projectsDao = new TblProjectsDao();
        String projectName = projectsDao.getProjectName(projectId, CurrentUserDetails.getUserId());
        HashMap<Integer, List<MarketActivityModel>> optionalMarketActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 1);
        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap = (new TblMarketActivityDao())
                .fetchActiveCompActivity(projectId, 0, 8);
        HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap = (new StoreDocumentsDao()).fetchDocuments();
        HashMap<Integer, List<TblFacingOutlet>> facingOutletHashMap = (new TblFacingOutletDao()).fetchData(projectId);
        List<Integer> pernoOutletList = (new TblPernoOutletKpiDao()).fetchStoreId(projectId);
        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();

        String sqlQuerySkus = "select show_all_skus from tbl_projects where project_id=" + projectId + ";";
        Cursor cursorSkus = objDatabase.execRawQuery(sqlQuerySkus);

        List<TblMenus> menusList = (new TblMenusDao()).fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        StringBuilder sqlQueryBuilder = new StringBuilder();
        sqlQueryBuilder.append("SELECT  STORE.*, " +
                "PSTORE.plan_id, PSTORE.plan_date, " +
                "NEW.module_id as transaction_done, NEW.task_completed as feedback_done, " +
                "AVA.sku_ids, " +
                "CA.store_id as campaign_color_required, " +
                "CAM.store_id as mgb_indicator, " +
                "TAV.sku_ids as tertiary_norms " +
                "FROM tbl_stores STORE ");

        //planned store
        sqlQueryBuilder.append(" LEFT JOIN " +
                        "(SELECT * FROM tbl_planned_stores WHERE project_id = " + projectId + " AND plan_date = " + DateUtil.getCurrntDate() + ") PSTORE " +
                        " ON STORE.store_id = PSTORE.store_id")
                .append(" LEFT JOIN (SELECT store_id, GROUP_CONCAT (module_type || '-' || module_id) as module_id, " +
                        "GROUP_CONCAT (task_required || '-' || task_completed) as task_completed " +
                        "FROM tbl_transaction_module_type group by store_id ) NEW " +
                        " ON STORE.store_id = NEW.store_id ")
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND C.color_required = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CA " +
                        " ON STORE.store_id = CA.store_id ") //campaign color
                .append(" LEFT JOIN (SELECT store_id FROM (SELECT CS.store_id FROM tbl_campaine_store CS " +
                        "INNER JOIN tbl_campaine C ON CS.campaine_id = C.campaine_id " +
                        "WHERE C.project_id = " + CurrentUserDetails.getProjectId() + " " +
                        "AND CS.mgb_indicator = 1 " +
                        "AND C.campaine_end >= " + DateUtil.getCurrntDate() + " " +
                        "AND C.campaine_start <= " + DateUtil.getCurrntDate() + " " +
                        "GROUP BY CS.store_id)) CAM ON STORE.store_id = CAM.store_id ")//mgb indicator
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_sku_tertiary_norms where project_id=" + projectId + " and is_active = 1 GROUP BY store_id) TAV ON STORE.store_id = TAV.store_id ")//tertiary norms
                .append(" LEFT JOIN (select count(sku_id) as sku_ids, store_id from tbl_available_norms where project_id=" + projectId + " and is_active = 1 GROUP BY store_id) AVA ON STORE.store_id = AVA.store_id ");// available norms

        sqlQueryBuilder.append(" where STORE.project_id=" + projectId + " and STORE.user_id = " + CurrentUserDetails.getUserId() +
                " and STORE.approval_required = 0 ");

        sqlQueryBuilder.append(" ORDER BY lower(STORE.store_name) ASC");
        Log.e(TAG, "fetchNonMarketFosStoreList- "+sqlQueryBuilder);
        Cursor storeCursor = objDatabase.execRawQuery(sqlQueryBuilder.toString());
        if (storeCursor != null && storeCursor.getCount() > 0) {
            do {
                StoreDetail storeDetail = cursorToStoreDetailObject(storeCursor);
                storeDetail.setCampaignColorRequired(storeCursor.getInt(storeCursor.getColumnIndexOrThrow("campaign_color_required")) == 0 ? 0 : 1);

                storeOptionDataInvoke.put(storeDetail.getStoreId(),
                        getStoreOptions(storeDetail.getStoreId(), storeCursor,
                                menusList, cursorSkus, optionalMarketActivityHashMap, storeDocumentsModelHashMap, pulseAssetActivityHashMap, facingOutletHashMap, pernoOutletList, storeDetail.getStoreCategoryId(), storeDetail.getStoreChannelId(), projectName));



            } while (storeCursor.moveToNext());
            storeCursor.close();
        }
        cursorSkus.close();

        return storeOptionDataInvoke;
    }

    /**
     * Turns a menu list into this store's options, then adds the store's market activities. cursor
     * must sit on a row with transaction_done, feedback_done, sku_ids and tertiary_norms, and
     * cursorSkus must sit on its show_all_skus row. Menu ids not handled by the switch add
     * nothing.
     */
    public ArrayList<OptionDetails> getStoreOptions(int storeId, Cursor cursor,
                                                               List<TblMenus> menusList, Cursor cursorSkus,
                                                               HashMap<Integer, List<MarketActivityModel>> marketActivityHashMap,
                                                               HashMap<Integer, List<StoreDocumentsModel>> storeDocumentsModelHashMap,
                                                               HashMap<Integer, List<MarketActivityModel>> pulseAssetActivityHashMap,
                                                               HashMap<Integer, List<TblFacingOutlet>> facingOutletHashMap,
                                                               List<Integer> pernoOutletList, int storeCategoryId,
                                                               int storeChannelId, String projectName) {
        ArrayList<OptionDetails> optionList = new ArrayList<>();
        // trans and feed are the parallel comma lists from the NEW join, for example "0-4,0-85"
        // and "1-0,2-1". They are NULL when the store has no transaction rows.
        String trans = cursor.getString(cursor.getColumnIndexOrThrow("transaction_done"));
        String feed = cursor.getString(cursor.getColumnIndexOrThrow("feedback_done"));

        //all menus
        for (TblMenus tblMenus : menusList) {

            // A null store list means the menu applies to every store. Otherwise the store id must
            // be one of its entries, split at commas and at '%'. Example: "12,45" matches stores
            // 12 and 45, not 2 or 5.
            if (tblMenus.getMenuStoreList() == null || ("," + tblMenus.getMenuStoreList().replace('%', ',') + ",").contains("," + storeId + ",")) {
                boolean isTransactionCompleted = false;
                // Any menu is completed when trans holds "0-" followed by its id as a whole entry.
                // Some cases below override this.
                if (trans != null && ("," + trans + ",").contains(",0-" + tblMenus.getMenuId() + ",")) {
                    isTransactionCompleted = true;
                }

                switch (tblMenus.getMenuId()) {
                    case 94:
                        if (pernoOutletList != null && pernoOutletList.contains(storeId)) {
                            // requiredTaskCompeleted returns "required,doneFlag". The option stays
                            // completed only when the flag is 1. Example: "2,1" keeps the
                            // transaction result, "1,0" forces not completed and "0,0" means no
                            // data.
                            String[] isTransactionCompletedArray = requiredTaskCompeleted(trans, feed, tblMenus.getMenuId()).split(",");
                            int requiredTask = Integer.parseInt(isTransactionCompletedArray[0]);
                            isTransactionCompleted = Integer.parseInt(isTransactionCompletedArray[1]) == 1 ? isTransactionCompleted : false;
                            optionList.add(
                                    new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                            requiredTask, tblMenus.getMenuRequired(),
                                            tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        }
                        break;

                    // Same required/done split as menu 94 but with no outlet-list condition, so
                    // every store the menu applies to gets it.
                    case 85:
                        String[] isSOSCompletedArray = requiredTaskCompeleted(trans, feed, tblMenus.getMenuId()).split(",");
                        int requiredTask = Integer.parseInt(isSOSCompletedArray[0]);
                        isTransactionCompleted = Integer.parseInt(isSOSCompletedArray[1]) == 1 ? isTransactionCompleted : false;
                        optionList.add(
                                new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                        requiredTask, tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(),
                                        tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        break;

                    case 4:
                        // Menu 4 needs at least one active available-norm SKU for the store, or
                        // the project's show_all_skus set to 1.
                        if ( (
                                cursor.getInt(cursor.getColumnIndexOrThrow("sku_ids")) > 0
                                        ||
                                        cursorSkus.getInt(cursorSkus.getColumnIndexOrThrow("show_all_skus")) == 1
                        )
                        ) {
                            optionList.add(
                                    new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                            tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(),
                                            tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        }
                        break;

                    case 53:
                        Log.d("Robin", "document");
                        // The contains check is always true inside this loop, because the current
                        // menu is 53. Only a non-null document map is really required, and the
                        // option uses type 2.
                        if (storeDocumentsModelHashMap != null && menusList.contains(new TblMenus(53))){
                            optionList.add(
                                    new OptionDetails(tblMenus.getMenuId(), 2, tblMenus.getMenuName(), isTransactionCompleted,
                                            tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(),
                                            tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        }
                        break;

                    //tertiary norms
                    case 81:
                        // Shown when the store has active tertiary norms or the project shows all
                        // SKUs.
                        int terCount = cursor.getInt(cursor.getColumnIndexOrThrow("tertiary_norms"));
                        if (terCount > 0 || cursorSkus.getInt(cursorSkus.getColumnIndexOrThrow("show_all_skus")) == 1) {
                            OptionDetails tertiaryNormsDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                    tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                            optionList.add(tertiaryNormsDetails);

                        }
                        break;

                    case 6:
                        // The option starts with the constructor's defaults for facing. A facing
                        // row with module 1 switches it to shown and not pending.
                        OptionDetails faceDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        if (facingOutletHashMap != null && facingOutletHashMap.containsKey(storeId)) {
                            for (TblFacingOutlet tblFacingOutlet : facingOutletHashMap.get(storeId)) {
                                if (tblFacingOutlet.getModule() == 1) {
                                    faceDetails.setFacingPending(0);
                                    faceDetails.setShowFacing(1);
                                }
                            }
                        }
                        // Inserted at the front so this option leads the list, whatever order the
                        // menus come in.
                        optionList.add(0, faceDetails);
                        break;

                    case 55:
                        // Uses a different constructor whose argument order places the name
                        // second, and passes the menu sequence as it is without the 0-to-99 rule.
                        optionList.add(
                                new OptionDetails(tblMenus.getMenuId(), tblMenus.getMenuName(), 0, isTransactionCompleted,
                                        false, tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence()));
                        break;

                    case 10:
                    case 31:
                    case 33:
                    case 35:
                    case 37:
                        optionList.add(
                                new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                        tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(),
                                        tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        break;

                    case 30:
                        // Always added as not completed, whatever trans says.
                        OptionDetails notTrackedDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), false,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        optionList.add(notTrackedDetails);
                        break;

                    case 69:
                        // Completion comes from the type-8 asset activities through
                        // isAssetCompleted, not from trans.
                        boolean isCompleted = isAssetCompleted(pulseAssetActivityHashMap, storeId, cursor, menusList);
                        optionList.add(new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isCompleted,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1));
                        break;

                    case 121:
                        OptionDetails facingActivityDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        if (facingOutletHashMap != null && facingOutletHashMap.containsKey(storeId)) {
                            for (TblFacingOutlet tblFacingOutlet : facingOutletHashMap.get(storeId)) {
                                if (tblFacingOutlet.getModule() == 1) {
                                    facingActivityDetails.setFacingPending(0);
                                    facingActivityDetails.setShowFacing(1);
                                }
                            }
                        }
                        optionList.add(facingActivityDetails);
                        break;

                    case 82:
                        // The option's last argument carries the sell-in code from
                        // getSellInSaleCompletionValue (0, 1 or 2), and completed stays false.
                        Integer sellInSalePercentage = getSellInSaleCompletionValue(storeId);
                        OptionDetails sellInSaleDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), false,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), sellInSalePercentage);
                        optionList.add(sellInSaleDetails);
                        break;

                    case 120:
                        List<MarketActivityModel> pulseActivityList = marketActivityHashMap.get(storeId);
                        // The pulse entry is "total-done". With a total above 0, done below total
                        // gives 1 and otherwise 2. With a total of 0, any done gives 2, else 0.
                        // Example: "3-1" gives 1, "3-3" gives 2, "0-0" gives 0. Without data the
                        // helper returns "0-0".
                        String[] pulseCompletion = getRequiredTaskCompleted(trans, feed).split("-");
                        int total = Integer.parseInt(pulseCompletion[0]);
                        int done = Integer.parseInt(pulseCompletion[1]);
                        int percentage = total > 0 ? done < total ? 1 : 2 : done > 0 ? 2 : 0;

                        Log.d("Casey Debug", "pulse option false");
                        // At most one pulse option is added, and only when the store has an
                        // activity with groupInOneTab 1 and menu 9 is in the list.
                        if (pulseActivityList != null && menusList.contains(new TblMenus(9))) {
                            for (int i = 0; i < pulseActivityList.size(); i++) {
                                if (pulseActivityList.get(i).getGroupInOneTab() == 1) {
                                    OptionDetails pulseDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), false,
                                            percentage, tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                                    optionList.add(pulseDetails);
                                    break;
                                }
                            }
                        }
                        break;

                    case 56:
                        OptionDetails checkOutDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), 102, -1);
                        optionList.add(checkOutDetails);
                        break;

                    case 78:
                        // Only for one fixed project id whose name also contains a fixed word, for
                        // categories 4, 7, 8 or 9 in channel 2.
                        if (CurrentUserDetails.getProjectId() == 444 && projectName.contains("Geocycle")) {
                            if (storeCategoryId == 4 || storeCategoryId == 7 || storeCategoryId == 8 || storeCategoryId == 9) {
                                if (storeChannelId == 2) {
                                    // Completed when a quote was submitted for the store and its
                                    // active quote is not rejected. No submitted quote means not
                                    // completed.
                                    isTransactionCompleted = new TblStoreSubmittedQuoteDao().isQuoteSubmittedForStore(storeId) ? !(new TblStoreSubmittedQuoteDao().isActiveQuoteRejectedForTheStore(storeId)) : false;
                                    OptionDetails quotationDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), isTransactionCompleted,
                                            tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(),
                                            101, -1);
                                    optionList.add(quotationDetails);
                                }
                            }
                        }
                        break;

                    case 80:
                        // Always added as not completed.
                        OptionDetails otherTaleActivitiesDetails = new OptionDetails(tblMenus.getMenuId(), 0, tblMenus.getMenuName(), false,
                                tblMenus.getMenuRequired(), tblMenus.getMenuMandatory(), tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        optionList.add(otherTaleActivitiesDetails);
                        break;

                }

            }
        }

        // Activity ids done today are collected here from trans entries starting "1-". The
        // store_activity_ids column is not read in this method.
        List<String> doneStoreId = new ArrayList<>();

        List<MarketActivityModel> activityList = marketActivityHashMap.get(storeId);
        // Activities with groupInOneTab 1 are skipped here, because they are covered by the single
        // pulse option for menu 120. The same three-way hide rule as the non-market builders
        // decides which of the others are listed.
        if (activityList != null && menusList.contains(new TblMenus(9))) {
            for (int i = 0; i < activityList.size(); i++) {
                if (trans != null && ("," + trans + ",").contains(",1-" + activityList.get(i).getActivityId() + ",")) {
                    doneStoreId.add(String.valueOf(activityList.get(i).getActivityId()));
                }

                boolean isMarketActivityViewEnabled = false;
                if (activityList.get(i).getOptionalActivity() == 0) //option activity flag
                    isMarketActivityViewEnabled = true;

                List<String> activityDoneStore = new ArrayList<>();
                if (activityList.get(i).getActivityDoneStores() != null && activityList.get(i).getActivityDoneStores().length() > 0) {
                    Collections.addAll(activityDoneStore, activityList.get(i).getActivityDoneStores().split(","));
                }

                if (activityList.get(i).getRemoveDoneStores() != 1 || doneStoreId.contains(String.valueOf(activityList.get(i).getActivityId())) ||
                        !activityDoneStore.contains(String.valueOf(storeId))) {

                    if (activityList.get(i).getGroupInOneTab() == 0) {

                        OptionDetails activityDetails = new OptionDetails(activityList.get(i).getActivityId(), 1, activityList.get(i).getActivityName(),
                                doneStoreId.contains(String.valueOf(activityList.get(i).getActivityId())) ||
                                        activityDoneStore.contains(String.valueOf(storeId)), isMarketActivityViewEnabled, activityList.get(i).getMandatory(),
                                (activityList.get(i).getActivitySequence() == 0 ? 99 : activityList.get(i).getActivitySequence()), -1,
                                activityList.get(i).getOnceALifeTime(), activityList.get(i).getIsEditable(),activityList.get(i).getShowLastSubmissionDate());
                        if (facingOutletHashMap != null && facingOutletHashMap.containsKey(storeId)) {
                            for (TblFacingOutlet tblFacingOutlet : facingOutletHashMap.get(storeId)) {
                                // A facing row for the same activity code whose month number, the
                                // part before the first '-', equals the current month (1 to 12)
                                // marks facing as not pending. A row from another month marks it
                                // pending unless the store is already in the activity's done list.
                                // Either way the row's module decides showFacing.
                                if (tblFacingOutlet.getActivityCode().equals(activityList.get(i).getActivityCode())) {

                                    Calendar calendar = Calendar.getInstance();

                                    if (Integer.parseInt(tblFacingOutlet.getMonthYear().split("-")[0]) == (calendar.get(Calendar.MONTH) + 1)) {
                                        activityDetails.setFacingPending(0);
                                        activityDetails.setShowFacing(tblFacingOutlet.getModule());
                                    } else if (!activityDoneStore.contains(String.valueOf(storeId))) {
                                        activityDetails.setFacingPending(1);
                                        activityDetails.setShowFacing(tblFacingOutlet.getModule());
                                    }
                                }
                            }
                        }
                        optionList.add(activityDetails);
                    }
                }
            }
        }
        return optionList;
    }

    /**
     * Finds the index of "0-85" or "0-94" in trans and reads feed at that index, giving a
     * "required-completed" pair. If the pair's first and last characters match, the result is
     * "2,1", else "1,0". Example: trans "0-4,0-85" and feed "1-1,2-1" give index 1, then "2-1", so
     * "1,0". A null list or a missing entry throws inside the try and returns "0,0".
     */
    public String requiredTaskCompeleted(String trans, String feed, int menuType) {
        ArrayList spiltList;
        String requiredTaskCompleted = "0,0";
        try {
            spiltList = new ArrayList(Arrays.asList(trans.split(",")));

            int doublePhotoRequired = 0;

            if (menuType == 85) {
                // For any other menu type the index stays 0, so the first feed entry is used.
                doublePhotoRequired = spiltList.indexOf("0-85");
            } else if (menuType == 94) {
                doublePhotoRequired = spiltList.indexOf("0-94");
            }

            spiltList = new ArrayList(Arrays.asList(feed.split(",")));
            String tempSOS = (String) spiltList.get(doublePhotoRequired);
            boolean completed = false;
            String s1 = tempSOS.substring(0, 1);
            String s2 = Character.toString(tempSOS.charAt(tempSOS.length() - 1));
            if (s1.equals(s2)) {
                completed = true;
            }

            if (completed) {
                requiredTaskCompleted = "2,1";
            } else {
                requiredTaskCompleted = "1,0";
            }
        } catch (Exception e) {
            return requiredTaskCompleted;
        }
        return requiredTaskCompleted;
    }

    /**
     * Returns the feed entry at the position of "0-120" in trans, for example "3-1". A null list
     * or a missing entry makes the lookup throw, and the default "0-0" is returned.
     */
    private String getRequiredTaskCompleted(String trans, String feed) {
        String total_done = "0-0";
        try {
            int pulseActivity = 0;
            List<String> spiltList1 = new ArrayList<>(Arrays.asList(trans.split(",")));
            pulseActivity = spiltList1.indexOf("0-120");

            List<String> spiltList2 = new ArrayList<>(Arrays.asList(feed.split(",")));
            total_done = spiltList2.get(pulseActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_done;
    }

    /**
     * Reads this month's sell-in rows for the store, where the month is the first seven characters
     * of the current date string. Result 0 when no row has a tie-up or MTD value, 1 when every row
     * has both, and 2 when values are partly filled. Example: three rows with one fully filled
     * gives 2.
     */
    private Integer getSellInSaleCompletionValue(int storeId) {
        String currentDateString = DateUtil.getCurrentDateString();
        String month = currentDateString.substring(0, 7);
        List<SellInSaleModel> sellInSaleModelList = (new TblSellInSaleDao()).fetchDataList(month, CurrentUserDetails.getProjectId(), null, null, storeId);

        boolean isTransactionCompleted = false;
        int requiredTransaction = 0;

        int completedTransaction = 0;

        for (SellInSaleModel model : sellInSaleModelList) {

            if (model.getTieUp() != null
                    ||
                    model.getMtdAchievement() != null) {

                isTransactionCompleted = true;

            }

            if (model.getTieUp() != null
                    &&
                    model.getMtdAchievement() != null) {

                completedTransaction++;
            }

        }

        if (isTransactionCompleted) {

            // Reached only when at least one row has some value. Zero complete rows then means
            // partly filled, so 2.
            if (completedTransaction == 0) {
                requiredTransaction = 2;
            } else if (completedTransaction == sellInSaleModelList.size()) {
                requiredTransaction = 1;
            } else if(completedTransaction < sellInSaleModelList.size()) {
                requiredTransaction = 2;
            }
        }

        return requiredTransaction;

    }

    /**
     * Walks the store's asset activities and stops at the first one still shown under the hide
     * rule. That activity is complete when it is in trans as "1-id" or its done-store list names
     * the store. No activities gives false.
     */
    private boolean isAssetCompleted(HashMap<Integer, List<MarketActivityModel>> assetActivityHashMap,
                                     int storeId, Cursor cursor, List<TblMenus> menusList) {

        String trans = cursor.getString(cursor.getColumnIndexOrThrow("transaction_done"));
        List<String> doneStoreId = new ArrayList<>();
        boolean isCompleted = false;
        List<MarketActivityModel> activityList = assetActivityHashMap.get(storeId);
        if (activityList != null) {
            for (int i = 0; i < activityList.size(); i++) {
                if (trans != null && ("," + trans + ",").contains(",1-" + activityList.get(i).getActivityId() + ",")) {
                    doneStoreId.add(String.valueOf(activityList.get(i).getActivityId()));
                }

                List<String> activityDoneStore = new ArrayList<>();
                if (activityList.get(i).getActivityDoneStores() != null && activityList.get(i).getActivityDoneStores().length() > 0) {
                    Collections.addAll(activityDoneStore, activityList.get(i).getActivityDoneStores().split(","));
                }

                // the first activity still shown for this store decides the result
                if (activityList.get(i).getRemoveDoneStores() != 1 || doneStoreId.contains(String.valueOf(activityList.get(i).getActivityId())) ||
                        !activityDoneStore.contains(String.valueOf(storeId))) {

                    if (doneStoreId.contains(String.valueOf(activityList.get(i).getActivityId())) ||
                            activityDoneStore.contains(String.valueOf(storeId))) {
                        isCompleted = true;
                    }
                    break;
                }
            }
        }

        return isCompleted;
    }

    /**
     * The parameter is a parent id: the method returns the current user's approved stores under
     * that parent in the current project. The cursor is closed only when rows were found.
     */
    public List<TblStores> fetchStoreListById(int parentId) {
        String sqlQuery = "SELECT * from " + TABLE_STORE +
                " WHERE "+COLUMN_STORE_USER_ID+" = " + CurrentUserDetails.getUserId() + " and " +
                PARENT_ID + " = " + parentId + " and "+APPROVAL_REQUIRED+" = 0 " +
                " AND "+COLUMN_STORE_PROJECT_ID+" = " + CurrentUserDetails.getProjectId() + ";";
        Cursor cursor = objDatabase.execRawQuery(sqlQuery);
        Log.d("Tag10", "fetchStoreListByParentId : " + sqlQuery.toString());
        List<TblStores> tblStores = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                tblStores.add(cursorToStoreObject(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }

        return tblStores;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSqlValue(String value) {
        // Example: it's becomes it''s. A null returns null, which string concatenation then writes
        // as the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

}
