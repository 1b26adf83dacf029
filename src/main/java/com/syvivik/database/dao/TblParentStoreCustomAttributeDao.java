/*
 * Stores and reads the custom attribute answers linked to a parent store in a local SQLite table.
 * Each inserted row joins an attribute definition (id, project, value type, name) with one chosen
 * answer (id and text), so an attribute with several answers needs several inserts. Rows are read
 * back by parent id. updateParentId moves rows from an old parent id to a new one within the
 * current project.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblParentStoreCustomAttribute;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.List;

public class TblParentStoreCustomAttributeDao extends BaseDao<TblParentStoreCustomAttribute> {

    public TblParentStoreCustomAttributeDao(Context context) {
        super(context);
    }

    public TblParentStoreCustomAttributeDao() {}

    public static final String TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES = "tbl_custom_parent_store_attributes";

    private static final String ID = "_id";
    private static final String FK_PARENT_ID = "fk_parent_id";
    private static final String CUSTOM_ATTRIBUTE_ID = "custom_attribute_id";
    public static final String PROJECT_ID = "project_id";
    private static final String VALUE_TYPE = "value_type";
    private static final String CUSTOM_ATTRIBUTE_NAME = "custom_attribute_name";
    private static final String ANSWER_ID = "answer_id";
    private static final String ANSWER_VALUE = "answer_value";

    /**
     * Every column but _id is NOT NULL, so a null attribute name or answer text cannot be stored.
     * value_type falls back to 0 only when the column is left out of the insert entirely.
     */
    public static final String CREATE_TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES_QUERY = "create table if not exists "
            + TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES
            + "("
            + ID + " integer primary key autoincrement, "
            + FK_PARENT_ID + " integer not null, "
            + CUSTOM_ATTRIBUTE_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + VALUE_TYPE + " integer not null default 0, "
            + CUSTOM_ATTRIBUTE_NAME + " text not null, "
            + ANSWER_ID + " integer not null, "
            + ANSWER_VALUE + " text not null"
            + ");";

    /**
     * Writes one row per call and checks for no existing row, so repeating a call with the same
     * parent, attribute and answer stores a duplicate.
     */
    public void insertParentCustomAttributes(int parentId, StoreMasterAttributes.CustomAttributes customAttributes, StoreMasterAttributes.Custom custom){
        ContentValues values = getContentValues(parentId, customAttributes, custom);
        objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES);
    }

    /**
     * The answer id and text come from the Custom argument, the other fields from the attribute
     * definition, and the parent link from the caller's id.
     */
    private ContentValues getContentValues(int parentId, StoreMasterAttributes.CustomAttributes customAttributes, StoreMasterAttributes.Custom custom){
        ContentValues values = new ContentValues();
        values.put(FK_PARENT_ID, parentId);
        values.put(CUSTOM_ATTRIBUTE_ID, customAttributes.getId());
        values.put(PROJECT_ID, customAttributes.getProjectId());
        values.put(VALUE_TYPE, customAttributes.getValueType());
        values.put(CUSTOM_ATTRIBUTE_NAME, customAttributes.getName());
        values.put(ANSWER_ID, custom.getId());
        values.put(ANSWER_VALUE, custom.getName());
        return values;
    }

    /**
     * Returns an empty list when the parent has no rows. There is no ORDER BY, so rows come back
     * in whatever order SQLite returns them.
     */
    public List<TblParentStoreCustomAttribute> fetchCustomAttributes(int parentId){
        List<TblParentStoreCustomAttribute> customAttributesList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES + " WHERE " + FK_PARENT_ID + " = " + parentId;
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0){
            do {
                customAttributesList.add(createObject(c));
            }while (c.moveToNext());
        }
        c.close();
        return customAttributesList;
    }

    /**
     * The object's id is taken from custom_attribute_id, not from the row's _id, and fk_parent_id
     * is not copied.
     */
    private TblParentStoreCustomAttribute createObject(Cursor c){
        TblParentStoreCustomAttribute tblParentStoreCustomAttribute = new TblParentStoreCustomAttribute();
        tblParentStoreCustomAttribute.setId(c.getInt(c.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)));
        tblParentStoreCustomAttribute.setProjectId(c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)));
        tblParentStoreCustomAttribute.setValueType(c.getInt(c.getColumnIndexOrThrow(VALUE_TYPE)));
        tblParentStoreCustomAttribute.setAttributeName(c.getString(c.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)));
        tblParentStoreCustomAttribute.setAnswerId(c.getInt(c.getColumnIndexOrThrow(ANSWER_ID)));
        tblParentStoreCustomAttribute.setAnswerValue(c.getString(c.getColumnIndexOrThrow(ANSWER_VALUE)));
        return tblParentStoreCustomAttribute;
    }

    /**
     * Only rows of the project in CurrentUserDetails are moved. Example: old 12, new 40, project 5
     * rewrites each row with fk_parent_id 12 and project_id 5 to 40, and leaves rows with parent
     * 12 under other projects unchanged.
     */
    public void updateParentId(int oldParentId, int updatedParentId){
        String query = "UPDATE " + TABLE_CUSTOM_PARENT_STORE_ATTRIBUTES +
                " SET " + FK_PARENT_ID + " = " + updatedParentId +
                " WHERE " + FK_PARENT_ID + " = " + oldParentId +
                " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        objDatabase.executeUpdate(query);
    }
}
