/*
 * Screen for scheduling Wi-Fi changes: the user picks a start and an end date and time, and the
 * activity sets two wake-up alarms that broadcast to the first_wifi and second_wifi receivers.
 * Spinners give fixed day parts or today/tomorrow, and their last entries open picker dialogs
 * whose listeners write the s_* and e_* fields. On the done button, the done_* methods turn the
 * spinner positions and those fields into the df1/tf1/df2/tf2 calendars, and then the two instants
 * are checked. Check boxes store their choices in three SharedPreferences files (CBValueOfwifi,
 * wnoti, wafter), which onCreate resets to defaults each time the screen is built.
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

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_wifi;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_wifi;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity that joins the layout views, the spinner and picker state, the preference writes and
 * the alarm scheduling described above.
 */
public class ad_wifi extends AppCompatActivity {

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog: 0 and 1 are time pickers, 2
     * and 3 are date pickers.
     */
    static final int TIME_DIALOG_ID_start = 0;
    static final int TIME_DIALOG_ID_end = 1;
    static final int DATE_DIALOG_ID_start = 2;
    static final int DATE_DIALOG_ID_end = 3;

    /**
     * Start (s_) and end (e_) hour and minute: seeded with the current time by time_date_setup,
     * then overwritten by the time picker listeners.
     */
    int s_h;
    int s_m;
    int e_h;
    int e_m;

    /**
     * Start and end year, zero-based month (Calendar.MONTH) and day of month: seeded with today,
     * then overwritten by the date picker listeners.
     */
    int s_yer;
    int s_mth;
    int s_dom;
    int e_yer;
    int e_mth;
    int e_dom;

    /**
     * Paired check boxes that done by their listeners always end with exactly one of them checked;
     * together they select wifiValue 0 or 1.
     */
    CheckBox cb_on;
    CheckBox cb_off;
    TextView trnaftr;

    TextView title;
    TextView title_below;
    TextView start;
    TextView after;
    TextView finish;
    TextView noti;

    /**
     * Holds the date list of whichever spinner was built last, because spinners_second and
     * spinners_start each assign a new list to it.
     */
    List<String> listDate;

    Spinner time_start;
    Spinner time_second;

    Spinner date_start;
    Spinner date_second;
    CircularProgressButton circularProgressButton;

    /**
     * Date parts (df1, df2) and time parts (tf1, tf2) of the start and end instants, filled by the
     * done_* methods just before the button merges them.
     */
    Calendar df1;
    Calendar df2;
    Calendar tf1;
    Calendar tf2;
    /**
     * Interstitial ad, loaded in disAds and shown 3.2 seconds after a press of the done button if
     * loading has finished by then.
     */
    InterstitialAd interstitialAd;

    /**
     * Most recent info dialog from how_to_use or explain; each one's button dismisses whatever
     * dialog this field holds at that moment.
     */
    AlertDialog keep;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is chosen by the smallest screen width: for example 700dp gives big_ad_wifi,
        // 400dp gives ad_wifi and 250dp gives small_ad_wifi.
        super.onCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();

        if(config.smallestScreenWidthDp >=650)
            setContentView(R.layout.big_ad_wifi);


        else if(config.smallestScreenWidthDp >=270){
            setContentView(R.layout.ad_wifi);

        }else{
            setContentView(R.layout.small_ad_wifi);
        }



