/*
 * Handles a dialog button click in one of three ways picked by the action code given at
 * construction, and the type of target depends on that code. Codes 0 and 1 settle a pending Dexter
 * permission request held in target by cancelling or continuing it. Any other code treats target
 * as a MatchActivity and starts a MatchRemoveRequest for its match.
 */
package app.premium.listeners;

import android.content.DialogInterface;

import com.applovin.exoplayer2.callbacks.g0_2;
import com.karumi.dexter.PermissionToken;
import com.galvilio.globalis.activities.MatchActivity;

import app.request.MatchRemoveRequest;

public final class ActionDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public ActionDialogListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Every branch dismisses the dialog, and the cast in each branch throws ClassCastException
        // if target is not the type the action code expects.
        switch (action) {

            // Cancel
            case 0:
                ((PermissionToken) target).cancelPermissionRequest();
                dialog.dismiss();
                break;

            // Acknowledge
            case 1:
                ((PermissionToken) target).continuePermissionRequest();
                dialog.dismiss();
                break;

            // Dismiss and send a request for the activity's match
            default:
                final MatchActivity activity = (MatchActivity) target;
                dialog.dismiss();
                final MatchRemoveRequest request = new MatchRemoveRequest();
                // The match id is read from the activity when the button is clicked, not when the
                // listener was built.
                request.matchId = activity.matchId;
                request.start().addListener(new g0_2(activity, 8));
                break;

        }
    }

}
