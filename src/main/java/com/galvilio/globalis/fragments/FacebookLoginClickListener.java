package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes facebookLoginButton clicks to ProfileFragment.facebookLoginButtonClick.
 */
public final class FacebookLoginClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public FacebookLoginClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.facebookLoginButtonClick();
	}
}
