/*
 * Forwards a send-button click to ComposeMessageActivity.sendButtonClick; the
 * DebouncingOnClickListener base decides when doClick runs and drops rapid repeat clicks.
 */
package com.galvilio.globalis.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendButtonClickListener extends DebouncingOnClickListener {
    public final ComposeMessageActivity activity;

    public SendButtonClickListener(ComposeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.sendButtonClick();
    }
}
