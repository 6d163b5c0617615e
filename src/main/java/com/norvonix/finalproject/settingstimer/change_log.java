/*
 * Shows the change log under a collapsing toolbar and uses a wider layout on large screens. A
 * floating button opens Main, and a text link opens a dialog of translator contacts. Each contact
 * in that dialog starts an email chooser addressed to that translator.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class change_log extends AppCompatActivity {
    Toolbar toolbar;
    Configuration configuration;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView backgroundImageView;
    FloatingActionButton floatingActionButton;
    TextView tv_see;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration =  getResources().getConfiguration();
        // Example: a device whose smallest width is 600dp gets change_log_big, while a 360dp phone
        // gets change_log.
        if (configuration.smallestScreenWidthDp >= 580) {
            setContentView(R.layout.change_log_big);
        }else setContentView(R.layout.change_log);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        backgroundImageView = (ImageView) findViewById(R.id.backgroundImageView);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.change_log_done);

        collapsingToolbar.setTitle(getString(R.string.change_log));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Design_CollapsingToolbar_Expanded);
        // Installs the toolbar from whichever layout was chosen as the action bar.
        setSupportActionBar(toolbar);

        // Postpones the activity's enter transition.
        supportPostponeEnterTransition();
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), Main.class);
                startActivity(intent);
            }
        });

        tv_see = (TextView) findViewById(R.id.tv_see);
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTranslators();
            }
        });

    }

    /**
     * Builds a new dialog on each call. The contact views are looked up on the dialog after
     * setContentView, because they live in its layout, not the activity's.
     */
    public void seeTranslators(){

        final Dialog dialog = new Dialog(this);

        dialog.setTitle("Translators");

        dialog.setContentView(R.layout.include_translators);

        TextView ar = (TextView) dialog.findViewById(R.id.ar);
        TextView gr = (TextView) dialog.findViewById(R.id.gr);
        TextView sp = (TextView) dialog.findViewById(R.id.sp);
        TextView it = (TextView) dialog.findViewById(R.id.it);

        ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHisEmail("translator.ar@mail.example");
            }
        });

        gr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHisEmail("translator.gr@mail.example");
            }
        });

        sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHisEmail("translator.sp@mail.example");
            }
        });

        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHisEmail("translator.it@mail.example");
            }
        });

        // Back or a touch outside closes the dialog.
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * EXTRA_EMAIL takes an array, here with one address. The message/rfc822 type narrows the
     * targets to mail apps, and createChooser makes the user pick one each time.
     */
    public void goToHisEmail(String translatorEmail){
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.putExtra(Intent.EXTRA_EMAIL, new String[] { translatorEmail});
        Email.setType("message/rfc822");
        startActivity(Intent.createChooser(Email, "Select Email Client"));
    }
}
