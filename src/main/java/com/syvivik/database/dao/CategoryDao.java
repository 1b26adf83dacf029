/*
 * Keeps the category master data for each project in tbl_category. Rows can be loaded by a full
 * reinsert, with deleteMastLocal followed by insertMasterLocal, or one at a time by
 * insertUpdateDelete, which drops each category and adds it back only if it is active. The insert
 * methods return true when any write failed, not when all succeeded. fetchCategoryList can narrow
 * the categories to those used by the stores of one cluster, and it falls back to the full project
 * list when that narrowing finds nothing.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends BaseDao<StoreMasterAttributes.Category> {

    public static final String TABLE_CATEGORY = "tbl_category";
    private static final String ID = "_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String CATEGORY_NAME = "category_name";
    public static final String PROJECT_ID = "project_id";

    public static final String CREATED_TABLE_CATEGORY = "create table if not exists "
            + TABLE_CATEGORY
            + "("
            + ID + " integer primary key autoincrement, "
            + CATEGORY_ID + " integer not null, "
            + CATEGORY_NAME + " text not null, "
            + PROJECT_ID + " integer not null);";

    public CategoryDao(Context context) {
        super(context);
    }

    public CategoryDao() {

    }

    /*method to delete all local categories*/
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_CATEGORY);
    }

    /**
     * Matches on both category id and project id, so the same category id under another project is
     * left alone.
     */
    private void deleteLocal(StoreMasterAttributes.Category category) {
        String deleteQuery = "DELETE FROM " + TABLE_CATEGORY + " WHERE " + CATEGORY_ID + " = " + category.getId() + " AND " + PROJECT_ID + " = " + category.getProjectId();
        objDatabase.executeUpdate(deleteQuery);
    }

    public long insertLocal(StoreMasterAttributes.Category master) {
        ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, master.getId());
        values.put(CATEGORY_NAME, master.getName());
        values.put(PROJECT_ID, master.getProjectId());
        // The caller treats a return value of -1 as a failed write.
        return objDatabase.WriteSingleRecord(values, TABLE_CATEGORY);
    }

    /**
     * Keeps inserting after a failure and reports true if any single write failed. An empty list
     * returns false.
     */
    public boolean insertMasterLocal(List<StoreMasterAttributes.Category> categoryList) {
        boolean isFailed = false;
        for (StoreMasterAttributes.Category obj : categoryList) {
            if (insertLocal(obj) == -1) {
                isFailed = true;
            }
        }
        return isFailed;
    }

    /**
     * Deleting first stops a category from being added twice. A category whose active value is not
     * 1 is only deleted, which is how inactive categories leave the table.
     */
    public boolean insertUpdateDelete(List<StoreMasterAttributes.Category> categoryList) {
        boolean isFailed = false;
        for (StoreMasterAttributes.Category category : categoryList) {
            deleteLocal(category);
            if (category.getActive() == 1) {
                if (insertLocal(category) == -1) {
                    isFailed = true;
                }
            }
        }
        return isFailed;
    }

    /*method to fetch category list*/
    public List<StoreMasterAttributes.Category> fetchCategoryList(int projectId, int clusterId, int roleId) {
        List<StoreMasterAttributes.Category> categoryList = new ArrayList<>();
        String query = null;
        // roleId is used only in this zero check. When either value is 0, no cluster filter is
        // applied.
        if (clusterId == 0 || roleId == 0) {
            query = "SELECT * FROM " + TABLE_CATEGORY + " WHERE " + PROJECT_ID + " = " + projectId;
        } else {
            // The join produces one row per store in cluster clusterId, so a category used by
            // three stores comes back three times; the contains check below removes the repeats.
            query = "SELECT C.* FROM " + TABLE_CATEGORY + " C INNER JOIN (SELECT storeCategory_id FROM tbl_stores"
                    + " WHERE " + PROJECT_ID + " = " + projectId + " AND parent_id = " + clusterId
                    + ") S ON C." + CATEGORY_ID + " = S.storeCategory_id WHERE C." + PROJECT_ID + " = " + projectId;
        }
        Cursor cursor = objDatabase.execRawQuery(query);
        // When no store in the cluster matches, the whole project list is used, so the result is
        // empty only when the project has no categories at all.
        if (cursor.getCount() == 0) {
            cursor.close();
            query = "SELECT * FROM " + TABLE_CATEGORY + " WHERE " + PROJECT_ID + " = " + projectId;
            cursor = objDatabase.execRawQuery(query);
        }
        if (cursor.getCount() > 0) {
            do {
                StoreMasterAttributes.Category category = new StoreMasterAttributes.Category(
                        cursor.getInt(cursor.getColumnIndexOrThrow(CATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)),
                        1); // marked active
                // Uses Category.equals to remove duplicates, and keeps the first occurrence in
                // cursor order.
                if (!categoryList.contains(category)) {
                    categoryList.add(category);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }
}
