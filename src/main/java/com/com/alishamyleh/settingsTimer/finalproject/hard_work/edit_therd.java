/*
 * Edits one routine stored in the "main" SharedPreferences under keys ending in _3: a routine
 * name, a daily time, seven weekday flags, three switches and two sliders. Saving writes all of
 * these and schedules a daily repeating wake-up broadcast to BRC_therd, then opens main. onCreate
 * binds views, loads animations, writes defaults when no routine exists yet and then restores
 * saved values. The order of those steps matters because later steps read fields and keys that
 * earlier ones set. The screen has two stages, switched by Handler-delayed animations: time_btn
 * opens the time stage with the day toggles and the time picker, and done_btn returns to the
 * settings scroll with the save button.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.norvonix.finalproject.settingstimer.R;
import com.dd.CircularProgressButton;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

/**
 * Widgets, animations and picked values are fields so the many listener callbacks and delayed
 * runnables can reach them. keep always points at the AlertDialog most recently built here, so
 * each dismiss() closes that dialog.
 */
public class edit_therd extends ActionBarActivity {
    /**
     * h and m hold the chosen hour (0–23) and minute. mh and mm are the picker's starting values
     * and are never assigned in this class, so they stay 0.
     */
    int h, m, mh, mm;
    /**
     * Switch states loaded by setup() from the s_wifi_3, s_blue_3 and s_flight_3 keys.
     */
    Boolean checkBlue,
            checkFlight, checkWifi;
    Animation unalpha3, alpha3, scroll_toleft,
            scroll_toright,
            alpha_rl1,
            time_trans,
            alpha,
            time_start,
            time_trans_2,
            time_trans_big,
            c_up,
            c_down,
            unalpha,
            unalpha_2,
            time_untrans_big,
            cycle_ex,
            cycle_unex,
            done_end;
    Configuration config;
    ToggleButton su, mo, tu, we, th, fr, sa;
    Switch s1, s2, s3;
    TextView tv1, tv2, tv3, rou_name, rou_info;
    SeekBar sb1, sb2;
    CircularProgressButton circularProgressButton, circularProgressButton2;
    Calendar cal, now;
    ImageView bg_cycle, pink_big;
    SharedPreferences main;
    SharedPreferences.Editor editor;
    /**
     * Saved weekday flags, 1 for an active day and 0 for an off day. A missing key reads as 1.
     */
    int ssu, smo, stu, swe, sth, sfr, ssa;
    RelativeLayout rl_toggle, pink_rl, rl1;
    ScrollView scroll;
    /**
     * Saved slider positions: sound in 0–7 and brightness in 0–255, matching the maxima set in
     * views().
     */
    int checkBright, checkSound;
    FloatingActionButton time_btn, done_btn;
    AlertDialog keep;
    String mor, sch, work, add, night;
    Handler handler;
    /**
     * Dialog id passed to showDialog() and matched in onCreateDialog().
     */
    static final int tp1 = 0;
    Toolbar toolbar;
    InterstitialAd interstitialAd;

