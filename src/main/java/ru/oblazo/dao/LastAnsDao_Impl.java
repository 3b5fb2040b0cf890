/*
 * Adds one answer row, with its question, person and value, inside a transaction that rolls back
 * if the insert throws.
 */
package ru.oblazo.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.oblazo.entity.LastAns;

/**
 * Implements LastAnsDao in Room's generated form, with the insert in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastAnsDao_Impl implements LastAnsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastAns> __insertionAdapterOfLastAns;

  public LastAnsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastAns = new EntityInsertionAdapter<LastAns>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns one; OR ABORT makes a conflicting row fail the
        // insert with an exception.
        return "INSERT OR ABORT INTO `LastAns` (`id`,`questionId`,`personId`,`ans`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastAns value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getPersonId());
        stmt.bindLong(4, value.getAns());
      }
    };
  }

  @Override
  public void insert(final LastAns answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert, unlike insertAndReturnId, gives back no row id, which fits the void method.
      __insertionAdapterOfLastAns.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
