/*
 * Forwards debounced clicks on the profile continue button to ProfileFragment.continueButtonClick
 * on the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileContinueClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public ProfileContinueClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.continueButtonClick();
	}
}
