/*
 * Forwards debounced clicks on the matches log-in button to MatchesFragment.logInButtonClick on
 * the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LogInClickListener extends DebouncingOnClickListener {
	public final MatchesFragment fragment;

	public LogInClickListener(MatchesFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.logInButtonClick();
	}
}
