/*
 * Keeps a local copy of per-store KPI entries downloaded for a project and tracks which ones the
 * user has changed but not yet uploaded. updateData refreshes the table: it first deletes rows
 * already flagged as sent, here and in the campaign-action and SKU-action tables. It then inserts
 * the incoming models but skips any whose store, project and perno id are still present, so
 * pending local edits survive a refresh. A status update sets sent_flag to 0, fetchUnsentdata
 * collects those rows, and updateUploadedOutletKpiLocal sets the flag back to 1. Reads take up to
 * three lowest-rank entries per store and add action lists and task counts from the two child
 * DAOs.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.syvivik.database.BaseDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletCampaignActionDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletSkuActionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;

import java.util.ArrayList;
import java.util.List;

public class TblPernoOutletKpiDao extends BaseDao<PernoOutletKpiModel> {

    public TblPernoOutletKpiDao(Context context) {
        super(context);
    }

    public TblPernoOutletKpiDao() {
        }
    public static final String TABLE_PERNO_OUTLET_KPI = "tbl_perno_outlet_kpi";

    private static final String ID = "_id";
    private static final String PERNO_OUTLET_KPI_ID = "perno_id";
    private static final String KPI_TYPE = "kpi_type";
    public static final String STORE_ID = "store_id";
    private static final String KPI_ID = "kpi_id";
    private static final String KPI_NAME = "kpi_name";
    private static final String KPI_RANK = "kpi_rank";
    private static final String MSG = "msg";
    private static final String POP_MSG = "pop_msg";
    private static final String ACTION_STATUS = "action_status";
    private static final String APP_DATE = "app_date";
    private static final String PROJECT_ID = "project_id";
    private static final String SENT_FLAG = "sent_flag";
    private static final String TRANSACTION_DATE_TIME = "transaction_date_time";


    /**
     * getContentValues never sets transaction_date_time, so it stays null on downloaded rows until
     * a status update writes the current time.
     */
    public static final String CREATE_TABLE_PERNO_OUTLET_KPI = "create table if not exists "
            + TABLE_PERNO_OUTLET_KPI + "("
      +ID + " integer primary key autoincrement, "
            + PERNO_OUTLET_KPI_ID +" integer , "
            + KPI_TYPE +" string, "
            + STORE_ID +" long, "
            + KPI_ID +" string, "
            + KPI_NAME +" string, "
            + KPI_RANK +" integer , "
            + MSG +" string , "
            + POP_MSG +" string , "
            + ACTION_STATUS +" int, "
            + APP_DATE +" string , "
            + PROJECT_ID +" long, "
            + TRANSACTION_DATE_TIME + " long, "
            + SENT_FLAG + " int "
            + ");";

    /**
     * Inserts in list order, and each model passes through the presence check in insertRow.
     */
    private void insertList(List<PernoOutletKpiModel> pernoUserKPIDataList) {
        for (int index = 0; index < pernoUserKPIDataList.size(); index++) {
            PernoOutletKpiModel pernoOutletKpiModel = pernoUserKPIDataList.get(index);
            insertRow(pernoOutletKpiModel);
        }
    }

    /**
     * The child action lists are written before the presence check, so they are inserted even when
     * the KPI row itself is skipped as already present.
     */
    private void insertRow(PernoOutletKpiModel pernoOutletKpiModel) {
        boolean isAlreadyPresent = false;
        new TblPernoOutletCampaignActionDao().insertData(pernoOutletKpiModel.getPernoOutletCampaignActionList(),pernoOutletKpiModel);
        new TblPernoOutletSkuActionDao().insertData(pernoOutletKpiModel.getPernoOutletSkuActionList(),pernoOutletKpiModel);
        isAlreadyPresent = checkIfAlreadyPresent(pernoOutletKpiModel.getStoreId(), pernoOutletKpiModel.getProjectId(), pernoOutletKpiModel.getId());
        if (!isAlreadyPresent) {
            ContentValues values = getContentValues(pernoOutletKpiModel);
            objDatabase.WriteOrThrowSingleRecord(values, TABLE_PERNO_OUTLET_KPI);
        }
    }

    /**
     * Downloaded rows are stored with sent_flag 1, meaning nothing to upload. They become pending
     * only when a status update sets the flag to 0, and until then the next updateData deletes
     * them.
     */
    private ContentValues getContentValues(PernoOutletKpiModel pernoOutletKpiModel) {
        ContentValues values = new ContentValues();
        values.put(PERNO_OUTLET_KPI_ID , pernoOutletKpiModel.getId());
        values.put(KPI_TYPE, pernoOutletKpiModel.getKpiType());
        values.put(STORE_ID, pernoOutletKpiModel.getStoreId());
        values.put(KPI_ID, pernoOutletKpiModel.getKpiId());
        values.put(KPI_NAME, pernoOutletKpiModel.getKpiName());
        values.put(KPI_RANK, pernoOutletKpiModel.getRank());
        values.put(MSG, pernoOutletKpiModel.getMsg());
        values.put(POP_MSG, pernoOutletKpiModel.getPopMsg());
        values.put(ACTION_STATUS, pernoOutletKpiModel.getActionStatus());
        values.put(APP_DATE, pernoOutletKpiModel.getAppDate());
        values.put(PROJECT_ID, pernoOutletKpiModel.getProjectId());
        values.put(SENT_FLAG, 1);
        return values;
    }

    /**
     * Removes every row of this table regardless of project or sent flag. The child action tables
     * are not touched here.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_PERNO_OUTLET_KPI);
    }

    /**
     * Order matters: sent rows are deleted before inserting, so insertRow's presence check can
     * only match unsent rows. Those rows are kept instead of being replaced by server data. A null
     * or empty list still runs the deletes, which leaves only unsent rows.
     */
    public void updateData(List<PernoOutletKpiModel> pernoUserKPIDataList) {
        deleteSyncedOutletKpiTransaction();
        new TblPernoOutletCampaignActionDao().deleteSyncedCampaignActionTransaction();
        new TblPernoOutletSkuActionDao().deleteSyncedSkuActionTransaction();
        if (pernoUserKPIDataList != null && pernoUserKPIDataList.size() > 0) {
            insertList(pernoUserKPIDataList);
        }
    }

    /**
     * Returns at most three rows for the store, lowest kpi_rank first. countRequiredtask and
     * countCompletedtask walk the same three rows.
     */
    public List<PernoOutletKpiModel> fetchDetails(long projectId, long storeId) {
        String query = "Select * from " + TABLE_PERNO_OUTLET_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + STORE_ID + " = " + storeId +
                " ORDER BY " + KPI_RANK +
                " LIMIT 3 ;";

        Cursor c = objDatabase.execRawQuery(query);
        List<PernoOutletKpiModel> PernoUserKPIModelListDataList = new ArrayList<>();
        if (c.getCount() > 0) {
            do {
                PernoOutletKpiModel pernoUserKPIModel = cursorToObjectType(c);
                PernoUserKPIModelListDataList.add(pernoUserKPIModel);
            } while (c.moveToNext());
        }
        c.close();
        return PernoUserKPIModelListDataList;
    }

    @Override
    protected PernoOutletKpiModel cursorToObjectType(Cursor c) {
        PernoOutletKpiModel valuesModel = new PernoOutletKpiModel();
        valuesModel.setId(c.getInt(c.getColumnIndexOrThrow(PERNO_OUTLET_KPI_ID)));
        valuesModel.setKpiId(c.getString(c.getColumnIndexOrThrow(KPI_ID)));
        valuesModel.setKpiName(c.getString(c.getColumnIndexOrThrow(KPI_NAME)));
        valuesModel.setKpiType(c.getString(c.getColumnIndexOrThrow(KPI_TYPE)));
        valuesModel.setRank(c.getInt(c.getColumnIndexOrThrow(KPI_RANK)));
        valuesModel.setMsg(c.getString(c.getColumnIndexOrThrow(MSG)));
        valuesModel.setPopMsg(c.getString(c.getColumnIndexOrThrow(POP_MSG)));
        valuesModel.setAppDate(c.getString(c.getColumnIndexOrThrow(APP_DATE)));
        valuesModel.setProjectId(c.getLong(c.getColumnIndexOrThrow(PROJECT_ID)));
        valuesModel.setStoreId(c.getLong(c.getColumnIndexOrThrow(STORE_ID)));
        valuesModel.setActionStatus(c.getInt(c.getColumnIndexOrThrow(ACTION_STATUS)));
        valuesModel.setPernoOutletCampaignActionList(new TblPernoOutletCampaignActionDao().fetchPopCampaignActionDetails(CurrentUserDetails.getProjectId(), valuesModel.getStoreId(), valuesModel.getKpiId()));
        valuesModel.setPernoOutletSkuActionList(new TblPernoOutletSkuActionDao().fetchPopSkuActionDetails(CurrentUserDetails.getProjectId(), valuesModel.getStoreId(), valuesModel.getKpiId()));
        return valuesModel;
    }

    /**
     * True when at least one KPI row exists for the project and store. Only the row count is used.
     */
    public boolean isPernoOutletListPresent(long projectId, long storeId) {
        String query = "Select * from " + TABLE_PERNO_OUTLET_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + STORE_ID + " = " + storeId + ";";

        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Updates every row that matches the store, the model's kpi id and the current project, not a
     * single perno id. Setting sent_flag to 0 queues these rows for fetchUnsentdata, and the kpi
     * id is quoted with sqlEscapeString.
     */
    public void insertUpdateCurrentDateTransactionWithHeaderLevelStatus(PernoOutletKpiModel pernoOutletKpiModel, long storeId) {
            String query = "UPDATE " + TABLE_PERNO_OUTLET_KPI +
                    " SET " + ACTION_STATUS + " = " + pernoOutletKpiModel.getActionStatus() +
                    " , " + TRANSACTION_DATE_TIME + " = " + DateUtil.getCurrentDateWithTime() +
                    " , " + SENT_FLAG + " = 0 "+
                    " WHERE " + STORE_ID + " = " + storeId +
                    " AND " + KPI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pernoOutletKpiModel.getKpiId())) +
                    " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
            objDatabase.executeUpdate(query);

    }


    /**
     * Returns true only when a matching row exists and its stored action_status differs from the
     * given one; a missing row or an equal status gives false. Example: stored 1 and given 2
     * returns true; stored 2 and given 2 returns false. Only the row at the cursor is read.
     */
    public boolean checkCurrentFeedbackChange(long projectId, long storeId, String kpiId, int actionStatus,int pernoOutletKpiId) {
        String query = "Select " + ACTION_STATUS + " from " + TABLE_PERNO_OUTLET_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + STORE_ID + " = " + storeId +
                " and " + PERNO_OUTLET_KPI_ID + " = " + pernoOutletKpiId +
                " and " + KPI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(kpiId));

        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            int dbStatus = c.getInt(c.getColumnIndexOrThrow(ACTION_STATUS));
            if(dbStatus == actionStatus){
                c.close();
                return false;
            }else{
                c.close();
                return true;
            }

        }
        else {
            c.close();
            return false;
        }
    }

    /**
     * Returns rows of the current project that have a store id above 0 and sent_flag 0.
     * cursorToObjectDetails maps each one to just four fields.
     */
    public List<PernoOutletKpiModel> fetchUnsentdata() {
        List<PernoOutletKpiModel> unsentDataList;
        String selectString = "Select * from " + TABLE_PERNO_OUTLET_KPI + " where " +
                PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " and " +
                STORE_ID + " > 0  and " +
                SENT_FLAG + " = 0 ;";
        Cursor cursor = objDatabase.execRawQuery(selectString);
        unsentDataList = new ArrayList<>();
        // looping through all rows and adding to list
        if (cursor.getCount() > 0) {
            do {
                PernoOutletKpiModel unsentDataModel = cursorToObjectDetails(cursor);
                unsentDataList.add(unsentDataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return unsentDataList;
    }

    /**
     * Fills only the perno id, action status, project and transaction time. All other model fields
     * keep their defaults.
     */
    protected PernoOutletKpiModel cursorToObjectDetails(Cursor cursor) {
        PernoOutletKpiModel pernoOutletKpiModell = new PernoOutletKpiModel();
        pernoOutletKpiModell.setId(cursor.getInt(cursor.getColumnIndexOrThrow(PERNO_OUTLET_KPI_ID)));
        pernoOutletKpiModell.setActionStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ACTION_STATUS)));
        pernoOutletKpiModell.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        pernoOutletKpiModell.setTransactionDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(TRANSACTION_DATE_TIME)));
        return pernoOutletKpiModell;
    }

    /**
     * Setting the flag to 1 drops the row from fetchUnsentdata results and lets the next
     * updateData delete it. The match is on perno id and project only, across all stores.
     */
    public void updateUploadedOutletKpiLocal(int pernoOutletKpiId, long projectId ) {
        String query = "UPDATE " + TABLE_PERNO_OUTLET_KPI +
                " SET "+ SENT_FLAG + " = 1 " +
                " WHERE " + PERNO_OUTLET_KPI_ID + " = " + pernoOutletKpiId +
                " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(query);
    }

    /**
     * Returns store ids that have a KPI row dated today in the project, leaving out rows whose kpi
     * id is str_congrats or str_no_data. There is no DISTINCT, so a store with several such rows
     * appears several times. store_id is read as a long and cast to int.
     */
    public List<Integer> fetchStoreId(int projectId) {
        List<Integer> storeIdList = new ArrayList<>();
        String query = "SELECT " + STORE_ID + " FROM " + TABLE_PERNO_OUTLET_KPI + " where " + PROJECT_ID + " = " + projectId + " AND " + APP_DATE + " = '" + DateUtil.getCurrentDateString() + "' AND " + KPI_ID + " NOT IN ('str_congrats', 'str_no_data');";
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            do{
                int storeId = (int) c.getLong(c.getColumnIndexOrThrow(STORE_ID));
                storeIdList.add(storeId);
            }while (c.moveToNext());
        }
        c.close();
        return storeIdList;

    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        return super.fetchUnsentDataDetailPernoOutlet(TABLE_PERNO_OUTLET_KPI, TRANSACTION_DATE_TIME, SENT_FLAG);
    }

    /**
     * Deletes only rows with sent_flag 1; rows still pending upload (flag 0) stay in the table.
     */
    public void deleteSyncedOutletKpiTransaction() {
        objDatabase.getWritableDB().execSQL("delete from " + TABLE_PERNO_OUTLET_KPI  + " where " + SENT_FLAG + " = 1");
    }

    /**
     * The presence key is store, project and perno id; the kpi id is not part of it.
     */
    public boolean checkIfAlreadyPresent(long storeId, long projectId, int pernoOutletKpiId){
        String query = "SELECT * FROM " + TABLE_PERNO_OUTLET_KPI + " WHERE " + STORE_ID + " = " + storeId + " AND " + PERNO_OUTLET_KPI_ID + " = " + pernoOutletKpiId + " AND " + PROJECT_ID + " = " + projectId + " ;" ;
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Each of the top three rows adds its campaign task count if nonzero, else its SKU task count,
     * else 1 for a non-null kpi id other than str_no_data. For str_no_data or null, the child DAOs
     * are queried with perno id 0. Example: rows with campaign 2 and SKU 3, campaign 0 and SKU 4,
     * and 0 and 0 with a real kpi give 2 + 4 + 1 = 7.
     */
    public int countRequiredtask(long storeId,long projectId){
        int required = 0;
        String query = "Select * from " + TABLE_PERNO_OUTLET_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + STORE_ID + " = " + storeId +
                " ORDER BY " + KPI_RANK +
                " LIMIT 3 ;";

        Cursor c = objDatabase.execRawQuery(query);

        if (c.getCount() > 0) {
            do{
                String kpiId = c.getString(c.getColumnIndexOrThrow(KPI_ID));
                int pernoId = 0;

                if(kpiId != null && !kpiId.equalsIgnoreCase("str_no_data")){
                    pernoId = c.getInt(c.getColumnIndexOrThrow(PERNO_OUTLET_KPI_ID));
                }

                int campaignTotalTasks = new TblPernoOutletCampaignActionDao().countRequiredtask(storeId,pernoId);
                int skuTotalTasks = new TblPernoOutletSkuActionDao().countRequiredtask(storeId, pernoId);

                if(campaignTotalTasks != 0){
                    required = required + campaignTotalTasks;
                 }else if(skuTotalTasks != 0){
                    required = required + skuTotalTasks;
                }else if(skuTotalTasks == 0 && campaignTotalTasks == 0){
                    if(kpiId != null && !kpiId.equalsIgnoreCase("str_no_data")){
                        required = required + 1;
                    }
                }
            }while(c.moveToNext());
            c.close();
            return required;
        }else{
            c.close();
            return required;
        }
    }

    /**
     * Child completion counts are queried only when the kpi id is non-null, not str_no_data, and
     * action_status is above 0; otherwise both stay 0. Each row then adds campaign completions,
     * else SKU completions, else 1 if action_status is above 0. Example: status 1 with 2 completed
     * campaign tasks adds 2, and status 0 adds 0.
     */
    public int countCompletedtask(long storeId,long projectId){
        int completed = 0;
        String query = "Select * from " + TABLE_PERNO_OUTLET_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + STORE_ID + " = " + storeId +
                " ORDER BY " + KPI_RANK +
                " LIMIT 3 ;";

        Cursor c = objDatabase.execRawQuery(query);

        if (c.getCount() > 0) {
            do{
                String kpiId = c.getString(c.getColumnIndexOrThrow(KPI_ID));
                int actionStatus = c.getInt(c.getColumnIndexOrThrow(ACTION_STATUS));
                int pernoId = c.getInt(c.getColumnIndexOrThrow(PERNO_OUTLET_KPI_ID));
                int campaignTotalTasks = 0;
                int skuTotalTasks = 0;

                if(kpiId != null && !kpiId.equalsIgnoreCase("str_no_data") && actionStatus > 0){
                    campaignTotalTasks = new TblPernoOutletCampaignActionDao().countCompletedtask(storeId, pernoId);
                    skuTotalTasks = new TblPernoOutletSkuActionDao().countCompletedtask(storeId, pernoId);
                }

                if(campaignTotalTasks != 0){
                    completed = completed + campaignTotalTasks;
                }else if(skuTotalTasks != 0) {
                    completed = completed + skuTotalTasks;
                }else if(skuTotalTasks == 0 && campaignTotalTasks == 0){
                    if(actionStatus > 0){
                        completed = completed + 1;
                    }
                }

            }while(c.moveToNext());

            c.close();
            return completed;
        }else{
            c.close();
            return completed;
        }
    }
}
