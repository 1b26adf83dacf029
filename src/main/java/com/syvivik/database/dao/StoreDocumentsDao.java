/*
 * Caches store documents per project in a local table and reads them back by project, by store or
 * by document id. Reads take the project from CurrentUserDetails, so the same calls return
 * different rows after the current project changes. fetchDocumentsList returns a flat list in id
 * order, and fetchDocuments groups the same rows by store. fetchDocumentDetails lists one store's
 * documents by name, and fetchDocumentName returns a physical_name. Rows are added one at a time
 * with insertStoreDocumentsLocal and removed per project or all at once.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreDocumentsDao extends BaseDao<StoreDocumentsModel> {

    private static final String TABLE_STORE_DOCUMENTS = "tbl_store_documents";

    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String PROJECT_ID = "project_id";
    private static final String STORE_ID = "store_id";
    private static final String PHYSICAL_NAME = "physical_name";

    /**
     * The local key is primary_key; the id column keeps the document's own id without a unique
     * constraint, so one document id may appear for several stores.
     */
    public static final String CREATE_TABLE_STORE_DOCUMENTS_QUERY = "create table if not exists " + TABLE_STORE_DOCUMENTS + "( "+
            "primary_key integer primary key autoincrement, " +
             ID + " integer not null, " +
            NAME + " String not null, " +
            STORE_ID + " integer not null, " +
            PROJECT_ID + " integer not null, " +
            PHYSICAL_NAME + " String not null);";

    public StoreDocumentsDao(Context context) {
        super(context);
    }

    public StoreDocumentsDao() {
        super();
    }

    /**
     * Returns the result of WriteSingleRecord for the new row.
     */
    public long insertStoreDocumentsLocal(StoreDocumentsModel storeDocumentsModel) {
        ContentValues contentValues = getContentValues(storeDocumentsModel);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_STORE_DOCUMENTS);
    }

    private ContentValues getContentValues(StoreDocumentsModel storeDocumentsModel) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, storeDocumentsModel.getProjectId());
        values.put(ID, storeDocumentsModel.getId());
        values.put(NAME, storeDocumentsModel.getName());
        values.put(STORE_ID, storeDocumentsModel.getStoreId());
        values.put(PHYSICAL_NAME, storeDocumentsModel.getPhysicalName());
        return values;
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_STORE_DOCUMENTS);
    }

    /**
     * Hands the project_id column name and value to DeleteSingleRecord, whereas deleteMastLocal
     * clears the whole table.
     */
    public void deleteLocal(long projectId) {
        objDatabase.DeleteSingleRecord(PROJECT_ID, projectId, TABLE_STORE_DOCUMENTS);
    }

    /**
     * Reads the row the cursor currently points at; the caller is responsible for moving the
     * cursor.
     */
    private StoreDocumentsModel convertCursorData(Cursor cursor) {

        StoreDocumentsModel storeDocumentsModel = new StoreDocumentsModel();
        storeDocumentsModel.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        storeDocumentsModel.setName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
        storeDocumentsModel.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        storeDocumentsModel.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        storeDocumentsModel.setPhysicalName(cursor.getString(cursor.getColumnIndexOrThrow(PHYSICAL_NAME)));
        return storeDocumentsModel;
    }

    public List<StoreDocumentsModel> fetchDocumentsList() {

        List<StoreDocumentsModel> list = new ArrayList<>();
        // Returns only the current project's rows, ordered by document id.
        String FETCH_DOCUMENT = "SELECT * FROM " + TABLE_STORE_DOCUMENTS + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ORDER BY " + ID +";";
        Cursor cursor = objDatabase.execRawQuery(FETCH_DOCUMENT);
        if (cursor.getCount() > 0) {
            do {
                list.add(convertCursorData(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public HashMap<Integer,List<StoreDocumentsModel>> fetchDocuments() {

        HashMap<Integer,List<StoreDocumentsModel>> hashMap = new HashMap<>();
        // Uses the same query as fetchDocumentsList, so each store's list keeps ascending id
        // order.
        String FETCH_DOCUMENT = "SELECT * FROM " + TABLE_STORE_DOCUMENTS + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " ORDER BY " + ID +";";
        Cursor cursor = objDatabase.execRawQuery(FETCH_DOCUMENT);
        if (cursor.getCount() > 0) {
            do {
                StoreDocumentsModel obj = convertCursorData(cursor);
                // Groups rows by store_id: rows (store 7, id 1), (store 9, id 2) and (store 7, id
                // 3) give {7: [1, 3], 9: [2]}. A store with no documents gets no key at all, and
                // an empty result yields an empty map.
                if (hashMap.containsKey(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID))))
                {
                    List<StoreDocumentsModel> list = hashMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
                    list.add(obj);
                }else
                {
                    List<StoreDocumentsModel> list = new ArrayList<>();
                    list.add(obj);
                    hashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)),list);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMap;
    }

    public List<StoreDocumentsModel> fetchDocumentDetails(int storeId) {
        List<StoreDocumentsModel> list = new ArrayList<>();
        // Sorted by name rather than by id, and limited to one store of the current project.
        String FETCH_DOCUMENT = "SELECT * FROM " + TABLE_STORE_DOCUMENTS + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + STORE_ID + " = " + storeId + " ORDER BY " + NAME +";";
        Cursor cursor = objDatabase.execRawQuery(FETCH_DOCUMENT);
        if (cursor.getCount() > 0) {
            do {
                list.add(convertCursorData(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;

    }

    public String fetchDocumentName(long documentId , int storeId) {
        String documentName = "" ;
        // Returns physical_name, not name, and returns an empty string when no document matches
        // the id, the store and the current project.
        String FETCH_DOCUMENT = "SELECT * FROM " + TABLE_STORE_DOCUMENTS + " where " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + " AND " + STORE_ID + " = " + storeId + " AND " + ID + " = " + documentId + ";";
        Cursor cursor = objDatabase.execRawQuery(FETCH_DOCUMENT);
        if (cursor.getCount() > 0) {
            documentName = cursor.getString(cursor.getColumnIndexOrThrow(PHYSICAL_NAME));
        }
        cursor.close();
        return documentName;
    }
}
