/*
 * Sets ring, system and music volume to one stored index on each broadcast. When the "snoti"
 * switch is exactly "true", it first posts a notification with id 1. The volume change happens
 * whether or not the notification is posted.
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

public class second_sound extends BroadcastReceiver {
	
	/*
	 * 88 is default value for sound
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences SBS=context.getSharedPreferences("sb_second",Context.MODE_PRIVATE);
		// Unsaved, the index is 88, and it is applied to all three streams even though each stream
		// has its own maximum.
		int info=SBS.getInt("sb_second_value",88);	
		
        SharedPreferences snoti= context.getSharedPreferences("snoti",Context.MODE_PRIVATE);
		String snotiv=snoti.getString("snotiv","bate5");
		// The "bate5" default means the notification only appears after "true" has been saved.
		if(snotiv.contentEquals("true")){



			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.sound, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			CharSequence contentText = context.getString(R.string.sound)+"Task";

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
			notificationManager.notify(1, notification);


		}

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// Notification and alarm streams are left untouched; flag 0 changes volume without showing
		// the volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_RING, info, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, info, 0);

		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,info,0);

	}


}
