/*
 * Keeps the channel master data for each project in tbl_channel. It follows the same load patterns
 * as the category table: a full reinsert, or a per-item delete followed by a reinsert of active
 * channels, with the insert methods returning true when any write failed. fetchChannelList can
 * narrow the channels to those used by stores with a given parent_id, and it falls back to the
 * full project list when that finds nothing. Two lookups read one channel by its id and project,
 * one returning the name and the other a Channel object.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.StoreMasterAttributes;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao extends BaseDao<StoreMasterAttributes.Channel> {

    public static final String TABLE_CHANNEL = "tbl_channel";
    private static final String ID = "_id";
    private static final String CHANNEL_ID = "channel_id";
    private static final String CHANNEL_NAME = "channel_name";
    public static final String PROJECT_ID = "project_id";

    public static final String CREATED_TABLE_CHANNEL = "create table if not exists "
            + TABLE_CHANNEL
            + "("
            + ID + " integer primary key autoincrement, "
            + CHANNEL_ID + " integer not null, "
            + CHANNEL_NAME + " text not null, "
            + PROJECT_ID + " integer not null);";

    public ChannelDao(Context context) {
        super(context);
    }

    public ChannelDao() {
    }

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_CHANNEL);
    }

    public long insertLocal(StoreMasterAttributes.Channel master) {
        ContentValues values = new ContentValues();
        values.put(CHANNEL_ID, master.getId());
        values.put(CHANNEL_NAME, master.getName());
        values.put(PROJECT_ID, master.getProjectId());
        return objDatabase.WriteSingleRecord(values, TABLE_CHANNEL);
    }

    /**
     * Reports true if any write returned -1, and keeps going after a failure. An empty list
     * returns false.
     */
    public boolean insertMasterLocal(List<StoreMasterAttributes.Channel> channelList) {
        boolean isFailed = false;
        for (StoreMasterAttributes.Channel obj : channelList) {
            if (insertLocal(obj) == -1) {
                isFailed = true;
            }
        }
        return isFailed;
    }

    /**
     * Each channel is first deleted by id and project. It is added back only when its active value
     * is 1, so inactive channels end up removed.
     */
    public boolean insertUpdateDelete(List<StoreMasterAttributes.Channel> channelList) {
        boolean isFailed = false;
        for (StoreMasterAttributes.Channel channel : channelList) {
            deleteLocal(channel);
            if (channel.getActive() == 1) {
                if (insertLocal(channel) == -1) {
                    isFailed = true;
                }
            }
        }
        return isFailed;

    }

    private void deleteLocal(StoreMasterAttributes.Channel channel) {
        String deleteQuery = "DELETE FROM " + TABLE_CHANNEL + " WHERE " + CHANNEL_ID + " = " + channel.getId() + " AND " + PROJECT_ID + " = " + channel.getProjectId();
        objDatabase.executeUpdate(deleteQuery);
    }


    public List<StoreMasterAttributes.Channel> fetchChannelList(int projectId, int clusterId, int roleId) {
        List<StoreMasterAttributes.Channel> channelList = new ArrayList<>();
        String query = null;
        // When clusterId or roleId is 0, the query lists every channel of the project. roleId
        // plays no other part in the query.
        if (clusterId == 0 || roleId == 0) {
            query = "SELECT * FROM " + TABLE_CHANNEL + " WHERE " + PROJECT_ID + " = " + projectId;
        } else {
            // Picks out the channels referenced by stores whose parent_id equals clusterId. A
            // channel shared by several stores appears once per store until the contains check
            // removes the repeats.
            query = "SELECT C.* FROM " + TABLE_CHANNEL + " C INNER JOIN (SELECT store_channel_Id FROM tbl_stores"
                    + " WHERE " + PROJECT_ID + " = " + projectId + " AND parent_id = " + clusterId
                    + ") S ON C." + CHANNEL_ID + " = S.store_channel_Id WHERE C." + PROJECT_ID + " = " + projectId;
        }
        Cursor cursor = objDatabase.execRawQuery(query);
        // An empty join result falls back to all channels of the project, so cluster users still
        // get a list.
        if (cursor.getCount() == 0) {
            query = "SELECT * FROM " + TABLE_CHANNEL + " WHERE " + PROJECT_ID + " = " + projectId;
            cursor.close();
            cursor = objDatabase.execRawQuery(query);
        }
        if (cursor.getCount() > 0) {
            do {
                StoreMasterAttributes.Channel channel = new StoreMasterAttributes.Channel(
                        cursor.getInt(cursor.getColumnIndexOrThrow(CHANNEL_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CHANNEL_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)),
                        1); // marked active
                // Duplicates are detected through Channel.equals. The first occurrence in cursor
                // order is kept.
                if (!channelList.contains(channel)) {
                    channelList.add(channel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return channelList;
    }

    /**
     * Returns null when no row matches. Otherwise it reads the row the cursor is on when it is
     * returned, which is the first match if the cursor starts on its first row.
     */
    public String fetchStoreChannelName(int channelId, int projectId) {
        String channelName = null;
        String query = "SELECT channel_name from tbl_channel WHERE channel_id = " + channelId + " AND project_id = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(query);
        if (cursor.getCount() > 0) {
            channelName = cursor.getString(cursor.getColumnIndexOrThrow(CHANNEL_NAME));
        }
        cursor.close();
        return channelName;
    }

    public StoreMasterAttributes.Channel fetchChannel(int channelId, int projectId) {
        String query = "SELECT * from tbl_channel WHERE channel_id = " + channelId + " AND project_id = " + projectId + ";";
        StoreMasterAttributes.Channel channel = null;
        Cursor c = objDatabase.execRawQuery(query);
        if (c.getCount() > 0) {
            // Loops over every matching row and overwrites channel each time, so when there are
            // duplicates the last row wins. It returns null when nothing matches.
            do {
                channel = new StoreMasterAttributes.Channel(
                        c.getInt(c.getColumnIndexOrThrow(CHANNEL_ID)),
                        c.getString(c.getColumnIndexOrThrow(CHANNEL_NAME)),
                        c.getInt(c.getColumnIndexOrThrow(PROJECT_ID)),
                        1);
            } while (c.moveToNext());
        }
        c.close();
        return channel;
    }
}
