/*
 * Lets the user pick a start moment and an end moment, each built from a time spinner (four fixed
 * hours or a picker) and a date spinner (today, tomorrow or a picker), plus a 0 to 255 level for
 * each moment. Spinner listeners open picker dialogs through showDialog, and the dialogs'
 * listeners write the s_ and e_ fields. When the done button is pressed, the done_ methods turn
 * the spinner positions and those fields into tf1, df1, tf2 and df2, which are merged into two
 * Calendars. If the start is not in the past and the end is not before it, both levels are saved
 * to shared preferences and two one-shot alarms are set; otherwise the button shows an error and a
 * toast.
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

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_bright;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_bright;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Interval screen for brightness: the start level is applied by first_bright, the end level by
 * second_bright.
 */
public class ad_bright extends AppCompatActivity {

    /**
     * Ids passed to showDialog and switched on in onCreateDialog. Each id picks one picker and the
     * listener that fills the matching s_ or e_ fields.
     */
    static final int TIME_DIALOG_ID_start = 0;
    static final int TIME_DIALOG_ID_end = 1;
    static final int DATE_DIALOG_ID_start = 2;
    static final int DATE_DIALOG_ID_end = 3;

    Spinner time_start, time_second;
    Spinner date_start, date_second;
    /**
     * Assigned in both spinner builders, so after onCreate it holds the start spinner's list. Each
     * adapter keeps the list it was built with.
     */
    List<String> listDate;
    /**
     * Holds the explain dialog so that its OK listener can dismiss it.
     */
    AlertDialog keep;
    TextView after,start,noti,finish;
    TextView title,title_below;
    /**
     * The time and date parts of the start (tf1, df1) and of the end (tf2, df2). Only the done
     * button builds them, just before reading them.
     */
    Calendar tf1,tf2,df1,df2;
    /**
     * Picked start hour, minute, year, zero-based month and day, and the same set for the end.
     * time_date_setup seeds them with the current moment and the picker listeners overwrite them.
     */
    int s_h,s_m,s_yer,s_mth,s_dom,e_h,e_m,e_yer,e_mth,e_dom;
    SeekBar brightSeekBar,secondSeekBar;
    CircularProgressButton circularProgressButton;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_bright);

        Toolbar tb=(Toolbar)findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // typeFace assigns the TextView fields, so it must run before after.setText below. The
        // spinners start at position 0, which opens no dialog, so the s_ and e_ fields are read
        // only after time_date_setup has seeded them.
        typeFace();
        disAds();
        spinners_second();
        spinners_start();
        time_date_setup();
        checkBox_bottom();
        seekBar();
        final_button();

        String aft = getString(R.string.t_sb);
        after.setText(aft);

    }

    /**
     * Binds the six header TextViews, gives them the Roboto font from assets, and fills them from
     * string resources.
     */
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

        String t = getString(R.string.brightness);
        String tb = getString(R.string.t_bright);
        String start = getString(R.string.a_start_at);
        String finish = getString(R.string.a_finish_at);
        String noti = getString(R.string.a_s_noti);

        title.setText(t);
        title_below.setText(tb);
        // The locals start, finish and noti shadow the fields with the same names, so this. is
        // needed to reach the views.
        this.start.setText(start);
        this.finish.setText(finish);
        this.noti.setText(noti);

    }

    private void disAds(){
        // Loading starts on creation so the ad may be ready when the done button's delayed check
        // runs. That check tests isLoaded rather than assuming the load has finished.
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void seekBar(){
        brightSeekBar = (SeekBar) findViewById(R.id.SoundSb);
        // A maximum of 255 makes the saved progress a value from 0 to 255. The minimum stays 0.
        brightSeekBar.setMax(255);

    }

    private void checkBox_bottom() {

        CheckBox show_noti = (CheckBox) findViewById(R.id.show_noti_);
        // The box starts checked and "true" is written every time the screen is created, so an
        // unchecked choice from an earlier visit does not carry over.
        show_noti.setChecked(true);
        SharedPreferences noti = getSharedPreferences("brnoti", MODE_PRIVATE);
        SharedPreferences.Editor e = noti.edit();
        e.putString("brnotiv", "true");
        e.commit();
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SharedPreferences noti = getSharedPreferences("brnoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("brnotiv", "true");
                    e.commit();

                }else {
                    SharedPreferences noti = getSharedPreferences("brnoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("brnotiv", "flase");
                    e.commit();

                }
            }
        });

        // The end-level bar is bound here rather than in seekBar. Both bars must be bound before
        // the done button reads their progress.
        secondSeekBar = (SeekBar) findViewById(R.id.sb_second);
        secondSeekBar.setMax(255);

    }

    /**
     * Seeds the start and end time and date with the current moment. A picker therefore opens on
     * now, and a pick entry whose dialog is never confirmed still resolves to now.
     */
    private void time_date_setup() {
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

    /**
     * Builds the end spinners. The time positions are 0 morning, 1 afternoon, 2 evening, 3 night
     * and 4 pick a time; the date positions are 0 today, 1 tomorrow and 2 pick a date. The
     * listeners and done_ methods test these indexes, so reordering the entries changes what each
     * one maps to.
     */
    private void spinners_second() {

        time_second = (Spinner) findViewById(R.id.spinner_time_second);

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
        time_second.setAdapter(time_Adapter);
        time_second_spinner();

        date_second = (Spinner) findViewById(R.id.spinner_date_second);

        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);

        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_second.setAdapter(date_Adapter);

        date_second_spinner();

    }

    /**
     * Builds the same two lists for the start spinners and attaches the start listeners.
     */
    private void spinners_start() {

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

        time_start_spinner();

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

        // The listener also fires for the first selection (position 0), so the shown item is made
        // black from the start. parent.getChildAt(0) is the view that shows the current selection.
        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Position 2 opens the start date picker and swaps the shown text for the timed
                // label. The selected position stays 2, so done_date_first reads s_yer, s_mth and
                // s_dom.
                if (position == 2) {
                    // showDialog calls onCreateDialog only the first time for each id and reuses
                    // that dialog afterwards. The values passed to the picker are therefore those
                    // present when it first opens.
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

                // Position 4 opens the start time picker. The position stays 4, so done_time_first
                // takes s_h and s_m.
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

                // Position 2 opens the end date picker, whose result done_date_second reads from
                // e_yer, e_mth and e_dom.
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

                // Position 4 opens the end time picker, whose result done_time_second reads from
                // e_h and e_m.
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

    /**
     * Wires the done button, which validates both moments, saves the levels, schedules the alarms
     * and animates the result.
     */
    private void final_button() {

        circularProgressButton = (CircularProgressButton) findViewById(R.id.done_button_wifi);
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setClickable(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With indeterminate mode on, 50 puts the button into its spinning state while the
                // checks run.
                circularProgressButton.setProgress(50);

                // These four calls must come before first and second are built, because they
                // rebuild tf1, df1, tf2 and df2 from the current spinner positions.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();

                Calendar now = Calendar.getInstance();
                final Calendar first = Calendar.getInstance();
                final Calendar second = Calendar.getInstance();

                // Year, month and day come from df1, hour and minute from tf1, and seconds are
                // forced to 0. Example: Evening with Tomorrow on the 14th gives the 15th at
                // 16:00:00.
                first.set(df1.get(Calendar.YEAR), df1.get(Calendar.MONTH), df1.get(Calendar.DAY_OF_MONTH), tf1.get(Calendar.HOUR_OF_DAY), tf1.get(Calendar.MINUTE), 0);
                second.set(df2.get(Calendar.YEAR), df2.get(Calendar.MONTH), df2.get(Calendar.DAY_OF_MONTH), tf2.get(Calendar.HOUR_OF_DAY), tf2.get(Calendar.MINUTE), 0);

                Handler h = new Handler();
                // The ad check runs 3.2 s after the press, whatever the outcome.
                h.postDelayed(new Runnable() {
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } }
                }, 3200);

                // The start must not be before now and the end must not be before the start; an
                // end equal to the start passes. Example: pressing at 09:30 with Morning and Today
                // gives a start of 08:00, which is before now, so the else branch runs.
                if (first.compareTo(now) >= 0 && second.compareTo(first) >= 0) {

                    // Both levels are stored before the alarms are set, so they are in place when
                    // the receivers run. The start level goes under brvalue in BRValue, the end
                    // level under sb_bright_value in sb_b_second.
                    SharedPreferences p = getSharedPreferences("BRValue", MODE_PRIVATE);
                    SharedPreferences.Editor e = p.edit();
                    e.putInt("brvalue", brightSeekBar.getProgress());
                    e.commit();

                    SharedPreferences pa = getSharedPreferences("sb_b_second", MODE_PRIVATE);
                    SharedPreferences.Editor ae = pa.edit();
                    ae.putInt("sb_bright_value", secondSeekBar.getProgress());
                    ae.commit();

                    Intent first_intent = new Intent(getBaseContext(), first_bright.class);
                    // With request code 1 and flags 0, a later press builds a matching
                    // PendingIntent, so set replaces the earlier start alarm instead of adding a
                    // second one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, first_intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm
                    // is due.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), pendingIntent);

                    Intent second_intent = new Intent(getBaseContext(), second_bright.class);
                    // Request code 2 plays the same role for the end alarm.
                    PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getBaseContext(), 2, second_intent, 0);
                    AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager1.set(AlarmManager.RTC_WAKEUP, second.getTimeInMillis(), pendingIntent1);

                    // The button shows its complete state at 1.7 s, and the screen closes at 2.6
                    // s.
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

                    // The button shows its error state at 1.7 s and returns to idle at 2 s. The
                    // screen stays open so the user can change the choices and press again.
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

    /**
     * Maps date_start's position to df1: 0 is today, 1 is tomorrow and 2 is the picked s_ date.
     */
    private void done_date_first(){

        int i = date_start.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();
        int date_now = now.get(Calendar.DAY_OF_MONTH);
        // Day plus one can pass the end of the month. Calendar is lenient by default, so setting
        // January 31 plus one as day 32 reads back as February 1.
        int date_tomorrow = now.get(Calendar.DAY_OF_MONTH) +1;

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
            df1.set(Calendar.YEAR, s_yer);
            df1.set(Calendar.MONTH, s_mth);
            df1.set(Calendar.DAY_OF_MONTH, s_dom);
        }

    }
    /**
     * Positions 0 to 3 give the fixed hours 8, 12, 16 and 20 at minute 0, and position 4 gives the
     * picked s_h and s_m. Only the hour and minute of tf1 are read later, so its date part does
     * not matter.
     */
    private void done_time_first(){

        int i = time_start.getSelectedItemPosition();

        if (i==4){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, s_h);
            tf1.set(Calendar.MINUTE, s_m);
        }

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

    /**
     * Same mapping as done_date_first, for the end date into df2 from date_second and the e_
     * fields.
     */
    private void done_date_second(){

        int i = date_second.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();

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
            // The lenient rollover applies here too: the last day of a month plus one becomes the
            // 1st of the next month.
            df2.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH)+ 1);
        }
        if(i==2){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR, e_yer);
            df2.set(Calendar.MONTH, e_mth);
            df2.set(Calendar.DAY_OF_MONTH, e_dom);
        }
    }
    /**
     * Same mapping as done_time_first, for the end time into tf2 from time_second, e_h and e_m.
     */
    private void done_time_second(){

        int i = time_second.getSelectedItemPosition();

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
     * Builds and shows a new message dialog on each call.
     */
    public void explain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.explain));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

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
        getMenuInflater().inflate(R.menu.explain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and reports the item as handled. Any other item may open Settings
        // or the explain dialog, and the return value then comes from the superclass.
        boolean result=false;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                result= true;
                break;
            default:

        int id = item.getItemId();

        if (id == R.id.settings) {
            Intent i = new Intent(getBaseContext(), Settings.class);
            startActivity(i);
        }
        if (id == R.id.explain) {
            explain();
        }

        result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The picker listeners only store values. Nothing is recomputed until the done button reads
     * the fields.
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
    DatePickerDialog.OnDateSetListener mOnDateSetListener_start =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    s_yer = year;
                    // monthOfYear is zero-based like Calendar.MONTH, so it goes straight into df1
                    // without adjustment.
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
        // An unknown id returns null. In the time pickers, false selects a 12-hour clock display.
        Dialog dialog = null;

        switch (id) {
            case TIME_DIALOG_ID_start:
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
        return dialog;
    }

}
