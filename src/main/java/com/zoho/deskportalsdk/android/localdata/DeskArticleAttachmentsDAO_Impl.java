/*
 * Stores, reads and removes rows of the ArticleAttachments table through a Room database handle,
 * mapping each row to and from DeskAttachmentResponse. The constructor prepares one insert adapter
 * and two reusable delete statements, all tied to the same database. Each write method borrows one
 * of these, runs it in its own transaction and releases any borrowed statement in a finally block.
 * The read method binds a pooled query, walks the cursor and copies five columns into fresh
 * objects.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeskArticleAttachmentsDAO_Impl implements DeskArticleAttachmentsDAO {
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and binds one entity per execution;
  // insertArticleAttachments runs it for every element of the list.
  private final EntityInsertionAdapter __insertionAdapterOfDeskAttachmentResponse;

  // Reusable delete limited to one articleId; the _1 field below clears the whole table. Both are
  // compiled once and shared through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments_1;

  public DeskArticleAttachmentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskAttachmentResponse = new EntityInsertionAdapter<DeskAttachmentResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a row id of 0 as NULL rather than storing 0. OR REPLACE replaces a row that
        // conflicts on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `ArticleAttachments`(`_id`,`size`,`name`,`attachmentId`,`articleId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskAttachmentResponse value) {
        // Bind order must follow the column list in createQuery: row id, size, name, attachmentId,
        // articleId. Reordering one side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getSize());
        // Null strings go through bindNull, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        stmt.bindLong(5, value.getArticleId());
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments WHERE articleId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments";
        return _query;
      }
    };
  }

  @Override
  public void insertArticleAttachments(ArrayList<DeskAttachmentResponse> attachmentResponses) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the batch back, so a list of 3 adds either 3 rows or
    // none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskAttachmentResponse.insert(attachmentResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticleAttachments(long articleId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared instance is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the single placeholder in "articleId= ?", so rows of other articles stay
      // untouched.
      _stmt.bindLong(_argIndex, articleId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteArticleAttachments() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments_1.release(_stmt);
    }
  }

  @Override
  public List<DeskAttachmentResponse> getArticleAttchments(long kbarticleId) {
    final String _sql = "SELECT * FROM ArticleAttachments WHERE articleId=?";
    // Borrows a pooled query sized for one argument; release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kbarticleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. A missing column makes
      // getColumnIndexOrThrow throw rather than read the wrong field.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("attachmentId");
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
      // The list is presized to the row count. An article with no attachments yields an empty
      // list, never null.
      final List<DeskAttachmentResponse> _result = new ArrayList<DeskAttachmentResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskAttachmentResponse _item;
        _item = new DeskAttachmentResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpArticleId;
        _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
