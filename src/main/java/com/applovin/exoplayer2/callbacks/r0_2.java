package com.applovin.exoplayer2.callbacks;

import app.matches.Match;
import app.model.SearchFilter;

import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.dialogs.DiscoverFilterAgesDialog;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.fragments.DiscoverFragment;

import io.realm.i0_2;

/**
 * Callbacks on one target. As a dialog callback (DiscoverFragment): keeps the ages dialog's range
 * in the search filters. As a Realm transaction (MatchActivity): marks the open match read, if mutual.
 */
public final class r0_2 implements BaseDialog.Callback, i0_2.a_2 {
    public final Object target;

    public r0_2(Object target) {
        this.target = target;
    }

    @Override
    public void saveSelection() {
        DiscoverFragment fragment = (DiscoverFragment) target;
        DiscoverFilterAgesDialog dialog = fragment.agesDialog;
        SearchFilter filters = fragment.filters;
        filters.minAge = dialog.minAge;
        filters.maxAge = dialog.maxAge;
        filters.save();
        fragment.updateAgesText();
    }

    @Override
    public void d(i0_2 realm) {
        Match match = realm.where(Match.class).b(((MatchActivity) target).matchId).d();
        if (match != null && match.isMutual()) {
            match.isUnread = false;
        }
    }
}
