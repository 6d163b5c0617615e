/*
 * Lets the user pick a date and time and, on a press of the progress button, schedules a one-shot
 * wake-up alarm whose broadcast goes to vibratecast, or rejects the choice if it is not later than
 * now. Unlike the flight and sound screens it stores no setting, so the receiver acts the same
 * whichever press scheduled it. The button steps through its states by delayed Handler posts. An
 * interstitial ad loaded in onCreate is shown 3.2 s after each press if it is ready, and the
 * options menu opens Main or Settings.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class vibrate extends Activity {
    DatePicker dater;
    TimePicker timer;
    CircularProgressButton circularProgressButton;
    InterstitialAd interstitialAd;
    CheckBox cb_on;
    CheckBox cb_off;
    /**
     * Dialog built by how_to_use, held so its button listener can dismiss it.
     */
    AlertDialog keep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibrate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // Starts the ad loading; each press only shows it if it has finished by the 3.2 s post.
        disAds();
        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        // Must follow the findViewById calls, since config initialises the pickers and attaches
        // the button listener.
        config();
    }

    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void config(){
        Calendar cal = Calendar.getInstance();
        // Presets the pickers to now; pressing without changes gives a time in the current minute
        // with seconds 0, which is not later than now and is rejected.
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));
        // Indeterminate mode makes the 50 set on each press show as ongoing progress.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                Calendar c = Calendar.getInstance();
                // Fields from year to second are set, and the milliseconds remain from when c was
                // created. Example: picking 07:00 tomorrow gives 07:00:00 plus those milliseconds.
                c.set(dater.getYear(),
                        dater.getMonth(),
                        dater.getDayOfMonth(),
                        timer.getCurrentHour(),
                        timer.getCurrentMinute(),
                        0);
                Calendar now = Calendar.getInstance();
                // All delayed steps share one UI-thread Handler and run in delay order: 1700, then
                // 2000 or 2600, then the ad at 3200 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 3200);
                // Rejects a time equal to now as well as past times.
                if (c.compareTo(now) <= 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The error state at 1700 ms is followed by a reset to idle at 2000
                            // ms.
                            circularProgressButton.setProgress(-1);
                        }
                    }, 1700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(0);
                        }
                    }, 2000);
                    Toast.makeText(getBaseContext(), R.string.wrong, Toast.LENGTH_LONG).show();
                }else{
                    Intent i = new Intent(getBaseContext(), vibratecast.class);
                    // Request code 1 with this explicit intent matches the PendingIntent of
                    // earlier presses, so set replaces a vibrate alarm that is already scheduled.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, i, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP takes wall-clock milliseconds and wakes the device to deliver the
                    // broadcast.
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
                            // Finish comes 900 ms after the first completion state.
                            finish();
                        }
                    }, 2600);
                }
            }
        });
    }

    /**
     * Shows a one-button help dialog with the vibrate_p text; the button dismisses it through the
     * keep field.
     */
    private void how_to_use(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_fixed));
        builder.setMessage(getResources().getString(R.string.vibrate_p));
        builder.setPositiveButton(getString(R.string.isee),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate( R.menu.menu_,menu);
        // Returning true lets the inflated menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens Main and is reported as handled; settings opens Settings and, like any other
        // item, returns the superclass result.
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
    }

}
