/*
 * Checks the change_log screen: its collapsing toolbar title, the done button that opens Main, and
 * the translators dialog whose entries start a mail chooser. The chooser is read back through
 * started() and unwrapped from EXTRA_INTENT to check the mail Intent inside it.
 */
package com.norvonix.finalproject.settingstimer;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norvonix.finalproject.settingstimer.Host.click;
import static com.norvonix.finalproject.settingstimer.Host.later;
import static com.norvonix.finalproject.settingstimer.Host.open;
import static com.norvonix.finalproject.settingstimer.Host.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The change log's title, its done button and the translators' e-mail links. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLogTest {

    @Test
    public void doneOpensMainAndATranslatorOpensTheMailChooser() {
        change_log log = open(change_log.class);
        assertEquals("Change log", ((CollapsingToolbarLayout) log.findViewById(R.id.collapsing_toolbar)).getTitle());
        click(log, R.id.change_log_done);
        assertEquals(Main.class.getName(), started().getComponent().getClassName());

        // tv_see opens the translators dialog, and clicking its gr view starts the chooser.
        click(log, R.id.tv_see);
        Dialog translators = ShadowDialog.getLatestDialog();
        translators.findViewById(R.id.gr).performClick();
        later(0);
        Intent chooser = started();
        // The started Intent is a chooser, and the actual mail Intent is carried in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The type message/rfc822 marks it as mail, and EXTRA_EMAIL carries exactly one address.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"translator.gr@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
