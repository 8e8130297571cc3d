package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes logInButton clicks to MatchesFragment.logInButtonClick.
 */
public final class LogInClickListener extends DebouncedClickListener {
	public final MatchesFragment fragment;

	public LogInClickListener(MatchesFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.logInButtonClick();
	}
}
