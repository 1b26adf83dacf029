/*
 * Stores and reads the values entered for project-defined dynamic fields, one row per field, unit
 * (each_unit_id), type and last_stock, in the table tbl_project_dynamic_fields_value. Writes go
 * through insertMasterLocal, which drops null values, or through updateCurrentDateRecored once a
 * lookup has found a matching row's _id. Batch writers stamp unit, type, project, date, last_stock
 * and sent flag onto each item before writing. Readers build SQL, run it through the inherited
 * objDatabase and map cursor rows to TblDynamicFieldDataStorage or CustomField. Several readers
 * compare each row's created date with a per-project date from TblActiveInactiveDao and delete
 * that project's rows when the check fails; the deleteSynced methods clear rows already marked
 * sent.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.CustomField;
import com.syvivik.webservice.apimodel.SecondarySaleEmailRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TblDynamicFieldDataStorageDao extends BaseDao<TblDynamicFieldDataStorage> {

    /**
     * The table name.
     */
    public static final String TABLE_PROJECT_DYNAMIC_FIELDS_VALUE = "tbl_project_dynamic_fields_value";

    public static final String FIELD_ID = "field_id";
    public static final String FIELD_VALUE = "field_value";
    public static final String FIELD_LABEL = "field_label";
    public static final String CREATED_DATE = "created_Date";
    public static final String PROJECT_ID = "project_id";
    public static final String MODULE_TYPE = "type";
    public static final String SENT_FLAG = "sent_status_flag";

    public static final String LAST_STOCK = "last_stock";
    public static final String EACH_UNIT_ID = "each_unit_id";

    public static final String _ID = "_id";
    private static final String TAG = "TblDynamicFieldDataStorageDao";

    /**
     * Every column is not null, so inserts must supply field_value, field_label and the rest.
     * created_Date holds a long whose leading eight digits the readers treat as the day; SQL here
     * compares them with substr(created_date,0,9), which in SQLite yields the first eight
     * characters. Queries spell the column created_date, which matches because SQLite column names
     * ignore case.
     */
    public static final String CREATE_TABLE_DYNAMIC_FIELDS_VALUE_QUERY = "create table if not exists " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE
            + "(" + _ID + " integer primary key autoincrement, " + FIELD_ID + " integer not null, "
            + EACH_UNIT_ID + " integer not null, " + FIELD_VALUE + " text not null, " + FIELD_LABEL + " text not null, "
            + CREATED_DATE + " long not null, " + PROJECT_ID + " integer not null, " + MODULE_TYPE + " integer not null, "
            + LAST_STOCK + " integer not null, " + SENT_FLAG + " integer not null);";

    public TblDynamicFieldDataStorageDao(Context context) {
        super(context);
    }

    public TblDynamicFieldDataStorageDao() {
    }

    /**
     * used to insert data into table
     *
     * @param tblRootCategoryMaster
     */
    public void insertMasterLocal(TblDynamicFieldDataStorage tblRootCategoryMaster) {
        // field_value is declared not null, so an entry without a value is dropped without any
        // error and no row is written for it.
        if (tblRootCategoryMaster.getFieldValue() != null) {
            insert(TABLE_PROJECT_DYNAMIC_FIELDS_VALUE, tblRootCategoryMaster);
        }
    }

    /**
     * Removes every row for this unit id and type in one statement, whatever the project, date,
     * last_stock or sent flag.
     */
    public void deletePreviousData(int saleId,int type ){
        String query ="DELETE FROM tbl_project_dynamic_fields_value WHERE "+EACH_UNIT_ID+" = "+saleId+ " AND "+MODULE_TYPE+" = "+type;
        objDatabase.executeUpdate(query);
    }

    /**
     * used to insert dynamic fields into table
     *
     * @param tableName
     * @param tblRootCategoryMaster
     */

    private void insert(String tableName, TblDynamicFieldDataStorage tblRootCategoryMaster) {
        ContentValues values = new ContentValues();
        values.put(FIELD_ID, tblRootCategoryMaster.getFieldId());
        // A missing label is stored as an empty string so the not-null field_label column accepts
        // the row.
        values.put(FIELD_LABEL, tblRootCategoryMaster.getFieldLabel() != null ? tblRootCategoryMaster.getFieldLabel():"");
        values.put(FIELD_VALUE, tblRootCategoryMaster.getFieldValue());
        // The sale id goes into each_unit_id, the column that almost every lookup below filters
        // on.
        values.put(EACH_UNIT_ID, tblRootCategoryMaster.getSaleId());
        values.put(PROJECT_ID, tblRootCategoryMaster.getProjectId());
        values.put(CREATED_DATE, tblRootCategoryMaster.getCreatedDate());
        values.put(MODULE_TYPE, tblRootCategoryMaster.getType());
        values.put(LAST_STOCK, tblRootCategoryMaster.getLastStock());
        values.put(SENT_FLAG, tblRootCategoryMaster.getSentFlag());
        objDatabase.WriteSingleRecord(values, tableName);
    }

    /**
     * get dynamic fields from database
     *
     * @param id
     * @param fieldId
     */

    public List<TblDynamicFieldDataStorage> getDynamicFieldListById(long id, int fieldId, int projectId) {
        // Returns only unsent (sent_status_flag=0), last_stock 0 rows; the fieldId argument is
        // matched against the type column, not field_id. Because rows pass through dynamicFields,
        // this read can also delete all rows of a project whose date check fails.
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE sent_status_flag=0  AND project_id=" + projectId
                + " AND type=" + fieldId + " AND last_stock = 0  AND each_unit_id = " + id + " ;";
        return dynamicFields(query);
    }

    /**
     * get dynamic fields from database
     *
     * @param id
     * @param fieldId
     */

    public List<TblDynamicFieldDataStorage> getCustomFields(long id, int fieldId, int stockFlag, int projectId) {
        // The LEFT JOIN starts from the field definitions, so each field defined for the project
        // with custom_field_flag = fieldId returns a row even if nothing is stored. A stored value
        // joins only when its created_date is at least DateUtil.getCurrntDate() and its unit and
        // last_stock match. For example, three defined fields with one value saved for this unit
        // give three rows, two of them with NULL value columns.
        String query = "Select A.project_id, A.field_type, A.field_id, A.field_label, A.is_mandatary, A.min_number, A.max_number, A.date_type ,A.allowBrowsing, B.field_value, B.each_unit_id, B.created_date, B._id, B.sent_status_flag from tbl_dynamic_fields A  LEFT JOIN tbl_project_dynamic_fields_value B ON A.project_id=B.project_id AND A.field_id = B.field_id AND B.created_date >= " + DateUtil.getCurrntDate() + " AND B.each_unit_id=" + id + " AND B.last_stock = " + stockFlag + " where A.custom_field_flag = " + fieldId + " AND A.project_id=" + projectId;

        Log.d("Rowan Debug", "Stock CustomField Query" + query);
        return dynamicCustomFields(query);
    }

    public List<TblDynamicFieldDataStorage> getCustomFieldsStock(long id, int fieldId, int stockFlag, int projectId) {
        // As in getCustomFields, only values for this unit and last_stock are joined; they are
        // bound as the query's parameters.
        String query = "Select A.project_id, A.field_type, A.field_id, A.field_label, A.is_mandatary, A.min_number, A.max_number, A.date_type ,A.allowBrowsing, B.field_value, B.each_unit_id, B.created_date, B._id, B.sent_status_flag from tbl_dynamic_fields A  LEFT JOIN tbl_project_dynamic_fields_value B ON A.project_id=B.project_id AND A.field_id = B.field_id AND B.created_date >= " + DateUtil.getCurrntDate() + " AND B.each_unit_id = ? AND B.last_stock = ? where A.custom_field_flag = " + fieldId + " AND A.project_id=" + projectId;

        Log.d("Rowan Debug", "Stock CustomField Query" + query);
        // The two strings fill the two ? placeholders in order: the unit id first, then the stock
        // flag.
        return dynamicCustomFields(query, String.valueOf(id), String.valueOf(stockFlag));
    }


    /**
     * get dynamic fields from database
     *
     * @param id
     * @param fieldId
     */

    public List<TblDynamicFieldDataStorage> getCustomFieldsById(long id, int fieldId, int lastStock, int projectId) {
        // Same row shape as getDynamicFieldListById, but sent rows are included and the caller
        // picks the last_stock value.
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE project_id=" + projectId
                + " AND type=" + fieldId + " AND last_stock = " + lastStock + " AND each_unit_id = " + id + " ;";
        return dynamicFields(query);
    }

    public List<TblDynamicFieldDataStorage> getCustomFieldsByIdForSecondarySale(long id, int fieldId, int lastStock, int projectId) {
        // B.* carries the stored value when one joins. The definition's id, label and project are
        // also selected under aliases so that they can still be read when the value side is NULL.
        // The same fieldId is used both as the value's type and as the definition's
        // custom_field_flag.
        String query = "SELECT B.*, A.field_id AS fieldId, A.field_label AS fieldLabel, A.project_id AS fieldProjectId FROM tbl_dynamic_fields A  LEFT JOIN tbl_project_dynamic_fields_value B ON A.project_id = B.project_id AND A.field_id = B.field_id AND B.created_date >= " + DateUtil.getCurrntDate() + " AND type = " + fieldId + " AND each_unit_id = " + id + " WHERE A.custom_field_flag = " + fieldId + " AND A.project_id = " + projectId;
        return dynamicFieldsSecondarySale(query, id);
    }


    /**
     * get dynamic fields from database
     *
     * @param query
     * @return
     */

    private List<TblDynamicFieldDataStorage> dynamicFieldsSecondarySale(String query, long saleId) {
        List<TblDynamicFieldDataStorage> dataList = new ArrayList<>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectStatusMap = activeInactiveDao.fetchProjectActiveStatus();
        Cursor cur = objDatabase.execRawQuery(query);
        // The loop reads the current row before moving, so it expects execRawQuery to return the
        // cursor already on its first row.
        if (cur.getCount() > 0) {

            do {
                // With no joined value, B.field_id is NULL, and getInt returns 0 for NULL on
                // Android's SQLite cursor. That 0 sends the row to the placeholder branch.
                if (cur.getInt(cur.getColumnIndexOrThrow("field_id")) != 0) {
                    TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                    tblDynamicFieldDataStorage.setSaleId(cur.getInt(cur.getColumnIndexOrThrow(EACH_UNIT_ID)));
                    tblDynamicFieldDataStorage.setFieldId(cur.getInt(cur.getColumnIndexOrThrow(FIELD_ID)));
                    tblDynamicFieldDataStorage.setFieldLabel(cur.getString(cur.getColumnIndexOrThrow(FIELD_LABEL)));
                    tblDynamicFieldDataStorage.setCreatedDate(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE)));
                    tblDynamicFieldDataStorage.setFieldValue(cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)));
                    tblDynamicFieldDataStorage.setId(cur.getInt(cur.getColumnIndexOrThrow(_ID)));
                    tblDynamicFieldDataStorage.setProjectId(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                    tblDynamicFieldDataStorage.setSentFlag(cur.getInt(cur.getColumnIndexOrThrow(SENT_FLAG)));
                    dataList.add(tblDynamicFieldDataStorage);
                } else {
                    // A placeholder row carries the caller's saleId, the definition's id, label
                    // and project, and an empty value. Its _id, created date and sent flag are
                    // never set, so it has no stored row behind it yet.
                    TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                    tblDynamicFieldDataStorage.setSaleId((int) saleId);
                    tblDynamicFieldDataStorage.setFieldId(cur.getInt(cur.getColumnIndexOrThrow("fieldId")));
                    tblDynamicFieldDataStorage.setFieldLabel(cur.getString(cur.getColumnIndexOrThrow("fieldLabel")));
                    tblDynamicFieldDataStorage.setFieldValue("");
                    tblDynamicFieldDataStorage.setProjectId(cur.getInt(cur.getColumnIndexOrThrow("fieldProjectId")));
                    dataList.add(tblDynamicFieldDataStorage);
                }

            } while (cur.moveToNext());
        }
        cur.close();
        return dataList;
    }


    private List<TblDynamicFieldDataStorage> dynamicFields(String query) {
        List<TblDynamicFieldDataStorage> dataList = new ArrayList<TblDynamicFieldDataStorage>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectStatusMap = activeInactiveDao.fetchProjectActiveStatus();
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {
            do {
                // The created_Date long is turned into text and its first eight digits are kept,
                // so a 14-digit value keeps its leading eight. A value with fewer than eight
                // digits makes substring throw StringIndexOutOfBoundsException.
                String currentDate = String.valueOf(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE))).substring(0, 8);
                // A row is kept when there is no status map, when the map has no entry for its
                // project, or when its day number is not later than the project's date converted
                // by DateUtil.convertToLongDateMonthYear.
                if (projectStatusMap == null || projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID))) == null ||
                        Long.valueOf(currentDate) <= DateUtil.convertToLongDateMonthYear(projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID))))) {
                    TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                    tblDynamicFieldDataStorage.setSaleId(cur.getInt(cur.getColumnIndexOrThrow(EACH_UNIT_ID)));
                    tblDynamicFieldDataStorage.setFieldId(cur.getInt(cur.getColumnIndexOrThrow(FIELD_ID)));
                    tblDynamicFieldDataStorage.setFieldLabel(cur.getString(cur.getColumnIndexOrThrow(FIELD_LABEL)));
                    tblDynamicFieldDataStorage.setCreatedDate(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE)));
                    tblDynamicFieldDataStorage.setFieldValue(cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)));
                    tblDynamicFieldDataStorage.setId(cur.getInt(cur.getColumnIndexOrThrow(_ID)));
                    tblDynamicFieldDataStorage.setProjectId(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                    tblDynamicFieldDataStorage.setSentFlag(cur.getInt(cur.getColumnIndexOrThrow(SENT_FLAG)));

                    dataList.add(tblDynamicFieldDataStorage);
                } else {
                    // A row that fails the date check is not returned, and every stored value of
                    // its project is deleted while the cursor is still being read. Later rows of
                    // the same project repeat the delete.
                    deleteAllRecordsForSpecificProject(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        Log.d("Rowan Debug", "DataList: " + dataList.size());
        return dataList;
    }


    /**
     * get dynamic fields from database
     *
     * @param query
     * @return
     */

    private List<TblDynamicFieldDataStorage> dynamicCustomFields(String query, String... selectionArgs) {

        List<TblDynamicFieldDataStorage> dataList = new ArrayList<>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectStatusMap = activeInactiveDao.fetchProjectActiveStatus();

        Cursor cur = objDatabase.execRawQuery(query, selectionArgs);
        if (cur.getCount() > 0) {

            do {
                // Rows with no joined value have a NULL created_date and are always kept, so
                // unfilled fields still reach the form. Only stored values face the project date
                // check.
                if (cur.isNull(cur.getColumnIndexOrThrow(CREATED_DATE))
                        || (projectStatusMap == null || projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID))) == null ||
                        Long.valueOf(String.valueOf(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE))).substring(0, 8)) <= DateUtil.convertToLongDateMonthYear(projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)))))) {
                    TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                    tblDynamicFieldDataStorage.setSaleId(cur.getInt(cur.getColumnIndexOrThrow(EACH_UNIT_ID)));
                    tblDynamicFieldDataStorage.setFieldId(cur.getInt(cur.getColumnIndexOrThrow(FIELD_ID)));
                    tblDynamicFieldDataStorage.setFieldLabel(cur.getString(cur.getColumnIndexOrThrow(FIELD_LABEL)));
                    tblDynamicFieldDataStorage.setCreatedDate(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE)));
                    // A NULL value (no stored row) becomes an empty string, so callers never get
                    // null here.
                    if (cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)) != null) {
                        tblDynamicFieldDataStorage.setFieldValue(cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)));
                    } else {
                        tblDynamicFieldDataStorage.setFieldValue("");
                    }
                    // When no value joined, getInt and getLong read the NULL _id, sent flag and
                    // created date as 0.
                    tblDynamicFieldDataStorage.setId(cur.getInt(cur.getColumnIndexOrThrow(_ID)));
                    tblDynamicFieldDataStorage.setProjectId(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                    tblDynamicFieldDataStorage.setSentFlag(cur.getInt(cur.getColumnIndexOrThrow(SENT_FLAG)));
                    // These attributes come from the definition table A and are present even when
                    // no value is stored.
                    tblDynamicFieldDataStorage.setIsMandatory(cur.getInt(cur.getColumnIndexOrThrow("is_mandatary")));
                    tblDynamicFieldDataStorage.setMinNumber(cur.getDouble(cur.getColumnIndexOrThrow("min_number")));
                    tblDynamicFieldDataStorage.setMaxNumber(cur.getDouble(cur.getColumnIndexOrThrow("max_number")));
                    tblDynamicFieldDataStorage.setDateType(cur.getInt(cur.getColumnIndexOrThrow("date_type")));
                    tblDynamicFieldDataStorage.setAllowBrowsing(cur.getInt(cur.getColumnIndexOrThrow("allowBrowsing")));
                    tblDynamicFieldDataStorage.setFieldType(cur.getInt(cur.getColumnIndexOrThrow("field_type")));
                    dataList.add(tblDynamicFieldDataStorage);
                } else {
                    // PROJECT_ID here is A.project_id, the only project column the query selects,
                    // so a failed date check clears every stored value of the queried project.
                    deleteAllRecordsForSpecificProject(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        return dataList;
    }


    public Map<Integer, String> getDynamicFieldListByEachUnitId(long id, int fieldId, int projectId) {

        // The map is keyed by field_id. If several rows share one field_id (different days or
        // last_stock values), the row read last overwrites the earlier ones.
        Map<Integer, String> dataList = new HashMap<>();
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE  project_id=" + projectId
                + " AND type=" + fieldId + " AND each_unit_id = " + id + " ;";
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {

            do {
                dataList.put(cur.getInt(cur.getColumnIndexOrThrow(FIELD_ID)), cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)));

            } while (cur.moveToNext());
        }
        cur.close();
        return dataList;
    }

    /**
     * All matching rows are read and the value of the last one is returned. The result is an empty
     * string when nothing matches, and null if the stored value is NULL.
     */
    public String getDynamicFieldHeaderByEachUnitId(long fieldId, int fieldType, long eachUnitId, int projectId) {

        String headerValue = "";
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE  project_id=" + projectId
                + " AND type=" + fieldType + " AND field_id = " + fieldId + " AND each_unit_id=" + eachUnitId + " ;";
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {

            do {
                headerValue = cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE));

            } while (cur.moveToNext());
        }
        cur.close();
        return headerValue;
    }

    /**
     * used to update the status of the table, once uploaded record to server
     *
     * @param id
     */
    public void updateUploadedLocal(long id) {
        // Marks a single row, found by _id, as sent.
        ContentValues values = new ContentValues();
        values.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, _ID, values, TABLE_PROJECT_DYNAMIC_FIELDS_VALUE);
    }

    /**
     * used to update the status of the table, once uploaded record to server
     *
     * @param id
     */
    public void updateUploadedStockLocal(long id) {
        // Marks every row of this unit whose type is 12 or 13 as sent, across all projects, dates
        // and last_stock values.
        String strDownloadQuery = "UPDATE tbl_project_dynamic_fields_value SET sent_status_flag = 1 WHERE each_unit_id = " + id
                + " AND type IN (12,13);";

        objDatabase.executeUpdate(strDownloadQuery);

    }

    /**
     * Updates by _id, so tblROCMaster.getId() must hold an existing row id. Only value, type,
     * unit, created date and sent flag are overwritten; field id, label, project and last_stock
     * keep their stored values.
     */
    public void updateCurrentDateRecored(TblDynamicFieldDataStorage tblROCMaster) {
        ContentValues values = new ContentValues();
        values.put(FIELD_VALUE, tblROCMaster.getFieldValue());
        values.put(MODULE_TYPE, tblROCMaster.getType());
        values.put(EACH_UNIT_ID, tblROCMaster.getSaleId());
        values.put(CREATED_DATE, tblROCMaster.getCreatedDate());
        values.put(SENT_FLAG, tblROCMaster.getSentFlag());
        objDatabase.UpdateSingleRecord(tblROCMaster.getId(), _ID, values, TABLE_PROJECT_DYNAMIC_FIELDS_VALUE);
    }

    /**
     * Matches on field, project, type, unit and today's date prefix only; last_stock and the sent
     * flag are ignored.
     */
    public boolean isRecordExists(long fieldId, int constraint, int projectId, int type) {
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE field_id = " + fieldId + " AND project_id = " + projectId
                + " AND type = " + type + " AND each_unit_id = " + constraint + " AND substr(created_date,0,9) = '" + DateUtil.getCurrntDate() + "' ;";
        Cursor cur = objDatabase.execRawQuery(query);
        int iTemp = cur.getCount();
        cur.close();
        return iTemp > 0;
    }

    /**
     * Returns the _id of the first matching row, or 0 when none matches. An autoincrement _id
     * starts at 1, so 0 cannot be confused with a real row.
     */
    public int isRecordExistsReturnId(long fieldId, int constraint, int projectId, int type) {
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE field_id = " + fieldId + " AND project_id = " + projectId
                + " AND type = " + type + " AND each_unit_id = " + constraint + " AND substr(created_date,0,9) = '" + DateUtil.getCurrntDate() + "' ;";
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {
            int rowId = cur.getInt(cur.getColumnIndexOrThrow("_id"));
            cur.close();
            return rowId;
        }
        cur.close();
        return 0;
    }

    /**
     * SQLite's changes() reports how many rows the most recent statement on the connection
     * changed. The method therefore returns true only when the preceding delete actually removed
     * the row.
     */
    public boolean delete(int rscId) {
        String query = "Delete FROM tbl_project_dynamic_fields_value WHERE _id = " + rscId + " ;";
        Cursor cur;
        objDatabase.executeUpdate(query);
        cur = objDatabase.execRawQuery("SELECT changes()");
        int iTemp = cur.getInt(0);
        cur.close();
        return iTemp > 0;
    }


    /**
     * Stamps every item with the given unit, type, project, date and last_stock, and with sent
     * flag 1. Getters that require sent_status_flag=0 never return these rows, and the
     * deleteSynced methods may remove them. The items in the caller's list are changed in place. A
     * null list does nothing, and items with a null value are skipped by the single-item
     * insertMasterLocal.
     */
    public void insertMasterLocal(List<TblDynamicFieldDataStorage> tblDynamicFieldDataStorageList, int id, int type, int projectId, long createdDate, int stockFlag) {
        if (tblDynamicFieldDataStorageList != null) {
            for (TblDynamicFieldDataStorage tblDynamicFieldDataStorage : tblDynamicFieldDataStorageList) {
                tblDynamicFieldDataStorage.setSaleId(id);
                tblDynamicFieldDataStorage.setSentFlag(1);
                tblDynamicFieldDataStorage.setType(type);
                tblDynamicFieldDataStorage.setProjectId(projectId);
                tblDynamicFieldDataStorage.setCreatedDate(createdDate);
                tblDynamicFieldDataStorage.setLastStock(stockFlag);
                insertMasterLocal(tblDynamicFieldDataStorage);
            }
        }
    }


    /**
     * The name argument is stored as type and month as last_stock, and each row is marked unsent
     * (0). An item is inserted or updated according to the lookup below.
     */
    public void insertDynamicCustomField(List<TblDynamicFieldDataStorage> tblDynamicFieldDataStorageList, int id, int name, int projectId, long createdDate, int month) {
        if (tblDynamicFieldDataStorageList != null) {
            for (TblDynamicFieldDataStorage tblDynamicFieldDataStorage : tblDynamicFieldDataStorageList) {
                Log.d("Rowan Debug", "FieldName: " + tblDynamicFieldDataStorage.getFieldLabel());
                tblDynamicFieldDataStorage.setSaleId(id);
                tblDynamicFieldDataStorage.setSentFlag(0);
                tblDynamicFieldDataStorage.setType(name);
                tblDynamicFieldDataStorage.setProjectId(projectId);
                tblDynamicFieldDataStorage.setCreatedDate(createdDate);
                tblDynamicFieldDataStorage.setLastStock(month);
                //checking , if transaction already exist or not
                String Query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE project_id=" + projectId
                        + " AND last_stock = " + month + " AND type=" + name + " AND field_id = " + tblDynamicFieldDataStorage.getFieldId() + " AND created_Date == " + createdDate + " AND each_unit_id = " + id + " ;";
                // An existing row counts as the same only with the same project, type, field,
                // unit, exact created_Date and last_stock. A match is updated in place and keeps
                // its _id; otherwise a new row is inserted.
                Cursor cur = objDatabase.execRawQuery(Query);
                if (cur.getCount() == 0) {
                    Log.d("Rowan Debug", "Rowan Inserting Transaction: " + id);

                    insertMasterLocal(tblDynamicFieldDataStorage);

                } else {
                    Log.d("Rowan Debug", "Rowan Updating Transaction: " + id);

                    cur.moveToFirst();
                    tblDynamicFieldDataStorage.setId(cur.getLong(cur.getColumnIndexOrThrow(TblDynamicFieldDataStorageDao._ID)));
                    tblDynamicFieldDataStorage.setSentFlag(0);
                    updateCurrentDateRecored(tblDynamicFieldDataStorage);

                }
                cur.close();

            }
        }
    }

    /**
     * Deletes sent rows whose field_id belongs to any definition flagged SUMMARY_SALE or
     * SUMMARY_SALE_HEADER. The subquery does not filter by project, so a field_id is matched in
     * every project.
     */
    public void deleteSyncedSummarySaleDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }

    /**
     * The stock fields are split by last_stock: this method clears sent rows with last_stock 0,
     * and deleteSyncedLastStockDynamicFieldData clears those with 1.
     */
    public void deleteSyncedStockDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + LAST_STOCK + " = 0 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }

    /**
     * Same field set as deleteSyncedStockDynamicFieldData, limited to last_stock 1 rows.
     */
    public void deleteSyncedLastStockDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + LAST_STOCK + " = 1 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }

    /**
     * Clears sent rows for the EACH_UNIT_SALE_ITEM and EACH_UNIT_SALE_HEADER field definitions, in
     * every project.
     */
    public void deleteSyncedEachUnitSaleDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.EACH_UNIT_SALE_ITEM.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.EACH_UNIT_SALE_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }

    /**
     * Clears sent rows for the DEMO_ITEM and DEMO_HEADER field definitions, in every project.
     */
    public void deleteSyncedDemoDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.DEMO_ITEM.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.DEMO_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }

    /**
     * Clears sent rows for the SECONDARY_SALE and SECONDARY_SALE_HEADER field definitions, in
     * every project.
     */
    public void deleteSyncedSecondarySaleDynamicFieldData() {
        String query = "delete from " + TABLE_PROJECT_DYNAMIC_FIELDS_VALUE +
                " where " + SENT_FLAG + " = 1 and " + FIELD_ID + " in (select field_id from tbl_dynamic_fields" +
                " where custom_field_flag IN(" + DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue() + ", " +
                DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.getFieldTypeValue() + ")) ";
        objDatabase.getWritableDB()
                .execSQL(query);
    }


    /**
     * Finds the value of the project's field definitions with field_type 7 and custom_field_flag 5
     * for one secondary sale row. That row is picked by store, project, distributor, the request's
     * date prefix and sku_id -5. The scalar = subquery uses only the first sale row it finds. The
     * value read last wins, and an empty string is returned when nothing matches.
     */
    public String fetchEdd(SecondarySaleEmailRequest secondarySaleEmailRequest) {
        String headerValue = "";
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE  project_id=" + secondarySaleEmailRequest.getProjectId()
                + " AND field_id IN (SELECT field_id FROM tbl_dynamic_fields WHERE field_type = 7 " +
                "AND project_id = " + secondarySaleEmailRequest.getProjectId() + " AND custom_field_flag = 5 )" +
                " AND each_unit_id = (SELECT _id FROM  tbl_secondary_sales WHERE store_id = " + secondarySaleEmailRequest.getStoreId() + " AND " +
                "project_id = " + secondarySaleEmailRequest.getProjectId() + " AND distributor_id = " + secondarySaleEmailRequest.getDistributorId()
                + " AND substr(created_date,0,9) = '" + secondarySaleEmailRequest.getDate() + "' AND sku_id = -5 );";
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {

            do {
                headerValue = cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE));

            } while (cur.moveToNext());
        }
        cur.close();
        return headerValue;
    }

    /**
     * Removes every stored value of the project, across all units, types, dates and sent flags.
     */
    private void deleteAllRecordsForSpecificProject(int projectId) {
        String query = "Delete from tbl_project_dynamic_fields_value WHERE project_id = " + projectId + ";";
        objDatabase.executeUpdate(query);
    }

    /**
     * Writes one row per SKU dynamic field, stamped with the current date and time and marked
     * unsent. The existence check ignores the date, so each project, type, field and unit keeps a
     * single last_stock 0 row. A repeat save overwrites that row's value and date rather than
     * adding a new day's row.
     */
    public void insertUpdate(SecondarySaleTransaction secondarySaleTransaction,long saleId,DynamicFieldTypeForScreen fieldType,int projectId){
        for (TblDynamicFieldAttribute tblDynamicField : secondarySaleTransaction.getDynamicFiledForSku()) {
            TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
            tblDynamicFieldDataStorage.setCreatedDate(DateUtil.getCurrentDateWithTime());
            tblDynamicFieldDataStorage.setFieldId(tblDynamicField.getFieldId());
            tblDynamicFieldDataStorage.setFieldLabel(tblDynamicField.getFieldLabel());
            tblDynamicFieldDataStorage.setFieldValue(tblDynamicField.getFieldValue());
            tblDynamicFieldDataStorage.setProjectId(projectId);
            tblDynamicFieldDataStorage.setSentFlag(0);
            tblDynamicFieldDataStorage.setSaleId((int) saleId);
            tblDynamicFieldDataStorage.setType(fieldType.getFieldTypeValue());
            String Query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE project_id=" + projectId
                    + " AND last_stock = 0  AND type=" + fieldType.getFieldTypeValue() + " AND field_id = " + tblDynamicField.getFieldId() + " AND each_unit_id = " + saleId + " ;";
            Cursor cur = objDatabase.execRawQuery(Query);
            if (cur.getCount() == 0) {
                insertMasterLocal(tblDynamicFieldDataStorage);

            } else {
                cur.moveToFirst();
                tblDynamicFieldDataStorage.setId(cur.getLong(cur.getColumnIndexOrThrow(TblDynamicFieldDataStorageDao._ID)));
                tblDynamicFieldDataStorage.setSentFlag(0);
                updateCurrentDateRecored(tblDynamicFieldDataStorage);

            }
            cur.close();
        }

    }

    /**
     * Uses the same filter and project date check as getDynamicFieldListById, but returns
     * CustomField objects holding only the field id, the label as the name, and the value.
     */
    public List<CustomField> getDynamicFieldList(long id, int fieldId, int projectId) {
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE sent_status_flag=0  AND project_id=" + projectId
                + " AND type=" + fieldId + " AND last_stock = 0  AND each_unit_id = " + id + " ;";
        List<CustomField> customFields = new ArrayList<>();
        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
        HashMap<Integer, String> projectStatusMap = activeInactiveDao.fetchProjectActiveStatus();
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {
            do {
                String currentDate = String.valueOf(cur.getLong(cur.getColumnIndexOrThrow(CREATED_DATE))).substring(0, 8);
                if (projectStatusMap == null || projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID))) == null ||
                        Long.valueOf(currentDate) <= DateUtil.convertToLongDateMonthYear(projectStatusMap.get(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID))))) {
                    CustomField tblDynamicFieldDataStorage = new CustomField();
                    tblDynamicFieldDataStorage.setCustomFieldId(cur.getInt(cur.getColumnIndexOrThrow(FIELD_ID)));
                    tblDynamicFieldDataStorage.setCustomFieldName(cur.getString(cur.getColumnIndexOrThrow(FIELD_LABEL)));
                    tblDynamicFieldDataStorage.setCustomFieldValue(cur.getString(cur.getColumnIndexOrThrow(FIELD_VALUE)));
                    customFields.add(tblDynamicFieldDataStorage);
                } else {
                    deleteAllRecordsForSpecificProject(cur.getInt(cur.getColumnIndexOrThrow(PROJECT_ID)));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        return customFields;
    }

    /**
     * Returns the same _id as isRecordExistsReturnId: the first same-day row matching field,
     * project, type and unit, or 0 when none matches.
     */
    public int getId(long fieldId, int constraint, int projectId, int type) {
        int rowId = 0;
        String query = "SELECT * FROM tbl_project_dynamic_fields_value WHERE field_id = " + fieldId + " AND project_id = " + projectId
                + " AND type = " + type + " AND each_unit_id = " + constraint + " AND substr(created_date,0,9) = '" + DateUtil.getCurrntDate() + "' ;";
        Cursor cur = objDatabase.execRawQuery(query);
        if (cur.getCount() > 0) {
            rowId=cur.getInt(cur.getColumnIndexOrThrow("_id"));
        }
        cur.close();
        return rowId;
    }

}
