package app.premium.listeners;

import android.content.DialogInterface;

import com.galvilio.globalis.activities.MatchActivity;

public final class MatchDismissListener implements DialogInterface.OnClickListener {

    /**
     * Dismisses on any button, and which is ignored.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int flag = MatchActivity.NO_VALUE;
        dialog.dismiss();
    }

}
