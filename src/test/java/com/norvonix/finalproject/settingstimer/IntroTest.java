/*
 * Drives the intro screen, which must hold six slides. On the first finish, done must start the
 * change log and clear the main_intro flag, so a second finish goes to Main. The link test pages
 * to a slide, clicks web_link and reads the started view intent.
 */
package com.norvonix.finalproject.settingstimer;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The six slides, done (first time and later) and the help link. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void doneOpensTheChangeLogOnceThenMain() {
        App_Intro intro = open(App_Intro.class);
        assertEquals(6, intro.getSlides().size());
        ViewPager pager = (ViewPager) intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        // Index 5 is the last of the six slides; the 1 s idle lets the page change settle before
        // done is pressed.
        pager.setCurrentItem(5);
        later(1000);
        click(intro, com.github.paolorotolo.appintro.R.id.done);
        assertEquals(change_log.class.getName(), started().getComponent().getClassName());
        // The flag is read with a default of true, so false proves that done wrote it.
        assertFalse(prefs("main").getBoolean("main_intro", true));

        // A fresh intro reads the flag cleared above and goes straight to Main.
        click(open(App_Intro.class), com.github.paolorotolo.appintro.R.id.done);
        assertEquals(Main.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void slideSixLinkOpensTheHelpPage() {
        App_Intro intro = open(App_Intro.class);
        ((ViewPager) intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager)).setCurrentItem(4);
        later(1000);
        click(intro, R.id.web_link);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://pages.example/host/timer-help", view.getDataString());
    }
}
