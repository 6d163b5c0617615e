/*
 * Mutes the system and ring streams after posting a notice when the vnoti flag is "true". No level
 * is read or saved before muting, so nothing here can restore the earlier volumes.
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

/**
 * Start of a vibrate interval: sets the system and ring streams to 0, as vibratecast does, after
 * an optional notification.
 */
public class first_vibrate extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences vnoti=context.getSharedPreferences("vnoti", Context.MODE_PRIVATE);
		// The default is not "true", so with nothing stored no notice is posted.
		String vnotiv=vnoti.getString("vnotiv", "bate5");
		if(vnotiv.contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.vibrateeee, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			// The resource text is concatenated to "On" with no space.
			CharSequence contentText = context.getString(R.string.vibrate)+"On";

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			notificationManager.notify(1, notification);
		}

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Index 0 with flag 0 silences each stream without the volume panel or a sound.
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
	}

}
