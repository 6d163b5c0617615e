/*
 * Builds the first slide's view. It picks a large or a normal layout from the device's smallest
 * screen width, then finds the logo and two text views. It sets both text views in a font read
 * from the app's assets, and it loads an animation into icon_spin without starting it.
 */
package com.quarevex;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonix.finalproject.settingstimer.R;

public class Slide_1 extends Fragment implements View.OnClickListener{

    TextView top,bottom;
    Typeface typeface;
    Configuration configuration;
    ImageView logo;
    Animation icon_spin;


    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       configuration = getResources().getConfiguration();
        // smallestScreenWidthDp is the shorter screen side in dp, so the choice stays the same in
        // both orientations; for example, 600 picks slide_1_big and 579 picks slide_1.
        if(configuration.smallestScreenWidthDp >= 580){
           rootView = inflater.inflate(R.layout.slide_1_big, container, false);
       }else {
           rootView = inflater.inflate(R.layout.slide_1, container, false);
       }



        logo = (ImageView) rootView.findViewById(R.id.slide_logo);
        top = (TextView) rootView.findViewById(R.id.slide_wel);
        bottom = (TextView) rootView.findViewById(R.id.slide_wel_bottom);

        // A new Typeface is built from the asset on every onCreateView call, so each recreation of
        // the view reads the font file again.
        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);

        animation();

        return rootView;
    }

    private void animation() {
        icon_spin =AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
    }

    @Override
    public void onClick(View v) {

    }
}
