/*
 * Click listener for an alert dialog tied to a NavigationEvent. It dismisses the dialog and opens
 * DisclaimerActivity, started from the context that the event carried when this listener was
 * constructed.
 */
package app.socket.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.events.NavigationEvent;

import com.galvilio.globalis.activities.BaseActivity;
import com.galvilio.globalis.activities.DisclaimerActivity;

public final class DisclaimerDialogListener implements DialogInterface.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final NavigationEvent event;
    /** The activity the alert's action ran on, kept here: the event holds it only while the action runs. */
    public final Context activity;

    public DisclaimerDialogListener(androidx.appcompat.app.AlertDialog dialog, NavigationEvent event) {
        this.dialog = dialog;
        this.event = event;
        activity = event.context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // The cast requires the stored context to be a BaseActivity; any other Context throws
        // ClassCastException here, after the dialog is already dismissed.
        Context context = (BaseActivity) this.activity;
        context.startActivity(new Intent(context, DisclaimerActivity.class));
    }
}
