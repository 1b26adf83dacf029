/*
 * Stores, per project, how store attribute types depend on one another, with one row per pair of
 * parent attribute and dependent attribute. insertStoreLocal flattens each parent and its list of
 * dependents into rows. The fetch methods read the rows back in three forms: as model objects
 * filtered by parent and dependent, as a map from sequence to type, or as a map from dependent
 * type to parent type. fetchAttributeHierarchy also counts the distinct dependent types for the
 * project and, depending on that count, returns the full map, an empty map with a Toast, or null.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.syvivik.database.BaseDao;
import com.syvivik.model.StoreAttribute;
import com.syvivik.model.StoreAttributeHierarchyData;
import com.syvivik.model.StoreHierarchyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreHierarchyDao extends BaseDao<StoreAttribute> {

    private static final String TABLE_STORE_HIERARCHY = "tbl_store_hierarchy";

    private static final String ID = "_id";
    private static final String PARENT_ATTRIBUTE_TYPE = "parent_attr_type";
    private static final String SEQUENCE_ID = "sequence_id";
    private static final String PROJECT_ID = "project_id";
    public static final String PARENT_ID = "parent_id";
    public static final String DEP_ATTR_TYPE = "dep_attr_type";
    public static final String DEP_ATTR_ID = "dep_attr_id";

    /**
     * Every column is not null, so each row carries both parent and dependent values; a parent
     * without dependents is still stored, using values from an empty StoreAttribute.
     */
    public static final String CREATE_TABLE_STORE_HIERARCHY = "create table if not exists " + TABLE_STORE_HIERARCHY + "(" +
            ID + " integer primary key autoincrement, " +
            PARENT_ATTRIBUTE_TYPE + " integer not null, " +
            SEQUENCE_ID + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            PARENT_ID + " integer not null, " +
            DEP_ATTR_TYPE + " integer not null, " +
            DEP_ATTR_ID + " integer not null); ";

    public StoreHierarchyDao(Context context) {
        super(context);
    }

    public StoreHierarchyDao() {
        super();
    }

    /**
     * A null list writes nothing. Each entry writes one row per dependent attribute; for example,
     * a parent with three dependents gives three rows that repeat the parent's type, sequence and
     * project. An entry whose dependent list is null gets a single row built with a newly
     * constructed StoreAttribute as its dependent.
     */
    public void insertStoreLocal(List<StoreAttributeHierarchyData> objAttributeHierarchyList) {

        if (objAttributeHierarchyList != null) {
            for (StoreAttributeHierarchyData storeAttributeHierarchyData : objAttributeHierarchyList) {
                if (storeAttributeHierarchyData.getAttributeHierarchyList() != null) {
                    for (StoreAttribute storeAttribute : storeAttributeHierarchyData.getAttributeHierarchyList()) {
                        insertStoreLocal(storeAttributeHierarchyData.getStoreAttribute(), storeAttribute);
                    }
                } else {
                    insertStoreLocal(storeAttributeHierarchyData.getStoreAttribute(), new StoreAttribute());
                }
            }
        }
    }

    /**
     * Writes each parent and dependent pair through WriteOrThrowSingleRecord.
     */
    private void insertStoreLocal(StoreAttribute parentStoreAttribute, StoreAttribute dependentStoreAttribute) {
        ContentValues contentValues = getContentValues(parentStoreAttribute, dependentStoreAttribute);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_STORE_HIERARCHY);
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_STORE_HIERARCHY);
    }

    /**
     * Parent-level columns (type, sequence, project) come from the parent, while parent_id comes
     * from the dependent's getParentAttributeId, not from the parent's own id.
     */
    private ContentValues getContentValues(StoreAttribute parentStoreAttribute, StoreAttribute dependentStoreAttribute) {
        ContentValues values = new ContentValues();
        values.put(PARENT_ATTRIBUTE_TYPE, parentStoreAttribute.getAttributeType());
        values.put(SEQUENCE_ID, parentStoreAttribute.getSequenceId());
        values.put(PROJECT_ID, parentStoreAttribute.getProjectId());
        values.put(PARENT_ID, dependentStoreAttribute.getParentAttributeId());
        values.put(DEP_ATTR_TYPE, dependentStoreAttribute.getAttributeType());
        values.put(DEP_ATTR_ID, dependentStoreAttribute.getId());
        return values;
    }

    public List<StoreHierarchyModel> fetchStoreHierarchyList(int projectId, int attributeType, int parentId, int depAttrType) {
        List<StoreHierarchyModel> list = new ArrayList<>();

        // All four filters are exact matches, with no project-0 fallback.
        String FETCH_STORE_HIERARCHY = "SELECT * from  " + TABLE_STORE_HIERARCHY + " WHERE " + PROJECT_ID + " = " + projectId + " AND " +
                PARENT_ATTRIBUTE_TYPE + " = " + attributeType + " AND " + PARENT_ID + " = " + parentId +
                " AND " + DEP_ATTR_TYPE + " = " + depAttrType;
        Cursor cursor = objDatabase.execRawQuery(FETCH_STORE_HIERARCHY);
        if (cursor.getCount() > 0) {
            do {
                StoreHierarchyModel storeHierarchyModel = new StoreHierarchyModel();
                storeHierarchyModel.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                storeHierarchyModel.setParentAttrType(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ATTRIBUTE_TYPE)));
                storeHierarchyModel.setSequenceId(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE_ID)));
                storeHierarchyModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                storeHierarchyModel.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ID)));
                storeHierarchyModel.setDepAttrId(cursor.getInt(cursor.getColumnIndexOrThrow(DEP_ATTR_ID)));
                storeHierarchyModel.setDepAttrType(cursor.getInt(cursor.getColumnIndexOrThrow(DEP_ATTR_TYPE)));

                list.add(storeHierarchyModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public HashMap<Integer, Integer> fetchAttributeSequence(int projectId) {
        // Stays null when the project has no rows, so callers get null rather than an empty map.
        HashMap<Integer, Integer> hashMap = null;
        String FETCH_STORE_HIERARCHY = "SELECT * FROM  " + TABLE_STORE_HIERARCHY + " WHERE " + PROJECT_ID + " = " + projectId + " ORDER BY " + SEQUENCE_ID + " ASC";
        Cursor cursor = objDatabase.execRawQuery(FETCH_STORE_HIERARCHY);
        if (cursor.getCount() > 0) {
            hashMap = new HashMap<>();
            do {
                // Keys are sequence ids. Rows arrive in ascending sequence order, and a later row
                // with the same sequence overwrites the earlier type; for example, rows (seq 1,
                // type 10), (seq 2, type 20) and (seq 2, type 20) yield {1: 10, 2: 20}.
                hashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(SEQUENCE_ID)), cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ATTRIBUTE_TYPE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMap;
    }
    public HashMap<Integer, Integer> fetchAttributeHierarchy(int projectId) {
        HashMap<Integer, Integer> hashMap = null;
        String FETCH_STORE_HIERARCHY = "SELECT * FROM  " + TABLE_STORE_HIERARCHY + " WHERE " + PROJECT_ID + " = " + projectId + " ORDER BY " + SEQUENCE_ID + " ASC";
        Cursor cursor = objDatabase.execRawQuery(FETCH_STORE_HIERARCHY);
        List<Integer> DepAttrIdList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            hashMap = new HashMap<>();
            do {
                // Keyed by dependent type, so if two rows share a dependent type, the row read
                // later decides its parent type.
                hashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(DEP_ATTR_TYPE)), cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ATTRIBUTE_TYPE)));
                // Records each distinct dependent type once so they can be counted below.
                if (!DepAttrIdList.contains(cursor.getInt(cursor.getColumnIndexOrThrow(DEP_ATTR_TYPE)))) {
                    DepAttrIdList.add(cursor.getInt(cursor.getColumnIndexOrThrow(DEP_ATTR_TYPE)));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Exactly three distinct dependent types return the map; for example, dependent types 2, 3
        // and 4 spread across any number of rows pass.
        if(DepAttrIdList.size() == 3)
        {
            return hashMap;
        }else if (DepAttrIdList.size() == 2){
            // Two distinct types show a Toast through mContext and return an empty map rather than
            // null, so callers can tell this case apart from the others.
            Toast.makeText(mContext, "Hierarchy is not properly created. Please contact team.", Toast.LENGTH_LONG).show();
            return new HashMap<>();
        }else {
            // Any other count, including none, one or more than three, returns null.
            return null;
        }


    }
}
