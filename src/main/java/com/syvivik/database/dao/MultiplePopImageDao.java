/*
 * Stores and queries rows of tbl_multiple_pop_image in the local SQLite database, where each row
 * holds one captured image for a POP at a store, with its GPS fix, capture time and upload state.
 * New images enter through insertPopImages or insertPopImageList, and both write through
 * insertPopImageLocal; a deletion on an existing row is recorded by setting mark_for_delete rather
 * than removing the row. Rows with sent_flag 0 form the outgoing queue: updateStoreImageId links
 * them to a store-image row, fetchUnsentData hands them out for sending, and
 * updatePopImageSentLocal records the result by local _id. fetchUnsentData also deletes unsent
 * rows whose image date is later than the project's active date. All database access goes through
 * the objDatabase helper inherited from BaseDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.MultiplePopImageModel;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The public column-name constants are shared by the create statement and by every query in this
 * class, so renaming one changes both the schema and the SQL that reads it.
 */
public class MultiplePopImageDao extends BaseDao<MultiplePopImageModel> {
    public static final String TABLE_MULTIPLE_POP_IMAGE = "tbl_multiple_pop_image";
    public static final String ID = "_id";
    public static final String USER_ID = "user_id";
    public static final String PROJECT_ID = "project_id";
    public static final String POP_ID = "pop_id";
    public static final String STORE_ID = "store_id";
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_DATE = "image_date";
    /**
     * The Java name DATE maps to the transaction_date column, which is text, unlike IMAGE_DATE,
     * which is stored as a long.
     */
    public static final String DATE = "transaction_date";

    public static final String IMAGE_FILE = "image_file";
    public static final String IMAGE_GPS = "gps";
    public static final String IMAGE_GPS_ACCURACY = "gps_accuracy";
    public static final String IMAGE_SENT_FLAG = "sent_flag";
    public static final String MARK_FOR_DELETE = "mark_for_delete";
    public static final String FILENAME_LOCAL = "fileName_local";
    public static final String FK_STORE_IMAGE_ID = "fk_store_image_id";
    /**
     * fileName_local is the only nullable column, and fk_store_image_id falls back to 0 only for
     * inserts that omit it; insertPopImageLocal always supplies it explicitly.
     */
    public static final String
            TABLE_MULTIPLE_POP_IMAGE_CREATE = "create table if not exists " + TABLE_MULTIPLE_POP_IMAGE
            + "(_id integer primary key autoincrement, "
            + USER_ID + " integer not null, "

            + PROJECT_ID + " integer not null, "
            + POP_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + IMAGE_ID + " integer not null, "
            + IMAGE_DATE + " long not null, "

            + IMAGE_FILE + " text not null, "
            + IMAGE_GPS + " text not null, "
            + IMAGE_GPS_ACCURACY + " float not null, "
            + MARK_FOR_DELETE + " integer not null, "
            + IMAGE_SENT_FLAG + " integer not null, "
            + DATE + " text not null, "

            + FILENAME_LOCAL + " text,"
            + FK_STORE_IMAGE_ID + " integer not null default 0"
            + ");";

    public MultiplePopImageDao(Context context) {
        super(context);
    }

    public MultiplePopImageDao() {
    }