        // The toolbar must be set as the support action bar before the getSupportActionBar calls
        // below, which would otherwise have no bar to configure.
        Toolbar tb = (Toolbar)findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);

        // Resets wifiValue to 0 so the stored state matches the cb_on default shown by the label
        // set at the end of onCreate.
        SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("wifiValue", 0);
        editor.commit();


        // Shows a back arrow with an empty title; a tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);


        // typeFace has to run first because it assigns the TextView fields, including after, which
        // is used at the end of this method. The spinner builders run before time_date_setup, but
        // their listeners only open pickers for the last entries, so the s_* and e_* fields are
        // seeded before any dialog can read them.
        typeFace();
        saveSPValues();
        disAds();
        spinners_second();
        final_button();
        spinners_start();
        time_date_setup();
        checkBox_top();
        checkBox_bottom();
        saveSPValues();

        // Sets the label to the text that matches the cb_on state, which is the wifiValue 0 stored
        // above.
        String aft = getString(R.string.a_titoff);

        after.setText(aft);


    }

    /**
     * Builds and shows the usage dialog and keeps it in keep so that its button can dismiss it.
     */
    private void how_to_use() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_htu_inteval));
        builder.setMessage(getResources().getString(R.string.ad_wifi_p));

        builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                keep.dismiss();
            }
        });


        // The dialog is stored before show so the click listener's keep.dismiss() refers to this
        // dialog.
        keep = builder.create();
        keep.show();

    }

    /**
     * Finds the six header and label TextViews, applies the Roboto font from assets to each, and
     * fills five of them with string resources. The sixth (after) is filled by onCreate and the
     * check box listeners.
     */
    public void typeFace(){
        title = (TextView)findViewById(R.id.title2);
        title_below = (TextView)findViewById(R.id.title_below);
        start = (TextView)findViewById(R.id.start_first_text);
        after = (TextView)findViewById(R.id.ch_first_text);
        finish = (TextView)findViewById(R.id.end_first_text);
        noti = (TextView)findViewById(R.id.sh_first_text);

        // Loads the font from the asset path fonts/Roboto-Regular.ttf; the file must exist there
        // or createFromAsset fails.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");

        title.setTypeface(tf);
        title_below.setTypeface(tf);
        start.setTypeface(tf);
        finish.setTypeface(tf);
        after.setTypeface(tf);
        noti.setTypeface(tf);


        // These locals hide the fields start, finish and noti, so the fields are reached through
        // this. below.
        String t = getString(R.string.wifi);
        String tb = getString(R.string.t_wifi);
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
     * Writes the defaults for the three preference files: wifiValue 0, wnotiv "true" and wafterv
     * "true". These agree with cb_on and with the two bottom boxes that checkBox_bottom checks.
     */
    public void saveSPValues() {

        SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("wifiValue", 0);

        editor.commit();

        // Notification and after-action flags are stored as strings, not booleans, so readers
        // compare text.
        SharedPreferences noti = getSharedPreferences("wnoti", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = noti.edit();

        e.putString("wnotiv", "true");
        e.commit();

        SharedPreferences after = getSharedPreferences("wafter", Context.MODE_PRIVATE);
        SharedPreferences.Editor e1 = after.edit();

        e1.putString("wafterv", "true");
        e1.commit();

    }

    /**
     * Creates the interstitial and begins loading it in the background; final_button checks
     * isLoaded before it shows the ad.
     */
    private void disAds() {

        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The two bottom check boxes start checked and copy every later change into wafterv and
     * wnotiv.
     */
    private void checkBox_bottom() {

        CheckBox Tafter = (CheckBox)findViewById(R.id.trn_on_after_);
        final CheckBox show_noti = (CheckBox)findViewById(R.id.show_noti_);
        // setChecked runs before the listeners are attached, so these defaults write nothing;
        // saveSPValues has already stored the matching "true" values.
        Tafter.setChecked(true);
        show_noti.setChecked(true);


        // Each toggle rewrites wafterv at once with commit, so the stored value always follows the
        // box.
        Tafter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    SharedPreferences after = getSharedPreferences("wafter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();

                    e.putString("wafterv", "true");
                    e.commit();

                }
                else {
                    SharedPreferences after = getSharedPreferences("wafter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();

                    e.putString("wafterv", "false");
                    e.commit();

                }
            }
        });

        // Mirrors the notification box into wnotiv: "true" when checked and a different string
        // when unchecked.
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences noti = getSharedPreferences("wnoti", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();

                    e.putString("wnotiv", "true");
                    e.commit();
                } else {
                    SharedPreferences noti = getSharedPreferences("wnoti", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();

                    e.putString("wnotiv", "flase");
                    e.commit();

                }

            }
        });

    }

    /**
     * Links cb_on and cb_off as opposites. Each change updates the label and wifiValue and then
     * sets the other box to the opposite state.
     */
    private void checkBox_top() {

        trnaftr = (TextView)findViewById(R.id.ch_first_text);
        final String on = getString(R.string.a_titon);
        final String off = getString(R.string.a_titoff);
        cb_on = (CheckBox)findViewById(R.id.cb_on);
        cb_off = (CheckBox)findViewById(R.id.cb_off);




        // Checking cb_on shows the a_titoff text and stores 0; unchecking it shows a_titon and
        // stores 1. For example, checking cb_on while cb_off is checked unchecks cb_off; cb_off's
        // listener then writes 0 again and calls cb_on.setChecked(true), which is already true, so
        // no further callback fires and the chain stops.
        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {

                    trnaftr.setText(off);

                    SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("wifiValue", 0);
                    editor.commit();

                    // The chain between the two listeners ends because setChecked only notifies
                    // listeners when the state actually changes.
                    cb_off.setChecked(false);
                }
                else {

                    trnaftr.setText(on);
                    SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("wifiValue", 1);
                    editor.commit();
                    cb_off.setChecked(true);
                }
            }
        });

        // The reverse of cb_on: checking cb_off shows a_titon and stores 1, and unchecking it
        // stores 0 and re-checks cb_on.
        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    trnaftr.setText(on);

                    SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("wifiValue", 1);
                    editor.commit();

                    cb_on.setChecked(false);
                }
                else {

                    trnaftr.setText(off);
                    SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("wifiValue", 0);
                    editor.commit();
                    cb_on.setChecked(true);
                }

            }
        });

    }

    /**
     * Seeds the start and end pickers with the current moment so each dialog first opens at now,
     * and so a "pick" spinner entry still has a date or time if its dialog is cancelled.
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
     * Fills the end spinners: five time entries where positions 0 to 3 are fixed day parts and 4
     * opens a time picker, and three date entries where positions 0 and 1 are today and tomorrow
     * and 2 opens a date picker.
     */
    private void spinners_second(){


        time_second = (Spinner)findViewById(R.id.spinner_time_second);
        String mor = getString(R.string.a_morning) ;
        String aft = getString(R.string.a_afternoon);
        String eve = getString(R.string.a_evening);
        String night = getString(R.string.a_night);
        String pickatime = getString(R.string.a_pat);

        // The list order fixes the positions that done_time_second maps to 8, 12, 16 and 20
        // o'clock; reordering it changes the scheduled hours.
        List<String> list = new ArrayList<String>();
        list.add(mor);
        list.add(aft);
        list.add(eve);
        list.add(night);
        list.add(pickatime);

        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_second.setAdapter(time_Adapter);

        // Attaches the end-time listener once the adapter is set, so the listener sees the five
        // entries.
        time_second_spinner();

        //Spinner 2nd Date Things

        date_second = (Spinner)findViewById(R.id.spinner_date_second);
        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        // The date list order fixes positions 0 today, 1 tomorrow and 2 picked date, which
        // done_date_second depends on.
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
     * Builds the start spinners with the same entries and position meanings as spinners_second,
     * and wires them to the start dialogs.
     */
    private void spinners_start() {

        time_start = (Spinner) findViewById(R.id.spinner_time_first);
        String mor = getString(R.string.a_morning) ;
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

        //Spinner 1st Date Things

        date_start = (Spinner)findViewById(R.id.spinner_date_first);
        String tod = getString(R.string.a_today);
        String tom = getString(R.string.a_tomorrow);
        String oad = getString(R.string.a_pad);

        // Reassigns the shared listDate field; the end spinner's adapter keeps its own reference
        // to the earlier list.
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
     * Listens to the start-date spinner: it keeps the shown text black and opens the start date
     * picker when position 2 is chosen.
     */
    private void date_start_spinner() {

        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);
                // After the dialog opens, the displayed text is replaced with the a_timed string
                // while the selected position stays 2. Because a spinner only reports a change of
                // selection, choosing position 2 again does not reopen the picker.
                if(position==2){
                    showDialog(DATE_DIALOG_ID_start);
                    String Timed = getString(R.string.a_timed);
                    ((TextView)parent.getChildAt(0)).setText(Timed);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Start-time spinner listener: position 4 opens the start time picker; positions 0 to 3 only
     * recolour the shown text.
     */
    public void time_start_spinner(){

        time_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Position 4 is the last of the five entries added in spinners_start.
                if(position==4){
                    showDialog(TIME_DIALOG_ID_start);
                    String s = getString(R.string.a_timed);
                    ((TextView)parent.getChildAt(0)).setText(s);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * End-date spinner listener: it works like date_start_spinner but opens the end date dialog,
     * whose result goes to e_yer, e_mth and e_dom.
     */
    private void date_second_spinner() {

        date_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

                if(position==2){
                    showDialog(DATE_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView)parent.getChildAt(0)).setText(t);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * End-time spinner listener: position 4 opens the end time dialog, whose result goes to e_h
     * and e_m.
     */
    public void time_second_spinner(){

        time_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);
                if(position==4){
                    showDialog(TIME_DIALOG_ID_end);
                    String t = getString(R.string.a_timed);
                    ((TextView)parent.getChildAt(0)).setText(t);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Wires the done button. A press shows progress, plans the ad, builds both instants and, if
     * they are valid, sets the two alarms and closes the screen; if not, it shows an error state
     * and a toast.
     */
    private void final_button() {

        circularProgressButton = (CircularProgressButton)findViewById(R.id.done_button_wifi);
        // Indeterminate mode makes setProgress(50) below show a spinning state until it is set to
        // 100 (done), -1 (error) or 0 (idle).
        circularProgressButton.setIndeterminateProgressMode(true);

        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                circularProgressButton.setProgress(50);

                SharedPreferences after = getSharedPreferences("wafter", Context.MODE_PRIVATE);
                after.getString("wafterv","true");

                SharedPreferences noti = getSharedPreferences("wnoti", Context.MODE_PRIVATE);
                noti.getString("wnotiv","true");

                SharedPreferences sharedPreferences = getSharedPreferences("CBValueOfwifi", Context.MODE_PRIVATE);
                sharedPreferences.getInt("wifiValue",0);


                // One Handler on the main thread runs every delayed UI step below, so they run in
                // delay order: 1700 ms result state, then 2000 or 2600 ms, then the ad at 3200 ms.
                final Handler h = new Handler();
                // The ad is scheduled at 3200 ms, after the finish at 2600 ms on success, so it
                // appears after the screen closes; if it has not loaded by then it is skipped.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                    }
                },3200);

                // These calls must come before the merge below because they are what assign df1,
                // tf1, df2 and tf2 from the current spinner positions.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();

                // now is read after the done_* calls, so the start check compares against the
                // moment of the press.
                Calendar now = Calendar.getInstance();

                Calendar first = Calendar.getInstance();
                Calendar second = Calendar.getInstance();

                // Joins the date part of one calendar with the hour and minute of the other and
                // sets seconds to 0. For example, tomorrow plus the 16:00 entry gives tomorrow at
                // 16:00:00. Because seconds are cleared, a start in the current minute usually
                // compares as earlier than now.
                first.set(df1.get(Calendar.YEAR),df1.get(Calendar.MONTH),df1.get(Calendar.DAY_OF_MONTH),
                        tf1.get(Calendar.HOUR_OF_DAY),tf1.get(Calendar.MINUTE),0);

                second.set(df2.get(Calendar.YEAR),df2.get(Calendar.MONTH),df2.get(Calendar.DAY_OF_MONTH),
                        tf2.get(Calendar.HOUR_OF_DAY),tf2.get(Calendar.MINUTE),0);

                // Start must not be in the past, and end must not be before start. For example, a
                // start of today 08:00 pressed at 09:30 fails here, and an end of 12:00 with a
                // start of 16:00 on the same day fails the inner check.
                if((first.compareTo(now))>=0){

                    if((second.compareTo(first))>=0){

                        // Start alarm uses request code 1 and end alarm uses code 2, so the two
                        // PendingIntents stay separate. Setting them again with the same code and
                        // intent replaces the earlier alarm instead of adding a new one.
                        Intent first_intent = new Intent(getBaseContext(), first_wifi.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(),1,first_intent,0);
                        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
                        alarmManager.set(AlarmManager.RTC_WAKEUP,first.getTimeInMillis(),pendingIntent);

                        // RTC_WAKEUP fires at the wall-clock time even if the device is asleep,
                        // delivering a broadcast to second_wifi at the end instant.
                        Intent second_intent = new Intent(getBaseContext(), second_wifi.class);
                        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getBaseContext(),2,second_intent,0);
                        AlarmManager alarmManager1 = (AlarmManager)getSystemService(ALARM_SERVICE);
                        alarmManager1.set(AlarmManager.RTC_WAKEUP,second.getTimeInMillis(),pendingIntent1);

                        // Success path: the button shows its complete state at 1700 ms, and the
                        // activity finishes at 2600 ms.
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


                    }else {

                        // Error path for an end before the start: the button shows the error state
                        // at 1700 ms and returns to idle at 2000 ms so it can be pressed again.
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

                        // The toast appears at once, before the delayed error state, and no alarm
                        // is set on this path.
                        Toast.makeText(getBaseContext(),R.string.wrong,Toast.LENGTH_LONG).show();

                    }

                }
                else{

                    // On a start time in the past the button gets the same error then idle
                    // sequence, with the same toast.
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

    /**
     * Turns the start-date spinner position into df1: 0 is today, 1 is tomorrow, and 2 is the date
     * from the start date picker (or today if no date was picked).
     */
    private void done_date_first() {

        int i = date_start.getSelectedItemPosition();

        Calendar now1 = Calendar.getInstance();
        int date_now =  now1.get(Calendar.DAY_OF_MONTH);
        // Tomorrow is computed as day of month plus one; Calendar is lenient by default, so on the
        // 31st day 32 rolls over into the next month when the calendar is read.
        int date_tomorrow = now1.get(Calendar.DAY_OF_MONTH)+1;

        if(i==0){

            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,now1.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now1.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH,date_now);
        }

        if(i==1){

            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,now1.get(Calendar.YEAR));
            df1.set(Calendar.MONTH,now1.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH,date_tomorrow);
        }

        // Uses the picker fields, which hold today's date until the dialog sets a date.
        if(i==2){

            df1 = Calendar.getInstance();
            df1.set(Calendar.YEAR,s_yer);
            df1.set(Calendar.MONTH,s_mth);
            df1.set(Calendar.DAY_OF_MONTH,s_dom);

        }

    }

    /**
     * Turns the start-time spinner position into tf1: 0 gives 08:00, 1 gives 12:00, 2 gives 16:00,
     * 3 gives 20:00, and 4 gives the hour and minute from the start time picker. Only hour and
     * minute of tf1 are used later.
     */
    private void done_time_first() {

        int i  = time_start.getSelectedItemPosition();

        // Position 4 reads s_h and s_m, which hold the time of onCreate until the start time
        // picker sets them.
        if(i==4){
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,s_h);
            tf1.set(Calendar.MINUTE,s_m);
        }

        if(i==0){

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,8);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==1){

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,12);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==2){

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,16);
            tf1.set(Calendar.MINUTE,0);
        }
        if(i==3){

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY,20);
            tf1.set(Calendar.MINUTE,0);
        }

    }

    /**
     * End-date counterpart of done_date_first, writing df2 from date_second and the e_* date
     * fields.
     */
    private void done_date_second() {

        int i = date_second.getSelectedItemPosition();

        if(i==0){
            Calendar now1 = Calendar.getInstance();
            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR,now1.get(Calendar.YEAR));
            df2.set(Calendar.MONTH,now1.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH,now1.get(Calendar.DAY_OF_MONTH));

        }

        if(i==1){
            Calendar now1 = Calendar.getInstance();

            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR,now1.get(Calendar.YEAR));
            df2.set(Calendar.MONTH,now1.get(Calendar.MONTH));
            // Same lenient day-plus-one rollover as for the start date, for example April 30 + 1
            // reads as May 1.
            df2.set(Calendar.DAY_OF_MONTH,now1.get(Calendar.DAY_OF_MONTH)+1);

        }
        if(i==2){

            df2 = Calendar.getInstance();
            df2.set(Calendar.YEAR,e_yer);
            df2.set(Calendar.MONTH,e_mth);
            df2.set(Calendar.DAY_OF_MONTH,e_dom);

        }



    }

    /**
     * End-time counterpart of done_time_first: the same 8, 12, 16 and 20 o'clock entries, and
     * position 4 uses e_h and e_m.
     */
    private void done_time_second() {

        int i  = time_second.getSelectedItemPosition();

        if(i==4){
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,e_h);
            tf2.set(Calendar.MINUTE,e_m);
        }

        if(i==0){

            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,8);
            tf2.set(Calendar.MINUTE,0);
        }

        if(i==1){

            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,12);
            tf2.set(Calendar.MINUTE,0);
        }
        if(i==2){

            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,16);
            tf2.set(Calendar.MINUTE,0);
        }
        if(i==3){

            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY,20);
            tf2.set(Calendar.MINUTE,0);
        }


    }

    /**
     * Shows the explanation dialog from the explain menu item and stores it in keep so its OK
     * button can dismiss it.
     */
    public void explain() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ad_wifi.this);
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.explain, menu);
        return true;
    }

    /**
     * Home closes the screen and reports the event as handled. Other ids open the Settings
     * activity or the explain dialog and then go on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish(); // close this activity

                return true;

            default:

                // Repeats the id from the switch; the two if checks are separate, so an id
                // matching neither goes straight to super.
                int id = item.getItemId();
                if (id == R.id.settings) {
                    Intent i = new Intent(getBaseContext(), Settings.class);
                    startActivity(i);
                }


                if (id == R.id.explain) {
                    explain();

                }
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Start time picker callback: it only stores hour and minute, which done_time_first reads when
     * the done button is pressed.
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    s_h = hourOfDay;
                    s_m = minute;

                }
            };

    /**
     * End time picker callback, feeding done_time_second.
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_end =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    e_h = hourOfDay;
                    e_m = minute;

                }
            };

    /**
     * Creates the dialog for each showDialog id. The activity keeps a created dialog and reuses it
     * on later opens, so the initial values passed here only apply the first time. The false
     * argument gives a 12-hour time picker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID_start:
                return new TimePickerDialog(this, mTimeSetListener_start,
                        s_h, s_m, false);

            case TIME_DIALOG_ID_end:
                return new TimePickerDialog(this, mTimeSetListener_end,
                        e_h, e_m, false);

            case DATE_DIALOG_ID_start:
                return new DatePickerDialog(this, mOnDateSetListener_start,
                        s_yer, s_mth, s_dom);
            case DATE_DIALOG_ID_end:
                return new DatePickerDialog(this, mOnDateSetListener_end,
                        e_yer, e_mth, e_dom);
        }
        // Ids other than the four constants get no dialog.
        return null;
    }

    /**
     * Start date picker callback; mth is zero-based like Calendar.MONTH, so done_date_first can
     * use it directly.
     */
    DatePickerDialog.OnDateSetListener mOnDateSetListener_start =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker,
                                      int yer, int mth, int dom) {
                    s_yer = yer;
                    s_mth = mth;
                    s_dom = dom;

                }
            };

    /**
     * End date picker callback, feeding done_date_second.
     */
    DatePickerDialog.OnDateSetListener mOnDateSetListener_end =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker,
                                      int yer, int mth, int dom) {

                    e_yer = yer;
                    e_mth = mth;
                    e_dom = dom;

                }
            };

    @Override
    protected void onStart() {
        super.onStart();

        // Unless cb_off is checked, the activity returns to the cb_on state when it becomes
        // visible. Through the listener this also writes wifiValue 0.
        if (!cb_off.isChecked()) {
            cb_on.setChecked(true);
            cb_on.setChecked(true);
        }

    }

    /**
     * Does nothing beyond the superclass; the preference values are committed as each check box
     * changes.
     */
    @Override
    protected void onPause() {
        super.onPause();



    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


}
