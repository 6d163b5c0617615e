/*
 * Posts a notification that reports airplane mode as off or on, based on a stored int. Two string
 * switches gate it: "fafterv" and "fnotiv". Nothing here changes the airplane-mode setting itself.
 * The notification uses id 1, shared with the other receivers.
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

public class second_flight extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        SharedPreferences after = context.getSharedPreferences("fafter",Context.MODE_PRIVATE);
		// Defaults to "true", unlike the "bate5" defaults elsewhere, so a missing key lets the
		// notification path run.
		String aftr=after.getString("fafterv","true");
		
		
		 SharedPreferences CBValueff=context.getSharedPreferences("CBValueOfflight",Context.MODE_PRIVATE);
		// 0 selects the off notification and 1 the on one; any other value posts nothing. With no
		// saved prefs, both switches read "true" and info is 0, so the off notification appears.
		int info=CBValueff.getInt("flightValue",0);
		
        if(aftr.contentEquals("true")){
		// Both this switch and aftr must equal "true" exactly; either failing skips the
		// notification.
		if(context.getSharedPreferences("fnoti",Context.MODE_PRIVATE).getString("fnotiv","true").contentEquals("true")){
		
		 if(info==0){
			   Intent activityIntent = new Intent();
				PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.flightg, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

				CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
				CharSequence contentText = context.getString(R.string.flight_off);

				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
				notificationManager.notify(1, notification);
			   
		  }
		
	
		 
        // Checked separately from info==0, but the two cases exclude each other, so at most one
        // notification is posted per broadcast.
        if(info==1){
            Intent activityIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, activityIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.flight, context.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());

			CharSequence contentTitle = context.getString(com.github.clans.fab.R.string.app_name);
			CharSequence contentText = context.getString(R.string.flight_on);

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
			notificationManager.notify(1, notification);
	    
		}
        }
        
		 
	}
	}
}
