/*
 * Implements the AnswearsDao queries over the answears table of a Room database and turns each
 * result row into an Answears object. Every method takes the same path: it acquires a pooled
 * RoomSQLiteQuery, binds its parameters by 1-based position, runs it through DBUtil.query and
 * resolves the column indices once. It then copies each row's columns into a new Answears through
 * its setters, and finally closes the cursor and releases the statement in a finally block. The
 * single-row methods return null when no row matches, and the list methods return an empty list.
 * The only shared state is the RoomDatabase given to the constructor.
 */
package ru.oblazo.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.entity.Answears;

/**
 * Silences unchecked and deprecation warnings across the class; it changes nothing at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswearsDao_Impl implements AnswearsDao {
  // The database every query runs against; it is set once in the constructor and never replaced,
  // so all four methods use the same instance.
  private final RoomDatabase __db;

  // Takes the database the queries run on; the object keeps no other state, so one instance can
  // serve repeated calls.
  public AnswearsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Looks up one answer by its id column and returns null if no row has that id; if several rows
  // matched, only the first cursor row would be mapped.
  @Override
  public Answears getById(int id) {
    // The ? placeholder is filled by binding below rather than by putting the id into the SQL
    // text.
    final String _sql = "select * from answears where id = ?";
    // Takes a statement from Room's pool sized for exactly one argument; it must be handed back
    // with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, so the first ? is position 1, not 0.
    int _argIndex = 1;
    // The int id widens to a long for binding; for id 7 the query runs as where id = 7.
    _statement.bindLong(_argIndex, id);
    // Room throws here if this blocking call is made inside a suspending transaction from another
    // thread, so the check comes before any database work.
    __db.assertNotSuspendingTransaction();
    // Runs the bound query; the null argument passes no cancellation signal, so the query cannot
    // be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything after the query sits inside try, so the cursor and statement are freed even when
    // a column lookup or a setter throws.
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks the column, so a renamed column fails
      // here rather than filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      // The ans_ columns are read in the same fixed order as the setters below; adding a column
      // needs an index lookup here and a matching setter call in each of the four methods.
      final int _cursorIndexOfAnsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_en");
      final int _cursorIndexOfAnsRu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ru");
      final int _cursorIndexOfAnsEs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_es");
      final int _cursorIndexOfAnsDe = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_de");
      final int _cursorIndexOfAnsFr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_fr");
      final int _cursorIndexOfAnsHu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_hu");
      final int _cursorIndexOfAnsIt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_it");
      final int _cursorIndexOfAnsRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ro");
      final int _cursorIndexOfAnsUk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_uk");
      final int _cursorIndexOfAnsZh = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_zh");
      final int _cursorIndexOfAnsPt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_pt");
      final int _cursorIndexOfAnsBg = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_bg");
      final int _cursorIndexOfAnsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ar");
      final int _cursorIndexOfAnsCs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_cs");
      final int _cursorIndexOfAnsKk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_kk");
      final int _cursorIndexOfAnsSr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_sr");
      final int _cursorIndexOfAnsJa = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ja");
      final int _cursorIndexOfAnsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ko");
      // ansValue is read as an int, unlike the ans_ columns, which are read as strings.
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      // Declared final and assigned in exactly one branch, so the compiler ensures that both the
      // found and the not-found paths set it.
      final Answears _result;
      // moveToFirst returns false on an empty cursor, which is the only way this method returns
      // null; any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Answears();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        // getString gives null for a NULL column, so an empty field in the row stays null on the
        // object.
        _result.setAns_en(_cursor.getString(_cursorIndexOfAnsEn));
        _result.setAns_ru(_cursor.getString(_cursorIndexOfAnsRu));
        _result.setAns_es(_cursor.getString(_cursorIndexOfAnsEs));
        _result.setAns_de(_cursor.getString(_cursorIndexOfAnsDe));
        _result.setAns_fr(_cursor.getString(_cursorIndexOfAnsFr));
        _result.setAns_hu(_cursor.getString(_cursorIndexOfAnsHu));
        _result.setAns_it(_cursor.getString(_cursorIndexOfAnsIt));
        _result.setAns_ro(_cursor.getString(_cursorIndexOfAnsRo));
        _result.setAns_uk(_cursor.getString(_cursorIndexOfAnsUk));
        _result.setAns_zh(_cursor.getString(_cursorIndexOfAnsZh));
        _result.setAns_pt(_cursor.getString(_cursorIndexOfAnsPt));
        _result.setAns_bg(_cursor.getString(_cursorIndexOfAnsBg));
        _result.setAns_ar(_cursor.getString(_cursorIndexOfAnsAr));
        _result.setAns_cs(_cursor.getString(_cursorIndexOfAnsCs));
        _result.setAns_kk(_cursor.getString(_cursorIndexOfAnsKk));
        _result.setAns_sr(_cursor.getString(_cursorIndexOfAnsSr));
        _result.setAns_ja(_cursor.getString(_cursorIndexOfAnsJa));
        _result.setAns_ko(_cursor.getString(_cursorIndexOfAnsKo));
        // The object is fully filled with plain ints and strings before the cursor is closed, so
        // nothing on it depends on the cursor afterwards.
        _result.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
      } else {
        // No matching row: callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor frees its rows; the finally block runs on return and on exception
      // alike.
      _cursor.close();
      // Returns the statement to Room's shared pool; after this it must not be used, and skipping
      // this call would leave the pooled object taken.
      _statement.release();
    }
  }

  // Reads every row of the table with no filter or ORDER BY, so the list order is whatever SQLite
  // returns.
  @Override
  public List<Answears> getAll() {
    final String _sql = "select * from answears";
    // Zero arguments because the SQL has no placeholders; the statement is still pooled and
    // released like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfAnsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_en");
      final int _cursorIndexOfAnsRu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ru");
      final int _cursorIndexOfAnsEs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_es");
      final int _cursorIndexOfAnsDe = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_de");
      final int _cursorIndexOfAnsFr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_fr");
      final int _cursorIndexOfAnsHu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_hu");
      final int _cursorIndexOfAnsIt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_it");
      final int _cursorIndexOfAnsRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ro");
      final int _cursorIndexOfAnsUk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_uk");
      final int _cursorIndexOfAnsZh = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_zh");
      final int _cursorIndexOfAnsPt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_pt");
      final int _cursorIndexOfAnsBg = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_bg");
      final int _cursorIndexOfAnsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ar");
      final int _cursorIndexOfAnsCs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_cs");
      final int _cursorIndexOfAnsKk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_kk");
      final int _cursorIndexOfAnsSr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_sr");
      final int _cursorIndexOfAnsJa = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ja");
      final int _cursorIndexOfAnsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ko");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      // The list is presized to the row count so adding rows does not make it grow; an empty table
      // gives an empty list, never null.
      final List<Answears> _result = new ArrayList<Answears>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits the first row on its
      // first call and returns false after the last; with 3 rows the body runs 3 times.
      while(_cursor.moveToNext()) {
        final Answears _item;
        // A new object is made per row, so list entries never share state.
        _item = new Answears();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _item.setAns_en(_cursor.getString(_cursorIndexOfAnsEn));
        _item.setAns_ru(_cursor.getString(_cursorIndexOfAnsRu));
        _item.setAns_es(_cursor.getString(_cursorIndexOfAnsEs));
        _item.setAns_de(_cursor.getString(_cursorIndexOfAnsDe));
        _item.setAns_fr(_cursor.getString(_cursorIndexOfAnsFr));
        _item.setAns_hu(_cursor.getString(_cursorIndexOfAnsHu));
        _item.setAns_it(_cursor.getString(_cursorIndexOfAnsIt));
        _item.setAns_ro(_cursor.getString(_cursorIndexOfAnsRo));
        _item.setAns_uk(_cursor.getString(_cursorIndexOfAnsUk));
        _item.setAns_zh(_cursor.getString(_cursorIndexOfAnsZh));
        _item.setAns_pt(_cursor.getString(_cursorIndexOfAnsPt));
        _item.setAns_bg(_cursor.getString(_cursorIndexOfAnsBg));
        _item.setAns_ar(_cursor.getString(_cursorIndexOfAnsAr));
        _item.setAns_cs(_cursor.getString(_cursorIndexOfAnsCs));
        _item.setAns_kk(_cursor.getString(_cursorIndexOfAnsKk));
        _item.setAns_sr(_cursor.getString(_cursorIndexOfAnsSr));
        _item.setAns_ja(_cursor.getString(_cursorIndexOfAnsJa));
        _item.setAns_ko(_cursor.getString(_cursorIndexOfAnsKo));
        _item.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
        _result.add(_item);
      }
      // Entries keep the cursor's row order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getAll, limited to rows whose topicId equals the argument; an
  // unknown topic yields an empty list rather than null.
  @Override
  public List<Answears> getByTopic(int topicId) {
    final String _sql = "select * from answears where topicId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For topicId 4 the query runs as where topicId = 4.
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfAnsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_en");
      final int _cursorIndexOfAnsRu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ru");
      final int _cursorIndexOfAnsEs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_es");
      final int _cursorIndexOfAnsDe = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_de");
      final int _cursorIndexOfAnsFr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_fr");
      final int _cursorIndexOfAnsHu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_hu");
      final int _cursorIndexOfAnsIt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_it");
      final int _cursorIndexOfAnsRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ro");
      final int _cursorIndexOfAnsUk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_uk");
      final int _cursorIndexOfAnsZh = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_zh");
      final int _cursorIndexOfAnsPt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_pt");
      final int _cursorIndexOfAnsBg = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_bg");
      final int _cursorIndexOfAnsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ar");
      final int _cursorIndexOfAnsCs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_cs");
      final int _cursorIndexOfAnsKk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_kk");
      final int _cursorIndexOfAnsSr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_sr");
      final int _cursorIndexOfAnsJa = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ja");
      final int _cursorIndexOfAnsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ko");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final List<Answears> _result = new ArrayList<Answears>(_cursor.getCount());
      // Each pass maps the current row with the indices resolved above, so no column lookup
      // happens inside the loop.
      while(_cursor.moveToNext()) {
        final Answears _item;
        _item = new Answears();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _item.setAns_en(_cursor.getString(_cursorIndexOfAnsEn));
        _item.setAns_ru(_cursor.getString(_cursorIndexOfAnsRu));
        _item.setAns_es(_cursor.getString(_cursorIndexOfAnsEs));
        _item.setAns_de(_cursor.getString(_cursorIndexOfAnsDe));
        _item.setAns_fr(_cursor.getString(_cursorIndexOfAnsFr));
        _item.setAns_hu(_cursor.getString(_cursorIndexOfAnsHu));
        _item.setAns_it(_cursor.getString(_cursorIndexOfAnsIt));
        _item.setAns_ro(_cursor.getString(_cursorIndexOfAnsRo));
        _item.setAns_uk(_cursor.getString(_cursorIndexOfAnsUk));
        _item.setAns_zh(_cursor.getString(_cursorIndexOfAnsZh));
        _item.setAns_pt(_cursor.getString(_cursorIndexOfAnsPt));
        _item.setAns_bg(_cursor.getString(_cursorIndexOfAnsBg));
        _item.setAns_ar(_cursor.getString(_cursorIndexOfAnsAr));
        _item.setAns_cs(_cursor.getString(_cursorIndexOfAnsCs));
        _item.setAns_kk(_cursor.getString(_cursorIndexOfAnsKk));
        _item.setAns_sr(_cursor.getString(_cursorIndexOfAnsSr));
        _item.setAns_ja(_cursor.getString(_cursorIndexOfAnsJa));
        _item.setAns_ko(_cursor.getString(_cursorIndexOfAnsKo));
        _item.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the answer of one topic that has the given ansValue, or null when none matches; if the
  // pair is not unique, only the first returned row is mapped, and without ORDER BY SQLite decides
  // which row that is.
  @Override
  public Answears getByTopicAndValue(int topicId, int ansValue) {
    final String _sql = "select * from answears where topicId = ? and ansValue = ?";
    // Two arguments, matching the two placeholders in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    // Positions follow the order of ? in the SQL: topicId binds to 1 and ansValue to 2, so
    // getByTopicAndValue(3, 2) runs where topicId = 3 and ansValue = 2; swapping them would
    // silently match other rows.
    _argIndex = 2;
    _statement.bindLong(_argIndex, ansValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfAnsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_en");
      final int _cursorIndexOfAnsRu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ru");
      final int _cursorIndexOfAnsEs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_es");
      final int _cursorIndexOfAnsDe = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_de");
      final int _cursorIndexOfAnsFr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_fr");
      final int _cursorIndexOfAnsHu = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_hu");
      final int _cursorIndexOfAnsIt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_it");
      final int _cursorIndexOfAnsRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ro");
      final int _cursorIndexOfAnsUk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_uk");
      final int _cursorIndexOfAnsZh = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_zh");
      final int _cursorIndexOfAnsPt = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_pt");
      final int _cursorIndexOfAnsBg = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_bg");
      final int _cursorIndexOfAnsAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ar");
      final int _cursorIndexOfAnsCs = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_cs");
      final int _cursorIndexOfAnsKk = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_kk");
      final int _cursorIndexOfAnsSr = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_sr");
      final int _cursorIndexOfAnsJa = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ja");
      final int _cursorIndexOfAnsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_ko");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final Answears _result;
      // Only the first matching row is read, as in getById.
      if(_cursor.moveToFirst()) {
        _result = new Answears();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _result.setAns_en(_cursor.getString(_cursorIndexOfAnsEn));
        _result.setAns_ru(_cursor.getString(_cursorIndexOfAnsRu));
        _result.setAns_es(_cursor.getString(_cursorIndexOfAnsEs));
        _result.setAns_de(_cursor.getString(_cursorIndexOfAnsDe));
        _result.setAns_fr(_cursor.getString(_cursorIndexOfAnsFr));
        _result.setAns_hu(_cursor.getString(_cursorIndexOfAnsHu));
        _result.setAns_it(_cursor.getString(_cursorIndexOfAnsIt));
        _result.setAns_ro(_cursor.getString(_cursorIndexOfAnsRo));
        _result.setAns_uk(_cursor.getString(_cursorIndexOfAnsUk));
        _result.setAns_zh(_cursor.getString(_cursorIndexOfAnsZh));
        _result.setAns_pt(_cursor.getString(_cursorIndexOfAnsPt));
        _result.setAns_bg(_cursor.getString(_cursorIndexOfAnsBg));
        _result.setAns_ar(_cursor.getString(_cursorIndexOfAnsAr));
        _result.setAns_cs(_cursor.getString(_cursorIndexOfAnsCs));
        _result.setAns_kk(_cursor.getString(_cursorIndexOfAnsKk));
        _result.setAns_sr(_cursor.getString(_cursorIndexOfAnsSr));
        _result.setAns_ja(_cursor.getString(_cursorIndexOfAnsJa));
        _result.setAns_ko(_cursor.getString(_cursorIndexOfAnsKo));
        _result.setAnsValue(_cursor.getInt(_cursorIndexOfAnsValue));
      } else {
        // Null means the topic has no answer with this value.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors getById: the cursor is closed and the statement released whether the
      // method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
