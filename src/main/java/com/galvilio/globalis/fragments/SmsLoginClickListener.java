package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes smsLoginButton clicks to ProfileFragment.smsLoginButtonClick.
 */
public final class SmsLoginClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public SmsLoginClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.smsLoginButtonClick();
	}
}
