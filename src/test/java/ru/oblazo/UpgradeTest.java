/*
 * Builds by hand a version-4 SQLite file under the name the app's database uses, then runs app
 * startup over it. It checks that Room upgrades the file to version 11 and that both stored
 * results come back for the person id the app loads. It then checks how they show on the results
 * screen and the detail screen, and that the topic list and topic names still read correctly
 * afterwards. The helper must run before onCreate, because startup is what opens the file and
 * migrates it.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.oblazo.entity.Results;

/**
 * An install whose database is at version 4 is upgraded to 11 when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * The tables as they were before MIGRATION_4_5, with two complete results.
     */
    private static void writeVersion4Database(App app) {
        // The app's open database is closed before its file is deleted and rewritten, so no open
        // handle points at the old file.
        app.getDatabase().close();
        app.deleteDatabase("database");
        // A raw SQLiteDatabase is used rather than Room, so no migration or schema check runs
        // while the old tables are written.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database"), null);
        db.execSQL("CREATE TABLE `Topics` (`id` INTEGER NOT NULL, `name_en` TEXT, `name_ru` TEXT, `name_es` TEXT, `questionCount` INTEGER NOT NULL, `roman` TEXT, `completed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE `Questions` (`id` INTEGER NOT NULL, `idTopic` INTEGER NOT NULL, `question_ru` TEXT, `question_en` TEXT, `question_es` TEXT, `last_result` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE `Answears` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `ans_en` TEXT, `ans_ru` TEXT, `ans_es` TEXT, `ansValue` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each result stores only four topic totals, so the two rows below total 1+2+3+4=10 and
        // 5+6+7+8=26.
        db.execSQL("CREATE TABLE `Results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_date` INTEGER NOT NULL, `topic_1` INTEGER NOT NULL, `topic_2` INTEGER NOT NULL, `topic_3` INTEGER NOT NULL, `topic_4` INTEGER NOT NULL)");
        String[] romans = {"I", "II", "III", "IV"};
        for (int topic = 0; topic < 4; topic++) {
            db.execSQL("INSERT INTO Topics VALUES (?, ?, ?, ?, 5, ?, 0)",
                    new Object[]{topic, "Old topic " + topic, "ru " + topic, "es " + topic, romans[topic]});
            for (int value = 0; value < 4; value++) {
                // Topic ids run 0 to 3 and answer ids run 1 to 16 with no gaps: topic 0 gets ids
                // 1–4 and topic 3 gets ids 13–16, each with ansValue 0–3.
                int id = topic * 4 + value + 1;
                db.execSQL("INSERT INTO Answears VALUES (?, ?, ?, ?, ?, ?)",
                        new Object[]{id, topic, "Old answer " + id, "ru", "es", value});
            }
        }
        // (id - 1) / 5 puts questions 1–5 in topic 0 and 16–20 in topic 3, which matches
        // questionCount 5 per topic. A last_result of -1 is written for each question.
        for (int id = 1; id <= 20; id++) {
            db.execSQL("INSERT INTO Questions VALUES (?, ?, 'ru', ?, 'es', -1)", new Object[]{id, (id - 1) / 5, "Old question " + id});
        }
        // Dates are in seconds, and the two results are ten and five days old.
        long now = System.currentTimeMillis() / 1000;
        db.execSQL("INSERT INTO Results (result_date, topic_1, topic_2, topic_3, topic_4) VALUES (?, 1, 2, 3, 4)", new Object[]{now - 10 * 24 * 3600});
        db.execSQL("INSERT INTO Results (result_date, topic_1, topic_2, topic_3, topic_4) VALUES (?, 5, 6, 7, 8)", new Object[]{now - 5 * 24 * 3600});
        // Room reads this version number as the starting point, so its migrations run from 4 up to
        // 11.
        db.setVersion(4);
        db.close();
    }

    @Test
    public void anOldDatabaseIsMigratedAndItsResultsGoToTheDefaultPerson() {
        App app = App.getInstance();
        writeVersion4Database(app);
        // The app starts over the old database.
        app.onCreate();
        AppDriver driver = new AppDriver();

        assertEquals(11, app.getDatabase().getOpenHelper().getReadableDatabase().getVersion());
        List<Results> results = app.getDatabase().resultsDao().getAll(app.loadPersonId());
        assertEquals(2, results.size());
        // The first item is the five-day-old result (26), so getAll returns the newer result first
        // here.
        assertEquals(26, results.get(0).getTotal());

        driver.drawer(R.id.nav_results);
        RecyclerView table = driver.view(R.id.rvResults);
        assertEquals(2, table.getAdapter().getItemCount());
        // The results list shows the same order as the DAO, with the 26 row on top.
        assertEquals("26", ((TextView) driver.row(R.id.rvResults, 0).findViewById(R.id.tvResultTotal)).getText().toString());

        // The click only starts an intent; the shadow captures it, and the test builds
        // ResultsActivity from it by hand.
        driver.row(R.id.rvResults, 0).performClick();
        ResultsActivity details = Robolectric.buildActivity(ResultsActivity.class,
                shadowOf(driver.activity).getNextStartedActivity()).setup().get();
        // The version-4 schema kept no per-question answers, so the detail screen shows its
        // no-answers view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvNoAnswers).getVisibility());

        app.saveLanguage("de");
        // The begin-test screen is opened after the language change, so its rows are read again
        // under "de".
        driver.drawer(R.id.nav_begin_test);
        assertEquals("[de] Speech and language", ((TextView) driver.row(R.id.list, 0).findViewById(R.id.tvTopicName)).getText().toString());
        // English is set back before the check, so the name read for topic 0 is still the text
        // written into the version-4 table.
        app.saveLanguage("en");
        assertTrue(app.getDatabase().topicsDao().getById(0).getName().startsWith("Old topic"));
    }
}
