/*
 * Forwards debounced clicks on the profile avatar button to
 * ProfileFragment.onAvatarImageButtonClick on the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AvatarClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public AvatarClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.onAvatarImageButtonClick();
	}
}
