/*
 * Keeps a local table of store classifications per project and syncs it from lists of
 * Classification models. insertMasterLocal only inserts. insertUpdateDelete deletes each item's
 * row and reinserts it only when the item is active, so inactive items end up removed.
 * fetchClassificationList can narrow the result to classifications used by stores of a parent in
 * tbl_stores, and falls back to the whole project when that narrowed read is empty.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.List;

public class ClassificationDao extends BaseDao<StoreMasterAttributes.Classification> {

    public static final String PROJECT_ID = "project_id";
    public static final String TABLE_CLASSIFICATION = "tbl_classification";
    private static final String ID = "_id";
    private static final String CLASSIFICATION_ID = "classification_id";
    private static final String CLASSIFICATION_NAME = "classification_name";

    /**
     * classification_id is not unique, so the delete step in insertUpdateDelete is what keeps a
     * single row per id and project.
     */
    public static final String CREATED_TABLE_CLASSIFICATION = "create table if not exists " + TABLE_CLASSIFICATION +
            "(" +
            ID + " integer primary key autoincrement, " +
            CLASSIFICATION_ID + " integer not null, " +
            CLASSIFICATION_NAME + " text not null, " +
            PROJECT_ID + " integer not null" + ");";

    public ClassificationDao() {
        super();
    }

    public ClassificationDao(Context context) {
        super(context);
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_CLASSIFICATION);
    }

    /**
     * Deletes by classification id within the item's own project only.
     */
    private void deleteLocal(StoreMasterAttributes.Classification objClassification) {

        String query;
        query = "DELETE FROM " + TABLE_CLASSIFICATION + " WHERE " +
                CLASSIFICATION_ID + " = " + objClassification.getId() + " AND " +
                PROJECT_ID + " = " + objClassification.getProjectId()
                ;
        objDatabase.executeUpdate(query);
    }

    public long insertLocal(StoreMasterAttributes.Classification objClassification) {

        ContentValues values = new ContentValues();
        values.put(CLASSIFICATION_ID, objClassification.getId());
        values.put(CLASSIFICATION_NAME, objClassification.getName());
        values.put(PROJECT_ID, objClassification.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_CLASSIFICATION);
    }

    /**
     * Returns true if any insert reported -1, so true means failure. It keeps inserting the
     * remaining items after a failure and deletes nothing first.
     */
    public boolean insertMasterLocal(List<StoreMasterAttributes.Classification> classificationList) {
        boolean isError = false;
        for (StoreMasterAttributes.Classification objClassification : classificationList) {
            long lResult = insertLocal(objClassification);
            if (lResult == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * For each item it deletes and then optionally inserts: an item with active 1 replaces its old
     * row, and any other value leaves the row deleted. Returns true when an insert reported -1.
     */
    public boolean insertUpdateDelete(List<StoreMasterAttributes.Classification> lstClassification) {
        boolean isError = false;
        for (StoreMasterAttributes.Classification objClassification : lstClassification) {

            //delete
            deleteLocal(objClassification);

            //Insert or Update
            if (objClassification.getActive() == 1) {
                long lResult = insertLocal(objClassification);
                if (lResult == -1) {
                    isError = true;
                }
            }
        }
        return isError;
    }

    public List<StoreMasterAttributes.Classification> fetchClassificationList(int projectId, int parentId, int storeID) {
        String query;
        List<StoreMasterAttributes.Classification> classificationList = new ArrayList<>();
        // storeID acts only as a switch here. Both it and parentId must be non-zero to narrow the
        // list, and the subquery filters tbl_stores by project and parent_id, not by storeID.
        if (parentId != 0 && storeID != 0) {
            query = "SELECT C.* FROM " + TABLE_CLASSIFICATION + " C" +
                    " INNER JOIN " +
                    "(SELECT store_classification_id FROM tbl_stores WHERE " +
                    PROJECT_ID + " = " + projectId + " AND parent_id = " + parentId + ") S" +
                    " ON C.classification_id = S.store_classification_id"+
                    " WHERE C."+PROJECT_ID + " = "+projectId;
        } else {
            query = "SELECT * FROM " + TABLE_CLASSIFICATION +
                    " WHERE " + PROJECT_ID + " = " + projectId;
        }
        Cursor cursor = objDatabase.execRawQuery(query);
        // When the narrowed query finds nothing, the first cursor is closed and replaced by the
        // unfiltered project query, so a parent with no matching stores still gets the project's
        // full list.
        if(cursor.getCount() == 0){
            query = "SELECT * FROM " + TABLE_CLASSIFICATION +
                    " WHERE " + PROJECT_ID + " = " + projectId;
            cursor.close();
            cursor = objDatabase.execRawQuery(query);
        }
        if (cursor.getCount() > 0) {
            do {
                // The fourth argument is the constant 1 because the table stores no status. The
                // join yields one row per matching store, so contains below drops repeated
                // classifications that the model judges equal.
                StoreMasterAttributes.Classification objClassification = new StoreMasterAttributes.Classification(
                        cursor.getInt(cursor.getColumnIndexOrThrow(CLASSIFICATION_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CLASSIFICATION_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)),
                        1);
                if (!classificationList.contains(objClassification)) {
                    classificationList.add(objClassification);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classificationList;
    }
}
