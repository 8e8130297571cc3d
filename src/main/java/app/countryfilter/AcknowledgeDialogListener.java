package app.countryfilter;

import android.content.DialogInterface;

/**
 * Button handler that does nothing, used for the single acknowledge button.
 */
public final class AcknowledgeDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog closes on its own.
    }
}
