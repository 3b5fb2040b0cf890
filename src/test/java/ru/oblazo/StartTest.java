/*
 * Starts the app the way the launcher does and checks the first-start state: one default person,
 * the four-topic list, a non-cancelable first-run dialog with clickable links, and one scheduled
 * alarm. print() then logs the title, each topic row and the dialog text. It also draws the
 * activity and the dialog into one bitmap and saves it as a PNG. A second MainActivity start at
 * the end checks that the dialog is not shown again.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ru.oblazo.entity.Person;

/**
 * The app's start, as the host runs it: App from the manifest, MainActivity from the launcher
 * intent. Run alone it prints what the screen shows and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartShowsTopicsAndTheFirstRunDialogOnce() throws Exception {
        // Uses the launcher intent and then runs the main looper, so that first-start work queued
        // there completes before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Person> people = App.getInstance().getDatabase().personDao().getAll();
        assertEquals(1, people.size());
        // The first start creates one person, named the default name followed by " 1", whose age
        // reads 3.
        assertEquals(activity.getString(R.string.person_default_name) + " 1", people.get(0).getPersonName());
        assertEquals(3, people.get(0).getAge());

        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.chapter_list), title.getText().toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first-run dialog cannot be cancelled, and its message handles link clicks through
        // LinkMovementMethod.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);

        AlarmManager alarms = (AlarmManager) activity.getSystemService(AlarmManager.class);
        // One alarm is scheduled, for the one person present.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        print(activity, list);

        dialog.dismiss();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start after dismissing leaves the count of shown dialogs at 1, so the first-run
        // dialog appears only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private void print(MainActivity activity, RecyclerView list) throws Exception {
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tvTitle)).getText());
        // Only rows currently laid out as children are printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tvRoman)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.tvTopicName)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.tvQuestionsCount)).getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        View root = activity.getWindow().getDecorView();
        // The bitmap has the size of the activity's decor view. The dialog is drawn on the same
        // bitmap so that one picture shows both.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        View dialogRoot = dialog.getWindow().getDecorView();
        Canvas canvas = new Canvas(bitmap);
        // Centres the dialog. For example, a 480-pixel-wide screen and a 400-pixel-wide dialog
        // shift it 40 pixels to the right.
        canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
        dialogRoot.draw(canvas);
        // The path is relative to the working directory the run starts in.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
