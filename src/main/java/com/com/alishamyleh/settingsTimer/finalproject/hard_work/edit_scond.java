/*
 * Runs a screen for editing a daily routine: it plays a staged animation from a first panel into a
 * time panel, where the user picks a time, weekdays, three switches and two sliders, then saves
 * all of it to the "main" SharedPreferences under keys ending in "_2" and schedules a daily
 * RTC_WAKEUP alarm that broadcasts to BCR_second. onCreate binds views before it loads animations,
 * registers listeners or reads saved values into widgets, and d_toggles checks every day before
 * switchers_setup unchecks the saved ones. The flag "main_d_2" marks a saved routine; while it is
 * false, setUP resets the switch and slider keys, in onCreate and again on every pause and
 * restart. The fields h and m carry the chosen time from the picker, or from the saved routine, to
 * the confirm handler.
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

public class edit_scond extends ActionBarActivity {

    /**
     * Both are set on each confirm click: now is the moment of saving and cal starts from the same
     * moment, then gets h:m applied to become the alarm time.
     */
    Calendar cal, now;
    /**
     * A single editor is shared by every method, so a put made in one place reaches storage at
     * whichever commit runs next, even one in another method.
     */
    SharedPreferences.Editor editor;
    SharedPreferences main;

    /**
     * Filled by setup() from the saved "_2" keys and copied into the switches.
     */
    Boolean checkWifi,checkBlue, checkFlight;
    /**
     * Saved slider positions: sound runs 0 to 7 and brightness 0 to 255, matching the maxima set
     * in views().
     */
    int checkSound, checkBright;

    Configuration config;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    static final int tp1 = 0;

    /**
     * Start time handed to the picker; nothing changes these, so a new picker opens at hour 0,
     * minute 0.
     */
    int mh=0, mm=0;
    /**
     * Chosen hour (0 to 23) and minute; they stay 0 until onTimeSet or time_text_setup sets them.
     */
    int h, m;

    /**
     * Per-day flags read from prefs, where 1 means the day is enabled and 0 disabled; a missing
     * key reads as 1.
     */
    int ssu, smo, stu, swe, sth, sfr, ssa;

    ToggleButton su,mo,tu,we,th,fr,sa;
    TextView rou_name, rou_info, tv1, tv2, tv3;
    ImageView pink_big, bg_cycle;
    SeekBar sb1, sb2;
    RelativeLayout rl_toggle, rl1, pink_rl;
    FloatingActionButton time_btn, done_btn;
    CircularProgressButton circularProgressButton, circularProgressButton2;
    Switch s1, s2, s3;

    InterstitialAd interstitialAd;

    /**
     * Holds the dialog most recently created; each dialog's buttons dismiss through this field, so
     * it must be set before the dialog is shown.
     */
    AlertDialog keep;
    ScrollView scroll;
    Handler handler;

    /**
     * Localized routine names, used both as the chooser items in routine_() and as the label text.
     */
    String add, mor, sch, work, night;

    /**
     * Loaded once in animation(); some resources are loaded into several fields (unalpha and
     * unalpha3, alpha, alpha3 and alpha_rl1), so separate views run their own Animation objects of
     * the same effect.
     */
    Animation time_trans, alpha, scroll_toleft, scroll_toright, c_up, c_down, time_start, unalpha3, alpha3, time_trans_2, done_end;
    Animation cycle_ex, cycle_unex, unalpha, alpha_rl1, unalpha_2, time_trans_big, time_untrans_big;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Prefs are read before super.onCreate because setTheme has to run before any view is
        // created; theme indexes 0 to 4 pick a style and any other value keeps the manifest theme.
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();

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

        // Kept in a field because the click handlers read the screen width again later to choose
        // their animations.
        config = getResources().getConfiguration();

        // The layout is picked by smallest screen width in dp.
        if (config.smallestScreenWidthDp >= 700) {
            setContentView(R.layout.new_rou_l);
        } else if (config.smallestScreenWidthDp <= 230) {
            setContentView(R.layout.new_rou_s);
        } else {
            // For example, a 600 dp screen is inside neither bound and gets the medium layout, as
            // does every width from 231 to 699 dp.
            setContentView(R.layout.new_rou_m);
        }

        // Opens the same "main" file again; the result is the same preferences object as above.
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();

        mor = getString(R.string.r_morning);
        sch = getString(R.string.r_school);
        work = getString(R.string.r_work);
        add = getString(R.string.r_add_name);
        night = getString(R.string.r_night);

        handler = new Handler();

        // The order matters: views() must bind every widget before animation() starts the time
        // button animation and before any setup method touches a widget.
        disAds();
        views();
        animation();

        time_btn_click();
        done_btn_click();

        // Hides the time panel so that only the first panel shows at first.
        invisible();
        // Every day starts checked here; switchers_setup() then unchecks only the days saved as 0.
        d_toggles();
        Actionbar();
        sliders();
        // setUP runs before setup(), so for an unsaved routine setup() reads the reset values
        // false and 0; switchers() runs before setup(), so its listeners update the labels when
        // setup() checks s1 or s2.
        setUP();
        switchers();
        setup();
        doneButton();
        switchers_setup();
        time_text_setup();

        // Runs after Actionbar() has installed the toolbar, so the colour goes onto that action
        // bar.
        themes();

        Boolean blue = main.getBoolean("s_blue_2", false);

        if (blue) {
            s2.setChecked(true);
        }

        // Opens the time picker as the managed dialog tp1; onCreateDialog builds it.
        circularProgressButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(tp1);

            }
        });

        // Tapping the routine name opens the chooser of preset and custom names.
        rou_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routine_();
            }
        });

    }

    /**
     * Builds a one-button info dialog; the button dismisses it through keep, which is assigned
     * before show.
     */
    private void how_to_use() {
        AlertDialog.Builder builder = new AlertDialog.Builder(edit_scond.this);
        builder.setTitle(getResources().getString(R.string.t_rou_new));
        builder.setMessage(getResources().getString(R.string.rou_new));
        builder.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = builder.create();
        keep.show();
    }

    /**
     * Reads the same theme index as onCreate and colours the action bar and an info text to match.
     * The text view is looked up here by the id rou_info, which is not the id r_pat_info that the
     * rou_info field is bound to in views().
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
     * Creates the interstitial and starts loading it at once, so that it has time to load before
     * showAds() runs after a save.
     */
    private void disAds() {
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only if loading has finished; otherwise it does nothing.
     */
    private void showAds() {
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Runs only for a saved routine. Putting the "set at" text into rou_info replaces the
     * placeholder, so both placeholder checks pass even if no new time is picked. Example: saved
     * hour 7 and minute 5 show as "7 : 5", with no zero padding.
     */
    private void time_text_setup() {
        Boolean del = main.getBoolean("main_d_2", false);
        if (del) {
            // The saved time goes into h and m, so a save without a new pick keeps it.
            h = main.getInt("main_hour_2", h);
            m = main.getInt("main_minute_2", m);

            rou_info.setText(getString(R.string.r_set_at) + " "+ h + " : " + m);
        }
    }

    /**
     * Each day defaults to 1, so a missing key leaves that toggle in the checked state that
     * d_toggles() set.
     */
    private void switchers_setup() {
        Boolean del = main.getBoolean("main_d_2", false);
        if (del) {
            ssu = main.getInt("main_su_2", 1);
            smo = main.getInt("main_mo_2", 1);
            stu = main.getInt("main_tu_2", 1);
            swe = main.getInt("main_we_2", 1);
            sth = main.getInt("main_th_2", 1);
            sfr = main.getInt("main_fr_2", 1);
            ssa = main.getInt("main_sa_2", 1);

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
     * Writes 1 or 0 for each day. Some branches only put and leave the commit to a later call; in
     * the confirm handler a commit follows, so every day is stored there.
     */
    private void switchers_values() {
        if (su.isChecked()) {
            editor.putInt("main_su_2", 1);
        } else if (!su.isChecked()) {
            editor.putInt("main_su_2", 0);
        }

        if (mo.isChecked()) {
            editor.putInt("main_mo_2", 1);
        } else if (!mo.isChecked()) {
            editor.putInt("main_mo_2", 0);
            editor.commit();
        }

        if (tu.isChecked()) {
            editor.putInt("main_tu_2", 1);
            editor.commit();
        } else if (!tu.isChecked()) {
            editor.putInt("main_tu_2", 0);
            editor.commit();
        }

        if (we.isChecked()) {
            editor.putInt("main_we_2", 1);
            editor.commit();
        } else if (!we.isChecked()) {
            editor.putInt("main_we_2", 0);
            editor.commit();
        }

        if (th.isChecked()) {
            editor.putInt("main_th_2", 1);
            editor.commit();
        } else if (!th.isChecked()) {
            editor.putInt("main_th_2", 0);
            editor.commit();
        }

        if (fr.isChecked()) {
            editor.putInt("main_fr_2", 1);
            editor.commit();
        } else if (!fr.isChecked()) {
            editor.putInt("main_fr_2", 0);
            editor.commit();
        }

        if (sa.isChecked()) {
            editor.putInt("main_sa_2", 1);
            editor.commit();
        } else if (!sa.isChecked()) {
            editor.putInt("main_sa_2", 0);
            editor.commit();
        }
    }

    /**
     * Resets every day to checked before any saved values are applied.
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
     * Hides the time panel, the pick button, the info text, the big circle and the done button,
     * and gives rl1 its grey background.
     */
    private void invisible() {

        rou_info.setVisibility(View.INVISIBLE);
        circularProgressButton2.setVisibility(View.INVISIBLE);
        rl_toggle.setVisibility(View.INVISIBLE);
        rl1.setVisibility(View.INVISIBLE);
        rl1.setBackgroundColor(getResources().getColor(R.color.bgray));
        pink_big.setVisibility(View.INVISIBLE);
        done_btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the time panel for the first panel, but only after a time has been set. Timeline from
     * the click: done_end starts at 0; at 350 ms the done button hides and the big circle shrinks;
     * at 900 ms the time button returns; at 1250 ms the confirm button rises. In parallel the
     * fades start at 0, the scroll slides in at 450 ms, and at 900 ms the pick button and info
     * text hide.
     */
    private void done_btn_click() {
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = getString(R.string.r_pat_info);
                // onTimeSet and time_text_setup both replace this text, so once either has run the
                // comparison fails and the transition goes ahead.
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

                                    // The reverse animation is picked by width so it undoes the
                                    // one started in time_btn_click(), which also switches at 650
                                    // dp.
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
                            }, 350 + 200);
                        }
                    }, 150 + 200);
                    // These fades start at the same moment as done_end and run alongside the
                    // delayed chain above.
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
     * Opens the time panel. Timeline from the click: the time button moves, the scroll slides
     * right and the confirm button drops, hiding at 250 ms; at 350 ms the time button and scroll
     * hide and the big circle expands; at 700 ms rl1 shows, and the background circle and day
     * toggles fade in; at 1050 ms the pick button and info text fade in; at 1750 ms the done
     * button appears.
     */
    private void time_btn_click() {
        time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This threshold is 650 dp, not the 700 dp used to pick the layout, so screens
                // from 650 to 699 dp use the medium layout with the big animation.
                if (config.smallestScreenWidthDp >= 650) {
                    time_btn.startAnimation(time_trans_big);
                } else
                    time_btn.startAnimation(time_trans);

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

                                // A zero delay still posts the step to the next pass of the
                                // message queue, after the current runnable has finished.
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
                        }, 200 + 150);
                    }
                }, 100 + 250);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        done_btn.setVisibility(View.VISIBLE);

                        done_btn.startAnimation(time_start);

                    }
                }, 1500 + 250);
            }
        });
    }

    /**
     * Binds every widget field; the first screen-width branch and all setup methods depend on
     * these being non-null. The rou_info field gets the view whose id is r_pat_info.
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

        // Sound positions run 0 to 7 and brightness 0 to 255; the saved values are restored into
        // these ranges by setup().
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
     * Each animation is loaded from the base context; the last line starts the time button's entry
     * animation, so views() must already have run.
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
     * Makes the toolbar the action bar, with a back arrow and an empty title;
     * onOptionsItemSelected handles the arrow as android.R.id.home.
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
     * While no routine is saved, writes false for the three switch keys and 0 for both sliders. It
     * runs in onCreate, onPause and onRestart, so until a save these keys keep being reset to
     * their defaults.
     */
    private void setUP() {

        boolean del = main.getBoolean("main_d_2", false);

        if (!del) {
            editor.putBoolean("s_wifi_2", false);
            editor.putBoolean("s_blue_2", false);
            editor.putBoolean("s_flight_2", false);
            editor.putInt("sb_sound_2", 0);
            editor.putInt("sb_bright_2", 0);
            editor.commit();
        }

    }

    private void sliders() {

    }

    /**
     * Handles the confirm button: it checks that a time is set, saves the routine, schedules the
     * alarm, then at 1500 ms completes the progress, at 2300 ms opens main.class and at 3000 ms
     * tries to show the ad. Indeterminate mode makes progress 50 show a spinner.
     */
    private void doneButton() {
        circularProgressButton.setIndeterminateProgressMode(true);
        circularProgressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = getString(R.string.r_pat_info);
                if (rou_info.getText().toString().contentEquals(s)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.r_clicktimebutton), Toast.LENGTH_LONG).show();
                } else {
                    switchers_values();
                    // Both are taken at the click; only cal gets h:m applied further down.
                    now = Calendar.getInstance();
                    cal = Calendar.getInstance();


                    editor.putBoolean("main_d_2", true);
                    // The date fields come from cal before its time changes, so they hold today's
                    // date even when the alarm is moved to tomorrow.
                    editor.putInt("main_day_2", cal.get(Calendar.DAY_OF_MONTH));
                    editor.putInt("main_month_2", cal.get(Calendar.MONTH));
                    editor.putInt("main_year_2", cal.get(Calendar.YEAR));
                    // h and m come from onTimeSet, or from the saved routine in time_text_setup().
                    // The placeholder check above blocks the case where neither set them.
                    editor.putInt("main_hour_2", h);
                    editor.putInt("main_minute_2", m);

                    // Records the moment of saving, down to the minute.
                    editor.putInt("main_year_now_2", now.get(Calendar.YEAR));
                    editor.putInt("main_month_now_2", now.get(Calendar.MONTH));
                    editor.putInt("main_day_now_2", now.get(Calendar.DAY_OF_MONTH));
                    editor.putInt("main_hour_now_2", now.get(Calendar.HOUR_OF_DAY));
                    editor.putInt("main_minute_now_2", now.get(Calendar.MINUTE));

                    // Slider positions are saved as raw progress: sound 0 to 7, brightness 0 to
                    // 255.
                    editor.putInt("sb_sound_2", sb1.getProgress());
                    editor.putInt("sb_bright_2", sb2.getProgress());
                    editor.commit();

                    // Maps the chooser index main_p_2 (0 to 4) to main_image_2 (1 to 5), which
                    // setup() turns back into a label. Example: "school" is index 2, so 3 is
                    // stored and setup() shows sch; with no choice made the default 0 gives 1. Any
                    // other value leaves main_image_2 unchanged.
                    int image = main.getInt("main_p_2", 0);

                    if (image == 0) {
                        editor.putInt("main_image_2", 1);
                        editor.commit();
                    }
                    if (image == 1) {
                        editor.putInt("main_image_2", 2);
                        editor.commit();
                    }
                    if (image == 2) {
                        editor.putInt("main_image_2", 3);
                        editor.commit();
                    }
                    if (image == 3) {
                        editor.putInt("main_image_2", 4);
                        editor.commit();
                    }
                    if (image == 4) {
                        editor.putInt("main_image_2", 5);
                        editor.commit();
                    }

                    // Each switch is stored as a boolean, and all three writes are committed.
                    if (s1.isChecked()) {
                        editor.putBoolean("s_wifi_2", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("s_wifi_2", false);
                        editor.commit();
                    }

                    // Writes the same value under both sblue_2 and s_blue_2; this class reads back
                    // only s_blue_2.
                    if (s2.isChecked()) {
                        editor.putBoolean("sblue_2", true);
                        editor.putBoolean("s_blue_2", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("sblue_2", false);
                        editor.putBoolean("s_blue_2", false);
                        editor.commit();
                    }

                    if (s3.isChecked()) {
                        editor.putBoolean("s_flight_2", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("s_flight_2", false);
                        editor.commit();
                    }
                    // Indeterminate mode is on, so 50 shows the spinning state until 100 is set
                    // later.
                    circularProgressButton.setProgress(50);

                    // Only hour and minute change; seconds and milliseconds stay those of the
                    // click, so the alarm fires at h:m plus those seconds.
                    cal.set(Calendar.HOUR_OF_DAY, h);
                    cal.set(Calendar.MINUTE, m);


                    Intent i;
                    PendingIntent pi;
                    AlarmManager am;


                    // A target at or before now moves to tomorrow. Example: at 18:30 with h:m
                    // 7:00, cal is 07:00 today, which is not after now, so the day becomes
                    // tomorrow; with 21:00 the same day is kept.
                    if(cal.compareTo(now) <= 0){

                        i = new Intent(getBaseContext(), BCR_second.class);
                        // The intent, request code 0 and flags 0 are the same on every save, so
                        // the PendingIntent matches an earlier one and AlarmManager replaces that
                        // alarm rather than adding a second.
                        pi= PendingIntent.getBroadcast(getBaseContext(), 0, i, 0);
                        am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

                        // Calendar is lenient by default, so on the last day of a month, day plus
                        // one rolls over into the next month.
                        cal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH)+1);

                        // Fires first at cal, then about every 24 hours after that.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pi);

                    }else{
                        i = new Intent(getBaseContext(), BCR_second.class);
                        pi= PendingIntent.getBroadcast(getBaseContext(), 0, i, 0);
                        am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pi);
                    }

                    // This runs at 3000 ms, after main.class has already been started at 2300 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAds();
                        }
                    }, 3000);

                    // Commits the two main_cv2 keys and then completes the button's progress.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editor.putBoolean("main_cv2_switch", true);
                            editor.putInt("main_cv2",0);
                            editor.commit();
                            circularProgressButton.setProgress(100);
                        }
                    }, 1500);

                    // Opens main.class 800 ms after the progress completes; this activity is not
                    // finished here.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getBaseContext(), main.class);
                            startActivity(i);
                        }
                    }, 1500 + 800);

                }
            }
        });
    }

    /**
     * Restores the saved state into the widgets. The label comes from main_image_2, where 1 to 4
     * are the presets and 5 is the custom name in main_5_2, which defaults to an empty string.
     * Checking s1 or s2 here fires the listeners from switchers(), so their labels follow; s3 is
     * not restored.
     */
    private void setup() {
        checkWifi = main.getBoolean("s_wifi_2", false);
        checkFlight = main.getBoolean("s_flight_2", false);
        checkBlue = main.getBoolean("s_blue_2", false);
        checkSound = main.getInt("sb_sound_2", 0);
        checkBright = main.getInt("sb_bright_2", 0);

        Boolean del = main.getBoolean("main_d_2", false);
        if (del) {
            int x = main.getInt("main_image_2", 0);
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
                String s = main.getString("main_5_2", "");
                rou_name.setText(s);
            }
        }

        if (checkWifi) {
            s1.setChecked(true);
        }
        if (checkBlue) {
            s2.setChecked(true);
        }
        sb1.setProgress(checkSound);
        sb2.setProgress(checkBright);

    }

    /**
     * Lists the four presets plus a custom-name entry. Each choice stores its index in main_p_2,
     * writes main_im2 as 1, dismisses the chooser and updates the label 400 ms later. The
     * doneButton() handler turns main_p_2 into main_image_2.
     */
    private void routine_() {
        AlertDialog.Builder builder = new AlertDialog.Builder(edit_scond.this);
        CharSequence[] title_routine = {mor, work, sch, night, add};
        builder.setSingleChoiceItems(title_routine, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    editor.putInt("main_p_2", 0);
                    editor.putInt("main_im2", 1);
                    editor.commit();
                    keep.dismiss();
                    // The label fades in with its new text 400 ms after the chooser is dismissed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(mor);
                        }
                    }, (150 + 250));
                }
                if (which == 1) {
                    editor.putInt("main_p_2", 1);
                    editor.putInt("main_im2", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(work);
                        }
                    }, (150 + 250));
                }
                if (which == 2) {
                    editor.putInt("main_p_2", 2);
                    editor.putInt("main_im2", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(sch);
                        }
                    }, (150 + 250));
                }
                if (which == 3) {
                    editor.putInt("main_p_2", 3);
                    editor.putInt("main_im2", 1);
                    editor.commit();
                    keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(night);
                        }
                    }, (150 + 250));
                }
                if (which == 4) {
                    editor.putInt("main_p_2", 4);
                    editor.putInt("main_im2", 1);
                    editor.commit();
                    keep.dismiss();

                    // For a custom name a second dialog with a text field opens; keep is
                    // reassigned to it before show, so Save dismisses this dialog.
                    AlertDialog.Builder b = new AlertDialog.Builder(edit_scond.this);
                    final EditText ed = new EditText(edit_scond.this);
                    ed.setHint(getString(R.string.r_add_name));
                    b.setView(ed);
                    // Save is the only button, and it is placed in the negative slot.
                    b.setNegativeButton(getString(R.string.b_save), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Whatever was typed is stored, an empty string included, and it
                            // becomes the label at once.
                            editor.putString("main_5_2", ed.getText().toString());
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
     * Sets every label to its "off" text, then keeps the Wi-Fi and Bluetooth labels in step with
     * their switches.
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
                } else
                    tv1.setText(getString(R.string.wifi_off));
            }
        });
        s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv2.setText(getString(R.string.blue_on));
                } else
                    tv2.setText(getString(R.string.blue_off));
            }
        });
        // Any change to s3 opens a non-cancelable dialog saying the feature is not available; its
        // button unchecks s3.
        s3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlertDialog.Builder b = new AlertDialog.Builder(edit_scond.this);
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
     * Asks before leaving: OK finishes the activity without saving, and Cancel dismisses through
     * keep.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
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
     * Stores the picked time in h and m for the confirm handler and shows it. Example: 6:05 PM
     * gives h = 18 and m = 5, shown as "18 : 5". It looks up the same r_pat_info view that views()
     * binds.
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {

            h = hourOfDay;
            m = minute;

            rou_info = (TextView) findViewById(R.id.r_pat_info);
            rou_info.setText(getString(R.string.r_set_at) + " " + h + " : " + m);
        }
    };

    /**
     * Builds the picker for tp1, in 12-hour mode, and returns null for any other id. showDialog
     * reuses the dialog it first created, so later openings keep the picker's last position
     * instead of going back to mh:mm.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog tpd = null;
        switch (id) {
            case tp1:
                tpd = new TimePickerDialog(edit_scond.this, mTimeSetListener_start, mh, mm, false);
                break;
        }
        return tpd;
    }

    /**
     * Runs setUP again, so an unsaved routine gets its switch and slider keys reset.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setUP();
    }

    /**
     * Runs setUP each time the screen is paused; it writes only while no routine is saved.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setUP();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    /**
     * Home starts main.class with a new intent rather than finishing this activity. The settings
     * item opens Settings, and it and every other item then go on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                Intent i = new Intent(getBaseContext(), main.class);
                startActivity(i);
                return true;
            default:
                if(item.getItemId() == R.id.settings) {
                    Intent i2 = new Intent(getBaseContext(), Settings.class);
                    startActivity(i2);
                }
                return super.onOptionsItemSelected(item);
        }
    }


}
