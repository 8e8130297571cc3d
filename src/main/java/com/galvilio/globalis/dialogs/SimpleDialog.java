/*
 * Shows a confirmation dialog with a toolbar title, a message and a confirm button. The caller
 * must set arguments holding "title" and "text", and may set confirmAction. onCreateView inflates
 * and binds the views. onViewCreated fills the title and message and makes the toolbar's
 * navigation icon dismiss the dialog. A confirm click runs the action and closes the dialog.
 */
package com.galvilio.globalis.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvilio.globalis.dialogs.BaseDialog;

import com.galvilio.ahoy.R;

import java.util.Objects;

public class SimpleDialog extends BaseDialog {

	/**
	 * An optional callback run before the dialog closes on confirm; if it is null, the button only
	 * closes the dialog.
	 */
	public Runnable confirmAction;

	@BindView
	TextView textView;
	@BindView
	Button confirmButton;
	@BindView
	Toolbar toolbar;

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.simple_dialog, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final Bundle args = getArguments();
		// Throws NullPointerException when no arguments were set; a missing key only leaves the
		// title or text null.
		Objects.requireNonNull(args);
		toolbar.setTitle(args.getString("title"));
		toolbar.setNavigationOnClickListener(v -> dismiss());
		final Bundle textArgs = getArguments();
		Objects.requireNonNull(textArgs);
		textView.setText(textArgs.getString("text"));
	}

	@OnClick
	public void onConfirmClick() {
		// The action runs first, then dismissInternal(false, false) is called on every click, with or without an
		// action.
		if (confirmAction != null) {
			confirmAction.run();
		}
		dismissInternal(false, false);
	}

}
