/*
 * Inflates the second slide, choosing the _big layout when the smallest screen width is at least
 * 580dp, then sets its top and bottom text views in the bariol font loaded from assets.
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

public class Slide_2 extends Fragment{

    TextView top,bottom;
    Typeface typeface;
    Configuration configuration;


    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       configuration = getResources().getConfiguration();
        // The test uses the shorter side of the screen, so rotating the device does not switch
        // layouts; a 600dp tablet gets slide_2_big in both orientations.
        if(configuration.smallestScreenWidthDp >= 580){
           rootView = inflater.inflate(R.layout.slide_2_big, container, false);
       }else {
           rootView = inflater.inflate(R.layout.slide_2, container, false);
       }
        top = (TextView) rootView.findViewById(R.id.slide_rou_top);
        bottom = (TextView) rootView.findViewById(R.id.slide_rou_bottom);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);

        return rootView;
    }

}
