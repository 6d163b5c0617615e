/*
 * Lets the user schedule two one-shot alarms that broadcast to first_bluetooth and
 * second_bluetooth at a chosen start and end moment, and stores the screen's choices in shared
 * preferences. onCreate resets three preference files to defaults, fills two pairs of spinners
 * (time of day and day) and wires checkboxes whose listeners rewrite those preferences on every
 * change. Choosing the last entry of a spinner opens a picker dialog, and the dialog's listener
 * stores the picked values in the s_* or e_* fields. Pressing the done button turns each spinner
 * selection into a Calendar and checks that now ≤ start ≤ end. It then sets both alarms or shows
 * an error, animating the button either way.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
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

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_bluetooth;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_bluetooth;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ad_blue extends AppCompatActivity {
    TextView title;
    TextView title_below;
    TextView after;
    TextView start;
    TextView finish;
    TextView noti;
    TextView trnaftr;
    CircularProgressButton circularProgressButton;
    AlertDialog keep;
    CheckBox cb_on;
    CheckBox cb_off;
    Spinner time_start;
    Spinner date_start;
    Spinner time_second;
    Spinner date_second;
    List<String> listDate;
    /**
     * Hour and minute picked in the start time dialog. time_date_setup seeds them with the current
     * time, and they are read only when the start time spinner is on its last entry.
     */
    int s_h;
    int s_m;
    /**
     * Same as s_h and s_m, but for the end time dialog; done_time_second reads them.
     */
    int e_h;
    int e_m;
    /**
     * Start date from the date dialog. s_mth is zero-based, as in both DatePicker and Calendar, so
     * it can be passed straight to Calendar.set.
     */
    int s_yer;
    int s_mth;
    int s_dom;
    /**
     * End-date values, read by done_date_second when the end date spinner is on its picker entry.
     */
    int e_yer;
    int e_mth;
    int e_dom;
    /**
     * Each tf holds an hour and minute and each df a year, month and day. final_button merges each
     * pair into one Calendar, so done_time_* and done_date_* must run before the merge.
     */
    Calendar tf1;
    Calendar df1;
    Calendar tf2;
    Calendar df2;
    /**
     * Ids passed to showDialog; onCreateDialog switches on them to choose which picker to build
     * and which listener to give it.
     */
    static final int TIME_DIALOG_ID_start = 0;
    static final int TIME_DIALOG_ID_end = 1;
    static final int DATE_DIALOG_ID_start = 2;
    static final int DATE_DIALOG_ID_end = 3;
    InterstitialAd interstitialAd;
    /**
     * This is the end of the initialisationI
     * */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view,
                              int hourOfDay, int minute) {
            s_h = hourOfDay;//saving hour and minute were they actually be changed
            s_m = minute;

        }
    };
    TimePickerDialog.OnTimeSetListener mTimeSetListener_end = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view,
                              int hourOfDay, int minute) {
            e_h = hourOfDay;//saving hour and minute were they actually be changed
            e_m = minute;
        }
    };
    /**
     * monthOfYear arrives zero-based (January is 0), which matches Calendar.MONTH.
     */
    DatePickerDialog.OnDateSetListener mOnDateSetListener_start = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            s_yer = year;//saving year and minute and day of them ,were they actually be changed
            s_mth = monthOfYear;

            s_dom = dayOfMonth;
        }
    };
    DatePickerDialog.OnDateSetListener mOnDateSetListener_end = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            e_yer = year;//saving year and minute and day of them ,were they actually be changed
            e_mth = monthOfYear;

            e_dom = dayOfMonth;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //choose the layout by the screen size
        Configuration config = getResources().getConfiguration();
        // Thresholds are in dp of the smallest screen side: 650 or more gets the big layout, 270
        // to 649 the normal one, and anything smaller the small one. Every layout must contain
        // each view id looked up below, or findViewById returns null.
        if (config.smallestScreenWidthDp >= 650) {
            setContentView(R.layout.big_ad_blue);
        } else if (config.smallestScreenWidthDp >= 270) {
            setContentView(R.layout.ad_blue);
        }else {setContentView(R.layout.small_ad_blue);}
        //toolbar tasks
        Toolbar tb = (Toolbar) findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);
        // getSupportActionBar is non-null here because the toolbar was made the action bar on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        //initialise methods in create
        typeFace();
        // Runs before the checkboxes get their listeners. The stored defaults (bluetoothValue 0,
        // and "true" for notification and turn-after) therefore match the checked states set later
        // in checkBox_bottom and onStart.
        saveSPValues();
        disAds();
        spinners_second();
        // The click handler reads spinners that are assigned only further down this method. This
        // works because no click can arrive before onCreate returns.
        final_button();
        spinners_start();
        // Seeds the s_* and e_* fields with the current moment, so the picker dialogs open on
        // today's date and the present time.
        time_date_setup();
        checkBox_top();
        checkBox_bottom();
        saveSPValues();
        // after is the same view as trnaftr (both are ch_first_text). This sets the off text that
        // matches cb_on once onStart checks it.
        String aft=getString(R.string.a_titoff);
        after.setText(aft);
    }
    /**
     * Looks up the six text views, applies the Roboto font from assets to each, then sets their
     * texts from string resources. The view fields assigned here are reused by onCreate and
     * checkBox_top.
     */
    public void typeFace(){// initialising the font
        title = (TextView)findViewById(R.id.title2);
        title_below = (TextView)findViewById(R.id.title_below);
        start = (TextView)findViewById(R.id.start_first_text);
        after = (TextView)findViewById(R.id.ch_first_text);
        finish = (TextView)findViewById(R.id.end_first_text);
        noti = (TextView)findViewById(R.id.sh_first_text);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"); // initialising the font
        title.setTypeface(tf);
        title_below.setTypeface(tf);
        start.setTypeface(tf);
        finish.setTypeface(tf);
        after.setTypeface(tf);
        noti.setTypeface(tf);
        /*
        *such this is part of initialising section but
        * it's not written in that part for keep de linear of code */
        String t =getString(R.string.bluetooth);
        // The locals start, finish and noti shadow the fields of the same names, so the lines
        // below use this.start and the like to reach the views.
        String tb =getString(R.string.t_blue);
        String start=getString(R.string.a_start_at);
        String finish=getString(R.string.a_finish_at);
        String noti=getString(R.string.a_s_noti);
        title.setText(t);
        title_below.setText(tb);
        this.start.setText(start);
        this.finish.setText(finish);
        this.noti.setText(noti);
    }
    /**
     * Shows the explanation dialog from the menu and stores it in keep, so the OK handler can
     * dismiss it.
     */
    public void explain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.explain));
        builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });
        // keep is shared with how_to_use and holds the last dialog built, which is the one whose
        // button is being handled.
        keep = builder.create();
        keep.show();
    }
    private void how_to_use(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_inteval));
        builder.setMessage(getResources().getString(R.string.ad_blue_p));
        builder.setPositiveButton(getString(R.string.isee),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }
    /**
     * Overwrites the three preference files with defaults each time the screen is created:
     * bluetoothValue 0 (the on box), and "true" for notification and turn-after. Earlier choices
     * are therefore not restored when the screen reopens.
     */
    public void saveSPValues(){
        SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously before returning; the editors for the other two files below
        // do the same.
        editor.putInt("bluetoothValue", 0);// 1 is down and 0 is up
        editor.commit();
        SharedPreferences b_noti =getSharedPreferences("bnoti", Context.MODE_PRIVATE);// SharedPreference for the notification
        SharedPreferences.Editor e = b_noti.edit();
        e.putString("bnotiv","true");
        e.commit();
        SharedPreferences b_after =getSharedPreferences("bafter", Context.MODE_PRIVATE);// SharedPreference for the turn-after option
        SharedPreferences.Editor e1 = b_after.edit();
        e1.putString("bafterv","true");
        e1.commit();
    }
    /** Loading this page's ads */
    private void  disAds(){
        //staring ads
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();// builds the ad request
        interstitialAd.loadAd(adRequest);// loads ads
    }
    /*checkBoxes of the bottom part of the page
    * notification checkBox and turn-after checkBox*/
    private void checkBox_bottom(){
        CheckBox Tafter =(CheckBox)findViewById(R.id.trn_on_after_);
        CheckBox show_noti =(CheckBox)findViewById(R.id.show_noti_);
        Tafter.setChecked(true);
        show_noti.setChecked(true);
        Tafter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is stored as a string rather than a boolean, so it must be read back
                // with getString.
                if(isChecked) {
                    SharedPreferences b_after = getSharedPreferences("bafter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = b_after.edit();
                    e.putString("bafterv", "true");
                    e.commit();
                }else{
                    SharedPreferences b_after = getSharedPreferences("bafter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = b_after.edit();
                    e.putString("bafterv","false");
                    e.commit();
                }
            }
        });
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    SharedPreferences b_noti =getSharedPreferences("bnoti", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = b_noti.edit();
                    e.putString("bnotiv","true");
                    e.commit();

                }else{
                    SharedPreferences b_noti =getSharedPreferences("bnoti", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = b_noti.edit();
                    e.putString("bnotiv","flase");
                    e.commit();
                }
            }
        });
    }
    /*this is the first checkBox of this page
    * it has two checkBox buttons one is for on and the next is for off
    * they have the interface changer and changing value save in SF */
    private void checkBox_top(){
        // The on text is shown while cb_off is checked, and the off text while cb_on is checked.
        trnaftr=(TextView)findViewById(R.id.ch_first_text);
        final String on=getString(R.string.a_titon);
        final String off=getString(R.string.a_titoff);
        cb_on=(CheckBox)findViewById(R.id.cb_on);
        cb_off=(CheckBox)findViewById(R.id.cb_off);
        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    trnaftr.setText(off);
                    SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("bluetoothValue", 0);// 1 is down and 0 is up
                    editor.commit();
                    cb_off.setChecked(false);
                }else{
                    trnaftr.setText(on);
                    SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("bluetoothValue", 1);// 1 is down and 0 is up
                    editor.commit();
                    cb_off.setChecked(true);
                }
            }
        });
        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    trnaftr.setText(on);
                    SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("bluetoothValue", 1);// 1 is down and 0 is up
                    editor.commit();
                    cb_on.setChecked(false);
                }else{
                    trnaftr.setText(off);
                    SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("bluetoothValue", 0);// 1 is down and 0 is up
                    editor.commit();
                    cb_on.setChecked(true);
                }
            }
        });
    }
    //set up the times for calender class
    private void time_date_setup(){
        final Calendar now = Calendar.getInstance();
        // making the pickers start at the present date and time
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
    //filling in the second set of spinners
    private void spinners_second(){
        time_second = (Spinner) findViewById(R.id.spinner_time_second);
        String mor=getString(R.string.a_morning);
        String aft=getString(R.string.a_afternoon);
        String eve=getString(R.string.a_evening);
        String night=getString(R.string.a_night);
        String pickatime=getString(R.string.a_pat);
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

        /**This is the end of time spinner
         * this section is the date spinner*/
        date_second = (Spinner) findViewById(R.id.spinner_date_second);
        String tod=getString(R.string.a_today);
        String tom=getString(R.string.a_tomorrow);
        String oad=getString(R.string.a_pad);
        // spinners_start reassigns listDate, so after onCreate the field refers to the start
        // spinner's list. Each adapter keeps its own list.
        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_second.setAdapter(date_Adapter);
        date_second_spinner();
    }
    //filling in the first set of spinners
    private void spinners_start(){
        time_start = (Spinner) findViewById(R.id.spinner_time_first);
        String mor=getString(R.string.a_morning);
        String aft=getString(R.string.a_afternoon);
        String eve=getString(R.string.a_evening);
        String night=getString(R.string.a_night);
        String pickatime=getString(R.string.a_pat);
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
        String tod=getString(R.string.a_today);
        String tom=getString(R.string.a_tomorrow);
        String oad=getString(R.string.a_pad);
        listDate = new ArrayList<String>();
        listDate.add(tod);
        listDate.add(tom);
        listDate.add(oad);
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_start.setAdapter(date_Adapter);
        date_start_spinner();
    }
    /**
     *time_Date
     * of the first set of spinners
     * it opens the time picker and date picker dialogs from parent spinner
     */
    private void date_start_spinner(){
        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Position 2 is the pick-a-date entry; while it stays selected, done_date_first
                // reads s_yer, s_mth and s_dom. Only the displayed view is relabelled with the
                // a_timed text; the list entry itself is unchanged.
                if(position== 2){
                    // showDialog builds the dialog through onCreateDialog once per id and reuses
                    // it afterwards. The values it first opens with are therefore those current at
                    // the first call.
                    showDialog(DATE_DIALOG_ID_start);
                    String Timed=getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(Timed);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    public void time_start_spinner(){
        time_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Position 4 is the pick-a-time entry. It opens the start time dialog, and
                // done_time_first then uses s_h and s_m.
                if(position == 4){
                    showDialog(TIME_DIALOG_ID_start);
                    String s= getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(s);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     *time_Date
     * of the second set spinners
     * it opens the time picker and date picker dialogs from parent spinner
     */
    private void date_second_spinner(){
        date_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Picker entry of the end date spinner; done_date_second then uses e_yer, e_mth
                // and e_dom.
                if(position==2){
                    showDialog(DATE_DIALOG_ID_end);
                    String t=getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(t);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    public void time_second_spinner(){
        time_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Picker entry of the end time spinner; done_time_second then uses e_h and e_m.
                if(position==4){
                    showDialog(TIME_DIALOG_ID_end);
                    String t=getString(R.string.a_timed);
                    ((TextView) parent.getChildAt(0)).setText(t);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * this is the button that start when user finish
     * the setting and press this button.
     * this set the time for turn off,turn on, show notification
     */
    private void final_button(){
        circularProgressButton = (CircularProgressButton)findViewById(R.id.done_button_wifi);
        // Indeterminate mode makes the setProgress(50) below show ongoing work rather than a fixed
        // fraction.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code uses 50 while working, 100 for success, -1 for error and 0 to return to
                // the starting state.
                circularProgressButton.setProgress(50);
                // The three stored values are read fresh on each press, after the checkbox
                // listeners have saved them.
                SharedPreferences b_after =getSharedPreferences("bafter", Context.MODE_PRIVATE);//retrieving savingValue
                String after_value =b_after.getString("bafterv","true");

                SharedPreferences b_notii =getSharedPreferences("bnoti", Context.MODE_PRIVATE);//retrieving savingValue
                String noti_value =b_notii.getString("bnotiv","true");

                SharedPreferences sharedPreferences =getSharedPreferences("CBValueOfbluetooth", Context.MODE_PRIVATE);//retrieving savingValue
                int Bluetoothvalue =sharedPreferences.getInt("bluetoothValue",0);
                final Handler h=new Handler();
                // The ad is due 3.2 s after the press, later than the 2.6 s finish on success, and
                // is shown only if loading has completed.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 3200);
                // Fills tf1, df1, tf2 and df2 from the current spinner positions; all four must be
                // set before the two Calendar.set calls below.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();
                Calendar now =Calendar.getInstance();
                Calendar first=Calendar.getInstance();
                Calendar second=Calendar.getInstance();
                // The date fields come from df1 and the hour and minute from tf1; seconds are set
                // to 0, and milliseconds keep their value from getInstance. Example: with today 14
                // March, start Evening on Tomorrow gives 15 March 16:00:00.
                first.set(df1.get(Calendar.YEAR),df1.get(Calendar.MONTH),df1.get(Calendar.DAY_OF_MONTH),tf1.get(Calendar.HOUR_OF_DAY),tf1.get(Calendar.MINUTE),0);
                second.set(df2.get(Calendar.YEAR),df2.get(Calendar.MONTH),df2.get(Calendar.DAY_OF_MONTH),tf2.get(Calendar.HOUR_OF_DAY),tf2.get(Calendar.MINUTE),0);
                // The start must not be before now, and the end must not be before the start.
                // Example at 10:15: start Morning today (08:00) fails the first test. Start
                // Evening today (16:00) with end Morning tomorrow (08:00 the next day) passes both
                // tests.
                if(first.compareTo(now)>=0){
                if(second.compareTo(first)>=0){

                    Intent first_intent=new Intent(getBaseContext(), first_bluetooth.class);
                    // Request codes 1 and 2 keep the two PendingIntents distinct. With flag 0, a
                    // later press gets the same PendingIntent back, and AlarmManager.set replaces
                    // the earlier alarm for it instead of adding another.
                    PendingIntent pendingIntent=PendingIntent.getBroadcast(getBaseContext(),1,first_intent,0);
                    AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP fires at the wall-clock time held in first and wakes the device
                    // if it is asleep.
                    alarmManager.set(AlarmManager.RTC_WAKEUP,first.getTimeInMillis(),pendingIntent);


                    Intent second_intent=new Intent(getBaseContext(), second_bluetooth.class);
                    PendingIntent pendingIntent1=PendingIntent.getBroadcast(getBaseContext(),2,second_intent,0);
                    AlarmManager alarmManager1=(AlarmManager)getSystemService(ALARM_SERVICE);
                    alarmManager1.set(AlarmManager.RTC_WAKEUP,second.getTimeInMillis(),pendingIntent1);



                    // Success animation: the button shows complete at 1.7 s, then the screen
                    // closes at 2.6 s.
                    h.postDelayed(new Runnable() {
                        @Override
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


                }else{
                    // Error animation: the error state at 1.7 s, then back to idle at 2.0 s so the
                    // user can press again.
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
          // The message is shown when the end is before the start, and below when the start is
          // already in the past.
          Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();
                 }
                }else{
                    // The same error path, taken when the start moment is already in the past.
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
                    Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    //end of done button

    /**
     * this section set the time and date to a calender class
     * from spinners value
     */
    private void done_date_first(){
        int i = date_start.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();
        int date_now= now.get(Calendar.DAY_OF_MONTH);
        int date_tomorrow= now.get(Calendar.DAY_OF_MONTH)+1;
        if (i == 0) {
            df1=Calendar.getInstance();
            df1.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH,date_now);
        }
        if (i == 1) {
            df1=Calendar.getInstance();
            df1.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH,date_tomorrow);
        }
        if(i==2){
            df1=Calendar.getInstance();
            df1.set(Calendar.YEAR,s_yer);
            df1.set(Calendar.MONTH,s_mth);
            df1.set(Calendar.DAY_OF_MONTH,s_dom);
        }
    }
    /**
     * Maps the start time spinner position to tf1: 0 gives 08:00, 1 gives 12:00, 2 gives 16:00, 3
     * gives 20:00, and 4 gives the picked s_h:s_m. Only the hour and minute of tf1 are read later,
     * so its date part does not matter.
     */
    private void done_time_first(){
        int i=time_start.getSelectedItemPosition();
        if(i==4){
            tf1=Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,s_h);
            tf1.set(Calendar.MINUTE,s_m);
        }
        if(i==0){
            tf1=Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,8);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==1){
            tf1=Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,12);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==2){
            tf1=Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,16);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==3){
            tf1=Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,20);
            tf1.set(Calendar.MINUTE,0);
        }
    }
    /**
     * End-date version of done_date_first. It writes df2, using e_yer, e_mth and e_dom for the
     * picker entry, and the same day-rollover rule applies to tomorrow.
     */
    private void done_date_second(){
        int i = date_second.getSelectedItemPosition();
        Calendar now = Calendar.getInstance();
        if (i == 0) {
            df2=Calendar.getInstance();
            df2.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH,now.get(Calendar.DAY_OF_MONTH));
        }
        if (i == 1) {
            df2=Calendar.getInstance();
            df2.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH,now.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH,now.get(Calendar.DAY_OF_MONTH)+1);
        }
        if(i==2){
            df2=Calendar.getInstance();
            df2.set(Calendar.YEAR,e_yer);
            df2.set(Calendar.MONTH,e_mth);
            df2.set(Calendar.DAY_OF_MONTH,e_dom);
        }
    }
    /**
     * End-time version of done_time_first. It writes tf2 with the same fixed hours, and uses e_h
     * and e_m for position 4.
     */
    private void done_time_second(){
        int i=time_second.getSelectedItemPosition();
        if(i==4){
            tf2=Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,e_h);
            tf2.set(Calendar.MINUTE,e_m);
        }
        if(i==0){
            tf2=Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,8);
            tf2.set(Calendar.MINUTE,0);
        }
        if(i==1){
            tf2=Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,12);
            tf2.set(Calendar.MINUTE,0);
        }
        if(i==2){
            tf2=Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,16);
            tf2.set(Calendar.MINUTE,0);
        }
        if(i==3){
            tf2=Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,20);
            tf2.set(Calendar.MINUTE,0);
        }
    }

    //uploading menu for toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the explain menu, which supplies the settings and explain items handled below.
        getMenuInflater().inflate(R.menu.explain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the back arrow set up in onCreate and closes the screen. Other items go to
        // default: settings opens the Settings screen, explain shows the dialog, and the item is
        // still passed to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                int id = item.getItemId();
                if (id == R.id.settings) {
                    Intent i = new Intent(getBaseContext(),Settings.class);
                    startActivity(i);
                }if(id==R.id.explain){
                    explain();
                }

                return super.onOptionsItemSelected(item);
        }
    }
    //uploading dialogs for time and date pickers
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this the first time each id is used. The time dialogs open in 12-hour
        // mode (last argument false), and each dialog starts on the s_* or e_* values current at
        // that moment.
        switch (id) {


            case TIME_DIALOG_ID_start:
                return new TimePickerDialog(this,
                        mTimeSetListener_start, s_h, s_m, false);
            case TIME_DIALOG_ID_end:
                return new TimePickerDialog(this,
                        mTimeSetListener_end, e_h, e_m, false);

            case DATE_DIALOG_ID_start:
                return new DatePickerDialog(this, mOnDateSetListener_start, s_yer, s_mth, s_dom);
            case DATE_DIALOG_ID_end:
                return new DatePickerDialog(this, mOnDateSetListener_end, e_yer, e_mth, e_dom);
        }
        // Ids other than the four constants return null, so no dialog is shown for them.
        return null;
    }
    //setting the default value where user open this page
    @Override
    protected void onStart() {
        super.onStart();
        // This runs after onCreate and on every return to the screen. Unless cb_off is checked,
        // it triggers the cb_on listener, which stores 0.
        if (!cb_off.isChecked()) { cb_on.setChecked(true); }
    }
}
