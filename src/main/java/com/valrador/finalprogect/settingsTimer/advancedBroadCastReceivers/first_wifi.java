/*
 * Reads the stored Wi-Fi choice, turns Wi-Fi on or off through WifiManager, and posts a notice
 * when the wnoti flag is "true" or unset. The icon and the text are chosen from the same stored
 * value, so for 0 and 1 the notice matches the action taken.
 */
package com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import com.norvonix.finalproject.settingstimer.R;

/**
 * Start of a Wi-Fi interval: 0 turns Wi-Fi on and 1 turns it off, the reverse of second_wifi.
 */
public class first_wifi extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences CBValuew=context.getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
		// The default is 0, so with nothing stored Wi-Fi is turned on.
		int info=CBValuew.getInt("wifiValue",0);
		WifiManager wifi =(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Any other value changes nothing, while the notice below still treats it like 1.
		if(info==0){
			wifi.setWifiEnabled(true);
		}
		if(info==1){
			wifi.setWifiEnabled(false);
		}

		SharedPreferences wnoti = context.getSharedPreferences("wnoti", Context.MODE_PRIVATE);
		// The default is "true", so the notice is on unless some other string has been stored.
		String wnotiv=wnoti.getString("wnotiv", "true");
		if(wnotiv.contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// 0 gives the wifi icon and the wifi_onn text; anything else gives wifig and wifi_off.
			Notification notification = new Notification(info==0 ? R.drawable.wifi : R.drawable.wifig, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			CharSequence contentText = context.getString(info==0 ? R.string.wifi_onn : R.string.wifi_off);

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			// Id 1 is shared with the other receivers, so this replaces their latest notice.
			notificationManager.notify(1, notification);
		}
	}

}
