/*
 * Lets the user pick a date, a time and a level from 0 to 7 on a seek bar, and on a press
 * schedules a one-shot wake-up alarm whose broadcast goes to soundCast, unless the time is not
 * later than now. The level is committed to the "SValue" preferences under "svalue" on every
 * press, before the time is checked. soundCast reads it back only when the alarm fires, so a later
 * press changes the level of an alarm that is already scheduled, even if that press's own time is
 * rejected. Button feedback, the delayed ad and menu handling use the same Handler timings as the
 * flight screen.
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
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TimePicker;
import android.widget.Toast;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class sound extends Activity {
    DatePicker dater;
    TimePicker timer;
    CircularProgressButton circularProgressButton;
    SeekBar soundSeekBar;
    InterstitialAd interstitialAd;
    CheckBox cb_on;
    CheckBox cb_off;
    /**
     * Dialog built by how_to_use, held as a field so its button listener can dismiss it.
     */
    AlertDialog keep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // The ad starts loading at creation; a press shows it 3.2 s later only if isLoaded() is
        // true.
        disAds();

        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        // config runs before seekBar assigns soundSeekBar; the field is read only inside the click
        // listener, which cannot run until onCreate has returned.
        config();
        seekBar();
    }

    private void how_to_use(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_fixed));
        builder.setMessage(getResources().getString(R.string.sound_p));
        builder.setPositiveButton(getString(R.string.isee),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }

    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    private void config(){
        Calendar cal = Calendar.getInstance();
        // Presets the pickers to now, so an unchanged press is never later than now and is
        // rejected.
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                // The level is saved before the date check, so it is stored even when the time
                // below is rejected.
                SharedPreferences prefs = getSharedPreferences("SValue", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the raw progress 0–7; soundCast applies it unchanged as a stream volume
                // index.
                editor.putInt("svalue", soundSeekBar.getProgress());
                editor.commit();
                Calendar c = Calendar.getInstance();
                // Seconds are set to 0, while the milliseconds keep the value they had when c was
                // created.
                c.set(dater.getYear(),
                        dater.getMonth(),
                        dater.getDayOfMonth(),
                        timer.getCurrentHour(),
                        timer.getCurrentMinute(),
                        0);
                Calendar now = Calendar.getInstance();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 3200);
                // A time equal to now is rejected as well as past ones.
                if(c.compareTo(now) <= 0){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Error state at 1700 ms, then idle again at 2000 ms so the button can
                            // be pressed again.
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
                }else {
                    // Re-binds the seek bar and sets its maximum again; the level was already
                    // committed above, so this does not change what the alarm uses.
                    seekBar();
                    Intent i = new Intent(getBaseContext(), soundCast.class);
                    // The same intent and request code 1 on each press give a matching
                    // PendingIntent, so a new set replaces the sound alarm already scheduled;
                    // flight's and vibrate's alarms target other classes and are not affected.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, i, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP uses wall-clock milliseconds and wakes the device for the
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
                            // Closes the screen 900 ms after the completion state first appears.
                            finish();
                        }
                    }, 2600);
                }
            }
        });
    }

    private void seekBar(){
        soundSeekBar = (SeekBar) findViewById(R.id.SoundSb);
        // A maximum of 7 bounds the stored level to 0–7; for example, the thumb at the far right
        // stores 7.
        soundSeekBar.setMax(7);
        // The callbacks are empty; the level is read with getProgress() only when the button is
        // pressed.
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        // Inflate the menu;
        getMenuInflater().inflate( R.menu.menu_,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens Main and returns true; settings opens Settings and, like any other item,
        // returns the superclass result.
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
