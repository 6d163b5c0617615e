/*
 * Checks the two-alarm screens. The tomorrow helper picks the start and end through the screen's
 * spinners, presses done and expects two alarms. Each test then fires them by index, the start at
 * 0 and the end at 1, and reads the device state after each fire. Spinner choices go through
 * choose, which idles the looper so that listeners which open dialogs or refresh views have run
 * before the next step. A date outside the preset choices comes from the dialog that spinner
 * position 2 opens.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.norvonix.finalproject.settingstimer.Host.alarms;
import static com.norvonix.finalproject.settingstimer.Host.app;
import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.fire;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.notified;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each interval screen schedules first_X at the start and second_X at the end, and the
 * receivers apply the start and end states.
 */
@RunWith(RobolectricTestRunner.class)
public class IntervalTaskTest {

    private static void choose(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        later(0);
    }

    /** Picks a date in the date dialog that "pick a date" opens, days from today. */
    private static void pickDate(Activity screen, int spinner, int days) {
        // Position 2 must open a DatePickerDialog, or the cast below fails.
        choose(screen, spinner, 2);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // days may be negative, and Calendar.add rolls the month and year: -3 taken from the 2nd
        // lands in the last days of the previous month.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button hands the date to the screen the same way a user would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
    }

    /** Starts tomorrow morning, ends tomorrow night, and presses done. */
    private static void tomorrow(Activity screen) {
        // This combination must be accepted; the assert below fails if the screen refuses it or
        // sets only one alarm.
        choose(screen, R.id.spinner_date_first, 1);
        choose(screen, R.id.spinner_date_second, 1);
        choose(screen, R.id.spinner_time_second, 3);
        click(screen, R.id.done_button_wifi);
        // Gives delayed main-looper work up to 3 s to run before the alarms are counted.
        later(3000);
        assertEquals(2, alarms().size());
    }

    private static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void wifiIsOnForTheIntervalAndOffAfter() throws Exception {
        // A choice left from an earlier visit must not outlive the screen's own default (on).
        prefs("CBValueOfwifi").edit().putInt("wifiValue", 1).commit();
        WifiManager wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the on state after the first fire is the receiver's doing.
        wifiManager.setWifiEnabled(false);
        tomorrow(open(ad_wifi.class));
        fire(alarms().get(0));
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals(app().getString(R.string.wifi_onn), notified());
        // Alarm index 1 ends the interval and must switch Wi-Fi off, with its own notification
        // text.
        fire(alarms().get(1));
        assertFalse(wifiManager.isWifiEnabled());
        assertEquals(app().getString(R.string.wifi_off), notified());

        // Second round: after cb_off, the alarm list must again hold exactly two entries. The one
        // at index 1 then has to turn Wi-Fi on from the off state the first round left.
        ad_wifi screen = open(ad_wifi.class);
        click(screen, R.id.cb_off);
        tomorrow(screen);
        fire(alarms().get(1));
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals(app().getString(R.string.wifi_onn), notified());
    }

    @Test
    public void bluetoothIsOnForTheIntervalAndOffAfter() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        tomorrow(open(ad_blue.class));
        fire(alarms().get(0));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(app().getString(R.string.blue_on), notified());
        fire(alarms().get(1));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(app().getString(R.string.blue_off), notified());
    }

    @Test
    public void soundTakesTheStartLevelThenTheEndLevel() throws Exception {
        ad_sound screen = open(ad_sound.class);
        ((SeekBar) screen.findViewById(R.id.SoundSb)).setProgress(2);
        ((SeekBar) screen.findViewById(R.id.sb_second)).setProgress(6);
        tomorrow(screen);
        fire(alarms().get(0));
        assertEquals(2, audio().getStreamVolume(AudioManager.STREAM_RING));
        fire(alarms().get(1));
        // The end alarm replaces the start level on the ring stream, so the ring goes to 2 and
        // then to 6.
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_RING));
        assertEquals("Sound Task", notified());
    }

    @Test
    public void soundEndsOnThePickedEndDate() {
        ad_sound screen = open(ad_sound.class);
        choose(screen, R.id.spinner_date_first, 1);
        pickDate(screen, R.id.spinner_date_second, 5);
        click(screen, R.id.done_button_wifi);
        Calendar end = Calendar.getInstance();
        // triggerAtTime is in epoch milliseconds; only the calendar day of the end alarm is
        // compared, not its time of day.
        end.setTimeInMillis(alarms().get(1).triggerAtTime);
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_MONTH, 5);
        assertEquals(picked.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void vibrateSilencesThenRestoresWithoutNotification() throws Exception {
        // Ring starts at 3, so the silence after the start alarm is visible.
        audio().setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        ad_vibrate screen = open(ad_vibrate.class);
        // Clicking show_noti_ means no notification may be posted; notified() returning null below
        // proves none was.
        click(screen, R.id.show_noti_);
        tomorrow(screen);
        fire(alarms().get(0));
        assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_RING));
        fire(alarms().get(1));
        // After the end alarm the ring is expected at 6, not at the 3 set before the run.
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_RING));
        assertNull(notified());
    }

    @Test
    public void brightnessTakesTheStartLevelThenTheEndLevel() throws Exception {
        ad_bright screen = open(ad_bright.class);
        ((SeekBar) screen.findViewById(R.id.SoundSb)).setProgress(30);
        ((SeekBar) screen.findViewById(R.id.sb_second)).setProgress(220);
        tomorrow(screen);
        fire(alarms().get(0));
        // Unlike the sound test, this test checks the notification after the start alarm, not
        // after the end alarm.
        assertEquals(30, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("Brightness Task", notified());
        fire(alarms().get(1));
        assertEquals(220, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void aPastStartOrAnEarlierEndIsRefused() {
        ad_sound screen = open(ad_sound.class);
        // A start date three days back must be refused with the wrong string.
        pickDate(screen, R.id.spinner_date_first, -3);
        click(screen, R.id.done_button_wifi);
        assertEquals(app().getString(R.string.wrong), ShadowToast.getTextOfLatestToast());

        screen = open(ad_sound.class);
        // Moving the start to tomorrow while the end stays at its default must also be refused.
        choose(screen, R.id.spinner_date_first, 1);
        click(screen, R.id.done_button_wifi);
        assertTrue(alarms().isEmpty());
        // Two toasts in all, one per refused press, and neither press left an alarm.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
