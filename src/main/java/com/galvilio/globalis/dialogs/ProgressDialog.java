/*
 * Shows a dialog whose only content is one line of text. newInstance stores the text in the
 * arguments under "text". onCreateView inflates the progress layout and binds its views, and
 * onViewCreated then copies the argument into the text view.
 */
package com.galvilio.globalis.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvilio.globalis.dialogs.BaseDialog;

import com.galvilio.ahoy.R;

import java.util.Objects;

public class ProgressDialog extends BaseDialog {

	@BindView
	TextView textView;

	/**
	 * Keeping the text in the arguments bundle lets it be read again when the system re-creates
	 * the fragment.
	 */
	public static ProgressDialog newInstance(String text) {
		final ProgressDialog dialog = new ProgressDialog();
		final Bundle args = new Bundle();
		args.putString("text", text);
		dialog.setArguments(args);
		return dialog;
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.progress_dialog, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final Bundle args = getArguments();
		// Throws NullPointerException if the dialog was made without newInstance and so has no
		// arguments.
		Objects.requireNonNull(args);
		textView.setText(args.getString("text"));
	}
}
