package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes continueButton clicks to ProfileFragment.continueButtonClick; the fragment is fixed at
 * construction.
 */
public final class ProfileContinueClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public ProfileContinueClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.continueButtonClick();
	}
}
