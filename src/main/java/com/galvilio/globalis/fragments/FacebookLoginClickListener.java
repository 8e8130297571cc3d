/*
 * Forwards debounced clicks on the Facebook log-in button to
 * ProfileFragment.facebookLoginButtonClick on the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FacebookLoginClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public FacebookLoginClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.facebookLoginButtonClick();
	}
}
