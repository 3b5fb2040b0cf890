/*
 * Builds one person's history and checks everything the results screen derives from it: the table,
 * the chart, the selected point, help, sharing and export. The setup finishes a checklist with all
 * answers 1, dates it three days back, finishes one with all answers 2, dates that one 60 s back,
 * and then leaves a two-answer run open. With 32 questions, 8 per topic, the finished runs total
 * 32 and 64 with 8 and 16 per topic, and those figures are the ones checked. Share and export go
 * through a chooser whose inner intent carries a content URI for a file in the cache directory.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import android.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import ru.oblazo.entity.Results;
import ru.oblazo.fragments.TopicsFragment;

/**
 * The results screen after two checklists finished on different days and one run left unfinished.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {
    /**
     * The driver shared by the setup and each test in this class.
     */
    private AppDriver app;

    @Before
    public void twoFinishedChecklistsAndAnUnfinishedRun() {
        app = new AppDriver();
        // finishChecklist(n) answers n to every question, so this run totals 32 and each topic 8.
        app.finishChecklist(1);
        moveLatestBack(3 * 24 * 3600);
        app.drawer(R.id.nav_begin_test);
        app.finishChecklist(2);
        // A user takes longer than the test between two runs: the results' dates (seconds) differ.
        moveLatestBack(60);
        app.drawer(R.id.nav_begin_test);
        // Leaves a run with two answers of 3 in the first topic unfinished. This run is the
        // person's newest result.
        app.answerTopic(0, 3, 3);
        app.drawer(R.id.nav_results);
    }

    /**
     * Result dates are in seconds. The newest result is shifted back by the given amount and
     * written back through update.
     */
    private static void moveLatestBack(long seconds) {
        Results latest = AppDriver.app().getDatabase().resultsDao().getLatest(AppDriver.app().loadPersonId());
        latest.setResult_date(latest.getResult_date() - seconds);
        AppDriver.app().getDatabase().resultsDao().update(latest);
    }

    /**
     * The newer finished result: the unfinished run is the person's newest.
     */
    private static Results secondFinished() {
        // getAll lists the person's results newest first, so index 0 is the unfinished run and
        // index 1 is the finished run with a total of 64.
        return AppDriver.app().getDatabase().resultsDao().getAll(AppDriver.app().loadPersonId()).get(1);
    }

    /**
     * The points of the chart's first data set, read again on every call so that a section switch
     * is seen.
     */
    private List<Entry> plotted() {
        LineChart chart = app.view(R.id.chart);
        return chart.getData().getDataSets().get(0).getEntries();
    }

    /**
     * Sharing starts ACTION_CHOOSER, and the real send intent is wrapped in its EXTRA_INTENT.
     */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The shared URI must come from the app's file provider. Its last path segment names the file
     * inside the cache directory.
     */
    private File shared(Intent send) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("ru.oblazo.fileprovider", uri.getAuthority());
        return new File(app.activity.getCacheDir(), uri.getLastPathSegment());
    }

    /**
     * Picks an export format by list position: 0 gives a PDF and 1 a CSV. Idling lets the file be
     * written before the chooser is read.
     */
    private void export(int which) {
        shadowOf(app.activity).clickMenuItem(R.id.menuExport);
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        dialog.getListView().performItemClick(null, which, which);
        AppDriver.idle();
    }

    @Test
    public void sectionsSwitchTheChartAndTheBoldColumn() {
        RecyclerView table = app.view(R.id.rvResults);
        // Only the two finished results appear in the table and on the chart. The older result,
        // with a total of 32, is plotted first.
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals(2, plotted().size());
        assertEquals(32f, plotted().get(0).getY(), 0);
        assertEquals(64f, plotted().get(1).getY(), 0);
        LineChart chart = app.view(R.id.chart);
        // The total view draws six limit lines. The section view draws none.
        assertEquals(6, chart.getAxisLeft().getLimitLines().size());
        // Above 60 the axis reaches 100, so the "Severe" line at 90 shows.
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 0);

        app.click(R.id.btnTopic2);
        assertEquals(8f, plotted().get(0).getY(), 0);
        assertEquals(16f, plotted().get(1).getY(), 0);
        assertEquals(0, chart.getAxisLeft().getLimitLines().size());
        assertEquals("Social contact", app.text(R.id.tvSectionName));
        TextView topic2 = app.row(R.id.rvResults, 0).findViewById(R.id.tvTopic2);
        assertEquals(Typeface.BOLD, topic2.getTypeface().getStyle());

        // Highlighting the second point, value 16, shows the selection block with that score and
        // the newer finished result's date.
        chart.highlightValue(new Highlight(plotted().get(1).getX(), 16f, 0), true);
        assertEquals(View.VISIBLE, app.view(R.id.llSelected).getVisibility());
        assertEquals("16", app.text(R.id.tvSelectedResult));
        assertTrue(app.text(R.id.tvScores).startsWith("points"));
        // The stored date is cast to int before formatting, matching how the screen formats it.
        assertEquals(Utils.timeStampToString((int) secondFinished().getResult_date(), "dd MMMM, HH:mm"),
                app.text(R.id.tvSelectedDate));
    }

    @Test
    public void helpAndTheEmptyResultsOfAnotherPerson() {
        shadowOf(app.activity).clickMenuItem(R.id.menuHelp);
        TextView message = AppDriver.dialog().findViewById(android.R.id.message);
        assertEquals(app.activity.getString(R.string.results_help), message.getText().toString());
        AppDriver.dialog().dismiss();

        ru.oblazo.entity.Person other = new ru.oblazo.entity.Person();
        other.setPersonName("Other");
        AppDriver.app().getDatabase().personDao().insert(other);
        // Switches to a new person with no results. The empty view shows, and its begin button
        // leads to the topics screen.
        AppDriver.app().savePersonId(2);
        app.drawer(R.id.nav_results);
        assertEquals(View.VISIBLE, app.view(R.id.viewNoResults).getVisibility());
        app.click(R.id.btnBeginTest);
        assertTrue(app.fragment() instanceof TopicsFragment);
    }

    @Test
    public void shareOffersThePictureOfTheChart() throws Exception {
        shadowOf(app.activity).clickMenuItem(R.id.menuShare);
        Intent send = sharedIntent();
        assertEquals("image/png", send.getType());
        byte[] png = Files.readAllBytes(shared(send).toPath());
        // Bytes 1 and 2 of the file must be 'P' and 'N', as in the PNG signature.
        assertEquals('P', png[1]);
        assertEquals('N', png[2]);
    }

    @Test
    public void pdfHoldsThePersonThePeriodAndOneRowPerResult() throws Exception {
        // Without an avatar first, then with a mascot.
        export(0);
        assertEquals("application/pdf", sharedIntent().getType());

        // Index 1 is the newer finished result. Its comment and the person's mascot avatar must
        // appear in the second PDF.
        Results first = AppDriver.app().getDatabase().resultsDao().getAll(AppDriver.app().loadPersonId()).get(1);
        first.setComment("calm week");
        AppDriver.app().getDatabase().resultsDao().update(first);
        ru.oblazo.entity.Person person = AppDriver.app().getDatabase().personDao().getById(AppDriver.app().loadPersonId());
        person.setAvatar("drawable://" + R.drawable.ic_monster_3);
        AppDriver.app().getDatabase().personDao().update(person);
        app.drawer(R.id.nav_results);

        export(0);
        Intent send = sharedIntent();
        assertEquals("application/pdf", send.getType());
        File pdf = shared(send);
        // The PDF file name starts with the person's name followed by an underscore.
        assertTrue(pdf.getName().startsWith(person.getPersonName() + "_"));
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(text, text.contains(person.getPersonName() + ", "));
        assertTrue(text, text.contains("Period: "));
        assertTrue(text, text.contains("calm week"));
        // Matches 32 as a separate number, so that other figures containing those digits do not
        // count.
        assertTrue(text, text.contains(" 32 ") || text.contains("\n32 ") || text.contains(" 32\n"));
        assertTrue(text, text.contains("64"));
    }

    @Test
    public void csvHasAHeaderAndALinePerResult() throws Exception {
        export(1);
        Intent send = sharedIntent();
        File csv = shared(send);
        // The CSV file is named after the current person, with a .csv extension.
        assertEquals(AppDriver.app().getChildName(AppDriver.app().loadPersonId()) + ".csv", csv.getName());
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // One header line and one line for each finished result, newest first. Each line ends with
        // the total, the four topic scores and an empty comment.
        assertEquals(3, lines.size());
        assertEquals("Date;Total;I;II;III;IV;Comment;", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).endsWith(";64;16;16;16;16;;"));
        assertTrue(lines.get(2), lines.get(2).endsWith(";32;8;8;8;8;;"));
    }

    @Test
    public void aResultShowsItsAnswersAndKeepsItsComment() {
        // The comment button passes fromComment, so the details screen opens with the comment
        // field focused.
        app.row(R.id.rvResults, 0).findViewById(R.id.btnComment).performClick();
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("fromComment", false));
        ResultsActivity details = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        assertTrue(details.findViewById(R.id.etComment).hasFocus());
        android.widget.LinearLayout answers = details.findViewById(R.id.llAnswers);
        // A topic header, then question and answer for each of its eight questions, for four topics.
        assertEquals(68, answers.getChildCount());
        assertEquals("Section I, statement 1: the child shows this sign.", ((TextView) answers.getChildAt(1)).getText().toString());
        // The newer result answered 2 and shows "Mostly true". The older result answered 1 and
        // shows "Somewhat true" for the same question.
        assertEquals("Mostly true", ((TextView) answers.getChildAt(2)).getText().toString());
        assertEquals("Moderate problem", ((TextView) answers.getChildAt(67)).getText().toString());

        ((TextView) details.findViewById(R.id.etComment)).setText("slept badly");
        details.findViewById(R.id.btnSaveComment).performClick();
        assertTrue(details.isFinishing());
        // Pausing and resuming the results screen reloads the rows, so the saved comment is
        // reflected in the icon.
        app.controller.pause().resume();
        AppDriver.idle();
        ImageButton comment = app.row(R.id.rvResults, 0).findViewById(R.id.btnComment);
        assertEquals(R.drawable.ic_comment, shadowOf(comment.getDrawable()).getCreatedFromResId());
        assertEquals("slept badly", secondFinished().getComment());

        // Clicking row 1, the older finished result, opens its details.
        app.row(R.id.rvResults, 1).performClick();
        ResultsActivity older = Robolectric.buildActivity(ResultsActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        answers = older.findViewById(R.id.llAnswers);
        assertEquals("Somewhat true", ((TextView) answers.getChildAt(2)).getText().toString());
        assertNotNull(older);
    }
}
