/*
 * Forwards a click on the countries field to DiscoverFragment.countriesEditClick, through
 * ButterKnife's debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CountriesClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public CountriesClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.countriesEditClick();
    }
}
