/*
 * Runs when the brightness alarm fires. It reads the level saved by the scheduling screen, writes
 * it as the system screen brightness and posts a notification about the completed task.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class brightCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("BRValue", Context.MODE_PRIVATE);
        // Falls back to 85 when no level has been saved yet; the saving screen only stores
        // seek-bar values from 0 to 255.
        int brightness = prefs.getInt("brvalue",85);
        android.provider.Settings.System.putInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
        //Show notification
        Intent intent1 = new Intent();
        // The empty intent means tapping the notification broadcasts nothing that any receiver
        // here handles.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent1,0);
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.bright,
                context.getString(R.string.app_name),
                System.currentTimeMillis());
        CharSequence from =  context.getString(R.string.app_name);
        CharSequence message = context.getString(R.string.brightness) + "Task";
        notification.setLatestEventInfo(context,from,message,pendingIntent);
        // Id 1 makes each firing replace this app's earlier notification with the same id instead
        // of stacking.
        notificationManager.notify(1,notification);



    }
}
