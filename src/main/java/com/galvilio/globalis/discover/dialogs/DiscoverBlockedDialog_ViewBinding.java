/*
 * Binds the dialog's two text views and toolbar, and attaches debouncing click listeners to the
 * identifier text and the guidelines button. The two clickable views are kept in fields so unbind
 * can detach their listeners.
 */
package com.galvilio.globalis.discover.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class DiscoverBlockedDialog_ViewBinding implements Unbinder {
	public final View identifierView;
	public final View guidelinesButton;

	public DiscoverBlockedDialog_ViewBinding(DiscoverBlockedDialog target, View source) {
		target.infoText = Utils.castView(Utils.findRequiredView(source, R.id.infoText, "field 'infoText'"), R.id.infoText, "field 'infoText'", TextView.class);

		// The identifier view is both a bound field and a click target, so it is looked up once
		// and used for both.
		View identifierView = Utils.findRequiredView(source, R.id.identifierText, "field 'identifierText' and method 'copyIdentifierToClipboard'");
		target.identifierText = Utils.castView(identifierView, R.id.identifierText, "field 'identifierText'", TextView.class);
		this.identifierView = identifierView;
		identifierView.setOnClickListener(new CopyIdentifierListener(target));

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);

		View guidelinesButton = Utils.findRequiredView(source, R.id.communityGuidelinesButton, "method 'startCommunityGuidelinesActivity'");
		this.guidelinesButton = guidelinesButton;
		guidelinesButton.setOnClickListener(new GuidelinesClickListener(target));
	}

	@Override
	public void unbind() {
		// Only the listeners are cleared; the views stay assigned on the dialog.
		identifierView.setOnClickListener(null);
		guidelinesButton.setOnClickListener(null);
	}
}
