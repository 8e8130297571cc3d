/*
 * Resolves a pending Dexter permission request from a dialog button. Choice 0 continues the
 * request through its PermissionToken and any other choice cancels it. In both cases the dialog is
 * dismissed after the token call.
 */
package app.premium.listeners;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int choice;
    public final PermissionToken token;

    public PermissionDialogListener(final PermissionToken token, final int choice) {
        this.choice = choice;
        this.token = token;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (choice) {

            // Acknowledge
            case 0:
                token.continuePermissionRequest();
                dialog.dismiss();
                break;

            // Cancel
            default:
                token.cancelPermissionRequest();
                dialog.dismiss();
                break;

        }
    }
}
