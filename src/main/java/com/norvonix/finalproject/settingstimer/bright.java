/*
 * Schedules a screen brightness change. The user picks a date, a time and a level on a 0 to 255
 * seek bar, and each click saves that level under brvalue in the BRValue preferences. If the
 * picked moment is in the future, the click also sets a wake-up alarm that broadcasts to
 * brightCast, which reads the stored level when it fires. onCreate begins an ad load, seeds the
 * pickers, wires the button and then binds the seek bar. The button listener reads that bar, which
 * is set before any click can arrive.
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
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TimePicker;
import android.widget.Toast;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class bright extends Activity {
    DatePicker dater;
    TimePicker timer;
    /**
     * Assigned in seekBar, which onCreate calls after config, so the click listener always finds
     * it bound.
     */
    SeekBar brightnessBar;
    InterstitialAd interstitialAd;
    CircularProgressButton circularProgressButton;
    AlertDialog keep;
    CheckBox cb_on,cb_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // Starting the ad load first gives it the whole life of the screen before the 3200 ms show
        // attempt.
        disAds();
        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        config();
        seekBar();
    }

    /**
     * Shows a one-button help dialog; keep is assigned before show so the button can dismiss it.
     */
    private void how_to_use(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.t_htu_fixed));
        alertDialog.setMessage(getResources().getString(R.string.bright_p));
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
     * Creates the interstitial and starts loading it; it is shown only if loaded by the time the
     * delayed task runs.
     */
    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void config(){
        // The pickers start at the current moment, which the click handler treats as not in the
        // future.
        Calendar cal = Calendar.getInstance();
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));

        // Indeterminate mode makes the value 50 set on click show a spinner.
        circularProgressButton.setIndeterminateProgressMode(true);

        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                // The level is saved before the time check, so even a rejected click overwrites
                // the stored level, and brightCast uses whatever was saved last.
                SharedPreferences prefs = getSharedPreferences("BRValue", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("brvalue", brightnessBar.getProgress());
                editor.commit();
                final Calendar cur  = Calendar.getInstance();
                // Month is 0-based in both DatePicker and Calendar; seconds are zeroed, so picking
                // the current minute gives a moment at or before now.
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

                // Example: it is 09:10:45 and 09:10 is picked, so cur is 09:10:00 and the click is
                // rejected; 09:11 would schedule the alarm.
                if (cur.compareTo(now) <= 0) {
                    // Error state at 1700 ms, then idle at 2000 ms so the user can try again.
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
                    Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();
                }else {
                    // Rebinds the bar and sets its maximum to 255 again; the level has already
                    // been saved above.
                    seekBar();
                    Intent intent = new Intent(getBaseContext(), brightCast.class);
                    // The same intent and request code 1 reuse one PendingIntent, so a new alarm
                    // replaces a pending earlier one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis(), pendingIntent);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                        }
                    }, 1700);
                    // Completion at 1700 ms, then the screen closes at 2600 ms.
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

    /**
     * The maximum of 255 matches the 0 to 255 range of the system brightness setting. The listener
     * callbacks do nothing, because the level is only read through getProgress when the button is
     * clicked.
     */
    private void seekBar() {
        brightnessBar = (SeekBar) findViewById(R.id.SoundSb);
        brightnessBar.setMax(255);
        brightnessBar .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Up navigation starts Main anew and consumes the event.
            case android.R.id.home:
                Intent homeIntent = new Intent(getBaseContext(),Main.class);
                startActivity(homeIntent);
                return true;
            default:
                // Settings is opened for that item, which is then still handed to the superclass.
                if (item.getItemId() == R.id.settings) {
                    Intent settings = new Intent(getBaseContext(), Settings.class);
                    startActivity(settings);
                }
                return super.onOptionsItemSelected(item);

        }
    }


    @Override
    protected void onStart() {
        // Only forwards to the superclass; nothing else depends on the start.
        super.onStart();
    }
}
