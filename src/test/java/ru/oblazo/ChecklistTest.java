/*
 * Robolectric tests that walk through the checklist as a user would. Each test starts the app
 * afresh through AppDriver, taps through the topic list, question screen and keep-going screen,
 * and reads what the screen shows. It then checks the stored effects: Questions.last_result, the
 * latest Results row, ResultAnswers, the app's test and question counters, and completed topics.
 * The expected texts and sums assume four topics of eight questions, each with four answer
 * buttons.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.oblazo.entity.Person;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.ResultAnswers;
import ru.oblazo.entity.Results;
import ru.oblazo.fragments.QuestionFragment;
import ru.oblazo.fragments.ResultsFragment;
import ru.oblazo.fragments.TopicsFragment;

/**
 * Taking the checklist: topics, answering a section, finishing, continuing or restarting.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    /**
     * Reads a TextView inside a list row; throws if the row lacks that id.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsAreListedInOrderAndOnlyTheFirstIsActive() {
        AppDriver app = new AppDriver();
        String[] romans = {"I", "II", "III", "IV"};
        for (int i = 0; i < 4; i++) {
            assertEquals(romans[i], rowText(app.row(R.id.list, i), R.id.tvRoman));
        }
        assertEquals("Speech and language", rowText(app.row(R.id.list, 0), R.id.tvTopicName));
        // On a fresh start nothing is answered, so all eight questions of the first topic remain.
        assertEquals("8 questions to go", rowText(app.row(R.id.list, 0), R.id.tvQuestionsCount));

        app.openTopic(1);
        Dialog notice = AppDriver.dialog();
        assertTrue(notice.isShowing());
        assertTrue(app.fragment() instanceof TopicsFragment);

        app.openTopic(0);
        assertTrue(app.fragment() instanceof QuestionFragment);
    }

    @Test
    public void answersAreStoredAndBackShowsThePreviousAnswer() {
        AppDriver app = new AppDriver();
        app.openTopic(0);
        assertEquals("Question 1 of 8", app.text(R.id.tvQuestionCount));
        // Four answer buttons, indexes 0 to 3, which the tests use as the answer values.
        assertEquals(4, ((android.widget.LinearLayout) app.view(R.id.llButtons)).getChildCount());

        // Answering index 2 moves on to question 2. It stores 2 both in the question's last_result
        // and in a ResultAnswers row keyed by the latest result, topic 0 and the question id.
        app.answer(2);
        assertEquals("Question 2 of 8", app.text(R.id.tvQuestionCount));
        List<Questions> questions = AppDriver.app().getDatabase().questionsDao().getByTopic(0);
        assertEquals(2, questions.get(0).getLast_result());
        Results latest = AppDriver.app().getDatabase().resultsDao().getLatest(AppDriver.app().loadPersonId());
        ResultAnswers stored = AppDriver.app().getDatabase().resultAnswersDao().getResult(latest.getId(), 0, questions.get(0).getId());
        assertEquals(2, stored.getAnsValue());

        app.click(R.id.btnBack);
        assertEquals("Question 1 of 8", app.text(R.id.tvQuestionCount));
        // Going back re-shows question 1 with the chosen button coloured differently from an
        // unchosen one.
        assertTrue(app.answerButton(2).getCurrentTextColor() != app.answerButton(1).getCurrentTextColor());

        // Back from the first question leaves the topic and returns to the list.
        app.click(R.id.btnBack);
        assertTrue(app.fragment() instanceof TopicsFragment);
    }

    @Test
    public void aSectionScoreLandsInTheLatestResultAndTheNextTopicOpens() {
        AppDriver app = new AppDriver();
        // The eight answers 1,2,3,0,1,2,3,0 sum to 12, which lands in topic_1. topic_2 stays -1
        // because it is not scored yet.
        app.answerTopic(0, 1, 2, 3, 0, 1, 2, 3, 0);
        assertEquals(app.activity.getString(R.string.ok_keep_going), app.text(R.id.btnKeepGoing));
        Results latest = AppDriver.app().getDatabase().resultsDao().getLatest(AppDriver.app().loadPersonId());
        assertEquals(12, latest.getTopic_1());
        assertEquals(-1, latest.getTopic_2());

        app.keepGoing();
        assertTrue(app.fragment() instanceof TopicsFragment);
        app.openTopic(1);
        assertTrue(app.fragment() instanceof QuestionFragment);
    }

    @Test
    public void finishingTheChecklistShowsTheTotalAndOpensTheResults() {
        AppDriver app = new AppDriver();
        int tests = AppDriver.app().getTestsCount();
        // The topic scores are 8×2=16, 8×3=24 and 8×1=8. Topic IV gives 5×3+3×0=15, so the total
        // is 63, which the dialog reports with the severe_res message.
        app.answerTopic(0, 2, 2, 2, 2, 2, 2, 2, 2);
        app.keepGoing();
        app.answerTopic(1, 3, 3, 3, 3, 3, 3, 3, 3);
        app.keepGoing();
        app.answerTopic(2, 1, 1, 1, 1, 1, 1, 1, 1);
        app.keepGoing();
        app.answerTopic(3, 3, 3, 3, 3, 3, 0, 0, 0);

        Dialog total = AppDriver.dialog();
        assertTrue(total.isShowing());
        TextView message = total.findViewById(android.R.id.message);
        assertEquals(app.activity.getString(R.string.severe_res), message.getText().toString());
        Results latest = AppDriver.app().getDatabase().resultsDao().getLatest(AppDriver.app().loadPersonId());
        assertTrue(latest.isComplete());
        assertEquals(63, latest.getTotal());
        AppDriver.press(total, DialogInterface.BUTTON_POSITIVE);

        assertEquals(app.activity.getString(R.string.go_to_results), app.text(R.id.btnKeepGoing));
        app.keepGoing();
        assertTrue(app.fragment() instanceof ResultsFragment);
        assertEquals(View.VISIBLE, app.view(R.id.llSelected).getVisibility());
        assertEquals("63", app.text(R.id.tvSelectedResult));
        // Finishing adds one to the test count and resets the current question and the completed
        // topics to 0.
        assertEquals(tests + 1, AppDriver.app().getTestsCount());
        assertEquals(0, AppDriver.app().getCurrentquestion());
        assertEquals(0, AppDriver.app().getDatabase().finishedTopicsDao().getCountCompleted(AppDriver.app().loadPersonId()));

        // A new run after a finished one makes a new result.
        app.drawer(R.id.nav_begin_test);
        app.openTopic(0);
        assertEquals(2, AppDriver.app().getDatabase().resultsDao().getAll(AppDriver.app().loadPersonId()).size());
    }

    @Test
    public void beginTestMidWayOffersContinueOrRestart() {
        AppDriver app = new AppDriver();
        app.answerTopic(0, 1, 1, 1, 1, 1, 1, 1, 1);
        app.keepGoing();
        // Only two questions of topic II are answered, so continuing must resume at question 3.
        app.answerTopic(1, 2, 2);

        app.drawer(R.id.nav_begin_test);
        Dialog ask = AppDriver.dialog();
        AppDriver.press(ask, DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.fragment() instanceof QuestionFragment);
        assertEquals("Question 3 of 8", app.text(R.id.tvQuestionCount));

        app.drawer(R.id.nav_begin_test);
        // The negative button restarts. It resets the current question, clears the completed
        // topics and hides the completed mark on row 0.
        AppDriver.press(AppDriver.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(app.fragment() instanceof TopicsFragment);
        assertEquals(0, AppDriver.app().getCurrentquestion());
        assertEquals(0, AppDriver.app().getDatabase().finishedTopicsDao().getCountCompleted(AppDriver.app().loadPersonId()));
        assertEquals(View.GONE, app.row(R.id.list, 0).findViewById(R.id.tvCompleted).getVisibility());
    }

    @Test
    public void continuingTheLastQuestionForAPersonWithNoResultShowsTheFinishedScreen() {
        AppDriver app = new AppDriver();
        for (int topic = 0; topic < 3; topic++) {
            app.answerTopic(topic, 1, 1, 1, 1, 1, 1, 1, 1);
            app.keepGoing();
        }
        app.answerTopic(3, 1, 1, 1, 1, 1, 1, 1);
        Person second = new Person();
        second.setPersonName("Second");
        AppDriver.app().getDatabase().personDao().insert(second);
        // A new AppDriver restarts the app so the person pager includes the inserted person.
        app = new AppDriver();
        ((ViewPager) app.view(R.id.pagerPersons)).setCurrentItem(1);
        AppDriver.idle();

        app.drawer(R.id.nav_begin_test);
        AppDriver.press(AppDriver.dialog(), DialogInterface.BUTTON_POSITIVE);
        // Continuing for the second person resumes at question 8. The app's current question is
        // not reset by switching person.
        assertEquals("Question 8 of 8", app.text(R.id.tvQuestionCount));
        app.answer(1);
        assertEquals(app.activity.getString(R.string.go_to_results), app.text(R.id.btnKeepGoing));
        // The last answer shows the finished screen, but topic_4 of person id 1's latest result
        // stays -1.
        assertEquals(-1, AppDriver.app().getDatabase().resultsDao().getLatest(1).getTopic_4());
    }
}
