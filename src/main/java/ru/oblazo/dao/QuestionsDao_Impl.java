/*
 * Reads and writes rows of the questions table for Questions objects, using Room's RoomDatabase
 * and SQLite statement classes. All four operations run on the one RoomDatabase given to the
 * constructor. The two writing statements are built once in the constructor and reused on every
 * call. update and clearLastResults each wrap a single statement in a transaction, so a failure
 * rolls it back. getAll and getByTopic run a select and copy each cursor row, field by field, into
 * a new Questions object.
 */
package ru.oblazo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.entity.Questions;

@SuppressWarnings("unchecked")
public final class QuestionsDao_Impl implements QuestionsDao {
  /**
   * Every query and transaction in this class runs on this database; it is set once by the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the UPDATE statement for one Questions row and the binding that fills it from the
   * entity's getters.
   */
  private final EntityDeletionOrUpdateAdapter<Questions> __updateAdapterOfQuestions;

  /**
   * Holds the single reset statement; each use must be bracketed by acquire and release so the
   * compiled statement can be reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLastResults;

  /**
   * Only builds the two statement holders; no SQL runs until one of the methods is called.
   */
  public QuestionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfQuestions = new EntityDeletionOrUpdateAdapter<Questions>(__db) {
      @Override
      public String createQuery() {
        // The SET list names all 21 columns, id included, and the 22nd placeholder is the WHERE
        // id. Because bind fills both the SET id and the WHERE id from getId, the row keeps its
        // id. The placeholders are numbered in the order of this string, so bind must follow it
        // exactly.
        return "UPDATE OR ABORT `Questions` SET `id` = ?,`idTopic` = ?,`question_ru` = ?,`question_en` = ?,`question_es` = ?,`last_result` = ?,`question_de` = ?,`question_fr` = ?,`question_hu` = ?,`question_it` = ?,`question_ro` = ?,`question_uk` = ?,`question_zh` = ?,`question_pt` = ?,`question_bg` = ?,`question_ar` = ?,`question_cs` = ?,`question_kk` = ?,`question_sr` = ?,`question_ja` = ?,`question_ko` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Questions value) {
        // id, idTopic and last_result come from primitive getters and are bound as longs with no
        // null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdTopic());
        // Android does not accept a null in bindString, so each nullable text column takes
        // bindNull instead. A Questions with no Russian text stores NULL in question_ru rather
        // than failing.
        if (value.getQuestion_ru() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion_ru());
        }
        if (value.getQuestion_en() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion_en());
        }
        if (value.getQuestion_es() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion_es());
        }
        stmt.bindLong(6, value.getLast_result());
        if (value.getQuestion_de() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestion_de());
        }
        if (value.getQuestion_fr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestion_fr());
        }
        if (value.getQuestion_hu() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestion_hu());
        }
        if (value.getQuestion_it() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuestion_it());
        }
        if (value.getQuestion_ro() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuestion_ro());
        }
        if (value.getQuestion_uk() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQuestion_uk());
        }
        if (value.getQuestion_zh() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuestion_zh());
        }
        if (value.getQuestion_pt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion_pt());
        }
        if (value.getQuestion_bg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuestion_bg());
        }
        if (value.getQuestion_ar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuestion_ar());
        }
        if (value.getQuestion_cs() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion_cs());
        }
        if (value.getQuestion_kk() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQuestion_kk());
        }
        if (value.getQuestion_sr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getQuestion_sr());
        }
        if (value.getQuestion_ja() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion_ja());
        }
        if (value.getQuestion_ko() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQuestion_ko());
        }
        // This is the WHERE key. If no row has this id, the update changes nothing and raises no
        // error.
        stmt.bindLong(22, value.getId());
      }
    };
    this.__preparedStmtOfClearLastResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so a single statement sets last_result to -1 on every row of
        // the table.
        final String _query = "update questions set last_result = -1";
        return _query;
      }
    };
  }

  @Override
  public void update(final Questions questions) {
    // Fails fast if called inside a suspending transaction on this thread, before any transaction
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, for example on a constraint that triggers the ABORT,
      // setTransactionSuccessful is skipped and endTransaction rolls the change back. The count of
      // changed rows that handle returns is dropped.
      __updateAdapterOfQuestions.handle(questions);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed: it commits if marked successful
      // and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void clearLastResults() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and is released in finally after the
    // transaction ends, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLastResults.acquire();
    __db.beginTransaction();
    try {
      // The number of rows reset is discarded; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back so that the next clearLastResults call can reuse it instead of
      // compiling it again.
      __preparedStmtOfClearLastResults.release(_stmt);
    }
  }

  @Override
  public List<Questions> getAll() {
    final String _sql = "select * from questions";
    // The second argument is the number of placeholders to bind; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal, so the
    // query runs directly on the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop, so the mapping does not
      // depend on the column order of select *. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "idTopic");
      final int _cursorIndexOfQuestionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ru");
      final int _cursorIndexOfQuestionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "question_en");
      final int _cursorIndexOfQuestionEs = CursorUtil.getColumnIndexOrThrow(_cursor, "question_es");
      final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "last_result");
      final int _cursorIndexOfQuestionDe = CursorUtil.getColumnIndexOrThrow(_cursor, "question_de");
      final int _cursorIndexOfQuestionFr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_fr");
      final int _cursorIndexOfQuestionHu = CursorUtil.getColumnIndexOrThrow(_cursor, "question_hu");
      final int _cursorIndexOfQuestionIt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_it");
      final int _cursorIndexOfQuestionRo = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ro");
      final int _cursorIndexOfQuestionUk = CursorUtil.getColumnIndexOrThrow(_cursor, "question_uk");
      final int _cursorIndexOfQuestionZh = CursorUtil.getColumnIndexOrThrow(_cursor, "question_zh");
      final int _cursorIndexOfQuestionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_pt");
      final int _cursorIndexOfQuestionBg = CursorUtil.getColumnIndexOrThrow(_cursor, "question_bg");
      final int _cursorIndexOfQuestionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ar");
      final int _cursorIndexOfQuestionCs = CursorUtil.getColumnIndexOrThrow(_cursor, "question_cs");
      final int _cursorIndexOfQuestionKk = CursorUtil.getColumnIndexOrThrow(_cursor, "question_kk");
      final int _cursorIndexOfQuestionSr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_sr");
      final int _cursorIndexOfQuestionJa = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ja");
      final int _cursorIndexOfQuestionKo = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ko");
      // The list is sized to the row count up front. An empty table gives an empty list, not null.
      final List<Questions> _result = new ArrayList<Questions>(_cursor.getCount());
      // Each pass builds a fresh Questions, so no returned object is shared between rows.
      while(_cursor.moveToNext()) {
        final Questions _item;
        _item = new Questions();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIdTopic(_cursor.getInt(_cursorIndexOfIdTopic));
        _item.setQuestion_ru(_cursor.getString(_cursorIndexOfQuestionRu));
        _item.setQuestion_en(_cursor.getString(_cursorIndexOfQuestionEn));
        _item.setQuestion_es(_cursor.getString(_cursorIndexOfQuestionEs));
        _item.setLast_result(_cursor.getInt(_cursorIndexOfLastResult));
        _item.setQuestion_de(_cursor.getString(_cursorIndexOfQuestionDe));
        _item.setQuestion_fr(_cursor.getString(_cursorIndexOfQuestionFr));
        _item.setQuestion_hu(_cursor.getString(_cursorIndexOfQuestionHu));
        _item.setQuestion_it(_cursor.getString(_cursorIndexOfQuestionIt));
        _item.setQuestion_ro(_cursor.getString(_cursorIndexOfQuestionRo));
        _item.setQuestion_uk(_cursor.getString(_cursorIndexOfQuestionUk));
        _item.setQuestion_zh(_cursor.getString(_cursorIndexOfQuestionZh));
        _item.setQuestion_pt(_cursor.getString(_cursorIndexOfQuestionPt));
        _item.setQuestion_bg(_cursor.getString(_cursorIndexOfQuestionBg));
        _item.setQuestion_ar(_cursor.getString(_cursorIndexOfQuestionAr));
        _item.setQuestion_cs(_cursor.getString(_cursorIndexOfQuestionCs));
        _item.setQuestion_kk(_cursor.getString(_cursorIndexOfQuestionKk));
        _item.setQuestion_sr(_cursor.getString(_cursorIndexOfQuestionSr));
        _item.setQuestion_ja(_cursor.getString(_cursorIndexOfQuestionJa));
        _item.setQuestion_ko(_cursor.getString(_cursorIndexOfQuestionKo));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception: the cursor is closed first, then the query object is
      // released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Questions> getByTopic(final int topic) {
    // Same mapping as getAll, narrowed to the rows whose idTopic equals the argument.
    final String _sql = "select * from questions where idTopic = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1. The int topic is widened to long for binding, so any int
    // value is allowed. A topic with no questions gives an empty list.
    _statement.bindLong(_argIndex, topic);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups and the per-row copy repeat getAll exactly, so a new column must be
      // added in both methods and in the update binding.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "idTopic");
      final int _cursorIndexOfQuestionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ru");
      final int _cursorIndexOfQuestionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "question_en");
      final int _cursorIndexOfQuestionEs = CursorUtil.getColumnIndexOrThrow(_cursor, "question_es");
      final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "last_result");
      final int _cursorIndexOfQuestionDe = CursorUtil.getColumnIndexOrThrow(_cursor, "question_de");
      final int _cursorIndexOfQuestionFr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_fr");
      final int _cursorIndexOfQuestionHu = CursorUtil.getColumnIndexOrThrow(_cursor, "question_hu");
      final int _cursorIndexOfQuestionIt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_it");
      final int _cursorIndexOfQuestionRo = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ro");
      final int _cursorIndexOfQuestionUk = CursorUtil.getColumnIndexOrThrow(_cursor, "question_uk");
      final int _cursorIndexOfQuestionZh = CursorUtil.getColumnIndexOrThrow(_cursor, "question_zh");
      final int _cursorIndexOfQuestionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_pt");
      final int _cursorIndexOfQuestionBg = CursorUtil.getColumnIndexOrThrow(_cursor, "question_bg");
      final int _cursorIndexOfQuestionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ar");
      final int _cursorIndexOfQuestionCs = CursorUtil.getColumnIndexOrThrow(_cursor, "question_cs");
      final int _cursorIndexOfQuestionKk = CursorUtil.getColumnIndexOrThrow(_cursor, "question_kk");
      final int _cursorIndexOfQuestionSr = CursorUtil.getColumnIndexOrThrow(_cursor, "question_sr");
      final int _cursorIndexOfQuestionJa = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ja");
      final int _cursorIndexOfQuestionKo = CursorUtil.getColumnIndexOrThrow(_cursor, "question_ko");
      final List<Questions> _result = new ArrayList<Questions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Questions _item;
        _item = new Questions();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIdTopic(_cursor.getInt(_cursorIndexOfIdTopic));
        _item.setQuestion_ru(_cursor.getString(_cursorIndexOfQuestionRu));
        _item.setQuestion_en(_cursor.getString(_cursorIndexOfQuestionEn));
        _item.setQuestion_es(_cursor.getString(_cursorIndexOfQuestionEs));
        _item.setLast_result(_cursor.getInt(_cursorIndexOfLastResult));
        _item.setQuestion_de(_cursor.getString(_cursorIndexOfQuestionDe));
        _item.setQuestion_fr(_cursor.getString(_cursorIndexOfQuestionFr));
        _item.setQuestion_hu(_cursor.getString(_cursorIndexOfQuestionHu));
        _item.setQuestion_it(_cursor.getString(_cursorIndexOfQuestionIt));
        _item.setQuestion_ro(_cursor.getString(_cursorIndexOfQuestionRo));
        _item.setQuestion_uk(_cursor.getString(_cursorIndexOfQuestionUk));
        _item.setQuestion_zh(_cursor.getString(_cursorIndexOfQuestionZh));
        _item.setQuestion_pt(_cursor.getString(_cursorIndexOfQuestionPt));
        _item.setQuestion_bg(_cursor.getString(_cursorIndexOfQuestionBg));
        _item.setQuestion_ar(_cursor.getString(_cursorIndexOfQuestionAr));
        _item.setQuestion_cs(_cursor.getString(_cursorIndexOfQuestionCs));
        _item.setQuestion_kk(_cursor.getString(_cursorIndexOfQuestionKk));
        _item.setQuestion_sr(_cursor.getString(_cursorIndexOfQuestionSr));
        _item.setQuestion_ja(_cursor.getString(_cursorIndexOfQuestionJa));
        _item.setQuestion_ko(_cursor.getString(_cursorIndexOfQuestionKo));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps the cursor and pooled query from leaking if a
      // getColumnIndexOrThrow or a getter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
