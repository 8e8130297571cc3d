/*
 * Handles a dialog button click according to mode. Mode 0 does nothing, since AlertDialog buttons
 * close the dialog themselves, and any other mode dismisses the dialog explicitly.
 */
package app.countryfilter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                // Nothing to do; the dialog closes on its own.
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
