/*
 * Turns Wi-Fi off or on from a stored value, then may post a matching notification. Both steps sit
 * inside the "wafterv" check, so any other value makes the broadcast do nothing. The toggle runs
 * before the notification and both use the same info value. The text therefore reflects the
 * requested state, not a confirmed one.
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

/*
 * value from wnoti is its state and make notification or not
 *  and wafter => value is the state of enabling and disabling things
 */

public class second_wifi extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		SharedPreferences wafter = context.getSharedPreferences("wafter", Context.MODE_PRIVATE);
		String wafterv=wafter.getString("wafterv","true");

		SharedPreferences CBValuew=context.getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
		// 0 requests off and 1 requests on; any other value neither toggles nor notifies. With
		// nothing saved, wafterv and wnotiv read "true" and info 0, so Wi-Fi is turned off and the
		// off notification is shown.
		int info=CBValuew.getInt("wifiValue",0);
		if(wafterv.contentEquals("true")){


			if(info==0){
				WifiManager wifi =(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				wifi.setWifiEnabled(false);
				// If the radio still reports enabled after the first request, the off request is
				// repeated once.
				if(wifi.isWifiEnabled()){wifi.setWifiEnabled(false);}

			}

			if(info==1){

				WifiManager wifi =(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				wifi.setWifiEnabled(true);
				if(wifi.isWifiEnabled()){wifi.setWifiEnabled(true);}

			}
			// Read only after the toggle, so the notification never comes before the state change
			// request.
			SharedPreferences wnoti = context.getSharedPreferences("wnoti", Context.MODE_PRIVATE);
			String wnotiv=wnoti.getString("wnotiv", "true");
			// Defaults to "true", so a missing key still posts the notification.
			if(wnotiv.contentEquals("true")){
				if(info==0){
					Intent activityIntent = new Intent();
					PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = new Notification(R.drawable.wifig, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

					CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
					CharSequence contentText = context.getString(R.string.wifi_off);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
					// Id 1 is shared with the other receivers, so this replaces their last
					// notification.
					notificationManager.notify(1, notification);

				}
				if(info==1){

					Intent activityIntent = new Intent();
					PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = new Notification(R.drawable.wifi, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

					CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
					CharSequence contentText = context.getString(R.string.wifi_onn);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
					notificationManager.notify(1, notification);

				}}
			if(wnotiv.contentEquals("false")){

			}
		}
	}


}
