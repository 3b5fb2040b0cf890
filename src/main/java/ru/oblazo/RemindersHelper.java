package ru.oblazo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import ru.oblazo.entity.Person;
import ru.oblazo.receivers.AlarmReceiver;

/**
 * Sets and cancels the alarm that reminds to repeat the checklist, one per person.
 */
public class RemindersHelper {

    /**
     * While reminders are on, (re)sets the person's alarm the chosen number of days from now.
     */
    public static void resetAlarm(Context context, int personId) {
        // With reminders off nothing is set, and an alarm set earlier stays as it is.
        if (!App.getInstance().isRemindersEnabled()) return;
        Calendar calendar = Calendar.getInstance();
        // For example, with 7 days the alarm goes off at this time of day a week from now.
        calendar.add(Calendar.DATE, App.getInstance().getRemindersDays());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent is the same one for the same person, so this replaces that person's
        // earlier alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getAlarmIntent(context, personId));
    }

    /**
     * Matches the alarm set by resetAlarm, because getAlarmIntent builds the same PendingIntent
     * for the id.
     */
    public static void clearReminders(Context context, int personId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(context, personId));
    }

    public static void resetAllReminders(Context context) {
        for (Person person : App.getInstance().getDatabase().personDao().getAll()) {
            resetAlarm(context, person.getId());
        }
    }

    /**
     * One broadcast per person: the request code is the person's id.
     */
    private static PendingIntent getAlarmIntent(Context context, int personId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AlarmReceiver.NOTIFICATION_ACTION);
        intent.putExtra("childId", personId);
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent and refreshes its extras.
        // FLAG_IMMUTABLE stops the receiver of the broadcast from altering it.
        return PendingIntent.getBroadcast(context, personId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
