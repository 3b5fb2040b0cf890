/*
 * Defines the SQLite schema for eight tables: topics, questions and answers with one text column
 * per language, plus per-person results, finished topics and last answers. It also hands out one
 * shared DAO object per table group. When the open helper is created, it wraps a RoomOpenHelper
 * delegate that creates the tables on a fresh file, checks an existing file's schema against the
 * expected columns, and wires up invalidation tracking when the database opens. Each DAO accessor
 * builds its object on first use and then returns that same instance. clearAllTables empties every
 * table in one transaction, then checkpoints the write-ahead log and compacts the file.
 */
package ru.oblazo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ru.oblazo.dao.AnswearsDao;
import ru.oblazo.dao.AnswearsDao_Impl;
import ru.oblazo.dao.FinishedTopicsDao;
import ru.oblazo.dao.FinishedTopicsDao_Impl;
import ru.oblazo.dao.LastAnsDao;
import ru.oblazo.dao.LastAnsDao_Impl;
import ru.oblazo.dao.PersonDao;
import ru.oblazo.dao.PersonDao_Impl;
import ru.oblazo.dao.QuestionsDao;
import ru.oblazo.dao.QuestionsDao_Impl;
import ru.oblazo.dao.ResultAnswersDao;
import ru.oblazo.dao.ResultAnswersDao_Impl;
import ru.oblazo.dao.ResultsDao;
import ru.oblazo.dao.ResultsDao_Impl;
import ru.oblazo.dao.TopicsDao;
import ru.oblazo.dao.TopicsDao_Impl;

