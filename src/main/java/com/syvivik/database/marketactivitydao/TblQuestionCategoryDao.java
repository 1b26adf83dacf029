/*
 * Stores question categories in a local table and reads them back by id or as a full list. Rows
 * arrive by two paths. updateData empties the table and inserts the given list with the
 * approval-module flag set to 0. updateDataFromApprovalScreen only adds active categories whose id
 * is not stored yet, and flags them 1. deleteApprovalActivityModuleData later removes exactly the
 * rows flagged 1, so approval-screen rows can be cleared without touching synced ones.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.QuestionCategory;

import java.util.ArrayList;
import java.util.List;

public class TblQuestionCategoryDao extends BaseDao<QuestionCategory> {
    private static final String TABLE_QUESTION_CATEGORY = "table_question_category";
    private static final String CATEGORY_ID = "category_id";
    private static final String CATEGORY_NAME = "category_name";
    private static final String PROJECT_ID = "project_id";
    private static final String IS_ACTIVE = "is_active";
    private static final String FROM_ACTIVITY_APPROVAL_MODULE = "from_activity_approval_module";

    /**
     * The approval flag column is the only nullable one. category_id is the primary key, so a
     * second row with the same id cannot be stored, which is why the approval path checks for an
     * existing row before inserting.
     */
    public static final String CREATE_TABLE_QUESTION_CATEGORY_QUERY = "create table table_question_category("+
    CATEGORY_ID + " integer primary key , "+
    CATEGORY_NAME + " text not null, "+
    PROJECT_ID + " integer not null, "+
	  FROM_ACTIVITY_APPROVAL_MODULE + " integer, "+
    IS_ACTIVE + " integer not null); ";

    public TblQuestionCategoryDao(Context context){
        super(context);
    }

    public TblQuestionCategoryDao() {
    }

    /**
     * Inserts every item with flag 0, active or not. Its only caller clears the table first, so
     * none of the ids is already present.
     */
    private void insertList(List<QuestionCategory> questionCategoryList){
        for(int index=0;index < questionCategoryList.size(); index++){
            insertRow(questionCategoryList.get(index) ,0);
        }
    }

    /**
     * Adds only categories that are active and absent. A stored category keeps its old values, and
     * an inactive one is neither inserted nor deleted. For example, id 5 with isActive 1 that is
     * not in the table is inserted with flag 1, while an id 5 already present is skipped whatever
     * its state.
     */
    private void insertUpdateDeleteList(List<QuestionCategory> questionCategoryList){
        for(int index = 0; index < questionCategoryList.size(); index++) {
            QuestionCategory questionCategory = questionCategoryList.get(index);

            boolean exist = this.isRowExist(TABLE_QUESTION_CATEGORY, CATEGORY_ID, questionCategory.getCategoryId());

            if (!exist && questionCategory.getIsActive() == 1) {
                insertRow(questionCategory ,1);
            }
        }
    }

    private void deleteAll(){
        objDatabase.DeleteAllRecord(TABLE_QUESTION_CATEGORY);
    }

    /**
     * The flag goes into from_activity_approval_module: 0 for rows from updateData, 1 for rows
     * from the approval screen.
     */
    private void insertRow(QuestionCategory questionCategory ,int fromActivityApprovalModule){
        ContentValues contentValues = getContentValues(questionCategory ,fromActivityApprovalModule);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUESTION_CATEGORY);
    }

   private ContentValues getContentValues(QuestionCategory questionCategory ,int fromActivityApprovalModule){
       ContentValues contentValues = new ContentValues();
       contentValues.put(CATEGORY_ID, questionCategory.getCategoryId());
       contentValues.put(CATEGORY_NAME, questionCategory.getCategoryName());
       contentValues.put(PROJECT_ID, questionCategory.getProjectId());
       contentValues.put(IS_ACTIVE, questionCategory.getIsActive());
	   contentValues.put(FROM_ACTIVITY_APPROVAL_MODULE, fromActivityApprovalModule);
       return contentValues;
   }

    /**
     * Returns an empty string when no row has the id. The name is read without moving the cursor,
     * so this relies on execRawQuery returning a cursor already placed on its first row; the
     * do-while loop in fetchQuesCategory relies on the same.
     */
    public String getCategoryName(int category_id) {
        String query = "Select "+CATEGORY_NAME+" from "+ TABLE_QUESTION_CATEGORY +
                " where " + CATEGORY_ID + " = "+category_id+";";

        Cursor cursor = this.objDatabase.execRawQuery(query);
        String categoryName = "";
        if(cursor.getCount() > 0 ){
            categoryName = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME));
        }
        cursor.close();
        return categoryName;
    }

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<QuestionCategory> fetchQuesCategory() {
        String query = "SELECT * from " + TABLE_QUESTION_CATEGORY+ ";";
        Cursor cursor = this.objDatabase.execRawQuery(query);
        List<QuestionCategory> questionCategoryList = new ArrayList<>();

        if(cursor.getCount() > 0 ){
            do {
                QuestionCategory questionCategory = cursorToObjectType(cursor);
                questionCategoryList.add(questionCategory);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return questionCategoryList;
    }

    @Override
    protected QuestionCategory cursorToObjectType(Cursor cursor) {
        QuestionCategory objQuestionCategory = new QuestionCategory();

        objQuestionCategory.setCategoryId(cursor.getLong(cursor.getColumnIndexOrThrow(CATEGORY_ID)));
        objQuestionCategory.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME)));
        objQuestionCategory.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objQuestionCategory.setIsActive((byte) cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));

        return objQuestionCategory;
    }

    /**
     * A null or empty list leaves the table untouched. Otherwise every row is deleted first,
     * including approval-screen rows flagged 1, and the new list goes in with flag 0.
     */
    public void updateData(List<QuestionCategory> questionCategoryList, long timestamp){
        if(questionCategoryList != null){
            if(questionCategoryList.size() > 0){
                deleteAll();
                insertList(questionCategoryList);
            }
        }
    }

    //Approval screen update
    public void updateDataFromApprovalScreen(List<QuestionCategory> questionCategoryList){
        if(questionCategoryList != null){
            if(questionCategoryList.size() > 0){
                insertUpdateDeleteList(questionCategoryList);
            }
        }
    }

    //Delete approval activity module data
    public void deleteApprovalActivityModuleData(){
        // Only rows added by the approval path carry flag 1, so rows written by updateData
        // survive. The cursor is closed at once because only the statement's effect is needed.
        String query = "DELETE FROM "+ TABLE_QUESTION_CATEGORY + " WHERE "+ FROM_ACTIVITY_APPROVAL_MODULE + " = 1;";
        Cursor cursor = this.objDatabase.execRawQuery(query);
        cursor.close();
    }

}
