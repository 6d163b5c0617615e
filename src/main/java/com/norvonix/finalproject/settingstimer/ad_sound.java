/*
 * Lets the user choose a start moment and an end moment, then schedules two broadcast alarms and
 * saves two seek bar levels from 0 to 7. Each moment is built from a spinner for time of day and a
 * spinner for date. Either spinner can open a picker for a custom value. onCreate chooses a layout
 * by screen width, wires the views and seeds the custom start and end fields with the current
 * time. The pickers only write those fields, and nothing reads them until the done button is
 * pressed. The done button turns spinner positions into four Calendars, joins them into start and
 * end, and checks the order. On success it saves the levels, sets both alarms and closes the
 * screen; on failure it shows an error. An interstitial ad is loaded when the screen opens and
 * shown after a delay if it is ready.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_sound;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_sound;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ad_sound extends AppCompatActivity {

    /**
     * Dialog ids passed to showDialog and resolved in onCreateDialog. The two start ids open
     * pickers that write the s_ fields, and the two end ids open pickers that write the e_ fields.
     */
    static final int TIME_DIALOG_ID_start = 0;
    static final int TIME_DIALOG_ID_end = 1;
    static final int DATE_DIALOG_ID_start = 2;
    static final int DATE_DIALOG_ID_end = 3;

    Spinner time_start, time_second;
    Spinner date_start, date_second;
    /**
     * Assigned by both spinner setups; each adapter keeps its own list, so after onCreate this
     * field points at the start spinner's list.
     */
    List<String> listDate;
    /**
     * Holds whichever dialog was built last, so that dialog's button handler can dismiss it.
     */
    AlertDialog keep;
    TextView after,start,noti,finish;
    TextView title,title_below;
    /**
     * Time parts (tf) and date parts (df) of the start and end moments, rebuilt from the spinners
     * on every press of the done button and null before the first press.
     */
    Calendar tf1,tf2,df1,df2;
    /**
     * Custom picker values for start (s_) and end (e_). Months are zero-based, as in both Calendar
     * and DatePicker.
     */
    int s_h,s_m,s_yer,s_mth,s_dom,e_h,e_m,e_yer,e_mth,e_dom;
    CheckBox cb_on,cb_off;
    SeekBar soundSeekBar,secondSeekBar;
    CircularProgressButton circularProgressButton;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Smallest width in dp picks the layout; for example 600 falls in the middle band and
        // loads ad_sound, while 700 loads the big layout.
        Configuration config = getResources().getConfiguration();
        if (config.smallestScreenWidthDp >= 650)
            setContentView(R.layout.big_ad_sound);
        else if (config.smallestScreenWidthDp >= 270)
            setContentView(R.layout.ad_sound);
        else {
            setContentView(R.layout.small_ad_sound);
        }

        Toolbar tb=(Toolbar)findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // typeFace must run before the setText below, because it is what assigns the after field.
        typeFace();
        disAds();
        spinners_second();
        spinners_start();
        // The spinners first report an automatic selection of position 0, which opens no dialog,
        // so the picker fields are seeded before any picker can read them.
        time_date_setup();
        checkBox_bottom();
        seekBar();
        final_button();

        String aft = getString(R.string.t_ss);
        // typeFace sets every label except this one.
        after.setText(aft);

    }

    private void how_to_use(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_inteval));
        builder.setMessage(getResources().getString(R.string.ad_sound_p));
        builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i) {
                keep.dismiss();
            }
        });

        keep = builder.create();
        keep.show();
    }

    public void typeFace(){
        title = (TextView) findViewById(R.id.title2);
        title_below = (TextView) findViewById(R.id.title_below);
        start = (TextView) findViewById(R.id.start_first_text);
        after = (TextView) findViewById(R.id.ch_first_text);
        finish = (TextView) findViewById(R.id.end_first_text);
        noti = (TextView) findViewById(R.id.sh_first_text);

        Typeface tf =Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        title.setTypeface(tf);
        title_below.setTypeface(tf);
        start.setTypeface(tf);
        finish.setTypeface(tf);
        after.setTypeface(tf);
        noti.setTypeface(tf);

        String t = getString(R.string.sound);
        String tb = getString(R.string.t_sound);
        String start = getString(R.string.a_start_at);
        String finish = getString(R.string.a_finish_at);
        String noti = getString(R.string.a_s_noti);

        title.setText(t);
        title_below.setText(tb);
        this.start.setText(start);
        this.finish.setText(finish);
        this.noti.setText(noti);

    }

    /**
     * Loading the ad while the screen opens gives it time to become ready; the done handler shows
     * it only if isLoaded reports true.
     */
    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void seekBar(){
        soundSeekBar = (SeekBar) findViewById(R.id.SoundSb);
        // A max of 7 gives eight steps, 0 to 7. The listener does nothing, and the value is read
        // only when done succeeds.
        soundSeekBar.setMax(7);
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

    }

    private void checkBox_bottom() {

        CheckBox show_noti = (CheckBox) findViewById(R.id.show_noti_);
        // The box is checked before the listener is attached at the next step, so no callback
        // fires; the explicit write below is what resets the flag to "true" each time the screen
        // opens.
        show_noti.setChecked(true);
        // commit() writes synchronously on the UI thread.
        SharedPreferences noti = getSharedPreferences("snoti", MODE_PRIVATE);
        SharedPreferences.Editor e = noti.edit();
        e.putString("snotiv", "true");
        e.commit();
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is saved as a string under snoti/snotiv, not as a boolean, so anything
                // that reads it must compare strings.
                if (b) {
                    SharedPreferences noti = getSharedPreferences("snoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("snotiv", "true");
                    e.commit();

                }else {
                    SharedPreferences noti = getSharedPreferences("snoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("snotiv", "flase");
                    e.commit();

                }
            }
        });

        secondSeekBar = (SeekBar) findViewById(R.id.sb_second);
        // Same 0 to 7 range as the sound bar; only its progress at the moment of the done press is
        // saved.
        secondSeekBar.setMax(7);
        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void time_date_setup() {
        // Start and end fields come from one snapshot, so both custom pickers first open on the
        // same current date and time.
        Calendar now = Calendar.getInstance();
        s_h = now.get(Calendar.HOUR_OF_DAY);
        s_m = now.get(Calendar.MINUTE);
        e_h = now.get(Calendar.HOUR_OF_DAY);
        e_m = now.get(Calendar.MINUTE);

        s_yer = now.get(Calendar.YEAR);
        s_mth = now.get(Calendar.MONTH);
        s_dom = now.get(Calendar.DAY_OF_MONTH);
        e_yer = now.get(Calendar.YEAR);
        e_mth = now.get(Calendar.MONTH);
        e_dom = now.get(Calendar.DAY_OF_MONTH);

    }

    private void spinners_second() {

        // Time
        time_second = (Spinner) findViewById(R.id.spinner_time_second);

        String mor = getString(R.string.a_morning);
        String aft = getString(R.string.a_afternoon);
        String eve = getString(R.string.a_evening);
        String night = getString(R.string.a_night);
        String pickatime = getString(R.string.a_pat);

        // Item order is the contract with done_time_first and done_time_second: position 0 maps to
        // 8:00, 1 to 12:00, 2 to 16:00, 3 to 20:00, and 4 to the custom picker.
        List<String> list = new ArrayList<String>();
        list.add(mor);
        list.add(aft);
        list.add(eve);
        list.add(night);
        list.add(pickatime);

        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_second.setAdapter(time_Adapter);
        time_second_spinner();

        // Date
        date_second = (Spinner) findViewById(R.id.spinner_date_second);

        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        // Position 2, the last item, is the custom date entry that the date listener and
        // done_date_second check for.
        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);

        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_second.setAdapter(date_Adapter);

        date_second_spinner();


    }

    private void spinners_start() {

        // Time
        time_start = (Spinner) findViewById(R.id.spinner_time_first);

        String mor = getString(R.string.a_morning);
        String aft = getString(R.string.a_afternoon);
        String eve = getString(R.string.a_evening);
        String night = getString(R.string.a_night);
        String pickatime = getString(R.string.a_pat);

        List<String> list = new ArrayList<String>();
        list.add(mor);
        list.add(aft);
        list.add(eve);
        list.add(night);
        list.add(pickatime);

        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_start.setAdapter(time_Adapter);

        // The listener is attached after the adapter, so its first callback sees the default
        // position 0.
        time_start_spinner();

        // Date
        date_start = (Spinner) findViewById(R.id.spinner_date_first);

        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);

        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_start.setAdapter(date_Adapter);

        date_start_spinner();


    }

    private void date_start_spinner(){

        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Position 2 is the custom date. Choosing the item that is already selected
                // triggers no callback, so the picker opens only when the selection changes to it.
                // The label shown is then replaced with the a_timed text in place of the item
                // text.
                if (position == 2) {
                    showDialog(DATE_DIALOG_ID_start);
                    String Timed = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(Timed);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        });
    }
    public void time_start_spinner() {
        time_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Position 4 is the custom time. The picker only stores s_h and s_m; the values
                // take effect when done is pressed.
                if (position == 4) {
                    showDialog(TIME_DIALOG_ID_start);
                    String s = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(s);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        });

    }

    private void date_second_spinner(){
        date_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Same custom-date handling as the start spinner, but the picker writes e_yer,
                // e_mth and e_dom.
                if (position == 2) {
                    showDialog(DATE_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(t);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        });

    }
    public void time_second_spinner() {
        time_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Same custom-time handling as the start spinner, but the picker writes e_h and
                // e_m.
                if (position == 4) {
                    showDialog(TIME_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(t);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        });
    }

    private void final_button() {

        circularProgressButton = (CircularProgressButton) findViewById(R.id.done_button_wifi);
        // With indeterminate mode on, the progress of 50 set on click shows a spinning state until
        // a later post sets the final value.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setClickable(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                circularProgressButton.setProgress(50);

                // These four calls must come first, because they assign tf1, df1, tf2 and df2,
                // which are read immediately below.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();

                Calendar now = Calendar.getInstance();
                final Calendar first = Calendar.getInstance();
                final Calendar second = Calendar.getInstance();

                // The date comes from df and the time from tf, with seconds forced to 0. For
                // example, today 5 March with evening chosen gives 5 March 16:00:00.
                first.set(df1.get(Calendar.YEAR), df1.get(Calendar.MONTH), df1.get(Calendar.DAY_OF_MONTH), tf1.get(Calendar.HOUR_OF_DAY), tf1.get(Calendar.MINUTE), 0);
                second.set(df2.get(Calendar.YEAR), df2.get(Calendar.MONTH), df2.get(Calendar.DAY_OF_MONTH), tf2.get(Calendar.HOUR_OF_DAY), tf2.get(Calendar.MINUTE), 0);

                // All delays posted to this handler count from the click, on the UI thread.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        // Runs 3200 ms after the click on both paths, so it comes after the 2600
                        // ms finish on success.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } }
                }, 3200);

                // The start must not be in the past, and the end may equal the start but not come
                // before it. A start later today passes, while the same clock time with "today"
                // chosen a minute too late fails and shows the error toast.
                if (first.compareTo(now) >= 0 && second.compareTo(first) >= 0) {

                    // The stored value is the seek bar progress, 0 to 7, because both bars
                    // use setMax(7).
                    SharedPreferences p = getSharedPreferences("SValue", MODE_PRIVATE);
                    SharedPreferences.Editor e = p.edit();
                    e.putInt("svalue", soundSeekBar.getProgress());
                    e.commit();

                    SharedPreferences pa = getSharedPreferences("sb_second", MODE_PRIVATE);
                    SharedPreferences.Editor ae = pa.edit();
                    ae.putInt("sb_second_value", secondSeekBar.getProgress());
                    ae.commit();

                    Intent first_intent = new Intent(getBaseContext(), first_sound.class);
                    // Request codes 1 and 2 keep the two PendingIntents distinct. Pressing done
                    // again with the same intent returns the same PendingIntent, and set then
                    // replaces the earlier alarm rather than adding one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, first_intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP treats the time as wall-clock milliseconds and wakes the device
                    // when it fires.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), pendingIntent);

                    Intent second_intent = new Intent(getBaseContext(), second_sound.class);
                    PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getBaseContext(), 2, second_intent, 0);
                    AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager1.set(AlarmManager.RTC_WAKEUP, second.getTimeInMillis(), pendingIntent1);

                    // Success timeline: the spinner runs until 1700 ms, the button shows 100, and
                    // at 2600 ms the activity finishes.
                    h.postDelayed(new Runnable() {
                        public void run() {
                            circularProgressButton.setProgress(100);
                        }
                    }, 1700);
                    h.postDelayed(new Runnable() {
                        public void run() {
                            circularProgressButton.setProgress(100);
                            finish();
                        }
                    }, 2600);

                } else {

                    // Failure timeline: the toast appears at once, the button shows -1 at 1700 ms,
                    // and at 2000 ms it returns to 0 so the user can try again. No alarm is set
                    // and nothing is saved.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(-1);
                        }
                    }, 1700);
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            circularProgressButton.setProgress(0);
                        }
                    }, 2000);
                    Toast.makeText(getBaseContext(), R.string.wrong, Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    private void done_date_first(){

        int i = date_start.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();
        int date_now = now.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so a day of month past the end rolls over when the
        // fields are computed; for example, 31 January plus one gives day 32, which resolves to 1
        // February.
        int date_tomorrow = now.get(Calendar.DAY_OF_MONTH) +1;


        // Separate ifs act as a switch; the spinner has three items, so exactly one branch assigns
        // df1.
        if (i==0 ) {
            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH, date_now);
        }
        if(i==1){
            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH, date_tomorrow);
        }
        if(i==2){
            df1 = Calendar.getInstance();
            // If the custom date was never picked, these still hold today's date from
            // time_date_setup.
            df1.set(Calendar.YEAR, s_yer);
            df1.set(Calendar.MONTH, s_mth);
            df1.set(Calendar.DAY_OF_MONTH, s_dom);
        }


    }
    private void done_time_first(){

        int i = time_start.getSelectedItemPosition();


        // Each branch starts from getInstance and overrides only the hour and minute; the other
        // fields are ignored, because the done handler reads just those two.
        if (i==4){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, s_h);
            tf1.set(Calendar.MINUTE, s_m);
        }

        // Preset hours are 8, 12, 16 and 20, matching positions 0 to 3 of the time list.
        if( i==0){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 8);
            tf1.set(Calendar.MINUTE, 00);
        }
        if( i==1){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 12);
            tf1.set(Calendar.MINUTE, 00);
        }
        if( i==2){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 16);
            tf1.set(Calendar.MINUTE, 00);
        }
        if( i==3){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 20);
            tf1.set(Calendar.MINUTE, 00);
        }

    }

    private void done_date_second(){

        int i = date_second.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();

        // Same mapping as done_date_first, but position 2 reads the e_ fields.
        if (i==0 ){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        }
        if(i==1){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH, now.get(Calendar.MONTH));
            // The same lenient rollover applies here, so "tomorrow" on the last day of a month
            // lands on the 1st of the next month.
            df2.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH)+ 1);
        }
        if(i==2){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR, e_yer);
            df2.set(Calendar.MONTH, e_mth);
            df2.set(Calendar.DAY_OF_MONTH, e_dom);
        }
    }
    private void done_time_second(){

        int i = time_second.getSelectedItemPosition();


        // Custom end time; until the end picker is used it holds the time at which the screen
        // opened.
        if (i==4){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, e_h);
            tf2.set(Calendar.MINUTE, e_m);
        }
        if( i==0){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 8);
            tf2.set(Calendar.MINUTE, 00);
        }
        if( i==1){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 12);
            tf2.set(Calendar.MINUTE, 00);
        }
        if( i==2){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 16);
            tf2.set(Calendar.MINUTE, 00);
        }
        if( i==3){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 20);
            tf2.set(Calendar.MINUTE, 00);
        }

    }

    /**
     * Reassigns keep so the OK handler dismisses this dialog.
     */
    public void explain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.explain));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Close dialog
                keep.dismiss();

            }
        });
        keep = builder.create();
        keep.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.explain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=false;
        // Home closes the screen and returns true. Every other item runs the settings and explain
        // checks, then returns whatever the superclass reports.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                result= true;
                break;
            default:

        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.settings) {
            // Opens the Settings activity on top; this screen stays in place underneath.
            Intent i = new Intent(getBaseContext(), Settings.class);
            startActivity(i);
        }
        if (id == R.id.explain) {
            explain();
        }

        // Reached for every item except home, including settings and explain, after their action
        // has already run.
        result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The picker listeners only store values in fields. Nothing is recomputed until the done press
     * calls the done_ methods.
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    s_h = hourOfDay;
                    s_m = minute;

                }
            };
    TimePickerDialog.OnTimeSetListener mTimeSetListener_end =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    e_h = hourOfDay;
                    e_m = minute;
                }
            };
    /**
     * monthOfYear arrives zero-based and is stored as is, which matches the Calendar.MONTH value
     * that done_date_first sets.
     */
    DatePickerDialog.OnDateSetListener mOnDateSetListener_start =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    s_yer = year;
                    s_mth = monthOfYear;
                    s_dom = dayOfMonth;

                }
            };
    DatePickerDialog.OnDateSetListener mOnDateSetListener_end =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    e_yer = year;
                    e_mth = monthOfYear;
                    e_dom = dayOfMonth;

                }
            };

    @Override
    protected Dialog onCreateDialog(int id) {
        // onCreateDialog is called once per id; showDialog reuses that dialog later, so a reopened
        // picker shows what it last held rather than rereading the fields.
        Dialog dialog = null;


        switch (id) {
            case TIME_DIALOG_ID_start:
                // false asks for a 12-hour clock display; the listener still receives the hour as
                // 0 to 23.
                dialog = new TimePickerDialog(this, mTimeSetListener_start, s_h, s_m, false);
                break;
            case TIME_DIALOG_ID_end:
                dialog = new TimePickerDialog(this, mTimeSetListener_end, e_h, e_m, false);
                break;
            case DATE_DIALOG_ID_start:
                dialog = new DatePickerDialog(this, mOnDateSetListener_start, s_yer, s_mth, s_dom);
                break;
            case DATE_DIALOG_ID_end:
                dialog = new DatePickerDialog(this, mOnDateSetListener_end, e_yer, e_mth, e_dom);
                break;

        }
        // An unknown id falls through the switch and returns null.
        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
