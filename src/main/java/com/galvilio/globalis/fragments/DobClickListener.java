/*
 * Forwards debounced clicks on the birth-date field to ProfileFragment.openDoBDialog on the
 * fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DobClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public DobClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.openDoBDialog();
	}
}
