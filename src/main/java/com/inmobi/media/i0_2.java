/*
 * Captures values now and acts on them later, when the runnable is posted and run; the kind
 * decides how the three values are cast and which step receives them.
 */
package com.inmobi.media;

import androidx.fragment.app.FragmentManager;

import com.galvilio.globalis.dialogs.UserProfileDialog;

import app.profile.ProfileData;

/**
 * Runs a deferred UI action, chosen by {@code kind}, on three captured values. 2 shows a loaded
 * profile in its profile dialog.
 */
public final class i0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public i0_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // Kind 2 needs first to be the dialog, second the profile and third the fragment
                // manager; other types throw ClassCastException at run time.
                UserProfileDialog.bindProfile((FragmentManager) third, (UserProfileDialog) first, (ProfileData) second);
                return;
        }
    }
}
