/*
 * Forwards a click on the ages field to DiscoverFragment.agesEditClick, through ButterKnife's
 * debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AgesClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public AgesClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.agesEditClick();
    }
}
