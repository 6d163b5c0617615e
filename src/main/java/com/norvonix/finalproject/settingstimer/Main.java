/*
 * An Android settings screen with live controls for ring volume, screen brightness, Wi-Fi,
 * Bluetooth, silent mode and airplane mode, plus a floating button menu that leads to a scheduling
 * screen for each setting. onCreate picks a theme and a layout, then runs a fixed chain of setup
 * methods that look up views and attach listeners. Later methods depend on fields filled by
 * earlier ones, such as the sliders that MainContent and others() read and the handler that
 * animations() creates. The sound slider, the silent toggle and others() call into each other so
 * that the icons, the toggle and the audio streams stay in step. onStart re-reads the device state
 * each time the screen becomes visible and pushes it into the toggles.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.main;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The fields are filled during onCreate's setup chain and then shared by the anonymous listeners,
 * which is why views and dialogs are fields rather than locals.
 */
public class Main extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    AudioManager audioManager;
    Intent intent;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    ImageView Simage;
    ImageView Bimage;
    /**
     * These are the labels for the two choices in every scheduling dialog. They must be loaded
     * before floatActionButtonMenu builds its item array.
     */
    String fixedText;
    String intervalText;
    ToggleButton wifis;
    int wifiVal;
    ToggleButton flights;
    ToggleButton vib;
    SeekBar soundS;
    SeekBar brightS;
    FloatingActionMenu FABMenu;
    FloatingActionButton wifib;
    FloatingActionButton flightb;
    FloatingActionButton bluetoothb;
    FloatingActionButton brightb;
    FloatingActionButton soundb;
    FloatingActionButton vibrateb;
    InterstitialAd interstitialAd;
    ScrollView scroll;
    DrawerLayout mDrawer;
    NavigationView mNavigationView;
    ActionBarDrawerToggle mDrawerToggle;
    TextView my_routine;
    /**
     * Created in animations(). All delayed card work is posted through it onto the main thread.
     */
    Handler handler;
    CardView cv1;
    CardView cv2;
    CardView cv3;
    Animation card_down1;
    Animation card_down2;
    Animation card_down3;
    Animation fab_normal;
    Animation fab_small;
    /**
     * Each dialog is kept in a field so that its own click listener, built before the dialog
     * exists, can dismiss it later. The listener only runs after create and show have stored the
     * dialog. keep is shared by every one-button notice, so it always holds the notice shown last.
     */
    AlertDialog blue;
    AlertDialog wifi;
    AlertDialog sound;
    AlertDialog vibrate;
    AlertDialog keep;
    /**
     * The ring stream's maximum and starting level, read in Sliders. The sound slider runs from 0
     * to maxV.
     */
    int maxV;
    int currentV;
    ToggleButton blues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView, so the preferences
        // are read first. A stored value outside 0 to 4 applies no style and leaves the activity's
        // default theme.
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        edit = prefs.edit();

        int theme = prefs.getInt("main_theme",0);

        if(theme == 0){setTheme(R.style.ToolbarTheme);}
        if(theme == 1){setTheme(R.style.ToolbarTheme_red);}
        if(theme == 2){setTheme(R.style.ToolbarTheme_black);}
        if(theme == 3){setTheme(R.style.ToolbarTheme_gray);}
        if(theme == 4){setTheme(R.style.ToolbarTheme_orange);}


        super.onCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();

        // The layout is chosen by smallest width in dp, testing the largest threshold first. A 600
        // dp tablet fails the 700 test and gets main_7, and a 360 dp phone gets main.
        if(config.smallestScreenWidthDp >=700 )
        { setContentView(R.layout.main_8);}
        else if(config.smallestScreenWidthDp >=580 )
        { setContentView(R.layout.main_7);}
        else if(config.smallestScreenWidthDp >=350 )
        { setContentView(R.layout.main);}
        else if(config.smallestScreenWidthDp >=20 )
        {setContentView(R.layout.main_4);}



        fixedText = getString(R.string.fixed);
        intervalText = getString(R.string.interval);
        // The order matters. Sliders creates soundS and brightS before MainContent and others()
        // read them, and floatActionButtonMenu creates FABMenu before navigation and the scroll
        // listeners close it. MainContent sets my_routine before themes() colours it, and
        // animations() creates the handler.
        toolbar();
        Sliders();
        floatActionButtonMenu();
        MainContent();
        others();
        navigation();
        start_guide();
        animations();
        themes();

        // The Bluetooth toggle starts unchecked and is only switched on here when the radio is
        // already on. getDefaultAdapter returns null on a device without Bluetooth, and the toggle
        // then stays off.
        getSupportActionBar().setElevation(15);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
            // setChecked fires the blues listener, which calls enable() on an adapter that is
            // already on.
            blues.setChecked(true);}

    }


    /**
     * Colours the action bar and the routine link to match the stored theme index, replacing the
     * bluedark that toolbar() set. An index outside 0 to 4 leaves both as they were.
     */
    private void themes(){
        int theme = prefs.getInt("main_theme",0);


        // Example: a stored 3 sets both the action bar and the routine link to R.color.gray.
        if(theme == 0) {getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluedark)));
            my_routine.setTextColor(getResources().getColor(R.color.bluedark));


        }
        if(theme == 1) {getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red)));
            my_routine.setTextColor(getResources().getColor(R.color.red));


        }
        if(theme == 2) {getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            my_routine.setTextColor(getResources().getColor(R.color.black));


        }
        if(theme == 3) {getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            my_routine.setTextColor(getResources().getColor(R.color.gray));


        }
        if(theme == 4) {getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.orange)));
            my_routine.setTextColor(getResources().getColor(R.color.orange));


        }
    }

    /**
     * Plays the exit sequence. The three cards slide down in reverse order: cv3 at 0 ms, cv2 at
     * 150 ms and cv1 at 300 ms, and the routine screen starts at 750 ms. The hiding runs are
     * nested, so each delay adds to the one before: cv3 hides at 170 ms, cv2 at 340 ms and cv1 at
     * 510 ms. It needs the handler that animations() creates.
     */
    private void card_down(){
        // Each card gets its own Animation instance, so the staggered starts do not restart one
        // shared animation on another view.
        card_down1 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.card_down);
        card_down2 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.card_down);
        card_down3 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.card_down);
        fab_normal = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fab_normal);
        fab_small= AnimationUtils.loadAnimation(getBaseContext(),R.anim.fab_small);



        cv3.startAnimation(card_down1);

        // These delays are all counted from this call, not chained, so the slides start 150 ms
        // apart.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv2.startAnimation(card_down2);
            }
        }, 150);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv1.startAnimation(card_down3);
            }
        }, 300);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                // By 750 ms all three cards are already hidden, the last at 510 ms.
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition, so the new screen
                // simply appears.
                Intent i = new Intent(getBaseContext(),main.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        }, 750);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv3.setVisibility(View.INVISIBLE);
                // Each inner post is scheduled only when its outer runnable runs, which is why the
                // 170 ms delays add up.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        cv2.setVisibility(View.INVISIBLE);
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                cv1.setVisibility(View.INVISIBLE);
                            }
                        }, 170);

                    }
                }, 170);

            }
        }, 170);


    }


    /**
     * Reveals the cards one after another. All three start invisible, then cv1, cv2 and cv3 become
     * visible and play the first animation at 0, 300 and 600 ms. The handler created here is the
     * same one card_down posts to.
     */
    private void animations(){
        final Animation first1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.first);
        final Animation first2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.first);
        final Animation first3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.first);

        Animation time_start = AnimationUtils.loadAnimation(getBaseContext(),R.anim.time_start);


        cv1 =(CardView)findViewById(R.id.cv1);
        cv2 =(CardView)findViewById(R.id.h);
        cv3 =(CardView)findViewById(R.id.cv3);

        // The cards are hidden first so they do not show at full size before their entry animation
        // starts.
        cv1.setVisibility(View.INVISIBLE);
        cv2.setVisibility(View.INVISIBLE);
        cv3.setVisibility(View.INVISIBLE);

        handler = new Handler();
        // Even a 0 ms delay queues the runnable, so cv1 appears after onCreate returns rather than
        // inside it.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv1.setVisibility(View.VISIBLE);
                cv1.startAnimation(first1);
            }
        }, 0);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv2.setVisibility(View.VISIBLE);
                cv2.startAnimation(first2);
            }
        }, 300);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                cv3.setVisibility(View.VISIBLE);
                cv3.startAnimation(first3);
            }
        }, 600);

    }
    /**
     * Shows the how-to text in the shared keep dialog. Its button only dismisses it.
     */
    private void how_to_use(){
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getResources().getString(R.string.how_to_use));
        b.setMessage(getResources().getString(R.string.Main_p));
        b.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                keep.dismiss();
            }
        });

        keep = b.create();
        keep.show();


    }
    /**
     * Shows the first-run notice until the user presses its button, which stores "again" = "no" in
     * the "main" preferences. The dialog is cancelable by default, so closing it with back leaves
     * "again" at "yes" and the notice returns on the next launch.
     */
    private void start_guide(){
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        edit = prefs.edit();
        String again= prefs.getString("again","yes");
        // Any stored value other than "yes" skips the notice.
        if(again.equals("yes")){

            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(getString(R.string.things_to_know));
            b.setMessage(getResources().getString(R.string.airplanemode_message));
            b.setPositiveButton(getString(R.string.isee), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    keep.dismiss();
                    edit.putString("again", "no");
                    // commit writes synchronously, so the flag is saved before the dialog closes.
                    edit.commit();
                }
            });

            keep = b.create();
            keep.show();

        }
    }

    /**
     * Installs the toolbar as the action bar with a home button. navigation() then hands this same
     * toolbar to the drawer toggle, so this must run first.
     */
    private void toolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.bluedark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }
    private void navigation(){
        mDrawer=(DrawerLayout)findViewById(R.id.drawer);
        mNavigationView =(NavigationView)findViewById(R.id.rou_nav);
        // The toolbar passed here must already be the action bar. The two strings are the toggle's
        // open and close descriptions for accessibility.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,R.string.d_open, R.string.d_close) {

            public void onDrawerClosed(View v){
                super.onDrawerClosed(v);
                invalidateOptionsMenu();
            }


            public void onDrawerOpened(View v){
                super.onDrawerOpened(v);
                invalidateOptionsMenu();
                // Opening the drawer also shuts the floating menu with its animation, so the menu
                // does not stay open behind the drawer.
                FABMenu.close(true);
            }
        };
        // Drawer items start the routine screen or the feedback screen, or open the store listing
        // with ACTION_VIEW. The drawer is closed first, and the item is always reported as
        // handled.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem item) {
                mDrawer.closeDrawers();

                if (item.getItemId() == R.id.nav_rou) {
                    Intent i = new Intent(getBaseContext(),main.class);
                    startActivity(i);
                }
                if (item.getItemId() == R.id.send_fb) {
                    Intent i = new Intent(getBaseContext(),send_email.class);
                    startActivity(i);
                }


                if ( item.getItemId() == R.id.nav_rate) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.settingstimer"));
                    startActivity(i);
                }
                mDrawer.closeDrawers();
                return true;
            }
        });

        // Registering the toggle as the drawer listener keeps the toolbar icon in step as the
        // drawer slides. syncState in onPostCreate sets its first state.
        mDrawer.setDrawerListener(mDrawerToggle);

    }



    /**
     * Binds the two sliders to the device. The sound slider spans the ring stream's range, and the
     * brightness slider spans 0 to 255 to match the system brightness setting.
     */
    private void Sliders(){
        soundS = (SeekBar)findViewById(R.id.SBSound);
        brightS = (SeekBar)findViewById(R.id.SBBright);

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Example: a ring maximum of 7 and a current level of 5 give a slider from 0 to 7,
        // positioned at 5.
        maxV = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        currentV = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        soundS.setMax(maxV);
        soundS.setProgress(currentV);
        // fromUser is ignored, so programmatic setProgress calls, such as the silent toggle's,
        // also write the ring volume and refresh the icons.
        soundS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                others();
                audioManager.setStreamVolume(AudioManager.STREAM_RING, progress,0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at 0 checks the silent toggle, whose listener mutes both streams.
                // Releasing above 0 unchecks it.
                if(soundS.getProgress()==0){
                    vib.setChecked(true);

                }
                if(soundS.getProgress()>0){
                    vib.setChecked(false);

                }
                // The system stream is given the same number as the ring slider. For example,
                // releasing at 3 sets the system volume to 3.
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, soundS.getProgress(),0);
            }
        });


        brightS.setMax(255);
        // If the brightness setting cannot be read, the value stays 0 and the slider starts at its
        // left end.
        float curBrightnessValue =0;
        try{

            curBrightnessValue = android.provider.Settings.System.getInt(
                    getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);

        }
        catch(android.provider.Settings.SettingNotFoundException e){
            e.printStackTrace();
        }

        // Cast to int for setProgress. The float only ever holds the integer read from Settings.
        int screen_brightness = (int) curBrightnessValue;
        brightS.setProgress(screen_brightness);
        brightS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last reported position. The system setting is written only on release, so
            // dragging does not write on every step.
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes the value straight into the system brightness setting, in the range 0 to
                // 255, then refreshes the icon.
                android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, progress);
                others();

            }
        });




    }
    /**
     * Looks up the toggles and wires each one to its device setting. It also wires the routine
     * link and the scroll listeners that close the floating menu.
     */
    private void MainContent(){
        wifis = (ToggleButton)findViewById(R.id.wifiSwitch);
        flights = (ToggleButton)findViewById(R.id.flightSwitch);
        blues = (ToggleButton)findViewById(R.id.blueSwitch);
        vib = (ToggleButton)findViewById(R.id.a1b2);
        scroll = (ScrollView)findViewById(R.id.scroll);
        // current and acurrent are captured once, here. Unchecking the silent toggle restores
        // these launch-time levels, not the level that was set just before muting. When the
        // sound slider unchecks it, the slider's own level stays.
        final AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        final int current = audio.getStreamVolume(AudioManager.STREAM_SYSTEM);
        final int acurrent = audio.getStreamVolume(AudioManager.STREAM_RING);
        // The sound slider's listener is attached by now, so this also writes the ring level back
        // and calls others().
        soundS.setProgress(acurrent);
        my_routine = (TextView)findViewById(R.id.my_rou);
        my_routine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(),main.class);
                startActivity(i);
            }
        });


        // Checking mutes the system and ring streams and moves the slider to 0. Unchecking
        // restores the levels only while the slider is still at 0, which is the case when the user
        // unchecks the toggle directly.
        vib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The third argument 0 passes no flags, so no volume panel or sound
                    // accompanies the change.
                    audio.setStreamVolume(AudioManager.STREAM_SYSTEM,0,0);
                    audio.setStreamVolume(AudioManager.STREAM_RING,0,0);
                    soundS.setProgress(0);
                }else if(soundS.getProgress()==0){
                    audio.setStreamVolume(AudioManager.STREAM_SYSTEM,current,0);
                    audio.setStreamVolume(AudioManager.STREAM_RING,acurrent,0);
                    soundS.setProgress(acurrent);

                }
            }
        });

        // The toggle turns Wi-Fi on or off through WifiManager. onStart later sets the toggle from
        // the real Wi-Fi state.
        wifis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if(isChecked){
                    wifiManager.setWifiEnabled(true);
                    if(wifiManager.isWifiEnabled()){
                        wifiManager.setWifiEnabled(true);
                    }

                }else{
                    wifiManager.setWifiEnabled(false);

                }            }
        });
        blues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                // The radio follows the toggle; a device without Bluetooth has no adapter.
                if(mBluetoothAdapter == null){
                    return;
                }
                if(isChecked){
                    mBluetoothAdapter.enable();
                }else{
                    mBluetoothAdapter.disable();
                }
            }
        });

        // Checking the airplane toggle shows a notice whose only button unchecks the toggle again,
        // so the toggle ends up off. Unchecking it does nothing.
        flights.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    String not = getString(R.string.notAvailable);
                    String never = getString(R.string.neverMind);
                    AlertDialog.Builder b = new AlertDialog.Builder(Main.this);
                    b.setMessage(not);
                    b.setPositiveButton(never, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            flights.setChecked(false);
                            keep.dismiss();

                        }
                    });
                    // Without this, the back key could close the notice and leave the toggle
                    // checked.
                    b.setCancelable(false);
                    keep= b.create();
                    keep.show();

                }




            }
        });

        // Any scroll of the content closes the floating menu.
        scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                FABMenu.close(true);
            }
        });
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(FABMenu.isOpened()){
                    FABMenu.close(true);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

    }
    /**
     * Each floating button except airplane opens a single-choice dialog with the two labels. Index
     * 0 starts the setting's own screen (wifi, bluetooth, bright, sound, vibrate) and index 1
     * starts its ad_ counterpart, then the dialog closes. The airplane button shows the
     * not-available notice instead.
     */
    private void floatActionButtonMenu() {
        // The array captures fixedText and intervalText as they are now, so onCreate must load
        // them first.
        final CharSequence[] items = {fixedText , intervalText};

        FABMenu = (FloatingActionMenu) findViewById(R.id.menu);
        wifib = (FloatingActionButton) findViewById(R.id.wifibk);
        bluetoothb = (FloatingActionButton) findViewById(R.id.bluebk);
        flightb = (FloatingActionButton) findViewById(R.id.flightbk);
        brightb = (FloatingActionButton) findViewById(R.id.brightbk);
        soundb = (FloatingActionButton) findViewById(R.id.soundbk);
        vibrateb = (FloatingActionButton) findViewById(R.id.vibratebk);



        wifib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides opening the dialog, this records "wifi" as task_name in the "task"
                // preferences. It also leaves the prefs and edit fields pointing at that file.
                wifiVal=5;
                prefs = getSharedPreferences("task", MODE_PRIVATE);
                edit = prefs.edit();
                edit.putString("task_name", "wifi");
                edit.commit();

                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                // -1 opens the list with no item preselected.
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                intent = new Intent(getBaseContext(), wifi.class);
                                startActivity(intent);
                                wifi.dismiss();
                                break;

                            case 1:
                                Intent i = new Intent(Main.this,ad_wifi.class);
                                startActivity(i);
                                wifi.dismiss();

                                break;
                        }
                    }
                });
                wifi = builder.create();
                wifi.show();
        }
        });
        bluetoothb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                intent = new Intent(getBaseContext(), bluetooth.class);
                                startActivity(intent);
                                blue.dismiss();
                                break;

                            case 1:
                                Intent i = new Intent(getBaseContext(),ad_blue.class);
                                startActivity(i);
                                blue.dismiss();

                                break;
                        }
                    }
                });
                blue = builder.create();
                blue.show();

            }
        });
        brightb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                builder.setSingleChoiceItems(items, 984, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                intent = new Intent(getBaseContext(), bright.class);
                                startActivity(intent);
                                // The brightness dialog is stored in the wifi field too, so this
                                // dismisses the brightness dialog itself.
                                wifi.dismiss();
                                break;

                            case 1:
                                Intent i = new Intent(Main.this,ad_bright.class);
                                startActivity(i);
                                wifi.dismiss();

                                break;
                        }
                    }
                });
                wifi = builder.create();
                wifi.show();
            }
        });
        flightb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String not = getString(R.string.notAvailable);
                String never = getString(R.string.neverMind);


                // Both branches show the same not-available notice in keep, and its button only
                // dismisses it.
                if(Build.VERSION.SDK_INT <= 16) {

                    AlertDialog.Builder b = new AlertDialog.Builder(Main.this);
                    b.setMessage(not);
                    b.setPositiveButton(never, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            keep.dismiss();
                        }
                    });

                    keep = b.create();
                    keep.show();
                }else{

                    AlertDialog.Builder b = new AlertDialog.Builder(Main.this);
                    b.setMessage(not);
                    b.setPositiveButton(never, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            keep.dismiss();
                        }
                    });

                    keep= b.create();
                    keep.show();

                }

            }
        });

        soundb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                intent = new Intent(getBaseContext(), sound.class);
                                startActivity(intent);
                                sound.dismiss();
                                break;

                            case 1:
                                Intent i = new Intent(getBaseContext(),ad_sound.class);
                                startActivity(i);
                                sound.dismiss();

                                break;
                        }
                    }
                });
                sound = builder.create();
                sound.show();



            }
        });
        vibrateb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                intent = new Intent(getBaseContext(), vibrate.class);
                                startActivity(intent);
                                vibrate.dismiss();
                                break;

                            case 1:
                                intent = new Intent(getBaseContext(), ad_vibrate.class);
                                startActivity(intent);
                                vibrate.dismiss();

                                break;
                        }
                    }
                });
                vibrate = builder.create();
                vibrate.show();

            }
        });

    }
    /**
     * Swaps the sound and brightness icons between their grey and normal forms by slider level.
     * Sound at 0 or 1 is grey and above 2 is normal. Brightness at 34 or below is grey and above
     * 35 is normal. A level of exactly 2 or 35 matches neither test and keeps the previous icon.
     */
    public void others(){
        Simage = (ImageView)findViewById(R.id.SImage);
        Bimage = (ImageView)findViewById(R.id.BImage);
        if(soundS.getProgress()<=1){
            Simage.setImageDrawable(getResources().getDrawable(R.drawable.soundg));
        }
        if(soundS.getProgress()>2){
            Simage.setImageDrawable(getResources().getDrawable(R.drawable.sound));
        }
        if(brightS.getProgress()<=34){
            Bimage.setImageDrawable(getResources().getDrawable(R.drawable.brightg));
        }
        if(brightS.getProgress()>35){
            Bimage.setImageDrawable(getResources().getDrawable(R.drawable.bright));
        }
    }
    @Override
    public void onClick(View v) {



    }
    /**
     * Back first closes an open drawer or floating menu. Otherwise it shows the home screen
     * through an ACTION_MAIN/CATEGORY_HOME intent instead of calling super, so this activity is
     * not finished.
     */
    @Override
    public void onBackPressed() {

        if (mDrawer.isDrawerOpen(mNavigationView)||(FABMenu.isOpened())) {
            mDrawer.closeDrawers();
            FABMenu.close(true);
        }else{
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        }

    }
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflates the toolbar menu that holds the settings item. Returning true shows it.
        getMenuInflater().inflate(R.menu.menu_,menu);
        return true;
    }
    /**
     * The home button toggles the drawer. The settings item starts the Settings screen and then
     * still falls through to super, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                if(mDrawer.isDrawerOpen(mNavigationView)){
                    mDrawer.closeDrawer(mNavigationView);
                }else{
                    mDrawer.openDrawer(mNavigationView);
                }
                return true;

            default:

                if (item.getItemId() == R.id.settings) {
                    Intent i = new Intent(getBaseContext(), com.com.alishamyleh.settingsTimer.finalproject.hard_work.Settings.class);
                    startActivity(i);
                }

                return super.onOptionsItemSelected(item);


        }

    }
    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }
    /**
     * Runs each time the activity becomes visible. A slider at 0 checks the silent toggle, and the
     * Wi-Fi toggle is set from the radio's current state. setChecked fires a listener only on a
     * change, and that listener then re-applies the state just read. The silent toggle is never
     * unchecked here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(soundS.getProgress()==0){
            vib.setChecked(true);
        }

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if(wifiManager.isWifiEnabled()){
            wifis.setChecked(true);
        }else{
            wifis.setChecked(false);
        }




    }
    /**
     * syncState runs after the activity's state is restored, so the toolbar icon matches whether
     * the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();

    }
    /**
     * Forwards configuration changes so the drawer toggle can update its icon.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);

    }

}
