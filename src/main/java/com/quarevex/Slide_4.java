/*
 * Inflates the fourth slide, selecting slide_4_big or slide_4 by the device's smallest width, and
 * sets the bariol font from assets on the slide's top and bottom text views.
 */
package com.quarevex;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvonix.finalproject.settingstimer.R;

public class Slide_4 extends Fragment{

    TextView top,bottom;
    Typeface typeface;
    Configuration configuration;


    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        configuration = getResources().getConfiguration();

        // The smallest width ignores orientation, so a 720dp tablet gets slide_4_big whether held
        // upright or sideways, while a 411dp phone gets slide_4.
        if(configuration.smallestScreenWidthDp >= 580){
            rootView = inflater.inflate(R.layout.slide_4_big, container, false);
       }else {
            rootView = inflater.inflate(R.layout.slide_4, container, false);
       }

        // These lookups run on rootView, so they search only the layout chosen above and both
        // variants must declare the ids.
        top = (TextView) rootView.findViewById(R.id.slide_interval_top);
        bottom = (TextView) rootView.findViewById(R.id.slide_interval_bottom);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);

        return rootView;
    }

}
