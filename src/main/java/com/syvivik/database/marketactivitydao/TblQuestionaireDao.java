/*
 * Stores questionnaires in a local table and answers lookups by id and by a set of project ids.
 * Synced data comes in through updateData with flag 0: a full replace when the timestamp is 0, a
 * merge otherwise. Approval-screen data comes in through updateDataFromAprovalScreen with flag 1.
 * Both share insertUpdateDeleteList, whose branch depends on that flag, and
 * deleteApprovalActivityModuleData later removes only the rows flagged 1.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.Questionnaire;

import java.util.List;

public class TblQuestionaireDao extends BaseDao<Questionnaire> {
    private static final String TABLE_QUESTIONAIRE = "table_questionaire";
    private static final String QUESTIONAIRE_ID = "questionaire_id";
    private static final String QUESTIONAIRE_NAME = "questionaire_name";
    private static final String PROJECT_ID = "project_id";
    private static final String IS_ACTIVE = "is_active";
    private static final String QUESTINAIRE_TYPE = "questionaire_type";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";

    /**
     * questionaire_id is the primary key, which is why both merge branches either delete or look
     * for an existing row before inserting.
     */
    public static final String CREATE_TABLE_QUESTIONAIRE_QUERY = "create table table_questionaire("+
            QUESTIONAIRE_ID + " integer primary key , "+
            QUESTIONAIRE_NAME + " text not null, "+
            PROJECT_ID + " integer not null, "+
            QUESTINAIRE_TYPE + " integer not null, "+
			FROM_ACTIVITY_APPROVAL_MODULE + " integer, "+
            IS_ACTIVE + " integer not null); ";

    public TblQuestionaireDao(Context context){
        super(context);
    }

    public TblQuestionaireDao() {
    }

    /**
     * The flag passed here is written to every row; its only caller passes 0 after emptying the
     * table.
     */
    private void insertList(List<Questionnaire> questionaireList, int fromActivityApprovalModule){
        for(int index=0;index < questionaireList.size(); index++){
            insertRow(questionaireList.get(index), fromActivityApprovalModule);
        }
    }

    /**
     * With flag 0 a stored row is replaced: it is deleted, then reinserted only if the item is
     * active, so an inactive item removes it. With flag 1 nothing stored is touched, and an active
     * item is inserted only when its id is absent. For example, if questionnaire 12 is already
     * stored from sync, an approval-screen copy of 12 is skipped, while a later sync update of 12
     * overwrites it and sets its flag back to 0.
     */
    private void insertUpdateDeleteList(List<Questionnaire> questionaireList, int fromActivityApprovalModule){
        for(int index = 0; index < questionaireList.size(); index++) {
            Questionnaire questionnaire = questionaireList.get(index);

            if (fromActivityApprovalModule == 0){
                objDatabase.DeleteSingleRecord(QUESTIONAIRE_ID, questionnaire.getQuestionnaireId(), TABLE_QUESTIONAIRE);

                if (questionnaire.getIsActive() == 1) {
                    insertRow(questionnaire ,fromActivityApprovalModule);
                }
            } else {
                boolean exist = this.isRowExist(TABLE_QUESTIONAIRE, QUESTIONAIRE_ID, questionnaire.getQuestionnaireId());

                if (!exist && questionnaire.getIsActive() == 1) {
                    insertRow(questionnaire, fromActivityApprovalModule);
                }
            }
        }
    }

    private void deleteAll(){
        objDatabase.DeleteAllRecord(TABLE_QUESTIONAIRE);
    }

    private void insertRow(Questionnaire questionaire ,int fromActivityApprovalModule){
        ContentValues contentValues = getContentValues(questionaire ,fromActivityApprovalModule);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUESTIONAIRE);
    }

   private ContentValues getContentValues(Questionnaire questionaire ,int fromActivityApprovalModule){
       ContentValues contentValues = new ContentValues();
       contentValues.put(QUESTIONAIRE_ID, questionaire.getQuestionnaireId());
       contentValues.put(QUESTIONAIRE_NAME, questionaire.getQuestionnaireName());
       contentValues.put(QUESTINAIRE_TYPE,questionaire.getQuestionnairType());
       contentValues.put(PROJECT_ID, questionaire.getProjectId());
       contentValues.put(IS_ACTIVE, questionaire.getIsActive());
	   contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE ,fromActivityApprovalModule);
       return contentValues;
   }

    /**
     * Returns null when no row matches the id; otherwise it returns the matching row mapped
     * through cursorToObjectType.
     */
    public Questionnaire fetchQuestinaireDetails(long questionaync_id) {
        Questionnaire questionnaire = new Questionnaire();
        String query = "SELECT * from  "+ TABLE_QUESTIONAIRE+" where " + QUESTIONAIRE_ID + " = "
                +questionaync_id+";";
        Cursor cursor = this.objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0 ){
            questionnaire = cursorToObjectType(cursor);
            cursor.close();
            return questionnaire;
        }
        cursor.close();
        return null;
    }
    @Override
    protected Questionnaire cursorToObjectType(Cursor cursor) {
        Questionnaire objQuestionaire = new Questionnaire();

        objQuestionaire.setQuestionnaireId(cursor.getLong(cursor.getColumnIndexOrThrow(QUESTIONAIRE_ID)));
        objQuestionaire.setQuestionnaireName(cursor.getString(cursor.getColumnIndexOrThrow(QUESTIONAIRE_NAME)));
        objQuestionaire.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objQuestionaire.setQuestionnairType(cursor.getInt(cursor.getColumnIndexOrThrow(QUESTINAIRE_TYPE)));



        return objQuestionaire;
    }

    /**
     * A null or empty list leaves the table as it is. Timestamp 0 clears everything, approval rows
     * included, and inserts every item with flag 0 whether active or not. Any other timestamp
     * merges item by item with flag 0.
     */
    public void updateData(List<Questionnaire> questionnaireList, long timestamp){
        if(questionnaireList != null){
            if(questionnaireList.size() > 0){
                if (timestamp == 0){
                    deleteAll();
                    insertList(questionnaireList, 0);
                } else {
                    insertUpdateDeleteList(questionnaireList, 0);
                }
            }
        }
    }

