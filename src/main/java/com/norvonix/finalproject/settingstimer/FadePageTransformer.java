package com.norvonix.finalproject.settingstimer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Intro page transformer: a page is fully shown at position 0 and fades out as it moves one page
 * away to either side.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position -0.5 gives alpha 0.5; at one page or more away the clamp keeps alpha at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
