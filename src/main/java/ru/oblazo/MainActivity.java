/*
 * Hosts one fragment container (frgmCont) behind a navigation drawer and swaps in the topics,
 * question, results, persons, reminders, credits and about screens as drawer items or fragment
 * callbacks arrive. The drawer header holds a pager of people loaded from the database. Choosing a
 * page stores that person's id through App and notifies visible fragments that implement
 * OnPersonChanged. Test progress (current topic, current question, running flag, latest results
 * row) is kept in App and the database. The topic, question and finish callbacks here move it
 * forward, and askRestart and setTopicsIncomplete reset it.
 */
package ru.oblazo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pixplicity.multiviewpager.MultiViewPager;
import com.yariksoffice.lingver.Lingver;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.adapters.PersonPagerAdapter;
import ru.oblazo.entity.Person;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;
import ru.oblazo.fragments.AboutFragment;
import ru.oblazo.fragments.CreditsFragment;
import ru.oblazo.fragments.PersonListFragment;
import ru.oblazo.fragments.QuestionFragment;
import ru.oblazo.fragments.RemindersFragment;
import ru.oblazo.fragments.ResultsFragment;
import ru.oblazo.fragments.TopicsFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, TopicsFragment.OnTopicItemClickListener, QuestionFragment.OnQuestionFragmentListener {

    private static final String TAG = "MainActivity";
    private int lastCompleted = 0;

    private CircleImageView imgAvatar;
    private TextView tvTitle;
    private MultiViewPager pagerPersons;
    private TextView tvPersonName;

    PersonPagerAdapter personPagerAdapter;

    /**
     * Pages map to this list by index, and the page listener reads this field at call time, so
     * reassigning it in updatePeople is enough for the listener to see the new list.
     */
    List<Person> people;

    /**
     * The header views must be looked up before setupPeoplePager runs, because selecting the saved
     * person writes into tvPersonName and moves pagerPersons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        imgAvatar = toolbar.findViewById(R.id.imgAvatar);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        // The built-in title is hidden; the setTitle override writes titles into the toolbar's own
        // tvTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        pagerPersons = navigationView.getHeaderView(0).findViewById(R.id.pagerPersons);
        tvPersonName = navigationView.getHeaderView(0).findViewById(R.id.tvPersonName);

        setupPeoplePager();
        // The menu item at fixed position 6 gets an arrow view and the current language's name as
        // its title. Reordering the drawer menu changes which item this touches.
        navigationView.getMenu().getItem(6).setActionView(R.layout.menu_arrow);
        navigationView.getMenu().getItem(6).setTitle(App.getLanguageName(App.getInstance().getLanguage()));
        showTopicsFragments();

        if (App.getInstance().isFirstRun()) {
            AlertDialog.Builder theDialog = new AlertDialog.Builder(this);
            theDialog.setTitle(R.string.important);
            theDialog.setMessage(R.string.first_run);
            theDialog.setPositiveButton(R.string.ok2, null);
            // The dialog cannot be dismissed by back or an outside tap, only by the OK button.
            theDialog.setCancelable(false);
            AlertDialog ad = theDialog.create();
            ad.show();
            ((TextView)ad.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            // Reminders are reset first and then the first-run flag is stored, so this block runs
            // on a single launch only.
            RemindersHelper.resetAllReminders(this);
            App.getInstance().setFirstRun();
        }
    }

    /**
     * Reloads people and rebuilds the pager after the persons list is edited. Unlike
     * setupPeoplePager it adds no page listener, so the one listener already attached stays the
     * only one.
     */
    private void updatePeople() {
        people = App.getInstance().getDatabase().personDao().getAll();
        pagerPersons.invalidate();
        // The old adapter is detached before the new one is built, so the pager drops the pages
        // that belong to the stale list.
        pagerPersons.setAdapter(null);

        personPagerAdapter = new PersonPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, people);
        personPagerAdapter.notifyDataSetChanged();
        pagerPersons.setAdapter(personPagerAdapter);
        selectLatestPerson();
    }

    /**
     * Adds a new page listener on each call, so calling it more than once would make each page
     * change run selectPerson repeatedly. onCreate calls it once.
     */
    public void setupPeoplePager() {
        pagerPersons.invalidate();
        pagerPersons.setAdapter(null);
        pagerPersons.destroyDrawingCache();

        people = App.getInstance().getDatabase().personDao().getAll();
        personPagerAdapter = new PersonPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, people);
        pagerPersons.setAdapter(personPagerAdapter);
        pagerPersons.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is an index into people, matching the order the adapter was given.
                selectPerson(people.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        personPagerAdapter.notifyDataSetChanged();

        pagerPersons.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        selectLatestPerson();
    }

    /**
     * Does nothing when people is not loaded or no person has this id. On a match, setCurrentItem
     * also fires onPageSelected when the page actually changes, so selectPerson may run twice for
     * the same person.
     */
    private void selectPersonById(int personId) {
        if (people == null) return;
        for (Person p : people) {
            if (p.getId() == personId) {
                selectPerson(p);
                pagerPersons.setCurrentItem(people.indexOf(p));
                break;
            }
        }
    }

    /**
     * Restores the person whose id was last saved and falls back to the first page otherwise. For
     * example, with a saved id of 7 and people with ids 3 and 5, person 3 is selected at page 0
     * and id 3 is saved. An empty list leaves the header as it was.
     */
    private void selectLatestPerson() {
        int id = App.getInstance().loadPersonId();
        for (Person p : people) {
            if (p.getId() == id) {
                selectPerson(p);
                pagerPersons.setCurrentItem(people.indexOf(p));
                return;
            }
        }

        if (people.size() > 0) {
            selectPerson(people.get(0));
            pagerPersons.setCurrentItem(0);
        }
    }

    private void selectPerson(Person person) {
        tvPersonName.setText(person.getPersonName());
        // The id is saved before fragments are notified, so any fragment that reads loadPersonId
        // in onPersonChanged sees the new person.
        App.getInstance().savePersonId(person.getId());

        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OnPersonChanged && f.isVisible()) ((OnPersonChanged)f).onPersonChanged();
        }

        // A null or empty avatar string shows the stub drawable; any other value goes through
        // Utils.validUri before ImageLoader loads it.
        if (person.getAvatar() != null && !person.getAvatar().isEmpty()) ImageLoader.getInstance().displayImage(Utils.validUri(person.getAvatar()), imgAvatar);
        else {
            imgAvatar.setImageResource(R.drawable.avatar_stub);
        }
    }

    /**
     * An open drawer takes the first back press. Otherwise every fragment implementing
     * OnBackPressedListener gets the event, and the default back handling runs only when none of
     * them exists.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            boolean handled = false;
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof OnBackPressedListener) {
                    ((OnBackPressedListener)f).onBackPressed();
                    handled = true;
                }
            }
            if (!handled) super.onBackPressed();
        }
    }

    /**
     * True when the database counts at least one completed topic for the currently saved person.
     */
    private boolean isAnyTopicFinished() {
        return App.getInstance().getDatabase().finishedTopicsDao().getCountCompleted(App.getInstance().loadPersonId()) > 0;
    }

    /**
     * Ids that match no branch do nothing.
     */
    private void showFragmentById(int id) {
        if (id == R.id.nav_begin_test) {
            // Topics open directly only when no question is in progress and no topic is finished
            // for this person; any saved progress leads to the restart-or-continue dialog.
            if ((App.getInstance().getCurrentquestion() <= 0) && !isAnyTopicFinished())
                showTopicsFragments();
            else askRestart();
        } else if (id == R.id.nav_about) {
            showAboutFragment();
        } else if (id == R.id.nav_results) {
            showResultsFragment(false);
        } else if (id == R.id.nav_persons_list) {
            showPersonsListFragment();
        } else if (id == R.id.nav_language) {
            selectLanguage();
        } else if (id == R.id.nav_reminders) {
            setTitle(getString(R.string.reminders));
            getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, RemindersFragment.newInstance()).commit();
        }
        else if (id == R.id.nav_credits) {
            setTitle(getString(R.string.credits));
            getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, CreditsFragment.newInstance()).commit();
        }
    }
    private void selectLanguage() {
        final List<String> languages = App.getKnowLanguages();
        // With no known languages, no dialog is shown.
        if (languages.size() == 0) return;

        int selection = 0;
        String currentLang = App.getInstance().getLanguage();
        for (String lang : languages) {
            if (lang.equals(currentLang)) {
                selection = languages.indexOf(lang);
                break;
            }
        }

        List<String> localizedNames = new ArrayList<>();
        for (String lang : languages) localizedNames.add(App.getLanguageName(lang));
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.language_dialog_item);
        adapter.addAll(localizedNames);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton(R.string.cancel, null);
        // which indexes localizedNames, which was built in the same order as languages, so
        // languages.get(which) gives the matching language code.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedLang = languages.get(which);
                App.getInstance().saveLanguage(selectedLang);
                Lingver.getInstance().setLocale(MainActivity.this, selectedLang);
                // The language is saved and applied to the locale, then the activity is recreated
                // so every string reloads in the new language.
                recreate();
            }
        });
        builder.show();
    }

    @Override
    public void setTitle(CharSequence newTitle) {
        // tvTitle stays null until onCreate finds it, so early title changes reach only the
        // superclass.
        if (tvTitle != null) tvTitle.setText(newTitle);
        super.setTitle(newTitle);
    }

    /**
     * showMessage is passed through to the results fragment; its begin-test button leads back to
     * the topic list.
     */
    private void showResultsFragment(boolean showMessage) {
        setTitle(getString(R.string.results_and_dynamics));
        ResultsFragment resultsFragment = ResultsFragment.newInstance(showMessage);
        resultsFragment.setBeginTestClickListener(new IAction() {
            @Override
            public void action(Object parameter) {
                showTopicsFragments();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, resultsFragment).commit();
    }

    private void askRestart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.restart_or_continue));
        builder.setMessage(getText(R.string.restart_text));
        builder.setPositiveButton(getText(R.string.contin), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continue resumes at the topic and question index stored in App by
                // onTopicItemClick and onQuestion.
                showQuestionFragment(App.getInstance().getCurrentTopic(), App.getInstance().getCurrentquestion());
            }
        });
        builder.setNegativeButton(getText(R.string.restart), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.getInstance().setTestRunning(false);
                lastCompleted = -1;
                App.getInstance().setCurrentQuestion(0);
                setTopicsIncomplete();
                // Re-enters the begin-test branch with the question index now at 0. Topics open
                // only if isAnyTopicFinished reports nothing after the reset; otherwise this
                // dialog appears again.
                showFragmentById(R.id.nav_begin_test);
            }
        });
        builder.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        showFragmentById(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one.
        return true;
    }

    private void showPersonsListFragment() {
        setTitle(getString(R.string.persons_list));
        PersonListFragment f = PersonListFragment.newInstance();
        // Any person edit rebuilds the header pager so added, renamed or removed people show up.
        f.setPersonEditedAction(new IAction<Integer>() {
            @Override
            public void action(Integer parameter) {
                updatePeople();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, f).commit();
    }

    private void showTopicsFragments() {
        setTitle(getString(R.string.chapter_list));
        getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, TopicsFragment.newInstance()).commit();
    }

    private void showAboutFragment() {
        setTitle(getString(R.string.about));
        getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, AboutFragment.newInstance()).commit();
    }

    private void showQuestionFragment(int topicId, int currentQuestion) {
        // The running flag is set before the question screen replaces the current fragment.
        App.getInstance().setTestRunning(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.frgmCont, QuestionFragment.newInstance(topicId, currentQuestion)).commit();
    }

    @Override
    public void onTopicItemClick(Topics topic) {
        // An inactive topic only gets an explanation dialog; no results row is created and no
        // question is shown.
        if (!topic.isActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getText(R.string.not_finished_section));
            builder.setPositiveButton(getText(R.string.ok2), null);
            builder.show();
        } else {
            App.getInstance().getLatestResult();
            // A new results row is inserted only when the person has none or the latest one is
            // complete; otherwise the open row is reused, so answers from further topics go to the
            // same results. The id returned by insert is stored as the latest result.
            Results res = App.getInstance().getDatabase().resultsDao().getLatest(App.getInstance().loadPersonId());
            if (res == null || res.isComplete()) {
                Log.e(TAG, "CREATING NEW RESULTS");
                Results results = new Results();
                results.setPersonId(App.getInstance().loadPersonId());
                long index = App.getInstance().getDatabase().resultsDao().insert(results);
                App.getInstance().saveLatestResult(index);
                Log.e(TAG, "new results id = " + index);
            }
            App.getInstance().setCurrentTopic(topic.getId());
            // A topic picked from the list always starts at question 0.
            showQuestionFragment(topic.getId(), 0);
        }
    }

    @Override
    public void onBackClick() {
        App.getInstance().setCurrentQuestion(0);
        showTopicsFragments();
    }

    @Override
    public void onQuestion(int index) {
        // Stores the question index so askRestart can resume there later.
        App.getInstance().setCurrentQuestion(index);
    }

    @Override
    public void onFinishedClick(boolean finished) {
        App.getInstance().setTestRunning(false);
        // A finished test resets topic progress and shows results with a message; an unfinished
        // one returns to the topic list without resetting anything.
        if (finished) {
            setTopicsIncomplete();
            showResultsFragment(true);
        } else showTopicsFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying childId selects that person in the header pager and returns to the
        // topic list.
        if (intent.hasExtra("childId")) {
            selectPersonById(intent.getIntExtra("childId", 0));
            showTopicsFragments();
        }
        // Stored so later getIntent calls return this newest intent rather than the launching one.
        setIntent(intent);
    }


    /**
     * Clears test progress: the question index, topic completion (both globally and for the saved
     * person), the last question results and the tests count, all through App and its DAOs.
     */
    private void setTopicsIncomplete() {
        App.getInstance().setCurrentQuestion(0);
        App.getInstance().getDatabase().topicsDao().setTopicsIncomplete();
        App.getInstance().getDatabase().finishedTopicsDao().setTopicsIncomplete(App.getInstance().loadPersonId());
        App.getInstance().getDatabase().questionsDao().clearLastResults();
        App.getInstance().updateTestsCount();
    }
}
