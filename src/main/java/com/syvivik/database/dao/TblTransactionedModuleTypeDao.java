/*
 * Keeps one row of task progress for each project, store, module id and module type in an SQLite
 * table, and answers status questions about those rows. Rows are written through
 * insertMasterLocal, which for a fixed set of module ids also rewrites task_completed on the
 * matching row. Every query is built by string concatenation and run through the inherited
 * objDatabase. The query methods read the row the returned cursor is on without calling
 * moveToFirst, and close the cursor before returning. They return 0 when nothing matches, so 0 is
 * the "not found" value for counts, flags and store ids alike.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblTransactionedModuleType;

import java.util.LinkedList;
import java.util.List;

public class TblTransactionedModuleTypeDao extends BaseDao<TblTransactionedModuleType> {

    public static final String COLUMN_STORE_ID = "store_id";
    public static final String COLUMN_MODULE_ID = "module_id";
    public static final String COLUMN_MODULE_TYPE = "module_type";
    public static final String COLUMN_PROJECT_ID = "project_id";
    public static final String COLUMN_TASK_REQUIRED = "task_required";
    public static final String COLUMN_TASK_COMPLETED = "task_completed";
    private static final String COLUMN_ID = "_id";
    public static final String TABLE_TRANSACTIONED_MODULE_TYPE = "tbl_transaction_module_type";
    /**
     * The UNIQUE clause allows at most one row per store, module id, module type and project, so
     * inserting a second row with the same four values is rejected. task_completed is text
     * defaulting to '0', and transactionPerformCompletedIncompleted compares it as text.
     */
    public static final String CREATE_TABLE_NEW_TRANSACTIONED_MODULE_TYPE = "create table if not exists " + TABLE_TRANSACTIONED_MODULE_TYPE +
            "(" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_STORE_ID + " integer not null, " + COLUMN_PROJECT_ID + " integer not null, "
            + COLUMN_MODULE_ID + " text not null, " + COLUMN_MODULE_TYPE + " integer not null, " + COLUMN_TASK_REQUIRED + " integer not null, "
            + COLUMN_TASK_COMPLETED + " text not null default '0', " + " UNIQUE " + "(" + COLUMN_STORE_ID + ", " + COLUMN_MODULE_ID + ", "
            + COLUMN_MODULE_TYPE + ", " + COLUMN_PROJECT_ID + ")" + ");";


    public TblTransactionedModuleTypeDao() {
    }

    public TblTransactionedModuleTypeDao(Context context) {
        super(context);
    }

    /**
     * Inserts the row, then for certain module ids overwrites task_completed on the matching row,
     * so those ids carry the given value even when the insert added nothing.
     */
    public void insertMasterLocal(TblTransactionedModuleType tblTransactionedModuleType) {
        try {
            insert(TABLE_TRANSACTIONED_MODULE_TYPE, tblTransactionedModuleType);
        } catch (Exception exception) {
            System.out.println(exception.getMessage());
        }

        // For module ids outside this set, an existing row keeps its old task_completed if the
        // insert adds nothing.
        if (tblTransactionedModuleType.getModuleId() == 85
                || tblTransactionedModuleType.getModuleId() == 94
                || tblTransactionedModuleType.getModuleId() == 120
                || tblTransactionedModuleType.getModuleId() == 53
                || tblTransactionedModuleType.getModuleId() == 100) {
            updateTaskCompleted(tblTransactionedModuleType.getModuleId(), tblTransactionedModuleType.getProjectId(), tblTransactionedModuleType.getStoreId(), tblTransactionedModuleType.getTaskCompleted());
        }
    }

    /**
     * module_type is not in the WHERE clause, so every module type row of that module, project and
     * store gets the same value. If no row matches, nothing changes.
     */
    public void updateTaskCompleted(int moduleId, int projectId, int storeId, int taskCompleted) {
        String strQuery = "UPDATE tbl_transaction_module_type " +
                "SET task_completed = " + taskCompleted + " " +
                "WHERE project_id = " + projectId + " " +
                "AND module_id = " + moduleId + " " +
                "AND store_id = " + storeId + ";";
        objDatabase.executeUpdate(strQuery);
    }

    /**
     * Like updateTaskCompleted, this deletes the rows of all module types for the module, project
     * and store.
     */
    public void deleteTaskCompleted(long moduleId, int projectId, long storeId) {
        String strQuery = "Delete from tbl_transaction_module_type " +
                "WHERE project_id = " + projectId + " " +
                "AND module_id = " + moduleId + " " +
                "AND store_id = " + storeId + ";";
        objDatabase.executeUpdate(strQuery);
    }

    /**
     * _id is not set, so SQLite assigns it through autoincrement.
     */
    private void insert(String tableName, TblTransactionedModuleType tblTransactionedModuleType) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STORE_ID, tblTransactionedModuleType.getStoreId());
        values.put(COLUMN_PROJECT_ID, tblTransactionedModuleType.getProjectId());
        values.put(COLUMN_MODULE_ID, tblTransactionedModuleType.getModuleId());
        values.put(COLUMN_MODULE_TYPE, tblTransactionedModuleType.getModuleType());
        values.put(COLUMN_TASK_REQUIRED, tblTransactionedModuleType.getTaskRequired());
        values.put(COLUMN_TASK_COMPLETED, tblTransactionedModuleType.getTaskCompleted());
        objDatabase.WriteSingleRecord(values, tableName);
    }

    /**
     * Builds an object from the row the cursor is on. task_completed is read with getInt even
     * though the column is text.
     */
    private TblTransactionedModuleType cursorToRecommendationObject(Cursor cursor) {
        TblTransactionedModuleType tblTransactionedModuleType = new TblTransactionedModuleType();
        tblTransactionedModuleType.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID)));
        tblTransactionedModuleType.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_ID)));
        tblTransactionedModuleType.setModuleId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MODULE_ID)));
        tblTransactionedModuleType.setModuleType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MODULE_TYPE)));
        tblTransactionedModuleType.setTaskRequired(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TASK_REQUIRED)));
        tblTransactionedModuleType.setTaskCompleted(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TASK_COMPLETED)));
        return tblTransactionedModuleType;
    }

    /* 0 = no transaction, 1 = incomplete, 2 = all required tasks completed */
    public int transactionPerformCompletedIncompleted(int projectId, long storeId, long moduleId) {
        // Only the row the cursor is on is read, so if several module types match, only one
        // decides the result.
        String query = "SELECT task_required, task_completed FROM tbl_transaction_module_type " +
                "where project_id = " + projectId + " AND store_id = " + storeId + " AND module_id = " + moduleId;
        Cursor cursor = objDatabase.execRawQuery(query);
        int retVal = 0;
        if (cursor.getCount() > 0) {
            int taskRequired = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TASK_REQUIRED));
            String taskCompleted = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TASK_COMPLETED));
            // Compares as text, for example task_required 3 becomes "3". A task_completed of "3"
            // gives 2, "1" gives 1, and "03" would also give 1 because no number parsing is done.
            if (String.valueOf(taskRequired).equals(taskCompleted)) {
                retVal = 2;
            } else {
                retVal = 1;
            }
            cursor.close();
            return retVal;
        } else {
            cursor.close();
            return retVal;
        }
    }

    /**
     * Returns 1 when at least one row exists for the project, store and module, whatever its
     * module_type, otherwise 0.
     */
    public int checkTransactionDataPresentOrNot(int projectId, long storeId, long moduleId) {
        String query = "SELECT * FROM tbl_transaction_module_type " +
                "where project_id = " + projectId + " AND store_id = " + storeId + " AND module_id = " + moduleId;
        Cursor cursor = objDatabase.execRawQuery(query);
        int retVal = 0;
        if (cursor.getCount() > 0) {
            retVal = 1;
            cursor.close();
            return retVal;
        }
        cursor.close();
        return retVal;
    }


    public int getStoreId(int projectId, long moduleId) {
        String strQuery = "SELECT store_id FROM tbl_transaction_module_type " +
                "where project_id = " + projectId + " AND module_id = " + moduleId;

        int storeId = 0;
        Cursor cursor = objDatabase.execRawQuery(strQuery);
        if (cursor.getCount() > 0) {
            // Each pass overwrites storeId, so the method returns the store_id of the last row in
            // the cursor. It returns 0 when the module has no rows in the project.
            do {
                storeId = cursor.getInt(cursor.getColumnIndexOrThrow("store_id"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeId;
    }

    /**
     * Returns the number of matching rows. A storeId of 0 or below drops the store filter, so the
     * count then covers that module in every store of the project.
     */
    public int checkInTransactionDataPresentOrNotInvoke(int projectId, long storeId, long moduleId) {
        String query = "";
        if (storeId > 0)
            query = "SELECT * FROM tbl_transaction_module_type " +
                    "where project_id = " + projectId + " AND store_id = " + storeId + " AND module_id = " + moduleId;
        else
            query = "SELECT * FROM tbl_transaction_module_type " +
                    "where project_id = " + projectId + " AND module_id = " + moduleId;

        Cursor cursor = objDatabase.execRawQuery(query);
        int retVal = 0;

        if (cursor.getCount() > 0) {
            retVal = cursor.getCount();
        }

        cursor.close();
        return retVal;
    }

    /* without a store: rows of stores that have module 55 but not 56, or module 56 but not 55 */
    public int checkInTransactionDataPresentOrNotInvoke1(int projectId, long storeId, long moduleId) {
        String query = "";
        if (storeId > 0)
            query = "SELECT * FROM tbl_transaction_module_type " +
                    "where project_id = " + projectId + " AND store_id = " + storeId + " AND module_id = " + moduleId;
        else
            query = "SELECT * FROM tbl_transaction_module_type WHERE project_id = " + projectId +
                    " AND module_id = 55 AND store_id " +
                    "NOT IN ( SELECT store_id  FROM tbl_transaction_module_type " +
                    "WHERE project_id = " + projectId + " AND module_id = 56) " +
                    "UNION ALL SELECT *FROM tbl_transaction_module_type " +
                    "WHERE project_id = " + projectId + " AND module_id = 56 " +
                    "AND store_id NOT IN ( SELECT store_id FROM tbl_transaction_module_type " +
                    "WHERE project_id = " + projectId + " AND module_id = 55)";

        Cursor cursor = objDatabase.execRawQuery(query);
        int retVal = 0;

        if (cursor.getCount() > 0) {
            retVal = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STORE_ID));
        }

        cursor.close();
        return retVal;
    }

    /**
     * Builds the same queries as checkInTransactionDataPresentOrNotInvoke and likewise returns the
     * matching row count, or 0.
     */
    public int checkOutTransactionDataPresentOrNotInvoke(int projectId, long storeId, long moduleId) {
        String query = "";
        if (storeId > 0)
            query = "SELECT * FROM tbl_transaction_module_type " +
                    "where project_id = " + projectId + " AND store_id = " + storeId + " AND module_id = " + moduleId;
        else
            query = "SELECT * FROM tbl_transaction_module_type " +
                    "where project_id = " + projectId + " AND module_id = " + moduleId;

        Cursor cursor = objDatabase.execRawQuery(query);
        int retVal = 0;

        if (cursor.getCount() > 0) {
            retVal = cursor.getCount();
        }

        cursor.close();
        return retVal;
    }

    /**
     * Adds one store_id per matching row, so a store with rows for several module types appears
     * more than once. The list is empty when nothing matches.
     */
    public List<Integer> fetchTlDoneActivity(int projectId, int moduleId) {

        List<Integer> list = new LinkedList<>();
        String query = "SELECT store_id FROM tbl_transaction_module_type " +
                "WHERE project_id = " + projectId + " AND module_id = " + moduleId;
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                list.add(cursor.getInt(cursor.getColumnIndexOrThrow("store_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
