package ru.oblazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

/**
 * Drives the app as a user would, from the launcher start, for the job tests.
 */
class AppDriver {
    final ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Starts the app from the launcher and closes the first-run dialog.
     */
    AppDriver() {
        // Each test is a new run of the app, as a new process would be: the FileProvider's static
        // cache of roots would otherwise keep an earlier test's cache dir.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // setup takes the activity through create, start and resume, with the same intent a
        // launcher icon sends.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        activity = controller.get();
        // Lets posted work run first, so the first-run dialog exists when it is looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // There may be no dialog, e.g. when a test starts a second driver over existing data.
        if (dialog != null) dialog.dismiss();
    }

    static App app() {
        return App.getInstance();
    }

    static void idle() {
        // Advances the fake clock by 2 seconds; work posted with a longer delay stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    void drawer(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Calls the activity's handler directly, without opening the drawer.
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(itemId));
        idle();
    }

    Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frgmCont);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * The row at this position of a list on screen.
     */
    View row(int listId, int position) {
        RecyclerView list = view(listId);
        // Robolectric lays nothing out on its own, and rows are only bound after layout. The 4000
        // px height lets every row bind; a position that is not bound gives a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void openTopic(int position) {
        row(R.id.list, position).performClick();
        idle();
    }

    Button answerButton(int index) {
        // The answer index is the child index in llButtons, 0 to 3.
        return (Button) ((LinearLayout) view(R.id.llButtons)).getChildAt(index);
    }

    void answer(int index) {
        answerButton(index).performClick();
        idle();
    }

    /**
     * Opens the topic and answers each of its questions with the option at that index.
     */
    void answerTopic(int position, int... answers) {
        openTopic(position);
        for (int answer : answers) answer(answer);
    }

    /**
     * Answers all four sections with the option at this index, closes the total dialog and goes to
     * the results.
     */
    void finishChecklist(int answer) {
        for (int topic = 0; topic < 4; topic++) {
            // Eight answers, one per question of a section.
            answerTopic(topic, answer, answer, answer, answer, answer, answer, answer, answer);
            // Only the fourth section ends with the total dialog, which is closed before the
            // button is pressed.
            if (topic == 3) dialog().dismiss();
            keepGoing();
        }
    }

    void keepGoing() {
        click(R.id.btnKeepGoing);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button of an AlertDialog of either kind the app uses.
     */
    static void press(Dialog dialog, int which) {
        // AppCompat's and the framework's AlertDialog are unrelated classes, so the cast must
        // match the one shown.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }
}
