/*
 * Reads the stored start brightness and the notice flag, posts a notification if the flag allows
 * it, then writes the level to the system brightness setting. Nothing is kept between broadcasts;
 * both preferences are read again each time.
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
 * Start of a brightness interval: shows an optional notification, then applies the start level.
 */
public class first_bright extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences BrighnessValue = context.getSharedPreferences("BRValue", Context.MODE_PRIVATE);
		// 85 is used when no level is stored; the system brightness setting takes 0 to 255, and
		// the stored value is written as it is, without clamping.
		int info=BrighnessValue.getInt("brvalue",85);

		SharedPreferences brnoti =context.getSharedPreferences("brnoti", Context.MODE_PRIVATE);
		// Unlike the Bluetooth and Wi-Fi receivers, the default here is not "true", so no notice
		// appears until "true" has been stored.
		String brnotiv =brnoti.getString("brnotiv", "bate5");
		if(brnotiv.contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.bright, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			// The resource text is joined directly to "Task", with no space between them.
			CharSequence contentText = context.getString(R.string.brightness)+"Task";

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			notificationManager.notify(1, notification);
		}

		// This writes the system-wide setting, which keeps the value until something else writes
		// it.
		android.provider.Settings.System.putInt(
				context.getContentResolver(),
				android.provider.Settings.System.SCREEN_BRIGHTNESS,
				info);
	}

}
