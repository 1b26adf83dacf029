/*
 * Stores a project's folder and document tree as flat rows, each pointing to its parent through
 * parent_id, with 0 marking the top. Rows are added one at a time by insertDocumentStructureLocal
 * and removed per project or all at once. fetchRootFolderName and fetchChild read the tree one
 * level at a time, with convertCursorData turning each result row into a ProjectDocumentStructure.
 * fetchChild is scoped to CurrentUserDetails' project, whereas fetchRootFolderName and deleteLocal
 * take the project id as an argument.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.ProjectDocumentStructure;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class ProjectDocumentStructureDao extends BaseDao<ProjectDocumentStructure> {
    private static final String TABLE_PROJECT_DOCUMENT_STRUCTURE= "tbl_project_documents_structure";

    private static final String PROJECT_ID = "project_id";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String IS_FOLDER = "is_folder";
    private static final String PHYSICAL_NAME = "physical_name";
    private static final String PARENT_ID = "parent_id";
    private static final String PARENTS = "parents";

    /**
     * Because the autoincremented surrogate primary_key is the only key, the id column has no
     * unique constraint. Inserting the same entry twice therefore gives a duplicate row rather
     * than an error.
     */
    public static final String CREATE_TABLE_PROJECT_DOCUMENT_STRUCTURE_QUERY =
            "create table if not exists "+TABLE_PROJECT_DOCUMENT_STRUCTURE+"( " +
                    "primary_key integer primary key autoincrement, " +
                    ID+" integer not null, " +
                    NAME+" String not null, " +
                    PARENT_ID+" integer not null, " +
                    PROJECT_ID+" integer not null, " +
                    IS_FOLDER+" integer not null, " +
                    PHYSICAL_NAME+" String not null, " +
                    PARENTS+" String not null);";

    public ProjectDocumentStructureDao(Context mContext) {
        super(mContext);
    }

    public ProjectDocumentStructureDao() {
    }

    /**
     * Returns whatever WriteSingleRecord returns for the insert; no existing row is replaced.
     */
    public long insertDocumentStructureLocal(ProjectDocumentStructure objMain) {
        ContentValues values = getContentValues(objMain);
        return objDatabase.WriteSingleRecord(values, TABLE_PROJECT_DOCUMENT_STRUCTURE);
    }

    private ContentValues getContentValues(ProjectDocumentStructure objDoc) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, objDoc.getProjectId());
        values.put(ID,objDoc.getId());
        values.put(IS_FOLDER, objDoc.getIsFolder());
        values.put(NAME, objDoc.getName());
        values.put(PARENT_ID, objDoc.getParentId());
        values.put(PHYSICAL_NAME, objDoc.getPhysicalName());
        values.put(PARENTS, objDoc.getParents());
        return values;
    }

    /**
     * Clears the table for every project.
     */
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_PROJECT_DOCUMENT_STRUCTURE);
    }

    /**
     * Removes every row whose project_id matches, covering the top-level rows and all nested
     * levels.
     */
    public void deleteLocal(long projectId) {
        objDatabase.DeleteSingleRecord(PROJECT_ID,projectId, TABLE_PROJECT_DOCUMENT_STRUCTURE);
    }


    /*
     *
     * Get Name of Root Folder
     *
     * */
    public String fetchRootFolderName(int projectId) {
        // Picks rows of the project with parent_id 0 and returns the first one's name, or "" when
        // the project has none.
        String rootFolderName = "";
        Cursor mCursor = objDatabase.execRawQuery("SELECT name FROM " + TABLE_PROJECT_DOCUMENT_STRUCTURE + " where "+PROJECT_ID +" = " + projectId+" AND "+PARENT_ID +" = 0 ;");
        if (mCursor.moveToFirst()) {
            rootFolderName = mCursor.getString(mCursor.getColumnIndexOrThrow(NAME));
        }
        mCursor.close();

        return rootFolderName;
    }


    /*
     *
     * Get List of all sub folder and document from current folder
     *
     * */

    public List<ProjectDocumentStructure> fetchChild(int currentFolderId) {
        // Lists the direct children of the given folder in the current project, ordered by id.
        // Passing 0 returns the rows with parent_id 0, the same rows fetchRootFolderName reads.
        // Deeper levels need a further call with each child's id, and an empty folder gives an
        // empty list.
        List<ProjectDocumentStructure> documentStructures = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_PROJECT_DOCUMENT_STRUCTURE + " where "+PROJECT_ID +" = " + CurrentUserDetails.getProjectId()+" AND "+PARENT_ID +" = "+ currentFolderId +" ORDER BY "+ ID+";";
        Cursor mCursor = objDatabase.execRawQuery(query);

        if (mCursor.getCount() > 0) {
            do {
                ProjectDocumentStructure mData = convertCursorData(mCursor);
                documentStructures.add(mData);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        return documentStructures;
    }

    /**
     * Reads the cursor's current row into a new model; primary_key is the one column not copied.
     */
    private ProjectDocumentStructure convertCursorData(Cursor mCursor) {
        ProjectDocumentStructure objData = new ProjectDocumentStructure();
        objData.setId(mCursor.getInt(mCursor.getColumnIndexOrThrow(ID)));
        objData.setName(mCursor.getString(mCursor.getColumnIndexOrThrow(NAME)));
        objData.setProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID)));
        objData.setIsFolder(mCursor.getInt(mCursor.getColumnIndexOrThrow(IS_FOLDER)));
        objData.setParentId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PARENT_ID)));
        objData.setParents(mCursor.getString(mCursor.getColumnIndexOrThrow(PARENTS)));
        objData.setPhysicalName(mCursor.getString(mCursor.getColumnIndexOrThrow(PHYSICAL_NAME)));
        return objData;
    }

}
