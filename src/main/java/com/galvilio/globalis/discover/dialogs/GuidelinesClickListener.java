/*
 * Forwards each click on the community guidelines button to the dialog's
 * startCommunityGuidelinesActivity. The ButterKnife debouncing base filters rapid repeat clicks
 * first.
 */
package com.galvilio.globalis.discover.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GuidelinesClickListener extends DebouncingOnClickListener {

	private final DiscoverBlockedDialog dialog;

	public GuidelinesClickListener(DiscoverBlockedDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override public final void doClick(View param) {
		dialog.startCommunityGuidelinesActivity();
	}

}
