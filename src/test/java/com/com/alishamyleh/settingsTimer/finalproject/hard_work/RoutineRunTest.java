/*
 * Robolectric tests build a routine with RoutineEditorTest.saveRoutine, fire its scheduled alarm
 * through Host.fire, and check the resulting device state and notice. Each test first sets the
 * state the routine would change to the opposite value, so an assert passes only if the run really
 * changed it. The off-day and switched-off cases check that firing leaves Wi-Fi off and posts no
 * notice.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.norvonix.finalproject.settingstimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import static com.norvonix.finalproject.settingstimer.Host.alarms;
import static com.norvonix.finalproject.settingstimer.Host.app;
import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.fire;
import static com.norvonix.finalproject.settingstimer.Host.notified;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A saved routine's daily alarm applies its settings while its card is switched on. */
@RunWith(RobolectricTestRunner.class)
public class RoutineRunTest {

    /**
     * JUnit creates a new test instance for each method, so this is fetched again for every test.
     */
    WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);

    @Test
    public void aSwitchedOnRoutineAppliesItsSettingsOnItsDays() throws Exception {
        // Both start off so the asserts below prove that the alarm turned them on.
        wifi.setWifiEnabled(false);
        BluetoothAdapter.getDefaultAdapter().disable();
        // Using day(1) as the day off leaves today a run day.
        RoutineEditorTest.saveRoutine(open(edit_first.class), RoutineEditorTest.day(1));
        fire(alarms().get(0));
        assertTrue(wifi.isWifiEnabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(5, ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(100, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The notice is the chosen name r_work followed by " routine ", trailing space included.
        assertEquals(app().getString(R.string.r_work) + " routine ", notified());
    }

    @Test
    public void everySlotRunsOnADeviceWithoutBluetooth() throws Exception {
        // With Bluetooth reported unsupported, each slot's run must still apply its other
        // settings.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        RoutineEditorTest.saveRoutine(open(edit_first.class), RoutineEditorTest.day(1));
        RoutineEditorTest.saveRoutine(open(edit_scond.class), RoutineEditorTest.day(1));
        RoutineEditorTest.saveRoutine(open(edit_therd.class), RoutineEditorTest.day(1));
        assertEquals(3, alarms().size());
        for (ScheduledAlarm alarm : alarms()) {
            // Ring goes back to 0 before every fire, so reaching 5 shows that this particular
            // alarm ran.
            audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
            fire(alarm);
            assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        }
    }

    @Test
    public void nothingRunsOnAnOffDay() throws Exception {
        wifi.setWifiEnabled(false);
        // day(0) makes today the off day, so firing now must change nothing.
        RoutineEditorTest.saveRoutine(open(edit_first.class), RoutineEditorTest.day(0));
        fire(alarms().get(0));
        assertFalse(wifi.isWifiEnabled());
        assertNull(notified());
    }

    @Test
    public void nothingRunsWithTheCardSwitchedOff() throws Exception {
        wifi.setWifiEnabled(false);
        RoutineEditorTest.saveRoutine(open(edit_first.class), RoutineEditorTest.day(1));
        // A single click on the list's s1 after saving keeps slot 1 from running.
        click(open(main.class), R.id.s1);
        fire(alarms().get(0));
        assertFalse(wifi.isWifiEnabled());
        assertNull(notified());
    }
}
