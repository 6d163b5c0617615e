/*
 * Runs one saved settings routine when its broadcast arrives. onReceive loads the schedule,
 * weekday flags and target settings from the "main" preferences, using keys ending in _1. It then
 * compares two saved date-times and checks today's weekday to decide whether to call routine.
 * routine has routine_name post a notification and then applies the Wi-Fi, Bluetooth, volume and
 * brightness values. Everything lives in instance fields that onReceive overwrites on each
 * broadcast, so routine and routine_name need onReceive to have run first.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.norvonix.finalproject.settingstimer.R;

import java.util.Calendar;

public class BCR_first extends BroadcastReceiver{
	 AudioManager audioManager;
	WifiManager wifiManager;
	BluetoothAdapter bluetoothAdapter;
	Context appContext;
	String routineSuffix;
	SharedPreferences  mainPrefs;
	/**
	 * startTime is the saved routine start, nowCalendar is the date-time saved under the *_now_1
	 * keys, and currentCalendar is the moment the broadcast arrived; only their ordering is used.
	 */
	Calendar currentCalendar,nowCalendar,startTime;
	/**
	 * A weekday counts as on only when its flag equals 1; any other stored int, including the
	 * default 0, leaves it off. The date parts go straight into Calendar, so month is 0-based (0
	 * is January).
	 */
	int sundayOn, mondayOn, tuesdayOn, wednesdayOn, thursdayOn, fridayOn, saturdayOn, year, month, dayOfMonth, hour, minute, nowYear, nowMonth, nowDay, nowHour, nowMinute;
	/**
	 * routineEnabled defaults to true but mainSwitchOn to false, so nothing is applied until
	 * main_cv1_switch has been saved as true.
	 */
	int soundValue,brightnessValue;boolean wifiOn,bluetoothOn,flightOn,mainSwitchOn,routineEnabled; //to initiate
	@Override
	public void onReceive(Context c, Intent intent) {
		mainPrefs = c.getSharedPreferences("main", Context.MODE_PRIVATE);
		appContext = c.getApplicationContext();
		// The spaces on both sides separate this word from the routine name it is appended to in
		// routine_name.
		routineSuffix = " " + appContext.getString(R.string.routine) + " "; //to initiate

		//initiate Calendar values and getting prefs
		sundayOn=mainPrefs.getInt("main_su_1",0); mondayOn=mainPrefs.getInt("main_mo_1",0); tuesdayOn=mainPrefs.getInt("main_tu_1",0);
		wednesdayOn=mainPrefs.getInt("main_we_1",0); thursdayOn=mainPrefs.getInt("main_th_1",0); fridayOn=mainPrefs.getInt("main_fr_1",0);
		// Each getInstance captures the present moment; the later set calls replace only date,
		// hour and minute, so seconds and milliseconds keep their capture values.
		saturdayOn=mainPrefs.getInt("main_sa_1",0); startTime=Calendar.getInstance(); nowCalendar=Calendar.getInstance(); currentCalendar=Calendar.getInstance();

		//get prefs
		nowYear= mainPrefs.getInt("main_year_now_1", 0); 	nowMonth=mainPrefs.getInt("main_month_now_1", 0); nowDay=mainPrefs.getInt("main_day_now_1", 0);
		nowHour=mainPrefs.getInt("main_hour_now_1", 0); nowMinute=mainPrefs.getInt("main_minute_now_1", 0);
		year=mainPrefs.getInt("main_year_1", 0); month=mainPrefs.getInt("main_month_1",0);
		dayOfMonth=mainPrefs.getInt("main_day_1", 0); hour=mainPrefs.getInt("main_hour_1", 0); minute=mainPrefs.getInt("main_minute_1", 0);

		//initiate the tools
		audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		wifiManager = (WifiManager)  c.getSystemService(Context.WIFI_SERVICE);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		// soundValue becomes the index for five audio streams and brightnessValue the system
		// screen-brightness value; both default to 0 when unsaved.
		soundValue=mainPrefs.getInt("sb_sound_1", 0); brightnessValue=mainPrefs.getInt("sb_bright_1", 0);
		wifiOn=mainPrefs.getBoolean("s_wifi_1", false); bluetoothOn=mainPrefs.getBoolean("s_blue_1", false);   flightOn=mainPrefs.getBoolean("s_flight_1", false);
		mainSwitchOn= mainPrefs.getBoolean("main_cv1_switch", false); routineEnabled=mainPrefs.getBoolean("main_d_1", true);
		// Missing date keys default to 0, and Calendar stays lenient, so day 0 rolls back to the
		// last day of the previous month instead of throwing.
		this.startTime.set(Calendar.YEAR, year); this.startTime.set(Calendar.MONTH, month); this.startTime.set(Calendar.DAY_OF_MONTH, dayOfMonth); this.startTime.set(Calendar.HOUR_OF_DAY, hour);  this.startTime.set(Calendar.MINUTE, minute); nowCalendar.set(nowYear, nowMonth, nowDay,nowHour,nowMinute);
		
		String startTimeNowCalendar= year+" " + month+" " +dayOfMonth+" " +hour+" " +minute+ "  "  + nowCalendar.get(Calendar.MONTH)+" " +nowCalendar.get(Calendar.DAY_OF_MONTH)+" " +nowCalendar.get(Calendar.HOUR_OF_DAY)+" " +nowCalendar.get(Calendar.MINUTE);
		// once the start time is not after the saved time, the saved time must already be in the past
		if (this.startTime.compareTo(nowCalendar) <= 0) {
			// Reached when the start is at or before the saved date-time; the routine runs only if
			// that saved date-time is earlier than now. Example: start 07:00, saved 07:50,
			// broadcast at 08:00 runs it; a saved 08:10 skips it whatever the weekday.
			if (nowCalendar.compareTo(currentCalendar) < 0) {

				Calendar calendar = Calendar.getInstance();

				// The weekday comes from a fresh Calendar at delivery in the default time zone,
				// not from either saved date.
				int day = calendar.get(Calendar.DAY_OF_WEEK);


				if(Calendar.MONDAY == day){if (mondayOn == 1){routine();}
				} else if (Calendar.TUESDAY == day) {if (tuesdayOn == 1){routine();  }
				} else if (Calendar.WEDNESDAY == day) {if (wednesdayOn == 1) {routine();   }
				} else if (Calendar.THURSDAY == day) {if (thursdayOn == 1) {routine();    }
				} else if (Calendar.FRIDAY == day) {if (fridayOn == 1){routine();     }
				} else if (Calendar.SATURDAY == day) {if (saturdayOn == 1){routine(); }
				} else if (Calendar.SUNDAY == day){ if (sundayOn == 1) { routine(); }}


			}

		} 
		else {



			// Reached when the start is after the saved date-time; here only today's flag decides.
			// Example: start 08:00, saved 07:50 runs the routine on any day whose flag is 1.
			Calendar calendar = Calendar.getInstance();

			int day = calendar.get(Calendar.DAY_OF_WEEK);

			if (Calendar.SUNDAY == day) { if (sundayOn == 1) {routine();  }
			} else if (Calendar.MONDAY == day) {if (mondayOn == 1) {routine();
			} }else if (Calendar.TUESDAY == day) { if (tuesdayOn == 1){routine(); }
			} else if (Calendar.WEDNESDAY == day) {if (wednesdayOn == 1) {routine();
			} } else if (Calendar.THURSDAY == day) {if (thursdayOn == 1) {routine();   }

			} else if (Calendar.FRIDAY == day) { if (fridayOn == 1) {routine();  }
			} else if (Calendar.SATURDAY == day) { if (saturdayOn == 1) {routine();      }
			}}
	}

	/**
	 * Applies settings in a fixed order: notification, Wi-Fi, Bluetooth, five stream volumes, then
	 * brightness.
	 */
	public void routine(){
		if(routineEnabled && mainSwitchOn){
			routine_name();

			if(wifiOn) {
				// If the radio does not yet report enabled right after the request, the request is
				// sent again.
				wifiManager.setWifiEnabled(true);
				if(!wifiManager.isWifiEnabled()){wifiManager.setWifiEnabled(true);}
			}else {
				wifiManager.setWifiEnabled(false); 
				if(wifiManager.isWifiEnabled()){wifiManager.setWifiEnabled(false);}
			}

			// getDefaultAdapter returns null on devices without Bluetooth, which are left alone.
			if(bluetoothAdapter != null && bluetoothOn) {
				bluetoothAdapter.enable();
			}else if(bluetoothAdapter != null) {
				bluetoothAdapter.disable();
			}

			if(flightOn) { 

			}else { 

			}
			// Flag 0 sets each stream without showing the volume panel or playing a sound; the
			// same index is used for all five streams.
			audioManager.setStreamVolume(AudioManager.STREAM_RING, soundValue, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, soundValue, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, soundValue, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, soundValue, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, soundValue, 0);
			Settings.System.putInt(appContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
		}}

	public void routine_name(){
		// 0 to 3 pick fixed string resources, 4 uses the custom name under main_5_1 (default
		// "Unnamed"), and any other value leaves the text empty; at most one if matches.
		int image= mainPrefs.getInt("main_p_1", 0);
		String routineNameNoti="";
		if (image==0){routineNameNoti=appContext.getString(R.string.a_morning)+routineSuffix;
		}if (image==1){ routineNameNoti=appContext.getString(R.string.r_work)+routineSuffix;
		}if (image==2){ routineNameNoti=appContext.getString(R.string.r_school)+routineSuffix;
		}if (image==3){ routineNameNoti=appContext.getString(R.string.r_night)+routineSuffix;
		}if (image==4) {routineNameNoti= mainPrefs.getString("main_5_1", "Unnamed")+routineSuffix;
		}



		Intent intent = new Intent();
		// The content action wraps an empty Intent with request code 0, so it carries no action or
		// target.
		PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, 0, intent, 0);
		NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, appContext.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());
		CharSequence contentTitle =appContext. getString(com.github.clans.fab.R.string.app_name);
		CharSequence contentText = routineNameNoti;
		notification.setLatestEventInfo(appContext, contentTitle, contentText, contentIntent); 
		// Id 1 is used by every receiver here, so each post replaces whichever id-1 notification
		// this app showed last.
		notificationManager.notify(1, notification); 

	}
}
