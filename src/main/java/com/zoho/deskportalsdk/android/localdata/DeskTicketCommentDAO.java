/*
 * Room DAO for the TicketComments table: comments can be read by ticket or by comment id, inserted
 * singly or in batches, updated, and deleted all at once, per ticket, or one by one.
 */
package com.zoho.deskportalsdk.android.localdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;

import java.util.List;

@Dao
public interface DeskTicketCommentDAO {
    @Query("SELECT * FROM TicketComments where ticketId = :ticketId")
    List<DeskTicketCommentResponse> getTicketComments(long ticketId);

    /**
     * REPLACE means that inserting a comment whose key is already stored overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTicketComments(List<DeskTicketCommentResponse> ticketCommentResponses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTicketComment(DeskTicketCommentResponse response);

    @Update
    void updateTicketComment(DeskTicketCommentResponse response);

    @Query("DELETE FROM TicketComments")
    void deleteTicketComments();

    @Query("DELETE FROM TicketComments where ticketId = :ticketId")
    void deleteTicketComments(long ticketId);

    @Query("DELETE FROM TicketComments where id = :id")
    void deleteTicketComment(long id);

    /**
     * Room returns null here when no row has this id.
     */
    @Query("SELECT * FROM TicketComments where id = :id")
    DeskTicketCommentResponse getTicketComment(long id);
}
