package com.norvonix.finalproject.settingstimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * "Send feedback" from the drawers: hands the user to an e-mail app with the feedback address and
 * subject filled in, then closes.
 */
public class send_email extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedback_mail)});
        Email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        // message/rfc822 narrows the chooser to e-mail apps. Finishing right after leaves only the
        // chooser on screen.
        Email.setType("message/rfc822");
        startActivity(Intent.createChooser(Email, "Select Email Client"));
        finish();
    }
}
