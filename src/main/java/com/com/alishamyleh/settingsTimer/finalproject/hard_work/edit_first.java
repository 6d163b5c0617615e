/*
 * Lets the user build a routine (a daily time, weekdays, three switches and two levels) and stores
 * it in the "main" SharedPreferences under keys ending in _1. It then schedules a repeating daily
 * broadcast to BCR_first. onCreate binds views, loads animations and attaches listeners in a fixed
 * order, then restores any saved routine when main_d_1 is true. The screen moves between two
 * panels through chains of Handler-delayed animations: time_btn reveals the time and day panel,
 * and done_btn returns to the scroll panel. The time picker sets h and m, which the circular save
 * button checks, persists and uses for the alarm before it opens the main activity.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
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
 * Keeps all state in fields shared by listeners and delayed runnables: the picked time in h and m,
 * the dialog on screen in keep, and one SharedPreferences editor reused for every write.
 */
public class edit_first extends ActionBarActivity
{
    // Creates the first routine; edit is used for the following routines.

    //variables
    Toolbar toolbar;

    /**
     * Set by the save button: now holds the moment of saving, and cal is moved to the picked hour
     * and minute to become the first alarm trigger.
     */
    Calendar cal , now;

    /**
     * Per-weekday flags read back from main_su_1 through main_sa_1; 1 means the day is on, 0 off,
     * and a missing key defaults to 1.
     */
    int stu , sth , swe, sfr , smo , ssa , ssu;

    /**
     * Holds the dialog currently shown; every builder overwrites it, so button handlers dismiss
     * whichever dialog was created last.
     */
    AlertDialog keep;

    /**
     * Localized routine names loaded in onCreate; routine_ lists them, and setup maps stored
     * indexes back to them.
     */
    String sch , mor, work , add, night;
    /**
     * Saved states of the three switches, read by setup from the s_* keys.
     */
    Boolean checkWifi, checkBlue, checkFlight;

    /**
     * Saved seek bar levels: sound within 0–7 and brightness within 0–255, matching the maxima set
     * in views.
     */
    int checkSound  , checkBright;
    /**
     * Picked hour (0–23 from the time picker) and minute; written by onTimeSet or restored by
     * time_text_setup, then stored and scheduled by the save button.
     */
    int h, m;

    /**
     * Main-thread handler that sequences every delayed animation step and every post-save action.
     */
    Handler handler;

    //Draw
    Switch s1, s2, s3;
    ToggleButton su, mo, tu, we, th, fr, sa;
    ImageView pink_big , bg_cycle;
    RelativeLayout rl_toggle , rl1 , pink_rl;
    SeekBar sb1;
    SeekBar sb2;
    TextView rou_info, tv1, tv2, tv3, rou_name;
    ScrollView scroll;
    CircularProgressButton circularProgressButton , circularProgressButton2;

    /**
     * Both use the private "main" file; the one editor is reused for every write, and its puts
     * persist only once some later commit runs.
     */
    SharedPreferences main; SharedPreferences.Editor editor;

    /**
     * Created and loaded in disAds, shown by showAds three seconds after a save.
     */
    InterstitialAd interstitialAd;

    FloatingActionButton done_btn , time_btn;


    Animation unalpha, unalpha3 ,unalpha_2 , alpha  , alpha_rl1 , time_start , time_trans;
    Animation alpha3  , c_up, c_down  , time_trans_2  , scroll_toleft , scroll_toright ;
    Animation cycle_unex , done_end , cycle_ex  , time_trans_big , time_untrans_big ;

    /**
     * Starting hour and minute handed to the time picker by onCreateDialog.
     */
    int mh, mm;
    /**
     * Read for smallestScreenWidthDp, which picks the layout and the larger tablet animations.
     */
    Configuration config;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Opened here because the theme must be read before super.onCreate; the file and editor
        // are fetched again after the layout is set.
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();

        // the theme has to be set before super.onCreate
        int theme = main.getInt("main_theme" , 0);

