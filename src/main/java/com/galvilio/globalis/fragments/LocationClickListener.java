package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes locationInputEditText clicks to ProfileFragment.attemptListenToLocation.
 */
public final class LocationClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public LocationClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.attemptListenToLocation();
	}
}
