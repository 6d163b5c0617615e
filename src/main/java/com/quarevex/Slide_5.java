/*
 * Inflates the fifth slide in a large or normal layout chosen by smallest screen width and sets
 * its two text views in the bariol asset font. When the top text reads exactly "test", the code
 * swaps in a fixed greeting before returning the view.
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

public class Slide_5 extends Fragment{

    TextView top,bottom;
    Typeface typeface;
    Configuration configuration;

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        configuration = getResources().getConfiguration();

        // The 580dp cut-off is inclusive, so 580 yields slide_5_big and 579 yields slide_5.
        if(configuration.smallestScreenWidthDp >= 580){
            rootView = inflater.inflate(R.layout.slide_5_big, container, false);
       }else {
            rootView = inflater.inflate(R.layout.slide_5, container, false);
       }

        top = (TextView) rootView.findViewById(R.id.slide_ready_top);
        bottom = (TextView) rootView.findViewById(R.id.slide_ready_bottom);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);

        // contentEquals compares the whole text case-sensitively, so only the exact text "test" is
        // replaced, while "Test" or " test" is left unchanged.
        if(top.getText().toString().contentEquals("test")){
            top.setText("Let's start");
        }

        return rootView;
    }

}
