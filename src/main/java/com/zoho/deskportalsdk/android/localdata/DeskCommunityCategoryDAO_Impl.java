/*
 * Persists forum community categories in the DeskCommunityCategory table and turns rows back into
 * DeskCommunityResponse objects. Writes go through a single insert adapter, for a list or for one
 * entity, and through a shared delete-all statement, each inside its own transaction. Reads run
 * pooled queries filtered by parent id or by category id and copy ten columns per row.
 * getCountOfCategory differs from the rest: it splices caller-supplied SQL text into the WHERE
 * clause instead of binding an argument. The lock flag is stored as 1 or 0, and any non-zero value
 * reads back as true.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeskCommunityCategoryDAO_Impl implements DeskCommunityCategoryDAO {
  private final RoomDatabase __db;

  // Shared by the list and single-entity insert methods, so both paths produce identical rows.
  private final EntityInsertionAdapter __insertionAdapterOfDeskCommunityResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityCategories;

  public DeskCommunityCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskCommunityResponse = new EntityInsertionAdapter<DeskCommunityResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a row id of 0 as NULL, and OR REPLACE replaces a conflicting row instead
        // of failing. The desc column is backticked because DESC is an SQL keyword.
        return "INSERT OR REPLACE INTO `DeskCommunityCategory`(`_id`,`photoUrl`,`lock`,`name`,`desc`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskCommunityResponse value) {
        // Bind order follows the column list: _id, photoUrl, lock, name, desc, postCount,
        // parentId, categoryId, commentCount, forumCount. Changing one side without the other
        // shifts values into the wrong columns.
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        // The boolean is bound as a number, true as 1 and false as 0; the readers below convert it
        // back.
        _tmp = value.isCommunityLocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        // This parent id is the value getCommunityCategories filters on.
        stmt.bindLong(7, value.getParentCategoryId());
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
      }
    };
    this.__preparedStmtOfDeleteCommunityCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskCommunityCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertCommunityCategories(List<DeskCommunityResponse> deskCommunityCategories) {
    // The whole list goes into one transaction, so an exception on any element rolls back every
    // row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskCommunityResponse.insert(deskCommunityCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCommunityCategory(DeskCommunityResponse deskCommunityCategory) {
    __db.beginTransaction();
    try {
      // A single entity uses the same adapter, again inside a transaction so that a failure leaves
      // nothing half written.
      __insertionAdapterOfDeskCommunityResponse.insert(deskCommunityCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommunityCategories() {
    // Clears every category row in one statement. The release in finally hands the shared
    // statement back even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommunityCategories.release(_stmt);
    }
  }

  @Override
  public List<DeskCommunityResponse> getCommunityCategories(long parentId) {
    // Returns only the rows whose parentId equals the argument. A parent with no children yields
    // an empty list.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // SELECT * fixes no column order in code, so each index is found by name. A missing column
      // throws before any row is read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final List<DeskCommunityResponse> _result = new ArrayList<DeskCommunityResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskCommunityResponse _item;
        _item = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        // Any stored value other than 0 counts as locked, so 1 and 2 both read as true.
        _tmpIsCommunityLocked = _tmp != 0;
        _item.setCommunityLocked(_tmpIsCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _item.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _item.setSubForumCount(_tmpSubForumCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeskCommunityResponse getCommunityCategory(long categoryId) {
    // Matches on the categoryId column, not on the _id row key.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final DeskCommunityResponse _result;
      // Only the first row is mapped. No match returns null, and if several rows share the
      // categoryId, the others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        _tmpIsCommunityLocked = _tmp != 0;
        _result.setCommunityLocked(_tmpIsCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _result.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _result.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _result.setSubForumCount(_tmpSubForumCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfCategory(String selectQuery) {
    // The argument is the WHERE clause's condition, as SQL text (the callers build it from a
    // category id). A null condition matches no row.
    final String _sql = "SELECT * from DeskCommunityCategory WHERE " + selectQuery;
    // Zero bind arguments: the condition arrives already written into the SQL text. For example,
    // "categoryId = 7" gives SELECT * from DeskCommunityCategory WHERE categoryId = 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Counts the matching rows. An empty result yields 0.
        _result = _cursor.getCount();
      } else {
        // moveToFirst is false only for an empty cursor, so this branch returns the same 0 that
        // getCount would give.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
