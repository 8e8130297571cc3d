/*
 * Binds MatchesFragment's list, empty-state panel and log-in reminder card from the inflated root,
 * and wires the log-in button. Each lookup is required, so a missing id or a view of the wrong
 * type throws during construction.
 */
package com.galvilio.globalis.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.galvilio.ahoy.R;

public class MatchesFragment_ViewBinding implements Unbinder {
	public final View logInButtonView;

	public MatchesFragment_ViewBinding(MatchesFragment target, View source) {
		target.list = Utils.castView(Utils.findRequiredView(source, R.id.matchesList, "field 'list'"), R.id.matchesList, "field 'list'", ListView.class);
		target.emptyStateLayout = Utils.castView(Utils.findRequiredView(source, R.id.emptyStateLayout, "field 'emptyStateLayout'"), R.id.emptyStateLayout, "field 'emptyStateLayout'", LinearLayout.class);
		target.logInReminderLayout = Utils.castView(Utils.findRequiredView(source, R.id.logInReminderLayout, "field 'logInReminderLayout'"), R.id.logInReminderLayout, "field 'logInReminderLayout'", MaterialCardView.class);
		// The log-in button has no fragment field. It is held here only to attach
		// LogInClickListener, which calls logInButtonClick.
		logInButtonView = Utils.findRequiredView(source, R.id.logInButton, "method 'logInButtonClick'");
		logInButtonView.setOnClickListener(new LogInClickListener(target));
	}

	@Override
	public final void unbind() {
	}
}
