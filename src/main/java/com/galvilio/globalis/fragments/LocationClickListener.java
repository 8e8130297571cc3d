/*
 * Forwards debounced clicks on the location field to ProfileFragment.attemptListenToLocation on
 * the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LocationClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public LocationClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.attemptListenToLocation();
	}
}
