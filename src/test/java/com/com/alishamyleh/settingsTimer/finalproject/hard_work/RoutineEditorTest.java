/*
 * Robolectric tests drive the routine editors edit_first, edit_scond and edit_therd through the
 * Host helpers, then check what they store in the "main" preferences and what alarm they schedule.
 * saveRoutine is the shared path: pick a time, mark one day off, name the routine, set the
 * switches and sliders, and press done. RoutineRunTest reuses saveRoutine and day() to build the
 * routines it fires. Slots 1, 2 and 3 keep their values under keys ending _1, _2 and _3.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.norvonix.finalproject.settingstimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.norvonix.finalproject.settingstimer.Host.alarms;
import static com.norvonix.finalproject.settingstimer.Host.app;
import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.prefs;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The routine editor saves a named, timed routine with its days and settings. */
@RunWith(RobolectricTestRunner.class)
public class RoutineEditorTest {

    /**
     * Sunday comes first to match Calendar's day numbering once 1 is subtracted, so results from
     * day() index this array directly.
     */
    static final int[] DAYS = {R.id.d_su, R.id.d_mo, R.id.d_tu, R.id.d_we, R.id.d_th, R.id.d_fr, R.id.d_sa};

    /** Today's place in DAYS, plus the given number of days. */
    static int day(int plus) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). On a Saturday, day(1) is (7 - 1 + 1) %
        // 7 = 0, Sunday, and day(0) is 6. plus must not be negative, because Java's % can return a
        // negative index.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + plus) % 7;
    }

    /** Fills in a work routine at 23:59 with one day off, Wi-Fi and Bluetooth on, then saves it. */
    public static void saveRoutine(Activity editor, int dayOff) {
        // The time comes first; pressing done before a time is picked only shows a toast, as the
        // first test checks.
        click(editor, R.id.time_btn);
        later(2000);
        click(editor, R.id.pick_a_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:59 is the time the tests later read back from main_hour and main_minute.
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After this click, the clicked day is stored as 0 and today as 1.
        click(editor, DAYS[dayOff]);
        click(editor, R.id.done_btn);
        later(2000);
        click(editor, R.id.rou_name);
        // Item 1 of the name list; RoutineRunTest expects the run notice to read r_work followed
        // by " routine ".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(editor, R.id.s1);
        click(editor, R.id.s2);
        ((SeekBar) editor.findViewById(R.id.sb_sound)).setProgress(5);
        ((SeekBar) editor.findViewById(R.id.sb_bright)).setProgress(100);
        // Saving happens after the sliders are set to 5 and 100, the levels RoutineRunTest reads
        // back as ring volume and screen brightness.
        click(editor, R.id.done_button);
        later(2300);
    }

    @Test
    public void savingStoresTheRoutineAndSetsADailyAlarm() {
        edit_first editor = open(edit_first.class);
        click(editor, R.id.done_button);
        // Pressing done with no time picked stores nothing and shows r_clicktimebutton.
        assertEquals(editor.getString(R.string.r_clicktimebutton), ShadowToast.getTextOfLatestToast());

        saveRoutine(editor, day(1));
        assertEquals(23, prefs("main").getInt("main_hour_1", 0));
        assertEquals(59, prefs("main").getInt("main_minute_1", 0));
        String[] keys = {"main_su_1", "main_mo_1", "main_tu_1", "main_we_1", "main_th_1", "main_fr_1", "main_sa_1"};
        // Each read uses a default opposite to the expected value (getInt(key, 1) where 0 is
        // expected), so the assert fails if the key was never written.
        assertEquals(0, prefs("main").getInt(keys[day(1)], 1));
        assertEquals(1, prefs("main").getInt(keys[day(0)], 0));
        assertEquals(1, prefs("main").getInt("main_p_1", 0));
        assertTrue(prefs("main").getBoolean("s_wifi_1", false));
        assertTrue(prefs("main").getBoolean("s_blue_1", false));
        assertEquals(5, prefs("main").getInt("sb_sound_1", 0));
        // main_cv1 becoming 0 marks slot 1 as used; RoutinesListTest uses the same key to pick the
        // next free editor.
        assertEquals(0, prefs("main").getInt("main_cv1", 1));
        assertEquals(1, alarms().size());
        // The alarm repeats every 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; off days are
        // handled when it fires, as RoutineRunTest shows.
        assertEquals(24 * 60 * 60 * 1000, alarms().get(0).interval);
        // The alarm's PendingIntent carries an intent for BCR_first.
        assertEquals(BCR_first.class.getName(), shadowOf(alarms().get(0).operation).getSavedIntent().getComponent().getClassName());
        // After saving, the editor opens the routines list, main.
        assertEquals(main.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void reopeningShowsTheSavedRoutineAndKeepsItsTime() {
        // Saves once, then opens a fresh editor to check that it loads slot 1's stored values.
        saveRoutine(open(edit_first.class), day(1));
        edit_first editor = open(edit_first.class);
        assertEquals(editor.getString(R.string.r_set_at) + " 23 : 59", ((TextView) editor.findViewById(R.id.r_pat_info)).getText().toString());
        assertTrue(((Switch) editor.findViewById(R.id.s2)).isChecked());
        assertEquals(editor.getString(R.string.blue_on), ((TextView) editor.findViewById(R.id.tv2)).getText().toString());
        // Pressing done on an unchanged, reloaded editor must keep the saved time rather than ask
        // for a new one.
        click(editor, R.id.done_button);
        assertEquals(23, prefs("main").getInt("main_hour_1", 0));

        // A deleted routine leaves nothing switched on in the next new one.
        prefs("main").edit().putBoolean("main_d_1", false).commit();
        assertFalse(((Switch) open(edit_first.class).findViewById(R.id.s2)).isChecked());

        // Slots 2 and 3 follow the same path and write keys ending _2 and _3.
        saveRoutine(open(edit_scond.class), day(1));
        click(open(edit_scond.class), R.id.done_button);
        assertEquals(23, prefs("main").getInt("main_hour_2", 0));
        saveRoutine(open(edit_therd.class), day(1));
        click(open(edit_therd.class), R.id.done_button);
        assertEquals(23, prefs("main").getInt("main_hour_3", 0));
    }

    /**
     * sw500dp selects the smallest-width 500dp resources, so this fails if any editor's layout for
     * that size lacks rou_name.
     */
    @Test
    @Config(qualifiers = "sw500dp")
    public void editorsOpenOnASmallTablet() {
        assertNotNull(open(edit_first.class).findViewById(R.id.rou_name));
        assertNotNull(open(edit_scond.class).findViewById(R.id.rou_name));
        assertNotNull(open(edit_therd.class).findViewById(R.id.rou_name));
    }

    @Test
    public void backWarnsThatTheRoutineIsNotSaved() {
        edit_first editor = open(edit_first.class);
        // Back on an unsaved editor shows a warning first; confirming it finishes the editor.
        editor.onBackPressed();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.r_rou_not_saved), shadowOf(warning).getMessage());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        assertTrue(editor.isFinishing());
    }
}
