/*
 * Shows up to three saved routine cards, plus a placeholder card when none exist, all driven by
 * the private preferences file "main". onCreate applies the stored theme before inflating, picks a
 * layout by screen width, then runs the setup helpers in a fixed order: views first, then
 * visibility, listeners and texts, and animations last, because each step reads what the one
 * before it set. Delete, undo and switch actions write straight back to the preferences. A delete
 * then restarts the activity after 3 s, so the cards are rebuilt from the stored values. Back
 * either leaves for the home screen or plays card_down and opens Main.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.norvonix.finalproject.settingstimer.Main;
import com.norvonix.finalproject.settingstimer.R;
import com.norvonix.finalproject.settingstimer.send_email;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * Activity holding the cards screen; every persistent value it reads or writes lives in the "main"
 * preferences file.
 */
public class main extends ActionBarActivity {

    /**
     * Preferences file "main", shared with the other screens this activity opens. Per card N it
     * holds main_cvN, main_image_N, main_5_N, main_d_N and the s_wifi_N, s_blue_N and
     * main_cvN_switch flags.
     */
    SharedPreferences main;
    /**
     * One editor kept for the life of the activity; every write goes through it and is made
     * durable with commit().
     */
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    DrawerLayout mDrawer;
    ActionBarDrawerToggle mDrawerToggle;
    NavigationView mNavigationView;
    AddFloatingActionButton addFloatingActionButton;
    /**
     * rl0 is the placeholder card shown only when all three slots are free; rl1 to rl3 are the
     * cards for slots 1 to 3 (layout ids cv1 to cv3).
     */
    RelativeLayout rl0;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    TextView t1;
    TextView t2;
    TextView t3;
    TextView empty;
    TextView tb1;
    TextView tb2;
    TextView tb3;
    TextView del1;
    TextView del2;
    TextView del3;
    TextView edit1;
    TextView edit2;
    TextView edit3;
    ImageView im1;
    ImageView im2;
    ImageView im3;
    /**
     * Held so the positive button's listener in how_to_use can dismiss the same dialog it belongs
     * to.
     */
    AlertDialog keep;
    boolean wifi;
    boolean blue;
    boolean flight;
    /**
     * Image code of card 1: 1 morning, 2 work, 3 school, 4 night, 5 custom title; 9 when unset.
     */
    int image;
    /**
     * Slot state read once in initViews: 0 means the card is shown, 1 means the slot is free.
     * Delete writes 1, undo writes 0.
     */
    int cv1;
    int cv2;
    int cv3;
    Animation card_up1;
    Animation card_down1;
    Animation card_down2;
    Animation card_down3;
    Animation card_up2;
    Animation card_up3;
    Animation card_up4;
    /**
     * A single LayoutParams object created in text_click and reused for every re-anchoring of rl2
     * and rl3, so rules added to it accumulate on that one object.
     */
    RelativeLayout.LayoutParams p;
    Switch s1;
    Switch s2;
    Switch s3;
    /**
     * Main-thread handler that runs every staggered animation, the delayed navigation and the 3 s
     * restart after a delete.
     */
    Handler h;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The preferences are read before super.onCreate because setTheme only affects views
        // inflated after it; calling it later would leave the default theme on this screen.
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();
        // Theme codes 0 to 4 pick a toolbar style; any other stored value leaves the manifest
        // theme in place.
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
        Configuration config = getResources().getConfiguration();
        // Screens whose smallest width is 580 dp or more get the large layout. A 600 dp tablet
        // gets activity_main_big, and a 360 dp phone gets activity_main.
        if (config.smallestScreenWidthDp >= 580) {
            setContentView(R.layout.activity_main_big);
        } else {
            setContentView(R.layout.activity_main);
        }
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();
        h = new Handler();
        // The order matters. initViews fills the fields and the cv values, inVISIBLE needs both of
        // these, and text_click creates p, which the re-anchoring below uses. animations must come
        // after inVISIBLE because it only starts cards that are visible.
        initViews();//find view by id
        toolbar();//action bar
        navigation();//navigation
        inVISIBLE();
        //******To Start edit and add and delete.....//
        btn();
        text_click();
        //******************************************//
        Switchers();
        text_title_below_image_top();
        animations();
        themes();
        getSupportActionBar().setElevation(15);
        // Pulls the remaining cards up when a card above them is hidden. If card 1 is gone, rl2 is
        // placed below i1. If card 2 is gone, rl3 is placed below cv1, or below i1 when card 1 is
        // gone too.
        if (rl1.getVisibility() == View.INVISIBLE) {
            rl2.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.i1);
        }
        if (rl2.getVisibility() == View.INVISIBLE) {
            rl3.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.cv1);
            if (rl1.getVisibility() == View.INVISIBLE) {
                rl3.setLayoutParams(p);
                p.addRule(RelativeLayout.BELOW, R.id.i1);
            }
        }
        // Runs after text_title_below_image_top, so for image codes 1 to 5 the text set here is
        // what title4 finally shows. For 5 it is the custom title in main_5_3; any other code
        // leaves the earlier text.
        TextView t3 = (TextView) findViewById(R.id.title4);
        int image3 = main.getInt("main_image_3", 9);
        if (image3 == 1) {
            t3.setText(getString(R.string.a_morning));
        }
        if (image3 == 2) {
            t3.setText(getString(R.string.r_work));
        }
        if (image3 == 3) {
            t3.setText(getString(R.string.r_school));
        }
        if (image3 == 4) {
            t3.setText(getString(R.string.r_night));
        }
        if (image3 == 5) {
            String s = main.getString("main_5_3", "");
            t3.setText(s);
        }
    }

    /**
     * Builds and shows a one-button help dialog with the routine title and message strings. The
     * dialog is stored in keep before it is shown, so the button's listener can reach it.
     */
    private void how_to_use() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.t_rou_main));
        builder.setMessage(getResources().getString(R.string.rou_main));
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
     * Colours the action bar and the empty-state text for theme codes 0 to 4, the same codes
     * onCreate maps to styles; other codes leave both untouched.
     */
    private void themes() {
        empty = (TextView) findViewById(R.id.tv_empty);
        int theme = main.getInt("main_theme", 0);
        if (theme == 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluedark)));
            empty.setTextColor(getResources().getColor(R.color.bluedark));
        }
        if (theme == 1) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red)));
            empty.setTextColor(getResources().getColor(R.color.red));
        }
        if (theme == 2) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            empty.setTextColor(getResources().getColor(R.color.black));
        }
        if (theme == 3) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            empty.setTextColor(getResources().getColor(R.color.gray));
        }
        if (theme == 4) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.orange)));
            empty.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    private void animations() {

        // Each visible card needs its own Animation instance, so that the delayed starts do not
        // share state with cards already running.
        card_up1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_up);
        card_up2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_up);
        card_up3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_up);
        card_up4 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_up);
        if (rl0.getVisibility() == View.VISIBLE) {
            rl0.startAnimation(card_up1);
        }
        if (rl1.getVisibility() == View.VISIBLE) {
            rl1.startAnimation(card_up2);
        }

        // rl2 starts 350 ms after rl0 and rl1. If rl3 is visible, it starts 350 ms after
        // that, about 700 ms in, so the cards look staggered.
        if (rl2.getVisibility() == View.VISIBLE) {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl2.startAnimation(card_up3);
                    if (rl3.getVisibility() == View.VISIBLE) {
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl3.startAnimation(card_up4);
                            }
                        }, 350);

                    }

                }
            }, 350);
        } else if (rl3.getVisibility() == View.VISIBLE) {
            // Without rl2, a visible rl3 starts at once.
            rl3.startAnimation(card_up4);
        }


    }

    /**
     * Exit sequence, in ms: rl0 and rl3 slide down at 0, rl2 at 150 and rl1 at 300. Main opens at
     * 650, while the views are hidden at 170 (rl0, rl3), 340 (rl2) and 510 (rl1).
     */
    private void card_down() {

        card_down1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_down);
        card_down2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_down);
        card_down3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.card_down);

        if (rl0.getVisibility() == View.VISIBLE) {
            rl0.startAnimation(card_down3);
        }
        if (rl3.getVisibility() == View.VISIBLE) {
            rl3.startAnimation(card_down1);
        }

        // Visibility is checked when each runnable fires, not when it is posted, so a card hidden
        // in the meantime is skipped.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl2.getVisibility() == View.VISIBLE) {
                    rl2.startAnimation(card_down2);
                }
            }
        }, 150);
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl1.getVisibility() == View.VISIBLE) {
                    rl1.startAnimation(card_down3);
                }
            }
        }, 300);
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(getBaseContext(), Main.class);
                // FLAG_ACTIVITY_NO_ANIMATION stops the system transition from playing on top of
                // the slide-down just shown.
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        }, 650);
        // Chained 170 ms delays, so each hide comes 170 ms after the last, starting 170 ms in:
        // 170, then 340, then 510.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl0.setVisibility(View.INVISIBLE);
                rl3.setVisibility(View.INVISIBLE);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl2.setVisibility(View.INVISIBLE);
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl1.setVisibility(View.INVISIBLE);
                            }
                        }, 170);
                    }
                }, 170);


            }
        }, 170);


    }

    /**
     * Sets the layout's Toolbar as the action bar and turns on its home button. navigation and
     * onOptionsItemSelected rely on that home button to open the drawer.
     */
    private void toolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Sets up the drawer and its menu. mDrawerToggle is assigned twice, and the toggle that ends
     * up as the drawer listener, and is synced in onPostCreate, is the second one, built without
     * the toolbar.
     */
    private void navigation() {
        mDrawer = (DrawerLayout) findViewById(R.id.drawer);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.d_open, R.string.d_close) {

            // Called when a drawer has settled in a completely closed state.
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
                // Rebuilds the options menu each time the drawer settles, so onCreateOptionsMenu
                // runs again for the new state.
                invalidateOptionsMenu();

            }

            // Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
                invalidateOptionsMenu();

            }
        };
        mNavigationView = (NavigationView) findViewById(R.id.rou_nav);
        // Each drawer item opens its screen: nav_main opens Main, nav_rate opens a store page
        // through ACTION_VIEW, and send_fb opens send_email. Every path closes the drawer and
        // returns true so the item counts as handled.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.nav_main) {
                    mDrawer.closeDrawers();
                    Intent i = new Intent(getBaseContext(), Main.class);
                    startActivity(i);
                }
                if (menuItem.getItemId() == R.id.nav_rate) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.finalproject.settingstimer"));
                    startActivity(i);
                }
                if (menuItem.getItemId() == R.id.send_fb) {
                    Intent i = new Intent(getBaseContext(), send_email.class);
                    startActivity(i);
                }
                mDrawer.closeDrawers();
                return true;
            }
        });
        // Replaces the toggle built above; passing 0 for both description strings gives it no open
        // or close labels.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, 0, 0);
        mDrawer.setDrawerListener(mDrawerToggle);
    }

    /**
     * Fills each card's image, title and status line from main_image_N, main_5_N, s_wifi_N and
     * s_blue_N. Card 1 uses an if/else chain, and cards 2 and 3 use separate ifs.
     */
    private void text_title_below_image_top() {
        image = main.getInt("main_image_1", 9);
        int image2 = main.getInt("main_image_2", 9);
        int image3 = main.getInt("main_image_3", 9);
        wifi = main.getBoolean("s_wifi_1", false);
        blue = main.getBoolean("s_blue_1", false);
        flight = main.getBoolean("s_flight_1", false);
        boolean wifi2 = main.getBoolean("s_wifi_2", false);
        boolean blue2 = main.getBoolean("s_blue_2", false);
        boolean flight2 = main.getBoolean("s_flight_2", false);
        boolean wifi3 = main.getBoolean("s_wifi_3", false);
        boolean blue3 = main.getBoolean("s_blue_3", false);
        boolean flight3 = main.getBoolean("s_flight_3", false);
/*tb 1*/
        if (image == 1) {
            im1.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            t1.setText(getString(R.string.a_morning));
        } else if (image == 2) {
            im1.setImageDrawable(getResources().getDrawable(R.drawable.work));
            t1.setText(R.string.r_work);
        } else if (image == 3) {
            im1.setImageDrawable(getResources().getDrawable(R.drawable.schooll));
            t1.setText(getString(R.string.r_school));
        } else if (image == 4) {
            im1.setImageDrawable(getResources().getDrawable(R.drawable.night));
            t1.setText(getString(R.string.r_night));
        } else if (image == 5) {
            im1.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            String s = main.getString("main_5_1", "");
            t1.setText(s);
        } else {
            t1.setText(getString(R.string.a_morning));
        }
        // The status line is built in two steps, Wi-Fi then Bluetooth appended to it. With Wi-Fi
        // on and Bluetooth off it reads "Wi-Fi On , Bluetooth Off.... ".
        if (wifi == true) {
            tb1.setText("Wi-Fi On , ");
        } else {
            tb1.setText("Wi-Fi Off , ");
        }
        if (blue == true) {
            tb1.setText(tb1.getText() + "Bluetooth On.... ");
        } else {
            tb1.setText(tb1.getText() + "Bluetooth Off.... ");
        }
/*tb 2*/

        if (image2 == 0) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            t2.setText("Untitled");
        }
        if (image2 == 1) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            t2.setText(getString(R.string.a_morning));
        }
        if (image2 == 2) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.work));
            t2.setText(getString(R.string.r_work));
        }
        if (image2 == 3) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.schooll));
            t2.setText(getString(R.string.r_school));
        }
        if (image2 == 4) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.night));
            t2.setText(getString(R.string.r_night));
        }
        if (image2 == 5) {
            im2.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            String s = main.getString("main_5_2", "");
            t2.setText(s);
        }
        if (wifi2 == true) {
            tb2.setText("Wi-Fi On , ");
        } else {
            tb2.setText("Wi-Fi Off , ");
        }
        if (blue2 == true) {
            tb2.setText(tb2.getText() + "Bluetooth On.... ");
        } else {
            tb2.setText(tb2.getText() + "Bluetooth Off.... ");
        }