    /**
     * Stores the picked time and replaces the time text. Once that text differs from r_pat_info,
     * both done buttons accept a press. Minutes are not zero-padded, so 7:05 shows as "7 : 5".
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    h = hourOfDay;
                    m = minute;
                    rou_info = (TextView) findViewById(R.id.r_pat_info);
                    rou_info.setText(getString(R.string.r_set_at) + " " + h + " : " + m);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //you must call this before onCreat()
        main = getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = main.edit();
        // Theme index 0–4 selects a toolbar style. Any other value applies no style here, and
        // themes() then colors nothing either.
        int theme = main.getInt("main_theme", 0);
        if (theme == 0) {
            setTheme(R.style.ToolbarTheme);
        }
        if (theme == 1) {
            setTheme(R.style.ToolbarTheme_red);
        }
        if (theme == 2) {
            setTheme(R.style.ToolbarTheme_black);
        }
        if (theme == 3) {
            setTheme(R.style.ToolbarTheme_gray);
        }
        if (theme == 4) {
            setTheme(R.style.ToolbarTheme_orange);
        }
        super.onCreate(savedInstanceState);
        // Kept as a field because the click handlers also read smallestScreenWidthDp, with a 650
        // dp cutoff, to pick the large-screen slide animations.
        config = getResources().getConfiguration();
        // Layout is chosen by smallest screen width in dp: 700 or more gets the large layout, 230
        // or less the small one, and the rest the medium one.
        if (config.smallestScreenWidthDp >= 700) {
            setContentView(R.layout.new_rou_l);
        } else if (config.smallestScreenWidthDp <= 230) {
            setContentView(R.layout.new_rou_s);
        } else {
            setContentView(R.layout.new_rou_m);
        }

        // Every save in this class shares this one editor, so puts from different steps pile up
        // until the next commit flushes all of them.
        main = getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = main.edit();
        mor = getString(R.string.r_morning);
        sch = getString(R.string.r_school);
        work = getString(R.string.r_work);
        add = getString(R.string.r_add_name);
        night = getString(R.string.r_night);
        handler = new Handler();
        // Order matters. views() binds the widgets every later step uses, and animation() needs
        // time_btn for its entrance. d_toggles() checks all days before switchers_setup() unchecks
        // saved off days. setUP() writes defaults before setup() reads them. switchers() attaches
        // its listeners before setup() checks switches, so the labels follow.
        disAds();
        views();
        animation();
        time_btn_click();
        done_btn_click();
        invisible();
        d_toggles();
        Actionbar();
        sliders();
        setUP();
        switchers();
        setup();
        doneButton();
        switchers_setup();
        time_text_setup();
        themes();

        // Restores the second switch from the "s_blue_3" key that the save step writes and setUP()
        // resets. It runs after setup() and switchers(), so the switch listener also updates
        // its label.
        Boolean blue = main.getBoolean("s_blue_3", false);
        if (blue) {
            s2.setChecked(true);
        }

        //timePicker_dialog
        circularProgressButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(tp1);
            }
        });

        //routine dialog
        rou_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routine_();

            }
        });
    }

    private void how_to_use() {
        //shows an instruction dialog to the user
        AlertDialog.Builder how_to_builder = new AlertDialog.Builder(this);
        how_to_builder.setTitle(getResources().getString(R.string.t_rou_new));
        how_to_builder.setMessage(getResources().getString(R.string.rou_new));
        how_to_builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = how_to_builder.create();
        keep.show();
    }

    /**
     * Colors the action bar and a label to match the theme index used in onCreate. It must run
     * after Actionbar() installs the toolbar, because it calls getSupportActionBar(). The rou_info
     * here is a local bound to R.id.rou_info, a different view from the field bound to r_pat_info.
     */
    private void themes() {
        TextView rou_info = (TextView) findViewById(R.id.rou_info);
        int theme = main.getInt("main_theme", 0);
        if (theme == 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluedark)));
            rou_info.setTextColor(getResources().getColor(R.color.bluelight));
        }
        if (theme == 1) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red)));
            rou_info.setTextColor(getResources().getColor(R.color.redlight));
        }
        if (theme == 2) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            rou_info.setTextColor(getResources().getColor(R.color.cpb_white));
        }
        if (theme == 3) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            rou_info.setTextColor(getResources().getColor(R.color.graylight));
        }
        if (theme == 4) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.orange)));
            rou_info.setTextColor(getResources().getColor(R.color.orangelight));
        }
    }

    /**
     * Starts loading an interstitial ad at creation so it may be loaded by the time showAds()
     * runs, 3000 ms after a save.
     */
    private void disAds() {
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only if loading has finished. Otherwise nothing happens and no retry is made.
     */
    private void showAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * When a routine is saved (main_d_3), restores h and m and shows them. Saving again without
     * opening the picker therefore keeps the old time and passes the r_pat_info check. With no
     * saved routine, h and m stay 0 and the text is left as laid out.
     */
    private void time_text_setup() {
        Boolean del = main.getBoolean("main_d_3", false);
        if (del) {
            h = main.getInt("main_hour_3", h);
            m = main.getInt("main_minute_3", m);
            rou_info.setText(getString(R.string.r_set_at) + " " + h + " : " + m);
        }
    }

    /**
     * Only unchecks days saved as 0. It relies on d_toggles() having checked all seven first, and
     * a missing key defaults to 1, so that day stays checked.
     */
    private void switchers_setup() {
        Boolean del = main.getBoolean("main_d_3", false);
        if (del) {
            ssu = main.getInt("main_su_3", 1);
            smo = main.getInt("main_mo_3", 1);
            stu = main.getInt("main_tu_3", 1);
            swe = main.getInt("main_we_3", 1);
            sth = main.getInt("main_th_3", 1);
            sfr = main.getInt("main_fr_3", 1);
            ssa = main.getInt("main_sa_3", 1);
            if (ssu == 0) {
                su.setChecked(false);
            }
            if (smo == 0) {
                mo.setChecked(false);
            }
            if (stu == 0) {
                tu.setChecked(false);
            }
            if (swe == 0) {
                we.setChecked(false);
            }
            if (sth == 0) {
                th.setChecked(false);
            }
            if (sfr == 0) {
                fr.setChecked(false);
            }
            if (ssa == 0) {
                sa.setChecked(false);
            }

        }
    }

    /**
     * Writes each toggle as 1 or 0 under main_xx_3. The su and mo puts are not committed in their
     * own branches. Because the editor is shared, the commit in the tu step flushes them too.
     */
    private void switchers_values() {
        if (su.isChecked()) {
            editor.putInt("main_su_3", 1);
        } else {
            editor.putInt("main_su_3", 0);
        }
        if (mo.isChecked()) {
            editor.putInt("main_mo_3", 1);
        } else {
            editor.putInt("main_mo_3", 0);
            editor.commit();
        }
        if (tu.isChecked()) {
            editor.putInt("main_tu_3", 1);
            editor.commit();
        } else {
            editor.putInt("main_tu_3", 0);
            editor.commit();
        }
        if (we.isChecked()) {
            editor.putInt("main_we_3", 1);
            editor.commit();
        } else {
            editor.putInt("main_we_3", 0);
            editor.commit();
        }
        if (th.isChecked()) {
            editor.putInt("main_th_3", 1);
            editor.commit();
        } else {
            editor.putInt("main_th_3", 0);
            editor.commit();
        }
        if (fr.isChecked()) {
            editor.putInt("main_fr_3", 1);
            editor.commit();
        } else {
            editor.putInt("main_fr_3", 0);
            editor.commit();
        }
        if (sa.isChecked()) {
            editor.putInt("main_sa_3", 1);
            editor.commit();
        } else {
            editor.putInt("main_sa_3", 0);
            editor.commit();
        }
    }

    /**
     * All seven days start on, so a fresh routine is active every day unless the user turns days
     * off.
     */
    private void d_toggles() {

        su.setChecked(true);
        mo.setChecked(true);
        tu.setChecked(true);
        we.setChecked(true);
        th.setChecked(true);
        fr.setChecked(true);
        sa.setChecked(true);
    }

    /**
     * Hides the whole time stage and tints its panel, so time_btn_click can reveal the pieces one
     * by one.
     */
    private void invisible() {
        rou_info.setVisibility(View.INVISIBLE);
        circularProgressButton2.setVisibility(View.INVISIBLE);
        rl_toggle.setVisibility(View.INVISIBLE);
        rl1.setVisibility(View.INVISIBLE);
        rl1.setBackgroundColor(getResources().getColor(
                R.color.bgray));
        pink_big.setVisibility(View.INVISIBLE);
        done_btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the time stage, refusing while no time is picked. From the press, two timelines run
     * in parallel. In the first, the FAB exits, at 350 ms the big circle shrinks, at 700 ms
     * time_btn returns and at 1050 ms the save button rises. In the second, the toggles, picker
     * button and time text fade at once, at 450 ms the scroll slides in and at 900 ms the faded
     * views are hidden.
     */
    private void done_btn_click() {
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To let the user know he had to choose a time first
                String s = getString(R.string.r_pat_info);
                if (rou_info.getText().toString().contentEquals(s)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.set_your_time), Toast.LENGTH_LONG).show();
                } else {
                    done_btn.startAnimation(done_end);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            done_btn.setVisibility(View.INVISIBLE);
                            rl1.setVisibility(View.INVISIBLE);
                            pink_big.setVisibility(View.VISIBLE);
                            pink_big.startAnimation(cycle_unex);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pink_big.setVisibility(View.INVISIBLE);
                                    time_btn.setVisibility(View.VISIBLE);
                                    // The 650 dp cutoff here, not the 700 dp layout cutoff, picks
                                    // between the large and normal slide-back animations.
                                    if (config.smallestScreenWidthDp >= 650) {
                                        time_btn.startAnimation(time_untrans_big);
                                    } else {
                                        time_btn.startAnimation(time_trans_2);
                                    }
                                    rl1.setVisibility(View.INVISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            circularProgressButton.setVisibility(View.VISIBLE);
                                            circularProgressButton.startAnimation(c_up);
                                        }
                                    }, 350);
                                }
                            }, 350);
                        }
                    }, 350);
                    // These fades start at once and are not delayed by the runnables above, so
                    // both timelines overlap.
                    rl_toggle.startAnimation(unalpha);
                    circularProgressButton2.startAnimation(unalpha_2);
                    rou_info.startAnimation(unalpha3);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_toggle.setVisibility(View.INVISIBLE);
                            scroll.setVisibility(View.VISIBLE);
                            scroll.startAnimation(scroll_toleft);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    circularProgressButton2.setVisibility(View.INVISIBLE);
                                    rou_info.setVisibility(View.INVISIBLE);
                                }
                            }, 450);
                        }
                    }, 450);
                }
            }
        });

    }

    /**
     * Enters the time stage. time_btn slides and the scroll slides out, while the save button
     * drops and is hidden at 250 ms. At 350 ms the big circle expands and the scroll is hidden. At
     * 700 ms the panel shows, and with a zero delay the background circle and toggles fade in. At
     * 1050 ms the picker button and time text fade in, and done_btn enters at 1750 ms, after all
     * of these.
     */
    private void time_btn_click() {
        time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.smallestScreenWidthDp >= 650) {
                    time_btn.startAnimation(time_trans_big);
                } else {
                    time_btn.startAnimation(time_trans);
                }
                scroll.startAnimation(scroll_toright);
                circularProgressButton.setVisibility(View.VISIBLE);
                circularProgressButton.startAnimation(c_down);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        circularProgressButton.setVisibility(View.INVISIBLE);
                    }
                }, 250);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        time_btn.setVisibility(View.INVISIBLE);
                        pink_big.setVisibility(View.VISIBLE);
                        pink_big.startAnimation(cycle_ex);
                        scroll.setVisibility(View.INVISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pink_big.setVisibility(View.INVISIBLE);
                                rl1.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bg_cycle.setVisibility(View.VISIBLE);
                                        bg_cycle.startAnimation(cycle_ex);
                                        rl_toggle.setVisibility(View.VISIBLE);
                                        rl_toggle.startAnimation(alpha_rl1);

                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                circularProgressButton2.setVisibility(View.VISIBLE);
                                                circularProgressButton2.startAnimation(alpha);
                                                rou_info.setVisibility(View.VISIBLE);
                                                rou_info.startAnimation(alpha3);
                                            }
                                        }, 350);
                                    }
                                }, 0);
                            }
                        }, 350);

                    }
                }, 350);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        done_btn.setVisibility(View.VISIBLE);
                        done_btn.startAnimation(time_start);

                    }
                }, 1750);
            }
        });
    }

    /**
     * Binds every widget field and must run before any other setup step. Slider maxima are 7 for
     * sound and 255 for brightness, and SeekBar clamps a saved progress outside 0..max.
     */
    private void views() {
        rou_info = (TextView) findViewById(R.id.r_pat_info);
        rou_name = (TextView) findViewById(R.id.rou_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        s1 = (Switch) findViewById(R.id.s1);
        s2 = (Switch) findViewById(R.id.s2);
        s3 = (Switch) findViewById(R.id.s3);
        sb1 = (SeekBar) findViewById(R.id.sb_sound);
        sb2 = (SeekBar) findViewById(R.id.sb_bright);
        sb1.setMax(7);
        sb2.setMax(255);
        su = (ToggleButton) findViewById(R.id.d_su);
        mo = (ToggleButton) findViewById(R.id.d_mo);
        tu = (ToggleButton) findViewById(R.id.d_tu);
        we = (ToggleButton) findViewById(R.id.d_we);
        th = (ToggleButton) findViewById(R.id.d_th);
        fr = (ToggleButton) findViewById(R.id.d_fr);
        sa = (ToggleButton) findViewById(R.id.d_sa);
        circularProgressButton2 = (CircularProgressButton) findViewById(R.id.pick_a_time);
        circularProgressButton = (CircularProgressButton) findViewById(R.id.done_button);
        bg_cycle = (ImageView) findViewById(R.id.bg_cycle);
        rl_toggle = (RelativeLayout) findViewById(R.id.rl_toogle);
        pink_rl = (RelativeLayout) findViewById(R.id.pink_rl);
        scroll = (ScrollView) findViewById(R.id.scroll);
        rl1 = (RelativeLayout) findViewById(R.id.rl);
        time_btn = (FloatingActionButton) findViewById(R.id.time_btn);
        done_btn = (FloatingActionButton) findViewById(R.id.done_btn);
        pink_big = (ImageView) findViewById(R.id.pink_circle_big);
    }

    /**
     * Loads a separate Animation object for each use even where the resource repeats (unalpha,
     * alpha_toggle), so each view runs its own instance. Ends by playing time_btn's entrance,
     * which needs the view bound by views().
     */
    private void animation() {
        time_trans_big = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_trans_big);
        time_untrans_big = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_untrans_big);
        unalpha3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha);
        unalpha = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha);
        unalpha_2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha_2);
        alpha = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle);
        alpha3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle);
        c_up = AnimationUtils.loadAnimation(getBaseContext(), R.anim.c_up);
        c_down = AnimationUtils.loadAnimation(getBaseContext(), R.anim.c_down);
        alpha_rl1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle);
        time_trans_2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_trans_2);
        done_end = AnimationUtils.loadAnimation(getBaseContext(), R.anim.done_done);
        scroll_toleft = AnimationUtils.loadAnimation(getBaseContext(), R.anim.scroll_toleft);
        cycle_unex = AnimationUtils.loadAnimation(getBaseContext(), R.anim.cycle_unex);
        scroll_toright = AnimationUtils.loadAnimation(getBaseContext(), R.anim.scroll_toright);
        time_start = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_start);
        time_trans = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_trans);
        cycle_ex = AnimationUtils.loadAnimation(getBaseContext(), R.anim.cycle_ex);
        time_btn.startAnimation(time_start);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and an empty title. Presses on the
     * arrow arrive in onOptionsItemSelected as android.R.id.home.
     */
    private void Actionbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    /**
     * When no routine is saved (main_d_3 false), writes off and zero defaults for the three
     * switches and both sliders, so setup() reads a known state. Once a save sets main_d_3 this
     * does nothing, including when called from onPause and onRestart.
     */
    private void setUP() {
        boolean del = main.getBoolean("main_d_3", false);
        if (!(del)) {
            editor.putBoolean("s_wifi_3", false);
            editor.putBoolean("s_blue_3", false);
            editor.putBoolean("s_flight_3", false);
            editor.putInt("sb_sound_3", 0);
            editor.putInt("sb_bright_3", 0);
            editor.commit();
        }
    }

    /**
     * Saves the routine and schedules the alarm. It refuses while the time text still reads
     * r_pat_info. Otherwise it writes the day flags, dates, time, sliders, name index and
     * switches, then moves the button to 50 progress. The alarm is set, and delayed steps finish
     * the flow.
     */
    private void doneButton() {
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = getString(R.string.r_pat_info);
                // Same placeholder check as done_btn. Without a picked time or a time restored by
                // time_text_setup(), nothing is written.
                if (rou_info.getText().toString().contentEquals(s)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.r_clicktimebutton), Toast.LENGTH_LONG).show();
                } else {
                    switchers_values();
                    // now and cal are taken one after the other. cal keeps now's date, seconds and
                    // milliseconds, and only its hour and minute are replaced below.
                    now = Calendar.getInstance();
                    cal = Calendar.getInstance();
                    // main_d_3 marks that a routine exists. setUP(), time_text_setup(),
                    // switchers_setup() and setup() all branch on it the next time this screen
                    // opens.
                    editor.putBoolean("main_d_3", true);
                    editor.putInt("main_day_3", cal.get(Calendar.DATE));
                    // Calendar months are 0-based, so March is stored as 2 in both month keys.
                    editor.putInt("main_month_3", cal.get(cal.MONTH));
                    editor.putInt("main_year_3", cal.get(cal.YEAR));
                    editor.putInt("main_hour_3", h);
                    editor.putInt("main_minute_3", m);
                    editor.putInt("main_year_now_3", now.get(Calendar.YEAR));
                    editor.putInt("main_month_now_3", now.get(Calendar.MONTH));
                    editor.putInt("main_day_now_3", now.get(Calendar.DAY_OF_MONTH));
                    editor.putInt("main_hour_now_3", now.get(Calendar.HOUR_OF_DAY));
                    editor.putInt("main_minute_now_3", now.get(Calendar.MINUTE));
                    editor.putInt("sb_sound_3", sb1.getProgress());
                    editor.putInt("sb_bright_3", sb2.getProgress());
                    editor.commit();
                    // Maps the name choice saved by routine_() (main_p_3, 0–4) to main_image_3 one
                    // higher (1–5), which setup() turns back into a name. For example, 0 becomes 1
                    // and shows mor, while 4 becomes 5 and shows the custom text in main_5_3. If
                    // no choice was ever made, main_p_3 reads as 0.
                    int image = main.getInt("main_p_3", 0);
                    if (image == 0) {
                        editor.putInt("main_image_3", 1);
                        editor.commit();
                    }
                    if (image == 1) {
                        editor.putInt("main_image_3", 2);
                        editor.commit();
                    }
                    if (image == 2) {
                        editor.putInt("main_image_3", 3);
                        editor.commit();
                    }
                    if (image == 3) {
                        editor.putInt("main_image_3", 4);
                        editor.commit();
                    }
                    if (image == 4) {
                        editor.putInt("main_image_3", 5);
                        editor.commit();
                    }
                    if (s1.isChecked()) {
                        editor.putBoolean("s_wifi_3", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("s_wifi_3", false);
                        editor.commit();
                    }
                    // Both keys get the same value. onCreate reads s_blue_3 to restore s2.
                    if (s2.isChecked()) {
                        editor.putBoolean("sblue_3", true);
                        editor.putBoolean("s_blue_3", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("sblue_3", false);
                        editor.putBoolean("s_blue_3", false);
                        editor.commit();
                    }
                    if (s3.isChecked()) {
                        editor.putBoolean("s_flight_3", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("s_flight_3", false);
                        editor.commit();
                    }
                    circularProgressButton.setProgress(50);
                    // Worked case: pressed at 21:30 with 7:05 picked, cal becomes 7:05 today,
                    // which is not after now, so it moves to 7:05 tomorrow. With 22:00 picked it
                    // stays today.
                    cal.set(Calendar.HOUR_OF_DAY, h);
                    cal.set(Calendar.MINUTE, m);
                    if (cal.compareTo(now) <= 0) {
                        Intent i = new Intent(getBaseContext(), BRC_therd.class);
                        // Request code 0 with the same BRC_therd intent gives an equal
                        // PendingIntent, so each save replaces the earlier repeating alarm rather
                        // than adding a second one.
                        PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(), 0, i, 0);
                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                        // Adding 1 past a month's last day rolls over because Calendar is lenient
                        // by default, so the 31st becomes the 1st of the next month.
                        cal.set(Calendar.DATE, now.get(Calendar.DATE) + 1);
                        // RTC_WAKEUP with INTERVAL_DAY fires at wall-clock time and repeats every
                        // 24 hours. The weekday flags are only stored here and are not applied to
                        // the alarm.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pi);
                    } else {
                        Intent i = new Intent(getBaseContext(), BRC_therd.class);
                        PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(), 0, i, 0);
                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pi);
                    }
                    // Delays count from the press. At 1500 ms main_cv3_switch and main_cv3 are
                    // written and the button shows 100, at 2300 ms main opens, and at 3000 ms the
                    // ad is tried.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAds();
                        }
                    }, 3000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editor.putBoolean("main_cv3_switch", true);
                            editor.putInt("main_cv3", 0);
                            editor.commit();
                            circularProgressButton.setProgress(100);
                        }
                    }, 1500);
                    handler.postDelayed(new Runnable() {

                        public void run() {
                            Intent i = new Intent(getBaseContext(), main.class);
                            startActivity(i);
                        }
                    }, 2300);
                }
            }
        });
    }

    /**
     * Loads saved switch and slider values. When a routine exists, it also loads the name:
     * main_image_3 values 1–4 pick one of four fixed strings and 5 picks the custom text. Any
     * other value leaves the name as laid out.
     */
    private void setup() {
        checkWifi = main.getBoolean("s_wifi_3", false);
        checkBlue = main.getBoolean("s_blue_3", false);
        checkFlight = main.getBoolean("s_flight_3", false);
        checkSound = main.getInt("sb_sound_3", 0);
        checkBright = main.getInt("sb_bright_3", 0);
        Boolean del = main.getBoolean("main_d_3", false);

        if (del) {
            int x = main.getInt("main_image_3", 0);
            if (x == 1) {
                rou_name.setText(mor);
            }
            if (x == 2) {
                rou_name.setText(work);
            }
            if (x == 3) {
                rou_name.setText(sch);
            }
            if (x == 4) {
                rou_name.setText(night);
            }
            if (x == 5) {
                String s = main.getString("main_5_3", "");
                rou_name.setText(s);
            }
        }
        // Checking a switch here fires its listener from switchers(), so the matching label text
        // updates too.
        if (checkWifi) {
            s1.setChecked(true);
        }
        if (checkFlight) {
            s2.setChecked(true);
        }

        sb1.setProgress(checkSound);
        sb2.setProgress(checkBright);
    }

    private void sliders() {
    }

    /**
     * Single-choice list whose item position, 0–4 in the order mor, work, sch, night, add, is
     * written to main_p_3 and matches the mapping in doneButton. Each fixed choice commits at
     * once, closes the list and fades the new name in after 400 ms. The last item instead opens a
     * text dialog whose save button stores main_5_3 and shows it.
     */
    private void routine_() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final CharSequence[] item = {mor, work, sch, night, add};
        builder.setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    editor.putInt("main_p_3", 0);
                    editor.putInt("main_im3", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(mor);
                        }
                    }, 400);
                }
                if (item == 1) {
                    editor.putInt("main_p_3", 1);
                    editor.putInt("main_im3", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(work);
                        }
                    }, 400);
                }
                if (item == 2) {
                    editor.putInt("main_p_3", 2);
                    editor.putInt("main_im3", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(sch);
                        }
                    }, 400);
                }
                if (item == 3) {
                    editor.putInt("main_p_3", 3);
                    editor.putInt("main_im3", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(night);
                        }
                    }, 400);
                }
                if (item == 4) {
                    editor.putInt("main_p_3", 4);
                    editor.putInt("main_im3", 1);
                    editor.commit();
                    keep.dismiss();
                    // keep is repointed to the name dialog, so that dialog's save button dismisses
                    // it rather than the list already closed above.
                    AlertDialog.Builder b = new AlertDialog.Builder(edit_therd.this);
                    final EditText ed = new EditText(edit_therd.this);
                    ed.setHint(getString(R.string.r_add_name));
                    b.setView(ed);
                    b.setNegativeButton(getString(R.string.b_save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editor.putString("main_5_3", ed.getText().toString());
                            editor.commit();
                            keep.dismiss();
                            rou_name.startAnimation(alpha);
                            rou_name.setText(ed.getText());
                        }
                    });
                    keep = b.create();
                    keep.show();
                }
            }
        });
        keep = builder.create();
        keep.show();
    }

    /**
     * Sets the off labels first, then listeners that swap each label between its on and off text.
     * s3's listener instead answers any change with a notice that back cannot close, and whose
     * button unchecks s3.
     */
    private void switchers() {
        tv1.setText(getString(R.string.wifi_off));
        tv2.setText(getString(R.string.blue_off));
        tv3.setText(getString(R.string.flight_off));
        s1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv1.setText(getString(R.string.wifi_onn));
                } else {
                    tv1.setText(getString(R.string.wifi_off));
                }
            }
        });
        s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv2.setText(getString(R.string.blue_on));
                } else {
                    tv2.setText(getString(R.string.blue_off));
                }
            }
        });
        s3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlertDialog.Builder b = new AlertDialog.Builder(edit_therd.this);
                b.setMessage(getString(R.string.notAvailable));
                b.setPositiveButton(getString(R.string.neverMind), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        s3.setChecked(false);
                        keep.dismiss();
                    }
                });
                b.setCancelable(false);
                keep = b.create();
                keep.show();
            }
        });


    }

    /**
     * Back asks first. OK finishes without writing anything, and cancel closes only the question.
     */
    public void onBackPressed() {
        AlertDialog.Builder b = new AlertDialog.Builder(edit_therd.this);
        b.setMessage(getString(R.string.r_rou_not_saved));
        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = b.create();
        keep.show();
    }

    /**
     * Called by showDialog(tp1) on first use. The picker opens at mh:mm, which is 0:00 because
     * neither is assigned, in 12-hour mode since the last argument is false. Any other id gives
     * null.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case tp1:
                return new TimePickerDialog(this, mTimeSetListener_start, mh, mm, false);
        }
        return null;
    }

    ;

    /**
     * On return, writes the defaults again if nothing has been saved yet.
     */
    protected void onRestart() {
        super.onRestart();
        setUP();
    }

    /**
     * Same reset on pause. After a save main_d_3 is true, so leaving for main keeps the stored
     * values.
     */
    protected void onPause() {
        super.onPause();
        setUP();

    }

    //inflating the menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    /**
     * The up arrow starts main as a new activity without finishing this one. The settings item
     * opens Settings and still returns the superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(getBaseContext(), main.class);
                startActivity(i);
                return true;
            default:
                if (item.getItemId() == R.id.settings) {
                    Intent ii = new Intent(getBaseContext(), Settings.class);
                    startActivity(ii);
                }

                return super.onOptionsItemSelected(item);

        }
    }
}
