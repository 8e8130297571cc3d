/*
 * Connects the simple dialog's layout to its fields. It finds the confirm button, the text and the
 * toolbar by id, casts each to its expected type and stores it on the dialog. It also routes
 * clicks on the confirm button to onConfirmClick.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SimpleDialog_ViewBinding implements Unbinder {

	/**
	 * Holds the confirm button view that carries the click listener.
	 */
	public final View confirmView;

	public SimpleDialog_ViewBinding(final SimpleDialog dialog, View source) {
		final View view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
		dialog.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
		confirmView = view;
		// ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
		// the next main-thread pass, so a fast double tap normally reaches onConfirmClick only
		// once.
		confirmView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clicked) {
				dialog.onConfirmClick();
			}
		});
		dialog.textView = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'textView'"), R.id.text, "field 'textView'", TextView.class);
		dialog.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

}