/*tb 3*/

        if (image3 == 0) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.morning));
        }
        if (image3 == 1) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            t3.setText(getString(R.string.a_morning));
        }
        if (image3 == 2) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.work));
            t3.setText(getString(R.string.r_work));
        }
        if (image3 == 3) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.schooll));
            t3.setText(getString(R.string.r_school));
        }
        if (image3 == 4) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.night));
            t3.setText(getString(R.string.r_night));
        }
        // The else pairs only with the image3 == 5 test, so every other code, 1 to 4 included,
        // leaves title4 set to the morning string here. onCreate sets title4 again afterwards.
        if (image3 == 5) {
            im3.setImageDrawable(getResources().getDrawable(R.drawable.morning));
            String s = main.getString("main_5_3", "");
            t3.setText(s);
        } else {
            t3.setText(getString(R.string.a_morning));
        }
        if (wifi3 == true) {
            tb3.setText("Wi-Fi On , ");
        } else {
            tb3.setText("Wi-Fi Off , ");
        }
        if (blue3 == true) {
            tb3.setText(tb3.getText() + "Bluetooth On.... ");
        } else {
            tb3.setText(tb3.getText() + "Bluetooth Off.... ");
        }
    }

    /**
     * Each switch writes its checked state to main_cvN_switch as soon as it changes. commit()
     * writes synchronously, so the value is stored before the next restart reads it in inVISIBLE.
     */
    private void Switchers() {
        s1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("main_cv1_switch", true);
                    editor.commit();
                } else {
                    editor.putBoolean("main_cv1_switch", false);
                    editor.commit();
                }
            }
        });
        s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("main_cv2_switch", true);
                    editor.commit();
                } else {
                    editor.putBoolean("main_cv2_switch", false);
                    editor.commit();
                }
            }
        });
        s3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("main_cv3_switch", true);
                    editor.commit();
                } else {
                    editor.putBoolean("main_cv3_switch", false);
                    editor.commit();
                }
            }
        });
    }

    /**
     * Sets the edit and delete labels and their click actions for the three cards. It is also
     * called from onRestart, which replaces p with a fresh LayoutParams each time.
     */
    private void text_click() {
        p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        edit1.setText(getString(R.string.r_edit));
        edit2.setText(getString(R.string.r_edit));
        edit3.setText(getString(R.string.r_edit));
        del1.setText(getString(R.string.r_delete));
        del2.setText(getString(R.string.r_delete));
        del3.setText(getString(R.string.r_delete));
        // Each edit label opens the editor for its own slot: edit_first, edit_scond or edit_therd.
        // The add button in btn opens the same screens.
        edit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), edit_first.class);
                startActivity(i);
            }
        });
        edit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), edit_scond.class);
                startActivity(i);
            }
        });
        edit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), edit_therd.class);
                startActivity(i);
            }
        });
        del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete hides the card at once, then stores main_d_1 false and main_cv1 1 so the
                // slot counts as free. Undo writes back 0 and true, which puts the card back when
                // the activity is next rebuilt.
                rl1.setVisibility(View.INVISIBLE);
                editor.putBoolean("main_d_1", false);
                editor.putInt("main_cv1", 1);
                editor.commit();
                String snack = getString(R.string.r_snack);
                String undo = getString(R.string.r_undo);
                // The snackbar is built with the application context but shown on this activity,
                // so the undo action can only run while this copy is still on screen.
                com.nispok.snackbar.Snackbar.with(getApplicationContext())
                        .text(snack)
                        .actionLabel(undo)
                        .actionListener(new ActionClickListener() {
                            @Override
                            public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
                                editor.putInt("main_cv1", 0);
                                editor.putBoolean("main_d_1", true);
                                editor.commit();
                            }
                        })
                        .actionColor(getResources().getColor(R.color.pink))
                        .show(main.this);
                rl2.setLayoutParams(p);
                p.addRule(RelativeLayout.BELOW, R.id.toolbar);
                // After 3 s, about the snackbar's lifetime, the activity restarts so the cards are
                // laid out again from the stored values, and this copy finishes. An undo tapped
                // before then shows up in that restart.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(getBaseContext(), main.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }, 3000);
            }
        });
        del2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl2.setVisibility(View.INVISIBLE);
                editor.putBoolean("main_d_2", false);
                editor.putInt("main_cv2", 1);
                editor.commit();
                // With card 2 gone, rl3 moves up below card 1 if it is still visible, and
                // otherwise below i1.
                rl3.setLayoutParams(p);
                if (rl1.getVisibility() == View.VISIBLE) {
                    p.addRule(RelativeLayout.BELOW, R.id.cv1);
                } else {
                    p.addRule(RelativeLayout.BELOW, R.id.i1);
                }
                String snack = getString(R.string.r_snack);
                String undo = getString(R.string.r_undo);
                com.nispok.snackbar.Snackbar.with(getApplicationContext())
                        .text(snack)
                        .actionLabel(undo)
                        .actionListener(new ActionClickListener() {
                            @Override
                            public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
                                editor.putInt("main_cv2", 0);
                                editor.putBoolean("main_d_2", true);
                                editor.commit();
                            }
                        })
                        .actionColor(getResources().getColor(R.color.pink))
                        .show(main.this);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(getBaseContext(), main.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }, 3000);
            }
        });
        del3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as del1 for slot 3. Nothing below card 3 needs re-anchoring, so no
                // layout rule is added.
                rl3.setVisibility(View.INVISIBLE);
                editor.putInt("main_cv3", 1);
                editor.putBoolean("main_d_3", false);
                editor.commit();
                String snack = getString(R.string.r_snack);
                String undo = getString(R.string.r_undo);
                com.nispok.snackbar.Snackbar.with(getApplicationContext())
                        .text(snack)
                        .actionLabel(undo)
                        .actionListener(new ActionClickListener() {
                            @Override
                            public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
                                editor.putInt("main_cv3", 0);
                                editor.putBoolean("main_d_3", true);
                                editor.commit();
                            }
                        })
                        .actionColor(getResources().getColor(R.color.pink))
                        .show(main.this);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(getBaseContext(), main.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Looks up every view the other helpers use and reads the slot states. Until a slot is first
     * written, getInt returns 1, so a new install has all three slots free and shows rl0.
     */
    private void initViews() {
        im1 = (ImageView) findViewById(R.id.im1);
        im2 = (ImageView) findViewById(R.id.im2);
        im3 = (ImageView) findViewById(R.id.im3);
        t1 = (TextView) findViewById(R.id.title2);
        t2 = (TextView) findViewById(R.id.title3);
        t3 = (TextView) findViewById(R.id.title4);
        tb1 = (TextView) findViewById(R.id.title_below);
        tb2 = (TextView) findViewById(R.id.title_below2);
        tb3 = (TextView) findViewById(R.id.title_below3);
        del1 = (TextView) findViewById(R.id.delete_1);
        del2 = (TextView) findViewById(R.id.delete_2);
        del3 = (TextView) findViewById(R.id.delete_3);
        edit1 = (TextView) findViewById(R.id.edit_1);
        edit2 = (TextView) findViewById(R.id.edit_2);
        edit3 = (TextView) findViewById(R.id.edit_3);
        s1 = (Switch) findViewById(R.id.s1);
        s2 = (Switch) findViewById(R.id.s2);
        s3 = (Switch) findViewById(R.id.s3);
        rl0 = (RelativeLayout) findViewById(R.id.rl0);
        rl1 = (RelativeLayout) findViewById(R.id.cv1);
        rl2 = (RelativeLayout) findViewById(R.id.cv2);
        rl3 = (RelativeLayout) findViewById(R.id.cv3);
        addFloatingActionButton = (AddFloatingActionButton) findViewById(R.id.add_new);
        main = getSharedPreferences("main", MODE_PRIVATE);
        editor = main.edit();
        cv1 = main.getInt("main_cv1", 1);
        cv2 = main.getInt("main_cv2", 1);
        cv3 = main.getInt("main_cv3", 1);

    }

    /**
     * Hides every card, then shows only what the stored state asks for. rl0 is shown only when all
     * three cv values are 1, and card N is shown only when cvN is 0. For example, cv1=0, cv2=1,
     * cv3=1 shows rl1 alone.
     */
    private void inVISIBLE() {
        rl1.setVisibility(View.INVISIBLE);
        rl2.setVisibility(View.INVISIBLE);
        rl3.setVisibility(View.INVISIBLE);
        rl0.setVisibility(View.INVISIBLE);
        if (cv1 == 1 && cv2 == 1 && cv3 == 1) {
            rl0.setVisibility(View.VISIBLE);
        }
        boolean s1 = main.getBoolean("main_cv1_switch", false);
        if (s1 == true) {
            this.s1.setChecked(true);
        } else {
            this.s1.setChecked(false);
        }
        boolean s2 = main.getBoolean("main_cv2_switch", false);
        if (s2 == true) {
            this.s2.setChecked(true);
        } else {
            this.s2.setChecked(false);
        }
        boolean s3 = main.getBoolean("main_cv3_switch", false);
        if (s3 == true) {
            this.s3.setChecked(true);
        } else {
            this.s3.setChecked(false);
        }
        if (cv1 == 0) {
            rl1.setVisibility(View.VISIBLE);
        }
        if (cv2 == 0) {
            rl2.setVisibility(View.VISIBLE);
        }
        if (cv3 == 0) {
            rl3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The add button opens the editor for the first free slot, checking slots 1, 2 and 3 in that
     * order. When none is free it shows a short "ENOUGH" toast. The cv values are the ones read in
     * initViews.
     */
    private void btn() {
        addFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cv1 == 1) {
                    Intent i = new Intent(getBaseContext(), edit_first.class);
                    startActivity(i);
                } else {
                    if (cv2 == 1) {
                        Intent i = new Intent(getBaseContext(), edit_scond.class);
                        startActivity(i);
                    } else {
                        if (cv3 == 1) {
                            Intent i = new Intent(getBaseContext(), edit_therd.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getBaseContext(), "ENOUGH", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            }
        });
    }

    /**
     * Syncing after the restored state is applied makes the drawer indicator match whether the
     * drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same re-anchoring as in onCreate.
        if (rl1.getVisibility() == View.INVISIBLE) {
            rl2.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.i1);
        }
        if (rl2.getVisibility() == View.INVISIBLE) {
            rl3.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.cv1);
            if (rl1.getVisibility() == View.INVISIBLE) {
                rl3.setLayoutParams(p);
                p.addRule(RelativeLayout.BELOW, R.id.i1);
            }
        }

    }

    /**
     * text_click runs first so that p is a new LayoutParams object before the same re-anchoring as
     * in onCreate is applied to it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        text_click();
        if (rl1.getVisibility() == View.INVISIBLE) {
            rl2.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.i1);
        }
        if (rl2.getVisibility() == View.INVISIBLE) {
            rl3.setLayoutParams(p);
            p.addRule(RelativeLayout.BELOW, R.id.cv1);
            if (rl1.getVisibility() == View.INVISIBLE) {
                rl3.setLayoutParams(p);
                p.addRule(RelativeLayout.BELOW, R.id.i1);
            }
        }

    }

    /**
     * Back first closes an open drawer. Otherwise it reads main_page: for "r" it goes to the home
     * screen through a CATEGORY_HOME intent in a new task, and for any other value, including the
     * default "m", it plays the exit animation.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawers();
        } else {
            SharedPreferences r = getSharedPreferences("main", MODE_PRIVATE);
            String startPage = r.getString("main_page", "m");
            if (startPage.contentEquals("r")) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            } else {
                // card_down opens Main at 650 ms.
                card_down();

            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Inflates menu_ into the action bar; returning true makes the menu shown. It also runs again
     * each time the drawer toggle's callbacks invalidate the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home button toggles the drawer and consumes the event by returning true. The
            // settings item opens Settings and then falls through to the superclass result.
            case android.R.id.home:
                if (mDrawer.isDrawerOpen(mNavigationView)) {
                    mDrawer.closeDrawer(mNavigationView);
                } else
                    mDrawer.openDrawer(mNavigationView);

                return true;
            default:
                if (item.getItemId() == R.id.settings) {
                    Intent i = new Intent(getBaseContext(), Settings.class);
                    startActivity(i);
                }
        }

        return super.onOptionsItemSelected(item);

    }


}
