package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests: starts screens, lets time pass on the main looper, and
 * fires alarms the way AlarmManager would.
 */
public final class Host {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume; later(0) then runs what
        // those posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        later(0);
        return activity;
    }

    public static void later(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due, so later(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        later(0);
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Delivers the alarm's broadcast as AlarmManager does when its time comes. */
    public static void fire(ScheduledAlarm alarm) throws Exception {
        // operation is the alarm's PendingIntent; send() delivers it at once, whatever
        // triggerAtTime holds.
        alarm.operation.send();
        later(0);
    }

    public static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return app().getSharedPreferences(name, 0);
    }

    /** The text of the notification the receivers post under id 1, or null. */
    public static String notified() {
        Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Null when nothing was posted under id 1.
        return n == null ? null : shadowOf(n).getContentText().toString();
    }
}
