/*
 * Runs when sound's alarm fires. It reads the level stored under svalue in SValue and sets that
 * same index on the system, ring and music streams, with flags 0 so no volume UI is shown and no
 * sound is played. It then posts a notification with id 1, replacing any flight or vibrate
 * notification that is showing.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

public class soundCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("SValue", Context.MODE_PRIVATE);
        // 85 is used only when no level is stored; in the shown flow, sound commits a 0–7 value
        // before it sets any alarm.
        int value = prefs.getInt("svalue", 85);
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The same index goes to all three streams, although each stream has its own range, given
        // by AudioManager.getStreamMaxVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, value,
                0);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, value,
                0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value,
                0);
        Intent i = new Intent();
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        @SuppressWarnings("deprecation")
        Notification notify = new Notification(R.drawable.sound, context
                .getString(R.string.app_name), System.currentTimeMillis());
        CharSequence from = context.getString(R.string.app_name);
        // "Task" is appended directly, with no separating space.
        CharSequence message = context.getString(R.string.sound) + "Task" ;
        notify.setLatestEventInfo(context, from, message, pi);
        nm.notify(1, notify);



    }
}
