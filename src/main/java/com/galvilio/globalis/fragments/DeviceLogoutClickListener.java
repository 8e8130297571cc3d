/*
 * Forwards debounced clicks on the device log-out button to
 * ProfileFragment.deviceLogoutButtonClick on the fragment it was built for.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeviceLogoutClickListener extends DebouncingOnClickListener {
	public final ProfileFragment fragment;

	public DeviceLogoutClickListener(ProfileFragment target) {
		fragment = target;
	}

	@Override
	public final void doClick(View view) {
		fragment.deviceLogoutButtonClick();
	}
}