        // A main_theme value outside 0–4 matches no branch, so no theme is set here.
        if (theme == 0){ setTheme(R.style.ToolbarTheme); }
        if (theme == 1){ setTheme(R.style.ToolbarTheme_red); }
        if (theme == 2){ setTheme(R.style.ToolbarTheme_black); }
        if (theme == 3){ setTheme(R.style.ToolbarTheme_gray); }
        if (theme == 4){ setTheme(R.style.ToolbarTheme_orange); }


        super.onCreate(savedInstanceState);
        config = getResources().getConfiguration();

        // The layout is chosen by smallest width: 700 dp and over gets the large one, 230 dp and
        // under the small one, and for example 360 dp falls to the middle layout.
        if (config.smallestScreenWidthDp >= 700) { setContentView(R.layout.new_rou_l) ; } //tablets and max
        else if (config.smallestScreenWidthDp <= 230) { setContentView(R.layout.new_rou_s);} //smallest phones
        else { setContentView(R.layout.new_rou_m);} //middle

        main = getSharedPreferences("main" , MODE_PRIVATE);
        editor = main.edit();

        mor = getString(R.string.r_morning);
        sch = getString(R.string.r_school);
        work = getString(R.string.r_work);
        add = getString(R.string.r_add_name);
        night = getString(R.string.r_night);

       handler = new Handler();

        // views() has to run before every later call, since they all use the fields it fills;
        // animation() also starts time_btn's entry animation.
        disAds();           //Advertisement
        views();            //Draw views
        animation();        //Animating
        time_btn_click();


        done_btn_click();

        // Hides the time and day panel widgets and done_btn, the starting state that time_btn's
        // click expects.
        invisible();
        d_toggles(); // call this method to make sure all days are toggled on!
        Actionbar();
        sliders();
        setUP(); // resets the stored values if no routine was saved yet

        // Listeners are attached before setup() checks the switches, so labels tv1 and tv2 switch
        // to their on text when a saved state is restored.
        switchers();
        setup(); // sets values to his place.
        doneButton();
        // Runs after d_toggles, so a saved routine ends with exactly its stored days on; with no
        // saved routine all seven stay on.
        switchers_setup();
        // Replaces the label only when a routine exists; otherwise it keeps its initial text,
        // which both done checks treat as no time picked.
        time_text_setup();

        // Must follow Actionbar(), because it colors the action bar that Actionbar() installs.
        themes();


        Boolean blue;
        blue = main.getBoolean("s_blue_1" , false);
        // The Bluetooth switch is restored from s_blue_1, the key doneButton writes and setUP()
        // resets.
        if (blue == true) { s2.setChecked(true);}



