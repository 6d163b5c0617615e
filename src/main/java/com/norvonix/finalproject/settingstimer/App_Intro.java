/*
 * Shows a six-slide intro with a fade transition; when it is finished, a flag in the private
 * "main" preferences decides which activity opens next, and the flag is then cleared.
 */
package com.norvonix.finalproject.settingstimer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quarevex.Slide_1;
import com.quarevex.Slide_2;
import com.quarevex.Slide_3;
import com.quarevex.Slide_4;
import com.quarevex.Slide_5;
import com.quarevex.Slide_6;
import com.github.paolorotolo.appintro.AppIntro2;

public class App_Intro extends AppIntro2 {
    boolean intro;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    public void init(Bundle savedInstanceState) {
        addSlide(new Slide_1());
        addSlide(new Slide_2());
        addSlide(new Slide_3());
        addSlide(new Slide_4());
        // Slides appear in the order they are added, so Slide_6 is shown before Slide_5.
        addSlide(new Slide_6());
        addSlide(new Slide_5());
        setCustomTransformer(new FadePageTransformer());

    }
    @Override
    public void onDonePressed() {
        sharedPreferences=  getSharedPreferences("main",MODE_PRIVATE);
        editor= sharedPreferences.edit();
        // First completion of the intro shows the change log, later ones go straight to Main
        intro=sharedPreferences.getBoolean("main_intro",true);
        if (intro==true){
            Intent intent= new Intent(getBaseContext(), change_log.class);
            startActivity(intent);
        }
        else{
            Intent intent= new Intent(getBaseContext(),Main.class);
            startActivity(intent);

        }
        editor.putBoolean("main_intro",false);
        // commit() writes synchronously, so the cleared flag is saved before this method returns.
        editor.commit();
    }

}
