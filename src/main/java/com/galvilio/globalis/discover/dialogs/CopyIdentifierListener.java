/*
 * Forwards each click on the identifier text to the dialog's copyIdentifierToClipboard. The
 * ButterKnife debouncing base filters rapid repeat clicks first.
 */
package com.galvilio.globalis.discover.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CopyIdentifierListener extends DebouncingOnClickListener {

	private final DiscoverBlockedDialog dialog;

	public CopyIdentifierListener(DiscoverBlockedDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override public final void doClick(View param) {
		dialog.copyIdentifierToClipboard();
	}

}
