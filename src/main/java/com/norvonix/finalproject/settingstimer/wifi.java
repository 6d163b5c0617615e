/*
 * Schedules a one-shot broadcast to wifiCast at the moment chosen in the date and time pickers,
 * which config seeds with the current moment. Two checkboxes act as a single toggle, and wifiCast
 * reads the stored wValue (0 for on, 1 for off) when the alarm fires. When the done button is
 * pressed, a moment that is not after now gets an error state and a toast. Otherwise the alarm is
 * set and the screen closes 2.6 s later. An interstitial ad starts loading on creation and is
 * shown 3.2 s after a press if it has loaded.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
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

/**
 * Screen that schedules a one-shot broadcast to wifiCast at a picked date and time, with a pair of
 * on/off checkboxes that store the choice in shared preferences.
 */
public class wifi extends Activity {
    DatePicker dater;
    TimePicker timer;
    InterstitialAd interstitialAd;
    CircularProgressButton circularProgressButton;
    CheckBox cb_on,cb_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // The ad load starts first so it has the most time before a press. config needs dater,
        // timer and circularProgressButton bound, so it runs after the lookups.
        disAds();
        dater = (DatePicker) findViewById(R.id.dater);
        timer = (TimePicker) findViewById(R.id.timer);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.circularButton1);
        config();
        checkBox_top();
    }

    private void checkBox_top(){
        cb_on = (CheckBox) findViewById(R.id.cb_on);
        cb_off = (CheckBox) findViewById(R.id.cb_off);

        // The two boxes act as a toggle: checked on stores 0, checked off stores 1.
        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is written at once with commit, so the alarm reads the latest
                // choice.
                SharedPreferences.Editor edito = getSharedPreferences("CBValueOfw", MODE_PRIVATE).edit();
                edito.putInt("wValue", isChecked ? 0 : 1);
                edito.commit();
                // Setting cb_off to the opposite state fires cb_off's listener, which writes the
                // same value and sets cb_on to the state it already has. CompoundButton does not
                // notify when the state is unchanged, so the chain stops there. Example: checking
                // cb_on stores 0 and unchecks cb_off, whose listener stores 0 again.
                cb_off.setChecked(!isChecked);
            }
        });
        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edito = getSharedPreferences("CBValueOfw", MODE_PRIVATE).edit();
                edito.putInt("wValue", isChecked ? 1 : 0);
                edito.commit();
                cb_on.setChecked(!isChecked);
            }
        });
    }

    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void config(){
        Calendar cal = Calendar.getInstance();
        // No change listener is attached; the date is read only when the button is pressed.
        dater.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),null);
        timer.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(cal.get(Calendar.MINUTE));
        circularProgressButton.setIndeterminateProgressMode(true);

        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                final Calendar cur  = Calendar.getInstance();
                // Seconds are forced to 0. getMonth is zero-based, as Calendar.set expects.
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
                // A past or present time is refused and no alarm is set.
                if (cur.compareTo(now) <= 0) {
                    // The button shows its error state at 1.7 s and returns to idle at 2 s, so it
                    // can be pressed again.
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
                    Intent intent = new Intent(getBaseContext(), wifiCast.class);
                    // Request code 1 with flags 0 matches the PendingIntent from any earlier
                    // press, so a new time replaces the alarm that is still pending.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis(), pendingIntent);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(100);
                        }
                    }, 1700);
                    // The complete state shows at 1.7 s, and the screen closes 0.9 s later.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home starts Main rather than finishing this screen, and reports the item as
                // handled.
                Intent homeIntent = new Intent(getBaseContext(),Main.class);
                startActivity(homeIntent);
                return true;
            default:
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
