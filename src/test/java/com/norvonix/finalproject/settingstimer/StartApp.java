/*
 * Walks the app from splash the way a user would see it: build the activity, idle the main looper,
 * print its visible view tree, then build whatever activity it started with that same intent, and
 * repeat. The walk ends only when a screen starts nothing, and print recurses down from each decor
 * view.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. It creates the launcher activity splash, follows each activity
 * a screen starts, and prints each screen reached with its visible views (id, class, text).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(splash.class).setup().get();
        while (screen != null) {
            // Idling runs posted work, so the printout and the next started activity reflect the
            // settled screen.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The intent is passed to buildActivity so the next screen receives its extras.
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view) {
        // A hidden or off-screen view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Views with no id, or with an id not above 0x7f000000, are not printed, but their
        // children still are.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " "
                    + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