//Approval screen update
    public void updateDataFromAprovalScreen(List<Questionnaire> questionnaireList){
        // Takes the add-if-absent branch, so approval data never overwrites a questionnaire
        // already stored.
        if(questionnaireList != null){
            if(questionnaireList.size() > 0){
                insertUpdateDeleteList(questionnaireList ,1);
            }
        }
    }

    /**
     * projectIds is placed as given inside IN (...), so it must already be a comma-separated id
     * list such as "3,8". The matching questionnaire ids are joined with commas: ids 4 and 9 build
     * "4,9,", and cutting the last character gives "4,9". With no match the string "0" is
     * returned.
     */
    public String fetchQuestionnaireList(String projectIds) {
        String query = "SELECT * from  "+ TABLE_QUESTIONAIRE+" where " + PROJECT_ID + " IN ("+projectIds+");";
        Cursor cursor = this.objDatabase.execRawQuery(query);

        if(cursor.getCount() > 0 ){
            String questionnaireIds = "";
            do {
                questionnaireIds = questionnaireIds + cursor.getInt(cursor.getColumnIndexOrThrow(QUESTIONAIRE_ID)) + ",";
            }while (cursor.moveToNext());
            cursor.close();

            return questionnaireIds.substring(0, questionnaireIds.length()-1);
        }
        cursor.close();
        return "0";
    }

    //Delete approval activity module data
     public void deleteApprovalActivityModuleData() {
         // Rows written by updateData carry flag 0 and remain. The cursor is closed at once since
         // only the delete's effect matters.
         String query = "DELETE FROM "+ TABLE_QUESTIONAIRE + " WHERE "+ FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
         this.objDatabase.execRawQuery(query).close();
     }
}
