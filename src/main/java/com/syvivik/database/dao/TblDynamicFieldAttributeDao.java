/*
 * Keeps the definitions of configurable form fields in a local SQLite table, one row per field per
 * project, and turns those rows into TblDynamicFieldAttribute objects. Rows are written through
 * getContentValues and the single-row insert, either in bulk by insertMasterLocal(List) or by
 * updateInsertDelete, which first removes each field's existing row by field id and project id.
 * The list readers filter by custom_field_flag and by the project held in CurrentUserDetails.
 * fetchFieldType and fetchDateType read one column by field id alone, and checkHeader only reports
 * whether a flag has any row. Every method works through the objDatabase inherited from BaseDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.util.ArrayList;
import java.util.List;

public class TblDynamicFieldAttributeDao extends BaseDao<TblDynamicFieldAttribute> {

    private static final String TAG = TblDynamicFieldAttributeDao.class.getSimpleName();

    // Dynamic fields attributes table
    public static final String TABLE_DYNAMIC_FIELD_ATTRIBUTE = "tbl_dynamic_fields";

    //Table columns
    private static final String _ID = "_id";
    private static final String FIELD_ID = "field_id";
    private static final String FIELD_LABEL = "field_label";
    private static final String FIELD_VALUE = "field_value";
    private static final String FIELD_TYPE = "field_type";
    private static final String IS_MANDATARY = "is_mandatary";
    /**
     * Readers filter on this value: getDynamicFieldList takes it from
     * DynamicFieldTypeForScreen.getFieldTypeValue(), getDynamicFieldListCommon and checkHeader
     * take a plain int, and TblDynamicFieldSalesReturnDao matches the values 10 and 11 against it.
     */
    private static final String CUSTOM_FIELD_FLAG = "custom_field_flag";
    public static final String PROJECT_ID = "project_id";
    private static final String MIN_NUMBER = "min_number";
    private static final String MAX_NUMBER = "max_number";
    private static final String DATE_TYPE = "date_type";
    private static final String ALLOW_BROWSING = "allowBrowsing";

    /**
     * Every data column is not null. min_number, max_number and allowBrowsing default to 0, but
     * getContentValues always supplies them, so those defaults apply only to inserts that leave
     * the columns out. field_type is stored as text, yet fetchFieldType parses it as an int.
     */
    public static final String CREATE_TABLE_DYNAMIC_FIELD_ATTRIBUTE_QUERY
            = "create table if not exists " + TABLE_DYNAMIC_FIELD_ATTRIBUTE + "(" + _ID
            + " integer primary key autoincrement, "+FIELD_ID+" integer not null, "+FIELD_LABEL+" text not null, "+FIELD_VALUE+" text not null, "+FIELD_TYPE+" text not null, "+CUSTOM_FIELD_FLAG+" integer not null, "+PROJECT_ID+" integer not null, "+IS_MANDATARY+" integer not null, "+MIN_NUMBER+" double not null default 0, "+MAX_NUMBER+" double not null default 0, "+ALLOW_BROWSING+" integer not null default 0, "+DATE_TYPE+" text not null"+");";

    public TblDynamicFieldAttributeDao() {
    }

    public TblDynamicFieldAttributeDao(Context context) {
        super(context);
    }

    /**
     * Returns the row id from WriteSingleRecord; both public insert paths count a return of -1 as
     * a failed insert.
     */
    private long insertMasterLocal(TblDynamicFieldAttribute tblDynamicFieldAttribute) {
        ContentValues contentValues = getContentValues(tblDynamicFieldAttribute);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_DYNAMIC_FIELD_ATTRIBUTE);
    }

    /**
     * Removes every row for every project, not only the current user's project.
     */
    public void deleteMastLocal(){
        objDatabase.DeleteAllRecord(TABLE_DYNAMIC_FIELD_ATTRIBUTE);
    }

    /**
     * _id is left out so that SQLite's autoincrement assigns it; every other column is filled from
     * the matching getter.
     */
    private ContentValues getContentValues(TblDynamicFieldAttribute tblDynamicFieldAttribute) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(FIELD_ID, tblDynamicFieldAttribute.getFieldId());
        contentValues.put(FIELD_LABEL, tblDynamicFieldAttribute.getFieldLabel());
        contentValues.put(FIELD_VALUE, tblDynamicFieldAttribute.getFieldValue());
        contentValues.put(FIELD_TYPE, tblDynamicFieldAttribute.getFieldType());
        contentValues.put(IS_MANDATARY, tblDynamicFieldAttribute.getMandatary());
        contentValues.put(CUSTOM_FIELD_FLAG, tblDynamicFieldAttribute.getCustomFieldFlag());
        contentValues.put(PROJECT_ID, tblDynamicFieldAttribute.getProjectId());
        contentValues.put(MIN_NUMBER, tblDynamicFieldAttribute.getMinNumber());
        contentValues.put(MAX_NUMBER, tblDynamicFieldAttribute.getMaxNumber());
        contentValues.put(DATE_TYPE, tblDynamicFieldAttribute.getDateType());
        contentValues.put(ALLOW_BROWSING, tblDynamicFieldAttribute.getAllowBrowsing());

        return contentValues;
    }

    /**
     * Both ids are numbers concatenated straight into the SQL, so they need no quoting. An empty
     * match gives an empty list, never null.
     */
    public List<TblDynamicFieldAttribute> getDynamicFieldList(DynamicFieldTypeForScreen dynamicField) {
        List<TblDynamicFieldAttribute> dynamicFieldAttributes = new ArrayList<>();
        String SELECT_QUERY_SQL = "SELECT * FROM " + TABLE_DYNAMIC_FIELD_ATTRIBUTE + " WHERE " + CUSTOM_FIELD_FLAG + " = " + dynamicField.getFieldTypeValue() + " and  " + PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);

        // The do/while reads the current row before calling moveToNext, so it relies on
        // execRawQuery returning a cursor already on its first row. With no rows the loop is
        // skipped.
        if (cursor.getCount() > 0) {
            do {
                TblDynamicFieldAttribute dynamicFieldAttribute = new TblDynamicFieldAttribute();

                dynamicFieldAttribute.setCustomFieldFlag(cursor.getInt(cursor.getColumnIndexOrThrow(CUSTOM_FIELD_FLAG)));
                dynamicFieldAttribute.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                dynamicFieldAttribute.setFieldLabel(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_LABEL)));
                dynamicFieldAttribute.setFieldType(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_TYPE)));
                // For flag values 0, 4, 5, 6, 10, 11, 12, 13, 16 and 17, the stored field_value
                // text becomes the option list and the field value starts blank; any other flag
                // keeps the text as the field value. Example: a flag of 5 with stored text t gives
                // optionValues t and fieldValue "". A flag of 1 gives fieldValue t, and
                // setOptionValues is never called.
                if((dynamicField.getFieldTypeValue() == 4 || dynamicField.getFieldTypeValue() == 5) || (dynamicField.getFieldTypeValue() == 0 || dynamicField.getFieldTypeValue() == 6 )|| (dynamicField.getFieldTypeValue() == 10 || dynamicField.getFieldTypeValue() == 11 )|| (dynamicField.getFieldTypeValue() == 12 || dynamicField.getFieldTypeValue() == 13 ) ||(dynamicField.getFieldTypeValue() == 16 || dynamicField.getFieldTypeValue() == 17) ){
                    dynamicFieldAttribute.setOptionValues(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                    dynamicFieldAttribute.setFieldValue("");
                }else {
                    dynamicFieldAttribute.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                }
                dynamicFieldAttribute.setMandatary(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MANDATARY)));
                dynamicFieldAttribute.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                dynamicFieldAttribute.setId(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
                dynamicFieldAttribute.setMinNumber(cursor.getDouble(cursor.getColumnIndexOrThrow(MIN_NUMBER)));
                dynamicFieldAttribute.setMaxNumber(cursor.getDouble(cursor.getColumnIndexOrThrow(MAX_NUMBER)));
                dynamicFieldAttribute.setDateType(cursor.getString(cursor.getColumnIndexOrThrow(DATE_TYPE)));
                dynamicFieldAttribute.setAllowBrowsing(cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_BROWSING)));

                dynamicFieldAttributes.add(dynamicFieldAttribute);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dynamicFieldAttributes;
    }

    /**
     * Inserts each record in order and keeps going after a failure. The result is true when at
     * least one insert returned -1, so true means an error. An empty list returns false.
     */
    public boolean insertMasterLocal(List<TblDynamicFieldAttribute> tblMasterOutletList) {
        boolean isError = false;
        for (TblDynamicFieldAttribute value : tblMasterOutletList) {
            if (insertMasterLocal(value) == -1) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * For each record, this first deletes any row with the same field_id and project_id, then
     * inserts the record only when getStatus() is 1, so any other status acts as a removal.
     * Example: field 7, project 3, status 0 leaves no row for that pair. Only the inserts are
     * checked, and the result is true if any of them returned -1.
     */
    public boolean updateInsertDelete(List<TblDynamicFieldAttribute> tblMasterOutletList) {
        boolean isError = false;
        for (TblDynamicFieldAttribute value : tblMasterOutletList) {
            // delete existing master
            objDatabase.executeUpdate("DELETE FROM " + TABLE_DYNAMIC_FIELD_ATTRIBUTE
                    + " WHERE " + FIELD_ID + " = "+value.getFieldId()
                    + " AND " + PROJECT_ID + " = "+value.getProjectId());
            // insert new value
            if(value.getStatus()==1){
                if (insertMasterLocal(value) == -1) {
                    isError = true;
                }
            }

        }
        return isError;
    }

    /**
     * Looks up by field_id alone, across all projects; with several matches the cursor's current
     * row is used. Returns -1 when nothing matches. The stored text must parse as an int, or
     * Integer.valueOf throws NumberFormatException.
     */
    public int fetchFieldType(int mField_Id) {

        String SELECT_QUERY_SQL = "SELECT " + FIELD_TYPE +" from "+TABLE_DYNAMIC_FIELD_ATTRIBUTE+" Where "+FIELD_ID+" = " + mField_Id + ";";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);
        int FieldTypeValue = -1;

        if (cursor.getCount() > 0) {
            FieldTypeValue = Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_TYPE)));
        }
        cursor.close();
        return FieldTypeValue;
    }
