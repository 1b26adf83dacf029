/*
 * Keeps a leaderboard per period and level in tbl_rank_user and rebuilds it as an LBRankResponse.
 * Rows are written through insertRankLocal, and insertRanks stores a whole list with the
 * current_user flag at 0. fetchUsersRankList routes rows flagged 1 to the response's single user
 * and all other rows to its list. For a flagged row, the stored image is replaced by the image of
 * the user returned by TblUsersDao when that image is non-empty. fetchUserRank looks up one name
 * within a period and level.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.LBRankResponse;
import com.syvivik.model.LBUser;

import java.util.ArrayList;
import java.util.List;

public class TblLBUserDao extends BaseDao<LBUser> {
    private static final String TABLE_RANK_USERS = "tbl_rank_user";

    //mapped to LBUser class field
    private static final String COLUMN_RANK = "rank";
    private static final String COLUMN_USER_NAME= "user_name";
    private static final String COLUMN_USER_IMAGE= "user_image";
    private static final String COLUMN_SCORE= "score";
    private static final String COLUMN_PERIOD= "period";
    private static final String COLUMN_LEVEL= "level";
    private static final String COLUMN_ID = "_id";
    /**
     * A value of 1 marks a row that fetchUsersRankList returns as the response's own user rather
     * than in the list.
     */
    private static final String COLUMN_CURRENT_USER = "current_user";

    public static final String TABLE_RANK_USERS_CREATE =
            "create table if not exists " + TABLE_RANK_USERS + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_RANK + " integer not null, "
                    + COLUMN_PERIOD + " integer not null, "
                    + COLUMN_USER_NAME + " text not null, "
                    + COLUMN_LEVEL + " long not null, "
                    + COLUMN_USER_IMAGE + " text not null, "
                    + COLUMN_SCORE + " long not null, "
                    + COLUMN_CURRENT_USER + " integer not null);";


    public TblLBUserDao(Context context) {
        super(context);
    }

    public TblLBUserDao() {
    }

    /**
     * Keys on the autoincrement _id column.
     */
    public void deleteLevelsLocal(int columnId) {
        objDatabase.DeleteSingleRecord(COLUMN_ID, columnId, TABLE_RANK_USERS);
    }

    public void deleteAllUsersLocal() {
        objDatabase.DeleteAllRecord(TABLE_RANK_USERS);
    }

    public void deleteAllUserLocalForSpecificPeriod(int period ) {
        String query = "Delete from " + TABLE_RANK_USERS + " WHERE " + COLUMN_PERIOD + " = " + period  +";";
        objDatabase.executeUpdate(query);
    }
    /**
     * Removes one period and level's rows. The insert methods only append, so this is how an
     * earlier leaderboard for the same pair is dropped.
     */
    public void deleteAllUserLocalForSpecificPeriodAndLevel(int period ,int level) {
        String query = "Delete from " + TABLE_RANK_USERS + " WHERE " + COLUMN_PERIOD + " = " + period +" AND "+ COLUMN_LEVEL + " = "+ level + ";";
        objDatabase.executeUpdate(query);
    }

    public void insertRankLocal(LBUser cls, int period, int level,  int isCurrentUser){
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_RANK, cls.getRank());
        contentValues.put(COLUMN_USER_NAME, cls.getUserName());
        contentValues.put(COLUMN_SCORE, cls.getScore());
        contentValues.put(COLUMN_PERIOD, period);
        contentValues.put(COLUMN_LEVEL, level);
        // user_image is declared not null, so a null image is stored as an empty string.
        contentValues.put(COLUMN_USER_IMAGE, (cls.getUserImage()!=null)?cls.getUserImage():"");
        contentValues.put(COLUMN_CURRENT_USER,isCurrentUser);
        objDatabase.WriteSingleRecord(contentValues, TABLE_RANK_USERS);
    }

    public LBRankResponse fetchUsersRankList(int period, int level) {
        LBRankResponse lbRankResponse=new LBRankResponse();
        List<LBUser> alUsers = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_RANK_USERS + " Where " + COLUMN_PERIOD + " = " + period + " and "+ COLUMN_LEVEL + " = "+ level +";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                LBUser hmUserArray = new LBUser();
                hmUserArray.setRank(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_RANK)));
                hmUserArray.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_USER_NAME)));
                hmUserArray.setScore(cursor.getLong(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_SCORE)));
                hmUserArray.setUserImage(cursor.getString(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_USER_IMAGE)));
                // Each row flagged 1 is handed to setLBUser and kept out of alUsers; rows flagged
                // 0 go to the list in cursor order. With no flagged row, setLBUser is never
                // called.
                if(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_CURRENT_USER))==1){
                    // The stored image is replaced only when TblUsersDao's user has a non-null,
                    // non-empty image. A stored empty string with a local image of length 5 ends
                    // with the local one, while an empty local image keeps the stored value.
                    String imgstring=new TblUsersDao().getUser().getUserImage();
                    if(imgstring!=null && imgstring.length()>0) {
                        hmUserArray.setUserImage(new TblUsersDao().getUser().getUserImage());
                    }
                    lbRankResponse.setLBUser(hmUserArray);
                }
                else
                alUsers.add(hmUserArray);
            } while (cursor.moveToNext());
        }
        cursor.close();
        lbRankResponse.setLBUserList(alUsers);
        return lbRankResponse;
    }

    /**
     * Returns null when no row matches. If several rows match, each overwrites lbUser and the last
     * one read is returned. String.valueOf turns a null userName into the text null, which is then
     * matched literally.
     */
    public LBUser fetchUserRank(String userName,int period,int level){

        LBUser lbUser=null;
        // quotes in the name are doubled so the SQL literal stays intact
        String query = "SELECT * FROM " + TABLE_RANK_USERS + " WHERE "+COLUMN_USER_NAME+" = '" + String.valueOf(userName).replace("'", "''") +"' AND "+ COLUMN_PERIOD +" = "+period+" and "+ COLUMN_LEVEL + " = "+ level + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            do {
                lbUser = new LBUser();
                lbUser.setRank(cursor.getInt(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_RANK)));
                lbUser.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_USER_NAME)));
                lbUser.setScore(cursor.getLong(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_SCORE)));
                lbUser.setUserImage(cursor.getString(cursor.getColumnIndexOrThrow(TblLBUserDao.COLUMN_USER_IMAGE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lbUser;
    }

    /**
     * Every row gets current_user 0; a current user's row needs a separate insertRankLocal call
     * with 1.
     */
    public void insertRanks(List<LBUser> ranks, int period, int level) {
        for (int i = 0; i < ranks.size(); i++) {
            insertRankLocal(ranks.get(i), period, level, 0);
        }
    }

}
