/*
 * Runs the DAOs and entity helpers directly against the database App builds, with no screens
 * involved. The tests cover what the checklist flow depends on: missing rows giving null, false or
 * 0; completion flags kept separately per person; result ordering and totals; age in whole years;
 * and the Utils helpers for URIs, columns and days.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import ru.oblazo.entity.FinishedTopics;
import ru.oblazo.entity.Person;
import ru.oblazo.entity.Results;

/**
 * The rules the jobs rest on, against the app's own database as App builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Taken from the App singleton when the test instance is created, so every test uses the app's
     * own schema.
     */
    private final AppDatabase database = App.getInstance().getDatabase();

    @Test
    public void missingRowsGiveNullFalseAndZero() {
        // Id 99 has no rows. Single-row queries return null, isCompleted returns false and the
        // counts return 0.
        assertNull(database.personDao().getById(99));
        assertNull(database.resultsDao().getLatest(99));
        assertNull(database.resultsDao().getById(99));
        assertNull(database.finishedTopicsDao().getFinishedTopic(99, 2));
        assertFalse(database.finishedTopicsDao().isCompleted(99, 2));
        assertEquals(0, database.finishedTopicsDao().getCountCompleted(99));
        assertEquals(0, database.resultAnswersDao().getResultAnswersCount(99));
    }

    @Test
    public void finishedTopicsAreKeptPerPerson() {
        FinishedTopics done = new FinishedTopics();
        done.setPersonId(2);
        done.setTopicId(1);
        done.setCompleted(true);
        // The second insert reuses the returned id, and the size check of 1 expects it to replace
        // the row rather than add one.
        long id = database.finishedTopicsDao().insert(done);
        done.setId((int) id);
        database.finishedTopicsDao().insert(done);
        assertEquals(1, database.finishedTopicsDao().getAll(2).size());
        assertTrue(database.finishedTopicsDao().isCompleted(2, 1));
        assertEquals(1, database.finishedTopicsDao().getCountCompleted(2));

        // Clearing for person 1 leaves person 2's count at 1. Clearing for person 2 drops the
        // count to 0 but keeps the row.
        database.finishedTopicsDao().setTopicsIncomplete(1);
        assertEquals(1, database.finishedTopicsDao().getCountCompleted(2));
        database.finishedTopicsDao().setTopicsIncomplete(2);
        assertEquals(0, database.finishedTopicsDao().getCountCompleted(2));
        assertEquals(1, database.finishedTopicsDao().getAll(2).size());
    }

    @Test
    public void resultsComeNewestFirstAndAreCompleteOnceEveryTopicIsScored() {
        Results older = new Results();
        older.setPersonId(1);
        // Dated 1000 seconds. The newer result keeps the constructor's current time, so it sorts
        // first.
        older.setResult_date(1000);
        older.setTopic_1(1);
        older.setTopic_2(2);
        older.setTopic_3(3);
        older.setTopic_4(0);
        database.resultsDao().insert(older);
        Results newer = new Results();
        newer.setPersonId(1);
        newer.setTopic_1(4);
        // Only topic_1 is set, so topics 2 to 4 keep -1 and the result is not complete.
        database.resultsDao().insert(newer);

        List<Results> all = database.resultsDao().getAll(1);
        assertEquals(2, all.size());
        assertEquals(4, all.get(0).getTopic_1());
        assertFalse(all.get(0).isComplete());
        assertTrue(all.get(1).isComplete());
        // 1+2+3+0 gives a total of 6.
        assertEquals(6, all.get(1).getTotal());
        all.get(1).setTotal(9);
        // The copy constructor carries the total of 9 set by setTotal, which overrides the sum of
        // 6.
        assertEquals(9, new Results(all.get(1)).getTotal());
        assertEquals(4, database.resultsDao().getLatest(1).getTopic_1());
        // The inclusive range 1000 to 1000 matches only the older result.
        assertEquals(1, database.resultsDao().getByRange(1000, 1000).size());
    }

    @Test
    public void anAgeCountsOnlyBirthdaysAlreadyReached() {
        Person person = new Person();
        Calendar birth = Calendar.getInstance();
        // Five years back and then one day forward puts this year's birthday at tomorrow, so the
        // age is 4. Moving back two days puts it at yesterday, so the age is 5.
        birth.add(Calendar.YEAR, -5);
        birth.add(Calendar.DATE, 1);
        person.setBirthDate(birth.getTimeInMillis());
        assertEquals(4, person.getAge());
        birth.add(Calendar.DATE, -2);
        person.setBirthDate(birth.getTimeInMillis());
        assertEquals(5, person.getAge());
    }

    @Test
    public void pathsBecomeFileUrisAndColumnsAreFound() {
        assertEquals("file:///data/avatar.png", Utils.validUri("/data/avatar.png"));
        assertEquals("drawable://12", Utils.validUri("drawable://12"));
        assertTrue(Utils.checkColumnExists(database.getOpenHelper().getReadableDatabase(), "topics", "name_ko"));
        assertFalse(Utils.checkColumnExists(database.getOpenHelper().getReadableDatabase(), "topics", "name_xx"));
        // A time and the middle of its day fall on the same day, while a time 24×3600 seconds
        // later does not.
        long noon = Utils.getMiddleOfTheDay(1_700_000_000L);
        assertTrue(Utils.isTheSameDay(1_700_000_000, (int) noon));
        assertFalse(Utils.isTheSameDay((int) noon, (int) noon + 24 * 3600));
    }
}
