/*
 * Forwards a click on the genders field to DiscoverFragment.genderEditClick, through ButterKnife's
 * debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GendersClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public GendersClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.genderEditClick();
    }
}