/**
 * Same lookup as fetchFieldType, but on date_type: -1 when the field is absent, and
 * NumberFormatException when the text is not an integer.
 */
public int fetchDateType(int mField_Id) {

        String SELECT_QUERY_SQL = "SELECT " + DATE_TYPE +" from "+TABLE_DYNAMIC_FIELD_ATTRIBUTE+" Where "+FIELD_ID+" = " + mField_Id + ";";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);
        int FieldTypeValue = -1;

        if (cursor.getCount() > 0) {
            FieldTypeValue = Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(DATE_TYPE)));
        }
        cursor.close();
        return FieldTypeValue;
    }
    /**
     * Returns 1 when any row in any project carries the given custom_field_flag, and 0 otherwise;
     * the rows themselves are never read.
     */
    public int checkHeader(int mCustomFieldFlag) {
        String SELECT_QUERY_SQL = "SELECT * FROM " + TABLE_DYNAMIC_FIELD_ATTRIBUTE + " where " + CUSTOM_FIELD_FLAG + " = " + mCustomFieldFlag + ";";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);
        int status = 0;
        if (cursor.getCount() > 0) {
            status = 1;
        }
        cursor.close();
        return status;
    }
    /**
     * Same query shape as getDynamicFieldList, but the flag is a plain int and there is no
     * per-flag split: for every row the field_value text is copied into both optionValues and
     * fieldValue.
     */
    public List<TblDynamicFieldAttribute> getDynamicFieldListCommon(int mCustomFieldFlag) {
        List<TblDynamicFieldAttribute> dynamicFieldAttributes = new ArrayList<>();
        String SELECT_QUERY_SQL = "SELECT * FROM " + TABLE_DYNAMIC_FIELD_ATTRIBUTE + " WHERE " + CUSTOM_FIELD_FLAG + " = " + mCustomFieldFlag  + " and  " + PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " ;";
        Cursor cursor = objDatabase.execRawQuery(SELECT_QUERY_SQL);

        if (cursor.getCount() > 0) {
            do {
                TblDynamicFieldAttribute dynamicFieldAttribute = new TblDynamicFieldAttribute();

                dynamicFieldAttribute.setCustomFieldFlag(cursor.getInt(cursor.getColumnIndexOrThrow(CUSTOM_FIELD_FLAG)));
                dynamicFieldAttribute.setFieldId(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ID)));
                dynamicFieldAttribute.setFieldLabel(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_LABEL)));
                dynamicFieldAttribute.setFieldType(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_TYPE)));
                dynamicFieldAttribute.setOptionValues(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                dynamicFieldAttribute.setFieldValue(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_VALUE)));
                dynamicFieldAttribute.setMandatary(cursor.getInt(cursor.getColumnIndexOrThrow(IS_MANDATARY)));
                dynamicFieldAttribute.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
                dynamicFieldAttribute.setId(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
                dynamicFieldAttribute.setMinNumber(cursor.getDouble(cursor.getColumnIndexOrThrow(MIN_NUMBER)));
                dynamicFieldAttribute.setMaxNumber(cursor.getDouble(cursor.getColumnIndexOrThrow(MAX_NUMBER)));
                dynamicFieldAttribute.setDateType(cursor.getString(cursor.getColumnIndexOrThrow(DATE_TYPE)));
                dynamicFieldAttribute.setAllowBrowsing(cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_BROWSING)));


                dynamicFieldAttributes.add(dynamicFieldAttribute);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dynamicFieldAttributes;
    }
}
