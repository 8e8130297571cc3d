/*
 * Forwards debounced clicks on the email log-in button to ProfileFragment.emailLoginButtonClick on
 * the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EmailLoginClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public EmailLoginClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.emailLoginButtonClick();
	}
}
