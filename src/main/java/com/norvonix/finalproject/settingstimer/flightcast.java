/*
 * Runs when the alarm scheduled by flight fires and posts one notification chosen by the int
 * stored under fValue in CBValueOff: 0 gives the flight_on text with the flight icon, and 1 gives
 * flight_off with the flightg icon. Any other value, including the default 7 returned when nothing
 * is stored, posts nothing. Both cases use notification id 1, which the sound and vibrate
 * receivers also use, so a new notification replaces whichever of them is showing.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class flightcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("CBValueOff", Context.MODE_PRIVATE );
        // The default 7 matches neither branch, so a missing key ends onReceive without any
        // notification.
        int info = prefs.getInt("fValue", 7);
        if(info == 0){
            Intent i = new Intent();
            // Tapping the notification sends an empty broadcast rather than starting an activity.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);
            @SuppressWarnings("deprecation")
            Notification notify = new Notification(R.drawable.flight, context
                    .getString(R.string.app_name), System.currentTimeMillis());
            CharSequence from = context.getString(R.string.app_name);
            CharSequence message = context.getString(R.string.flight_on);
            notify.setLatestEventInfo(context, from, message, pi);
            nm.notify(1, notify);
        }
        // The two ifs test different values, so at most one notification is posted per alarm.
        if(info == 1){
            Intent i = new Intent();
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);
            @SuppressWarnings("deprecation")
            Notification notify = new Notification(R.drawable.flightg, context
                    .getString(R.string.app_name), System.currentTimeMillis());
            CharSequence from = context.getString(R.string.app_name);
            CharSequence message = context.getString(R.string.flight_off);
            notify.setLatestEventInfo(context, from, message, pi);
            nm.notify(1, notify);
        }
    }
}
