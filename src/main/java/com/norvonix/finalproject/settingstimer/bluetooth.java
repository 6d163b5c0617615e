/*
 * Lets the user pick a date and time and schedules a wake-up alarm that broadcasts to blueCast at
 * that moment, while two checkboxes record an on/off choice in the CBValueOfb preferences.
 * onCreate starts an interstitial ad load, fills the pickers with the current time, wires the
 * progress button and then binds the checkboxes, and onStart makes sure one box is checked. A
 * click on the button compares the picked moment with now. A past moment flags an error and resets
 * the button; a future one sets the alarm, shows completion and closes the screen. In both cases
 * the ad is shown 3200 ms after the click if it has loaded by then.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class bluetooth extends Activity {
    /**
     * The two pickers hold the chosen moment; they are read only when the button is clicked.
     */
    DatePicker dater;
    TimePicker timer;
    InterstitialAd interstitialAd;
    CircularProgressButton circularProgressButton;
    /**
     * Held in a field so the dialog's own button can dismiss it.
     */
    AlertDialog keep;
    /**
     * Kept as a mutually exclusive pair: the listeners in checkBox_top always leave exactly one of
     * them checked.
     */
    CheckBox cb_on,cb_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // Starting the ad load first gives it the whole life of the screen to finish before the
        // 3200 ms show attempt.
        disAds();
        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        // config uses dater, timer and the button, so it must run after the three lookups above.
        config();
        // Assigns cb_on and cb_off, which onStart reads; onCreate always runs before onStart, so
        // they are set by then.
        checkBox_top();


    }

    /**
     * Shows a one-button help dialog; keep is assigned before show, so the button's click can
     * always dismiss it.
     */
    private void how_to_use(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.t_htu_fixed));
        alertDialog.setMessage(getResources().getString(R.string.blue_p));
        alertDialog.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });
        keep = alertDialog.create();
        keep.show();
    }


    /**
     * Stores bValue 0 when cb_on is the checked box and 1 when cb_off is, and flips the other box
     * to match. setChecked calls a box's listener only when its state actually changes, so each
     * user tap causes one extra callback, and that callback writes the same value.
     */
    private void checkBox_top(){
        cb_on = (CheckBox) findViewById(R.id.cb_on);
        cb_off = (CheckBox) findViewById(R.id.cb_off);

        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences prefs = getSharedPreferences("CBValueOfb", MODE_PRIVATE);
                    SharedPreferences.Editor edito = prefs.edit();
                    edito.putInt("bValue", 0);
                    edito.commit();
                    // Example: the user checks cb_on, 0 is saved, and cb_off is unchecked here;
                    // its listener then saves 0 again and sets cb_on checked, which is already so
                    // and fires nothing more.
                    cb_off.setChecked(false);
                }else{
                    SharedPreferences prefs = getSharedPreferences("CBValueOfb", MODE_PRIVATE);
                    SharedPreferences.Editor edito = prefs.edit();
                    edito.putInt("bValue", 1);
                    edito.commit();
                    // Unchecking cb_on checks cb_off instead, so both boxes are never unchecked
                    // together; cb_off's listener then saves 1 again.
                    cb_off.setChecked(true);

                }
            }
        });

        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences prefs = getSharedPreferences("CBValueOfb", MODE_PRIVATE);
                            SharedPreferences.Editor edito = prefs.edit();
                    edito.putInt("bValue", 1);
                    edito.commit();
                    // Mirror of the cb_on case: checking cb_off saves 1 and clears cb_on, whose
                    // listener then writes 1 again.
                    cb_on.setChecked(false);
                }else{
                    SharedPreferences prefs = getSharedPreferences("CBValueOfb", MODE_PRIVATE);
                    SharedPreferences.Editor edito = prefs.edit();
                    edito.putInt("bValue", 0);
                    edito.commit();
                    // Unchecking cb_off saves 0 and rechecks cb_on, which keeps the pair with one
                    // box checked.
                    cb_on.setChecked(true);
                }
            }
        });
    }

    /**
     * Creates the interstitial and begins loading it; the ad is shown later only if isLoaded
     * reports true.
     */
    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void config(){
        // Seeds both pickers with the current moment, so an untouched screen offers "now", which
        // the click handler rejects.
        Calendar cal = Calendar.getInstance();
        // A null listener means date changes are not reported; the values are read only at click
        // time.
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));
        // In indeterminate mode the progress value 50 set on click shows a spinning state rather
        // than a partly filled bar.
        circularProgressButton.setIndeterminateProgressMode(true);

        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                final Calendar cur  = Calendar.getInstance();
                // DatePicker and Calendar both count months from 0, so the month passes straight
                // through; seconds are zeroed but milliseconds are left as they are.
                cur.set(dater.getYear(), dater.getMonth(), dater.getDayOfMonth(), timer.getCurrentHour(),timer.getCurrentMinute(),0);
                Calendar now = Calendar.getInstance();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 3200);
                // Example: the current time is 14:05:30 and the user leaves 14:05; cur becomes
                // 14:05:00, which is before now, so the error branch runs. Any later minute takes
                // the alarm branch.
                if (cur.compareTo(now) <= 0) {
                    // Error state at 1700 ms, then back to idle at 2000 ms, so the button can be
                    // pressed again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(-1);
                        }
                    }, 1700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(0);
                        }
                    }, 2000);
                    // The toast appears at once, while the button is still spinning.
                    Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getBaseContext(), blueCast.class);
                    // The same intent and request code 1 give back a matching PendingIntent, and
                    // AlarmManager.set with it replaces any alarm already pending for it, so only
                    // the latest picked time stays scheduled.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis(), pendingIntent);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                        }
                    }, 1700);
                    // Completion shows at 1700 ms and the screen closes at 2600 ms, before the
                    // 3200 ms ad attempt.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                            finish();
                        }
                    }, 2600);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {                  //create menu options
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {             //selected menu
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Up navigation starts Main as a new activity rather than finishing this one, and
            // returns true to consume the event.
            case android.R.id.home:
                Intent homeIntent = new Intent(getBaseContext(),Main.class);
                startActivity(homeIntent);
                return true;
            default:
                // Settings is started for that item, but the item is still passed on to the
                // superclass.
                if (item.getItemId() == R.id.settings) {
                    Intent settings = new Intent(getBaseContext(), Settings.class);
                    startActivity(settings);
                }
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * A start with neither box checked checks cb_on, which through the listeners stores 0. A
     * return with cb_off checked keeps that choice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!cb_off.isChecked()) { cb_on.setChecked(true); }
    }
}
