/*
 * Lets the user pick a date and time and, on a press of the progress button, schedules a one-shot
 * wake-up alarm whose broadcast goes to flightcast, or rejects the choice if it is not later than
 * now. The on and off checkboxes are kept opposite by each other's listeners and store an int
 * under "fValue" in the "CBValueOff" preferences. flightcast reads that value only when the alarm
 * fires, so the last stored value picks the notification, not the value at scheduling time. The
 * button steps through its states by delayed Handler posts, and an interstitial ad loaded in
 * onCreate is shown 3.2 s after each press if it has loaded by then.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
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

public class flight extends Activity {

    DatePicker dater;
    TimePicker timer;
    CircularProgressButton circularProgressButton;
    InterstitialAd interstitialAd;
    CheckBox cb_on;
    CheckBox cb_off;
    /**
     * Dialog built by how_to_use, held as a field so its own button listener can dismiss it.
     */
    AlertDialog keep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // Loading starts here, so by the first press the ad has been loading for as long as the
        // screen has been open; a press only shows it if isLoaded() is true by then.
        disAds();
        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        // config must run after the three findViewById calls, since it initialises dater and timer
        // and attaches the click listener to the button.
        config();
        // Binds the checkboxes during onCreate, which always precedes onStart, where cb_off is
        // read.
        checkBox_top();
    }

    private void how_to_use(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_fixed));
        builder.setMessage(getResources().getString(R.string.flight_b));
        builder.setPositiveButton(getString(R.string.isee),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }

    private void checkBox_top(){
        cb_on = (CheckBox) findViewById(R.id.cb_on);
        cb_off = (CheckBox) findViewById(R.id.cb_off);
        // setChecked fires a listener only when the state really changes, so the pair settles
        // after one round. Example: checking on stores 0 and unchecks off; off's unchecked branch
        // stores 0 again and calls cb_on.setChecked(true), which is already true and fires
        // nothing.
        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // commit() writes synchronously, so the value is stored before the screen can
                    // schedule an alarm that reads it.
                    SharedPreferences prefs = getSharedPreferences("CBValueOff", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fValue", 0);
                    editor.commit();
                    cb_off.setChecked(false);
                }
                else {
                    SharedPreferences prefs = getSharedPreferences("CBValueOff", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fValue", 1);
                    editor.commit();
                    cb_off.setChecked(true);
                }
            }
        });
        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharedPreferences prefs = getSharedPreferences("CBValueOff", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fValue", 1);
                    // The value 1 reaches storage through on's listener: when on was checked, this
                    // call runs on's unchecked branch, which commits fValue 1.
                    cb_on.setChecked(false);

                }
                else {
                    // Unchecking off stores 0 and checks on, which matches the on-checked state.
                    SharedPreferences prefs = getSharedPreferences("CBValueOff", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fValue", 0);
                    editor.commit();
                    cb_on.setChecked(true);
                }
            }
        });
    }

    private void disAds(){
        // The ad is created and loaded once per activity instance; presses only check isLoaded()
        // and show it, and never reload it.
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void config(){
        Calendar cal = Calendar.getInstance();
        // Presets both pickers to the current moment, so a press without changes builds a time in
        // the current minute with seconds 0, never later than now, and is rejected.
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));
        // Indeterminate mode makes the 50 set on each press show as ongoing progress, not as a
        // fixed amount.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                // Only the fields from year to second are set; the milliseconds stay as they were
                // when c was created. Example: picking 21:15 today gives 21:15:00 plus those
                // leftover milliseconds.
                Calendar c = Calendar.getInstance();
                c.set(dater.getYear(),
                        dater.getMonth(),
                        dater.getDayOfMonth(),
                        timer.getCurrentHour(),
                        timer.getCurrentMinute(),
                        0);
                Calendar now = Calendar.getInstance();
                // One Handler on the UI thread runs every delayed step in delay order: the result
                // state at 1700 ms, then either the reset at 2000 ms or finish at 2600 ms, then
                // the ad at 3200 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 3200);
                // A time equal to now is also rejected, so only strictly later times are
                // scheduled.
                if(c.compareTo(now) <= 0){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // -1 shows the button's error state, and the 0 posted for 2000 ms
                            // returns it to idle so it can be pressed again.
                            circularProgressButton.setProgress(-1);
                        }
                    }, 1700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(0);
                        }
                    }, 2000);
                    // The toast shows at once, before the delayed error animation.
                    Toast.makeText(getBaseContext(), R.string.wrong, Toast.LENGTH_LONG).show();
                }else {
                    Intent i = new Intent(getBaseContext(), flightcast.class);
                    // Request code 1 with this explicit intent yields a matching PendingIntent on
                    // every press, so AlarmManager.set replaces a flight alarm that is already
                    // scheduled instead of adding a second one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, i, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP takes wall-clock milliseconds from c and wakes the device to
                    // deliver the broadcast.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                        }
                    }, 1700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                            // The screen closes 900 ms after the first completion state.
                            finish();
                        }
                    }, 2600);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate( R.menu.menu_,menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens Main and reports the item as handled; settings opens Settings but still
        // returns the superclass result, as any other item does.
        boolean returnValue = true;
        switch (item.getItemId()){
            case android.R.id.home:
                Intent i = new Intent(getBaseContext(),Main.class);
                startActivity(i);
                break;
            default:
                if(item.getItemId() == R.id.settings){
                    Intent i1 = new Intent(getBaseContext(), Settings.class);
                    startActivity(i1);
                }
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A start with "off" not selected selects "on" and stores "fValue" 0; a return with "off"
        // selected keeps it.
        if (!cb_off.isChecked()) { cb_on.setChecked(true); }
    }
}
