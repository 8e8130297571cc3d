package com.galvilio.globalis.fragments;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Routes deviceLogOutButton clicks to ProfileFragment.deviceLogoutButtonClick.
 */
public final class DeviceLogoutClickListener extends DebouncedClickListener {
	public final ProfileFragment fragment;

	public DeviceLogoutClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.deviceLogoutButtonClick();
	}
}
