/*
 * Caches per-user KPI values for a project in a local table. A list is written one row per item,
 * read back filtered by project and user, and deleteMastLocal empties the table. Inserts never
 * replace existing rows, so repeated inserts keep the earlier copies unless the table is cleared
 * first.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.PernoUserKPIDataListModel;

import java.util.ArrayList;
import java.util.List;

public class TblPernoUserKPIDataListDao extends BaseDao<PernoUserKPIDataListModel> {

    public TblPernoUserKPIDataListDao(Context context) {
        super(context);
    }
    public TblPernoUserKPIDataListDao() {
        }
    public static final String TABLE_PERNO_USER_KPI = "tbl_perno_user_kpi";

    private static final String ID = "_id";
    private static final String USERID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String KPI_ID = "kpi_id";
    private static final String ROLE_ID = "role_id";
    private static final String KPI_VALUE = "kpi_value";
    private static final String KPI_NAME = "kpi_name";
    private static final String GROWTH_INDICATOR = "growth_indicator";
    private static final String KPI_VISIBILITY_FLAG = "kpi_visibility_flag";
    private static final String BANNER_VISIBILITY_FLAG = "banner_visibility_flag";

    /**
     * Columns left out of an insert take these defaults (0 or empty text), so they read back as 0
     * or an empty string. A getter that returns null passes an explicit null, which is stored as
     * null and not replaced by the default.
     */
    public static final String CREATE_TABLE_PERNO_USER_KPI = "create table if not exists "
            + TABLE_PERNO_USER_KPI + "("
      +ID + " integer primary key autoincrement, "
            + USERID +" integer default 0, "
            + PROJECT_ID +" integer default 0, "
            + KPI_ID +" integer default 0, "
            + ROLE_ID +" integer default 0, "
            + KPI_VALUE +" text default '', "
            + KPI_NAME +" text default '', "
            + GROWTH_INDICATOR +" text default '', "
            + KPI_VISIBILITY_FLAG +" integer default 0, "
            + BANNER_VISIBILITY_FLAG +" integer default 0 "
            + ");";

    /**
     * A null or empty list does nothing. Each item becomes a new row, and nothing checks for an
     * existing row with the same user, project and kpi.
     */
    public void insertPernoUserKPIDataListLocal(List<PernoUserKPIDataListModel> pernoUserKPIDataList) {
        if (pernoUserKPIDataList != null && pernoUserKPIDataList.size() > 0) {
            for (PernoUserKPIDataListModel pernoUserKPIDataListModel : pernoUserKPIDataList) {
                insertMenuLocal(pernoUserKPIDataListModel);
            }
        }

    }

    /**
     * Writes one model as one new row through the shared database helper.
     */
    private void insertMenuLocal(PernoUserKPIDataListModel pernoUserKPIDataListModel) {
        ContentValues values = getContentValues(pernoUserKPIDataListModel);
        objDatabase.WriteSingleRecord(values, TABLE_PERNO_USER_KPI);
    }

    /**
     * Maps each model field onto its own column and leaves _id to SQLite's autoincrement.
     */
    private ContentValues getContentValues(PernoUserKPIDataListModel pernoUserKPIDataListModel) {
        ContentValues values = new ContentValues();
        values.put(USERID, pernoUserKPIDataListModel.getUserId());
        values.put(PROJECT_ID, pernoUserKPIDataListModel.getProjectId());
        values.put(KPI_ID, pernoUserKPIDataListModel.getKpiId());
        values.put(ROLE_ID, pernoUserKPIDataListModel.getRoleId());
        values.put(KPI_VALUE, pernoUserKPIDataListModel.getKpiValue());
        values.put(KPI_NAME, pernoUserKPIDataListModel.getKpiName());
        values.put(GROWTH_INDICATOR, pernoUserKPIDataListModel.getGrowthIndicator());
        values.put(KPI_VISIBILITY_FLAG, pernoUserKPIDataListModel.getKpiVisibilityFlag());
        values.put(BANNER_VISIBILITY_FLAG, pernoUserKPIDataListModel.getBannerVisibilityFlag());
        return values;
    }

    /**
     * Returns an empty list when nothing matches. There is no ORDER BY, and duplicates left by
     * repeated inserts are all returned.
     */
    public List<PernoUserKPIDataListModel> fetchDetails(int projectId, int userId) {
        String query = "Select * from " + TABLE_PERNO_USER_KPI +
                " where " +
                PROJECT_ID + " = " + projectId +
                " and " + USERID + " = " + userId ;

        Cursor c = objDatabase.execRawQuery(query);
        List<PernoUserKPIDataListModel> PernoUserKPIModelListDataList = new ArrayList<>();
        if (c.getCount() > 0) {
            do {
                PernoUserKPIDataListModel pernoUserKPIModel = cursorToObjectType(c);
                PernoUserKPIModelListDataList.add(pernoUserKPIModel);
            } while (c.moveToNext());
        }
        c.close();
        return PernoUserKPIModelListDataList;
    }

    @Override
    protected PernoUserKPIDataListModel cursorToObjectType(Cursor c) {
        PernoUserKPIDataListModel pernoUserKPIDataListModel = new PernoUserKPIDataListModel();
        pernoUserKPIDataListModel.setUserId(c.getInt(c.getColumnIndexOrThrow(USERID)));
        pernoUserKPIDataListModel.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
        pernoUserKPIDataListModel.setKpiId(c.getInt(c.getColumnIndexOrThrow(KPI_ID)));
        pernoUserKPIDataListModel.setRoleId(c.getInt(c.getColumnIndexOrThrow(ROLE_ID)));
        pernoUserKPIDataListModel.setKpiValue(c.getString(c.getColumnIndexOrThrow(KPI_VALUE)));
        pernoUserKPIDataListModel.setKpiName(c.getString(c.getColumnIndexOrThrow(KPI_NAME)));
        pernoUserKPIDataListModel.setGrowthIndicator(c.getString(c.getColumnIndexOrThrow(GROWTH_INDICATOR)));
        pernoUserKPIDataListModel.setKpiVisibilityFlag(c.getInt(c.getColumnIndexOrThrow(KPI_VISIBILITY_FLAG)));
        pernoUserKPIDataListModel.setBannerVisibilityFlag(c.getInt(c.getColumnIndexOrThrow(BANNER_VISIBILITY_FLAG)));
        return pernoUserKPIDataListModel;
    }


    /**
     * Clears every row for all projects and users, which is the only way this DAO removes earlier
     * inserts before writing a fresh list.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_PERNO_USER_KPI);
    }

}
