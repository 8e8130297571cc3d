/*
 * Forwards debounced clicks on the SMS log-in button to ProfileFragment.smsLoginButtonClick on the
 * fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SmsLoginClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public SmsLoginClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.smsLoginButtonClick();
	}
}
