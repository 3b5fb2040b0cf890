/*
 * Room-generated access to the Results table. Both writes go through an adapter whose SQL is fixed
 * in the constructor and whose values come from the shared __bind. Every read builds a
 * RoomSQLiteQuery, binds its arguments and passes it to __queryOne or __queryList. Those two
 * methods walk the cursor and turn each row into a new Results through the same converter.
 */
package ru.oblazo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.entity.Results;

/**
 * Implements ResultsDao in Room's generated form: one transaction per write, and each query closes
 * its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultsDao_Impl implements ResultsDao {
  // The database that every adapter and query runs against; set once in the constructor.
  private final RoomDatabase __db;

  // Runs the INSERT below for insert(); its statement is filled by __bind.
  private final EntityInsertionAdapter<Results> __insertionAdapterOfResults;

  // Runs the UPDATE below for update(); placeholders 1 to 8 come from __bind and placeholder 9
  // holds the key.
  private final EntityDeletionOrUpdateAdapter<Results> __updateAdapterOfResults;

  public ResultsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResults = new EntityInsertionAdapter<Results>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the int default of a new Results, into NULL so SQLite
        // assigns a fresh rowid. Any other id is inserted as given, and OR ABORT aborts the
        // statement on a conflict.
        return "INSERT OR ABORT INTO `Results` (`id`,`result_date`,`topic_1`,`topic_2`,`topic_3`,`topic_4`,`personId`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Results value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfResults = new EntityDeletionOrUpdateAdapter<Results>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as placeholder 1 in SET and placeholder 9 in WHERE. Both get the
        // same value, so the matched row keeps its key.
        return "UPDATE OR ABORT `Results` SET `id` = ?,`result_date` = ?,`topic_1` = ?,`topic_2` = ?,`topic_3` = ?,`topic_4` = ?,`personId` = ?,`comment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Results value) {
        __bind(stmt, value);
        // Fills the WHERE placeholder with the entity's id, which selects the row to overwrite.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  /**
   * Binds the eight columns in the order both statements list them.
   */
  private static void __bind(SupportSQLiteStatement stmt, Results value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getResult_date());
    stmt.bindLong(3, value.getTopic_1());
    stmt.bindLong(4, value.getTopic_2());
    stmt.bindLong(5, value.getTopic_3());
    stmt.bindLong(6, value.getTopic_4());
    stmt.bindLong(7, value.getPersonId());
    // comment is the only reference-typed column, so a null comment is bound as SQL NULL rather
    // than passed to bindString.
    if (value.getComment() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getComment());
    }
  }

  @Override
  public long insert(final Results result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new rowid is returned but not written back into the passed Results; a caller that
      // needs the id must set it itself.
      long _result = __insertionAdapterOfResults.insertAndReturnId(result);
      // Marks the write for commit; if an exception skips this line, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Results result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an id with no row changes
      // nothing and raises nothing here.
      __updateAdapterOfResults.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Results getLatest(final int personId) {
    // Sorting by result_date descending and keeping one row gives the newest result. A Results is
    // dated with the current seconds when built, so a fresh run outranks older ones. On equal
    // dates the query does not fix which row wins.
    final String _sql = "select distinct * from results where personId = ? order by result_date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, personId);
    return __queryOne(_statement);
  }

  @Override
  public List<Results> getByRange(final long start, final long finish) {
    // BETWEEN includes both ends; a range of 1000 to 1000 returns a result dated exactly 1000.
    final String _sql = "select * from results where result_date between ? and ? order by result_date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, finish);
    return __queryList(_statement);
  }

  @Override
  public Results getById(final long id) {
    final String _sql = "select * from results where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return __queryOne(_statement);
  }

  @Override
  public List<Results> getAll(final int personId) {
    // Newest first, the same order getLatest uses, so element 0 matches getLatest for that person.
    final String _sql = "select * from results where personId = ? order by result_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, personId);
    return __queryList(_statement);
  }

  /**
   * The first row of the query, or null when it has none.
   */
  private Results __queryOne(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result makes moveToFirst false, which yields null; getLatest(99) on a person with
      // no rows returns null.
      return _cursor.moveToFirst() ? __entityCursorConverter_ruOblazoEntityResults(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Results> __queryList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only presizes the list; rows are still added one by one below.
      final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; an empty
      // cursor yields an empty list, never null.
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruOblazoEntityResults(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column by name for every row and throws if a column is absent. id is read with
  // getInt even though getById takes a long.
  private Results __entityCursorConverter_ruOblazoEntityResults(Cursor cursor) {
    final Results _entity = new Results();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setResult_date(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "result_date")));
    _entity.setTopic_1(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "topic_1")));
    _entity.setTopic_2(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "topic_2")));
    _entity.setTopic_3(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "topic_3")));
    _entity.setTopic_4(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "topic_4")));
    _entity.setPersonId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "personId")));
    // getString returns null for a NULL comment, the reverse of the null branch in __bind.
    _entity.setComment(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "comment")));
    return _entity;
  }
}
