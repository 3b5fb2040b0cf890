/*
 * Maps ResultAnswers objects to and from the results_answers table. insert and update each run one
 * prepared statement inside a transaction on the shared RoomDatabase, so a failed statement is
 * rolled back. The three read methods bind their int or long arguments to placeholders, run the
 * select, and read the cursor. getResultAnswersCount returns a single number. The two lookups copy
 * at most the first matching row into a new ResultAnswers, or return null when nothing matches.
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

import ru.oblazo.entity.ResultAnswers;

@SuppressWarnings("unchecked")
public final class ResultAnswersDao_Impl implements ResultAnswersDao {
  /**
   * The database all statements and transactions here use; it is set once by the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one ResultAnswers; it is created once and reused by every
   * insert call.
   */
  private final EntityInsertionAdapter<ResultAnswers> __insertionAdapterOfResultAnswers;

  /**
   * Builds and binds the UPDATE for one ResultAnswers, keyed on its id.
   */
  private final EntityDeletionOrUpdateAdapter<ResultAnswers> __updateAdapterOfResultAnswers;

  public ResultAnswersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResultAnswers = new EntityInsertionAdapter<ResultAnswers>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is inserted
        // with a NULL id rather than 0. Any other id is inserted as given.
        return "INSERT OR ABORT INTO `results_answers` (`id`,`resultId`,`personId`,`topicId`,`questionId`,`ansValue`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultAnswers value) {
        // Indexes follow the column list above. All six fields are primitives, so no bindNull
        // branches are needed.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getResultId());
        stmt.bindLong(3, value.getPersonId());
        stmt.bindLong(4, value.getTopicId());
        stmt.bindLong(5, value.getQuestionId());
        stmt.bindLong(6, value.getAnsValue());
      }
    };
    this.__updateAdapterOfResultAnswers = new EntityDeletionOrUpdateAdapter<ResultAnswers>(__db) {
      @Override
      public String createQuery() {
        // All six columns are set, id included, and the seventh placeholder is the WHERE id. Since
        // both come from getId, the id itself never changes.
        return "UPDATE OR ABORT `results_answers` SET `id` = ?,`resultId` = ?,`personId` = ?,`topicId` = ?,`questionId` = ?,`ansValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultAnswers value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getResultId());
        stmt.bindLong(3, value.getPersonId());
        stmt.bindLong(4, value.getTopicId());
        stmt.bindLong(5, value.getQuestionId());
        stmt.bindLong(6, value.getAnsValue());
        // The WHERE key. An answer whose id matches no row updates nothing and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final ResultAnswers answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example when ABORT fires on a constraint, the transaction is not
      // marked successful and endTransaction rolls it back. The new row id is not passed back to
      // the caller.
      __insertionAdapterOfResultAnswers.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResultAnswers answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored, so the caller cannot tell a missed id from a real
      // update.
      __updateAdapterOfResultAnswers.handle(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getResultAnswersCount(final int resultId) {
    final String _sql = "select count(*) from results_answers where resultId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resultId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so moveToFirst normally succeeds; 0 is the fallback when
      // the cursor is empty. A resultId with no answers reads back 0 from that row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResultAnswers getResultAnswers(final long resultId, final int questionId) {
    final String _sql = "select * from results_answers where resultId = ? and questionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // resultId is bound as a long here, while the other two read methods take it as an int.
    _statement.bindLong(_argIndex, resultId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultId");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final ResultAnswers _result;
      // Only the first row is read. When several rows match the same result and question, the rest
      // are ignored, and no match gives null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new ResultAnswers();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setResultId(_cursor.getInt(_cursorIndexOfResultId));
        _result.setPersonId(_cursor.getInt(_cursorIndexOfPersonId));
        _result.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _result.setQuestionId(_cursor.getInt(_cursorIndexOfQuestionId));
        _result.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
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
  public ResultAnswers getResult(final int resultId, final int topicId, final int questionId) {
    final String _sql = "select * from results_answers where resultId = ? and topicId = ? and questionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resultId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topicId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultId");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final ResultAnswers _result;
      if(_cursor.moveToFirst()) {
        _result = new ResultAnswers();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setResultId(_cursor.getInt(_cursorIndexOfResultId));
        _result.setPersonId(_cursor.getInt(_cursorIndexOfPersonId));
        _result.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _result.setQuestionId(_cursor.getInt(_cursorIndexOfQuestionId));
        _result.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
