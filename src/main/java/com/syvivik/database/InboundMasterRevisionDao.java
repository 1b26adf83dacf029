/*
 * Stores the revision entries of inbound masters locally and returns them as InboundRevision
 * objects. Callers can clear the table, insert rows one at a time, read back every row, or remove
 * the rows of one master by id.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.model.InboundMasterRevision;
import com.syvivik.webservice.apimodel.InboundRevision;

import java.util.ArrayList;
import java.util.List;

public class InboundMasterRevisionDao extends BaseDao<InboundMasterRevision> {
    private static final String TABLE_INBOUND_REVISION_MASTER = "tbl_inbound_revision_master";
    private static final String MASTER_ID = "master_id";
    private static final String PROJECT_IDS = "project_ids";
    private static final String REVISION_ID = "revision_id";
    private static final String USER_SPECIFIC = "user_specific";
   private static final String REVISION = "revision";

    /**
     * No primary key or unique constraint, so the same master_id can be stored more than once.
     * Without "if not exists", running this against an existing table fails.
     */
    static final String CREATE_INBOUND_REVISION_MASTER_TABLE = "create table " + TABLE_INBOUND_REVISION_MASTER +
            " (" + MASTER_ID + " INTEGER NOT NULL," +
            PROJECT_IDS + " TEXT NOT NULL," +
            REVISION_ID + " INTEGER NOT NULL," +
            USER_SPECIFIC + " INTEGER NOT NULL," +
            REVISION + " INTEGER NOT NULL );";

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_INBOUND_REVISION_MASTER);
    }

    public void insertInboundMasterRevision(InboundMasterRevision inboundMasterRevision) {
        ContentValues cv = new ContentValues();
        cv.put(MASTER_ID, inboundMasterRevision.getMasterId());
        cv.put(PROJECT_IDS, inboundMasterRevision.getProjectIds());
        cv.put(REVISION_ID, inboundMasterRevision.getRevisionId());
        cv.put(USER_SPECIFIC, inboundMasterRevision.getUserSpecific());
        cv.put(REVISION, inboundMasterRevision.getRevision());
        objDatabase.WriteSingleRecord(cv, TABLE_INBOUND_REVISION_MASTER);
    }

    public List<InboundRevision> fetchReceivedRevisionList() {
        List<InboundRevision> list = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_INBOUND_REVISION_MASTER;
        Cursor cursor = objDatabase.execRawQuery(query);
        // Relies on the cursor already being on its first row; an empty table yields an empty
        // list.
        if (cursor.getCount() > 0) {
            do {
                // Constructor arguments follow the order master_id, project_ids, revision_id,
                // user_specific, revision, so a schema change must keep this call in step.
                InboundRevision inboundRevision = new InboundRevision(cursor.getInt(cursor.getColumnIndexOrThrow(MASTER_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(PROJECT_IDS)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(REVISION_ID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(USER_SPECIFIC)),
                      cursor.getInt(cursor.getColumnIndexOrThrow(REVISION)));
                list.add(inboundRevision);
            } while (cursor.moveToNext());

            cursor.close();
        }
        return list;
    }
    public void deleteRow(int masterId){
        // Removes every row with this master id, whatever its project ids.
        String deleteQuery="DELETE FROM "+TABLE_INBOUND_REVISION_MASTER+" WHERE "+MASTER_ID+" = " + masterId;
        objDatabase.executeUpdate(deleteQuery);
    }

}
