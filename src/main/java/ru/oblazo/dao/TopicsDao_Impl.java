/*
 * Implements TopicsDao against a RoomDatabase for the topics table: it rewrites one Topics row
 * matched by id, clears the completed flag on every row, and reads rows back as Topics objects.
 * The two write paths use an update adapter and a shared statement that the constructor builds
 * once and that are then reused across calls. Each write runs inside a transaction on the same
 * database handle and commits only if the statement returns without throwing. Each read binds its
 * arguments, runs the query, finds each column by name, copies it into a new Topics through the
 * setters, and then closes the cursor and releases the query in a finally block. The boolean
 * completed is stored as the integer 1 or 0 and read back as true for any nonzero value.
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

import ru.oblazo.entity.Topics;

@SuppressWarnings("unchecked")
public final class TopicsDao_Impl implements TopicsDao {
  /**
   * Database handle shared by all four methods; every transaction and query in this class is
   * opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every update call, so its SQL and binding order
   * are fixed for the lifetime of this object.
   */
  private final EntityDeletionOrUpdateAdapter<Topics> __updateAdapterOfTopics;

  /**
   * Reusable statement for the bulk reset; setTopicsIncomplete borrows it with acquire and hands
   * it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetTopicsIncomplete;

  /**
   * Only wires up the adapter and the shared statement; no SQL runs here, since createQuery is
   * called only when a statement is needed.
   */
  public TopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfTopics = new EntityDeletionOrUpdateAdapter<Topics>(__db) {
      @Override
      public String createQuery() {
        // The SET list has 22 placeholders and the WHERE clause adds a 23rd, so bind must fill
        // positions 1 through 23 in this exact column order. The id is written back to itself. If
        // no row has the given id, nothing changes. Under OR ABORT, a constraint violation aborts
        // this statement and throws.
        return "UPDATE OR ABORT `Topics` SET `id` = ?,`name_en` = ?,`name_ru` = ?,`name_es` = ?,`questionCount` = ?,`roman` = ?,`completed` = ?,`name_de` = ?,`name_fr` = ?,`name_hu` = ?,`name_it` = ?,`name_ro` = ?,`name_uk` = ?,`name_zh` = ?,`name_pt` = ?,`name_bg` = ?,`name_ar` = ?,`name_cs` = ?,`name_kk` = ?,`name_sr` = ?,`name_ja` = ?,`name_ko` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topics entity) {
        stmt.bindLong(1, entity.getId());
        // Each String column is checked for null first, so a missing translation is stored as SQL
        // NULL instead of being passed to bindString.
        if (entity.getName_en() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName_en());
        }
        if (entity.getName_ru() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName_ru());
        }
        if (entity.getName_es() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName_es());
        }
        // questionCount is a primitive int, so no null check is needed and it is bound directly as
        // a long.
        stmt.bindLong(5, entity.getQuestionCount());
        if (entity.getRoman() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getRoman());
        }
        final int _tmp;
        // SQLite has no boolean type, so completed is stored as 1 for true and 0 for false. getAll
        // and getById read it back with the rule that any nonzero value means true.
        _tmp = entity.isCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (entity.getName_de() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getName_de());
        }
        if (entity.getName_fr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getName_fr());
        }
        if (entity.getName_hu() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getName_hu());
        }
        if (entity.getName_it() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getName_it());
        }
        if (entity.getName_ro() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getName_ro());
        }
        if (entity.getName_uk() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getName_uk());
        }
        if (entity.getName_zh() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getName_zh());
        }
        if (entity.getName_pt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getName_pt());
        }
        if (entity.getName_bg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getName_bg());
        }
        if (entity.getName_ar() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getName_ar());
        }
        if (entity.getName_cs() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getName_cs());
        }
        if (entity.getName_kk() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getName_kk());
        }
        if (entity.getName_sr() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getName_sr());
        }
        if (entity.getName_ja() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getName_ja());
        }
        if (entity.getName_ko() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getName_ko());
        }
        // Position 23 is the WHERE placeholder, so it receives the same id as position 1 and
        // selects the row to overwrite.
        stmt.bindLong(23, entity.getId());
      }
    };
    // Holds one prepared statement for reuse, so repeated resets do not compile the SQL again.
    this.__preparedStmtOfSetTopicsIncomplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in topics gets completed set to 0, including rows
        // that are already 0.
        final String _query = "update topics set completed = 0";
        return _query;
      }
    };
  }

  @Override
  public void update(final Topics topics) {
    // Room throws here if the caller is inside a suspending transaction, which this blocking
    // method must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter and runs the UPDATE inside the open transaction.
      __updateAdapterOfTopics.handle(topics);
      // Reached only if handle returns normally. If it throws, endTransaction in finally rolls the
      // change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTopicsIncomplete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so
    // no other caller can reuse it while this update is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTopicsIncomplete.acquire();
    __db.beginTransaction();
    try {
      // The count of affected rows that executeUpdateDelete returns is discarded, so callers
      // cannot tell how many topics were reset.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the shared statement goes back for reuse even when
      // the update or commit throws.
      __preparedStmtOfSetTopicsIncomplete.release(_stmt);
    }
  }

  @Override
  public List<Topics> getAll() {
    final String _sql = "select * from topics";
    // The second argument is the number of bind parameters. This query has none, so the value is
    // 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the database handle without a cancellation signal, and the rows
    // are read through the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A renamed or dropped column
      // throws here instead of reading the wrong data. Because the lookups go by name, the order
      // of columns that select * returns does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
      final int _cursorIndexOfNameEs = CursorUtil.getColumnIndexOrThrow(_cursor, "name_es");
      final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
      final int _cursorIndexOfRoman = CursorUtil.getColumnIndexOrThrow(_cursor, "roman");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfNameDe = CursorUtil.getColumnIndexOrThrow(_cursor, "name_de");
      final int _cursorIndexOfNameFr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_fr");
      final int _cursorIndexOfNameHu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_hu");
      final int _cursorIndexOfNameIt = CursorUtil.getColumnIndexOrThrow(_cursor, "name_it");
      final int _cursorIndexOfNameRo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ro");
      final int _cursorIndexOfNameUk = CursorUtil.getColumnIndexOrThrow(_cursor, "name_uk");
      final int _cursorIndexOfNameZh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_zh");
      final int _cursorIndexOfNamePt = CursorUtil.getColumnIndexOrThrow(_cursor, "name_pt");
      final int _cursorIndexOfNameBg = CursorUtil.getColumnIndexOrThrow(_cursor, "name_bg");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameCs = CursorUtil.getColumnIndexOrThrow(_cursor, "name_cs");
      final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "name_kk");
      final int _cursorIndexOfNameSr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_sr");
      final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
      final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
      // The list is sized to the row count up front. An empty table gives an empty list rather
      // than null.
      final List<Topics> _result = new ArrayList<Topics>(_cursor.getCount());
      // Each row becomes a fresh Topics, so the returned objects share no state with each other or
      // with the cursor.
      while(_cursor.moveToNext()) {
        final Topics _item;
        _item = new Topics();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName_en;
        // getString returns null for a NULL column, so a translation that was never set arrives as
        // null in the entity.
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        _item.setName_en(_tmpName_en);
        final String _tmpName_ru;
        _tmpName_ru = _cursor.getString(_cursorIndexOfNameRu);
        _item.setName_ru(_tmpName_ru);
        final String _tmpName_es;
        _tmpName_es = _cursor.getString(_cursorIndexOfNameEs);
        _item.setName_es(_tmpName_es);
        final int _tmpQuestionCount;
        _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        _item.setQuestionCount(_tmpQuestionCount);
        final String _tmpRoman;
        _tmpRoman = _cursor.getString(_cursorIndexOfRoman);
        _item.setRoman(_tmpRoman);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        // The stored integer is turned back into a boolean: 1 gives true, 0 gives false, and any
        // other nonzero value such as 2 also gives true.
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        final String _tmpName_de;
        _tmpName_de = _cursor.getString(_cursorIndexOfNameDe);
        _item.setName_de(_tmpName_de);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        _item.setName_fr(_tmpName_fr);
        final String _tmpName_hu;
        _tmpName_hu = _cursor.getString(_cursorIndexOfNameHu);
        _item.setName_hu(_tmpName_hu);
        final String _tmpName_it;
        _tmpName_it = _cursor.getString(_cursorIndexOfNameIt);
        _item.setName_it(_tmpName_it);
        final String _tmpName_ro;
        _tmpName_ro = _cursor.getString(_cursorIndexOfNameRo);
        _item.setName_ro(_tmpName_ro);
        final String _tmpName_uk;
        _tmpName_uk = _cursor.getString(_cursorIndexOfNameUk);
        _item.setName_uk(_tmpName_uk);
        final String _tmpName_zh;
        _tmpName_zh = _cursor.getString(_cursorIndexOfNameZh);
        _item.setName_zh(_tmpName_zh);
        final String _tmpName_pt;
        _tmpName_pt = _cursor.getString(_cursorIndexOfNamePt);
        _item.setName_pt(_tmpName_pt);
        final String _tmpName_bg;
        _tmpName_bg = _cursor.getString(_cursorIndexOfNameBg);
        _item.setName_bg(_tmpName_bg);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        _item.setName_ar(_tmpName_ar);
        final String _tmpName_cs;
        _tmpName_cs = _cursor.getString(_cursorIndexOfNameCs);
        _item.setName_cs(_tmpName_cs);
        final String _tmpName_kk;
        _tmpName_kk = _cursor.getString(_cursorIndexOfNameKk);
        _item.setName_kk(_tmpName_kk);
        final String _tmpName_sr;
        _tmpName_sr = _cursor.getString(_cursorIndexOfNameSr);
        _item.setName_sr(_tmpName_sr);
        final String _tmpName_ja;
        _tmpName_ja = _cursor.getString(_cursorIndexOfNameJa);
        _item.setName_ja(_tmpName_ja);
        final String _tmpName_ko;
        _tmpName_ko = _cursor.getString(_cursorIndexOfNameKo);
        _item.setName_ko(_tmpName_ko);
        // Rows are added in the order the cursor returns them. The query has no ORDER BY, so
        // callers should not rely on a particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both run even if building an entity
      // throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Topics getById(final int id) {
    final String _sql = "select * from topics where id = ?";
    // The 1 reserves a single bind slot, which the id fills at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Query arguments are numbered from 1, and the int id is widened to a long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
      final int _cursorIndexOfNameEs = CursorUtil.getColumnIndexOrThrow(_cursor, "name_es");
      final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
      final int _cursorIndexOfRoman = CursorUtil.getColumnIndexOrThrow(_cursor, "roman");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfNameDe = CursorUtil.getColumnIndexOrThrow(_cursor, "name_de");
      final int _cursorIndexOfNameFr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_fr");
      final int _cursorIndexOfNameHu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_hu");
      final int _cursorIndexOfNameIt = CursorUtil.getColumnIndexOrThrow(_cursor, "name_it");
      final int _cursorIndexOfNameRo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ro");
      final int _cursorIndexOfNameUk = CursorUtil.getColumnIndexOrThrow(_cursor, "name_uk");
      final int _cursorIndexOfNameZh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_zh");
      final int _cursorIndexOfNamePt = CursorUtil.getColumnIndexOrThrow(_cursor, "name_pt");
      final int _cursorIndexOfNameBg = CursorUtil.getColumnIndexOrThrow(_cursor, "name_bg");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameCs = CursorUtil.getColumnIndexOrThrow(_cursor, "name_cs");
      final int _cursorIndexOfNameKk = CursorUtil.getColumnIndexOrThrow(_cursor, "name_kk");
      final int _cursorIndexOfNameSr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_sr");
      final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
      final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
      final Topics _result;
      // Only the first matching row is read. Any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Topics();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName_en;
        _tmpName_en = _cursor.getString(_cursorIndexOfNameEn);
        _result.setName_en(_tmpName_en);
        final String _tmpName_ru;
        _tmpName_ru = _cursor.getString(_cursorIndexOfNameRu);
        _result.setName_ru(_tmpName_ru);
        final String _tmpName_es;
        _tmpName_es = _cursor.getString(_cursorIndexOfNameEs);
        _result.setName_es(_tmpName_es);
        final int _tmpQuestionCount;
        _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        _result.setQuestionCount(_tmpQuestionCount);
        final String _tmpRoman;
        _tmpRoman = _cursor.getString(_cursorIndexOfRoman);
        _result.setRoman(_tmpRoman);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.setCompleted(_tmpCompleted);
        final String _tmpName_de;
        _tmpName_de = _cursor.getString(_cursorIndexOfNameDe);
        _result.setName_de(_tmpName_de);
        final String _tmpName_fr;
        _tmpName_fr = _cursor.getString(_cursorIndexOfNameFr);
        _result.setName_fr(_tmpName_fr);
        final String _tmpName_hu;
        _tmpName_hu = _cursor.getString(_cursorIndexOfNameHu);
        _result.setName_hu(_tmpName_hu);
        final String _tmpName_it;
        _tmpName_it = _cursor.getString(_cursorIndexOfNameIt);
        _result.setName_it(_tmpName_it);
        final String _tmpName_ro;
        _tmpName_ro = _cursor.getString(_cursorIndexOfNameRo);
        _result.setName_ro(_tmpName_ro);
        final String _tmpName_uk;
        _tmpName_uk = _cursor.getString(_cursorIndexOfNameUk);
        _result.setName_uk(_tmpName_uk);
        final String _tmpName_zh;
        _tmpName_zh = _cursor.getString(_cursorIndexOfNameZh);
        _result.setName_zh(_tmpName_zh);
        final String _tmpName_pt;
        _tmpName_pt = _cursor.getString(_cursorIndexOfNamePt);
        _result.setName_pt(_tmpName_pt);
        final String _tmpName_bg;
        _tmpName_bg = _cursor.getString(_cursorIndexOfNameBg);
        _result.setName_bg(_tmpName_bg);
        final String _tmpName_ar;
        _tmpName_ar = _cursor.getString(_cursorIndexOfNameAr);
        _result.setName_ar(_tmpName_ar);
        final String _tmpName_cs;
        _tmpName_cs = _cursor.getString(_cursorIndexOfNameCs);
        _result.setName_cs(_tmpName_cs);
        final String _tmpName_kk;
        _tmpName_kk = _cursor.getString(_cursorIndexOfNameKk);
        _result.setName_kk(_tmpName_kk);
        final String _tmpName_sr;
        _tmpName_sr = _cursor.getString(_cursorIndexOfNameSr);
        _result.setName_sr(_tmpName_sr);
        final String _tmpName_ja;
        _tmpName_ja = _cursor.getString(_cursorIndexOfNameJa);
        _result.setName_ja(_tmpName_ja);
        final String _tmpName_ko;
        _tmpName_ko = _cursor.getString(_cursorIndexOfNameKo);
        _result.setName_ko(_tmpName_ko);
      } else {
        // When no row matches, for example a request for an id that was never inserted, the method
        // returns null instead of throwing, so callers must check for null before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released in finally just as in getAll, so a failed read does not keep
      // the statement held.
      _statement.release();
    }
  }
}
