/*
 * Holds the Room schema migrations for the quiz database, one static Migration per version step
 * from 4 up to 11. Room matches each Migration by its start and end version, so the order of the
 * fields here does not matter. Steps 4→5 and 7→8 add person-tracking and result-detail tables and
 * columns. Steps 5→6, 6→7, 7→8 and 8→9 add per-language text columns to topics, questions and
 * answears. They fill those columns by reading every row from a separate Room database built from
 * a bundled asset and writing its text into the live database with UPDATE statements. Steps 9→10
 * and 10→11 only correct single text cells by id.
 */
package ru.oblazo;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ru.oblazo.entity.Answears;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.Topics;

/**
 * All members are package-private static constants, so they can be referenced only from classes in
 * ru.oblazo.
 */
public class Migrations {

    /**
     * Adds a person table and per-person tracking. Each results row gets an owner id, and two new
     * tables record finished topics and last answers per person.
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // AUTOINCREMENT stops SQLite from reusing the ids of deleted persons. birthDate is a
            // NOT NULL integer, so every insert must supply it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personName` TEXT, `birthDate` INTEGER NOT NULL, `avatar` TEXT)");

            // SQLite only lets ALTER TABLE add a NOT NULL column when it has a non-null default,
            // so every existing result is assigned personId 0.
            database.execSQL("alter table `results` add column `personId` INTEGER NOT NULL DEFAULT 0");

            // IF NOT EXISTS lets these statements pass when the table is already present instead
            // of aborting the upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `finishedtopics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `LastAns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `ans` INTEGER NOT NULL)");
        }
    };

    /**
     * Adds ten translation columns to each of topics, questions and answears, then copies their
     * text row by row from the prepackaged database.
     */
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // If name_de is already present, the whole step returns and the questions and answears
            // columns are not checked separately. Running the ALTERs again would fail with a
            // duplicate column error.
            if (Utils.checkColumnExists(database,"topics","name_de"))
                return;

            // Translations are copied from the database bundled in the assets
            AppDatabase db = Room.databaseBuilder(App.getInstance().getApplicationContext(), AppDatabase.class, "thequestions")
                    .allowMainThreadQueries()
                    .createFromAsset("thequestions.db")
                    .build();

            // The asset database above is opened before any change. Room copies thequestions.db
            // from assets when that file does not exist yet, and allowMainThreadQueries lets the
            // DAO reads below run on the thread executing this migration. The new TEXT columns
            // start as NULL in every existing row until the loop fills them.
            database.execSQL("alter table `topics` add column `name_de` TEXT");
            database.execSQL("alter table `topics` add column `name_fr` TEXT");
            database.execSQL("alter table `topics` add column `name_hu` TEXT");
            database.execSQL("alter table `topics` add column `name_it` TEXT");
            database.execSQL("alter table `topics` add column `name_ro` TEXT");
            database.execSQL("alter table `topics` add column `name_uk` TEXT");
            database.execSQL("alter table `topics` add column `name_zh` TEXT");
            database.execSQL("alter table `topics` add column `name_pt` TEXT");
            database.execSQL("alter table `topics` add column `name_bg` TEXT");
            database.execSQL("alter table `topics` add column `name_ar` TEXT");


            // Reads every topic from the asset copy and rewrites the live row with the same id.
            // Live rows with no counterpart keep NULL, and asset rows with no live row update
            // nothing.
            for (Topics topics: db.topicsDao().getAll()) {
                // Each value is spliced into a single-quoted SQL literal, so every single quote is
                // doubled: l'eau becomes 'l''eau'. Every getter must return non-null, because
                // replace on a null translation throws and aborts the migration.
                database.execSQL("update topics set name_de = '" + topics.getName_de().replace("'","''")+
                        "', name_fr = '" + topics.getName_fr().replace("'","''")+
                        "', name_hu = '" + topics.getName_hu().replace("'","''")+
                        "', name_it = '" + topics.getName_it().replace("'","''")+
                        "', name_ro = '" + topics.getName_ro().replace("'","''")+
                        "', name_uk = '" + topics.getName_uk().replace("'","''")+
                        "', name_zh = '" + topics.getName_zh().replace("'","''")+
                        "', name_pt = '" + topics.getName_pt().replace("'","''")+
                        "', name_bg = '" + topics.getName_bg().replace("'","''")+
                        "', name_ar = '" + topics.getName_ar().replace("'","''")+
                        "' where id = " + topics.getId());
            }