        // circularProgressButton2 is the pick-a-time button; showDialog(tp1) goes through
        // onCreateDialog, which builds the TimePickerDialog.
        circularProgressButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the time picker
                showDialog(tp1);
            }
        });



        // Tapping the routine name opens the name chooser.
        rou_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                routine_();

            }
        });


    }

    // Shows a help dialog about creating a routine.
    private void how_to_use(){
        // Stored in the shared keep field so its button can dismiss it.
        AlertDialog.Builder builder7 = new AlertDialog.Builder(this);
        builder7.setTitle(getResources().getString(R.string.t_rou_new));
        builder7.setMessage(getResources().getString(R.string.rou_new));
        builder7.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });
        keep = builder7.create();
        keep.show();
    }




    /**
     * Colors the action bar and a text view to match main_theme. The TextView here is a local
     * looked up by R.id.rou_info, not the rou_info field, which holds R.id.r_pat_info.
     */
    private void themes(){
        TextView rou_info = (TextView) findViewById(R.id.rou_info);

        int theme = main.getInt("main_theme" , 0);

        if (theme == 0){ getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluedark))); rou_info.setTextColor(getResources().getColor(R.color.bluelight)); }
        if (theme == 1){ getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red))); rou_info.setTextColor(getResources().getColor(R.color.redlight));}
        if (theme == 2){ getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black))); rou_info.setTextColor(getResources().getColor(R.color.cpb_white));}
        if (theme == 3){ getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray))); rou_info.setTextColor(getResources().getColor(R.color.graylight));}
        if (theme == 4){ getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.orange))); rou_info.setTextColor(getResources().getColor(R.color.orangelight));}
    }





    /**
     * Starts loading at creation so the ad can be ready when a save asks for it seconds later.
     */
    private void disAds(){
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


    }

    /**
     * If the ad has not finished loading, nothing is shown and no retry follows.
     */
    private void showAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



    /**
     * Restores the saved time into the label only when main_d_1 marks a saved routine.
     */
    private void time_text_setup() {
        Boolean del = main.getBoolean("main_d_1"  , false);
        if (del == true){
            // The saved time goes into h and m, so a save without a new pick keeps it. Minutes are
            // not zero-padded: 9 and 5 show as "9 : 5".
            h = main.getInt("main_hour_1" , h);
            m = main.getInt("main_minute_1" , m);

            rou_info.setText(getString(R.string.r_set_at) + " " + h + " : " + m);
        }
    }

    /**
     * Reads each day flag (default 1) and unchecks the toggles saved as 0; toggles saved as 1 stay
     * checked from d_toggles.
     */
    private void switchers_setup() {
        Boolean del = main.getBoolean("main_d_1"  , false);
        if (del){
            ssu = main.getInt("main_su_1" , 1);
            smo = main.getInt("main_mo_1" , 1);
            stu = main.getInt("main_tu_1" , 1);
            swe = main.getInt("main_we_1" , 1);
            sth = main.getInt("main_th_1" , 1);
            sfr = main.getInt("main_fr_1" , 1);
            ssa = main.getInt("main_sa_1" , 1);



            if (ssu == 0) {su.setChecked(false);}
            if (smo == 0) {mo.setChecked(false);}
            if (stu == 0) {tu.setChecked(false);}
            if (swe == 0) {we.setChecked(false);}
            if (sth == 0) {th.setChecked(false);}
            if (sfr == 0) {fr.setChecked(false);}
            if (ssa == 0) {sa.setChecked(false);}

        }
    }

    /**
     * Writes each toggle as 1 or 0 under main_<day>_1. Not every branch commits, but the Saturday
     * branch commits in both cases, so all seven values reach storage.
     */
    private void switchers_values() {


        if (su.isChecked()) { editor.putInt("main_su_1" , 1); }
        else { editor.putInt("main_su_1" , 0); }


        if (mo.isChecked()) { editor.putInt("main_mo_1" , 1); }
        else { editor.putInt("main_mo_1" , 0); editor.commit(); }


        if (tu.isChecked()) { editor.putInt("main_tu_1" , 1); editor.commit();}
        else { editor.putInt("main_tu_1" , 0);  editor.commit(); }


        if (we.isChecked()) { editor.putInt("main_we_1" , 1);  editor.commit(); }
        else { editor.putInt("main_we_1" , 0);  editor.commit(); }


        if (th.isChecked()) { editor.putInt("main_th_1" , 1);  editor.commit(); }
        else { editor.putInt("main_th_1" , 0);  editor.commit();}


        if (fr.isChecked()) { editor.putInt("main_fr_1" , 1);  editor.commit();}
        else { editor.putInt("main_fr_1" , 0);  editor.commit(); }

        if (sa.isChecked()) { editor.putInt("main_sa_1" , 1);  editor.commit(); }
        else { editor.putInt("main_sa_1" , 0);  editor.commit();}

    }

    private void d_toggles() {
        // when running app, all day toggles are active:
        su.setChecked(true);
        mo.setChecked(true);
        tu.setChecked(true);
        we.setChecked(true);
        th.setChecked(true);
        fr.setChecked(true);
        sa.setChecked(true);

    }

    /**
     * rl1 also gets the bgray background here.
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
     * Returns from the time and day panel to the scroll panel, but only after checking that a time
     * was picked.
     */
    private void done_btn_click() {
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = getString(R.string.r_pat_info);

                // no time has been picked yet
                if (rou_info.getText().toString().contentEquals(s)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.set_your_time), Toast.LENGTH_LONG).show();
                } else {

                    // Timeline from the click: at 350 ms done_btn and rl1 hide and pink_big plays
                    // cycle_unex; at 900 ms time_btn returns; at 1250 ms the circular save button
                    // rises with c_up.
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
                                    if (config.smallestScreenWidthDp >= 650) { time_btn.startAnimation(time_untrans_big); }
                                    else {time_btn.startAnimation(time_trans_2);}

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
                    }, 350);


                    // These fades run alongside the chain above: at 450 ms rl_toggle hides and the
                    // scroll panel slides in, and at 900 ms the pick button and label hide after
                    // fading out.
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
     * The reverse of done_btn_click: hides the scroll panel and the save button, then reveals the
     * time and day panel.
     */
    private void time_btn_click() {
        time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Tablets of at least 650 dp use the larger translation animation.
                if (config.smallestScreenWidthDp >= 650) { time_btn.startAnimation(time_trans_big); }
                else { time_btn.startAnimation(time_trans); }

                // Timeline from the click: 250 ms hides the save button; 350 ms swaps time_btn and
                // scroll for the expanding pink_big; 700 ms shows rl1, bg_cycle and rl_toggle;
                // 1050 ms fades in the pick button and label; 1750 ms brings in done_btn.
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


                                // A zero delay still goes through the message queue, so this runs
                                // after the current runnable returns, not inline.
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


                // Posted separately from the nested chain, so its 1750 ms counts from the click
                // itself.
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
     * Binds every widget field; no other setup method may run before this, because they all use
     * these fields.
     */
    private void views()
    {
        rou_info = (TextView) findViewById(R.id.r_pat_info);
        rou_name = (TextView) findViewById(R.id.rou_name);

        toolbar= (Toolbar) findViewById(R.id.toolbar);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);

        s1 = (Switch) findViewById(R.id.s1);
        s2 = (Switch) findViewById(R.id.s2);
        s3 = (Switch) findViewById(R.id.s3);

        sb1= (SeekBar) findViewById(R.id.sb_sound);
        sb2= (SeekBar) findViewById(R.id.sb_bright);

        // Seek bar ranges: sound 0–7 and brightness 0–255; setup restores saved values within
        // these ranges.
        sb1.setMax(7);
        sb2.setMax(255);

        su = (ToggleButton) findViewById(R.id.d_su);
        mo = (ToggleButton) findViewById(R.id.d_mo);
        tu = (ToggleButton) findViewById(R.id.d_tu);
        we = (ToggleButton) findViewById(R.id.d_we);
        th = (ToggleButton) findViewById(R.id.d_th);
        fr = (ToggleButton) findViewById(R.id.d_fr);
        sa = (ToggleButton) findViewById(R.id.d_sa);

        // circularProgressButton2 binds R.id.pick_a_time and opens the picker;
        // circularProgressButton binds R.id.done_button and saves.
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
     * Loads each animation once; the two panel transitions reuse the same objects, so alpha, for
     * example, serves both the pick button and the routine name fade-ins.
     */
    private void animation()
    {
        //time_btn
        time_trans_big = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_trans_big);
        time_untrans_big = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_untrans_big);


        unalpha3      = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha      );
        unalpha  = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha  );
        unalpha_2    = AnimationUtils.loadAnimation(getBaseContext(), R.anim.unalpha_2    );


        alpha        = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle      );
        alpha3       = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle);


        c_up = AnimationUtils.loadAnimation(getBaseContext(), R.anim.c_up);// Circles
        c_down = AnimationUtils.loadAnimation(getBaseContext(), R.anim.c_down);

        //rl1
        alpha_rl1    = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_toggle  );

        //time_btn
        time_trans_2    = AnimationUtils.loadAnimation(getBaseContext(), R.anim.time_trans_2  );

        //done_btn
        done_end    = AnimationUtils.loadAnimation(getBaseContext(), R.anim.done_done );

        scroll_toleft = AnimationUtils.loadAnimation(getBaseContext(), R.anim.scroll_toleft);
        cycle_unex = AnimationUtils.loadAnimation(getBaseContext(), R.anim.cycle_unex);


        scroll_toright = AnimationUtils.loadAnimation(getBaseContext(),R.anim.scroll_toright);
        time_start = AnimationUtils.loadAnimation(getBaseContext(),R.anim.time_start);
        time_trans = AnimationUtils.loadAnimation(getBaseContext(),R.anim.time_trans);
        cycle_ex = AnimationUtils.loadAnimation(getBaseContext(),R.anim.cycle_ex);

        // Plays time_btn's entry animation at startup, which is why animation() must follow
        // views().
        time_btn.startAnimation(time_start);

    }

    /**
     * Installs the toolbar as the action bar with an up arrow and an empty title;
     * onOptionsItemSelected handles the up press as android.R.id.home.
     */
    private void Actionbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

    }



    /**
     * When no routine is saved (main_d_1 false), clears the switch and seek bar keys so the screen
     * opens blank; once a routine exists it changes nothing. onPause and onRestart call it too.
     */
    private void setUP(){

        boolean del = main.getBoolean("main_d_1", false);
        if (!del){
                editor.putBoolean("s_wifi_1" , false);
                editor.putBoolean("s_blue_1" , false);
                editor.putBoolean("s_flight_1" , false);

                editor.putInt("sb_sound_1" , 0);
                editor.putInt("sb_bright_1" , 0);

                editor.commit();
        }

    }

    /**
     * Wires the save button: it validates, persists the routine, schedules the daily alarm, then
     * leaves for the main activity after a timed sequence.
     */
    private void doneButton() {

        // With indeterminate mode on, the setProgress(50) below shows ongoing progress and
        // setProgress(100) the completed state.
        circularProgressButton.setIndeterminateProgressMode(true);

        circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Comparing against this string relies on the label keeping it until onTimeSet or
                // time_text_setup replaces it.
                String s = getString(R.string.r_pat_info);


                // no time has been picked yet
                if (rou_info.getText().toString().contentEquals(s)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.r_clicktimebutton), Toast.LENGTH_LONG).show();
                } else {
                    // Day toggles are written first; their puts share the editor with every write
                    // below.
                    switchers_values();

                    // Both start at the current instant, so the main_*_1 date fields and the
                    // *_now_1 fields record the same day; cal is moved to the picked time only
                    // afterwards.
                    now = Calendar.getInstance();
                    cal = Calendar.getInstance();

                    editor.putBoolean("main_d_1" , true);
                    editor.putInt("main_day_1", cal.get(Calendar.DATE));

                    editor.putInt("main_month_1", cal.get(Calendar.MONTH) );
                    editor.putInt("main_year_1", cal.get(Calendar.YEAR));

                    editor.putInt("main_hour_1", h);
                    editor.putInt("main_minute_1", m);

                    editor.putInt("main_year_now_1", now.get(Calendar.YEAR));
                    editor.putInt("main_month_now_1", now.get(Calendar.MONTH));
                    editor.putInt("main_day_now_1", now.get(Calendar.DAY_OF_MONTH));
                    editor.putInt("main_hour_now_1", now.get(Calendar.HOUR_OF_DAY));
                    editor.putInt("main_minute_now_1", now.get(Calendar.MINUTE));

                    editor.putInt("sb_sound_1" , sb1.getProgress());
                    editor.putInt("sb_bright_1" , sb2.getProgress());

                    editor.commit();


                    // store which routine name was chosen
                    int image = main.getInt("main_p_1" , 0);
                    // main_image_1 is main_p_1 plus one (choice 2, sch, stores 3), the numbering
                    // setup uses to restore the name; with main_p_1 outside 0–4, main_image_1
                    // keeps its old value.
                    if (image == 0 ){editor.putInt("main_image_1" , 1); editor.commit();}
                    if (image == 1 ){editor.putInt("main_image_1" , 2); editor.commit();}
                    if (image == 2 ){editor.putInt("main_image_1" , 3); editor.commit();}
                    if (image == 3 ){editor.putInt("main_image_1" , 4); editor.commit();}
                    if (image == 4 ){editor.putInt("main_image_1" , 5); editor.commit();}

                    if (s1.isChecked()){
                        // wifi
                        editor.putBoolean("s_wifi_1" , true);   editor.commit();

                    }   else {editor.putBoolean("s_wifi_1" , false); editor.commit();}

                    // Bluetooth is stored under both sblue_1 and s_blue_1. onCreate reads s_blue_1
                    // to restore the switch.
                    if (s2.isChecked()){
                        // Bluetooth
                        editor.putBoolean("sblue_1" , true);
                        editor.putBoolean("s_blue_1" , true);
                        editor.commit();
                    }   else {
                        editor.putBoolean("sblue_1" , false);
                        editor.putBoolean("s_blue_1" , false);
                        editor.commit();
                    }

                    if (s3.isChecked()){
                        // flight mode
                        editor.putBoolean("s_flight_1" , true);
                        editor.commit();
                    }
                    else {editor.putBoolean("s_flight_1" , false); editor.commit();}


                    circularProgressButton.setProgress(50);

                    // set the alarm to the picked time
                    cal.set(Calendar.HOUR_OF_DAY, h);
                    cal.set(Calendar.MINUTE, m);

                    // Only hour and minute change, so cal keeps today's date; for example, at
                    // 22:10 picking 7:05 gives an earlier cal that moves to tomorrow, while 22:30
                    // stays today.
                    if (cal.compareTo(now) <= 0){
                        // The set Date/Time already passed, start tomorrow

                        Intent i = new Intent(getBaseContext(),BCR_first.class);
                        // Both branches build the same broadcast with request code 0, so saving
                        // again replaces the alarm already set for this intent rather than adding
                        // a second one.
                        PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(),  0, i ,  0);
                        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                        // Adding one to DAY_OF_MONTH relies on the lenient Calendar to roll over,
                        // so 31 January plus one becomes 1 February.
                        cal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) +1);
                        // The interval is INTERVAL_DAY, so the alarm repeats once a day from the
                        // first trigger.
                        am.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pi );
                    } else{
                        // the time is still ahead today
                        Intent i = new Intent(getBaseContext(),BCR_first.class);
                        PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(),  0, i ,  0);
                        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                        am.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pi );
                    }

                    // All three posts are timed from the click: 1500 ms sets the main_cv1 keys and
                    // completes the button, 2300 ms opens the main activity, and 3000 ms tries the
                    // interstitial.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAds();


                        }
                    }, 3000);




                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            editor.putBoolean("main_cv1_switch" , true);
                            editor.putInt("main_cv1" , 0);
                            editor.commit();
                            circularProgressButton.setProgress(100);

                        }
                    }, 1500);


                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Intent i = new Intent(getBaseContext() , main.class);
                            startActivity(i);

                        }
                    }, 2300);

                }


            }
        });

    }

    /**
     * Restores the saved switch and seek bar values; when a routine exists, it maps main_image_1
     * back to its name: 1 mor, 2 work, 3 sch, 4 night, 5 the custom text in main_5_1.
     */
    private void setup(){

        checkWifi = main.getBoolean("s_wifi_1" , false);
        checkBlue = main.getBoolean("s_blue_1" , false);
        checkFlight = main.getBoolean("s_flight_1" , false);
        checkSound = main.getInt("sb_sound_1" , 0);
        checkBright = main.getInt("sb_bright_1" , 0);


        Boolean del = main.getBoolean("main_d_1" , false);
        if (del) {
            // A value of 0, or any value outside 1–5, leaves the name text as it is.
            int x = main.getInt("main_image_1", 0);

            if (x == 1){
                rou_name.setText(mor);
            }

            if (x == 2){
                rou_name.setText(work);
            }
            if (x == 3){
                rou_name.setText(sch);
            }
            if (x == 4){
                rou_name.setText(night);
            }

            // custom name
            if (x == 5){
            String s = main.getString("main_5_1" , "");
            rou_name.setText(s);
        }

        }

        if (checkWifi) {
            s1.setChecked(true);
        }
        if (checkFlight) {
            s2.setChecked(true);
        }

        // SeekBar clamps a progress value above the max set in views.
        sb1.setProgress(checkSound);
        sb2.setProgress(checkBright);

    }

    private void sliders() {
    }


    /**
     * Offers the routine names as a single-choice list with nothing preselected; picking index n
     * stores main_p_1 = n, which the save button turns into main_image_1 = n + 1.
     */
    private void routine_(){

        AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
        CharSequence[] c = {mor, work, sch, night , add};
        builder5.setSingleChoiceItems(c, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // keep still holds this list dialog, so it is dismissed before the new name
                    // fades in 400 ms later.
                    editor.putInt("main_p_1", 0); editor.putInt("main_im1" , 1); editor.commit(); keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(mor);

                        }
                    }, 400);

                }

                if (which == 1) {
                    editor.putInt("main_p_1", 1); editor.putInt("main_im1" , 1);
                    editor.commit(); keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(work);

                        }
                    }, 400);

                }

                if (which == 2) {
                    editor.putInt("main_p_1", 2);  editor.putInt("main_im1" , 1); editor.commit();  keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(sch);

                        }
                    }, 400);

                }

                if (which == 3) {
                    editor.putInt("main_p_1", 3);  editor.putInt("main_im1" , 1); editor.commit();  keep.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rou_name.startAnimation(alpha);
                            rou_name.setText(night);

                        }
                    }, 400);

                }
                // The custom entry stores index 4 at once and opens a second dialog with a text
                // field; keep is reassigned so that dialog's save button dismisses it.
                if (which == 4) {
                    editor.putInt("main_p_1", 4);  editor.putInt("main_im1" , 1); editor.commit(); keep.dismiss();

                    AlertDialog.Builder b = new AlertDialog.Builder(edit_first.this);
                    final EditText ed = new EditText(edit_first.this);
                    ed.setHint(getString(R.string.r_add_name));
                    b.setView(ed);

                    b.setNegativeButton(getString(R.string.b_save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The custom name is committed at once, before the routine is saved,
                            // and setup reads it back when main_image_1 is 5; an empty field
                            // stores an empty name.
                            editor.putString("main_5_1", ed.getText().toString());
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
        keep = builder5.create();
        keep.show();
    }


    /**
     * Keeps labels tv1 and tv2 in step with switches s1 and s2, starting from their off texts; s3
     * answers any change with a non-cancelable notice whose button sets it back to off.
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

                AlertDialog.Builder b = new AlertDialog.Builder(edit_first.this);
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
     * Asks before leaving without saving: OK finishes this activity, Cancel dismisses the dialog
     * and stays.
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


    // shows the picking time dialog
    static final int tp1=0;
    /**
     * Called by the picker with hourOfDay in 0–23. Picking 18:30 sets h = 18 and m = 30, and
     * replacing the label text is what lets both done checks pass.
     */
    TimePickerDialog.OnTimeSetListener mTimeSetListener_start =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    h = hourOfDay;
                    m = minute;

                    // Looks up the same R.id.r_pat_info view that views() stored in this field.
                    rou_info = (TextView) findViewById(R.id.r_pat_info);
                    rou_info.setText(getString(R.string.r_set_at) + " " + h + " : " + m);

                }};
    /**
     * Builds the picker for id tp1 with mh and mm as the starting hour and minute and a 12-hour
     * display; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case tp1: {
                return new TimePickerDialog(this,
                        mTimeSetListener_start, mh, mm, false);
            }

        }
        return null;
    }


    /**
     * Repeats setUP's reset on returning to the activity; it changes nothing once main_d_1 is
     * true.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setUP();
    }

    /**
     * Also resets on pause under the same main_d_1 guard, so leaving before the first save keeps
     * the s_* and sb_* keys at their blank values.
     */
    @Override
    protected void onPause() {
        super.onPause();


        setUP();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }



    /**
     * Up starts the main activity and returns true; the settings item starts Settings and then
     * still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home: Intent i = new Intent(getBaseContext() , main.class); startActivity(i); return true;

        }

        if (item.getItemId()==R.id.settings){ Intent i = new Intent(getBaseContext() , Settings.class); startActivity(i);}



        return super.onOptionsItemSelected(item);
    }




}
