/*
 * Keeps a local table of posm condition options per project. updateData empties the table and
 * refills it row by row. Both readers return conditions as "text-id" strings: one returns a list
 * for a given project, and the other returns a single string for one id under the current project
 * from CurrentUserDetails.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.PernoPosmConditionModel;

import java.util.ArrayList;
import java.util.List;

public class PernoPosmConditionDao extends BaseDao<PernoPosmConditionModel> {

    private static final String TABLE_PERNO_POSM_CONDITION = "tbl_perno_posm_condition";

    public static final String CREATE_TABLE_PERNO_POSM_CONDITION = "create table if not exists tbl_perno_posm_condition(_id integer primary key autoincrement, posm_condition_id integer not null, " +
                                                                   "posm_condition text not null, project_id integer not null);";

    private static final String ID = "_id";
    private static final String POSM_CONDITION_ID = "posm_condition_id";
    public static final String POSM_CONDITION = "posm_condition";
    private static final String PROJECT_ID = "project_id";

    public PernoPosmConditionDao(Context context) {
        super(context);
    }

    public PernoPosmConditionDao() {
    }

    public void updateData(List<PernoPosmConditionModel> lstPernoPosmCondition) {

        // Clearing happens first, so a null or empty list leaves no conditions stored.
        objDatabase.executeUpdate("DELETE from tbl_perno_posm_condition;");

        if (lstPernoPosmCondition != null && lstPernoPosmCondition.size() > 0) {

            insertList(lstPernoPosmCondition);

        }
    }

    private void insertList(List<PernoPosmConditionModel> lstPernoPosmCondition) {

        for (int i = 0; i < lstPernoPosmCondition.size(); i++) {

            insertRow(lstPernoPosmCondition.get(i));
        }

    }

    private void insertRow(PernoPosmConditionModel model) {

        ContentValues values = getContentValues(model);
        objDatabase.WriteOrThrowSingleRecord(values, TABLE_PERNO_POSM_CONDITION);
    }

    private ContentValues getContentValues(PernoPosmConditionModel model) {

        ContentValues cv = new ContentValues();

        // _id is left out so autoincrement assigns it.
        cv.put(POSM_CONDITION_ID, model.getConditionId());
        cv.put(POSM_CONDITION, model.getPosmCondition());
        cv.put(PROJECT_ID, model.getProjectId());

        return cv;
    }

    public List<String> fetchPosmConditionList(int projectId){

        String sql = "";
        List<String> sheetItems = new ArrayList<>();

        sql = "SELECT * FROM " + TABLE_PERNO_POSM_CONDITION + " WHERE " + PROJECT_ID + " = " + projectId;

        Cursor cursor = objDatabase.execRawQuery(sql);

        int count = cursor.getCount();

        if (count > 0) {

            // Each row is read before moveToNext, so this relies on execRawQuery returning the
            // cursor on its first row. Unlike the brand-asset lists, no trimming or de-duplication
            // is applied.
            do {

                // Condition "Damaged" with id 4 becomes "Damaged-4". fetchConditionIdTextForId
                // builds the same form, so its result can be matched against this list when both
                // use the same project.
                sheetItems.add(cursor.getString(cursor.getColumnIndexOrThrow(POSM_CONDITION))
                        + "-" + String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(POSM_CONDITION_ID))));
            } while (cursor.moveToNext());

        }

        cursor.close();
        return sheetItems;
    }

    public String fetchConditionIdTextForId(int conditionId){

        // Returned unchanged when no row matches the id in the current project.
        String data = "";
        String sql = "SELECT * FROM " + TABLE_PERNO_POSM_CONDITION + " WHERE " + POSM_CONDITION_ID + " = " + conditionId +
                " AND " + PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(sql);

        int count = cursor.getCount();

        if (count > 0) {

            // Only the first matching row is used.
            data = cursor.getString(cursor.getColumnIndexOrThrow(POSM_CONDITION))
                    + "-" + String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(POSM_CONDITION_ID)));


        }

        cursor.close();
        return data;
    }
}
