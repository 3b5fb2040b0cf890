/*
 * Drives the app through AppDriver and checks three drawer screens: the language picker, the About
 * screen's rate prompt and the credits list. chooseLanguage opens the language dialog, clicks the
 * row whose text matches the given name, lets the rebuild finish and then points the driver at the
 * new activity. languageItem reads the drawer entry that names the current language. Each test
 * builds its own AppDriver before touching any screen.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The language choice, the About screen's rate block and links, and the credits.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAboutCreditsTest {

    /**
     * Checks that the dialog lists 18 languages before searching it. The position is passed as
     * both position and id. If no row's text equals the name, nothing is clicked and the later
     * asserts fail.
     */
    private static void chooseLanguage(AppDriver app, String name) {
        app.drawer(R.id.nav_language);
        ListView list = ((AlertDialog) AppDriver.dialog()).getListView();
        assertEquals(18, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        // Runs the queued main-looper work so the rebuild finishes. The driver's activity is then
        // re-read from the controller, so that later view lookups reach the rebuilt activity and
        // not the old one.
        AppDriver.idle();
        app.activity = app.controller.get();
    }

    private static String languageItem(AppDriver app) {
        NavigationView navigationView = app.view(R.id.nav_view);
        // The language entry is the seventh drawer menu item (index 6), and its title shows the
        // chosen language's own name.
        return navigationView.getMenu().getItem(6).getTitle().toString();
    }

    @Test
    public void aChosenLanguageRebuildsTheScreenWithThatLanguagesTexts() {
        AppDriver app = new AppDriver();
        assertEquals("English", languageItem(app));

        chooseLanguage(app, "Deutsch");
        assertEquals("de", AppDriver.app().getLanguage());
        assertEquals("Deutsch", languageItem(app));
        // Topic and question texts carry the chosen language's code as a prefix, which shows they
        // were reloaded after the switch.
        assertEquals("[de] Speech and language", ((TextView) app.row(R.id.list, 0).findViewById(R.id.tvTopicName)).getText().toString());
        app.openTopic(0);
        assertEquals("[de] Section I, statement 1: the child shows this sign.", app.text(R.id.tvQuestion));
        assertEquals("[de] Not true", app.answerButton(0).getText().toString());

        chooseLanguage(app, "Русский");
        assertEquals("Русский", languageItem(app));
        app.openTopic(0);
        assertEquals("[ru] Section I, statement 1: the child shows this sign.", app.text(R.id.tvQuestion));
    }

    @Test
    public void theRateBlockFollowsTheTestsCountAndTheLaterAndNeverButtons() {
        AppDriver app = new AppDriver();
        app.drawer(R.id.nav_about);
        // With no finished tests recorded, the rate block is hidden and the translation note is
        // visible.
        assertEquals(View.GONE, app.view(R.id.rateBlock).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.translation_cap).getVisibility());

        // At three finished tests the block appears, and its second button reads "maybe later".
        AppDriver.app().setTestsCount(3);
        app.drawer(R.id.nav_about);
        assertEquals(View.VISIBLE, app.view(R.id.rateBlock).getVisibility());
        assertEquals(app.activity.getString(R.string.maybe_later), app.text(R.id.btnLater));
        app.click(R.id.btnRate);
        // Rate starts an activity with a market URI built from the app's package name.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("market://details?id=ru.oblazo", store.getDataString());

        app.click(R.id.btnLater);
        assertEquals(View.GONE, app.view(R.id.rateBlock).getVisibility());

        // At 13 tests the block returns even though it was just postponed, and the second button
        // now reads "don't want".
        AppDriver.app().setTestsCount(13);
        app.drawer(R.id.nav_about);
        assertEquals(View.VISIBLE, app.view(R.id.rateBlock).getVisibility());
        assertEquals(app.activity.getString(R.string.dont_want), app.text(R.id.btnLater));

        AppDriver.app().setTestsCount(5);
        // Stores a postpone time 8 × 24 × 3600 × 1000 ms in the past, that is eight days ago, and
        // after this the block shows at 5 tests.
        AppDriver.app().getSharedPreferences("local", 0).edit()
                .putLong("later_time", Calendar.getInstance().getTimeInMillis() - 8L * 24 * 3600 * 1000).apply();
        app.drawer(R.id.nav_about);
        assertEquals(View.VISIBLE, app.view(R.id.rateBlock).getVisibility());
        app.click(R.id.btnLater);
        assertEquals(View.GONE, app.view(R.id.rateBlock).getVisibility());
        // After this second press the block stays hidden, even when the count rises to 20.
        AppDriver.app().setTestsCount(20);
        app.drawer(R.id.nav_about);
        assertEquals(View.GONE, app.view(R.id.rateBlock).getVisibility());
    }

    @Test
    public void creditsShowAnIconPerLinkAndOpenTheLinks() {
        AppDriver app = new AppDriver();
        app.drawer(R.id.nav_credits);
        androidx.recyclerview.widget.RecyclerView credits = app.view(R.id.rvCredits);
        // The credits list holds seven rows.
        assertEquals(7, credits.getAdapter().getItemCount());

        View orlov = app.row(R.id.rvCredits, 2);
        assertEquals("Pavel Orlov", ((TextView) orlov.findViewById(R.id.tvTitle)).getText().toString());
        // A row shows an icon only for the links it has: here Facebook and website are hidden
        // while Instagram shows. Its LinkedIn icon opens the stored address with ACTION_VIEW.
        assertEquals(View.GONE, orlov.findViewById(R.id.imgFacebook).getVisibility());
        assertEquals(View.VISIBLE, orlov.findViewById(R.id.imgInstagram).getVisibility());
        assertEquals(View.GONE, orlov.findViewById(R.id.imgWebsite).getVisibility());
        orlov.findViewById(R.id.imgLinkedIn).performClick();
        Intent open = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.profiles.example/in/pavel.orlov", open.getDataString());

        View bureau = app.row(R.id.rvCredits, 3);
        assertEquals(View.VISIBLE, bureau.findViewById(R.id.imgWebsite).getVisibility());
        // Clicking the whole row, not only an icon, opens the row's website address.
        bureau.performClick();
        assertEquals("https://translation-bureau.example/", shadowOf(app.activity).getNextStartedActivity().getDataString());

        // The options menu item shows a dialog whose message is the credits_about string.
        shadowOf(app.activity).clickMenuItem(R.id.menu_credits_about);
        TextView message = AppDriver.dialog().findViewById(android.R.id.message);
        assertEquals(app.activity.getString(R.string.credits_about), message.getText().toString());
    }
}
