/*
 * Forwards debounced clicks on the gender field to ProfileFragment.openGenderDialog on the
 * fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GenderClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public GenderClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.openGenderDialog();
	}
}
