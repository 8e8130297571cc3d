/*
 * A Runnable whose kind selects both the action and the type target is cast to. Each case expects
 * a different target type, and unknown kinds do nothing.
 */
package com.applovin.exoplayer2.ui;

import android.content.Context;

import androidx.appcompat.widget.r2_2;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.AccountDeleteDialog;
import com.galvilio.globalis.dialogs.EditAvatarDialog;

/**
 * Runnables chosen by kind, each on its own target.
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // AccountDeleteDialog: the countdown is over, the delete button works again.
                AccountDeleteDialog.resetDeleteButton((AccountDeleteDialog) target);
                return;
            case 11: {
                // EditAvatarDialog: the photo could not be read or uploaded.
                EditAvatarDialog dialog = (EditAvatarDialog) target;
                // getContext can return null; the later message step then only runs when a context
                // exists.
                Context context = dialog.getContext();
                // The loader is dismissed and cleared even when there is no context. Clearing it
                // means a second failure finds null and skips the dismiss.
                if (dialog.avatarLoader != null) {
                    dialog.avatarLoader.dismiss();
                    dialog.avatarLoader = null;
                }
                if (context != null) {
                    r2_2.f(1, R.style.Toast_Error, context, dialog.getString(R.string.profile_edit_avatar_error));
                }
                return;
            }
            case 13:
                // DiscoverFragment: a premium filter was tapped.
                com.galvilio.globalis.fragments.DiscoverFragment.openPremium((com.galvilio.globalis.fragments.DiscoverFragment) target);
                return;
            case 14: {
                // NavigationEvent from a stopped chat: the discover screen goes back to the search.
                Context context = ((app.events.NavigationEvent) target).context;
                // Only a DiscoverActivity context is acted on; any other context leaves the screen
                // as it is.
                if (context instanceof com.galvilio.globalis.discover.DiscoverActivity) {
                    ((com.galvilio.globalis.discover.DiscoverActivity) context).showSearch();
                }
                return;
            }
        }
    }
}
