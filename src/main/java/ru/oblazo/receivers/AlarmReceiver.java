/*
 * Handles an alarm broadcast by posting a notification for the person whose id arrives in the
 * childId extra. onReceive holds a partial wake lock around the work. showNotification builds a
 * tap action that opens MainActivity with the same id, then posts the notification under that id
 * on a single high-importance channel.
 */
package ru.oblazo.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import ru.oblazo.App;
import ru.oblazo.MainActivity;
import ru.oblazo.R;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_ACTION = "ATEC_NOTIFICATION_ACTION";
    public static final String NOTIFICATION_CHANNEL_ID = "ATEC_NOTIFICATION_CHANNEL_ID";
    public static final String NOTIFICATION_CHANNEL_NAME = "ATEC_NOTIFICATION_CHANNEL_NAME";

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // The wake lock keeps the CPU running while the notification is built; the ten-minute
        // timeout frees it even if release is never reached, for instance when showNotification
        // throws.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AlarmReceiver.class.getCanonicalName());

        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        // A missing extra yields -1, which is then used as the notification id and the
        // PendingIntent request code alike.
        int personId = intent.getIntExtra("childId", -1);
        showNotification(context, personId);

        Log.v(AlarmReceiver.class.getSimpleName(), "Alarm = " + personId);

        wakeLock.release();
    }

    private void showNotification(Context context, int personId) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("childId", personId);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward, activities
        // above it are closed, and it receives the intent through onNewIntent instead of being
        // created again.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using personId as the request code gives each person a distinct PendingIntent, so one
        // person's childId extra does not overwrite another's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, personId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(String.format(context.getString(R.string.notification_content_text), App.getInstance().getChildName(personId)))
                .setSmallIcon(R.drawable.ic_atec_notification_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // Channels exist only from API 26; creating a channel whose id already exists does not add
        // a second one, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        Notification notification = notificationBuilder.build();
        // The notification id is personId, so a new alarm for the same person replaces that
        // person's earlier notification while other persons' notifications stay.
        notificationManager.notify(personId, notification);
    }
}
