/*
 * Serves two unrelated roles on one untyped target. Each method casts target to its own type, so
 * calling the wrong method for a target throws ClassCastException.
 */
package com.applovin.exoplayer2.callbacks;

import app.matches.Match;
import app.model.SearchFilter;

import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.dialogs.DiscoverFilterAgesDialog;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.fragments.DiscoverFragment;

import io.realm.Realm;

/**
 * Callbacks on one target. As a dialog callback (DiscoverFragment): keeps the ages dialog's range
 * in the search filters. As a Realm transaction (MatchActivity): marks the open match read, if mutual.
 */
public final class r0_2 implements BaseDialog.Callback, Realm.Transaction {
    public final Object target;

    public r0_2(Object target) {
        this.target = target;
    }

    @Override
    public void saveSelection() {
        DiscoverFragment fragment = (DiscoverFragment) target;
        DiscoverFilterAgesDialog dialog = fragment.agesDialog;
        SearchFilter filters = fragment.filters;
        // The dialog's range is copied as is. save runs before updateAgesText, so the label shows
        // the stored values.
        filters.minAge = dialog.minAge;
        filters.maxAge = dialog.maxAge;
        filters.save();
        fragment.updateAgesText();
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the Realm transaction, so the change to isUnread is written when the
        // transaction commits. A missing or non-mutual match is left unchanged.
        Match match = realm.where(Match.class).b(((MatchActivity) target).matchId).findFirst();
        if (match != null && match.isMutual()) {
            match.isUnread = false;
        }
    }
}
