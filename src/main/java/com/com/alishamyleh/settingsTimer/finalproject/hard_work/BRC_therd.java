/*
 * Applies the third saved routine when a broadcast arrives. onReceive loads every setting stored
 * under keys ending in _3 from the shared "main" preferences into fields. It then decides whether
 * the routine is due from two stored instants, the real clock and the per-weekday flags, and if so
 * calls routine(). routine() sets Wi-Fi, Bluetooth, five audio stream volumes and screen
 * brightness from those fields, and calls routine_name() to post a notification naming the
 * routine. Only onReceive fills the fields, so routine() and routine_name() depend on it having
 * run first on the same instance.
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

import com.norvonix.finalproject.settingstimer.R;

import java.util.Calendar;

public class BRC_therd extends BroadcastReceiver {
    /*
 sb = seek bar
s_ = switch
*/
    Calendar cal;
    SharedPreferences main;
    WifiManager wm;
    BluetoothAdapter ba;
    AudioManager am;
    int sound, bright;
    boolean blue, wifi, mainSwitchOn, routineEnabled, flight;
    Calendar now;
    Calendar currentCalendar;
    /**
     * Each day field enables its weekday only when it holds exactly 1; the default 0, or any other
     * value, leaves that day off.
     */
    int sunday, monday, tuesday, wednesday, thursday, friday, saturday;
    int nowDay, nowYear, nowMonth, nowHour, nowMinute, day, month, year, hour, minute;
    Context ca;
    String rou;

    @Override
    public void onReceive(Context c, Intent intent) {
        // Context.MODE_PRIVATE opens the same file that Settings writes to.
        main = c.getSharedPreferences("main", Context.MODE_PRIVATE);
        ca = c.getApplicationContext();
        // The routine word is padded with a space on each side so routine_name() can append it
        // directly to a routine label.
        rou = " " + ca.getString(R.string.routine) + " ";
        sunday = main.getInt("main_su_3", 0);
        monday = main.getInt("main_mo_3", 0);
        tuesday = main.getInt("main_tu_3", 0);
        wednesday = main.getInt("main_we_3", 0);
        thursday = main.getInt("main_th_3", 0);
        friday = main.getInt("main_fr_3", 0);
        saturday = main.getInt("main_sa_3", 0);
        cal = Calendar.getInstance();
        now = Calendar.getInstance();
        currentCalendar = Calendar.getInstance();
        // These five keys form a stored reference instant and the five below a stored target
        // instant; the two are compared before deciding whether to run.
        nowYear = main.getInt("main_year_now_3", 0);
        nowMonth = main.getInt("main_month_now_3", 0);
        nowDay = main.getInt("main_day_now_3", 0);
        nowHour = main.getInt("main_hour_now_3", 0);
        nowMinute = main.getInt("main_minute_now_3", 0);
        year = main.getInt("main_year_3", 0);
        month = main.getInt("main_month_3", 0);
        day = main.getInt("main_day_3", 0);
        hour = main.getInt("main_hour_3", 0);
        minute = main.getInt("main_minute_3", 0);
        am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        ba = BluetoothAdapter.getDefaultAdapter();
        am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        sound = main.getInt("sb_sound_3", 0);
        bright = main.getInt("sb_bright_3", 0);
        wifi = main.getBoolean("s_wifi_3", false);
        blue = main.getBoolean("s_blue_3", false);
        flight = main.getBoolean("s_flight_3", false);
        mainSwitchOn = main.getBoolean("main_cv3_switch", false);
        // The defaults differ: a missing main_d_3 counts as enabled, but a missing main switch
        // counts as off, so routine() still does nothing until that switch is saved as true.
        routineEnabled = main.getBoolean("main_d_3", true);
        cal.set(Calendar.YEAR, year);
        // The stored month goes straight into Calendar's zero-based MONTH field, so 0 stands for
        // January and 11 for December.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        now.set(nowYear, nowMonth, nowDay, nowHour, nowMinute);
        String s = year + " " + month + " " + day + " " + hour + " " + minute + "  "
                + now.get(Calendar.MONTH) + " " + now.get(Calendar.DAY_OF_MONTH) + " " + now.get(Calendar.HOUR_OF_DAY) + " " + now.get(Calendar.MINUTE);
        // When the target is at or before the reference, the routine runs only once the real clock
        // has passed the reference; when the target is later, it skips that check. Example: target
        // 08:00 and reference 09:00 on the same day, clock at 08:30 gives nothing, clock at 09:10
        // goes on to the weekday check.
        if (cal.compareTo(now) <= 0) {
            if (now.compareTo(currentCalendar) < 0) {
                Calendar calendar = Calendar.getInstance();
                // This local day shadows the field of the same name and comes from the real clock,
                // not from either stored instant, so the weekday flags are matched against today.
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                if (Calendar.MONDAY == day) {
                    if (monday == 1) {
                        routine();
                    }
                } else if (Calendar.TUESDAY == day) {
                    if (tuesday == 1) {
                        routine();
                    }
                } else if (Calendar.WEDNESDAY == day) {
                    if (wednesday == 1) {
                        routine();
                    }
                } else if (Calendar.THURSDAY == day) {
                    if (thursday == 1) {
                        routine();
                    }
                } else if (Calendar.FRIDAY == day) {
                    if (friday == 1) {
                        routine();
                    }
                } else if (Calendar.SATURDAY == day) {
                    if (saturday == 1) {
                        routine();
                    }
                } else if (Calendar.SUNDAY == day) {
                    if (sunday == 1) {
                        routine();
                    }
                }
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            // Same weekday check as above, reached without comparing the reference instant to the
            // real clock.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            if (Calendar.MONDAY == day) {
                if (monday == 1) {
                    routine();
                }
            } else if (Calendar.TUESDAY == day) {
                if (tuesday == 1) {

                    routine();
                }
            } else if (Calendar.WEDNESDAY == day) {
                if (wednesday == 1) {

                    routine();
                }
            } else if (Calendar.THURSDAY == day) {
                if (thursday == 1) {

                    routine();
                }
            } else if (Calendar.FRIDAY == day) {
                if (friday == 1) {

                    routine();
                }
            } else if (Calendar.SATURDAY == day) {
                if (saturday == 1) {

                    routine();
                }
            } else if (Calendar.SUNDAY == day) {
                if (sunday == 1) {
                    routine();
                }
            }

        }

    }

    /**
     * Both routineEnabled and mainSwitchOn must be true. Otherwise nothing is changed and no
     * notification is posted.
     */
    public void routine() {
        if (routineEnabled) {
            if (mainSwitchOn) {
                // The notification is posted before any setting is changed, so it already shows if
                // a later call throws.
                routine_name();
                if (wifi) {
                    wm.setWifiEnabled(true);
                    // The state is read right after the request, and the request is repeated once
                    // if Wi-Fi does not yet report enabled; the disable branch mirrors this.
                    if (!wm.isWifiEnabled()) {
                        wm.setWifiEnabled(true);
                    }
                } else {
                    wm.setWifiEnabled(false);
                    if (wm.isWifiEnabled()) {
                        wm.setWifiEnabled(false);
                    }
                }
                // ba is null on a device without Bluetooth, which is then left alone.
                if (ba != null && blue) {
                    ba.enable();
                } else if (ba != null) {
                    ba.disable();
                }
                if (flight) {

                }
                // One value sets the ring, media, notification, alarm and system volumes alike;
                // flag 0 shows no volume panel and plays no sound.
                am.setStreamVolume(AudioManager.STREAM_RING, sound, 0);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, sound, 0);
                am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, sound, 0);
                am.setStreamVolume(AudioManager.STREAM_ALARM, sound, 0);
                am.setStreamVolume(AudioManager.STREAM_SYSTEM, sound, 0);
                // Brightness is written into the system-wide settings table through the content
                // resolver, so it applies beyond this app.
                android.provider.Settings.System.putInt(ca.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, bright);
            }
        }
    }

    public void routine_name() {
        // main_p_3 selects the label: 0 to 3 pick built-in string resources, and 4 picks the
        // user's saved name, or "Unnamed" when none is stored. Any other value leaves the message
        // empty. The final else belongs only to the test for 3, but each value still matches at
        // most one branch.
        int image = main.getInt("main_p_3", 0);
        String names = "";
        if (image == 0) {
            names = ca.getString(R.string.a_morning) + rou;
        } if (image == 1) {
            names = ca.getString(R.string.r_work) + rou;
        } if (image == 2) {
            names = ca.getString(R.string.r_school) + rou;
        } if (image == 3) {
            names = ca.getString(R.string.r_night) + rou; }
        else if (image == 4) {

            names = main.getString("main_5_3", "Unnamed") + rou;

        }

        Intent i = new Intent();
        // An empty Intent wrapped as a broadcast PendingIntent gives the notification a tap action
        // that names no action or component.
        PendingIntent pi = PendingIntent.getBroadcast(ca, 0, i, 0);
        NotificationManager nm = (NotificationManager) ca.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = new Notification(R.drawable.ic_launcher, ca.getString(com.github.clans.fab.R.string.app_name), System.currentTimeMillis());
        CharSequence from = ca.getString(com.github.clans.fab.R.string.app_name);
        CharSequence message = names;
        notify.setLatestEventInfo(ca, from, message, pi);
        // The notification id is fixed at 1, so each run replaces any earlier notification this
        // app posted with id 1 instead of adding another.
        nm.notify(1, notify);
    }


}
