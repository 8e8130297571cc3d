/*
 * Forwards debounced clicks on the introduction's continue button to
 * IntroductionFragment.onContinueButtonClick, which passes the step to its setup callback.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IntroductionContinueClickListener extends DebouncingOnClickListener {
	public final IntroductionFragment fragment;

	public IntroductionContinueClickListener(IntroductionFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.onContinueButtonClick();
	}
}