/**
 * Concrete database class that AppDatabase's abstract DAO getters resolve to. All eight DAO fields
 * are filled lazily under a lock on this object, and all DAO objects receive this instance as
 * their database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the eight DAO fields is volatile so the unlocked null check in its accessor sees a
  // fully constructed object published by another thread. Each field stays null until its accessor
  // runs once.
  private volatile QuestionsDao _questionsDao;

  private volatile AnswearsDao _answearsDao;

  private volatile TopicsDao _topicsDao;

  private volatile ResultsDao _resultsDao;

  private volatile PersonDao _personDao;

  private volatile LastAnsDao _lastAnsDao;

  private volatile FinishedTopicsDao _finishedTopicsDao;

  private volatile ResultAnswersDao _resultAnswersDao;

  // Builds the platform open helper whose callback creates, validates and opens the schema. The
  // returned helper is what getOpenHelper() later exposes to clearAllTables and to the DAOs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 11, and the two trailing strings are identity hashes.
    // RoomOpenHelper compares the stored hash with them on open to decide whether the file matches
    // this schema. The first string must equal the value written into room_master_table by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs only when the database file has no tables yet; the IF NOT EXISTS clauses keep a
      // repeated call from failing. The column names and types here must agree with the
      // expectations in onValidateSchema, or the next open of this same file reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id primary key is a plain INTEGER without AUTOINCREMENT, so ids in Topics, Questions
        // and Answears come from the inserted rows. A duplicate id makes the insert fail or
        // replace, depending on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Topics` (`id` INTEGER NOT NULL, `name_en` TEXT, `name_ru` TEXT, `name_es` TEXT, `questionCount` INTEGER NOT NULL, `roman` TEXT, `completed` INTEGER NOT NULL, `name_de` TEXT, `name_fr` TEXT, `name_hu` TEXT, `name_it` TEXT, `name_ro` TEXT, `name_uk` TEXT, `name_zh` TEXT, `name_pt` TEXT, `name_bg` TEXT, `name_ar` TEXT, `name_cs` TEXT, `name_kk` TEXT, `name_sr` TEXT, `name_ja` TEXT, `name_ko` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Questions` (`id` INTEGER NOT NULL, `idTopic` INTEGER NOT NULL, `question_ru` TEXT, `question_en` TEXT, `question_es` TEXT, `last_result` INTEGER NOT NULL, `question_de` TEXT, `question_fr` TEXT, `question_hu` TEXT, `question_it` TEXT, `question_ro` TEXT, `question_uk` TEXT, `question_zh` TEXT, `question_pt` TEXT, `question_bg` TEXT, `question_ar` TEXT, `question_cs` TEXT, `question_kk` TEXT, `question_sr` TEXT, `question_ja` TEXT, `question_ko` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Answears` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `ans_en` TEXT, `ans_ru` TEXT, `ans_es` TEXT, `ans_de` TEXT, `ans_fr` TEXT, `ans_hu` TEXT, `ans_it` TEXT, `ans_ro` TEXT, `ans_uk` TEXT, `ans_zh` TEXT, `ans_pt` TEXT, `ans_bg` TEXT, `ans_ar` TEXT, `ans_cs` TEXT, `ans_kk` TEXT, `ans_sr` TEXT, `ans_ja` TEXT, `ans_ko` TEXT, `ansValue` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Results, Person, FinishedTopics, LastAns and results_answers use AUTOINCREMENT ids, so
        // SQLite assigns them and never reuses a deleted id. Cross-table links such as personId or
        // topicId are plain integers with no foreign key constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_date` INTEGER NOT NULL, `topic_1` INTEGER NOT NULL, `topic_2` INTEGER NOT NULL, `topic_3` INTEGER NOT NULL, `topic_4` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `comment` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personName` TEXT, `birthDate` INTEGER NOT NULL, `avatar` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishedTopics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastAns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `ans` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `results_answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `ansValue` INTEGER NOT NULL)");
        // room_master_table holds a single row whose identity_hash records which schema built this
        // file. RoomOpenHelper reads it back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so creating tables again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '345fa9284165b461db4003c92a16f212')");
      }

      // Drops all eight tables; RoomOpenHelper calls this when it rebuilds the schema
      // destructively. No table declares foreign keys, so the drop order does not matter. Every
      // row, including people and results, is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Topics`");
        _db.execSQL("DROP TABLE IF EXISTS `Questions`");
        _db.execSQL("DROP TABLE IF EXISTS `Answears`");
        _db.execSQL("DROP TABLE IF EXISTS `Results`");
        _db.execSQL("DROP TABLE IF EXISTS `Person`");
        _db.execSQL("DROP TABLE IF EXISTS `FinishedTopics`");
        _db.execSQL("DROP TABLE IF EXISTS `LastAns`");
        _db.execSQL("DROP TABLE IF EXISTS `results_answers`");
        // mCallbacks is null when no callbacks were registered on the builder, hence the guard.
        // Callbacks run in registration order after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, so registered callbacks see the complete
      // empty schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be assigned before the invalidation tracker is initialised and before user
      // callbacks run, because both may query through this database. Observers only start
      // receiving table change notifications once internalInitInvalidationTracker has set up its
      // tracking on this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, drops any triggers that keep FTS tables in sync, so migration steps
      // can alter tables freely. This schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to be restored after a migration because this schema has no FTS sync
      // triggers to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in a fixed order and returns on the first mismatch, so only one table's
      // difference is reported per failure. For each table it builds the expected description,
      // reads the actual one from the file with TableInfo.read, and compares the two with equals.
      // Columns are keyed by name in a HashMap, so only names and attributes are compared, not
      // column order.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, 22 for Topics. Each Column takes the name,
        // the SQL type, a not-null flag, the 1-based position in the primary key (0 when not a key
        // column), a default value (null here) and where the description came from. For example,
        // "id" is INTEGER, NOT NULL and the first key column, while "name_en" is nullable TEXT and
        // not a key.
        final HashMap<String, TableInfo.Column> _columnsTopics = new HashMap<String, TableInfo.Column>(22);
        _columnsTopics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_ru", new TableInfo.Column("name_ru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("questionCount", new TableInfo.Column("questionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("roman", new TableInfo.Column("roman", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_de", new TableInfo.Column("name_de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_hu", new TableInfo.Column("name_hu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_it", new TableInfo.Column("name_it", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_ro", new TableInfo.Column("name_ro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_uk", new TableInfo.Column("name_uk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_zh", new TableInfo.Column("name_zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_bg", new TableInfo.Column("name_bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_cs", new TableInfo.Column("name_cs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_kk", new TableInfo.Column("name_kk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_sr", new TableInfo.Column("name_sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_ja", new TableInfo.Column("name_ja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("name_ko", new TableInfo.Column("name_ko", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign key and index sets mean the table in the file must also have none. An
        // index added by hand, outside the schema, would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopics = new TableInfo("Topics", _columnsTopics, _foreignKeysTopics, _indicesTopics);
        final TableInfo _existingTopics = TableInfo.read(_db, "Topics");
        // On a mismatch the message names the table and entity class, then prints the expected and
        // found descriptions one after the other. RoomOpenHelper treats a false result as an error
        // when the file is opened.
        if (!_infoTopics.equals(_existingTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "Topics(ru.oblazo.entity.Topics).\n"
                  + " Expected:\n" + _infoTopics + "\n"
                  + " Found:\n" + _existingTopics);
        }
        // Questions has 21 columns: id as key, idTopic and last_result as required integers, and
        // 19 nullable per-language question texts.
        final HashMap<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(21);
        _columnsQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("idTopic", new TableInfo.Column("idTopic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_ru", new TableInfo.Column("question_ru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_en", new TableInfo.Column("question_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_es", new TableInfo.Column("question_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("last_result", new TableInfo.Column("last_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_de", new TableInfo.Column("question_de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_fr", new TableInfo.Column("question_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_hu", new TableInfo.Column("question_hu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_it", new TableInfo.Column("question_it", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_ro", new TableInfo.Column("question_ro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_uk", new TableInfo.Column("question_uk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_zh", new TableInfo.Column("question_zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_pt", new TableInfo.Column("question_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_bg", new TableInfo.Column("question_bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_ar", new TableInfo.Column("question_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_cs", new TableInfo.Column("question_cs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_kk", new TableInfo.Column("question_kk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_sr", new TableInfo.Column("question_sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_ja", new TableInfo.Column("question_ja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("question_ko", new TableInfo.Column("question_ko", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestions = new TableInfo("Questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
        final TableInfo _existingQuestions = TableInfo.read(_db, "Questions");
        if (!_infoQuestions.equals(_existingQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "Questions(ru.oblazo.entity.Questions).\n"
                  + " Expected:\n" + _infoQuestions + "\n"
                  + " Found:\n" + _existingQuestions);
        }
        // Answears has 21 columns: id as key, topicId and ansValue as required integers, and 19
        // nullable per-language answer texts.
        final HashMap<String, TableInfo.Column> _columnsAnswears = new HashMap<String, TableInfo.Column>(21);
        _columnsAnswears.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_en", new TableInfo.Column("ans_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_ru", new TableInfo.Column("ans_ru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_es", new TableInfo.Column("ans_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_de", new TableInfo.Column("ans_de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_fr", new TableInfo.Column("ans_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_hu", new TableInfo.Column("ans_hu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_it", new TableInfo.Column("ans_it", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_ro", new TableInfo.Column("ans_ro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_uk", new TableInfo.Column("ans_uk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_zh", new TableInfo.Column("ans_zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_pt", new TableInfo.Column("ans_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_bg", new TableInfo.Column("ans_bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_ar", new TableInfo.Column("ans_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_cs", new TableInfo.Column("ans_cs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_kk", new TableInfo.Column("ans_kk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_sr", new TableInfo.Column("ans_sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_ja", new TableInfo.Column("ans_ja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ans_ko", new TableInfo.Column("ans_ko", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswears.put("ansValue", new TableInfo.Column("ansValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswears = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswears = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswears = new TableInfo("Answears", _columnsAnswears, _foreignKeysAnswears, _indicesAnswears);
        final TableInfo _existingAnswears = TableInfo.read(_db, "Answears");
        if (!_infoAnswears.equals(_existingAnswears)) {
          return new RoomOpenHelper.ValidationResult(false, "Answears(ru.oblazo.entity.Answears).\n"
                  + " Expected:\n" + _infoAnswears + "\n"
                  + " Found:\n" + _existingAnswears);
        }
        // The column descriptions carry only type, nullability and key position, so the
        // AUTOINCREMENT keyword on Results.id is not part of this comparison. result_date, topic_1
        // to topic_4 and personId are all required integers, and only comment may be null.
        final HashMap<String, TableInfo.Column> _columnsResults = new HashMap<String, TableInfo.Column>(8);
        _columnsResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("result_date", new TableInfo.Column("result_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("topic_1", new TableInfo.Column("topic_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("topic_2", new TableInfo.Column("topic_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("topic_3", new TableInfo.Column("topic_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("topic_4", new TableInfo.Column("topic_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResults = new TableInfo("Results", _columnsResults, _foreignKeysResults, _indicesResults);
        final TableInfo _existingResults = TableInfo.read(_db, "Results");
        if (!_infoResults.equals(_existingResults)) {
          return new RoomOpenHelper.ValidationResult(false, "Results(ru.oblazo.entity.Results).\n"
                  + " Expected:\n" + _infoResults + "\n"
                  + " Found:\n" + _existingResults);
        }
        // Person allows a null name and avatar, but birthDate is a required integer.
        final HashMap<String, TableInfo.Column> _columnsPerson = new HashMap<String, TableInfo.Column>(4);
        _columnsPerson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("personName", new TableInfo.Column("personName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerson = new TableInfo("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        final TableInfo _existingPerson = TableInfo.read(_db, "Person");
        if (!_infoPerson.equals(_existingPerson)) {
          return new RoomOpenHelper.ValidationResult(false, "Person(ru.oblazo.entity.Person).\n"
                  + " Expected:\n" + _infoPerson + "\n"
                  + " Found:\n" + _existingPerson);
        }
        // FinishedTopics links a topic to a person by plain integer ids, with a required completed
        // flag.
        final HashMap<String, TableInfo.Column> _columnsFinishedTopics = new HashMap<String, TableInfo.Column>(4);
        _columnsFinishedTopics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishedTopics.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishedTopics.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishedTopics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishedTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinishedTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinishedTopics = new TableInfo("FinishedTopics", _columnsFinishedTopics, _foreignKeysFinishedTopics, _indicesFinishedTopics);
        final TableInfo _existingFinishedTopics = TableInfo.read(_db, "FinishedTopics");
        if (!_infoFinishedTopics.equals(_existingFinishedTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "FinishedTopics(ru.oblazo.entity.FinishedTopics).\n"
                  + " Expected:\n" + _infoFinishedTopics + "\n"
                  + " Found:\n" + _existingFinishedTopics);
        }
        // LastAns stores one integer answer per questionId and personId pair. Nothing in the
        // schema stops several rows from sharing the same pair.
        final HashMap<String, TableInfo.Column> _columnsLastAns = new HashMap<String, TableInfo.Column>(4);
        _columnsLastAns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastAns.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastAns.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastAns.put("ans", new TableInfo.Column("ans", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastAns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastAns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastAns = new TableInfo("LastAns", _columnsLastAns, _foreignKeysLastAns, _indicesLastAns);
        final TableInfo _existingLastAns = TableInfo.read(_db, "LastAns");
        if (!_infoLastAns.equals(_existingLastAns)) {
          return new RoomOpenHelper.ValidationResult(false, "LastAns(ru.oblazo.entity.LastAns).\n"
                  + " Expected:\n" + _infoLastAns + "\n"
                  + " Found:\n" + _existingLastAns);
        }
        // The table name results_answers differs from the entity name ResultAnswers used in the
        // error message. Both names must be kept when either side is renamed.
        final HashMap<String, TableInfo.Column> _columnsResultsAnswers = new HashMap<String, TableInfo.Column>(6);
        _columnsResultsAnswers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultsAnswers.put("resultId", new TableInfo.Column("resultId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultsAnswers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultsAnswers.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultsAnswers.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultsAnswers.put("ansValue", new TableInfo.Column("ansValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultsAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResultsAnswers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResultsAnswers = new TableInfo("results_answers", _columnsResultsAnswers, _foreignKeysResultsAnswers, _indicesResultsAnswers);
        final TableInfo _existingResultsAnswers = TableInfo.read(_db, "results_answers");
        if (!_infoResultsAnswers.equals(_existingResultsAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "results_answers(ru.oblazo.entity.ResultAnswers).\n"
                  + " Expected:\n" + _infoResultsAnswers + "\n"
                  + " Found:\n" + _existingResultsAnswers);
        }
        // Every table matched, so opening continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "345fa9284165b461db4003c92a16f212", "6a9f9b365abf0b8f083a73a703339774");
    // With a null configuration.name, the helper opens an in-memory database instead of a file.
    // The callback built above is the only hook through which the schema is created or checked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation underneath
    // can be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Invalidation tracking covers exactly the eight table names listed, with no shadow tables and
  // no views. A table left out of this list would never trigger observer refreshes, even though
  // DAO writes still reach it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Topics","Questions","Answears","Results","Person","FinishedTopics","LastAns","results_answers");
  }

  // Empties every table while keeping the schema, so the AUTOINCREMENT counters kept by SQLite are
  // not reset. assertNotMainThread makes it fail on the main thread unless main-thread queries
  // were allowed. The eight deletes commit together or not at all.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction on the database wrapper is used instead of the raw connection, so the
      // invalidation tracker learns which tables changed when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Topics`");
      _db.execSQL("DELETE FROM `Questions`");
      _db.execSQL("DELETE FROM `Answears`");
      _db.execSQL("DELETE FROM `Results`");
      _db.execSQL("DELETE FROM `Person`");
      _db.execSQL("DELETE FROM `FinishedTopics`");
      _db.execSQL("DELETE FROM `LastAns`");
      _db.execSQL("DELETE FROM `results_answers`");
      // Without this call, endTransaction in the finally block rolls back all eight deletes, for
      // example when one DELETE throws partway through.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies write-ahead log pages into the main file so the later VACUUM can
      // shrink it. The query returns a cursor that is closed straight away because only its side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables was called within an outer
      // transaction that is still open, compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the first read skips the lock once the DAO exists. The second check
  // inside the lock stops two threads that both saw null from creating two instances.
  @Override
  public TopicsDao topicsDao() {
    if (_topicsDao != null) {
      return _topicsDao;
    } else {
      synchronized(this) {
        if(_topicsDao == null) {
          _topicsDao = new TopicsDao_Impl(this);
        }
        return _topicsDao;
      }
    }
  }

  // Same lazy pattern as topicsDao. The lock is this database object, which all eight accessors
  // share, so first-time creation of different DAOs is serialised.
  @Override
  public QuestionsDao questionsDao() {
    if (_questionsDao != null) {
      return _questionsDao;
    } else {
      synchronized(this) {
        if(_questionsDao == null) {
          _questionsDao = new QuestionsDao_Impl(this);
        }
        return _questionsDao;
      }
    }
  }

  // Returns the single AnswearsDao_Impl for this database; later calls reuse it without locking.
  @Override
  public AnswearsDao answearsDao() {
    if (_answearsDao != null) {
      return _answearsDao;
    } else {
      synchronized(this) {
        if(_answearsDao == null) {
          _answearsDao = new AnswearsDao_Impl(this);
        }
        return _answearsDao;
      }
    }
  }

  // The ResultsDao instance is created once per database object. A second AppDatabase_Impl gets
  // its own DAO set.
  @Override
  public ResultsDao resultsDao() {
    if (_resultsDao != null) {
      return _resultsDao;
    } else {
      synchronized(this) {
        if(_resultsDao == null) {
          _resultsDao = new ResultsDao_Impl(this);
        }
        return _resultsDao;
      }
    }
  }

  // The PersonDao instance is built against this database on first call. Every later call returns
  // the stored object.
  @Override
  public PersonDao personDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }

  // Same pattern again: the volatile read before the lock ensures a caller never receives a partly
  // built LastAnsDao_Impl.
  @Override
  public LastAnsDao lastAnsDao() {
    if (_lastAnsDao != null) {
      return _lastAnsDao;
    } else {
      synchronized(this) {
        if(_lastAnsDao == null) {
          _lastAnsDao = new LastAnsDao_Impl(this);
        }
        return _lastAnsDao;
      }
    }
  }

  // After the first call, the FinishedTopicsDao field never returns to null, so this accessor
  // never constructs a second instance.
  @Override
  public FinishedTopicsDao finishedTopicsDao() {
    if (_finishedTopicsDao != null) {
      return _finishedTopicsDao;
    } else {
      synchronized(this) {
        if(_finishedTopicsDao == null) {
          _finishedTopicsDao = new FinishedTopicsDao_Impl(this);
        }
        return _finishedTopicsDao;
      }
    }
  }

  // Last of the eight accessors; it hands out one ResultAnswersDao_Impl shared by all callers of
  // this database.
  @Override
  public ResultAnswersDao resultAnswersDao() {
    if (_resultAnswersDao != null) {
      return _resultAnswersDao;
    } else {
      synchronized(this) {
        if(_resultAnswersDao == null) {
          _resultAnswersDao = new ResultAnswersDao_Impl(this);
        }
        return _resultAnswersDao;
      }
    }
  }
}
