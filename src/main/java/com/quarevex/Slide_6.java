/*
 * Builds the sixth slide. It chooses a layout by smallest screen width, sets three text views in
 * the bariol asset font, and makes web_link look like a link by giving it a dark gray colour and
 * an underline. A tap on web_link reaches onClick, which sends an ACTION_VIEW intent for a fixed
 * web address so the system can open it in a suitable app.
 */
package com.quarevex;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvonix.finalproject.settingstimer.R;

public class Slide_6 extends Fragment implements View.OnClickListener{

    TextView top,bottom,web_link;
    Typeface typeface;
    Configuration configuration;

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        configuration = getResources().getConfiguration();

        if(configuration.smallestScreenWidthDp >= 580){
            rootView = inflater.inflate(R.layout.slide_6_big, container, false);
       }else {
            rootView = inflater.inflate(R.layout.slide_6, container, false);
       }

        top = (TextView) rootView.findViewById(R.id.slide_more_top);
        bottom = (TextView) rootView.findViewById(R.id.slide_more_bottom);
        web_link = (TextView) rootView.findViewById(R.id.web_link);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bariol.otf");
        top.setTypeface(typeface);
        bottom.setTypeface(typeface);
        web_link.setTypeface(typeface);

        web_link.setTextColor(getResources().getColor(R.color.graydark));
        // OR-ing the underline bit into the current flags keeps any flags already set, such as
        // antialiasing, rather than replacing them.
        web_link.setPaintFlags(web_link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Only web_link registers this fragment as its listener, so onClick does not need to check
        // which view was tapped.
        web_link.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String url ="https://pages.example/host/timer-help";
        // ACTION_VIEW with an https Uri as data asks the system for an activity that can display
        // that address, usually a browser.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
