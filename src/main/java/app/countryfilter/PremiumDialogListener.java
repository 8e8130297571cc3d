/*
 * Handles a dialog button click, where mode decides what argument holds. In mode 0 it is a
 * CountryFilterAdapter, and the click opens PremiumActivity from that adapter's context. In any
 * other mode it is a Dexter PermissionToken, so the permission request continues and the dialog is
 * dismissed.
 */
package app.countryfilter;

import android.content.DialogInterface;
import android.content.Intent;

import com.karumi.dexter.PermissionToken;
import com.galvilio.globalis.activities.PremiumActivity;

public final class PremiumDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Cast only at click time, so an argument of the wrong type for the mode fails then with
     * ClassCastException.
     */
    public final Object argument;

    public PremiumDialogListener(Object argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                ((CountryFilterAdapter)argument).context.startActivity(new Intent(((CountryFilterAdapter)argument).context, PremiumActivity.class));
                break;
            default:
                ((PermissionToken)argument).continuePermissionRequest();
                dialogInterface.dismiss();
                break;
        }
    }

}
