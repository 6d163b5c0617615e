/*
 * Applies a stored screen brightness when its broadcast arrives and may announce it first. The
 * value comes from the "sb_b_second" preferences and the notification switch from "brnoti". The
 * brightness write runs whether or not the notification is posted.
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

public class second_bright extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		 SharedPreferences BrighnessValue = context.getSharedPreferences("sb_b_second", Context.MODE_PRIVATE);
		 int info=BrighnessValue.getInt("sb_bright_value",0);
			
		 
		 SharedPreferences brnoti =context.getSharedPreferences("brnoti", Context.MODE_PRIVATE);
		 // The default "bate5" is not "true", so with no saved choice the notification is skipped;
		 // the case-sensitive contentEquals also skips "True".
		 String brnotiv =brnoti.getString("brnotiv", "bate5");
		 if(brnotiv.contentEquals("true")){
			Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.brightg, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			CharSequence contentText = context.getString(R.string.brightness)+"Task";

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
			// Id 1 replaces whichever id-1 notification these receivers showed last.
			notificationManager.notify(1, notification);
		}
		 
		 



            // With no saved value, info is 0, so this writes the lowest brightness value.
            android.provider.Settings.System.putInt(
            		context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                    info);

	}

}
