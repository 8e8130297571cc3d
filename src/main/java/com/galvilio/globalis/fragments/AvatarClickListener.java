package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes avatarImageButton clicks to ProfileFragment.onAvatarImageButtonClick.
 */
public final class AvatarClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public AvatarClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.onAvatarImageButtonClick();
	}
}
