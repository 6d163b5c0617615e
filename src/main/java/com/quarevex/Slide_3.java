/*
 * Inflates the third slide in a size-dependent layout and applies the bariol asset font to its two
 * text views before returning the inflated view to the fragment host.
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

public class Slide_3 extends Fragment{

    TextView top,bottom;
    Typeface typeface;
    Configuration configuration;

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        configuration = getResources().getConfiguration();

        // At exactly 580dp the _big layout is used, because the comparison is inclusive; a 360dp
        // phone falls through to slide_3.
        if(configuration.smallestScreenWidthDp >= 580){
            rootView = inflater.inflate(R.layout.slide_3_big, container, false);
       }else {
            rootView = inflater.inflate(R.layout.slide_3, container, false);
       }

        // Both layout variants must contain these ids; if one lacks them, findViewById returns
        // null and the setTypeface calls below throw.
        top = (TextView) rootView.findViewById(R.id.slide_fixed_top);
        bottom = (TextView) rootView.findViewById(R.id.slide_fixed_bottom);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);

        return rootView;
    }

}
