/*
 * Covers the people list, the person editor, the mascot picker and the person pager in the drawer,
 * all running on one Robolectric main looper. The list starts PersonEditActivity through an
 * intent. editor() builds that activity from the started intent, and returnTo() feeds the editor's
 * result code and intent back to the list, as the system would. Changes are then checked through
 * personDao, the list rows, the drawer header and the scheduled alarms. Later steps rely on
 * earlier ones, for example on the ids that the inserts produce.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.oblazo.entity.Person;
import ru.oblazo.entity.Results;
import ru.oblazo.fragments.PersonListFragment;

/**
 * The people list, the person editor with the avatar choice, and switching person in the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Reads the text of one TextView inside a list row, looked up by view id.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the editor the list started, as the host would.
     */
    private static PersonEditActivity editor(AppDriver app) {
        // Takes the activity that the list most recently started, and fails unless it is the
        // person editor.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(PersonEditActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the editor through create, start and resume, so its views exist before the
        // test clicks them.
        return Robolectric.buildActivity(PersonEditActivity.class, intent).setup().get();
    }

    /**
     * Hands the editor's result back to the list, as the host does.
     */
    private static void returnTo(AppDriver app, PersonEditActivity editor) {
        // Passes the editor's own starting intent, result code and result intent to the list's
        // activity. Idling afterwards lets the list refresh before it is read.
        shadowOf(app.activity).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void theListShowsNameAgeAndTheWarningUnderThreeYears() {
        AppDriver app = new AppDriver();
        app.drawer(R.id.nav_persons_list);
        View row = app.row(R.id.rvPersonList, 0);
        assertEquals("Child 1", rowText(row, R.id.tvPersonName));
        assertEquals("3 years", rowText(row, R.id.tvAge));
        assertEquals(View.GONE, row.findViewById(R.id.imgWarn).getVisibility());

        Person baby = new Person();
        baby.setPersonName("Baby");
        // Sets the birth date 400 days back. That is 1 year and 35 days, so the age reads "1 year"
        // and the under-three warning icon shows.
        baby.setBirthDate(System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
        AppDriver.app().getDatabase().personDao().insert(baby);
        app.drawer(R.id.nav_persons_list);
        row = app.row(R.id.rvPersonList, 1);
        assertEquals("1 year", rowText(row, R.id.tvAge));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgWarn).getVisibility());
    }

    @Test
    public void addingAPersonWithAMascotAndEditingAName() {
        AppDriver app = new AppDriver();
        app.drawer(R.id.nav_persons_list);

        app.click(R.id.fabAddPerson);
        PersonEditActivity editor = editor(app);
        // Saving with an empty name sets an error on the field and keeps the editor open. The
        // database still holds only the default person.
        editor.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) editor.findViewById(R.id.etName)).getError());
        assertFalse(editor.isFinishing());
        assertEquals(1, AppDriver.app().getDatabase().personDao().getAll().size());

        editor.findViewById(R.id.imgAvatar).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The avatar click starts the mascot picker. It is built from that intent so that its
        // result can later be handed back under the same intent.
        MascotSelectActivity mascots = Robolectric.buildActivity(MascotSelectActivity.class, pick).setup().get();
        RecyclerView grid = mascots.findViewById(R.id.rvMascotsList);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertFalse(mascots.findViewById(R.id.btnSelect).isEnabled());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(mascots.findViewById(R.id.btnSelect).isEnabled());
        mascots.findViewById(R.id.btnSelect).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mascots).getResultCode());
        Intent chosen = shadowOf(mascots).getResultIntent();
        assertEquals("drawable://" + R.drawable.ic_monster_3, chosen.getStringExtra("resId"));
        // Delivers the picker's result to the editor, which keeps the chosen avatar for the save.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, chosen);

        ((EditText) editor.findViewById(R.id.etName)).setText("Anna");
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
        returnTo(app, editor);

        List<Person> people = AppDriver.app().getDatabase().personDao().getAll();
        assertEquals(2, people.size());
        assertEquals("Anna", people.get(1).getPersonName());
        assertEquals("drawable://" + R.drawable.ic_monster_3, people.get(1).getAvatar());
        // Two alarms are scheduled, one for each of the two people now stored.
        assertEquals(2, shadowOf(AppDriver.app().getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().size());
        assertEquals("Anna", rowText(app.row(R.id.rvPersonList, 1), R.id.tvPersonName));
        ViewPager pager = app.view(R.id.pagerPersons);
        // The drawer's person pager now has a page for each of the two people.
        assertEquals(2, pager.getAdapter().getCount());

        app.row(R.id.rvPersonList, 0).performClick();
        editor = editor(app);
        assertEquals("Child 1", ((EditText) editor.findViewById(R.id.etName)).getText().toString());
        ((EditText) editor.findViewById(R.id.etName)).setText("Mark");
        editor.findViewById(R.id.btnSave).performClick();
        returnTo(app, editor);
        assertEquals("Mark", rowText(app.row(R.id.rvPersonList, 0), R.id.tvPersonName));
        // Person 1 is the current one, so the drawer header shows the new name as well as the list
        // row.
        assertEquals("Mark", app.text(R.id.tvPersonName));

        // The list hands its action the id of the person just added, not of the one edited before.
        final int[] handed = {0};
        ((PersonListFragment) app.fragment()).setPersonEditedAction(id -> handed[0] = id);
        app.click(R.id.fabAddPerson);
        editor = editor(app);
        ((EditText) editor.findViewById(R.id.etName)).setText("Bea");
        editor.findViewById(R.id.btnSave).performClick();
        returnTo(app, editor);
        // Bea is the third person inserted, so the action receives id 3.
        assertEquals(3, handed[0]);
    }

    @Test
    public void upLeavesTheMascotChoiceAndTheEditorWithoutSaving() {
        AppDriver app = new AppDriver();
        // A picker built without a starting intent still finishes with RESULT_CANCELED when Up is
        // pressed.
        MascotSelectActivity mascots = Robolectric.buildActivity(MascotSelectActivity.class).setup().get();
        shadowOf(mascots).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mascots).getResultCode());
        assertTrue(mascots.isFinishing());

        PersonEditActivity editor = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.etName)).setText("Unsaved");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        // Leaving the editor by Up does not insert the typed person, so only the default one
        // remains.
        assertEquals(1, AppDriver.app().getDatabase().personDao().getAll().size());
    }

    @Test
    public void swipingTheDrawerPagerSwitchesPerson() {
        AppDriver app = new AppDriver();
        // Finishes a checklist for person 1 and inserts a second person directly through the DAO.
        app.finishChecklist(1);
        Person second = new Person();
        second.setPersonName("Second");
        second.setAvatar("drawable://" + R.drawable.ic_monster_5);
        AppDriver.app().getDatabase().personDao().insert(second);
        app.drawer(R.id.nav_persons_list);
        // Saving the second person through the editor returns a result to the list, as in the
        // other tests.
        app.row(R.id.rvPersonList, 1).performClick();
        PersonEditActivity editor = editor(app);
        editor.findViewById(R.id.btnSave).performClick();
        returnTo(app, editor);

        app.drawer(R.id.nav_results);
        assertEquals(View.GONE, app.view(R.id.viewNoResults).getVisibility());
        ViewPager pager = app.view(R.id.pagerPersons);
        // Paging to position 1 makes person 2 the current person. The stored person id changes,
        // and the results screen shows its empty state for that person.
        pager.setCurrentItem(1);
        AppDriver.idle();
        assertEquals("Second", app.text(R.id.tvPersonName));
        assertEquals(2, AppDriver.app().loadPersonId());
        assertEquals(View.VISIBLE, app.view(R.id.viewNoResults).getVisibility());

        app.drawer(R.id.nav_begin_test);
        assertEquals(View.GONE, app.row(R.id.list, 0).findViewById(R.id.tvCompleted).getVisibility());
        // Eight answers of 1 in the first topic store a topic score of 8 for person 2.
        app.answerTopic(0, 1, 1, 1, 1, 1, 1, 1, 1);
        app.keepGoing();
        Results secondsRun = AppDriver.app().getDatabase().resultsDao().getLatest(2);
        assertEquals(8, secondsRun.getTopic_1());
        assertEquals(View.VISIBLE, app.row(R.id.list, 0).findViewById(R.id.tvCompleted).getVisibility());

        // Paging back to position 0 makes person 1 current again, and the header and the topic row
        // change with it.
        pager.setCurrentItem(0);
        AppDriver.idle();
        assertEquals(1, AppDriver.app().loadPersonId());
        assertEquals("Child 1", app.text(R.id.tvPersonName));
        assertEquals(View.GONE, app.row(R.id.list, 0).findViewById(R.id.tvCompleted).getVisibility());
    }
}
