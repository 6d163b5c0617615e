/*
 * Runs when the wifi alarm fires. It switches Wi-Fi by the stored choice, then posts a
 * notification that opens Main.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

/**
 * Alarm target from wifi. It switches Wi-Fi by the stored wValue, then posts a notification naming
 * the new state.
 */
public class wifiCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        SharedPreferences wPrefer = context.getSharedPreferences("CBValueOfw",Context.MODE_PRIVATE);
        // 7 is the default when nothing has been stored. It matches neither branch, so Wi-Fi is
        // left unchanged and the text and icon take the Off path.
        int w = wPrefer.getInt("wValue",7);
        if (w==0) {
            wifiManager.setWifiEnabled(true);
        }
        if (w==1) {
            wifiManager.setWifiEnabled(false);
        }
        // Send Notification
        String s;
        if (w==0){
            s = "On";
        }
        else {
            s = "Off";
        }
        Intent i = new Intent(context.getApplicationContext(), Main.class);
        // Tapping the notification opens Main.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notify = new Notification(w==0 ? R.drawable.wifi : R.drawable.wifig, context.getString(R.string.app_name),
                System.currentTimeMillis());

        CharSequence from = context.getString(R.string.app_name);
        CharSequence message = context.getString(R.string.wifi)+s;

        notify.setLatestEventInfo(context, from, message, pi);
        // The fixed id 1 makes each new notification from this receiver replace the earlier one.
        nm.notify(1, notify);

    }
}
