/*
 * Keeps a local copy of master category and attribute details, and reads back the part that
 * belongs to the current project. updateData clears the table and writes the given list row by row
 * through getContentValues. fetchProjectSpecificInfoDetail queries by the project id from
 * CurrentUserDetails and turns the rows into models with cursorToObject. cursorToObjectList
 * collects those models and also closes the cursor.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.InfoDetailModel;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailsDao extends BaseDao<InfoDetailModel> {
    /**
     * The table has no primary key, so duplicate rows are stored as they come.
     */
    public static final String CREATE_INFO_DETAIL_MASTER_TABLE = "CREATE TABLE IF NOT EXISTS tbl_master_info_detail (" +
            "projectId INTEGER NOT NULL, " +
            "categoryId INTEGER NOT NULL, " +
            "categoryName TEXT NOT NULL, " +
            "status INTEGER NOT NULL, " +
            "attributeId INTEGER NOT NULL, " +
            "attributeType TEXT NOT NULL, " +
            "attributeName TEXT NOT NULL, " +
            "displayOrder INTEGER NOT NULL);";
    private static final String TAG = "InfoDetailsDao";
    private static final String TABLE_MASTER_INFO_DETAIL = "tbl_master_info_detail";
    private static final String PROJECT_ID = "projectId";
    private static final String CATEGORY_ID = "categoryId";
    private static final String CATEGORY_NAME = "categoryName";
    private static final String STATUS_ID = "status";
    private static final String ATTRIBUTE_ID = "attributeId";
    private static final String ATTRIBUTE_TYPE = "attributeType";
    private static final String ATTRIBUTE_NAME = "attributeName";
    private static final String DISPLAY_ORDER = "displayOrder";

    /**
     * The column keys match the names in CREATE_INFO_DETAIL_MASTER_TABLE. Every column is not
     * null, so a model with a null text field cannot be stored.
     */
    private ContentValues getContentValues(InfoDetailModel infoDetailModel) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, infoDetailModel.getProjectId());
        values.put(CATEGORY_ID, infoDetailModel.getCategoryId());
        values.put(CATEGORY_NAME, infoDetailModel.getCategoryName());
        values.put(STATUS_ID, infoDetailModel.getStatus());
        values.put(ATTRIBUTE_ID, infoDetailModel.getAttributeId());
        values.put(ATTRIBUTE_TYPE, infoDetailModel.getAttributeType());
        values.put(ATTRIBUTE_NAME, infoDetailModel.getAttributeName());
        values.put(DISPLAY_ORDER, infoDetailModel.getDisplayOrder());
        return values;
    }

    private InfoDetailModel cursorToObject(Cursor cursor) {
        InfoDetailModel keyValueModel = new InfoDetailModel();
        keyValueModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        keyValueModel.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(CATEGORY_ID)));
        keyValueModel.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME)));
        keyValueModel.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_ID)));
        keyValueModel.setAttributeId(cursor.getInt(cursor.getColumnIndexOrThrow(ATTRIBUTE_ID)));
        keyValueModel.setAttributeType(cursor.getString(cursor.getColumnIndexOrThrow(ATTRIBUTE_TYPE)));
        keyValueModel.setAttributeName(cursor.getString(cursor.getColumnIndexOrThrow(ATTRIBUTE_NAME)));
        keyValueModel.setDisplayOrder(cursor.getInt(cursor.getColumnIndexOrThrow(DISPLAY_ORDER)));
        return keyValueModel;
    }

    /**
     * Fills the caller's list instead of returning one. A null or empty cursor leaves the list
     * unchanged. An exception while reading is printed and stops the loop, so the list keeps the
     * rows read so far. The finally block closes the cursor in every case.
     */
    private void cursorToObjectList(Cursor cursor, List<InfoDetailModel> infoDetailModelList) {
        try {
            if (cursor != null && cursor.getCount() > 0) {
                do {
                    infoDetailModelList.add(cursorToObject(cursor));
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

    }

    /**
     * Uses WriteOrThrowSingleRecord, while the other writes in these DAOs call WriteSingleRecord.
     */
    private void insertSingleRow(InfoDetailModel infoDetail) {
        objDatabase.WriteOrThrowSingleRecord(getContentValues(infoDetail), TABLE_MASTER_INFO_DETAIL);
    }

    private void insertList(List<InfoDetailModel> listLookupDetails) {
        for (int iterator = 0; iterator < listLookupDetails.size(); iterator++)
            insertSingleRow(listLookupDetails.get(iterator));
    }

    /**
     * Deletes the rows of every project, not only the current one, so the list must hold the full
     * set. A null or empty list leaves the table empty.
     */
    public void updateData(List<InfoDetailModel> list) {
        String qry = "DELETE FROM " + TABLE_MASTER_INFO_DETAIL + ";";
        objDatabase.executeUpdate(qry);
        if(list != null && list.size()>0){
            insertList(list);
        }
    }

    /**
     * Rows come ordered by categoryId and then displayOrder, so the attributes of one category sit
     * next to each other in display order.
     */
    public ArrayList<InfoDetailModel> fetchProjectSpecificInfoDetail() {
        ArrayList<InfoDetailModel> infoDetails = new ArrayList<>();
        String qry = "SELECT * FROM " + TABLE_MASTER_INFO_DETAIL + " WHERE " + PROJECT_ID + " = " +
                CurrentUserDetails.getProjectId() + " ORDER BY " + CATEGORY_ID + ", " + DISPLAY_ORDER + ";";
        Cursor cursor = objDatabase.execRawQuery(qry);
        cursorToObjectList(cursor,infoDetails);
        return infoDetails;
    }

}
