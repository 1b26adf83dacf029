/*
 * Keeps question subcategories in a local table, each tied to a category and a project by id.
 * updateData chooses between a full replace when the timestamp is 0 and a row-by-row merge
 * otherwise. Unlike the category and questionnaire tables, there is no approval-module flag here.
 * Stored rows are turned back into objects through cursorToObjectType, which overrides the
 * superclass method.
 */
package com.syvivik.database.marketactivitydao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.webservice.apimodel.marketactivity.QuestionSubcategory;

import java.util.List;

public class TblQuestionSubCategoryDao extends BaseDao<QuestionSubcategory> {
    private static final String TABLE_QUESTION_SUBCATEGORY = "table_question_subcategory";
    private static final String SUBCATEGORY_ID = "subcategory_id";
    private static final String SUBCATEGORY_NAME = "subcategory_name";
    private static final String CATEGORY_ID = "category_id";
    private static final String PROJECT_ID = "project_id";
    private static final String IS_ACTIVE = "is_active";

    public static final String CREATE_TABLE_QUESTION_SUBCATEGORY_QUERY = "create table table_question_subcategory("+
            SUBCATEGORY_ID + " integer primary key , "+
            SUBCATEGORY_NAME + " text not null, "+
            CATEGORY_ID + " integer not null , "+
            PROJECT_ID + " integer not null, "+
            IS_ACTIVE + " integer not null); ";

    public TblQuestionSubCategoryDao(Context context){
        super(context);
    }

    public TblQuestionSubCategoryDao() {
    }

    /**
     * Inserts every item, active or not; it runs only right after the table has been emptied.
     */
    private void insertList(List<QuestionSubcategory> questionSubcategoryList){
        for(int index=0;index < questionSubcategoryList.size(); index++){
            insertRow(questionSubcategoryList.get(index));
        }
    }

    /**
     * Merges row by row: the stored row with the same subcategory id is deleted, then the item is
     * written back only if it is active. For example, subcategory 7 arriving with isActive 0 is
     * removed and not re-added, while with isActive 1 it is replaced by the new values. Ids
     * missing from the list stay as they are.
     */
    private void insertUpdateDeleteList(List<QuestionSubcategory> questionSubcategoryList){
        for(int index = 0; index < questionSubcategoryList.size(); index++) {
            QuestionSubcategory questionSubcategory = questionSubcategoryList.get(index);
            // Deleting first keeps the primary key from clashing when an active item is written
            // back.
            objDatabase.DeleteSingleRecord(SUBCATEGORY_ID, questionSubcategory.getSubCategoryId(), TABLE_QUESTION_SUBCATEGORY);

            if (questionSubcategory.getIsActive() == 1) {
                insertRow(questionSubcategory);
            }
        }
    }

    private void deleteAll(){
        objDatabase.DeleteAllRecord(TABLE_QUESTION_SUBCATEGORY);
    }

    private void insertRow(QuestionSubcategory questionSubcategory){
        ContentValues contentValues = getContentValues(questionSubcategory);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_QUESTION_SUBCATEGORY);
    }

   private ContentValues getContentValues(QuestionSubcategory questionSubcategory){
       ContentValues contentValues = new ContentValues();
       contentValues.put(SUBCATEGORY_ID, questionSubcategory.getSubCategoryId());
       contentValues.put(SUBCATEGORY_NAME, questionSubcategory.getSubCategoryName());
       contentValues.put(CATEGORY_ID, questionSubcategory.getCategoryId());
       contentValues.put(PROJECT_ID, questionSubcategory.getProjectId());
       contentValues.put(IS_ACTIVE, questionSubcategory.getIsActive());
       return contentValues;
   }

    @Override
    protected QuestionSubcategory cursorToObjectType(Cursor cursor) {
        QuestionSubcategory objQuestionSubcategory = new QuestionSubcategory();

        objQuestionSubcategory.setCategoryId(cursor.getLong(cursor.getColumnIndexOrThrow(CATEGORY_ID)));
        objQuestionSubcategory.setSubCategoryId(cursor.getLong(cursor.getColumnIndexOrThrow(SUBCATEGORY_ID)));
        objQuestionSubcategory.setSubCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(SUBCATEGORY_NAME)));
        objQuestionSubcategory.setProjectId(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        objQuestionSubcategory.setIsActive((byte) cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE)));

        return objQuestionSubcategory;
    }

    /**
     * A null or empty list changes nothing, so an empty result never clears the table. A timestamp
     * of 0 deletes every row and inserts the whole list; any other value goes through the merge,
     * where inactive items delete their rows.
     */
    public void updateData(List<QuestionSubcategory> questionSubcategoryList, long timeStamp){
        if(questionSubcategoryList != null){
            if(questionSubcategoryList.size() > 0){
                if (timeStamp == 0){
                    deleteAll();
                    insertList(questionSubcategoryList);
                } else {
                    insertUpdateDeleteList(questionSubcategoryList);
                }
            }
        }
    }
}
