/*
 * Closes the dialog whose button was clicked and never reads which button it was.
 */
package app.premium.listeners;

import android.content.DialogInterface;

public final class HomeDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
