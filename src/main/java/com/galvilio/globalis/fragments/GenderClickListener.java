package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes genderInputEditText clicks to ProfileFragment.openGenderDialog.
 */
public final class GenderClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public GenderClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.openGenderDialog();
	}
}
