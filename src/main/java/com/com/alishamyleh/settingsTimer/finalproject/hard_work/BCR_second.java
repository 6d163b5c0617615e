/*
 * Runs the second saved settings routine when its broadcast arrives. It reads the same "main"
 * preferences file as BCR_first but only keys ending in _2, plus main_cv2_switch and main_d_2.
 * onReceive fills the instance fields and compares the saved start with the saved date-time and
 * the current moment. It checks today's weekday flag and may then call routine, which posts a
 * named notification through routine_name before applying Wi-Fi, Bluetooth, volume and brightness.
 * routine and routine_name read only fields set by onReceive, so they must not be called before
 * it.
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

public class BCR_second extends BroadcastReceiver {
    AudioManager audioManager;
    WifiManager wifiManager;
    BluetoothAdapter bluetoothAdapter;
    Context appContext;
    String routineSuffix;
    SharedPreferences  mainPrefs;
    /**
     * startTime holds the saved start, nowCalendar the date-time saved under the *_now_2 keys, and
     * currentCalendar the arrival moment of this broadcast.
     */
    Calendar currentCalendar,nowCalendar,startTime;
    /**
     * Weekday flags are ints where only 1 means on; date fields are in Calendar form, with month
     * counted from 0.
     */
    int sundayOn, mondayOn, tuesdayOn, wednesdayOn, thursdayOn, fridayOn, saturdayOn, year, month, dayOfMonth, hour, minute, nowYear, nowMonth, nowDay, nowHour, nowMinute;
    /**
     * With no saved prefs, routineEnabled reads true and mainSwitchOn false, so routine does
     * nothing until main_cv2_switch is saved as true.
     */
    int soundValue,brightnessValue;boolean wifiOn,bluetoothOn,flightOn,mainSwitchOn,routineEnabled; //to initiate
    @Override
    public void onReceive(Context c, Intent intent) {
        mainPrefs = c.getSharedPreferences("main", Context.MODE_PRIVATE);
        appContext = c.getApplicationContext();
        routineSuffix = " " + appContext.getString(R.string.routine) + " "; //to initiate

        //initiate Calendar values and getting prefs
        sundayOn=mainPrefs.getInt("main_su_2",0); mondayOn=mainPrefs.getInt("main_mo_2",0); tuesdayOn=mainPrefs.getInt("main_tu_2",0);
        wednesdayOn=mainPrefs.getInt("main_we_2",0); thursdayOn=mainPrefs.getInt("main_th_2",0); fridayOn=mainPrefs.getInt("main_fr_2",0);
        // All three Calendars start at the present moment; the set calls below overwrite only
        // date, hour and minute, leaving seconds and milliseconds from this capture.
        saturdayOn=mainPrefs.getInt("main_sa_2",0); startTime=Calendar.getInstance(); nowCalendar=Calendar.getInstance(); currentCalendar=Calendar.getInstance();




        //get prefs
        nowYear= mainPrefs.getInt("main_year_now_2", 0);  nowMonth=mainPrefs.getInt("main_month_now_2", 0); nowDay=mainPrefs.getInt("main_day_now_2", 0);
        nowHour=mainPrefs.getInt("main_hour_now_2", 0); nowMinute=mainPrefs.getInt("main_minute_now_2", 0);
        year=mainPrefs.getInt("main_year_2", 0); month=mainPrefs.getInt("main_month_2",0);
        dayOfMonth=mainPrefs.getInt("main_day_2", 0); hour=mainPrefs.getInt("main_hour_2", 0); minute=mainPrefs.getInt("main_minute_2", 0);

        //initiate the tools
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        wifiManager = (WifiManager)  c.getSystemService(Context.WIFI_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        // Unsaved sound and brightness default to 0, so an enabled routine with nothing saved
        // mutes five streams and sets brightness to 0.
        soundValue=mainPrefs.getInt("sb_sound_2", 0); brightnessValue=mainPrefs.getInt("sb_bright_2", 0);
        wifiOn=mainPrefs.getBoolean("s_wifi_2", false); bluetoothOn=mainPrefs.getBoolean("s_blue_2", false);   flightOn=mainPrefs.getBoolean("s_flight_2", false);
        // The two booleans have opposite defaults, and routine requires both to be true.
        mainSwitchOn= mainPrefs.getBoolean("main_cv2_switch", false); routineEnabled=mainPrefs.getBoolean("main_d_2", true);
        // Missing date keys read as 0, and lenient Calendar turns day 0 into the last day of the
        // previous month rather than failing.
        this.startTime.set(Calendar.YEAR, year); this.startTime.set(Calendar.MONTH, month); this.startTime.set(Calendar.DAY_OF_MONTH, dayOfMonth); this.startTime.set(Calendar.HOUR_OF_DAY, hour);  this.startTime.set(Calendar.MINUTE, minute); nowCalendar.set(nowYear, nowMonth, nowDay, nowHour, nowMinute);

        String startTimeNowCalendar= year+" " + month+" " +dayOfMonth+" " +hour+" " +minute+ "  "  + nowCalendar.get(Calendar.MONTH)+" " +nowCalendar.get(Calendar.DAY_OF_MONTH)+" " +nowCalendar.get(Calendar.HOUR_OF_DAY)+" " +nowCalendar.get(Calendar.MINUTE);
        // once the start time is not after the saved time, the saved time must already be in the past
        if (this.startTime.compareTo(nowCalendar) <= 0) {
            // Taken when the saved start is not after the saved date-time; the routine then runs
            // only if that saved date-time lies before the current moment. Example: start 21:00,
            // saved 21:30, now 22:00 passes; saved 22:30 fails.
            if (nowCalendar.compareTo(currentCalendar) < 0) {

                Calendar calendar = Calendar.getInstance();

                // The weekday is taken at delivery from the device clock, so an alarm firing just
                // after midnight uses the new day's flag.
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



            // Taken when the saved start is after the saved date-time. Example: start 09:00, saved
            // 08:45 means only today's flag matters, whatever the current time.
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

    public void routine(){
        // Notification first, then Wi-Fi, Bluetooth, volumes and brightness, all using values read
        // in onReceive.
        if(routineEnabled && mainSwitchOn){
            routine_name();

            if(wifiOn) {
                // A second request is sent when the radio does not yet report enabled after the
                // first.
                wifiManager.setWifiEnabled(true);
                if(!wifiManager.isWifiEnabled()){wifiManager.setWifiEnabled(true);}
            }else {
                wifiManager.setWifiEnabled(false);
                // Likewise for disabling: if the radio still reports enabled, the off request is
                // repeated once.
                if(wifiManager.isWifiEnabled()){wifiManager.setWifiEnabled(false);}
            }

            // BluetoothAdapter.getDefaultAdapter returns null when the device has no
            // Bluetooth, which is then left alone.
            if(bluetoothAdapter != null && bluetoothOn) {
                bluetoothAdapter.enable();
            }else if(bluetoothAdapter != null) {
                bluetoothAdapter.disable();
            }

            if(flightOn) {

            }else {

            }
            // One index for five streams with flag 0, so no volume panel appears.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, soundValue, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, soundValue, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, soundValue, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, soundValue, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, soundValue, 0);
            Settings.System.putInt(appContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
        }}

    public void routine_name(){
        // Picks the text by stored index: 0 to 3 map to string resources, 4 to the custom name
        // under main_5_2 or "Unnamed", anything else to an empty text.
        int image= mainPrefs.getInt("main_p_2", 0);
        String routineNameNoti="";
        if (image==0){routineNameNoti=appContext.getString(R.string.a_morning)+routineSuffix;
        }if (image==1){ routineNameNoti=appContext.getString(R.string.r_work)+routineSuffix;
        }if (image==2){ routineNameNoti=appContext.getString(R.string.r_school)+routineSuffix;
        }if (image==3){ routineNameNoti=appContext.getString(R.string.r_night)+routineSuffix;
        }if (image==4) {routineNameNoti= mainPrefs.getString("main_5_2", "Unnamed")+routineSuffix;
        }



        Intent intent = new Intent();
        // The PendingIntent uses an empty Intent and request code 0, so the notification has a
        // content action with no target.
        PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, appContext.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());
        CharSequence contentTitle =appContext. getString(com.github.clans.fab.R.string.app_name);
        CharSequence contentText = routineNameNoti;
        notification.setLatestEventInfo(appContext, contentTitle, contentText, contentIntent);
        // Id 1 is shared by all receivers here, so this replaces the last id-1 notification from
        // the app.
        notificationManager.notify(1, notification);

    }
}
