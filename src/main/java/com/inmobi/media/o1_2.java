/*
 * Lets one listener class serve several dialog buttons: the kind chosen at construction decides,
 * on click, how target is cast and what happens, and kinds outside the switch do nothing.
 */
package com.inmobi.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.SupportActivity;

/**
 * Dialog button listeners chosen by kind.
 */
public final class o1_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public o1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                // SupportActivity: writes an e-mail to support in the user's mail app.
                SupportActivity activity = (SupportActivity) target;
                // ACTION_SENDTO with a mailto URI limits the choices to mail apps; the address,
                // subject and chooser title all come from string resources, so they can be
                // localized.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.help_email_address)));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.help_email_subject));
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.help_email_chooser)));
                return;
            }
        }
    }
}
