/*
 * Lets the user choose a start and an end moment, each from a date spinner and a time spinner with
 * optional picker dialogs, then schedules two RTC_WAKEUP broadcasts, one to first_flight at the
 * start and one to second_flight at the end. Picker listeners and time_date_setup write the s_ and
 * e_ fields. onCreateDialog reads those fields to seed the dialogs, and the done_ methods read
 * them when the button is pressed. On each press the done_ methods rebuild df1, tf1, df2 and tf2,
 * and the click handler merges each date with its time and checks that start is not past and end
 * is not before start. Independently, the checkboxes write their states to SharedPreferences as
 * soon as they change.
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
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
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

import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.first_flight;
import com.valrador.finalprogect.settingsTimer.advancedBroadCastReceivers.second_flight;
import com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ad_flight extends ActionBarActivity {
    /**
     * The button handler reads only the selected positions of these four spinners, never their
     * text, so reordering the list entries changes which hour or date gets scheduled.
     */
    Spinner time_second;
    Spinner time_start;
    Spinner date_second;
    Spinner date_start;
    /**
     * df1 and df2 supply only year, month and day, and tf1 and tf2 only hour and minute; the click
     * handler combines df1 with tf1 and df2 with tf2 into one Calendar each.
     */
    Calendar df1;
    Calendar df2;
    Calendar tf1;
    Calendar tf2;
    TextView trnaftr;
    CheckBox cb_on;
    CheckBox cb_off;
    List<String> listDate;
    CircularProgressButton circularProgressButton;
    InterstitialAd interstitialAd;
    /**
     * Holds whichever dialog was created last, so the OK button of both how_to_use and explain
     * dismisses through this shared field.
     */
    AlertDialog keep;

    /**
     * These ids go to showDialog and are switched on in onCreateDialog to choose which picker and
     * which listener to build.
     */
    static final int TIME_DIALOG_ID_start = 0;
    static final int TIME_DIALOG_ID_end = 1;
    static final int DATE_DIALOG_ID_start =2;
    static final int DATE_DIALOG_ID_end = 3;

    /**
     * s_ fields hold the start choice and e_ fields the end choice; months are zero-based like
     * Calendar.MONTH and DatePicker, so January is 0 and the values pass straight into
     * Calendar.set and the picker constructors.
     */
    int  s_h;
    int s_m;
    int s_mth;
    int s_dom;
    int s_yer;
    int e_h;
    int e_m;
    int e_mth;
    int e_dom;
    int e_yer;


    ///time starting
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start = new TimePickerDialog.OnTimeSetListener() {

        // Only stores the values; nothing is scheduled until the button press, when
        // done_time_first uses s_h and s_m if the start spinner is still on position 4.
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            s_h = hourOfDay;
            s_m = minute;

        }
    };


    ///time ending
    TimePickerDialog.OnTimeSetListener mTimeSetListener_end = new TimePickerDialog.OnTimeSetListener() {

        // Read by done_time_second on the button press when the end spinner is on position 4.
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            e_h = hourOfDay;
            e_m = minute;

        }
    };

    ///date start
    DatePickerDialog.OnDateSetListener mOnDateSetListener_start = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear arrives zero-based, so March is 2, matching what done_date_first passes to
        // df1.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            s_yer = year;
            s_mth = monthOfYear;
            s_dom = dayOfMonth;

        }
    };

    ///date end
    DatePickerDialog.OnDateSetListener mOnDateSetListener_end = new DatePickerDialog.OnDateSetListener() {

        // Read by done_date_second when the end date spinner is on position 2.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            e_yer = year;
            e_mth = monthOfYear;
            e_dom = dayOfMonth;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();
        // The layout is chosen by smallest screen width: a 360dp phone gets ad_flight, a 700dp
        // tablet big_ad_flight and a 240dp device small_ad_flight. Each layout needs the same view
        // ids, because the setup methods call methods on the found views without null checks.
        if (config.smallestScreenWidthDp >= 650) {
            setContentView(R.layout.big_ad_flight);
        } else if (config.smallestScreenWidthDp >= 270) {
            setContentView(R.layout.ad_flight);
        } else {
            setContentView(R.layout.small_ad_flight);
        }
        Toolbar tb =(Toolbar) findViewById(R.id.toolbarsss);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // disAds runs first so the ad has the longest time to load, time_date_setup gives every
        // picker a default before one can open, and checkBox_top must run here because onStart,
        // which follows onCreate, reads cb_on and cb_off.
        disAds();
        spinners_second();
        final_button();
        spinners_start();
        time_date_setup();
        checkBox_top();
        checkBox_bottom();
    }

    /**
     * Builds a one-button dialog and stores it in keep before showing it, so the OK handler
     * dismisses it through that field; a later explain call replaces keep.
     */
    private void how_to_use() {
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle(getResources().getString(R.string.t_htu_inteval));
        // Set the dialog message
        builder.setMessage(getResources().getString(R.string.ad_flight_b));
        // Add the buttons
        builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                keep.dismiss();
            }
        });
        keep= builder.create();
        keep.show();
    }

    // Ads
    private void disAds() {
        // Loading starts at creation because the click handler checks isLoaded only once, 3.2
        // seconds after a press; if the ad has not arrived by then, that press shows nothing.
        interstitialAd=new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final AdRequest adRequest= new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    //CheckBox bottom(after - notifications)
    private void checkBox_bottom() {
        // first checkBox
        CheckBox Tafter = (CheckBox)findViewById(R.id.trn_on_after_);
        CheckBox show_noti = (CheckBox)findViewById(R.id.show_noti_);
        // These boxes start checked, and that state is stored at once, since setChecked runs
        // before the listeners are attached.
        Tafter.setChecked(true);
        show_noti.setChecked(true);
        getSharedPreferences("fafter", MODE_PRIVATE).edit().putString("fafterv", "true").commit();
        getSharedPreferences("fnoti", MODE_PRIVATE).edit().putString("fnotiv", "true").commit();
        // Each toggle replaces the value written just above in the "fafter" file, "true" when
        // checked and "false" when cleared.
        Tafter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // perform logic
                if(isChecked)
                {
                    SharedPreferences after = getSharedPreferences("fafter", MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();
                    e.putString("fafterv", "true");
                    e.commit();
                }
                else{
                    SharedPreferences after = getSharedPreferences("fafter", MODE_PRIVATE);
                    SharedPreferences.Editor e = after.edit();
                    e.putString("fafterv", "false");
                    e.commit();
                }
            }
        });
        // second checkBox
        show_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // perform logic
                if(isChecked)
                {
                    SharedPreferences noti = getSharedPreferences("fnoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("fnotiv", "true");
                    e.commit();
                }
                else{
                    SharedPreferences noti = getSharedPreferences("fnoti", MODE_PRIVATE);
                    SharedPreferences.Editor e = noti.edit();
                    e.putString("fnotiv", "flase");
                    e.commit();
                }
            }
        });
    }

    //CheckBox Top(ON - OFF) this one for on_off starting
    private void checkBox_top() {
        trnaftr = (TextView)findViewById(R.id.ch_first_text);
        cb_on = (CheckBox) findViewById(R.id.cb_on);
        cb_off = (CheckBox) findViewById(R.id.cb_off);
        // Keeps the two boxes opposite. Checking cb_on stores flightValue 0 and clears cb_off. If
        // cb_off was checked, its listener then stores 0 again and calls cb_on.setChecked(true),
        // which changes nothing, so the chain stops. Clearing cb_on stores 1 and checks cb_off.
        cb_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // perform logic
                if(isChecked)
                {
                    trnaftr.setText("Turn it Off after session ");
                    SharedPreferences sharedPreferences=getSharedPreferences("CBValueOfflight", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putInt("flightValue", 0);
                    editor.commit();
                    cb_off.setChecked(false);
                }
                else{
                    trnaftr.setText("Turn it On after session ");
                    SharedPreferences sharedPreferences=getSharedPreferences("CBValueOfflight", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putInt("flightValue", 1);
                    editor.commit();
                    cb_off.setChecked(true);
                }
            }
        });

        // Mirror of cb_on: flightValue is 1 while cb_off is checked and 0 when it is cleared. The
        // recursion between the two listeners ends because setChecked fires a listener only when
        // the checked state actually changes.
        cb_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // perform logic
                if(isChecked)
                {
                    trnaftr.setText("Turn it On after session ");
                    SharedPreferences sharedPreferences=getSharedPreferences("CBValueOfflight", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putInt("flightValue", 1);
                    editor.commit();
                    cb_on.setChecked(false);
                }
                else{
                    trnaftr.setText("Turn it Off after session ");
                    SharedPreferences sharedPreferences=getSharedPreferences("CBValueOfflight", MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putInt("flightValue", 0);
                    editor.commit();
                    cb_on.setChecked(true);
                }
            }
        });
    }

    //get default time&date
    private void time_date_setup() {
        // One snapshot seeds start and end alike, so both pickers first open on the current date,
        // hour and minute.
        Calendar now = Calendar.getInstance();
        s_h = now.get(Calendar.HOUR_OF_DAY);
        s_m = now.get(Calendar.MINUTE);
        e_h= now.get(Calendar.HOUR_OF_DAY);
        e_m = now.get(Calendar.MINUTE);
        //date start
        s_yer=now.get(Calendar.YEAR);
        s_mth=now.get(Calendar.MONTH);
        s_dom=now.get(Calendar.DAY_OF_MONTH);
        //date end
        e_yer=now.get(Calendar.YEAR);
        e_mth=now.get(Calendar.MONTH);
        e_dom=now.get(Calendar.DAY_OF_MONTH);

    }

    //Spinner var & tiny for Time&Date end
    private void spinners_second() {
        //Time spinner
        time_second= (Spinner)findViewById(R.id.spinner_time_second);
        //your time select
        List<String> list = new ArrayList<String>();

        // done_time_second maps these indexes to hours: 0 gives 8:00, 1 gives 12:00, 2 gives
        // 16:00, 3 gives 20:00, and 4 gives the picked e_h:e_m.
        list.add("Morning");
        list.add("Afternoon");
        list.add("Evening");
        list.add("Night");
        list.add("Pick a time");
        //get var
        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_second.setAdapter(time_Adapter);
        // The listener is attached after setAdapter, so it sees the adapter's positions.
        time_second_spinner();
        //Date spinner
        date_second= (Spinner)findViewById(R.id.spinner_date_second);
        //your date select
        List<String> listDate = new ArrayList<String>();

        // done_date_second maps 0 to today, 1 to today's day plus one, and 2 to the picked e_yer,
        // e_mth and e_dom.
        listDate.add("Today");
        listDate.add("Tomorrow");
        listDate.add("Pick a date");
        //get var
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_second.setAdapter(date_Adapter);
        date_second_spinner();
    }

    private void spinners_start() {
        //Time spinner
        time_start= (Spinner)findViewById(R.id.spinner_time_first);
        //your time select
        List<String> list = new ArrayList<String>();

        // Same index mapping as the end spinner, resolved by done_time_first against s_h and s_m.
        list.add("Morning");
        list.add("Afternoon");
        list.add("Evening");
        list.add("Night");
        list.add("Pick a time");
        //get var
        ArrayAdapter<String> time_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        time_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_start.setAdapter(time_Adapter);
        time_start_spinner();
        //Date spinner
        date_start= (Spinner)findViewById(R.id.spinner_date_first);
        //your date select
        listDate = new ArrayList<String>();

        // Same index mapping as the end date spinner, resolved by done_date_first against s_yer,
        // s_mth and s_dom.
        listDate.add("Today");
        listDate.add("Tomorrow");
        listDate.add("Pick a date");
        //get var
        ArrayAdapter<String> date_Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listDate);
        date_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date_start.setAdapter(date_Adapter);
        date_start_spinner();
    }

    private void date_start_spinner() {
        date_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Position 2 is "Pick a date". Child 0 is the view showing the current choice, so
                // the text set here replaces "Pick a date" on screen only; the adapter still holds
                // the original entry. Spinner reports only changes, so choosing the same entry
                // again does not reopen the dialog.
                if (position == 2) {
                    showDialog(DATE_DIALOG_ID_start);
                    ((TextView) parent.getChildAt(0)).setText("Timed");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //spinner of first time
    public void time_start_spinner() {
        time_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                //afternoon
                if (position == 1) {
                    tf1 = Calendar.getInstance();
                    tf1.set(Calendar.HOUR_OF_DAY, 12);

                    tf1.set(Calendar.MINUTE, 1);

                }
                //evening
                if (position == 2) {
                    tf1 = Calendar.getInstance();
                    tf1.set(Calendar.HOUR_OF_DAY, 16);

                    tf1.set(Calendar.MINUTE, 1);

                }
                //night
                if (position == 3) {
                    tf1 = Calendar.getInstance();
                    tf1.set(Calendar.HOUR_OF_DAY, 20);


                    tf1.set(Calendar.MINUTE, 1);

                }
                //timed
                if (position == 4) {
                    // showDialog builds the dialog once per id through onCreateDialog and reuses
                    // it afterwards, so a later opening shows the last value picked rather than
                    // the current time.
                    showDialog(TIME_DIALOG_ID_start);
                    ((TextView) parent.getChildAt(0)).setText("Timed");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }




    private void date_second_spinner() {
        date_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position == 2) {
                    // Opens the end date picker seeded from e_yer, e_mth and e_dom; the choice is
                    // stored in the e_ fields and used only on the next button press.
                    showDialog(DATE_DIALOG_ID_end);
                    ((TextView) parent.getChildAt(0)).setText("Timed");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //spinner of second time
    public void time_second_spinner() {
        time_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                //timed
                if (position == 4) {
                    // Positions 0 to 3 need no action here, because done_time_second turns them
                    // into fixed hours when the button is pressed.
                    showDialog(TIME_DIALOG_ID_end);
                    ((TextView) parent.getChildAt(0)).setText("Timed");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //button setting.....................................................................................
    private void final_button() {

        circularProgressButton = (CircularProgressButton)findViewById(R.id.done_button_wifi);

        // With indeterminate mode on, this handler uses progress 50 for a spinning state, 100 for
        // success, -1 for error and 0 to return to the idle button.
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start animation
                circularProgressButton.setProgress(50);
                ////adv
                Handler h= new Handler();
                // Every runnable in this handler is posted to the same Handler on the main thread,
                // so each delay is counted from the press: 1.7 s for the result animation, 2 s or
                // 2.6 s for the follow-up, 3.2 s for the ad.
                h.postDelayed(new Runnable() {
                    public void run() {
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                    }
                }, 3200);


                // These must run before the set calls below, since they rebuild df1, tf1, df2 and
                // tf2 from the spinners' current positions and the picker fields.
                done_time_first();
                done_date_first();
                done_time_second();
                done_date_second();
                //get calender
                Calendar now = Calendar.getInstance();
                // Both start as the current moment, and the six-argument set then replaces year,
                // month, day, hour, minute and second with the chosen values.
                Calendar first = Calendar.getInstance();
                Calendar second = Calendar.getInstance();

                //here start
                //first start calender
                first.set(df1.get(Calendar.YEAR),
                        df1.get(Calendar.MONTH),
                        df1.get(Calendar.DAY_OF_MONTH),
                        tf1.get(Calendar.HOUR_OF_DAY),
                        tf1.get(Calendar.MINUTE),
                        0);

                //second start calender
                second.set(df2.get(Calendar.YEAR),
                        df2.get(Calendar.MONTH),
                        df2.get(Calendar.DAY_OF_MONTH),
                        tf2.get(Calendar.HOUR_OF_DAY),
                        tf2.get(Calendar.MINUTE),
                        0);


                // The start time must not be in the past. A start of today at a time already gone
                // ends up in the else branch with the error animation and toast.
                if (first.compareTo(now) >= 0) {
                    // Example: at 10:30 today, a start of Today plus Afternoon gives 12:00 and
                    // passes; an end of Today plus Morning gives 8:00, is before 12:00 and falls
                    // to the error branch below.
                    if (second.compareTo(first) >= 0) {
                        //first - intent
                        Intent first_intent = new Intent(getBaseContext(), first_flight.class);
                        //get pending
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, first_intent, 0);
                        //get alarm
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        //set alarm
                        alarmManager.set(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), pendingIntent);

                        //second intent
                        Intent second_intent = new Intent(getBaseContext(), second_flight.class);
                        //get second pending
                        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getBaseContext(), 2, second_intent, 0);
                        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device, so
                        // second.getTimeInMillis() fires at the chosen local date and time.
                        AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        //set
                        alarmManager1.set(AlarmManager.RTC_WAKEUP, second.getTimeInMillis(), pendingIntent1);

                        //animation
                        h.postDelayed(new Runnable() {
                            public void run() {
                                // Shows success 1.7 s after the press, once both alarms are
                                // already set.
                                circularProgressButton.setProgress(100);
                            }
                        }, 1700);


                        //after animation
                        h.postDelayed(new Runnable() {
                            public void run() {
                                circularProgressButton.setProgress(100);
                                // Closes the activity 2.6 s after the press.
                                finish();
                            }
                        }, 2600);

                    } else {
                        //animation
                        h.postDelayed(new Runnable() {
                            public void run() {
                                // Error state for an end before the start, shown after the same
                                // 1.7 s delay as success.
                                circularProgressButton.setProgress(-1);
                            }
                        }, 1700);

                        //back to first stage
                        h.postDelayed(new Runnable() {
                            public void run() {

                                // Resets the button 0.3 s after the error shows, so the user can
                                // change the spinners and press again.
                                circularProgressButton.setProgress(0);

                            }
                        }, 2000);
                        // The toast appears at once, while the error animation is still pending.
                        Toast.makeText(getBaseContext(), R.string.wrong, Toast.LENGTH_LONG).show();

                    }
                } else {
                    //animation
                    h.postDelayed(new Runnable() {
                        public void run() {
                            // Error state for a start earlier than now.
                            circularProgressButton.setProgress(-1);
                        }
                    }, 1700);
                    //back to first stage
                    h.postDelayed(new Runnable() {
                        public void run() {
                            // Returns the button to idle 2 s after the press.
                            circularProgressButton.setProgress(0);
                        }
                    }, 2000);
                    // The same message covers a start in the past and an end before the start.
                    Toast.makeText(getBaseContext(), R.string.wrong, Toast.LENGTH_LONG).show();

                }

            }
        });
    }


    //get date first by spinner
    private void done_date_first() {
        // date
        int i = date_start.getSelectedItemPosition();
        // Calendar is lenient by default, so on 31 January date_tomorrow is 32 and df1 reads back
        // as 1 February when the click handler calls get.
        Calendar now = Calendar.getInstance();
        int date_now = now.get(Calendar.DAY_OF_MONTH);
        int date_tomorrow = now.get(Calendar.DAY_OF_MONTH) + 1;

        if (i == 0) {
            df1 = Calendar.getInstance();

            df1.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH, date_now);
        }
        if (i == 1) {
            df1 = Calendar.getInstance();

            df1.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df1.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df1.set(Calendar.DAY_OF_MONTH, date_tomorrow);
        }
        // Position 2 uses the date from the start picker, or today's date from time_date_setup if
        // the picker was never confirmed.
        if (i == 2) {
            df1 = Calendar.getInstance();

            df1.set(Calendar.YEAR, s_yer);
            df1.set(Calendar.MONTH, s_mth);
            df1.set(Calendar.DAY_OF_MONTH, s_dom);
        }
    }

    //get time first by spinner
    private void done_time_first() {
        //first->time
        int i = time_start.getSelectedItemPosition();

        //pick
        if (i == 4) {
            // Uses the hour and minute from the start picker, or the creation-time values if it
            // was never confirmed.
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, s_h);
            tf1.set(Calendar.MINUTE, s_m);

        }
        //morning
        if (i == 0) {

            // Fixed hours use minute 0; the seconds are zeroed later, when the click handler
            // combines the date and time.
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 8);
            tf1.set(Calendar.MINUTE, 0);

        }
        //afternoon
        if (i == 1) {

            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 12);
            tf1.set(Calendar.MINUTE, 0);


        }
        //evening
        if (i == 2) {
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 16);
            tf1.set(Calendar.MINUTE, 0);


        }
        //night
        if (i == 3) {
            tf1 = Calendar.getInstance();
            tf1.set(Calendar.HOUR_OF_DAY, 20);
            tf1.set(Calendar.MINUTE, 0);

        }
    }



    //second->date
    private void done_date_second() {
        // date
        int i = date_second.getSelectedItemPosition();
        // Works like done_date_first; day plus one rolls into the next month through the lenient
        // Calendar.
        Calendar now = Calendar.getInstance();

        if (i == 0) {
            df2 = Calendar.getInstance();

            df2.set(Calendar.YEAR,now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        }
        if (i == 1) {
            df2 = Calendar.getInstance();

            df2.set(Calendar.YEAR, now.get(Calendar.YEAR));
            df2.set(Calendar.MONTH, now.get(Calendar.MONTH));
            df2.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
        }
        if (i == 2) {
            df2 = Calendar.getInstance();

            // Picked end date, or today's date from time_date_setup if the end picker was never
            // confirmed.
            df2.set(Calendar.YEAR, e_yer);
            df2.set(Calendar.MONTH, e_mth);
            df2.set(Calendar.DAY_OF_MONTH, e_dom);
        }

    }

    //second->time ending
    private void done_time_second() {
        //second->time
        int i = time_second.getSelectedItemPosition();

        //pick
        if (i == 4) {
            // Uses the end picker's hour and minute, or the creation-time values if that picker
            // was never confirmed.
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, e_h);
            tf2.set(Calendar.MINUTE, e_m);

        }
        //morning
        if (i == 0) {

            // The fixed hours match those in done_time_first, so the same choice on both spinners
            // and the same date yields equal start and end, which passes the second >= first
            // check.
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 8);
            tf2.set(Calendar.MINUTE, 0);


        }
        //afternoon
        if (i == 1) {

            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 12);
            tf2.set(Calendar.MINUTE, 0);


        }
        //evening
        if (i == 2) {
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 16);
            tf2.set(Calendar.MINUTE, 0);


        }
        //night
        if (i == 3) {
            tf2 = Calendar.getInstance();
            tf2.set(Calendar.HOUR_OF_DAY, 20);
            tf2.set(Calendar.MINUTE, 0);

        }


    }

    //toolbar setting ......................................................................................
    public void explain(){
        // Same single-button pattern as how_to_use, sharing the keep field for dismissal.
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // Set the dialog message
        builder.setMessage(getResources().getString(R.string.explain));// Add the buttons
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep= builder.create();
        keep.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.explain, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes this activity directly instead of navigating to a parent.
                finish();
                return true;
            default:
                int id = item.getItemId();
                //noinspection SimplifiableIfStatement
                if (id == R.id.settings) {
                    // After starting Settings or showing explain, the method still returns super's
                    // result rather than true.
                    Intent i=new Intent(getBaseContext(),Settings.class);
                    startActivity(i);
                }
                if(id==R.id.explain){
                    explain();
                }
                return super.onOptionsItemSelected(item);
        }


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // The false argument gives a 12-hour clock with AM and PM.
            case TIME_DIALOG_ID_start:
                // set time picker as current time
                return new TimePickerDialog(this, mTimeSetListener_start, s_h, s_m,
                        false);

            case TIME_DIALOG_ID_end:
                // set time picker as current time
                return new TimePickerDialog(this, mTimeSetListener_end, e_h, e_m,
                        false);

            case DATE_DIALOG_ID_start:
                // set date picker as current date
                return new DatePickerDialog(this, mOnDateSetListener_start, s_yer,
                        s_mth, s_dom);
            case DATE_DIALOG_ID_end:
                // set date picker as current date
                return new DatePickerDialog(this, mOnDateSetListener_end, e_yer,
                        e_mth, e_dom);

        }
        // Ids other than the four constants get no dialog.
        return null;
    }


    //-----on the btn the first time
    @Override
    protected void onStart() {
        // onStart also runs when returning from another activity such as Settings. If cb_on is
        // already checked, setChecked(true) changes nothing and stores nothing.
        super.onStart();

        // Checking cb_on fires its listener, which stores flightValue 0. A return with cb_off
        // checked keeps that choice.
        if (!cb_off.isChecked()) { cb_on.setChecked(true); }
    }
}
