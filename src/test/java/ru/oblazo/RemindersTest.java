/*
 * Sets up a fresh app with two people and then checks the reminder settings screen against the
 * alarms that Robolectric's ShadowAlarmManager records. It also checks what happens when a
 * recorded alarm's PendingIntent is sent. The period radio group and the enable switch each
 * reschedule or cancel the alarms of every stored person. Sending an alarm posts a notification,
 * and the notification's content intent, delivered to the running MainActivity, selects that
 * person and shows the topics.
 */
package ru.oblazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import ru.oblazo.entity.Person;
import ru.oblazo.fragments.TopicsFragment;
import ru.oblazo.receivers.AlarmReceiver;

/**
 * Reminder settings, the alarms they set, and the notification an alarm posts.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The driver of the second app start, the one that sees both people.
     */
    private AppDriver app;
    /**
     * The shadow of the app's AlarmManager, which lists the alarms currently scheduled.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void twoPeople() {
        // The first start creates the default person with id 1. The inserted person gets id 2.
        new AppDriver();
        Person second = new Person();
        second.setPersonName("Second");
        AppDriver.app().getDatabase().personDao().insert(second);
        // The app started again, now with two people.
        app = new AppDriver();
        alarms = shadowOf(AppDriver.app().getSystemService(AlarmManager.class));
        app.drawer(R.id.nav_reminders);
    }

    /**
     * Turns an absolute trigger time into whole days from now, rounded to the nearest day. For
     * example, an alarm set 60 days ahead and read a few milliseconds later gives 59.99… days,
     * which rounds to 60.
     */
    private static long days(long millis) {
        return Math.round((millis - System.currentTimeMillis()) / (24 * 3600 * 1000.0));
    }

    @Test
    public void thePeriodAndTheSwitchSetAndCancelEveryonesAlarm() {
        RadioGroup period = app.view(R.id.rgPeriod);
        RadioButton checked = period.findViewById(period.getCheckedRadioButtonId());
        // The period preselected by default carries the tag "30".
        assertEquals("30", checked.getTag());

        ((RadioButton) period.findViewWithTag("60")).performClick();
        assertEquals(60, AppDriver.app().getRemindersDays());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(60, days(alarm.getTriggerAtMs()));
        }

        SwitchCompat enabled = app.view(R.id.swReminders);
        // Switching reminders off cancels every alarm and hides the period choice. Switching them
        // on again restores the alarms for both people.
        enabled.performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(View.GONE, period.getVisibility());
        assertTrue(!AppDriver.app().isRemindersEnabled());

        enabled.performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Reopening the screen selects the stored 60-day period again.
        app.drawer(R.id.nav_reminders);
        period = app.view(R.id.rgPeriod);
        assertEquals("60", ((RadioButton) period.findViewById(period.getCheckedRadioButtonId())).getTag());
    }

    @Test
    public void anAlarmPostsANotificationThatOpensThatPersonsTopics() throws Exception {
        ShadowAlarmManager.ScheduledAlarm forFirst = null;
        ShadowAlarmManager.ScheduledAlarm forSecond = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Tells the alarms apart by the "childId" extra of their saved intents. A missing
            // extra reads as 0 and matches neither person.
            int childId = shadowOf(alarm.operation).getSavedIntent().getIntExtra("childId", 0);
            if (childId == 1) forFirst = alarm;
            if (childId == 2) forSecond = alarm;
        }
        // The first person's notification is still there when the second one's is posted.
        forFirst.operation.send();
        forSecond.operation.send();
        AppDriver.idle();

        // The notification is looked up under id 2, the second person's id. Its text names that
        // person and it uses the receiver's channel.
        Notification notification = shadowOf(AppDriver.app().getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals("Time to repeat the checklist for Second",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(AlarmReceiver.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // Moving to the About screen first shows that the notification's intent itself brings back
        // the topics screen.
        app.drawer(R.id.nav_about);
        // Delivers the content intent to the running activity as a new intent. It makes person 2
        // current and opens the topics fragment.
        app.controller.newIntent(open);
        AppDriver.idle();
        assertEquals(2, AppDriver.app().loadPersonId());
        assertEquals("Second", app.text(R.id.tvPersonName));
        assertTrue(app.fragment() instanceof TopicsFragment);
    }
}
