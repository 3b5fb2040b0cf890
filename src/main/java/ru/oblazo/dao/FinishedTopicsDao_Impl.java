/*
 * Reads and writes rows that record, per person and topic, whether the topic is completed. Writes
 * go through adapters or a shared statement built once in the constructor. Each write runs inside
 * its own transaction, so a failure before setTransactionSuccessful rolls it back. Queries bind
 * their arguments to a pooled RoomSQLiteQuery and map each row with the one cursor converter at
 * the end.
 */
package ru.oblazo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.entity.FinishedTopics;

/**
 * Implements FinishedTopicsDao in Room's generated form: one transaction per write, and each query
 * closes its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FinishedTopicsDao_Impl implements FinishedTopicsDao {
  // The database that every adapter and statement here is bound to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FinishedTopics> __insertionAdapterOfFinishedTopics;

  private final EntityDeletionOrUpdateAdapter<FinishedTopics> __updateAdapterOfFinishedTopics;

  // Compiled once and reused: each call acquires it, binds the person id, and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfSetTopicsIncomplete;

  public FinishedTopicsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinishedTopics = new EntityInsertionAdapter<FinishedTopics>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, as the interface's onConflict asks.
        return "INSERT OR REPLACE INTO `FinishedTopics` (`id`,`topicId`,`personId`,`completed`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedTopics value) {
        // An id of 0 becomes NULL through nullif, so SQLite picks a new id; with OR REPLACE, a row
        // that conflicts on a key is deleted and replaced instead of the insert failing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindLong(3, value.getPersonId());
        // completed is stored as an integer, 1 or 0.
        stmt.bindLong(4, value.isCompleted() ? 1 : 0);
      }
    };
    this.__updateAdapterOfFinishedTopics = new EntityDeletionOrUpdateAdapter<FinishedTopics>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FinishedTopics` SET `id` = ?,`topicId` = ?,`personId` = ?,`completed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedTopics value) {
        // The id fills both the SET list and, as parameter 5, the WHERE clause, so a row is
        // matched by its current id; if no row has that id, nothing changes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindLong(3, value.getPersonId());
        stmt.bindLong(4, value.isCompleted() ? 1 : 0);
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfSetTopicsIncomplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update finishedtopics set completed = 0 where personId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FinishedTopics finishedTopics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the inserted row.
      long _result = __insertionAdapterOfFinishedTopics.insertAndReturnId(finishedTopics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FinishedTopics topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped.
      __updateAdapterOfFinishedTopics.handle(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTopicsIncomplete(final int personId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens; release in finally returns the statement
    // for the next call even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTopicsIncomplete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, personId);
    __db.beginTransaction();
    try {
      // Every topic row of the person is reset to 0 in one statement; a person with no rows
      // changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTopicsIncomplete.release(_stmt);
    }
  }

  @Override
  public List<FinishedTopics> getAll(final int personId) {
    final String _sql = "select * from finishedtopics where personId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count; no rows give an empty list, not null.
      final List<FinishedTopics> _result = new ArrayList<FinishedTopics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruOblazoEntityFinishedTopics(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FinishedTopics getFinishedTopic(final int personId, final int topicId) {
    final String _sql = "select * from finishedtopics where personId = ? and topicId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the pair gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_ruOblazoEntityFinishedTopics(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountCompleted(final int personId) {
    final String _sql = "select count (*) from finishedtopics where personId = ? and completed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) returns one row here; the 0 fallback only guards the cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isCompleted(final int personId, final int topicId) {
    final String _sql = "select completed from finishedtopics where personId = ? and topicId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the pair reads as not completed.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private FinishedTopics __entityCursorConverter_ruOblazoEntityFinishedTopics(Cursor cursor) {
    final FinishedTopics _entity = new FinishedTopics();
    // Columns are found by name, so the column order of select * does not matter; a missing column
    // throws.
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setTopicId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "topicId")));
    _entity.setPersonId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "personId")));
    // Any non-zero integer reads as completed.
    _entity.setCompleted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "completed")) != 0);
    return _entity;
  }
}
