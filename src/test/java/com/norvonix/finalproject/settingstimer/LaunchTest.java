/*
 * Checks splash routing: with no main_intro flag it starts App_Intro, and with the flag false it
 * starts Main. Setting main_page to "r" switches the target to the main class from the other
 * package.
 */
package com.norvonix.finalproject.settingstimer;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;

/** splash routes the first run to the intro, later runs to the chosen start page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunOpensTheIntro() {
        open(splash.class);
        assertEquals(App_Intro.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenTheChosenStartPage() {
        prefs("main").edit().putBoolean("main_intro", false).commit();
        open(splash.class);
        assertEquals(Main.class.getName(), started().getComponent().getClassName());

        // Main and main are different classes; here only the stored main_page value chooses
        // between them.
        prefs("main").edit().putString("main_page", "r").commit();
        open(splash.class);
        assertEquals(main.class.getName(), started().getComponent().getClassName());
    }
}
