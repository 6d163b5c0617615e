/*
 * Shows the app's settings screen and writes the user's choices into the shared "main"
 * preferences. onCreate applies the saved theme style, inflates the layout and installs the
 * toolbar as a back-enabled action bar. It then wires each row: start page choice, intro screen,
 * change log, theme choice, a review link and an about dialog. Theme and start page are saved with
 * commit(), which writes synchronously, so a new theme is stored before Main is started to show
 * it.
 */
package com.com.alishamyleh.settingsTimer.finalproject.hard_work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.norvonix.finalproject.settingstimer.App_Intro;
import com.norvonix.finalproject.settingstimer.Main;
import com.norvonix.finalproject.settingstimer.R;
import com.norvonix.finalproject.settingstimer.change_log;

public class Settings extends AppCompatActivity {
	SharedPreferences.Editor editor;
	Toolbar toolbar;
	AlertDialog a, aboutDialog;
	RelativeLayout rl1, review, about;
	SharedPreferences main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		main = getSharedPreferences("main", Context.MODE_PRIVATE);
		editor = main.edit();
		int theme = main.getInt("main_theme", 0);
		// setTheme must run before super.onCreate and setContentView so the inflated views use
		// that style; values outside 0 to 4 keep the activity's default theme.
		if (theme == 0) {
			setTheme(R.style.ToolbarTheme);
		} if (theme == 1) {
			setTheme(R.style.ToolbarTheme_red);
		} if (theme == 2) {
			setTheme(R.style.ToolbarTheme_black);
		} if (theme == 3) {
			setTheme(R.style.ToolbarTheme_gray);
		} if (theme == 4) {
			setTheme(R.style.ToolbarTheme_orange);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainsettings);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		review = (RelativeLayout) findViewById(R.id.rln2);
		about = (RelativeLayout) findViewById(R.id.rln4);
		// toolbar() must run before themes() and the elevation call, because getSupportActionBar()
		// returns the toolbar only after setSupportActionBar has installed it.
		toolbar();
		rl1();
		rl2();
		rl3();
		rl4();
		setClickListeners();
		themes();

		getSupportActionBar().setElevation(15);
	}

	private void themes() {
		int theme = main.getInt("main_theme", 0);
		// Reads main_theme again and paints the action bar in the color that matches the style
		// chosen in onCreate; other values leave the style's own color.
		if (theme == 0) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
					getColor(R.color.bluedark)));
		} if (theme == 1) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
					getColor(R.color.red)));
		} if (theme == 2) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
					getColor(R.color.black)));
		} if (theme == 3) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
					getColor(R.color.gray)));
		} if (theme == 4) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
					getColor(R.color.orange)));
		}
	}

	private void setClickListeners() {
		review.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with a web address hands it to whichever installed app handles
				// links; startActivity throws ActivityNotFoundException if none does.
				String url = "https://reviews.example/host/settings-timer";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});
		about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder b = new AlertDialog.Builder(Settings.this);
				b.setTitle("About Settings Timer\n");
				b.setMessage("Settings Timer\n V 1.3.0\n" + "Size : 5.73 MB\n");
				b.setIcon(R.drawable.ic_launcher);
				b.setPositiveButton("AWESOME", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// aboutDialog is assigned just below, before the button can be pressed, so
						// it refers to the dialog showing this button.
						aboutDialog.dismiss();
					}
				});
				aboutDialog = b.create();
				aboutDialog.show();
			}
		});
	}

	private void rl1() {
		SharedPreferences p = getSharedPreferences("main", MODE_PRIVATE);
		final SharedPreferences.Editor e = p.edit();
		// Choice index 0 saves "m" and index 1 saves "r" as main_page.
		final CharSequence items[] = {getString(R.string.main_setting), getString(R.string.rou_page)};
		rl1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder b = new AlertDialog.Builder(Settings.this);

				// Passing -1 opens the list with no item checked, so any tap is a new selection
				// that saves and closes the dialog.
				b.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0: {
							e.putString("main_page", "m");
							e.commit();
							// The field a is assigned just below, before any item can be tapped,
							// so it refers to this dialog.
							a.dismiss();
							break; }
						case 1: {
							e.putString("main_page", "r");
							e.commit();
							a.dismiss();
							break;
						}
						}
					} });
				a = b.create();
				a.show();
			}
		});
	}

	private void rl2() {
		RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rl2);

		rl2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), App_Intro.class);
				startActivity(i);
			}
		});
	}

	private void rl3() {
		RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.rl3);

		rl3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), change_log.class);
				startActivity(i);
			}
		});
	}

	private void rl4() {
		RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.rl4);
		SharedPreferences p = getSharedPreferences("main", MODE_PRIVATE);
		final SharedPreferences.Editor e = p.edit();
		final CharSequence items[] = {getString(R.string.blue), getString(R.string.red), getString(R.string.black),
				getString(R.string.gray), getString(R.string.orange)};
		rl4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
				builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each tap saves the index of the chosen color, in the same order as the
						// items array and the checks in onCreate and themes(). It then starts
						// Main, so the new style is applied by a freshly created activity.
						switch (which) {
						case 0: {
							e.putInt("main_theme", 0);
							e.commit();
							break; } case 1: {
							e.putInt("main_theme", 1);
							e.commit();
							break; } case 2: {
							e.putInt("main_theme", 2);
							e.commit();
							break; } case 3: {
							e.putInt("main_theme", 3);
							e.commit();
							break;
						} case 4: {
							e.putInt("main_theme", 4);
							e.commit();
							break;
						}
						}
						Intent i = new Intent(getBaseContext(), Main.class);
						startActivity(i);
					}
				});
				a = builder.create();
				a.show();
			}
		});
	}

	private void toolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.settings));
		// The back arrow comes from a support library drawable; pressing it reaches
		// onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setHomeAsUpIndicator(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up finishes this activity, returning to whichever screen started it rather than to a
			// fixed parent.
			finish();

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
