/*
 * Reads the stored flight choice and, when the fnoti flag is "true" or unset, posts a notification
 * whose icon and text follow that choice. Nothing else on the device is changed.
 */
package com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norvonix.finalproject.settingstimer.R;

/**
 * Start of a flight interval. Airplane mode cannot be set by an app, so this only reports the
 * choice: 0 posts the flight-on notification, 1 the flight-off one.
 */
public class first_flight extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences CBValueff=context.getSharedPreferences("CBValueOfflight",Context.MODE_PRIVATE);
		// 0 is read when nothing is stored, which gives the flight-on notice.
		int info=CBValueff.getInt("flightValue",0);

		// Both preference reads happen inline here; any flag value other than exactly "true" skips
		// the notice.
		if(context.getSharedPreferences("fnoti",Context.MODE_PRIVATE).getString("fnotiv","true").contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// 0 picks the flight icon; any other value, not only 1, picks flightg.
			Notification notification = new Notification(info==0 ? R.drawable.flight : R.drawable.flightg, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			// The same split applies to the text: 0 gives flight_on, and anything else gives
			// flight_off.
			CharSequence contentText = context.getString(info==0 ? R.string.flight_on : R.string.flight_off);

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			// Id 1 replaces any earlier notice from these receivers.
			notificationManager.notify(1, notification);
		}
	}
}