    /**
     * The model's own id is never written, so the database assigns a fresh _id and calling this
     * twice with the same model creates two rows. The fkStoreImageId argument is stored instead of
     * anything the model carries.
     */
    private void insertPopImageLocal(MultiplePopImageModel popImageModel,
                                     int fkStoreImageId) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, Integer.valueOf(popImageModel.getUserId()));
        values.put(PROJECT_ID, Integer.valueOf(popImageModel.getProjectId()));
        values.put(POP_ID, Integer.valueOf(popImageModel.getPopId()));
        values.put(STORE_ID, Integer.valueOf(popImageModel.getStoreId()));
        values.put(IMAGE_FILE, popImageModel.getImageFile());
        values.put(IMAGE_DATE, Long.valueOf(popImageModel.getImageDate()));
        values.put(IMAGE_GPS, popImageModel.getGpsLocation());
        values.put(IMAGE_GPS_ACCURACY, Float.valueOf(popImageModel.getGpsAccuracy()));
        values.put(IMAGE_ID, Integer.valueOf(popImageModel.getImageId()));
        values.put(MARK_FOR_DELETE, Integer.valueOf(popImageModel.getMarkForDelete()));
        values.put(IMAGE_SENT_FLAG, Integer.valueOf(popImageModel.getSentFlag()));
        values.put(FK_STORE_IMAGE_ID, Integer.valueOf(fkStoreImageId));
        values.put(FILENAME_LOCAL, popImageModel.getFileName());
        // transaction_date is declared not null, so a missing date is stored as an empty string
        // instead.
        if (popImageModel.getDate() != null) {
            values.put(DATE, popImageModel.getDate());
        } else {
            values.put(DATE, "");
        }
        objDatabase.WriteSingleRecord(values, TABLE_MULTIPLE_POP_IMAGE);
    }

    /**
     * Matches the row by its local _id and overwrites only the sent flag and the image id, leaving
     * every other column as inserted.
     */
    public void updatePopImageSentLocal(int localId, int imageId, int imageSentFlag) {
        ContentValues values = new ContentValues();
        values.put(IMAGE_SENT_FLAG, Integer.valueOf(imageSentFlag));
        values.put(IMAGE_ID, Integer.valueOf(imageId));

        objDatabase.UpdateSingleRecord(localId, ID, values,
                TABLE_MULTIPLE_POP_IMAGE);
    }

    /**
     * Each model is handled by its pair of flags. A new model (id 0, not marked) is inserted, and
     * an existing row (id set) that is now marked is flagged as deleted. A model with id 0 that is
     * already marked, or an existing row that is not marked, is skipped, so edits to existing rows
     * are not saved here.
     */
    public void insertPopImages(List<MultiplePopImageModel> listPopImage, int fkStoreImageId) {
        for (MultiplePopImageModel popImage : listPopImage) {
            if (popImage.getMarkForDelete() == 0 && popImage.getId() == 0) {
                insertPopImageLocal(popImage, fkStoreImageId);
            } else if (popImage.getMarkForDelete() == 1 && popImage.getId() != 0) {
                ContentValues values = new ContentValues();
                // Resetting sent_flag to 0 puts a row that was already sent back into the set
                // fetchUnsentData returns, so the deletion is picked up as unsent.
                values.put(IMAGE_SENT_FLAG, Integer.valueOf(0));
                values.put(MARK_FOR_DELETE, Integer.valueOf(1));
                objDatabase.UpdateSingleRecord(popImage.getId(), ID, values,
                        TABLE_MULTIPLE_POP_IMAGE);
            }
        }

    }

    /**
     * Returns unsent rows for the current user whose store id is above zero. Rows with store id 0
     * or below are left out until their store id changes, for instance through updateStoreId. Rows
     * dated after their project's active date are deleted during the scan rather than returned.
     */
    public List<MultiplePopImageModel> fetchUnsentData() {
        List<MultiplePopImageModel> popImageModelList = new ArrayList<>();
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        // The map is keyed by project id and holds that project's active-date string. The null
        // check below treats a null map and a missing project the same way.
        HashMap<Integer, String> projectActiveStatus = tblActiveInactiveDao.fetchProjectActiveStatus();
        // The user id is concatenated into the SQL rather than bound, so it must be a plain number
        // for the statement to parse.
        String sql = "SELECT * FROM " + TABLE_MULTIPLE_POP_IMAGE + " WHERE " + IMAGE_SENT_FLAG + " = 0 AND " + STORE_ID + " > 0" + " AND user_id=" + CurrentUserDetails.getUserId();
        Cursor cursor = objDatabase.execRawQuery(sql);
        Log.d("Tag47", "image pop data count " + cursor.getCount() + " sql " + sql);
        if (cursor.getCount() > 0) {
            do {
                String popYearMonth = String.valueOf(cursor.getLong(cursor
                        .getColumnIndexOrThrow("image_date")));
                // Keeps the first eight digits of image_date, so a stored value whose decimal form
                // is 1234567890123 yields 12345678, which is compared as a long with the converted
                // active date. A value with fewer than eight digits makes substring throw
                // StringIndexOutOfBoundsException.
                String projectYearMonthActive = popYearMonth.substring(0, 8);

                // Images dated after the project's active date are deleted instead of being sent
                if (projectActiveStatus != null && projectActiveStatus.get(cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow("project_id"))) != null && Long.valueOf(projectYearMonthActive) > DateUtil.convertToLongDateMonthYear(projectActiveStatus.get(cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow("project_id"))))) {
                    // The row is removed outright, not just marked, and it is not added to the
                    // result list.
                    objDatabase
                            .DeleteSingleRecord(
                                    ID,
                                    cursor.getLong(cursor
                                            .getColumnIndexOrThrow(ID)),
                                    TABLE_MULTIPLE_POP_IMAGE);
                } else {
                    // Reached when the project has no active-date entry or the image date is not
                    // later than it, so the row is returned for sending.
                    MultiplePopImageModel popImageModel = new MultiplePopImageModel();
                    popImageModel.setId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(ID)));
                    popImageModel.setUserId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(USER_ID)));

                    popImageModel.setProjectId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(PROJECT_ID)));
                    popImageModel.setPopId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(POP_ID)));
                    popImageModel.setImageFile(cursor.getString(cursor
                            .getColumnIndexOrThrow(IMAGE_FILE)));
                    popImageModel.setStoreId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(STORE_ID)));
                    popImageModel.setImageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow(IMAGE_ID)));
                    popImageModel.setImageDate(cursor.getLong(cursor
                            .getColumnIndexOrThrow(IMAGE_DATE)));
                    popImageModel.setGpsLocation(cursor.getString(cursor
                            .getColumnIndexOrThrow(IMAGE_GPS)));
                    popImageModel.setGpsAccuracy(cursor.getFloat(cursor
                            .getColumnIndexOrThrow(IMAGE_GPS_ACCURACY)));
                    popImageModel.setMarkForDelete(cursor.getInt(cursor
                            .getColumnIndexOrThrow(MARK_FOR_DELETE)));
                    popImageModel.setSentFlag(cursor.getInt(cursor
                            .getColumnIndexOrThrow(IMAGE_SENT_FLAG)));
                    popImageModel.setDate(cursor.getString(cursor
                            .getColumnIndexOrThrow(DATE)));
                    popImageModel.setFileName(cursor.getString(cursor
                            .getColumnIndexOrThrow(FILENAME_LOCAL)));
                    popImageModelList.add(popImageModel);
                }


            } while (cursor.moveToNext());
        }
        // Closed after the loop on both the empty and non-empty paths; the list may hold fewer
        // models than the cursor had rows because of the deletions above.
        cursor.close();
        return popImageModelList;
    }

    /**
     * Fetch the pop images not marked for delete for the given pop visit.
     *
     * @param tblMerchandisingVisitPop the tbl merchandising visit pop
     * @return the list of pop images
     */
    public List<MultiplePopImageModel> fetchPopImages(TblMerchandisingVisitPop tblMerchandisingVisitPop) {
        List<MultiplePopImageModel> popImageModelList = new ArrayList<>();
        // In SQLite, substr with start 0 and length 9 yields the first eight characters, matching
        // substring(0, 8) in fetchUnsentData. The pop date is concatenated unquoted, so SQLite
        // reads it as a number before taking its digits. Rows already marked for delete are
        // excluded even if they are still unsent.
        String sql = "SELECT * FROM " + TABLE_MULTIPLE_POP_IMAGE + " WHERE "
                + MARK_FOR_DELETE + " = 0"
                + " AND " + POP_ID + " = " + tblMerchandisingVisitPop.getPopId()
                + " AND " + STORE_ID + " = " + tblMerchandisingVisitPop.getStoreId()
                + " AND substr(" + IMAGE_DATE + ",0,9) = substr( " + tblMerchandisingVisitPop.getPopDate() + ",0,9) "
                + " AND " + PROJECT_ID + " = " + tblMerchandisingVisitPop.getProjectId()
                + " AND " + USER_ID + " = " + tblMerchandisingVisitPop.getUserId()
                + " ;";
        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                MultiplePopImageModel popImageModel = new MultiplePopImageModel();
                popImageModel.setId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(ID)));
                popImageModel.setUserId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(USER_ID)));

                popImageModel.setProjectId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(PROJECT_ID)));
                popImageModel.setPopId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(POP_ID)));
                popImageModel.setImageFile(cursor.getString(cursor
                        .getColumnIndexOrThrow(IMAGE_FILE)));
                popImageModel.setStoreId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(STORE_ID)));
                popImageModel.setImageId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(IMAGE_ID)));
                popImageModel.setImageDate(cursor.getLong(cursor
                        .getColumnIndexOrThrow(IMAGE_DATE)));
                popImageModel.setGpsLocation(cursor.getString(cursor
                        .getColumnIndexOrThrow(IMAGE_GPS)));
                popImageModel.setGpsAccuracy(cursor.getFloat(cursor
                        .getColumnIndexOrThrow(IMAGE_GPS_ACCURACY)));
                popImageModel.setMarkForDelete(cursor.getInt(cursor
                        .getColumnIndexOrThrow(MARK_FOR_DELETE)));
                popImageModel.setSentFlag(cursor.getInt(cursor
                        .getColumnIndexOrThrow(IMAGE_SENT_FLAG)));
                popImageModel.setDate(cursor.getString(cursor
                        .getColumnIndexOrThrow(DATE)));
                popImageModel.setFileName(cursor.getString(cursor
                        .getColumnIndexOrThrow(FILENAME_LOCAL)));
                popImageModelList.add(popImageModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return popImageModelList;
    }

    /**
     * Forces sent_flag to 1 on each model, changing the caller's objects as well, so these rows
     * are stored as already sent. They are therefore neither returned by fetchUnsentData nor
     * relinked by updateStoreImageId, both of which select only sent_flag 0.
     */
    public void insertPopImageList(List<MultiplePopImageModel> popImageModelList, int fkStoreImageId) {
        for (MultiplePopImageModel multiplePopImageModel : popImageModelList) {
            multiplePopImageModel.setSentFlag(1);
            insertPopImageLocal(multiplePopImageModel, fkStoreImageId);
        }
    }

    /**
     * Links every unsent image for the visit's user, store and project whose image date shares its
     * first eight digits with the merch date to the store-image row id. Rows already sent keep
     * whatever link they had.
     */
    public void updateStoreImageId(int id, TblMerchandisingVisit tblMerchandisingVisit) {
        String sql = "UPDATE " + TABLE_MULTIPLE_POP_IMAGE + " SET "
                + FK_STORE_IMAGE_ID + " = " + id
                + " WHERE " + IMAGE_SENT_FLAG + " = 0"
                + " AND " + USER_ID + " = " + tblMerchandisingVisit.getUserId()
                + " AND " + STORE_ID + " = " + tblMerchandisingVisit.getStoreId()
                + " AND substr(" + IMAGE_DATE + ",0,9) = substr(" + tblMerchandisingVisit.getMerchDate() + ",0,9)"
                + " AND " + PROJECT_ID + " = " + tblMerchandisingVisit.getProjectId()
                + ";";
        objDatabase.executeUpdate(sql);
    }

    /**
     * Moves every row of the project from oldStoreId to primaryId regardless of user or sent flag.
     * A primaryId above zero lets rows that had a store id of 0 or below start appearing in
     * fetchUnsentData.
     */
    public void updateStoreId(int projectId, int oldStoreId, int primaryId) {
        String sql = "UPDATE " + TABLE_MULTIPLE_POP_IMAGE + " SET "
                + STORE_ID + " = " + primaryId
                + " WHERE " + STORE_ID + " = " + oldStoreId
                + " AND " + PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(sql);
    }
}
