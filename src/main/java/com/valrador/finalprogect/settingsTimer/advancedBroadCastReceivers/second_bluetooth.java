/*
 * At the end of an interval, reverses what first_bluetooth did at the start, reading the same
 * CBValueOfbluetooth choice and bnoti flag. The bafter flag gates the whole body: for any string
 * other than "true", neither the adapter nor the notification is touched. With nothing stored, 0
 * is read, Bluetooth is disabled and the blue_off notice is posted.
 */
package com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norvonix.finalproject.settingstimer.R;

/**
 * End of a Bluetooth interval. When bafterv is "true" (also the default), 0 disables Bluetooth and
 * 1 enables it; the notification is nested inside that same check.
 */
public class second_bluetooth extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences bafter = context.getSharedPreferences("bafter", Context.MODE_PRIVATE);
		String bafterv=bafter.getString("bafterv","true");

		SharedPreferences CBValueb=context.getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
		int info=CBValueb.getInt("bluetoothValue",0);
		// Everything below, the notice included, runs only when bafterv is exactly "true".
		if(bafterv.contentEquals("true")){
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// This mirrors first_bluetooth: 0 now disables and 1 enables, while any other value
			// changes nothing.
			if(info==0){
				bluetoothAdapter.disable();
			}
			if(info==1){
				bluetoothAdapter.enable();
			}

			SharedPreferences bnoti = context.getSharedPreferences("bnoti", Context.MODE_PRIVATE);
			String bnotiv=bnoti.getString("bnotiv", "true");
			if(bnotiv.contentEquals("true")){
				Intent activityIntent = new Intent();
				PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);
	
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.bluetooth, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

				CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
				// The text is swapped to match: 0 gives blue_off, and anything else gives blue_on.
				CharSequence contentText = context.getString(info==0 ? R.string.blue_off : R.string.blue_on);

				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
				// Id 1 replaces the notice first_bluetooth posted at the start of the interval.
				notificationManager.notify(1, notification);
			}
		}
	}

}