            // Question text follows the same two phases: add all ten columns first, then fill them
            // from asset rows matched by id.
            database.execSQL("alter table `questions` add column `question_de` TEXT");
            database.execSQL("alter table `questions` add column `question_fr` TEXT");
            database.execSQL("alter table `questions` add column `question_hu` TEXT");
            database.execSQL("alter table `questions` add column `question_it` TEXT");
            database.execSQL("alter table `questions` add column `question_ro` TEXT");
            database.execSQL("alter table `questions` add column `question_uk` TEXT");
            database.execSQL("alter table `questions` add column `question_zh` TEXT");
            database.execSQL("alter table `questions` add column `question_pt` TEXT");
            database.execSQL("alter table `questions` add column `question_bg` TEXT");
            database.execSQL("alter table `questions` add column `question_ar` TEXT");

            for (Questions questions: db.questionsDao().getAll()) {
                database.execSQL("update questions set question_de = '" + questions.getQuestion_de().replace("'","''")+
                        "', question_fr = '" + questions.getQuestion_fr().replace("'","''")+
                        "', question_hu = '" + questions.getQuestion_hu().replace("'","''")+
                        "', question_it = '" + questions.getQuestion_it().replace("'","''")+
                        "', question_ro = '" + questions.getQuestion_ro().replace("'","''")+
                        "', question_uk = '" + questions.getQuestion_uk().replace("'","''")+
                        "', question_zh = '" + questions.getQuestion_zh().replace("'","''")+
                        "', question_pt = '" + questions.getQuestion_pt().replace("'","''")+
                        "', question_bg = '" + questions.getQuestion_bg().replace("'","''")+
                        "', question_ar = '" + questions.getQuestion_ar().replace("'","''")+
                        "' where id = " + questions.getId());
            }

            database.execSQL("alter table `answears` add column `ans_de` TEXT");
            database.execSQL("alter table `answears` add column `ans_fr` TEXT");
            database.execSQL("alter table `answears` add column `ans_hu` TEXT");
            database.execSQL("alter table `answears` add column `ans_it` TEXT");
            database.execSQL("alter table `answears` add column `ans_ro` TEXT");
            database.execSQL("alter table `answears` add column `ans_uk` TEXT");
            database.execSQL("alter table `answears` add column `ans_zh` TEXT");
            database.execSQL("alter table `answears` add column `ans_pt` TEXT");
            database.execSQL("alter table `answears` add column `ans_bg` TEXT");
            database.execSQL("alter table `answears` add column `ans_ar` TEXT");

