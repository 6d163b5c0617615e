/*
 * Runs when vibrate's alarm fires. It sets the system and ring streams to index 0 without showing
 * any volume UI and leaves the music stream unchanged. It then posts a notification with id 1,
 * replacing any flight or sound notification that is showing.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class vibratecast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The index is fixed at 0 here, and no stored setting is read.
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0,
                0);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 0,
                0);
        Intent i = new Intent();
        // Tapping the notification sends an empty broadcast rather than starting an activity.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        @SuppressWarnings("deprecation")
        Notification notify = new Notification(R.drawable.vibrateeee, context
                .getString(R.string.app_name), System.currentTimeMillis());
        CharSequence from = context.getString(R.string.app_name);
        // "On" is appended directly, with no separating space.
        CharSequence message = context.getString(R.string.vibrate) + "On" ;
        notify.setLatestEventInfo(context, from, message, pi);
        nm.notify(1, notify);
    }
}
