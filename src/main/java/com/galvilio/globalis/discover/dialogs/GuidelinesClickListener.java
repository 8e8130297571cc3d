package com.galvilio.globalis.discover.dialogs;

import android.view.View;

import binding.DebounceClickListener;

/**
 * DebounceClickListener calls doClick; this forwards it to the dialog's guidelines handler.
 */
public final class GuidelinesClickListener extends DebounceClickListener {

	private final DiscoverBlockedDialog dialog;

	public GuidelinesClickListener(DiscoverBlockedDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override public final void doClick(View param) {
		dialog.startCommunityGuidelinesActivity();
	}

}
