/*
 * Stores and loads Person rows: name, birth date and avatar under an integer id. The insert and
 * update adapters share one binder for the four column values, and the update adds the id again
 * for its WHERE clause. Each write runs in its own transaction, and each read maps rows with the
 * single cursor converter.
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

import ru.oblazo.entity.Person;

/**
 * Implements PersonDao in Room's generated form: one transaction per write, and each query closes
 * its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonDao_Impl implements PersonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Person> __insertionAdapterOfPerson;

  private final EntityDeletionOrUpdateAdapter<Person> __updateAdapterOfPerson;

  public PersonDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new person.
        return "INSERT OR ABORT INTO `Person` (`id`,`personName`,`birthDate`,`avatar`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfPerson = new EntityDeletionOrUpdateAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches; OR ABORT turns a constraint conflict
        // into an exception.
        return "UPDATE OR ABORT `Person` SET `id` = ?,`personName` = ?,`birthDate` = ?,`avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        __bind(stmt, value);
        // Parameter 5 is the WHERE id, so the row is found by the same id that SET writes back.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  /**
   * Binds the four columns in the order both statements list them.
   */
  private static void __bind(SupportSQLiteStatement stmt, Person value) {
    stmt.bindLong(1, value.getId());
    // A null name or avatar is stored as SQL NULL rather than making the bind fail.
    if (value.getPersonName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPersonName());
    }
    // The birth date goes in as the long held in the object, in milliseconds as PersonEditActivity
    // sets it.
    stmt.bindLong(3, value.getBirthDate());
    if (value.getAvatar() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getAvatar());
    }
  }

  @Override
  public long insert(final Person person) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id comes back as a long; PersonEditActivity casts it to int and stores it as the
      // person's id.
      long _result = __insertionAdapterOfPerson.insertAndReturnId(person);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Person person) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the person's id, the update changes nothing and raises no error.
      __updateAdapterOfPerson.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Person> getAll() {
    final String _sql = "select * from person";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list.
      final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruOblazoEntityPerson(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Person getById(final int id) {
    final String _sql = "select * from person where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row with that id gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_ruOblazoEntityPerson(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Person __entityCursorConverter_ruOblazoEntityPerson(Cursor cursor) {
    final Person _entity = new Person();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    // getString returns null for a NULL column, so name and avatar may come back null;
    // PersonEditActivity and PersonPagerFragment check the avatar for that.
    _entity.setPersonName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "personName")));
    // birthDate is read as a long, so millisecond values keep their full range.
    _entity.setBirthDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "birthDate")));
    _entity.setAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "avatar")));
    return _entity;
  }
}
