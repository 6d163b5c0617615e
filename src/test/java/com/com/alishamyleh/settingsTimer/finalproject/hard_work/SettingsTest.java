/*
 * A single Robolectric test walks the app's Settings screen row by row and checks the preference
 * or Intent each row produces. Settings here is the class in this package, not
 * android.provider.Settings. Rows rl1 and rl4 write "main" preferences from list dialogs, rl2, rl3
 * and rln2 start other screens, and rln4 shows a dialog.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import com.norvonix.finalproject.settingstimer.Main;
import com.norvonix.finalproject.settingstimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's start page, intro, change log, theme, review and about rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesAreStoredAndTheThemeReopensMain() {
        Settings settings = open(Settings.class);
        // Item 1 of the start-page list stores "r"; reading with the default "m" makes the assert
        // fail if nothing was written.
        click(settings, R.id.rl1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("r", prefs("main").getString("main_page", "m"));

        click(settings, R.id.rl4);
        // Picking theme item 4 stores 4 and starts Main.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals(4, prefs("main").getInt("main_theme", 0));
        assertEquals(Main.class.getName(), started().getComponent().getClassName());

        click(settings, R.id.rl2);
        assertEquals(com.norvonix.finalproject.settingstimer.App_Intro.class.getName(), started().getComponent().getClassName());
        click(settings, R.id.rl3);
        assertEquals(com.norvonix.finalproject.settingstimer.change_log.class.getName(), started().getComponent().getClassName());
        click(settings, R.id.rln2);
        // The review row starts an Intent whose data string is a web address.
        assertEquals("https://reviews.example/host/settings-timer", started().getDataString());

        click(settings, R.id.rln4);
        // The about dialog's title ends with a newline.
        assertEquals("About Settings Timer\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
