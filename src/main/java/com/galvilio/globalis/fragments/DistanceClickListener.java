/*
 * Forwards a click on the distance field to DiscoverFragment.distanceEditClick, through
 * ButterKnife's debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DistanceClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public DistanceClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.distanceEditClick();
    }
}