            // Answer texts are copied last, in the same way. This is the final read from the asset
            // database, which is closed only after this loop.
            for (Answears answears: db.answearsDao().getAll()) {
                database.execSQL("update answears set ans_de = '" + answears.getAns_de().replace("'","''")+
                        "', ans_fr = '" + answears.getAns_fr().replace("'","''")+
                        "', ans_hu = '" + answears.getAns_hu().replace("'","''")+
                        "', ans_it = '" + answears.getAns_it().replace("'","''")+
                        "', ans_ro = '" + answears.getAns_ro().replace("'","''")+
                        "', ans_uk = '" + answears.getAns_uk().replace("'","''")+
                        "', ans_zh = '" + answears.getAns_zh().replace("'","''")+
                        "', ans_pt = '" + answears.getAns_pt().replace("'","''")+
                        "', ans_bg = '" + answears.getAns_bg().replace("'","''")+
                        "', ans_ar = '" + answears.getAns_ar().replace("'","''")+
                        "'  where id = " + answears.getId());
            }
            // Closing the helper database releases the separate connection opened for the copy;
            // the live database is left open for Room.
            db.close();
        }
    };

    /**
     * Repeats the 5→6 work under the same name_de guard. A database reaching version 6 without the
     * translation columns gets them here, and one that already has them passes through unchanged.
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            if (Utils.checkColumnExists(database,"topics","name_de"))
                return;

            AppDatabase db = Room.databaseBuilder(App.getInstance().getApplicationContext(), AppDatabase.class, "thequestions")
                    .allowMainThreadQueries()
                    .createFromAsset("thequestions.db")
                    .build();

            database.execSQL("alter table `topics` add column `name_de` TEXT");
            database.execSQL("alter table `topics` add column `name_fr` TEXT");
            database.execSQL("alter table `topics` add column `name_hu` TEXT");
            database.execSQL("alter table `topics` add column `name_it` TEXT");
            database.execSQL("alter table `topics` add column `name_ro` TEXT");
            database.execSQL("alter table `topics` add column `name_uk` TEXT");
            database.execSQL("alter table `topics` add column `name_zh` TEXT");
            database.execSQL("alter table `topics` add column `name_pt` TEXT");
            database.execSQL("alter table `topics` add column `name_bg` TEXT");
            database.execSQL("alter table `topics` add column `name_ar` TEXT");


            // Reads from the same thequestions asset copy, so this step writes the same values
            // that 5→6 would have written.
            for (Topics topics: db.topicsDao().getAll()) {
                database.execSQL("update topics set name_de = '" + topics.getName_de().replace("'","''")+
                        "', name_fr = '" + topics.getName_fr().replace("'","''")+
                        "', name_hu = '" + topics.getName_hu().replace("'","''")+
                        "', name_it = '" + topics.getName_it().replace("'","''")+
                        "', name_ro = '" + topics.getName_ro().replace("'","''")+
                        "', name_uk = '" + topics.getName_uk().replace("'","''")+
                        "', name_zh = '" + topics.getName_zh().replace("'","''")+
                        "', name_pt = '" + topics.getName_pt().replace("'","''")+
                        "', name_bg = '" + topics.getName_bg().replace("'","''")+
                        "', name_ar = '" + topics.getName_ar().replace("'","''")+
                        "' where id = " + topics.getId());
            }


            database.execSQL("alter table `questions` add column `question_de` TEXT");
            database.execSQL("alter table `questions` add column `question_fr` TEXT");
            database.execSQL("alter table `questions` add column `question_hu` TEXT");
            database.execSQL("alter table `questions` add column `question_it` TEXT");
            database.execSQL("alter table `questions` add column `question_ro` TEXT");
            database.execSQL("alter table `questions` add column `question_uk` TEXT");
            database.execSQL("alter table `questions` add column `question_zh` TEXT");
            database.execSQL("alter table `questions` add column `question_pt` TEXT");
            database.execSQL("alter table `questions` add column `question_bg` TEXT");
            database.execSQL("alter table `questions` add column `question_ar` TEXT");

            for (Questions questions: db.questionsDao().getAll()) {
                database.execSQL("update questions set question_de = '" + questions.getQuestion_de().replace("'","''")+
                        "', question_fr = '" + questions.getQuestion_fr().replace("'","''")+
                        "', question_hu = '" + questions.getQuestion_hu().replace("'","''")+
                        "', question_it = '" + questions.getQuestion_it().replace("'","''")+
                        "', question_ro = '" + questions.getQuestion_ro().replace("'","''")+
                        "', question_uk = '" + questions.getQuestion_uk().replace("'","''")+
                        "', question_zh = '" + questions.getQuestion_zh().replace("'","''")+
                        "', question_pt = '" + questions.getQuestion_pt().replace("'","''")+
                        "', question_bg = '" + questions.getQuestion_bg().replace("'","''")+
                        "', question_ar = '" + questions.getQuestion_ar().replace("'","''")+
                        "' where id = " + questions.getId());
            }

            database.execSQL("alter table `answears` add column `ans_de` TEXT");
            database.execSQL("alter table `answears` add column `ans_fr` TEXT");
            database.execSQL("alter table `answears` add column `ans_hu` TEXT");
            database.execSQL("alter table `answears` add column `ans_it` TEXT");
            database.execSQL("alter table `answears` add column `ans_ro` TEXT");
            database.execSQL("alter table `answears` add column `ans_uk` TEXT");
            database.execSQL("alter table `answears` add column `ans_zh` TEXT");
            database.execSQL("alter table `answears` add column `ans_pt` TEXT");
            database.execSQL("alter table `answears` add column `ans_bg` TEXT");
            database.execSQL("alter table `answears` add column `ans_ar` TEXT");

            for (Answears answears: db.answearsDao().getAll()) {
                database.execSQL("update answears set ans_de = '" + answears.getAns_de().replace("'","''")+
                        "', ans_fr = '" + answears.getAns_fr().replace("'","''")+
                        "', ans_hu = '" + answears.getAns_hu().replace("'","''")+
                        "', ans_it = '" + answears.getAns_it().replace("'","''")+
                        "', ans_ro = '" + answears.getAns_ro().replace("'","''")+
                        "', ans_uk = '" + answears.getAns_uk().replace("'","''")+
                        "', ans_zh = '" + answears.getAns_zh().replace("'","''")+
                        "', ans_pt = '" + answears.getAns_pt().replace("'","''")+
                        "', ans_bg = '" + answears.getAns_bg().replace("'","''")+
                        "', ans_ar = '" + answears.getAns_ar().replace("'","''")+
                        "'  where id = " + answears.getId());
            }
            db.close();
        }
    };

    /**
     * Always creates results_answers and a comment column on results. Then, unless name_cs already
     * exists, it adds one Czech column to each of the three text tables from the v8 asset.
     */
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // id has no AUTOINCREMENT, so SQLite assigns a rowid when none is given, and ids of
            // deleted rows may be handed out again.
            database.execSQL("CREATE TABLE IF NOT EXISTS `results_answers` (`id` INTEGER PRIMARY KEY NOT NULL, `resultId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `ansValue` INTEGER NOT NULL)");
            // comment is nullable with no default, so existing results get NULL.
            database.execSQL("alter table `results` add column `comment` text");

            // This guard sits after the two statements above, so they run even when the Czech
            // columns are already present.
            if (Utils.checkColumnExists(database,"topics","name_cs"))
                return;

            // Uses a different database name and asset file, so this copy is kept apart from the
            // thequestions copy opened by earlier steps.
            AppDatabase db = Room.databaseBuilder(App.getInstance().getApplicationContext(), AppDatabase.class, "thequestions_v8")
                    .allowMainThreadQueries()
                    .createFromAsset("thequestions_v8.db")
                    .build();

            // Only one language is added per table in this step, so each UPDATE sets a single
            // column.
            database.execSQL("alter table `topics` add column `name_cs` TEXT");

            for (Topics topics: db.topicsDao().getAll()) {
                database.execSQL("update topics set name_cs = '" + topics.getName_cs().replace("'","''")+
                        "' where id = " + topics.getId());
            }


            database.execSQL("alter table `questions` add column `question_cs` TEXT");

            for (Questions questions: db.questionsDao().getAll()) {
                database.execSQL("update questions set question_cs = '" + questions.getQuestion_cs().replace("'","''")+
                        "' where id = " + questions.getId());
            }

            database.execSQL("alter table `answears` add column `ans_cs` TEXT");

            for (Answears answears: db.answearsDao().getAll()) {
                database.execSQL("update answears set ans_cs = '" + answears.getAns_cs().replace("'","''")+
                        "'  where id = " + answears.getId());
            }
            db.close();

        }
    };

    /**
     * Data-only correction of one French answer text by id, with no schema change.
     */
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // If no answears row has id 9, the UPDATE changes nothing and does not fail.
            database.execSQL("update answears set ans_fr = 'Problème absent' where id = 9");
        }
    };

   /**
    * Adds four more languages (kk, sr, ja, ko) to topics, questions and answears from the v9
    * asset, guarded by name_kk.
    */
   static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            if (Utils.checkColumnExists(database,"topics","name_kk"))
                return;

            // Built from thequestions_v9.db under its own name, separate from the copies used by
            // earlier steps.
            AppDatabase db = Room.databaseBuilder(App.getInstance().getApplicationContext(), AppDatabase.class, "thequestions_v9")
                    .allowMainThreadQueries()
                    .createFromAsset("thequestions_v9.db")
                    .build();

            Utils.checkColumnExists(db.getOpenHelper().getReadableDatabase(),"topics","name_kk");

            db.getOpenHelper().getReadableDatabase();

            database.execSQL("alter table `topics` add column `name_kk` TEXT");
            database.execSQL("alter table `topics` add column `name_sr` TEXT");
            database.execSQL("alter table `topics` add column `name_ja` TEXT");
            database.execSQL("alter table `topics` add column `name_ko` TEXT");

            // All four columns are set in one UPDATE per row, with single quotes doubled as in the
            // earlier steps.
            for (Topics topics: db.topicsDao().getAll()) {
                database.execSQL("update topics set name_kk = '" + topics.getName_kk().replace("'","''")+
                        "', name_sr = '" + topics.getName_sr().replace("'","''")+
                        "', name_ja = '" + topics.getName_ja().replace("'","''")+
                        "', name_ko = '" + topics.getName_ko().replace("'","''")+
                        "' where id = " + topics.getId());
            }


            database.execSQL("alter table `questions` add column `question_kk` TEXT");
            database.execSQL("alter table `questions` add column `question_sr` TEXT");
            database.execSQL("alter table `questions` add column `question_ja` TEXT");
            database.execSQL("alter table `questions` add column `question_ko` TEXT");


            for (Questions questions: db.questionsDao().getAll()) {
                database.execSQL("update questions set question_kk = '" + questions.getQuestion_kk().replace("'","''")+
                        "', question_sr = '" + questions.getQuestion_sr().replace("'","''")+
                        "', question_ja = '" + questions.getQuestion_ja().replace("'","''")+
                        "', question_ko = '" + questions.getQuestion_ko().replace("'","''")+
                        "' where id = " + questions.getId());
            }

            database.execSQL("alter table `answears` add column `ans_kk` TEXT");
            database.execSQL("alter table `answears` add column `ans_sr` TEXT");
            database.execSQL("alter table `answears` add column `ans_ja` TEXT");
            database.execSQL("alter table `answears` add column `ans_ko` TEXT");

            for (Answears answears: db.answearsDao().getAll()) {
                database.execSQL("update answears set ans_kk = '" + answears.getAns_kk().replace("'","''")+
                        "', ans_sr = '" + answears.getAns_sr().replace("'","''")+
                        "', ans_ja = '" + answears.getAns_ja().replace("'","''")+
                        "', ans_ko = '" + answears.getAns_ko().replace("'","''")+
                        "'  where id = " + answears.getId());
            }
            db.close();
        }
    };

    /**
     * Patches four individual cells by id. Each statement needs its column to exist already, since
     * SQLite rejects an UPDATE that names an unknown column.
     */
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("update questions set question_cs = 'Neposlušný / nezdárný' where id = 27");
            database.execSQL("update questions set question_ru = 'Не реагирует, когда родители уходят' where id = 33");
            // The backslash-escaped double quotes become literal double quotes inside the
            // single-quoted SQL literal, where SQLite treats them as plain text. Only single
            // quotes would need doubling.
            database.execSQL("update questions set question_kk = '\"Жоқ\" немесе \"тоқта\" сөздеріне жауап бере алады' where id = 1");
            database.execSQL("update answears set ans_es = 'Muy descriptiva' where id = 8");
        }
    };

}
