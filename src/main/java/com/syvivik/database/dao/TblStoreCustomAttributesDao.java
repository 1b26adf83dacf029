/*
 * Keeps a local SQLite table of per-store custom attribute values, keyed by project, store and
 * attribute id, and moves each row through sent, modified and active states. Bulk rows go in
 * through getContentValues already marked sent, while the three insertAddedStoreAttributes methods
 * add or update values picked for one store, with sent_flag 1 or 0. Removals either delete unsent
 * rows or turn sent ones into markers with modify_flag and is_active set to 2, which
 * fetchStoreCustomAttributesForModify reads together with modified rows. updateModifyFlag and
 * updateSentFlag later clear or set those states. The fetch methods join tbl_custom_attributes to
 * attach master value ids, value types and option lists.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.StoreMasterAttributes.Custom;
import com.syvivik.model.StoreMasterAttributes.CustomAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TblStoreCustomAttributesDao extends BaseDao<TblStoreCustomAttributes> {
  /**
   * Public so other code can refer to this table by name; every query in this class targets it.
   */
  public static final String TABLE_CUSTOM_STORE_ATTRIBUTES = "tbl_custom_store_attributes";
  public static final String PROJECT_ID = "project_id";
  private static final String STORE_ID = "store_id";
  private static final String CUSTOM_ATTRIBUTE_NAME = "custom_attribute_name";
  private static final String CUSTOM_ATTRIBUTE_VALUE = "custom_attribute_value";
  private static final String CUSTOM_ATTRIBUTE_ID = "custom_attribute_id";
  private static final String APPROVAL_REQUIRED = "approval_required";
  private static final String VALUE_TYPE = "value_type";
  private static final String SENT_FLAG = "sent_flag";
  private static final String MODIFY_FLAG = "modify_flag";
  private static final String IS_ACTIVE = "is_active";
  private static final String ID = "_id";

  /**
   * Only _id is unique, so nothing in the schema stops two rows for the same store, attribute and
   * project; the methods below avoid duplicates themselves, by deleting before inserting or by
   * looking up alreadyExist first. sent_flag is the only flag column that allows NULL.
   */
  public static final String CREATE_TABLE_CUSTOM_STORE_ATTRIBUTES_QUERY =
          "create table if not exists " + TABLE_CUSTOM_STORE_ATTRIBUTES + "("
                  + ID + " integer primary key autoincrement, "
                  + PROJECT_ID + " integer not null, "
                  + STORE_ID + " integer not null, "
                  + CUSTOM_ATTRIBUTE_NAME + " text not null, "
                  + CUSTOM_ATTRIBUTE_VALUE + " text not null, "
                  + CUSTOM_ATTRIBUTE_ID + " integer not null, "
                  + APPROVAL_REQUIRED + " integer not null, "
                  + VALUE_TYPE + " integer not null default 0, "
                  + MODIFY_FLAG + " integer not null default 0, "
                  + SENT_FLAG + " integer default 0,"
                  + IS_ACTIVE + " integer not null"
                  +");";

  public TblStoreCustomAttributesDao(Context context) {
    super(context);
  }

  /**
   * Calls BaseDao's no-argument constructor implicitly, without a Context.
   */
  public TblStoreCustomAttributesDao() {}

  // Doubles single quotes so the value can be placed inside a quoted SQL literal
  private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Returns WriteSingleRecord's result unchanged; the list overload below treats -1 as a failed
   * insert.
   */
  private long insertStoreCustomAttribute(TblStoreCustomAttributes objTblAdhocSurveyAnswerSheet) {

    ContentValues contentValues;

    contentValues = getContentValues(objTblAdhocSurveyAnswerSheet);

    return objDatabase.WriteSingleRecord(contentValues, TABLE_CUSTOM_STORE_ATTRIBUTES);
  }

  /**
   * The mapped row takes project, store, attribute, active state and value type from the object,
   * but approval_required and modify_flag are always 0 and sent_flag is always 1, so rows written
   * this way count as already synced and unmodified.
   */
  private ContentValues getContentValues(TblStoreCustomAttributes objdetail) {

    ContentValues values = new ContentValues();

    values.put(PROJECT_ID, objdetail.getProjectId());
    values.put(STORE_ID, objdetail.getStoreId());
    values.put(CUSTOM_ATTRIBUTE_NAME, objdetail.getCustomAttributeName());
    // custom_attribute_value is declared not null, so a missing value is stored as an empty string
    // instead of failing the insert.
    if (objdetail.getCustomAttributeValue() != null)
      values.put(CUSTOM_ATTRIBUTE_VALUE, objdetail.getCustomAttributeValue());
    else
      values.put(CUSTOM_ATTRIBUTE_VALUE, "");

    values.put(IS_ACTIVE, objdetail.getIsActive());
    values.put(CUSTOM_ATTRIBUTE_ID, objdetail.getCustomAttributeId());
    values.put(APPROVAL_REQUIRED, 0);
    values.put(VALUE_TYPE, objdetail.getValueType());
    values.put(MODIFY_FLAG, 0);
    values.put(SENT_FLAG, 1);

    return values;
  }

  /**
   * Clears every row of every project and store, not only the current one.
   */
  public void deleteMastLocal() {
    objDatabase.DeleteAllRecord(TABLE_CUSTOM_STORE_ATTRIBUTES);
  }

  /**
   * Returns true when at least one insert returned -1. The loop does not stop at a failure, so the
   * other rows are still written; an empty list returns false.
   */
  public boolean insertStoreCustomAttribute(List<TblStoreCustomAttributes> tblStoreCustomAttributes) {
    boolean errorPresent = false;
    for (TblStoreCustomAttributes objTblStoreCustomAttributes : tblStoreCustomAttributes) {
      long l = insertStoreCustomAttribute(objTblStoreCustomAttributes);
      if(l == -1){
        errorPresent = true;
      }
    }
    return errorPresent;
  }

  /**
   * Replaces each incoming row: all local rows with the same store, attribute and project are
   * deleted first, then the row is inserted again only when isActive is 1. A row sent with any
   * other active value therefore just removes the local copy, and only the reinserts can set the
   * returned error flag.
   */
  public boolean insertUpdateDelete(List<TblStoreCustomAttributes> tblStoreCustomAttributes) {
    boolean errorPresent = false;
    for (TblStoreCustomAttributes objTblStoreCustomAttributes : tblStoreCustomAttributes) {
      objDatabase.executeUpdate("DELETE from " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + STORE_ID + " = " + objTblStoreCustomAttributes.getStoreId() + " AND " + CUSTOM_ATTRIBUTE_ID + " = " + objTblStoreCustomAttributes.getCustomAttributeId() + " AND " + PROJECT_ID + " = " + objTblStoreCustomAttributes.getProjectId() + ";");
      if (objTblStoreCustomAttributes.getIsActive() == 1) {
        long l = insertStoreCustomAttribute(objTblStoreCustomAttributes);
        if (l == -1) {
          errorPresent = true;
        }
      }
    }
    return errorPresent;
  }

  /**
   * Each key is an attribute and its mapped Custom holds the chosen value in getName, so every key
   * must map to a non-null Custom. With approvalRequired 0 an existing matching row is updated in
   * place; in all other cases a new row is inserted. New rows here get sent_flag 1.
   */
  public void insertAddedStoreAttributesForAddOnline(HashMap<StoreMasterAttributes.CustomAttributes, StoreMasterAttributes.Custom> mapCustomAttributes, int storeId, int approvalRequired) {
    int alreadyExistId;
    ContentValues values;

    for (StoreMasterAttributes.CustomAttributes i : mapCustomAttributes.keySet()) {
      alreadyExistId = alreadyExist(i, storeId, approvalRequired);

      // Example: approvalRequired 0 and alreadyExist returns _id 7, so only row 7's value changes
      // and nothing is inserted. With approvalRequired 1 and _id 7, a new row is inserted and then
      // row 7 is deleted below.
      if (alreadyExistId > 0 && approvalRequired == 0) {
        updateStoreCustomAttributeValueForAdd(alreadyExistId, mapCustomAttributes.get(i).getName());
      } else {
        values = new ContentValues();

        values.put(PROJECT_ID, i.getProjectId());
        values.put(STORE_ID, storeId);
        values.put(CUSTOM_ATTRIBUTE_NAME, i.getName());
        values.put(CUSTOM_ATTRIBUTE_VALUE, (mapCustomAttributes.get(i).getName()==null)?"":mapCustomAttributes.get(i).getName());
        values.put(IS_ACTIVE, 1);
        values.put(CUSTOM_ATTRIBUTE_ID, i.getId());
        values.put(VALUE_TYPE, i.getValueType());
        values.put(MODIFY_FLAG, 0);
        values.put(APPROVAL_REQUIRED, approvalRequired);
        values.put(SENT_FLAG, 1);

        objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_STORE_ATTRIBUTES);
      }

      // Runs after the insert above, so an approval row is replaced by a new row with a new _id
      // instead of being edited; alreadyExist only matched rows with the same approval_required,
      // so approvalRequired 0 rows are never deleted here.
      if(alreadyExistId > 0 && approvalRequired == 1){
        objDatabase.executeUpdate("DELETE from " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + ID + " = " + alreadyExistId + ";");
      }
    }
  }

  /**
   * Same flow as the online variant; the only difference is that new rows get sent_flag 0, so they
   * count as not yet sent. The update path changes only the value and leaves the existing row's
   * flags as they were.
   */
  public void insertAddedStoreAttributesForAddOffline(HashMap<StoreMasterAttributes.CustomAttributes, StoreMasterAttributes.Custom> mapCustomAttributes, int storeId, int approvalRequired) {
    int alreadyExistId;
    ContentValues values;

    for (StoreMasterAttributes.CustomAttributes i : mapCustomAttributes.keySet()) {
      alreadyExistId = alreadyExist(i, storeId, approvalRequired);

      if (alreadyExistId > 0 && approvalRequired == 0) {
        updateStoreCustomAttributeValueForAdd(alreadyExistId, mapCustomAttributes.get(i).getName());
      } else {
        values = new ContentValues();

        values.put(PROJECT_ID, i.getProjectId());
        values.put(STORE_ID, storeId);
        values.put(CUSTOM_ATTRIBUTE_NAME, i.getName());
        values.put(CUSTOM_ATTRIBUTE_VALUE, (mapCustomAttributes.get(i).getName()==null)?"":mapCustomAttributes.get(i).getName());
        values.put(IS_ACTIVE, 1);
        values.put(CUSTOM_ATTRIBUTE_ID, i.getId());
        values.put(VALUE_TYPE, i.getValueType());
        values.put(MODIFY_FLAG, 0);
        values.put(APPROVAL_REQUIRED, approvalRequired);
        values.put(SENT_FLAG, 0);

        objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_STORE_ATTRIBUTES);
      }

      if(alreadyExistId > 0 && approvalRequired == 1){
        objDatabase.executeUpdate("DELETE from " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + ID + " = " + alreadyExistId + ";");
      }
    }
  }

  /**
   * Same flow as the add variants, but new rows carry modify_flag 1 with sent_flag 0, and the
   * in-place update also sets modify_flag 1 and is_active 1. That puts them in the set that
   * fetchStoreCustomAttributesForModify returns.
   */
  public void insertAddedStoreAttributesForModify(HashMap<StoreMasterAttributes.CustomAttributes, StoreMasterAttributes.Custom> mapCustomAttributes, int storeId, int approvalRequired) {
    int alreadyExistId;
    ContentValues values;

    for (StoreMasterAttributes.CustomAttributes i : mapCustomAttributes.keySet()) {
      alreadyExistId = alreadyExist(i, storeId, approvalRequired);

      if (alreadyExistId > 0 && approvalRequired == 0) {
        updateStoreCustomAttributeValueForModify(alreadyExistId, mapCustomAttributes.get(i).getName());
      } else {
        values = new ContentValues();

        values.put(PROJECT_ID, i.getProjectId());
        values.put(STORE_ID, storeId);
        values.put(CUSTOM_ATTRIBUTE_NAME, i.getName());
        values.put(CUSTOM_ATTRIBUTE_VALUE, (mapCustomAttributes.get(i).getName()==null)?"":mapCustomAttributes.get(i).getName());
        values.put(IS_ACTIVE, 1);
        values.put(CUSTOM_ATTRIBUTE_ID, i.getId());
        values.put(VALUE_TYPE, i.getValueType());
        values.put(MODIFY_FLAG, 1);
        values.put(APPROVAL_REQUIRED, approvalRequired);
        values.put(SENT_FLAG, 0);

        objDatabase.WriteSingleRecord(values, TABLE_CUSTOM_STORE_ATTRIBUTES);
      }
      if(alreadyExistId > 0 && approvalRequired == 1){
        objDatabase.executeUpdate("DELETE from " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + ID + " = " + alreadyExistId + ";");
      }
    }
  }

  /**
   * Returns the _id of a row that matches store, attribute id, attribute name and
   * approval_required, or 0 when none does. Project id is not part of the match. Only the row the
   * cursor stands on right after execRawQuery is read; any further matches are ignored.
   */
  private int alreadyExist(StoreMasterAttributes.CustomAttributes customAttributes, int storeId, int approvalRequired) {
    int id = 0;

    String alreadyExistQuery = "SELECT * FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES +
            " WHERE " + STORE_ID + " = " + storeId +
            " AND " + CUSTOM_ATTRIBUTE_ID + " = " + customAttributes.getId() +
            " AND " + CUSTOM_ATTRIBUTE_NAME + " = '" + escapeSql(customAttributes.getName()) + "'" +
            " AND " + APPROVAL_REQUIRED + " = " + approvalRequired + ";";

    Cursor alreadyExistCursor = objDatabase.execRawQuery(alreadyExistQuery);

    if (alreadyExistCursor.getCount() > 0) {
      id = alreadyExistCursor.getInt(alreadyExistCursor.getColumnIndexOrThrow(ID));
    }
    alreadyExistCursor.close();
    return id;
  }

  /**
   * Resets every row whose modify_flag is 1 (modified) or 2 (removed) back to 0 across all stores
   * and projects; is_active is left as it is, so removed rows keep is_active 2.
   */
  public void updateModifyFlag() {
    objDatabase.executeUpdate(" UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SET " + MODIFY_FLAG + " = 0" + " WHERE " + MODIFY_FLAG + " IN (1,2);");
  }

  /**
   * Changes only the value of one row by _id; null becomes an empty string to satisfy the not-null
   * column. The sent and modify flags stay as they were.
   */
  public void updateStoreCustomAttributeValueForAdd(int id, String customAttributeValue) {
    String query = "UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SET "
            + CUSTOM_ATTRIBUTE_VALUE + " = '" + escapeSql(customAttributeValue == null ? "" : customAttributeValue) + "' "
            + "WHERE " + ID + " = " + id + ";";
    objDatabase.executeUpdate(query);
  }

  /**
   * Also sets modify_flag 1 and is_active 1, which brings a row that was marked removed (2) back
   * as a modified active row.
   */
  public void updateStoreCustomAttributeValueForModify(int id, String customAttributeValue) {
    String query = "UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SET "
            + CUSTOM_ATTRIBUTE_VALUE + " = '" + escapeSql(customAttributeValue == null ? "" : customAttributeValue) + "', "
            + MODIFY_FLAG + " = 1, " + IS_ACTIVE + " = 1 "
            + "WHERE " + ID + " = " + id + ";";
    objDatabase.executeUpdate(query);
  }

  /**
   * Reads one store's approved rows (approval_required 0) for the project returned by
   * CurrentUserDetails.getProjectId(), not a caller-supplied project. The left join matches a
   * stored value against the master option names of the same attribute, so value_id is the master
   * option id when the text equals an option name, and NULL when nothing matches.
   */
  public List<TblStoreCustomAttributes> fetchStoreCustomAttribute(int storeId) {
    String query = "SELECT SA.*, CA.value_id FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SA" +
            " LEFT JOIN tbl_custom_attributes CA" +
            " ON CA.attribute_id"
            + "  = SA." + CUSTOM_ATTRIBUTE_ID +
            " AND CA.value_name = SA." + CUSTOM_ATTRIBUTE_VALUE +
            " where SA." + STORE_ID + " = " + storeId +
            " AND SA." + APPROVAL_REQUIRED + " = 0 " +
            " AND SA." + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ORDER BY SA." + CUSTOM_ATTRIBUTE_ID + ";";


    Cursor cursor = objDatabase.execRawQuery(query);
    List<TblStoreCustomAttributes> list = new ArrayList<>();
    TblStoreCustomAttributes tblStoreCustomAttributes;

    // The do-while reads the current row before moving, so the first row is read from the cursor's
    // position right after execRawQuery; an empty result skips the loop and returns an empty list.
    if (cursor.getCount() > 0) {
      do {
        tblStoreCustomAttributes = new TblStoreCustomAttributes();

        tblStoreCustomAttributes.setCustomAttributeName(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)));
        tblStoreCustomAttributes.setCustomAttributeValue(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)));
        tblStoreCustomAttributes.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));
        tblStoreCustomAttributes.setCustomAttributeValueId(cursor.getInt(cursor
                .getColumnIndexOrThrow("value_id")));
        tblStoreCustomAttributes.setCustomAttributeId(cursor.getInt(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)));
        tblStoreCustomAttributes.setValueType(cursor.getInt(cursor
                .getColumnIndexOrThrow(VALUE_TYPE)));
        // storeId comes from the argument rather than the row, which is equivalent because the
        // query filters on it.
        tblStoreCustomAttributes.setStoreId(storeId);

        list.add(tblStoreCustomAttributes);
      } while (cursor.moveToNext());
    }
    cursor.close();

    return list;
  }

  /**
   * Same query and mapping as fetchStoreCustomAttribute plus is_active = 1, so rows marked removed
   * (is_active 2) are left out.
   */
  public List<TblStoreCustomAttributes> fetchStoreCustomAttributeForInfo(int storeId) {
    String query = "SELECT SA.*, CA.value_id FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SA" +
            " LEFT JOIN tbl_custom_attributes CA" +
            " ON CA.attribute_id"
            + "  = SA." + CUSTOM_ATTRIBUTE_ID +
            " AND CA.value_name = SA." + CUSTOM_ATTRIBUTE_VALUE +
            " where SA." + STORE_ID + " = " + storeId +
            " AND SA." + APPROVAL_REQUIRED + " = 0 " +
            " AND SA." + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() +
            " AND " + IS_ACTIVE + " = 1 " +
            " ORDER BY SA." + CUSTOM_ATTRIBUTE_ID + ";";


    Cursor cursor = objDatabase.execRawQuery(query);
    List<TblStoreCustomAttributes> list = new ArrayList<>();
    TblStoreCustomAttributes tblStoreCustomAttributes;

    if (cursor.getCount() > 0) {
      do {
        tblStoreCustomAttributes = new TblStoreCustomAttributes();

        tblStoreCustomAttributes.setCustomAttributeName(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)));
        tblStoreCustomAttributes.setCustomAttributeValue(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)));
        tblStoreCustomAttributes.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));
        tblStoreCustomAttributes.setCustomAttributeValueId(cursor.getInt(cursor
                .getColumnIndexOrThrow("value_id")));
        tblStoreCustomAttributes.setCustomAttributeId(cursor.getInt(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)));
        tblStoreCustomAttributes.setValueType(cursor.getInt(cursor
                .getColumnIndexOrThrow(VALUE_TYPE)));
        tblStoreCustomAttributes.setStoreId(storeId);

        list.add(tblStoreCustomAttributes);
      } while (cursor.moveToNext());
    }
    cursor.close();

    return list;
  }

  public void deleteStoreLocal(int storeId, int projectId) {
    objDatabase.executeUpdate("DELETE from " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + STORE_ID + " = " + storeId + " AND " + PROJECT_ID + " = " + projectId + ";");
  }

  /**
   * Moves every row of oldStoreId, in any project, to newStoreId and marks them sent in the same
   * statement.
   */
  public void updateStoreId(int oldStoreId, int newStoreId) {
    String query = "UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SET " + STORE_ID + " = " + newStoreId + ", " + SENT_FLAG + " = 1" + " WHERE " + STORE_ID + " = " + oldStoreId + ";";

    objDatabase.executeUpdate(query);
  }

  /**
   * Builds attribute entries for one store, project and approval state. The inner subquery groups
   * tbl_custom_attributes by attribute_id to get a single master row per attribute, and the inner
   * join drops local rows whose attribute has no master entry in this project. Each entry's
   * isPresent holds the row's modify_flag.
   */
  public List<CustomAttributes> fetchStoreCustomAttributesForAdd(int storeId, int projectId, int approvalRequired) {
    String query = "SELECT A.*, B.value_type FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " A" +
            " INNER JOIN (select * from tbl_custom_attributes where project_id=" + projectId + " group by attribute_id) B ON B.attribute_id= A." + CUSTOM_ATTRIBUTE_ID +
            " where A." + STORE_ID + " = " + storeId +
            " AND A." + PROJECT_ID + " = " + projectId +
            " AND A." + APPROVAL_REQUIRED + " = " + approvalRequired + " ORDER BY A." + CUSTOM_ATTRIBUTE_ID + ";";

    Cursor cursor = objDatabase.execRawQuery(query);
    List<CustomAttributes> list = new ArrayList<>();
    CustomAttributeDao tblCustomAttributesDao;
    Cursor cu;
    Custom custom;

    if (cursor.getCount() > 0) {
      do {
        // value_type 0 means the stored value should be looked up among the master options: each
        // row returned by fetchCustomAttribute for this attribute id and stored text becomes its
        // own entry with one Custom. A stored row can therefore give zero entries when nothing
        // matches, or several.
        if (cursor.getInt(cursor.getColumnIndexOrThrow(VALUE_TYPE)) == 0) {
          tblCustomAttributesDao = new CustomAttributeDao();
          cu = tblCustomAttributesDao.fetchCustomAttribute(cursor.getInt(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)), cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)), projectId);

          if (cu.getCount() > 0) {
            do {
              CustomAttributes customAttributes = new CustomAttributes(cu.getInt(cu
                      .getColumnIndexOrThrow("attribute_id")), cu.getString(cu
                      .getColumnIndexOrThrow("attribute_name")), projectId, 1);
              customAttributes.setIsPresent(cursor.getInt(cursor.getColumnIndexOrThrow(MODIFY_FLAG)));
              custom = new Custom(cu.getInt(cu
                      .getColumnIndexOrThrow("value_id")), cu.getString(cu
                      .getColumnIndexOrThrow("value_name")), projectId, 1);

              customAttributes.getValueList().add(custom);

              list.add(customAttributes);
            } while (cu.moveToNext());
          }
          cu.close();
        } else {
          // For any other value_type the stored text is used as is, wrapped in a Custom with id 0
          // because it has no master option id.
          CustomAttributes customAttributes = new CustomAttributes(cursor.getInt(cursor
                  .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)), cursor.getString(cursor
                  .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)), projectId, 1);
          customAttributes.setIsPresent(cursor.getInt(cursor.getColumnIndexOrThrow(MODIFY_FLAG)));
          custom = new Custom(0, cursor.getString(cursor
                  .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)), projectId, 1);

          customAttributes.getValueList().add(custom);

          list.add(customAttributes);
        }
      } while (cursor.moveToNext());
    }
    cursor.close();

    return list;
  }

  /**
   * Identical to fetchStoreCustomAttributesForAdd except that only rows with modify_flag 1
   * (modified) or 2 (removed) are returned, so isPresent tells the caller which of the two each
   * entry is.
   */
  public List<CustomAttributes> fetchStoreCustomAttributesForModify(int storeId, int projectId, int approvalRequired) {
    String query = "SELECT A.*, B.value_type FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " A" +
            " INNER JOIN (select * from tbl_custom_attributes where project_id=" + projectId + " group by attribute_id) B ON B.attribute_id= A." + CUSTOM_ATTRIBUTE_ID +
            " where A." + STORE_ID + " = " + storeId +
            " AND A." + PROJECT_ID + " = " + projectId +
            " AND A." + APPROVAL_REQUIRED + " = " + approvalRequired + " AND A." + MODIFY_FLAG + " IN (1,2) ORDER BY A." + CUSTOM_ATTRIBUTE_ID + ";";

    Cursor cursor = objDatabase.execRawQuery(query);
    List<CustomAttributes> list = new ArrayList<>();
    CustomAttributeDao tblCustomAttributesDao;
    Cursor cu;
    Custom custom;

    if (cursor.getCount() > 0) {
      do {
        if (cursor.getInt(cursor.getColumnIndexOrThrow(VALUE_TYPE)) == 0) {
          tblCustomAttributesDao = new CustomAttributeDao();
          cu = tblCustomAttributesDao.fetchCustomAttribute(cursor.getInt(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)), cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)), projectId);

          if (cu.getCount() > 0) {
            do {
              CustomAttributes customAttributes = new CustomAttributes(cu.getInt(cu
                      .getColumnIndexOrThrow("attribute_id")), cu.getString(cu
                      .getColumnIndexOrThrow("attribute_name")), projectId, 1);
              customAttributes.setIsPresent(cursor.getInt(cursor.getColumnIndexOrThrow(MODIFY_FLAG)));
              custom = new Custom(cu.getInt(cu
                      .getColumnIndexOrThrow("value_id")), cu.getString(cu
                      .getColumnIndexOrThrow("value_name")), projectId, 1);

              customAttributes.getValueList().add(custom);

              list.add(customAttributes);
            } while (cu.moveToNext());
          }
          cu.close();
        } else {
          CustomAttributes customAttributes = new CustomAttributes(cursor.getInt(cursor
                  .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)), cursor.getString(cursor
                  .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)), projectId, 1);
          customAttributes.setIsPresent(cursor.getInt(cursor.getColumnIndexOrThrow(MODIFY_FLAG)));
          custom = new Custom(0,
                  cursor.getString(cursor
                          .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)), projectId, 1);

          customAttributes.getValueList().add(custom);

          list.add(customAttributes);
        }
      } while (cursor.moveToNext());
    }
    cursor.close();

    return list;
  }

  /**
   * Groups one project's rows by store id; a storeId of 0 drops the store filter and returns every
   * store. Example: rows for stores 3, 3 and 8 give {3: two items, 8: one item}. Items within a
   * list keep the attribute-id order of the query; the order of map keys is not kept.
   */
  public HashMap<Integer, List<TblStoreCustomAttributes>> fetchStoreCustomAttributesList(int projectId, int storeId) {
    StringBuilder query = new StringBuilder("SELECT * FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " where " + PROJECT_ID + " = " + projectId);
    if (storeId != 0) {
      query.append(" AND ").append(STORE_ID).append(" = ").append(storeId);
    }
    query.append(" ORDER BY ").append(CUSTOM_ATTRIBUTE_ID).append(";");

    Cursor cursor = objDatabase.execRawQuery(query.toString());
    HashMap<Integer, List<TblStoreCustomAttributes>> map = new HashMap<>();
    TblStoreCustomAttributes tblStoreCustomAttributes;
    List<TblStoreCustomAttributes> list;

    if (cursor.getCount() > 0) {
      do {
        tblStoreCustomAttributes = new TblStoreCustomAttributes();

        tblStoreCustomAttributes.setCustomAttributeName(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_NAME)));
        tblStoreCustomAttributes.setCustomAttributeValue(cursor.getString(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)));
        tblStoreCustomAttributes.setProjectId(cursor.getInt(cursor
                .getColumnIndexOrThrow(PROJECT_ID)));
        tblStoreCustomAttributes.setCustomAttributeId(cursor.getInt(cursor
                .getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_ID)));
        tblStoreCustomAttributes.setStoreId(cursor.getInt(cursor
                .getColumnIndexOrThrow(STORE_ID)));
        tblStoreCustomAttributes.setValueType(cursor.getInt(cursor
                .getColumnIndexOrThrow(VALUE_TYPE)));

        if (map.containsKey(tblStoreCustomAttributes.getStoreId())) {
          map.get(tblStoreCustomAttributes.getStoreId()).add(tblStoreCustomAttributes);
        } else {
          list = new ArrayList<>();
          list.add(tblStoreCustomAttributes);
          map.put(tblStoreCustomAttributes.getStoreId(), list);
        }
      } while (cursor.moveToNext());
    }
    cursor.close();

    return map;
  }

  /**
   * Lists the project's master attributes that allow modification and have applicable_for_parent
   * 0, one result row per master option, with the store's stored value left-joined when its text
   * equals that option's name. Rows are folded into one CustomAttributes per attribute, found
   * through CustomAttributes.equals and hashCode, while map gathers every option of each
   * attribute.
   */
  public List<CustomAttributes> fetchCustomAttributeList(int projectId, final int isParent, final int storeId, final int approvalRequired) {
    List<CustomAttributes> list = new ArrayList<>();
    Custom custom;
    HashMap<CustomAttributes, List<Custom>> map = new HashMap<>();
    String query = "SELECT C.*, SA." + CUSTOM_ATTRIBUTE_VALUE + ", SA." + CUSTOM_ATTRIBUTE_ID + ", SA." + IS_ACTIVE + " FROM tbl_custom_attributes C " +
            " LEFT JOIN " + "(SELECT " + CUSTOM_ATTRIBUTE_ID + ", " + CUSTOM_ATTRIBUTE_VALUE + ", " + IS_ACTIVE + " FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES + " WHERE " + STORE_ID + " = " + storeId + " AND " + PROJECT_ID + " = " + projectId + " AND " + APPROVAL_REQUIRED + " = " + approvalRequired + ")" + " SA ON C.attribute_id = SA." + CUSTOM_ATTRIBUTE_ID + " AND C.value_name = SA." + CUSTOM_ATTRIBUTE_VALUE +
            " WHERE C.project_id = " + projectId + " AND C.allow_modification = 1 AND C.applicable_for_parent = 0";

    Cursor cursor = objDatabase.execRawQuery(query);

    if (cursor.getCount() > 0) {
      do {
        CustomAttributes customAttributes = new CustomAttributes(cursor.getInt(cursor
                .getColumnIndexOrThrow("attribute_id")), cursor.getString(cursor
                .getColumnIndexOrThrow("attribute_name")), projectId, cursor.getInt(cursor
                .getColumnIndexOrThrow(IS_ACTIVE)), cursor.getInt(cursor
                .getColumnIndexOrThrow("value_type")), cursor.getDouble(cursor
                .getColumnIndexOrThrow("min_val")), cursor.getDouble(cursor
                .getColumnIndexOrThrow("max_val")));
        customAttributes.setParent(cursor.getInt(cursor
                .getColumnIndexOrThrow("for_parent")));
        // Reads the eleventh result column by position rather than by name, so it depends on the
        // column order of tbl_custom_attributes.
        customAttributes.setMandatoryDuringAddStore(cursor.getInt(10));

        custom = new Custom(cursor.getInt(cursor
                .getColumnIndexOrThrow("value_id")), cursor.getString(cursor
                .getColumnIndexOrThrow("value_name")), projectId, cursor.getInt(cursor
                .getColumnIndexOrThrow(IS_ACTIVE)));

        // The new object is only a lookup key here: the entry already in the list, found through
        // indexOf, is the one that receives the option.
        if (list.contains(customAttributes)) {
          // List already contains that attribute
          if ((isParent == 0 || cursor.getInt(cursor.getColumnIndexOrThrow("for_parent")) == 0) && !list.get(list.indexOf(customAttributes)).getValueList().contains(custom)) {
            list.get(list.indexOf(customAttributes)).getValueList().add(custom);
          } else if (cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)) != null && cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)).length() > 0 && !list.get(list.indexOf(customAttributes)).getValueList().contains(custom)) {
            list.get(list.indexOf(customAttributes)).getValueList().add(custom);
          }

          if (!map.get(customAttributes).contains(custom)) {
            map.get(customAttributes).add(custom);
          }
        } else {
          // tempCustom serves as the map entry and, in the first two branches below, as the value
          // list passed to setValueList.
          List<Custom> tempCustom = new ArrayList<>();
          tempCustom.add(custom);
          map.put(customAttributes, tempCustom);

          if (isParent == 0 || cursor.getInt(cursor.getColumnIndexOrThrow("for_parent")) == 0) {
            customAttributes.setValueList(tempCustom);
          } else if (cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)) != null && cursor.getString(cursor.getColumnIndexOrThrow(CUSTOM_ATTRIBUTE_VALUE)).length() > 0) {
            customAttributes.setValueList(tempCustom);
          } else {
            // In parent mode, a for_parent attribute whose first option has no stored match starts
            // with an empty value list.
            customAttributes.setValueList(new ArrayList<>());
          }

          list.add(customAttributes);
        }
      } while (cursor.moveToNext());
    }
    cursor.close();

    // Any attribute still without values falls back to every option collected in map. Example:
    // isParent 1 and a for_parent attribute with options A, B and C where the store has none
    // stored: its list stays empty through the loop and is then set to [A, B, C] here.
    for (CustomAttributes i : list) {
      if (i.getValueList() == null || i.getValueList().size() == 0) {
        i.setValueList(map.get(i));
      }
    }

    return list;
  }

  /**
   * For each removed attribute, rows that checkSentFlag reports as already sent are kept and
   * marked with modify_flag 2 and is_active 2, while unsent ones are deleted outright. The update
   * branch does not filter on project and touches only rows with sent_flag 1; the delete branch
   * filters on project and removes every row of that attribute.
   */
  public void updateRemovedStoreAttributes(HashMap<StoreMasterAttributes.CustomAttributes, StoreMasterAttributes.Custom> removedAttributes, int storeId) {
    int entryFlag;

    for(StoreMasterAttributes.CustomAttributes customAttributes : removedAttributes.keySet()) {
      int customAttributesId = customAttributes.getId();
      entryFlag = checkSentFlag(customAttributes, storeId);

      if (entryFlag == 1) {
        String query = "UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES +
                " SET " + MODIFY_FLAG + " = 2, " +
                IS_ACTIVE + " = 2 where " + STORE_ID + " = " + storeId +
                " AND " + CUSTOM_ATTRIBUTE_ID + " = " + customAttributesId +
                " AND " + SENT_FLAG + " = 1;";

        objDatabase.executeUpdate(query);
      } else {
        String query = " DELETE FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES +
                " WHERE " + PROJECT_ID + " = " + customAttributes.getProjectId() +
                " AND " + STORE_ID + " = " + storeId +
                " AND " + CUSTOM_ATTRIBUTE_ID + " = " + customAttributes.getId() + ";";

        objDatabase.executeUpdate(query);
      }
    }
  }

  /**
   * Returns the sent_flag of the row the cursor stands on for this project, store and attribute,
   * or 0 when no row matches, so a missing row is handled like an unsent one.
   */
  public int checkSentFlag(StoreMasterAttributes.CustomAttributes customAttributes, int storeId) {
    int sentFlag = 0;

    String query = " SELECT " + SENT_FLAG +
            " FROM " + TABLE_CUSTOM_STORE_ATTRIBUTES +
            " WHERE " + customAttributes.getProjectId() + " = " + PROJECT_ID +
            " AND " + STORE_ID + " = " + storeId +
            " AND " + CUSTOM_ATTRIBUTE_ID + " = " + customAttributes.getId() + ";";

    Cursor cursor = objDatabase.execRawQuery(query);

    if (cursor.getCount() > 0) {
      sentFlag = cursor.getInt(cursor.getColumnIndexOrThrow(SENT_FLAG));
    }
    cursor.close();

    return sentFlag;
  }

  /**
   * Marks every row of one store in one project as sent, whatever its modify or active state.
   */
  public void updateSentFlag(int storeId, int projectId) {
    String sql = "UPDATE " + TABLE_CUSTOM_STORE_ATTRIBUTES + " SET " + SENT_FLAG + " = 1 where " + STORE_ID + " = " + storeId + " AND " + PROJECT_ID + " = " + projectId + ";";
    objDatabase.executeUpdate(sql);
  }

}
