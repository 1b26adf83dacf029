/*
 * Stores, per user and project, a user photo, an optional id-proof image and face-feature text,
 * and tracks which rows have been sent. insertUserLocal writes one row with a caller-chosen sent
 * flag. Rows written with 0 are returned by getUnsentUserValidationImages and
 * fetchUnsentDataDetail until updateSentFlag sets the flag to 1 and records the server id.
 * insertMasterLocal writes rows already flagged 1. updateStatus sets status 2, which
 * getUserValidationImages(int) filters out. deleteSentLocal removes sent rows and deleteUserLocal
 * removes every row.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.model.UnsyncedDataDetail;

import java.util.ArrayList;
import java.util.List;

public class UserImageValidationDao extends BaseDao<UserImageValidation> {

    public UserImageValidationDao(Context context) {
        super(context);
    }

    public UserImageValidationDao() {

    }

    /**
     * The server_id and project_id defaults apply only when a value is left out of the
     * ContentValues, and insertUserLocal always supplies both. id_proof_image is the only text
     * column that allows null.
     */
    public static final String TABLE_USER_VALIDATION_IMAGES_CREATE = "create table if not exists " +
            "tbl_user_validation_images(_id integer primary key autoincrement, " +
            "server_id integer not null default 0, " +
            "user_id integer not null, " +
            "project_id integer default 0, " +
            "user_image text not null, " +
            "id_proof_image text null, " +
            "face_features text not null, " +
            "status integer not null, " +
            "sent_flag integer not null);";

    private static final String TABLE_USERS_VALIDATION_IMAGES = "tbl_user_validation_images";
    private static final String ID = "_id";
    private static final String SERVER_ID = "server_id";
    private static final String USER_ID = "user_id";
    private static final String PROJECT_ID = "project_id";
    private static final String USER_IMAGE = "user_image";
    private static final String ID_PROOF_IMAGE = "id_proof_image";
    private static final String FACE_FEATURES = "face_features";
    private static final String STATUS = "status";
    private static final String SENT_FLAG = "sent_flag";


    /**
     * A sendFlag of 0 marks the row as waiting to be sent and 1 as already sent, matching the
     * filters in the read and delete queries. The return value is whatever WriteSingleRecord
     * returns.
     */
    public long insertUserLocal(UserImageValidation user, int sendFlag) {
        ContentValues values = new ContentValues();
        values.put(SERVER_ID, user.getServerId());
        values.put(USER_ID, user.getUserId());
        values.put(PROJECT_ID, user.getProjectId());
        values.put(USER_IMAGE, user.getUserImage());
        // The model's user document fills the id_proof_image column.
        values.put(ID_PROOF_IMAGE, user.getUserDocument());
        values.put(FACE_FEATURES, user.getFaceFeatures());
        values.put(STATUS, user.getStatus());
        values.put(SENT_FLAG, sendFlag);
        return objDatabase.WriteSingleRecord(values, TABLE_USERS_VALIDATION_IMAGES);
    }


    /**
     * Each row is built by convertCursorToUser, whose id field holds the local _id that
     * updateSentFlag later takes as pk.
     */
    public List<UserImageValidation> getUnsentUserValidationImages() {
        List<UserImageValidation> users = new ArrayList<>();
        String query = "SELECT *  FROM " + TABLE_USERS_VALIDATION_IMAGES
                + " WHERE " + SENT_FLAG + " = 0";
        Cursor data = objDatabase.execRawQuery(query);
        if (data.getCount() > 0) {
            do {
                users.add(convertCursorToUser(data));
            } while (data.moveToNext());
        }
        data.close();
        return users;
    }

    /**
     * Status 2 is the value updateStatus writes, so rows already handled by it are excluded.
     */
    public List<UserImageValidation> getUserValidationImages(int projectId) {
        List<UserImageValidation> users = new ArrayList<>();
        String query = "SELECT *  FROM " + TABLE_USERS_VALIDATION_IMAGES
                + " WHERE " + PROJECT_ID + " = " + projectId
                + " AND " + STATUS + " != 2";
        Cursor data = objDatabase.execRawQuery(query);
        if (data.getCount() > 0) {
            do {
                users.add(convertCursorToUser(data));
            } while (data.moveToNext());
        }
        data.close();
        return users;
    }

    /**
     * Unlike the single-argument overload, this one includes status 2 rows when 2 is the status
     * asked for.
     */
    public List<UserImageValidation> getUserValidationImages(int projectId, int status) {
        List<UserImageValidation> users = new ArrayList<>();
        String query = "SELECT *  FROM " + TABLE_USERS_VALIDATION_IMAGES
                + " WHERE " + STATUS + " = " + status
                + " AND " + PROJECT_ID + " = " + projectId;
        Cursor data = objDatabase.execRawQuery(query);
        if (data.getCount() > 0) {
            do {
                users.add(convertCursorToUser(data));
            } while (data.moveToNext());
        }
        data.close();
        return users;
    }

    /**
     * Returns every row of the project regardless of status or sent flag.
     */
    public List<UserImageValidation> getUserValidationImagesNew(int projectId) {
        List<UserImageValidation> users = new ArrayList<>();
        String query = "SELECT *  FROM " + TABLE_USERS_VALIDATION_IMAGES
                + " WHERE " + PROJECT_ID + " = " + projectId;
        Cursor data = objDatabase.execRawQuery(query);
        if (data.getCount() > 0) {
            do {
                users.add(convertCursorToUser(data));
            } while (data.moveToNext());
        }
        data.close();
        return users;
    }


    /**
     * sent_flag is not copied into the model, so the returned objects cannot show whether a row
     * was sent.
     */
    private UserImageValidation convertCursorToUser(Cursor data) {
        UserImageValidation user = new UserImageValidation();
        user.setId(data.getInt(data.getColumnIndexOrThrow(ID)));
        user.setServerId(data.getInt(data.getColumnIndexOrThrow(SERVER_ID)));
        user.setUserId(data.getInt(data.getColumnIndexOrThrow(USER_ID)));
        user.setProjectId(data.getInt(data.getColumnIndexOrThrow(PROJECT_ID)));
        user.setUserImage(data.getString(data.getColumnIndexOrThrow(USER_IMAGE)));
        user.setUserDocument(data.getString(data.getColumnIndexOrThrow(ID_PROOF_IMAGE)));
        user.setFaceFeatures(data.getString(data.getColumnIndexOrThrow(FACE_FEATURES)));
        user.setStatus(data.getInt(data.getColumnIndexOrThrow(STATUS)));
        return user;
    }

    /**
     * pk is the local _id. Setting the flag to 1 removes the row from the unsent queries and makes
     * it subject to deleteSentLocal.
     */
    public void updateSentFlag(int pk, int serverId) {
        String condition = "UPDATE " + TABLE_USERS_VALIDATION_IMAGES + " SET " + SENT_FLAG + " = 1, "
                + SERVER_ID + " = " + serverId
                + " WHERE " + ID + " = " + pk;
        objDatabase.executeUpdate(condition);
    }

    /**
     * Because unsent rows keep server_id 0, a serverId of 0 matches every unsent row of the
     * project. Repeating the call changes nothing further.
     */
    public void updateStatus(int projectId, int serverId) {
        String condition = "UPDATE " + TABLE_USERS_VALIDATION_IMAGES + " SET " + STATUS + " = 2"
                + " WHERE " + SERVER_ID + " = " + serverId
                + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(condition);
    }

    public List<UnsyncedDataDetail> fetchUnsentDataDetail() {
        // The cursor is handed to convertUnsentDataCursorToObjectList from BaseDao, which builds
        // the detail list.
        String query = "SELECT * FROM " + TABLE_USERS_VALIDATION_IMAGES + " WHERE " + SENT_FLAG + " = 0 ;";
        Cursor cursor = objDatabase.execRawQuery(query);
        return convertUnsentDataCursorToObjectList(cursor, false);
    }


    public void deleteUserLocal() {
        // Removes all rows, sent or not.
        objDatabase.DeleteAllRecord(TABLE_USERS_VALIDATION_IMAGES);

    }

    public void deleteSentLocal() {
        // Only rows flagged 1 are deleted. Unsent rows stay until updateSentFlag marks them.
        String sql = "DELETE FROM " + TABLE_USERS_VALIDATION_IMAGES
                + " WHERE " + SENT_FLAG + " = 1;";
        objDatabase.executeUpdate(sql);

    }

    /**
     * Each row is inserted with flag 1, so these rows are never returned as unsent and are removed
     * by deleteSentLocal.
     */
    public void insertMasterLocal(List<UserImageValidation> userImageValidations) {
        // A null list throws NullPointerException here.
        for (UserImageValidation userImageValidation: userImageValidations){
            insertUserLocal(userImageValidation, 1);
        }
    }

}
