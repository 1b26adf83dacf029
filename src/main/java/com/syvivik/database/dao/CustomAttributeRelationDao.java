/*
 * Keeps a local SQLite table of links between custom attributes, where each row ties a parent
 * attribute and look-up value to a child attribute and look-up value within a project. Rows are
 * written through a shared column mapping, either appended or replaced project by project, and
 * inactive entries are never stored. The read methods answer different questions from the same
 * rows: which child values a chosen parent value allows, grouped by child attribute with names
 * joined from the custom attributes table; how parent attributes map to child attributes; which
 * attributes are children; and which parent a child attribute has.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.CustomAttributeRelation;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CustomAttributeRelationDao extends BaseDao<CustomAttributeRelation> {

    public static final String TABLE_CUSTOM_ATTRIBUTES_RELATION = "tbl_custom_attributes_relation";

    private static final String ID = "_id";

    private static final String PARENT_LOOK_UP_VALUE_ID = "parent_look_up_value_id";
    private static final String PARENT_ATTRIBUTE_ID = "parent_attribute_id";
    private static final String CHILD_LOOK_UP_VALUE_ID = "child_look_up_value_id";
    private static final String CHILD_ATTRIBUTE_ID = "child_attribute_id";
    private static final String IS_ACTIVE = "is_active";
    public static final String PROJECT_ID = "project_id";

    public static final String TABLE_CUSTOM_ATTRIBUTE_RELATIONSHIP = "create table if not exists " + TABLE_CUSTOM_ATTRIBUTES_RELATION + "(" + ID + " integer primary key autoincrement, " + PARENT_LOOK_UP_VALUE_ID + " integer not null, " + PARENT_ATTRIBUTE_ID + " integer not null, " + CHILD_LOOK_UP_VALUE_ID + " integer not null, " + CHILD_ATTRIBUTE_ID+ " integer not null, "+IS_ACTIVE+ " integer not null, "+PROJECT_ID+" integer not null );";




    private long insertCustomAttributeRelationData(CustomAttributeRelation customAttributeRelation) {
        final ContentValues values = getContentValues(customAttributeRelation);
        return objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_ATTRIBUTES_RELATION);

    }

    private ContentValues getContentValues(CustomAttributeRelation customAttributeRelation) {
        final ContentValues values = new ContentValues();
        values.put(PARENT_LOOK_UP_VALUE_ID, customAttributeRelation.getParentLookUpValueId());
        values.put(PARENT_ATTRIBUTE_ID, customAttributeRelation.getParentAttributeId());
        values.put(CHILD_LOOK_UP_VALUE_ID, customAttributeRelation.getChildLookUpValueId());
        values.put(CHILD_ATTRIBUTE_ID, customAttributeRelation.getChildAttributeId());
        values.put(IS_ACTIVE, customAttributeRelation.getIs_active());
        values.put(PROJECT_ID, customAttributeRelation.getProjectId());
        return values;
    }

    public void deleteMasterLocal () {
        objDatabase.DeleteAllRecord(TABLE_CUSTOM_ATTRIBUTES_RELATION);
    }

    /**
     * Appends only relations whose is_active is 1 and clears nothing first; returns true if any
     * write returned -1.
     */
    public boolean insertCustomAttributeRelationDataLocal (List<CustomAttributeRelation> customAttributeRelationList) {
        boolean insertFailed = false;
        for (CustomAttributeRelation customAttributeRelation : customAttributeRelationList) {
                if (customAttributeRelation.getIs_active() == 1 ) {
                    if (insertCustomAttributeRelationData(customAttributeRelation) == -1L) {
                        insertFailed = true;
                    }
                }
            }
        return insertFailed;
        }

    /**
     * Treats the list as the complete set of links for each project it mentions. The first time a
     * project id appears, all stored rows of that project are deleted, and clearedProjects stops
     * later entries of the same project from deleting rows just written. Projects not in the list
     * keep their rows, and an empty list changes nothing.
     */
    public boolean insertUpdateDelete (List<CustomAttributeRelation> customAttributeRelationList) {
        boolean insertFailed = false;
        List<Integer> clearedProjects = new ArrayList<>();
        for (CustomAttributeRelation customAttributeRelation : customAttributeRelationList) {
            if (!clearedProjects.contains(customAttributeRelation.getProjectId())) {
                clearedProjects.add(customAttributeRelation.getProjectId());
                String deleteQuery = "DELETE from "+ TABLE_CUSTOM_ATTRIBUTES_RELATION +" where project_id = "+customAttributeRelation.getProjectId()+";";
                objDatabase.executeUpdate(deleteQuery);
            }
            if (customAttributeRelation.getIs_active() == 1) {
                if (insertCustomAttributeRelationData(customAttributeRelation) == -1L) {
                    insertFailed = true;
                }
            }
        }
        return insertFailed;
    }

    /**
     * Maps one row into a relation object; the cursor must contain all six named columns, and _id
     * is not read.
     */
    private CustomAttributeRelation convertCursorData(Cursor cursor) {
        CustomAttributeRelation cursorData = new CustomAttributeRelation();
        cursorData.setParentLookUpValueId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_LOOK_UP_VALUE_ID)));
        cursorData.setParentAttributeId(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_ATTRIBUTE_ID)));
        cursorData.setChildLookUpValueId(cursor.getInt(cursor.getColumnIndexOrThrow(CHILD_LOOK_UP_VALUE_ID)));
        cursorData.setChildAttributeId(cursor.getInt(cursor.getColumnIndexOrThrow(CHILD_ATTRIBUTE_ID)));
        cursorData.setIs_active(cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));
        cursorData.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        return cursorData;
    }
    /**
     * Returns the child values allowed for one parent look-up value, keyed by child attribute id.
     * The join matches child_look_up_value_id to value_id across the whole custom attributes
     * table; only the relation rows are filtered by project.
     */
    public HashMap<Integer, List<StoreMasterAttributes.Custom>> fetchData(int parentValueId, int project_id){
        final String query = " SELECT R.parent_look_up_value_id, R.child_look_up_value_id, R.child_attribute_id, R.is_active, C.* "
                + "FROM " + TABLE_CUSTOM_ATTRIBUTES_RELATION + " R  "
                + "LEFT JOIN " + CustomAttributeDao.TABLE_CUSTOM_ATTRIBUTES + " " + " C ON R.child_look_up_value_id = C.value_id  "
                + "WHERE R.project_id = " + project_id + " AND R.parent_look_up_value_id = " + parentValueId;
        Cursor cursor = objDatabase.execRawQuery(query);
        List<StoreMasterAttributes.Custom> customList = new ArrayList<>();
        HashMap<Integer, List<StoreMasterAttributes.Custom>> valueList = new HashMap<>();
        try {
            if (cursor.getCount() > 0) {
                do {
                    int value_attribute_id;

                    // When child_look_up_value_id is -1 the key comes from the relation's own
                    // child_attribute_id; for any other id it comes from the attribute_id of the
                    // joined value row.
                    if ( cursor.getInt(cursor.getColumnIndexOrThrow(CHILD_LOOK_UP_VALUE_ID)) == -1 )
                        value_attribute_id = cursor.getInt(cursor.getColumnIndexOrThrow(CHILD_ATTRIBUTE_ID));
                    else
                        value_attribute_id = cursor.getInt(cursor.getColumnIndexOrThrow(CustomAttributeDao.ATTRIBUTE_ID));
                    // Rows for an attribute already in the map extend its existing list, so the
                    // put below adds a new entry only the first time a key is seen.
                    if (valueList.containsKey(value_attribute_id)) {
                        customList = valueList.get(value_attribute_id);
                    } else {
                        customList = new ArrayList<>();
                    }

                    customList.add(new StoreMasterAttributes.Custom(
                            cursor.getInt(cursor.getColumnIndexOrThrow(CustomAttributeDao.VALUE_ID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(CustomAttributeDao.VALUE_NAME)),
                            project_id,
                            1
                    ));
                    valueList.put(value_attribute_id, customList);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return valueList;
    }

   /**
    * Groups a project's distinct parent and child attribute pairs into a TreeMap, so keys come
    * back in ascending parent id, with children in the order their rows arrive. Parent ids of 0 or
    * below are skipped. For example, pairs (3,7), (3,9), (5,7) and (0,4) give {3=[7, 9], 5=[7]}.
    */
   public Map<Integer, List<Integer>> parentChildRelation (int project_id){
       final String query = " SELECT DISTINCT parent_attribute_id, child_attribute_id "
               + "FROM " + TABLE_CUSTOM_ATTRIBUTES_RELATION + " WHERE "
               + " project_id = " + project_id
               + " ORDER BY parent_attribute_id ASC";
       Cursor cursor = objDatabase.execRawQuery(query);
       Map<Integer, List<Integer>> childAttributeId = new TreeMap<>();
       try {
           if (cursor.getCount() > 0) {
               do {
                   int parentAttributeId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_attribute_id"));
                   if( parentAttributeId > 0) {
                       if( childAttributeId.containsKey(parentAttributeId) )
                       childAttributeId.get(parentAttributeId)
                               .add(cursor.getInt(cursor.getColumnIndexOrThrow("child_attribute_id")));
                       else {
                           List<Integer> child = new ArrayList<>();
                           child.add(cursor.getInt(cursor.getColumnIndexOrThrow("child_attribute_id")));
                           childAttributeId.put(parentAttributeId, child);
                       }
                   }


               } while (cursor.moveToNext());
           }
       } finally {
           cursor.close();
       }
       return childAttributeId;
    }


    /**
     * Lists each child attribute id of the project once.
     */
    public List<Integer> fetchChildAttributes(int projectId) {
        final String query = "SELECT DISTINCT(child_attribute_id) from " + TABLE_CUSTOM_ATTRIBUTES_RELATION+" WHERE " +
                "project_id = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(query);
        List<Integer> childAttributes = new ArrayList<>();
        try {
                do {
                    // The do-while body runs once even when the result is empty, so this count
                    // check keeps it from reading a missing row and leaves the list empty.
                    if (cursor.getCount() > 0) {
                        childAttributes.add(cursor.getInt(cursor.getColumnIndexOrThrow("child_attribute_id")));
                    }
                } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
    return childAttributes;
    }

    /**
     * Returns a parent attribute id for the given child, or 0 when no relation names that child.
     * The query has no project filter, and when several distinct parents exist, only the one at
     * the cursor's current position is returned.
     */
    public int hasParent(int child_attribute_id)
    {
        final String query = "SELECT DISTINCT(parent_attribute_id) FROM "+TABLE_CUSTOM_ATTRIBUTES_RELATION+" WHERE child_attribute_id = "+child_attribute_id;
        Cursor cursor = objDatabase.execRawQuery(query);

        try {
            if ( cursor.getCount() > 0) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("parent_attribute_id"));
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

}
