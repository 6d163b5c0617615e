/*
 * Handles its broadcast in two independent steps. First, an optional notification controlled by
 * "vnoti". Then, an optional volume reset controlled by "vafter". Neither step touches the ringer
 * mode. Either, both or neither may run on a given broadcast. The notification uses id 1 like the
 * other receivers.
 */
package com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.norvonix.finalproject.settingstimer.R;

/*
 * Ringtone = 2
 * Music = 3
 * System = 1
 * this is the value for vibrate
 */
public class second_vibrate extends BroadcastReceiver{
	/**
	 * The notification depends on vnotiv and the volume restore on vafterv.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences vnoti=context.getSharedPreferences("vnoti", Context.MODE_PRIVATE);
		// A missing key reads as a non-"true" value, which skips the notification.
		String vnotiv=vnoti.getString("vnotiv", "bate5");

		if(vnotiv.contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.vibrateeeeg, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			CharSequence contentText = context.getString(R.string.vibrate)+"Task";

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
			// Id 1 replaces the last id-1 notification from these receivers.
			notificationManager.notify(1, notification);
		}

			SharedPreferences vafter = context.getSharedPreferences("vafter", Context.MODE_PRIVATE);
			
			// As with vnotiv, the "bate5" default leaves volumes unchanged unless "true" was
			// saved.
			String vafterv=vafter.getString("vafterv", "bate5");
			
			if (vafterv.contentEquals("true")) {

                
				AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

				// Fixed indices: ring 6, system 7, music 12, each with flag 0 so no volume panel
				// appears. Nothing read from preferences changes these levels.
				audioManager.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
				audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 7, 0);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);

			}

	}


}
