/*
 * Reads and writes the local tbl_pop table of POP items per project, and builds the POP list used
 * for a store visit. tbl_pop is filled through insertPopLocal(List) or updateInsertDelete, and
 * deletePopLocal empties it. fetchPopList joins each POP active today with its campaign, product
 * category and today's visit row for the store, adds asset counts for some projects, and returns
 * TblPop objects that each carry a TblMerchandisingVisitPop. Single-value lookups by pop id return
 * the last matching row's value, or an empty string or 0 when no row matches. All SQL is built as
 * concatenated strings and run through the inherited objDatabase.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import android.util.Log;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.database.TblPop;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TblPopDao extends BaseDao<TblPop> {

    public final static String TABLE_POP = "tbl_pop";
    private final static String COLUMN_POP_ID = "_id";
    public final static String COLUMN_POP_PROJECT_ID = "project_id";
    private final static String COLUMN_POP_PRODUCT_ID = "product_id";
    private final static String COLUMN_POP_POP_ID = "pop_id";
    private final static String COLUMN_POP_MAX_QUANTITY = "max_quantity";
    private final static String COLUMN_POP_NAME = "pop_name";
    private final static String COLUMN_POP_IMAGE = "pop_image";
    private final static String COLUMN_POP_GUIDE_IMAGE = "pop_guide_image";
    public final static String COLUMN_SKU_DATA_CAPTURE = "sku_data_capture";

    private final static String COLUMN_START_DATE = "start_date";
    private final static String COLUMN_END_DATE = "end_date";
    public final static String COLUMN_POP_FACING_POSM = "facing_posm";

    /**
     * Every column is not null. start_date and end_date are text that the queries compare as
     * strings against today's yyyy-MM-dd value, and an empty string means that side of the window
     * is open.
     */
    public final static String TABLE_POP_CREATE = "create table if not exists " + TABLE_POP
            + "(" + TblPopDao.COLUMN_POP_ID + " integer primary key autoincrement, "
            + TblPopDao.COLUMN_POP_PROJECT_ID + " integer not null, "
            + TblPopDao.COLUMN_POP_PRODUCT_ID + " integer not null, "
            + TblPopDao.COLUMN_POP_POP_ID + " integer not null, "
            + TblPopDao.COLUMN_POP_MAX_QUANTITY + " integer not null, "
            + TblPopDao.COLUMN_POP_NAME + " text not null, "
            + TblPopDao.COLUMN_POP_IMAGE + " text not null, "
            + TblPopDao.COLUMN_POP_GUIDE_IMAGE + " text not null, "
            + TblPopDao.COLUMN_SKU_DATA_CAPTURE + " integer not null, "
            + COLUMN_START_DATE + " text not null, "
            + COLUMN_END_DATE + " text not null, "
            + COLUMN_POP_FACING_POSM + " integer not null);";

    public TblPopDao(Context context) {
        super(context);
    }

    public TblPopDao() { }

    public void deletePopLocal() {
        // Removes every row for every project, not just the current one.
        objDatabase.DeleteAllRecord(TABLE_POP);
    }

    /**
     * Returns whatever WriteSingleRecord returns; the list methods below treat -1 as a failed
     * insert.
     */
    private long insertPopLocal(TblPop pop) {
        return objDatabase.WriteSingleRecord(getPopContentValues(pop), TABLE_POP);
    }
    /**
     * Fills every column except _id, which autoincrement assigns.
     */
    private ContentValues getPopContentValues(TblPop pop){
        ContentValues values = new ContentValues();
        values.put(COLUMN_POP_PROJECT_ID, pop.getProjectId());
        values.put(COLUMN_POP_PRODUCT_ID, pop.getProductId());
        values.put(COLUMN_POP_POP_ID, pop.getPopId());
        values.put(COLUMN_POP_MAX_QUANTITY, pop.getMaxQuantity());
        values.put(COLUMN_POP_NAME, pop.getPopName());
        values.put(COLUMN_POP_IMAGE, pop.getPopImage());
        values.put(COLUMN_POP_GUIDE_IMAGE, pop.getPopGuideImage());
        values.put(COLUMN_POP_FACING_POSM, pop.getFacingPosm());
        values.put(COLUMN_SKU_DATA_CAPTURE, pop.getSkuDataCapture());
        values.put(COLUMN_START_DATE, pop.getStartDate());
        values.put(COLUMN_END_DATE, pop.getEndDate());
        return values;
    }

     /**
     * Returns whether the project has any currently active POP that is not linked to a campaign.
     */

    public boolean isPOPPresent(
            int projectid
    ) {

        Calendar cal = Calendar.getInstance();
        // Locale.US keeps the digits ASCII, so the string comparisons against stored dates order
        // correctly.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());

        boolean isCampaignPresent = false;
        // A POP counts when its date window covers today and its pop_id is in no tbl_campaine_pop
        // row of the same project. Only the row count is used afterwards, so the selected columns
        // have no effect on the result.
        String rawQuery = "SELECT rowid as _id, pop_id as id,pop_name as display_text,0 as col_status" +
                " FROM tbl_pop" +
                " WHERE project_id = " + projectid +
                " AND ((start_date = '' OR start_date <= '" + today + "') AND (end_date = '' OR end_date >= '" + today + "')) " +
                " AND pop_id NOT IN (SELECT pop_id FROM tbl_campaine_pop WHERE project_id = " + projectid + " ) " +
                " ORDER BY pop_name ASC;";



        Cursor c = objDatabase.execRawQuery(rawQuery);
        if (c.getCount() > 0) {
            isCampaignPresent = true;
        }
        c.close();
        return isCampaignPresent;
    }

    /**
     * Filters on the current user's project, not on a parameter. It keeps POPs active today that
     * are linked to no campaign, to campaign 0, or to a campaign that tbl_campaine_store assigns
     * to pStoreId.
     */
    public List<TblPop> fetchPopList(
            int pStoreId
    ) {

        Calendar cal = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());

        // The LEFT JOINs give one row per campaign link, so a POP linked to two campaigns appears
        // twice. The PV subquery keeps only this store's visit rows whose pop_date starts with
        // today's eight-digit yyyyMMdd stamp. Because a.pop_id is aliased to id, the bare pop_id,
        // _id and project_id columns that the loop reads come from PV.*.
        String rawQuery = "SELECT a." + TblPopDao.COLUMN_POP_POP_ID + " as id, " +
                "a." + TblPopDao.COLUMN_POP_NAME + ", " +
                "a." + TblPopDao.COLUMN_POP_IMAGE + ", " +
                "a." + TblPopDao.COLUMN_POP_GUIDE_IMAGE + ", " +
                "PV.*, " +
                "b.campaine_id as campaign, " +
                "a." + TblPopDao.COLUMN_POP_PRODUCT_ID + ", " +
                "c.product_category_id, " +
                "a." + TblPopDao.COLUMN_POP_MAX_QUANTITY + ", " +
                "a." + TblPopDao.COLUMN_SKU_DATA_CAPTURE + ", " +
                "a." + TblPopDao.COLUMN_POP_FACING_POSM + " " +
                "FROM tbl_pop a " +
                " LEFT JOIN tbl_campaine_pop b on a.pop_id = b.pop_id " +
                " LEFT JOIN tbl_product c on a.product_id = c.product_id " +
                " LEFT JOIN tbl_productcategory d on c.product_category_id = d.product_category_id " +
                " LEFT JOIN tbl_campaine e on b.campaine_id = e.campaine_id "+
                "LEFT JOIN (SELECT * FROM tbl_mearch_visit_pop WHERE store_id = " + pStoreId + " AND pop_date LIKE '" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime()) +"%' ) PV on a.pop_id = PV.pop_id "+
                " WHERE a." + TblPopDao.COLUMN_POP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
                " AND (campaign IS NULL OR campaign = 0 OR campaign IN (SELECT campaine_id FROM tbl_campaine_store WHERE store_id = " + pStoreId + " AND project_id = " + CurrentUserDetails.getProjectId() + ")) " +
                "AND ((a." + TblPopDao.COLUMN_START_DATE + " = '' OR a." + TblPopDao.COLUMN_START_DATE + " <= '" + today + "') AND (a." + TblPopDao.COLUMN_END_DATE + " = '' OR a." + TblPopDao.COLUMN_END_DATE + " >= '" + today + "')) " +
                " ORDER BY " + TblPopDao.COLUMN_POP_NAME + " ASC;";

        Cursor cursor = objDatabase.execRawQuery(rawQuery);
        Log.d("Tag35", "pop query " + rawQuery);

        /* Get Asset data count information in Map*/
        HashMap<Integer,Integer> assetCount = new HashMap<>();
        // Asset data is loaded only for projects 185, 188 and 162. Both maps are keyed by posm_id,
        // which is later matched against the pop id, and a repeated posm_id keeps the last row's
        // count and date.
        HashMap<Integer,String> assetDate = new HashMap<>();
        if (CurrentUserDetails.getProjectId() == 185
                || CurrentUserDetails.getProjectId() == 188
                || CurrentUserDetails.getProjectId() == 162
        ) {
            String query1 = "SELECT * FROM tbl_asset_tracking where store_id = " + pStoreId + " and project_id = " + CurrentUserDetails.getProjectId();

            Cursor cursor1 = objDatabase.execRawQuery(query1);

            if (cursor1.getCount() > 0) {
                do {
                    assetCount.put(cursor1.getInt(cursor1.getColumnIndexOrThrow("posm_id")),cursor1.getInt(cursor1.getColumnIndexOrThrow("count")));
                    assetDate.put(cursor1.getInt(cursor1.getColumnIndexOrThrow("posm_id")),cursor1.getString(cursor1.getColumnIndexOrThrow("posm_performed_date")));
                }while (cursor1.moveToNext());
            }
            cursor1.close();

        }

        List<TblPop> mCampaignPopList = new ArrayList<>();

        try {

            // With no rows, the list stays empty before the synthetic entry is considered.
            if (cursor.getCount() > 0) {
                do {
                    TblPop pop = new TblPop();
                    pop.setPopId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    pop.setPopName(cursor.getString(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_NAME)));
                    pop.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_PRODUCT_ID)));
                    pop.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("product_category_id")));
                    pop.setCampaignId(cursor.getInt(cursor.getColumnIndexOrThrow("campaign")));
                    pop.setMaxQuantity(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_MAX_QUANTITY)));
                    pop.setFacingPosm(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_FACING_POSM)));
                    pop.setSkuDataCapture(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_SKU_DATA_CAPTURE)));
                    pop.setPopImage(cursor.getString(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_IMAGE)));
                    pop.setPopGuideImage(cursor.getString(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_GUIDE_IMAGE)));

                    /*Set asset count */
                    if ( ((pop.getCampaignId() == 6836 && CurrentUserDetails.getProjectId() == 185) || (CurrentUserDetails.getProjectId() == 188 && pop.getCampaignId() == 6871 ))  && assetCount.containsKey(pop.getPopId())) {
                        pop.setCount(assetCount.get(pop.getPopId()));
                        pop.setPerformedDate(assetDate.get(pop.getPopId()));
                    }


                    // A visit pop row for today exists when the joined pop_id is set
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_POP_ID)) > 0) {
                        TblMerchandisingVisitPop obj = new TblMerchandisingVisitPop();
                        // These values describe the joined visit row, not the tbl_pop row, because
                        // they come through PV.*.
                        obj.setId(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_ID)));
                        obj.setUserId(CurrentUserDetails.getUserId());
                        obj.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_PROJECT_ID)));
                        obj.setPlanId(cursor.getInt(cursor.getColumnIndexOrThrow("plan_id")));
                        obj.setProductId(0);

                        obj.setPopImage(cursor.getString(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_IMAGE)));
                        obj.setPopId(cursor.getInt(cursor.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_POP_ID)));
                        obj.setCampaineId(cursor.getInt(cursor.getColumnIndexOrThrow("campaine_id")));
                        obj.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("quantity")));
                        obj.setPopDate(cursor.getLong(cursor.getColumnIndexOrThrow("pop_date")));
                        obj.setPopReason(cursor.getString(cursor.getColumnIndexOrThrow("pop_reason")));
                        obj.setGPSLocation(cursor.getString(cursor.getColumnIndexOrThrow("gps")));
                        obj.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow("gps_accuracy")));
                        obj.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("store_id")));
                        /// Get Images of a pop
                        MultiplePopImageDao multiplePopImageDao = new MultiplePopImageDao();
                        // Loads this visit's images with a separate query for each POP that has a
                        // visit row today.
                        obj.setPopImages(multiplePopImageDao.fetchPopImages(obj));

                        // For the two asset campaigns, the visit's quantity replaces the count
                        // taken from the asset map a few lines above.
                        if (( (pop.getCampaignId() == 6836 && CurrentUserDetails.getProjectId() == 185) || (pop.getCampaignId() == 6871 && CurrentUserDetails.getProjectId() == 188 )) )  { // Multiple asset entry functionality
                            obj.setPosmConditionId(cursor.getInt(cursor.getColumnIndexOrThrow("posm_condition_id")));
                            obj.setTransactionFlag(cursor.getInt(cursor.getColumnIndexOrThrow("transaction_flag")));
                            pop.setCount(obj.getQuantity());
                        }
                        pop.setVisitPop(obj);

                    } else {
                        // POPs without a visit today still get a visit object with an empty image
                        // list, so no returned POP has a null visit or a null image list.
                        TblMerchandisingVisitPop obj = new TblMerchandisingVisitPop();
                        obj.setPopImages(new ArrayList<>());
                        pop.setVisitPop(obj);
                    }
                    // In projects 185 and 188, a POP of that project's asset campaign is kept only
                    // when the asset map has its pop id, and every other POP is kept. For example,
                    // in project 188 a campaign 6871 POP with id 42 and no posm_id 42 asset row is
                    // dropped. All other projects keep every row.
                    if (CurrentUserDetails.getProjectId() == 185
                            || CurrentUserDetails.getProjectId() == 188
                    ) { // Check to set a asset objects in pop list
                        if ((pop.getCampaignId() == 6836 && CurrentUserDetails.getProjectId() == 185) || (pop.getCampaignId() == 6871 && CurrentUserDetails.getProjectId() == 188)) {

                            if (((pop.getCampaignId() == 6836 && CurrentUserDetails.getProjectId() == 185) || (pop.getCampaignId() == 6871 && CurrentUserDetails.getProjectId() == 188)) && assetCount.containsKey(pop.getPopId())) {
                                mCampaignPopList.add(pop);
                            }
                        } else if (!((pop.getCampaignId() == 6836 && CurrentUserDetails.getProjectId() == 185) || (pop.getCampaignId() == 6871 && CurrentUserDetails.getProjectId() == 188))) {

                            mCampaignPopList.add(pop);
                        }


                    } else {

                        mCampaignPopList.add(pop);
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            // An exception stops the loop but the POPs built so far are still returned, and the
            // finally block closes the cursor in both cases.
            ex.printStackTrace();
        } finally {

            cursor.close();
        }

        /*Report New Asset entry */
        TblPop pop = new TblPop();
        // A synthetic entry marked by pop id -1 and sharing the project's asset campaign: 6836 for
        // 185, 6871 for 188. For 162 the campaign id keeps TblPop's default.
        pop.setPopId(-1);
        pop.setPopName("Report New Asset");
        pop.setProductId(0);
        pop.setCategoryId(0);
        if (CurrentUserDetails.getProjectId() == 185) {
            pop.setCampaignId(6836);
        }else if (CurrentUserDetails.getProjectId() == 188) {
            pop.setCampaignId(6871);
        }
        TblMerchandisingVisitPop obj = new TblMerchandisingVisitPop();
        obj.setPopImages(new ArrayList<>());
        pop.setVisitPop(obj);

        // Appended after the name-sorted rows, and only for projects 185, 188 and 162. The
        // contains check relies on TblPop's own equality.
        if (!mCampaignPopList.contains(pop) && ( CurrentUserDetails.getProjectId() == 185 || CurrentUserDetails.getProjectId() == 188 || CurrentUserDetails.getProjectId() == 162) ) {

            mCampaignPopList.add(pop);
        }


        return mCampaignPopList;
    }

    /**
     * Not scoped to a project, so when several rows share the pop id the last one read wins.
     * Returns an empty string when none match.
     */
    public String fetchPopGuideImageName(int pPopId) {
        String selectQuery = "SELECT " + COLUMN_POP_GUIDE_IMAGE + " FROM " + TABLE_POP + " WHERE " + COLUMN_POP_POP_ID + " = " + pPopId + ";";
        Cursor c = objDatabase.execRawQuery(selectQuery);
        String popImage = "";
        if (c.getCount() > 0) {
            do {

                popImage = c.getString(c.getColumnIndexOrThrow(COLUMN_POP_GUIDE_IMAGE));
            } while (c.moveToNext());
        }
        c.close();
        return popImage;
    }

    /**
     * Same lookup pattern as the guide image: no project filter, the last row wins, and an empty
     * string when none match.
     */
    public String fetchPopPreviewImageName(int pPopId) {
        String selectQuery = "SELECT " + COLUMN_POP_IMAGE + " FROM " + TABLE_POP + " WHERE " + COLUMN_POP_POP_ID + " = " + pPopId + ";";
        Cursor c = objDatabase.execRawQuery(selectQuery);
        String popImage = "";
        if (c.getCount() > 0) {
            do {

                popImage = c.getString(c.getColumnIndexOrThrow(COLUMN_POP_IMAGE));
            } while (c.moveToNext());
        }
        c.close();
        return popImage;
    }

    /**
     * Returns 0 when the pop id has no row, and the last row's value when several projects share
     * it.
     */
    public int fetchMaxPopQuantity(int pPopId) {
        String selectQuery = "SELECT " + COLUMN_POP_MAX_QUANTITY + " FROM " + TABLE_POP + " WHERE " + COLUMN_POP_POP_ID + " = " + pPopId + ";";
        Cursor c = objDatabase.execRawQuery(selectQuery);
        int quantity = 0;
        if (c.getCount() > 0) {
            do {

                quantity = c.getInt(c.getColumnIndexOrThrow(COLUMN_POP_MAX_QUANTITY));
            } while (c.moveToNext());
        }
        c.close();
        return quantity;
    }

    /**
     * Returns true when at least one insert returned -1, so true signals a failed row. Rows are
     * written one at a time and earlier rows stay written. An empty list returns false.
     */
    public boolean insertPopLocal(List<TblPop> centerList) {
        boolean status = false;
        for (TblPop data : centerList) {
            long value = insertPopLocal(data);
            if (value == -1) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Deleting by pop_id and project_id first makes the reinsert replace the row rather than
     * duplicate it. Any status other than 1 leaves the POP removed. Returns true when any reinsert
     * returned -1.
     */
    public boolean updateInsertDelete(List<TblPop> list) {
        boolean status = false;
        for (TblPop data : list) {

            objDatabase.executeUpdate("DELETE FROM " + TABLE_POP + " WHERE " + COLUMN_POP_POP_ID + " = " + data.getPopId() + " AND " + COLUMN_POP_PROJECT_ID + " = " + data.getProjectId());
            if (data.getStatus()==1){
                long value = insertPopLocal(data);
                if (value == -1) {
                    status = true;
                }
            }
        }
        return status;
    }
    /**
     * Scoped to the current user's project, and returns 0 when nothing matches.
     */
    public int fetchPopProductId(int popId){
        int productId = 0;
        String selectQuery = "select "+ COLUMN_POP_PRODUCT_ID +
                " from "+TABLE_POP+
                " where "+COLUMN_POP_POP_ID+" = "+popId
                +" and " + COLUMN_POP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        if(cursor.getCount()>0){
            do{
                productId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_POP_PRODUCT_ID));
            }while(cursor.moveToNext());
        }

        cursor.close();
        return productId;
    }
    /**
     * Scoped to the current user's project, and returns an empty string when nothing matches.
     */
    public  String fetchPopName(int pPopId) {
        String selectQuery = "SELECT " + COLUMN_POP_NAME + " FROM " + TABLE_POP + " WHERE " + COLUMN_POP_POP_ID + " = " + pPopId  + " AND " + COLUMN_POP_PROJECT_ID + " = " + CurrentUserDetails.getProjectId()+ ";";
        Cursor c = objDatabase.execRawQuery(selectQuery);
        String popName = "";
        if (c.getCount() > 0) {
            do {
                popName = c.getString(c.getColumnIndexOrThrow(COLUMN_POP_NAME));
            } while (c.moveToNext());
        }
        c.close();
        return popName;
    }

    /**
     * Rebuilds a TblPop around an already saved visit POP. Unlike fetchPopList, there is no date
     * window or project filter here. Only the first joined row is read, so with several campaign
     * links the first row supplies the campaign. When no row matches, a blank TblPop with no visit
     * attached is returned.
     */
    public TblPop createPopObj(TblMerchandisingVisitPop pop, int pStoreId) {


        String rawQuery = "SELECT a." + TblPopDao.COLUMN_POP_POP_ID + " as id, " +
                "a." + TblPopDao.COLUMN_POP_NAME + ", " +
                "a." + TblPopDao.COLUMN_POP_IMAGE + ", " +
                "a." + TblPopDao.COLUMN_POP_GUIDE_IMAGE + ", " +
                "b.campaine_id as campaign, " +
                "a." + TblPopDao.COLUMN_POP_PRODUCT_ID + ", " +
                "c.product_category_id, " +
                "a." + TblPopDao.COLUMN_POP_MAX_QUANTITY + ", " +
                "a." + TblPopDao.COLUMN_SKU_DATA_CAPTURE + ", " +
                "a." + TblPopDao.COLUMN_POP_FACING_POSM + " " +
                "FROM tbl_pop a " +
                " LEFT JOIN tbl_campaine_pop b on a.pop_id = b.pop_id " +
                " LEFT JOIN tbl_product c on a.product_id = c.product_id " +
                " LEFT JOIN tbl_productcategory d on c.product_category_id = d.product_category_id " +
                " LEFT JOIN tbl_campaine e on b.campaine_id = e.campaine_id " +
                "WHERE a." + TblPopDao.COLUMN_POP_POP_ID + " = " + pop.getPopId();

        Cursor c = objDatabase.execRawQuery(rawQuery);

        TblPop localPop = new TblPop();
        if (c.getCount() > 0) {

            localPop.setPopId(c.getInt(c.getColumnIndexOrThrow("id")));
            localPop.setPopName(c.getString(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_NAME)));
            localPop.setProductId(c.getInt(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_PRODUCT_ID)));
            localPop.setCategoryId(c.getInt(c.getColumnIndexOrThrow("product_category_id")));
            localPop.setCampaignId(c.getInt(c.getColumnIndexOrThrow("campaign")));
            localPop.setMaxQuantity(c.getInt(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_MAX_QUANTITY)));
            localPop.setFacingPosm(c.getInt(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_FACING_POSM)));
            localPop.setSkuDataCapture(c.getInt(c.getColumnIndexOrThrow(TblPopDao.COLUMN_SKU_DATA_CAPTURE)));
            localPop.setPopImage(c.getString(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_IMAGE)));
            localPop.setPopGuideImage(c.getString(c.getColumnIndexOrThrow(TblPopDao.COLUMN_POP_GUIDE_IMAGE)));
            // The performed date is the current time rather than the visit's own date, and the
            // count is the visit's quantity.
            localPop.setPerformedDate(DateUtil.getNewCurrentDateTime());
            localPop.setCount(pop.getQuantity());


            // This resets the id on the caller's own visit object, which is then attached to the
            // returned POP.
            pop.setId(0);
            localPop.setVisitPop(pop);

        }
        c.close();


        return localPop;
    }
}
