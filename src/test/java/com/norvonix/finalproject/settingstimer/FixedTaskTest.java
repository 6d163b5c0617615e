/*
 * Checks the one-shot screens. Each test sets the device state away from the target, opens a
 * screen, sets its control, then moves the date picker and presses the button through schedule. It
 * then takes the single alarm from the AlarmManager shadow and fires it by hand. Reading the
 * setting and the text of notification id 1 after the fire shows that the receiver, not the
 * screen, made the change. The last test runs the same path with a date a year back and expects a
 * refusal toast and no alarm.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.DatePicker;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.norvonix.finalproject.settingstimer.Host.alarms;
import static com.norvonix.finalproject.settingstimer.Host.app;
import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.fire;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.notified;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each fixed-time screen schedules one alarm, and its receiver changes the setting. */
@RunWith(RobolectricTestRunner.class)
public class FixedTaskTest {

    /** Moves the screen's date picker a year ahead (or back) and presses its button. */
    private static void schedule(Activity screen, int years) {
        // Only the year is shifted and the month and day stay today's, so years = 1 gives the same
        // date next year and -1 the same date last year.
        Calendar now = Calendar.getInstance();
        ((DatePicker) screen.findViewById(R.id.dater)).updateDate(now.get(Calendar.YEAR) + years,
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        click(screen, R.id.circularButton1);
        // Lets 3 s of main-looper time pass, so work the press posts with a delay of up to 3 s has
        // run before the caller counts alarms.
        later(3000);
    }

    private static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void wifiIsSwitchedOffAtTheTime() throws Exception {
        WifiManager wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so the off state read after the fire can only come from the receiver.
        wifiManager.setWifiEnabled(true);
        wifi screen = open(wifi.class);
        click(screen, R.id.cb_off);
        schedule(screen, 1);
        assertEquals(1, alarms().size());
        // The screen must finish itself once the alarm is set.
        assertTrue(screen.isFinishing());
        fire(alarms().get(0));
        assertFalse(wifiManager.isWifiEnabled());
        assertEquals("Wi-Fi Off", notified());
    }

    @Test
    public void bluetoothIsSwitchedOnAtTheTime() throws Exception {
        // Bluetooth starts off, so the enabled check after the fire shows a real change.
        BluetoothAdapter.getDefaultAdapter().disable();
        schedule(open(bluetooth.class), 1);
        assertEquals(1, alarms().size());
        fire(alarms().get(0));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("Blue On", notified());
    }

    @Test
    public void soundLevelIsSetAtTheTime() throws Exception {
        sound screen = open(sound.class);
        ((SeekBar) screen.findViewById(R.id.SoundSb)).setProgress(4);
        schedule(screen, 1);
        fire(alarms().get(0));
        // The progress of 4 must reach both the ring and the music stream.
        assertEquals(4, audio().getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Sound Task", notified());
    }

    @Test
    public void vibrateSilencesRingAndSystemAtTheTime() throws Exception {
        // Ring starts at 5, so reading 0 afterwards proves the receiver silenced it.
        audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        schedule(open(vibrate.class), 1);
        fire(alarms().get(0));
        assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertEquals("Vibrate On", notified());
    }

    @Test
    public void brightnessIsSetAtTheTime() throws Exception {
        bright screen = open(bright.class);
        ((SeekBar) screen.findViewById(R.id.SoundSb)).setProgress(180);
        schedule(screen, 1);
        fire(alarms().get(0));
        // The seek-bar progress must come back unchanged from the system brightness setting: 180
        // set on the bar reads back as 180.
        assertEquals(180, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("Brightness Task", notified());
    }

    @Test
    public void aPastTimeIsRefused() {
        // A date one year back must make the screen show the wrong string as a toast and schedule
        // nothing.
        schedule(open(flight.class), -1);
        assertEquals(app().getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms().isEmpty());
    }
}
