/*
 * Button listener that only dismisses its dialog and never reads the button index.
 */
package app.premium.listeners;

import android.content.DialogInterface;

public final class MatchDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
