/*
 * Enables or disables Bluetooth when this receiver fires, according to an int stored in the
 * "CBValueOfb" preferences, then posts a notification that opens Main. The stored value 0 means on
 * and 1 means off; any other value leaves the adapter untouched.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class blueCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //get and check b
        int b;
        SharedPreferences bPrefer = context.getSharedPreferences("CBValueOfb",Context.MODE_PRIVATE);
        // A missing value reads as 7, which changes neither enable nor disable but still yields
        // the "Off" text below.
        b = bPrefer.getInt("bValue",7);
        // GET AND CHECK B END
        // The adapter is null on a device without Bluetooth, which is then left alone.
        if (b==0 && bluetoothAdapter != null) {
            bluetoothAdapter.enable();

        }
        if (b==1 && bluetoothAdapter != null) {
            bluetoothAdapter.disable();

        }
        // Send Notification
        String s;
        // Only 0 gives "On", so 1, the default 7 or any other value gives "Off".
        if (b==0){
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

        Notification notify = new Notification(R.drawable.bluetooth, context.getString(R.string.app_name),
                System.currentTimeMillis());

        CharSequence from = context.getString(R.string.app_name);
        CharSequence message = context.getString(R.string.blue)+s;

        notify.setLatestEventInfo(context, from, message, pi);

        // The fixed id 1 makes each new notification replace the previous one from this receiver.
        nm.notify(1, notify);

    }
}
