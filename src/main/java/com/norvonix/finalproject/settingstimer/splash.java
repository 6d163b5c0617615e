/*
 * Picks the first screen to open. When the "main_intro" flag in the "main" preferences is true or
 * absent, it opens App_Intro. Otherwise "main_page" chooses: "r" opens the imported hard_work main
 * screen, and any other value, including the default "m", opens Main.
 */
package com.norvonix.finalproject.settingstimer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.com.alishamyleh.settingsTimer.finalproject.hard_work.main;

public class splash extends ActionBarActivity {

    SharedPreferences prefs;
    boolean intro;
    String main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        // The default true means that with no stored flag the intro is shown.
        intro = prefs.getBoolean("main_intro",true);
        if(intro == true){
            Intent i = new Intent(getBaseContext(),App_Intro.class);
            startActivity(i);
        } else {
            main = prefs.getString("main_page", "m");
            if(main.contentEquals("r")){
                // main.class is a class literal, so it names the imported main type, not the
                // String field of the same name.
                Intent i = new Intent(getBaseContext(), main.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getBaseContext(), Main.class);
                startActivity(i);
            }
        }
    }
}
