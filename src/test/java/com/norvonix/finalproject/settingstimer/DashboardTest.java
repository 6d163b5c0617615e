/*
 * Robolectric tests of the dashboard Main: its setting toggles and sliders, its first-run and
 * airplane notices, the task menus, the drawer, the options menu and the stored theme. quietStart
 * runs before each test and sets known levels (ring 5, system 4, brightness 100), so mute and
 * restore can be checked against them.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import static com.norvonix.finalproject.settingstimer.Host.app;
import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's switches, sliders, notices, drawer, menu and task menu. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Set in quietStart before each test.
     */
    AudioManager audio;

    @Before
    public void quietStart() {
        // again = "no" keeps the first-run notice from opening over each test's clicks;
        // noticesForFirstRunAndAirplaneMode removes it to see the notice.
        prefs("main").edit().putString("again", "no").commit();
        audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Ring 5 and system 4 differ, so the unmute check below proves that each stream got its
        // own level back.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 4, 0);
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
    }

    /**
     * Returns the class name from the component of the Intent that started() returns.
     */
    private static String startedClass() {
        return started().getComponent().getClassName();
    }

    @Test
    public void togglesAndSlidersChangeTheSettings() {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the first click must turn it on.
        wifi.setWifiEnabled(false);
        Main dash = open(Main.class);

        click(dash, R.id.wifiSwitch);
        assertTrue(wifi.isWifiEnabled());
        click(dash, R.id.wifiSwitch);
        assertFalse(wifi.isWifiEnabled());

        click(dash, R.id.blueSwitch);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        click(dash, R.id.blueSwitch);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The button's checked state must follow the adapter, not only the clicks.
        assertFalse(((ToggleButton) dash.findViewById(R.id.blueSwitch)).isChecked());

        click(dash, R.id.a1b2);
        // a1b2 mutes both the ring and system streams and swaps the icon to soundg.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertEquals(R.drawable.soundg, shadowOf(((ImageView) dash.findViewById(R.id.SImage)).getDrawable()).getCreatedFromResId());
        click(dash, R.id.a1b2);
        // The second click restores the quietStart levels, 5 and 4, rather than some fixed value.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));

        SeekBar ring = (SeekBar) dash.findViewById(R.id.SBSound);
        ring.setProgress(3);
        // The ring slider applies on each progress change, with no stop-tracking call, and the
        // icon goes back to sound.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(R.drawable.sound, shadowOf(((ImageView) dash.findViewById(R.id.SImage)).getDrawable()).getCreatedFromResId());

        // Dragging the ring slider up from silent keeps the dragged level.
        click(dash, R.id.a1b2);
        ring.setProgress(2);
        // onStopTrackingTouch is called by hand because setProgress alone does not call it; ending
        // the drag clears the mute toggle.
        shadowOf(ring).getOnSeekBarChangeListener().onStopTrackingTouch(ring);
        assertFalse(((ToggleButton) dash.findViewById(R.id.a1b2)).isChecked());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        SeekBar bright = (SeekBar) dash.findViewById(R.id.SBBright);
        bright.setProgress(200);
        // Brightness is checked only after the stop-tracking call, where 200 is expected to have
        // been written.
        shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        // The read default -1 tells a missing value apart from any real level.
        assertEquals(200, Settings.System.getInt(dash.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void opensOnADeviceWithoutBluetooth() {
        // With no adapter, pressing the Bluetooth button must not end the activity.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Main dash = open(Main.class);
        click(dash, R.id.blueSwitch);
        assertFalse(dash.isFinishing());
    }

    @Test
    public void noticesForFirstRunAndAirplaneMode() {
        // Removing again brings the first-run notice back.
        prefs("main").edit().remove("again").commit();
        Main dash = open(Main.class);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dash.getString(R.string.things_to_know), shadowOf(notice).getTitle());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        // Confirming writes "no"; it is read here with the default "yes", so an unwritten key
        // fails.
        assertEquals("no", prefs("main").getString("again", "yes"));

        click(dash, R.id.flightSwitch);
        AlertDialog flight = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dash.getString(R.string.notAvailable), shadowOf(flight).getMessage());
        flight.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        // Once the airplane notice is confirmed, the toggle falls back to unchecked.
        assertFalse(((ToggleButton) dash.findViewById(R.id.flightSwitch)).isChecked());
    }

    @Test
    public void taskMenuOffersFixedAndIntervalScreens() {
        Main dash = open(Main.class);
        click(dash, R.id.wifibk);
        // Item 0 opens the fixed-setting screen, wifi here, and item 1 the interval screen,
        // ad_bright here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(wifi.class.getName(), startedClass());
        click(dash, R.id.brightbk);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(ad_bright.class.getName(), startedClass());

        click(dash, R.id.flightbk);
        // The airplane task button shows the notAvailable message too.
        assertEquals(dash.getString(R.string.notAvailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void drawerAndMenuOpenTheirScreens() {
        Main dash = open(Main.class);
        NavigationView drawer = (NavigationView) dash.findViewById(R.id.rou_nav);
        drawer.getMenu().performIdentifierAction(R.id.nav_rou, 0);
        assertEquals(main.class.getName(), startedClass());
        drawer.getMenu().performIdentifierAction(R.id.send_fb, 0);
        assertEquals(send_email.class.getName(), startedClass());
        shadowOf(dash).clickMenuItem(R.id.settings);
        // The name is fully qualified because android.provider.Settings is imported in this file.
        assertEquals(com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings.class.getName(), startedClass());

        send_email mail = open(send_email.class);
        // send_email starts an Intent that wraps an ACTION_SEND in EXTRA_INTENT, then finishes
        // itself.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.isFinishing());
    }

    @Test
    public void storedThemeColoursTheScreen() {
        // Theme 1 colours my_rou with R.color.red.
        prefs("main").edit().putInt("main_theme", 1).commit();
        Main dash = open(Main.class);
        assertEquals(dash.getResources().getColor(R.color.red), ((TextView) dash.findViewById(R.id.my_rou)).getCurrentTextColor());
    }
}
