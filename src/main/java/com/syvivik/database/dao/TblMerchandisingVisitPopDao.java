/*
 * Stores point-of-sale material records captured during merchandising visits in a local SQLite
 * table and moves them toward sync. Screens write whole lists through insertUpdateVisitPopLocal,
 * which inserts new rows, rewrites changed ones and passes their images to MultiplePopImageDao;
 * both write paths build their columns with getContentValues. fetchUnsentData gathers the session
 * user's unsent rows that have a store id above 0, and deletes instead of returning any row dated
 * after its project's status date. updateMVisitPopSentLocal then flags a row as sent so the next
 * fetch skips it. The remaining methods look up today's rows by store, relink store and image ids,
 * and remove zero-quantity rows.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.database.TblPop;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TblMerchandisingVisitPopDao extends BaseDao<TblMerchandisingVisitPop> {

    /**
     * The table name is used by the create statement and most queries here, but updateStoreImageId
     * spells tbl_mearch_visit_pop out literally, so renaming the table means editing that SQL as
     * well.
     */
    public static final String TABLE_MPOP = "tbl_mearch_visit_pop";

    public static final String COLUMN_MPOP_ID = "_id";

    public static final String COLUMN_MPOP_USER_ID = "user_id";
    public static final String COLUMN_MPOP_PROJECT_ID = "project_id";
    public static final String COLUMN_MPOP_PLAN_ID = "plan_id";
    public static final String COLUMN_MPOP_PRODUCT_ID = "product_id";
    public static final String COLUMN_MPOP_POP_IMAGE = "pop_image";
    public static final String COLUMN_MPOP_POP_ID = "pop_id";
    public static final String COLUMN_MPOP_CAMP_ID = "campaine_id";
    public static final String COLUMN_MPOP_QUANTITY = "quantity";
    public static final String COLUMN_MPOP_DATE = "pop_date";
    public static final String COLUMN_MPOP_REASON = "pop_reason";
    public static final String COLUMN_MPOP_GPS = "gps";
    public static final String COLUMN_MPOP_GPS_ACCURACY = "gps_accuracy";
    public static final String COLUMN_MPOP_SENT = "data_sent";
    public static final String STORE_ID = "store_id";
    public static final String FK_STORE_IMAGE_ID = "fk_store_image_id";
    public static final String TRANSACTION_FLAG = "transaction_flag";
    public static final String PREVIOUS_COUNT = "previous_quantity";
    public static final String DATE = "transaction_date";
    public static final String MENU_ID = "menu_id";
    public static final String POSM_CONDITION_ID = "posm_condition_id";

    /**
     * Only posm_condition_id, transaction_flag and previous_quantity may be null; menu_id and
     * fk_store_image_id default to 0. transaction_date is text not null, which is why
     * getContentValues writes an empty string for a null date. pop_date is declared long, a type
     * name SQLite gives numeric affinity, and the queries here treat its first eight digits as the
     * yyyyMMdd day.
     */
    public static final String TABLE_MPOP_CREATE = "create table if not exists "
            + TABLE_MPOP + "(" + COLUMN_MPOP_ID
            + " integer primary key autoincrement, " + COLUMN_MPOP_USER_ID
            + " integer not null, " + COLUMN_MPOP_PROJECT_ID + " integer not null, "
            + COLUMN_MPOP_PLAN_ID + " integer not null, " + COLUMN_MPOP_PRODUCT_ID
            + " integer not null, " + COLUMN_MPOP_POP_ID + " integer not null, "
            + COLUMN_MPOP_CAMP_ID + " integer not null, " + COLUMN_MPOP_POP_IMAGE
            + " text not null, " + COLUMN_MPOP_QUANTITY + " integer not null, "
            + COLUMN_MPOP_DATE + " long not null, " + COLUMN_MPOP_REASON
            + " text not null, " + COLUMN_MPOP_GPS + " text not null, "
            + COLUMN_MPOP_GPS_ACCURACY + " float not null, " + STORE_ID
            + " integer not null, " + COLUMN_MPOP_SENT + " integer not null, "
            + POSM_CONDITION_ID + " integer, "
            + TRANSACTION_FLAG + " integer, "
            + PREVIOUS_COUNT + " integer, "
            + DATE + " text not null, "
            + MENU_ID+ " integer default 0, "
            + FK_STORE_IMAGE_ID + " integer not null default 0);";

    public TblMerchandisingVisitPopDao(Context con) {
        super(con);
    }

    public TblMerchandisingVisitPopDao() {
    }

    /**
     * insertPOPData and insertMVisitPopLocal write identical values; _id is not among them, so
     * SQLite assigns the next autoincrement key to the new row.
     */
    public void insertPOPData(TblMerchandisingVisitPop objMerchandisingVisitPop) {
        objDatabase.WriteSingleRecord(getContentValues(objMerchandisingVisitPop), TABLE_MPOP);
    }

    public void insertMVisitPopLocal(TblMerchandisingVisitPop objTBLMerchandisingPOP) {
        objDatabase.WriteSingleRecord(getContentValues(objTBLMerchandisingPOP), TABLE_MPOP);
    }

    /**
     * Maps every column except _id, so the same values serve both an insert and a full-row update
     * keyed by _id. A null getDate is stored as an empty string to satisfy the not null constraint
     * on transaction_date.
     */
    private ContentValues getContentValues(TblMerchandisingVisitPop objTBLMerchandisingPOP){
        ContentValues objContentValues = new ContentValues();

        objContentValues.put(COLUMN_MPOP_USER_ID, objTBLMerchandisingPOP.getUserId());
        objContentValues.put(COLUMN_MPOP_PROJECT_ID, objTBLMerchandisingPOP.getProjectId());
        objContentValues.put(COLUMN_MPOP_PLAN_ID, objTBLMerchandisingPOP.getPlanId());
        objContentValues.put(COLUMN_MPOP_PRODUCT_ID, objTBLMerchandisingPOP.getProductId());
        objContentValues.put(COLUMN_MPOP_POP_ID, objTBLMerchandisingPOP.getPopId());
        objContentValues.put(COLUMN_MPOP_CAMP_ID, objTBLMerchandisingPOP.getCampaineId());
        objContentValues.put(COLUMN_MPOP_POP_IMAGE, objTBLMerchandisingPOP.getPopImage());
        objContentValues.put(COLUMN_MPOP_QUANTITY, objTBLMerchandisingPOP.getQuantity());
        objContentValues.put(COLUMN_MPOP_DATE, objTBLMerchandisingPOP.getPopDate());
        objContentValues.put(COLUMN_MPOP_REASON, objTBLMerchandisingPOP.getPopReason());
        objContentValues.put(COLUMN_MPOP_GPS, objTBLMerchandisingPOP.getGPSLocation());
        objContentValues.put(COLUMN_MPOP_GPS_ACCURACY, objTBLMerchandisingPOP.getGpsAccuracy());
        objContentValues.put(COLUMN_MPOP_SENT, objTBLMerchandisingPOP.getSentFlag());
        objContentValues.put(STORE_ID, objTBLMerchandisingPOP.getStoreId());
        objContentValues.put(FK_STORE_IMAGE_ID, objTBLMerchandisingPOP.getFkStoreImageId());
        if(objTBLMerchandisingPOP.getDate() != null)
            objContentValues.put(DATE, objTBLMerchandisingPOP.getDate());
        else
            objContentValues.put(DATE, "");
        objContentValues.put(POSM_CONDITION_ID, objTBLMerchandisingPOP.getPosmConditionId());
        objContentValues.put(TRANSACTION_FLAG, objTBLMerchandisingPOP.getTransactionFlag());
        objContentValues.put(PREVIOUS_COUNT,objTBLMerchandisingPOP.getpreviousCount());
        objContentValues.put(MENU_ID, objTBLMerchandisingPOP.getMenuId());
        return objContentValues;
    }

    /**
     * Sets data_sent to 1 for one _id. fetchUnsentData only picks rows with data_sent = 0, so a
     * row flagged before its data has actually left the device would not be collected again.
     */
    public void updateMVisitPopSentLocal(long id){
        ContentValues args = new ContentValues();
        args.put(COLUMN_MPOP_SENT, 1);
        objDatabase.UpdateSingleRecord(id, COLUMN_MPOP_ID, args, TABLE_MPOP);
    }

    /**
     * The status map comes from TblActiveInactiveDao, keyed by project id with a date string. The
     * query keeps only unsent rows of the session user whose store_id is above 0, so rows still
     * holding a store id of 0 or less wait until updateStoreId gives them a real one.
     */
    public List<TblMerchandisingVisitPop> fetchUnsentData(){
        List<TblMerchandisingVisitPop> unsentPOP = new ArrayList<TblMerchandisingVisitPop>();
        TblActiveInactiveDao objTblActiveInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectsActiveStatus = objTblActiveInactiveDao.fetchProjectActiveStatus();
        String mainQuery = "SELECT  * FROM " + TABLE_MPOP + " WHERE " + COLUMN_MPOP_SENT+" = 0 AND "+ STORE_ID +" > 0" + " AND " + COLUMN_MPOP_USER_ID + " = " + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(mainQuery);
        Log.d("Tag47","image popvisit data count " +cursor.getCount()+ " sql " +mainQuery);
        if (cursor.getCount() > 0) {
            do {
                // pop_date is read as a long and its decimal text cut to the first eight
                // characters, for example 12345678901234 becomes "12345678", which is then
                // compared as a number against the converted status date. A value with fewer than
                // eight digits makes substring throw.
                String popDate = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MPOP_DATE))).substring(0, 8);

                // Records dated after the project's status date are deleted instead of being sent
                if( projectsActiveStatus != null
                        && projectsActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PROJECT_ID))) != null
                        && Long.valueOf(popDate) > DateUtil.convertToLongDateMonthYear(projectsActiveStatus.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PROJECT_ID))))){

                    // The row is deleted while the cursor over the same result is still open; it
                    // is not added to the list and never flagged as sent.
                    objDatabase.DeleteSingleRecord(COLUMN_MPOP_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MPOP_ID)), TABLE_MPOP);

                }else {
                    TblMerchandisingVisitPop objTBLMerchandisingPOP = getObjectFromCursor(cursor);
                    unsentPOP.add(objTBLMerchandisingPOP);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return unsentPOP;
    }

    /**
     * Reads the row under the cursor without moving it. The user id comes from the current session
     * and the product id is forced to 0, not read from the row. data_sent is not read at all.
     */
    private TblMerchandisingVisitPop getObjectFromCursor(Cursor cursor) {

        TblMerchandisingVisitPop objTBLMerchandisingPOP = new TblMerchandisingVisitPop();

        objTBLMerchandisingPOP.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_ID)));
        objTBLMerchandisingPOP.setUserId(CurrentUserDetails.getUserId());
        objTBLMerchandisingPOP.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PROJECT_ID)));
        objTBLMerchandisingPOP.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PLAN_ID)));
        objTBLMerchandisingPOP.setProductId(0);
        objTBLMerchandisingPOP.setPopImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_POP_IMAGE)));
        objTBLMerchandisingPOP.setPopId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_POP_ID)));
        objTBLMerchandisingPOP.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_CAMP_ID)));
        objTBLMerchandisingPOP.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_QUANTITY)));
        objTBLMerchandisingPOP.setPopDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MPOP_DATE)));
        objTBLMerchandisingPOP.setPopReason(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_REASON)));
        objTBLMerchandisingPOP.setGPSLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_GPS)));
        objTBLMerchandisingPOP.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_MPOP_GPS_ACCURACY)));
        objTBLMerchandisingPOP.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        // transaction_date comes back as text, so a row written with a null date reads back as the
        // empty string getContentValues stored.
        objTBLMerchandisingPOP.setDate(cursor.getString(cursor.getColumnIndexOrThrow(DATE)));
        objTBLMerchandisingPOP.setPosmConditionId(cursor.getInt(cursor.getColumnIndexOrThrow(POSM_CONDITION_ID)));
        objTBLMerchandisingPOP.setTransactionFlag(cursor.getInt(cursor.getColumnIndexOrThrow(TRANSACTION_FLAG)));
        objTBLMerchandisingPOP.setpreviousCount(cursor.getInt(cursor.getColumnIndexOrThrow(PREVIOUS_COUNT)));
        objTBLMerchandisingPOP.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_ID)));
        objTBLMerchandisingPOP.setFkStoreImageId(cursor.getInt(cursor.getColumnIndexOrThrow(FK_STORE_IMAGE_ID)));

        return  objTBLMerchandisingPOP;

    }


    /**
     * Delegates to BaseDao with this table's date and sent-flag column names; what each detail
     * entry holds is decided there.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail(){
        return super.fetchUnsentDataDetail(TABLE_MPOP, COLUMN_MPOP_DATE, COLUMN_MPOP_SENT);
    }

    /**
     * Rows from every user and in every sent state count. Returns true if at least one row's
     * pop_date contains tpDateTime.
     */
    public boolean isDataPresent(int planId, int storeId, long tpDateTime, int popId, int campaignId,int menuId){
        // Only plan, store, pop, campaign and menu are filtered in SQL; the date test runs in Java
        // on each returned pop_date.
        String query = "SELECT pop_date FROM "+TABLE_MPOP +" WHERE plan_id = "+ planId+" AND store_id = "+ storeId+" AND pop_id = "+ popId+" AND campaine_id = "+ campaignId+" AND  menu_id = "+menuId+";";
        Cursor cursor = objDatabase.execRawQuery(query);

        int count = 0;

        if(cursor.getCount() > 0) {
            do {
                long storeTPDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MPOP_DATE));

                String cursorData = String.valueOf(storeTPDate);

                // A substring test on the decimal text, not an equality: tpDateTime 123 matches a
                // pop_date of 91230000 as well as 12300000, because both strings contain "123".
                if (cursorData.contains(String.valueOf(tpDateTime))) {
                    count++;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        if(count > 0)
            return true;
        else
            return false;

    }

    public void updateStoreImageId(int imageId, TblMerchandisingVisit objMerchandisingVisit){
        // SQLite substr with start 0 and length 9 yields the first eight characters, so the row's
        // pop_date and the visit's merch date are compared by their leading eight digits. Only
        // unsent rows of that user, store and project on that day receive the image id. The merch
        // date is concatenated without quotes, so it has to be numeric for the statement to parse.
        String sql = "UPDATE tbl_mearch_visit_pop SET fk_store_image_id = "+imageId+" WHERE data_sent = 0 AND user_id = "+objMerchandisingVisit.getUserId()+" AND store_id = "+objMerchandisingVisit.getStoreId()+" AND substr(pop_date,0,9) = substr("+objMerchandisingVisit.getMerchDate()+",0,9)  AND project_id = " + objMerchandisingVisit.getProjectId()+";";
        objDatabase.executeUpdate(sql);
    }

    public boolean isCampaignDone(int campainId, int storeId) {

        // Today's date in the device's default time zone, formatted yyyyMMdd, becomes a LIKE
        // prefix on pop_date. Any row for that store and campaign from today counts, whatever its
        // user or sent flag.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = mdformat.format(calendar.getTime());

        String query = "SELECT COUNT(*) as count FROM "+ TABLE_MPOP +" WHERE store_id = "+ storeId +" AND campaine_id = "+ campainId +" AND pop_date LIKE '"+ date +"%' ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        // COUNT(*) returns exactly one row, holding 0 when nothing matches.
        long count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        boolean isDataPresent;
        if (count > 0)
            isDataPresent = true;
        else
            isDataPresent = false;

        cursor.close();
        return isDataPresent;

    }

    /**
     * Items whose pop id is -1, that have no visit pop, or whose visit pop has pop id 0 are
     * skipped. A visit pop with _id 0 has never been stored and is inserted with the given menuId.
     * One with a positive _id is rewritten in full only when isDataChanged finds it differs from
     * the stored row, and it keeps whatever menu id it already carries.
     */
    public void insertUpdateVisitPopLocal(List<TblPop> objMerchandisingVisitPops, int menuId) {

        for(TblPop objTblPop : objMerchandisingVisitPops){

            if(objTblPop.getPopId() != -1) {
                TblMerchandisingVisitPop objMerchandisingVisitPop = objTblPop.getVisitPop();
                if(objMerchandisingVisitPop != null && objMerchandisingVisitPop.getPopId() != 0) {
                    if (objMerchandisingVisitPop.getId() == 0 && objMerchandisingVisitPop.getPopId() != 0) {
                        objMerchandisingVisitPop.setMenuId(menuId);
                        insertPOPData(objMerchandisingVisitPop);
                    } else if (objMerchandisingVisitPop.getId() > 0 && isDataChanged(objMerchandisingVisitPop)) {

                        objDatabase.UpdateSingleRecord(objMerchandisingVisitPop.getId(), COLUMN_MPOP_ID, getContentValues(objMerchandisingVisitPop), TABLE_MPOP);

                    }
                    // Images are handed over for every visit pop that passes the checks above,
                    // whether it was just inserted, updated or left unchanged, and they are linked
                    // through its fk_store_image_id.
                    Log.d("Tag42", "popImages " + objMerchandisingVisitPop.getPopImages());
                    MultiplePopImageDao objMultiplePopImageDao = new MultiplePopImageDao();
                    objMultiplePopImageDao.insertPopImages(objMerchandisingVisitPop.getPopImages(), objMerchandisingVisitPop.getFkStoreImageId());
                }
            }
        }
    }

    /**
     * Reloads the row by _id through getObjectFromCursor and compares the two with equals. That
     * reader fills user id from the session and product id with 0, so on the stored side those two
     * fields never come from the row. When no row has the id, the comparison is made against null.
     */
    private boolean isDataChanged(TblMerchandisingVisitPop objMerchandisingVisitPop) {

        String c = "SELECT * FROM " + TABLE_MPOP + " WHERE " + COLUMN_MPOP_ID + " = " + objMerchandisingVisitPop.getId() + ";";
        Cursor cur = objDatabase.execRawQuery(c);

        TblMerchandisingVisitPop objMerchandisingVisitPops = null;
        if (cur.getCount() > 0) {
            objMerchandisingVisitPops = getObjectFromCursor(cur);
        }
        cur.close();

        return !objMerchandisingVisitPop.equals(objMerchandisingVisitPops);
    }

    /**
     * Moves every row of the project that carries fakeStoreId to storeId, whatever its user or
     * sent flag. Once the new id is above 0, fetchUnsentData starts picking those rows up.
     */
    public void updateStoreId(int projectId, int fakeStoreId, int storeId){

        String sql = "UPDATE "+ TABLE_MPOP +" SET store_id = "+storeId+" WHERE store_id = "+fakeStoreId +" AND " + COLUMN_MPOP_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(sql);
    }

    public void deleteZeroQuantityTransactions() {
        // Removes only quantity 0 rows in the two campaign and project pairs written into the
        // statement. It runs through execRawQuery, and the returned cursor is closed straight
        // away.
        String sql = " DELETE FROM "+ TABLE_MPOP +" WHERE ( ( campaine_id = 6836 AND project_id = 185 ) OR ( campaine_id = 6871 AND project_id = 188 )) AND quantity = 0;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        cursor.close();
    }

    /**
     * Returns today's rows for the store and project, matched by the yyyyMMdd prefix of pop_date,
     * from any user and in any sent state, each with its images attached.
     */
    public List<TblMerchandisingVisitPop> fetchVisitPopData(int storeId, int projectId) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = mdformat.format(calendar.getTime());
        List<TblMerchandisingVisitPop> objVisitPop = new ArrayList<>();
        String mainQuery = "SELECT * FROM "+ TABLE_MPOP +" WHERE "+STORE_ID+" = "+ storeId +" AND pop_date LIKE '"+date +"%' AND " + COLUMN_MPOP_PROJECT_ID + " = " + projectId + " ;";
        Cursor cursor = objDatabase.execRawQuery(mainQuery);

        if (cursor.getCount() > 0) {

            do {
                // Fields are filled inline rather than through getObjectFromCursor.
                // transaction_date, posm_condition_id, transaction_flag, previous_quantity and
                // fk_store_image_id are not read, so they keep the object's defaults.
                TblMerchandisingVisitPop objTBLMerchandisingPOP = new TblMerchandisingVisitPop();
                objTBLMerchandisingPOP.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_ID)));
                objTBLMerchandisingPOP.setUserId(CurrentUserDetails.getUserId());
                objTBLMerchandisingPOP.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PROJECT_ID)));
                objTBLMerchandisingPOP.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_PLAN_ID)));
                objTBLMerchandisingPOP.setProductId(0);
                objTBLMerchandisingPOP.setPopImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_POP_IMAGE)));
                objTBLMerchandisingPOP.setPopId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_POP_ID)));
                objTBLMerchandisingPOP.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_CAMP_ID)));
                objTBLMerchandisingPOP.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MPOP_QUANTITY)));
                objTBLMerchandisingPOP.setPopDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MPOP_DATE)));
                objTBLMerchandisingPOP.setPopReason(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_REASON)));
                objTBLMerchandisingPOP.setGPSLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MPOP_GPS)));
                objTBLMerchandisingPOP.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_MPOP_GPS_ACCURACY)));
                objTBLMerchandisingPOP.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                // fetchPopImages receives the object as filled so far: id, project, plan, pop,
                // campaign and store are set, but the menu id is assigned only after the call.
                MultiplePopImageDao multiplePopImageDao = new MultiplePopImageDao();
                objTBLMerchandisingPOP.setPopImages(multiplePopImageDao.fetchPopImages(objTBLMerchandisingPOP));
                objTBLMerchandisingPOP.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_ID)));
                objVisitPop.add(objTBLMerchandisingPOP);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return objVisitPop;

    }
}
