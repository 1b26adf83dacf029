/*
 * Stores custom attribute definitions in a local SQLite table with one row per attribute and
 * allowed value, and rebuilds grouped attribute objects from those rows. Writes go through
 * insertLocal, which expands an attribute into one row per value or into a single placeholder row,
 * using the shared column mapping in getContentValues. insertMasterLocal only appends, so earlier
 * rows stay unless deleteMastLocal ran first, while insertUpdateDelete replaces one attribute at a
 * time. fetchCustomAttributeList reads the rows back and can narrow each attribute's values to
 * those already used by stores under a parent store. fetchCustomAttribute hands back a raw cursor
 * for a single attribute value.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAttributeDao extends BaseDao<StoreMasterAttributes.CustomAttributes> {

    private static final String TAG = "CustomAttributeDao";

    public static final String TABLE_CUSTOM_ATTRIBUTES = "tbl_custom_attributes";

    private static final String ID = "_id";

    public static final String ATTRIBUTE_ID = "attribute_id";

    public static final String ATTRIBUTE_NAME = "attribute_name";

    public static final String VALUE_ID = "value_id";

    public static final String VALUE_NAME = "value_name";

    private static final String FOR_PARENT = "for_parent";

    private static final String APPLICABLE_FOR_PARENT = "applicable_for_parent";

    private static final String ALLOW_MODIFICATION = "allow_modification";

    private static final String VALUE_TYPE = "value_type";

    private static final String MIN_VALUE = "min_val";

    private static final String MAX_VALUE = "max_val";

    private static final String MANDATORY_DURING_ADD_OUTLET = "mandatory";

    private static final String REQUIRED_DURING_ADDITION_THROUGH_APP = "required_during_addition_through_app";

    public static final String PROJECT_ID = "project_id";

    /**
     * Value type, min and max default to 0. No column pair is unique, so the same attribute and
     * value can be stored twice if they are inserted twice.
     */
    public static final String CREATED_TABLE_CUSTOM_ATTRIBUTES = "create table if not exists " + TABLE_CUSTOM_ATTRIBUTES + "(" + ID + " integer primary key autoincrement, " + ATTRIBUTE_ID + " integer not null, " + ATTRIBUTE_NAME + " text not null, " + VALUE_ID + " integer not null, " + VALUE_NAME + " text not null, " + FOR_PARENT + " integer not null, " + ALLOW_MODIFICATION + " integer not null, "+VALUE_TYPE+ " integer not null default 0, "+MIN_VALUE+" double not null default 0, "+MAX_VALUE+" double not null default 0, "+MANDATORY_DURING_ADD_OUTLET+" integer default 0, "+PROJECT_ID+" integer not null, "+APPLICABLE_FOR_PARENT+" integer default 0, "+REQUIRED_DURING_ADDITION_THROUGH_APP+" integer default 0);";

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_CUSTOM_ATTRIBUTES);
    }

    /**
     * Removes every value row of the attribute within its project; the attribute's getId is
     * matched against attribute_id, not against the _id key.
     */
    private void deleteLocal(StoreMasterAttributes.CustomAttributes customAttributes) {
        final String deleteQuery = "DELETE FROM " + TABLE_CUSTOM_ATTRIBUTES + " WHERE " + ATTRIBUTE_ID + " = " + customAttributes.getId() + " AND " + PROJECT_ID + " = " + customAttributes.getProjectId();
        objDatabase.executeUpdate(deleteQuery);
    }

    private long insertLocal(StoreMasterAttributes.CustomAttributes customAttributes, StoreMasterAttributes.Custom customValue) {
        final ContentValues values = getContentValues(customAttributes);
        values.put(VALUE_ID, customValue.getId());
        values.put(VALUE_NAME, customValue.getName());
        return objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_ATTRIBUTES);
    }

    /**
     * Used for attributes without a fixed value list: value_id and value_name are both written as
     * 0, so the attribute still has exactly one row.
     */
    private long insertLocalWithAllowAnyValue(StoreMasterAttributes.CustomAttributes customAttributes) {
        final ContentValues values = getContentValues(customAttributes);
        values.put(VALUE_ID, 0);
        values.put(VALUE_NAME, 0);
        return objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_ATTRIBUTES);
    }


    /**
     * Fills the attribute-level columns that every value row shares; callers add value_id and
     * value_name, and _id is left for SQLite to assign.
     */
    private ContentValues getContentValues(StoreMasterAttributes.CustomAttributes customAttributes) {
        final ContentValues values = new ContentValues();
        values.put(ATTRIBUTE_ID, customAttributes.getId());
        values.put(ATTRIBUTE_NAME, customAttributes.getName());
        values.put(PROJECT_ID, customAttributes.getProjectId());
        values.put(FOR_PARENT, customAttributes.getParent());
        values.put(VALUE_TYPE, customAttributes.getValueType());
        values.put(MIN_VALUE, customAttributes.getMinVal());
        values.put(MAX_VALUE, customAttributes.getMaxVal());
        values.put(APPLICABLE_FOR_PARENT, customAttributes.getApplicableFor());
        values.put(REQUIRED_DURING_ADDITION_THROUGH_APP, customAttributes.getRequiredDuringAddition());
        values.put(ALLOW_MODIFICATION, customAttributes.getAllowModification());
        values.put(MANDATORY_DURING_ADD_OUTLET, customAttributes.getMandatoryDuringAddStore());
        return values;
    }

    /**
     * A fixed-value attribute (value type 0 with a non-empty list) becomes one row per value and
     * returns 0, or -1 if any of those writes returned -1; the remaining values are still written
     * after a failure. For example, values S, M and L give three rows with identical attribute
     * columns. Any other attribute gets the placeholder row and returns that write's row id, so
     * success means any result other than -1.
     */
    private long insertLocal(StoreMasterAttributes.CustomAttributes customAttributes) {
        long insertSuccess = 0L;
        if (customAttributes.getValueList() != null && customAttributes.getValueList().size() != 0 && customAttributes.getValueType() == 0) {
            for (StoreMasterAttributes.Custom customValue : customAttributes.getValueList()) {
                if (insertLocal(customAttributes, customValue) == -1L)
                    insertSuccess = -1L;
            }
        } else {
            return insertLocalWithAllowAnyValue(customAttributes);
        }
        return insertSuccess;
    }

    /**
     * Deletes each listed attribute's rows first and writes them back only when getActive is 1, so
     * an inactive attribute ends up removed. Returns true when at least one write failed, and
     * false otherwise, including for an empty list.
     */
    public boolean insertUpdateDelete(List<StoreMasterAttributes.CustomAttributes> customAttributesList) {
        boolean insertFailed = false;
        for (StoreMasterAttributes.CustomAttributes customAttributes : customAttributesList) {
            deleteLocal(customAttributes);
            if (customAttributes.getActive() == 1) {
                if (insertLocal(customAttributes) == -1L)
                    insertFailed = true;
            }
        }
        return insertFailed;
    }

    /**
     * Writes every attribute whatever its active flag and deletes nothing, so calling it twice
     * without deleteMastLocal stores each value row twice. Returns true if any write failed.
     */
    public boolean insertMasterLocal(List<StoreMasterAttributes.CustomAttributes> customAttributesList) {
        boolean insertFailed = false;
        for (StoreMasterAttributes.CustomAttributes customAttributes : customAttributesList) {
            if (insertLocal(customAttributes) == -1L)
                insertFailed = true;
        }
        return insertFailed;
    }

    /**
     * Builds one CustomAttributes per attribute, each holding its values. With parentStoreId 0 it
     * reads only attributes flagged required during addition through the app and applicable for
     * type. Otherwise it reads every attribute applicable for type and left-joins the values
     * recorded for stores whose parent is parentStoreId, so custom_attribute_value is non-null
     * only on value rows that some such store uses.
     */
    public List<StoreMasterAttributes.CustomAttributes> fetchCustomAttributeList(int projectId, int parentStoreId, int type) {
        final String query;
        List<StoreMasterAttributes.CustomAttributes> itemsList = new ArrayList<>();
        // Collects every distinct value seen for each attribute, as the fallback list at the end;
        // lookups depend on CustomAttributes equals and hashCode.
        Map<StoreMasterAttributes.CustomAttributes, List<StoreMasterAttributes.Custom>> tempCustom = new HashMap<>();
        if (parentStoreId == 0) {
            query = "SELECT * FROM " + TABLE_CUSTOM_ATTRIBUTES + " WHERE " + PROJECT_ID + " = " + projectId + " AND " + REQUIRED_DURING_ADDITION_THROUGH_APP + " = 1 AND applicable_for_parent = " + type + " ORDER BY " + ATTRIBUTE_ID + " ASC";
        } else {
            query =  "SELECT C.*, S.* "
                        + "FROM " +  TABLE_CUSTOM_ATTRIBUTES + " C  "
                        + "LEFT JOIN (SELECT C.custom_attribute_id, C.custom_attribute_value "
                        + "FROM tbl_custom_store_attributes C INNER JOIN tbl_stores S ON C.store_id = S.store_id  WHERE C.project_id = "+projectId+" AND S.parent_id = "+parentStoreId+") S ON C.attribute_id = S.custom_attribute_id AND C.value_name = S.custom_attribute_value "
                        + "WHERE C.project_id = "+projectId+" AND C.applicable_for_parent = "+type+" ORDER BY "+ATTRIBUTE_ID+" ASC";
        }


        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                StoreMasterAttributes.Custom custom;
                StoreMasterAttributes.CustomAttributes customAttributes;
                    // The project id comes from the argument, not from the row.
                    customAttributes = new StoreMasterAttributes.CustomAttributes(
                        cursor.getInt(cursor.getColumnIndexOrThrow(ATTRIBUTE_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(ATTRIBUTE_NAME)),
                        projectId,
                        1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(VALUE_TYPE)),
                        cursor.getDouble(cursor.getColumnIndexOrThrow(MIN_VALUE)),
                        cursor.getDouble(cursor.getColumnIndexOrThrow(MAX_VALUE))
                );
                customAttributes.setParent(cursor.getInt(cursor.getColumnIndexOrThrow(FOR_PARENT)));
                customAttributes.setApplicableFor(cursor.getInt(cursor.getColumnIndexOrThrow(APPLICABLE_FOR_PARENT)));
                customAttributes.setRequiredDuringAddition(cursor.getInt(cursor.getColumnIndexOrThrow(REQUIRED_DURING_ADDITION_THROUGH_APP)));
                customAttributes.setMandatoryDuringAddStore(cursor.getInt(cursor.getColumnIndexOrThrow(MANDATORY_DURING_ADD_OUTLET)));
                    custom = new StoreMasterAttributes.Custom(
                        cursor.getInt(cursor.getColumnIndexOrThrow(VALUE_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(VALUE_NAME)),
                        projectId,
                        1
                );
                // contains uses CustomAttributes equality, so every later row of an attribute
                // merges into the object created from its first row.
                if (itemsList.contains(customAttributes)) {
                    // With no parent store given, or for an attribute whose for_parent is 0, every
                    // distinct value is kept.
                    if( (parentStoreId == 0 || cursor.getInt(cursor.getColumnIndexOrThrow(FOR_PARENT)) == 0) &&
                            !(itemsList.get(itemsList.indexOf(customAttributes)).getValueList().contains(custom))) {
                        itemsList.get(itemsList.indexOf(customAttributes)).getValueList().add(custom);
                    }
                    else if( parentStoreId != 0 && cursor.getString(cursor.getColumnIndexOrThrow("custom_attribute_value"))!= null
                            && cursor.getString(cursor.getColumnIndexOrThrow("custom_attribute_value")).length() > 0
                            && !(itemsList.get(itemsList.indexOf(customAttributes)).getValueList().contains(custom))) {
                            itemsList.get(itemsList.indexOf(customAttributes)).getValueList().add(custom);
                        }

                    // Every value also goes into the fallback list. When that list is the same
                    // object as the attribute's value list, this contains check stops a second
                    // copy.
                    if (!tempCustom.get(customAttributes).contains(custom)) {
                        tempCustom.get(customAttributes).add(custom);
                    }
                } else {
                    List<StoreMasterAttributes.Custom> temp = new ArrayList<>();
                    temp.add(custom);
                    tempCustom.put(customAttributes, temp);
                    if( parentStoreId == 0 || cursor.getInt(cursor.getColumnIndexOrThrow("for_parent")) == 0 ) {
                        // The attribute and the fallback map share this list object, so values
                        // added later appear in both.
                        customAttributes.setValueList(temp);
                    }
                    else if( cursor.getString(cursor.getColumnIndexOrThrow("custom_attribute_value"))!= null
                            && cursor.getString(cursor.getColumnIndexOrThrow("custom_attribute_value")).length() > 0) {
                        customAttributes.setValueList(temp);
                    }
                    else {
                        // A separate empty list, so later values reach it only through the
                        // store-value branch above.
                        customAttributes.setValueList(new ArrayList<>());
                    }
                    itemsList.add(customAttributes);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Parent-bound attributes that no store under the parent uses are still empty here and
        // receive every known value instead. For example, with values A, B and C and stores using
        // only B the list stays [B]; if no store uses any of them it becomes [A, B, C].
        for (StoreMasterAttributes.CustomAttributes customAttributes : itemsList) {
            if (customAttributes.getValueList() == null || customAttributes.getValueList().size() == 0) {
                customAttributes.setValueList(tempCustom.get(customAttributes));
            }
        }
        return itemsList;
    }


    /**
     * Returns the open cursor, and the caller must close it. A null value goes into the query as
     * the quoted text null, so it matches only rows whose value_name is that text.
     */
    Cursor fetchCustomAttribute(int attributeId, String value, int projectId) {
        // Quotes are doubled so the value stays a single SQL string literal
        final String escapedValue = value == null ? null : value.replace("'", "''");
        final String query = "SELECT * FROM " + TABLE_CUSTOM_ATTRIBUTES + " WHERE " + PROJECT_ID + " = " + projectId + " AND " + ATTRIBUTE_ID + " = "+attributeId+" AND "+ VALUE_NAME +" = '"+escapedValue+"'";
        return objDatabase.execRawQuery(query);
    }


}
