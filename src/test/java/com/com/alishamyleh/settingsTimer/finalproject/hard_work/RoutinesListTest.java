/*
 * Robolectric tests of the routines list, main, seed the "main" preferences directly and check its
 * cards, navigation and stored flags. main_cvN holds slot N's state: 0 marks the slot as used and
 * shows its card, while 1 or no value marks it free. Delete frees the slot, undo takes it back,
 * and the list then restarts itself once after a delay.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.view.View;

import com.norvonix.finalproject.settingstimer.Main;
import com.norvonix.finalproject.settingstimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The routines list's cards, its + button, delete with undo, and the card switches. */
@RunWith(RobolectricTestRunner.class)
public class RoutinesListTest {

    @Test
    public void addOpensTheFirstFreeEditor() {
        // With no slots stored, + opens the slot 1 editor; once main_cv1 is 0 it opens slot 2's.
        click(open(main.class), R.id.add_new);
        assertEquals(edit_first.class.getName(), started().getComponent().getClassName());

        prefs("main").edit().putInt("main_cv1", 0).commit();
        click(open(main.class), R.id.add_new);
        assertEquals(edit_scond.class.getName(), started().getComponent().getClassName());

        prefs("main").edit().putInt("main_cv2", 0).putInt("main_cv3", 0).commit();
        click(open(main.class), R.id.add_new);
        // With all three slots at 0, + opens nothing and shows a toast instead.
        assertEquals("ENOUGH", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteHidesTheCardAndUndoBringsItBack() {
        prefs("main").edit().putInt("main_cv1", 0).putBoolean("main_d_1", true).commit();
        main list = open(main.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.cv1).getVisibility());
        // Delete makes the card INVISIBLE, so it keeps its place in the layout, and writes 1 to
        // free slot 1.
        click(list, R.id.delete_1);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.cv1).getVisibility());
        assertEquals(1, prefs("main").getInt("main_cv1", 0));

        // The snackbar's action is the undo: it restores main_cv1 to 0 and leaves main_d_1 set.
        click(list, com.nispok.snackbar.R.id.sb__action);
        assertEquals(0, prefs("main").getInt("main_cv1", 1));
        assertTrue(prefs("main").getBoolean("main_d_1", false));
        // 3000 ms later the list starts a new main and finishes itself.
        later(3000);
        assertEquals(main.class.getName(), started().getComponent().getClassName());
        assertTrue(list.isFinishing());

        // Card 3's undo, too, waits for that one restart.
        prefs("main").edit().putInt("main_cv3", 0).putBoolean("main_d_3", true).commit();
        list = open(main.class);
        click(list, R.id.delete_3);
        click(list, com.nispok.snackbar.R.id.sb__action);
        // Nothing has started straight after undo; the restart comes only after the delay, and the
        // trailing null shows it happens once.
        assertNull(started());
        later(3000);
        assertEquals(main.class.getName(), started().getComponent().getClassName());
        assertNull(started());
    }

    @Test
    public void backOpensTheDashboardOnce() {
        // Back opens the dashboard Main after a delay; the final null check proves it is started
        // only once.
        open(main.class).onBackPressed();
        later(1000);
        assertEquals(Main.class.getName(), started().getComponent().getClassName());
        assertNull(started());
    }

    @Test
    public void cardSwitchesAreStored() {
        main list = open(main.class);
        // Each card switch writes main_cvN_switch; clicking s2 here stores true for card 2.
        click(list, R.id.s2);
        assertTrue(prefs("main").getBoolean("main_cv2_switch", false));
    }
}
