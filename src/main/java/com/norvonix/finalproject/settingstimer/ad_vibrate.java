/*
 * Lets the user pick a start moment and an end moment, each as a time of day plus a date, and
 * schedules two wake-up alarms that broadcast to first_vibrate at the start and second_vibrate at
 * the end. Each moment comes from a time spinner (four preset hours or a picked time) and a date
 * spinner (today, tomorrow or a picked date). The picker dialogs write only into the s_* and e_*
 * fields. The done button turns the spinner positions and those fields into df1/tf1/df2/tf2 and
 * merges them into two Calendars. An alarm is set only when start is not before now and end is not
 * before start. Two checkboxes keep their state as "true"/other strings in the "vafter" and
 * "vnoti" preferences.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_vibrate;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_vibrate;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ad_vibrate extends AppCompatActivity {

    TextView title,start,after,finish,noti,trnaftr;
    Spinner time_start,date_start,time_second,date_second;
    List<String> listDate;
    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog; the four values must stay
     * distinct.
     */
    static final int TIME_DIALOG_ID_start = 0,TIME_DIALOG_ID_end=1;
    static final int DATE_DIALOG_ID_start=2,DATE_DIALOG_ID_end=3;
    /**
     * Picked start (s_) and end (e_) hour, minute, year, month and day of month. They are seeded
     * with the current moment by time_date_setup, overwritten by the picker listeners and read by
     * done_* only when the spinner is on its "pick" entry. The month is zero-based, as Calendar
     * and DatePicker use it.
     */
    int s_h,s_m,s_yer,s_mth,s_dom,e_h,e_m,e_yer,e_mth,e_dom;
    CircularProgressButton circularProgressButton;
    /**
     * Whichever dialog how_to_use or explain created last, kept so its button listener can dismiss
     * it.
     */
    AlertDialog keep;

    CheckBox cb_off,cb_on;

    InterstitialAd interstitialAd;

    /**
     * Date parts (df) and time parts (tf) for the first and second moment. They are rebuilt by the
     * done_* methods on each button press and merged in final_button.
     */
    Calendar df1,tf1,df2,tf2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pick the layout by screen size
        Configuration config = getResources().getConfiguration();
        // Layout chosen by smallest width: 650dp and up gets the big layout, 270 to 649 the normal
        // one, below 270 the small one. All three must contain the view ids looked up below.
        if (config.smallestScreenWidthDp >= 650){
            setContentView(R.layout.big_ad_vibrate);
        } else if(config.smallestScreenWidthDp >= 270) {
            setContentView(R.layout.ad_vibrate);
        }
        else {
            setContentView(R.layout.small_ad_vibrate);
        }

        Toolbar tb = (Toolbar) findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

       // typeFace must run before the last line of onCreate, which writes to the after view it
       // looks up. time_date_setup must run before any picker dialog can be built from the s_/e_
       // values.
       typeFace();
        disAds();
        spinners_second();
        final_button();
        spinners_start();
        time_date_setup();
        checkBox_bottom();

        String aft = getString(R.string.a_titoff);
        after.setText(aft);
    }

    /**
     * Shows usage help; the dialog is kept in keep so the positive button's listener can reach it.
     */
    private void how_to_use(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_inteval));
        builder.setMessage(getResources().getString(R.string.ad_vibrate_p));
        builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }


    /**
     * Looks up the heading views, gives them the Roboto font from assets and sets their texts.
     */
    public void typeFace(){
        //ABOUT FONT
        title = (TextView) findViewById(R.id.title2);
        start = (TextView) findViewById(R.id.start_first_text);
        after = (TextView) findViewById(R.id.ch_first_text);
        finish = (TextView) findViewById(R.id.end_first_text);
        noti = (TextView) findViewById(R.id.sh_first_text);

        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        title.setTypeface(tf);
        start.setTypeface(tf);
        finish.setTypeface(tf);
        after.setTypeface(tf);
        noti.setTypeface(tf);

        //ABOUT STRING
        String t = getString(R.string.vibration);
        // These locals share names with the fields, so the fields are reached through this.
        String start = getString(R.string.a_start_at);
        String finish = getString(R.string.a_finish_at);
        String noti = getString(R.string.a_s_noti);
        title.setText(t);
        this.start.setText(start);
        this.finish.setText(finish);
        this.noti.setText(noti);
    }

    private void disAds(){
        // Loads the interstitial during setup so it has time to finish loading before the done
        // button's delayed show checks isLoaded.
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Wires the "turn on after" and "show notification" checkboxes to their preference files,
     * committing on every change.
     */
    private void checkBox_bottom(){
        CheckBox Tafter = (CheckBox) findViewById(R.id.trn_on_after_);
        CheckBox show_noti = (CheckBox) findViewById(R.id.show_noti_);

        // The boxes start checked, and that state is stored at once, as ad_sound does for snotiv.
        Tafter.setChecked(true);
        show_noti.setChecked(true);
        // The listeners are attached only below, so setChecked above fires nothing; these two
        // commits make the stored state match the checked boxes.
        getSharedPreferences("vafter",MODE_PRIVATE).edit().putString("vafterv","true").commit();
        getSharedPreferences("vnoti",MODE_PRIVATE).edit().putString("vnotiv","true").commit();

        //get and check button (turn on after)
        Tafter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores "true" under vafterv; unchecked stores "false".
                if (isChecked == true){
                    SharedPreferences after = getSharedPreferences("vafter",MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();
                    e.putString("vafterv","true");
                    e.commit();
                }
                else {
                    SharedPreferences after = getSharedPreferences("vafter",MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();
                    e.putString("vafterv","false");
                    e.commit();
                }

            }
        });
        //get and check button (show noti)
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores "true" under vnotiv; unchecked stores a different string.
                if (isChecked == true){
                    SharedPreferences noti = getSharedPreferences("vnoti",MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("vnotiv","true");
                    e.commit();
                }
                else {
                    SharedPreferences noti = getSharedPreferences("vnoti",MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("vnotiv","flase");
                    e.commit();
                }

            }
        });

    }

    /**
     * Seeds the start and end picker fields with the current time and date. These are the initial
     * values of the picker dialogs, and they stay in use if a dialog is closed without setting a
     * value.
     */
    private void time_date_setup() {
        Calendar now = Calendar.getInstance();
        s_h = now.get(Calendar.HOUR_OF_DAY);
        s_m = now.get(Calendar.MINUTE);
        e_h = now.get(Calendar.HOUR_OF_DAY);
        e_m = now.get(Calendar.MINUTE);

        s_yer = now.get(Calendar.YEAR);
        s_mth = now.get(Calendar.MONTH);
        s_dom = now.get(Calendar.DATE);
        e_yer = now.get(Calendar.YEAR);
        e_mth = now.get(Calendar.MONTH);
        e_dom = now.get(Calendar.DATE);
    }

    /**
     * Fills the end-moment spinners. Item order matters: done_time_second maps positions 0–3 to
     * 8:00, 12:00, 16:00 and 20:00 and position 4 to a picked time. done_date_second maps 0 to
     * today, 1 to tomorrow and 2 to a picked date.
     */
    private void spinners_second(){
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

        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_second.setAdapter(time_Adapter);
        time_second_spinner();


        date_second = (Spinner) findViewById(R.id.spinner_date_second);

        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        // listDate is reassigned again by spinners_start, so afterwards the field holds the start
        // spinner's list; each adapter keeps its own reference.
        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_second.setAdapter(date_Adapter);
        date_second_spinner();
    }

    /**
     * Same items and order as spinners_second, for the start moment; the position mapping is read
     * by done_time_first and done_date_first.
     */
    private void spinners_start(){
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

        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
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
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_start.setAdapter(date_Adapter);
        date_start_spinner();

    }


    /**
     * Child 0 of the spinner is the view showing the current selection, so its colour and label
     * are changed here.
     */
    private void date_start_spinner() {
        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Position 2 is the "pick a date" entry; the dialog opens and the shown label is
                // replaced with the a_timed text while the selection stays at 2.
                if (position == 2){
                    showDialog(DATE_DIALOG_ID_start);
                    String Timed = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(Timed);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same as date_start_spinner but for the start time; position 4 is "pick a time".
     */
    public void time_start_spinner(){
        time_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position == 4){
                    showDialog(TIME_DIALOG_ID_start);
                    String s = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(s );
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * End-date counterpart; the picked value goes to e_yer/e_mth/e_dom.
     */
    private void date_second_spinner() {
        date_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position == 2){
                    showDialog(DATE_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText( t );
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * End-time counterpart; the picked value goes to e_h/e_m.
     */
    public void time_second_spinner(){
        time_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position == 4){
                    showDialog(TIME_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(t);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Validates the chosen moments and schedules both alarms when the button is pressed.
     */
    private void final_button() {
        circularProgressButton = (CircularProgressButton) findViewById(R.id.done_button_wifi);
        // With indeterminate mode on, setProgress(50) below shows a spinning state. In the
        // library's button, 100 is the completed state, -1 the error state and 0 returns to idle.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularProgressButton.setProgress(50);
                final Handler h = new Handler();
                // Posted before validation, so the ad is tried 3.2 s after every press, whether
                // the schedule succeeds or fails.
                h.postDelayed(new Runnable() {
                    public void run() {
                        if (interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                    }
                },3200);
                // Each method sets its Calendar for every position its adapter offers, so df1,
                // tf1, df2 and tf2 are set before they are merged below.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();

                Calendar now = Calendar.getInstance();
                final Calendar first = Calendar.getInstance();
                final Calendar second = Calendar.getInstance();
                // Date from df, hour and minute from tf, seconds forced to 0. For example, today's
                // date with "afternoon" gives 12:00:00 today.
                first.set(df1.get(Calendar.YEAR),df1.get(Calendar.MONTH),df1.get(Calendar.DATE),tf1.get(Calendar.HOUR_OF_DAY),
                        tf1.get(Calendar.MINUTE),0);
                second.set(df2.get(Calendar.YEAR),df2.get(Calendar.MONTH),df2.get(Calendar.DATE),tf2.get(Calendar.HOUR_OF_DAY),
                        tf2.get(Calendar.MINUTE),0);

                // Start must not be in the past and end must not precede start. For example, at
                // 9:30 "morning/today" gives 8:00 today, which is before now, so the else branch
                // shows the error.
                if (first.compareTo(now)>=0){
                    if (second.compareTo(first)>=0){

                        Intent first_intent = new Intent(getBaseContext(),first_vibrate.class);
                        // Request codes 1 and 2 keep the two broadcasts as separate
                        // PendingIntents. Setting again with the same code replaces that earlier
                        // alarm rather than adding one.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(),1,first_intent,0);
                        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(),pendingIntent);

                        Intent second_intent = new Intent(getBaseContext(),second_vibrate.class);
                        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getBaseContext(),2,second_intent,0);
                        AlarmManager alarmManager1 = (AlarmManager)getSystemService(ALARM_SERVICE);
                        alarmManager1.set(AlarmManager.RTC_WAKEUP, second.getTimeInMillis(),pendingIntent1);

                        // The button shows completed at 1.7 s, and the activity closes at 2.6 s.
                        h.postDelayed(new Runnable() {
                            public void run() {
                                circularProgressButton.setProgress(100);
                            }
                        }, 1700);
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                circularProgressButton.setProgress(100);
                                finish();
                            }
                        }, 2600);

                    }
                    else {

                        // Error path: the error state shows at 1.7 s and the button resets to idle
                        // at 2.0 s, so the user can correct the selection and press again.
                        h.postDelayed(new Runnable() {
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

                        Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();
                    }

                }
                else {

                    h.postDelayed(new Runnable() {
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

                    Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    /**
     * Builds df1 from the start date spinner. "Tomorrow" sets DATE to today+1 and relies on
     * Calendar's lenient rollover. For example, 31 January becomes 32 and resolves to 1 February.
     */
    private void done_date_first() {
        int i = date_start.getSelectedItemPosition();

        Calendar now = Calendar.getInstance();
        int date_now = now.get(Calendar.DATE);
        int date_tomorrow = now.get(Calendar.DATE)+1;


        if (i==0){
            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df1.set(Calendar.DATE,date_now);

        }
        if (i==1) {
            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df1.set(Calendar.DATE,date_tomorrow);
        }
        if (i==2){
            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,s_yer);
            df1.set(Calendar.MONTH,s_mth);
            df1.set(Calendar.DATE,s_dom);
        }

    }

    /**
     * Maps the start time spinner to an hour: 0→8:00, 1→12:00, 2→16:00, 3→20:00, 4→the picked
     * s_h:s_m.
     */
    private void done_time_first() {

        int i = time_start.getSelectedItemPosition();

        if (i==4) {

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, s_h);
            tf1.set(Calendar.MINUTE, s_m);
        }
        if (i==0){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,8);
            tf1.set(Calendar.MINUTE,0);
        }
        if (i==1) {
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,12);
            tf1.set(Calendar.MINUTE,0);
        }
        if (i==2){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,16);
            tf1.set(Calendar.MINUTE,0);
        }
        if (i==3){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,20);
            tf1.set(Calendar.MINUTE,0);
        }
    }

    /**
     * Same as done_date_first for the end date, using e_yer/e_mth/e_dom when position 2 is chosen.
     */
    private void done_date_second() {
        int i = date_second.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();

        if (i==0){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df2.set(Calendar.DATE,now.get(Calendar.DATE));
        }
       if (i==1) {
           df2 = Calendar.getInstance();
           df2.set(Calendar.YEAR,now.get(Calendar.YEAR));
           df2.set(Calendar.MONTH,now.get(Calendar.MONTH));
           df2.set(Calendar.DATE,now.get(Calendar.DATE)+1);

        }
        if (i==2){
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR,e_yer);
            df2.set(Calendar.MONTH,e_mth);
            df2.set(Calendar.DATE,e_dom);
        }

    }

    /**
     * Same mapping as done_time_first for the end time, using e_h/e_m for position 4.
     */
    private void done_time_second() {
        int i = time_second.getSelectedItemPosition();

        if (i==4) {
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, e_h);
            tf2.set(Calendar.MINUTE,e_m);
        }
        if (i==0){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,8);
            tf2.set(Calendar.MINUTE,0);
        }
        if (i==1) {
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,12);
            tf2.set(Calendar.MINUTE,0);
        }
        if (i==2){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,16);
            tf2.set(Calendar.MINUTE,0);
        }
        if (i==3){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,20);
            tf2.set(Calendar.MINUTE,0);
        }
    }


    /**
     * Shows the explanation text from the menu; like how_to_use it reuses keep, so keep then
     * points at this dialog.
     */
    public void explain(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.explain));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the settings and explain items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.explain, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        // Home closes the screen and reports handled. Other ids act on settings or explain first
        // and then return whatever the superclass returns.
        switch (item.getItemId())
        {
            //home on tool bar
            case android.R.id.home:
                finish();
                result = true;

                break;
            default:
                int id = item.getItemId();

                if (id == R.id.settings)
                {
                    //Intent Settings Here
                    Intent i = new Intent(getBaseContext(),Settings.class);
                    //Intent Settings end
                    startActivity(i);
                }

                //Explain button
                if (id == R.id.explain)
                {
                    explain();
                }
                //Explain button end




                result = super.onOptionsItemSelected(item);

        }

        return result;

    }

    /**
     * The four listeners below only store the picked values. Nothing is computed until the done
     * button reads them.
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
                    e_m =minute;

                }
            };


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


    /**
     * Builds a dialog for the ids used with showDialog; an unknown id returns null. The Activity
     * keeps each created dialog and reuses it on later showDialog calls, so the initial values
     * come from the first opening. Time pickers use 12-hour display.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog =null;
        switch(id) {
            case TIME_DIALOG_ID_start:
                dialog = new TimePickerDialog(ad_vibrate.this,
                        mTimeSetListener_start, s_h, s_m, false);
                break;

            case TIME_DIALOG_ID_end:
                dialog = new TimePickerDialog(ad_vibrate.this,
                        mTimeSetListener_end, e_h, e_m, false);
                break;

            case DATE_DIALOG_ID_start:
                dialog = new DatePickerDialog(ad_vibrate.this,
                        mOnDateSetListener_start,s_yer,s_mth,s_dom);
                break;

            case DATE_DIALOG_ID_end:
                dialog = new DatePickerDialog(ad_vibrate.this,
                        mOnDateSetListener_end,e_yer,e_mth,e_dom);
                break;

        }
        return dialog;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


}
