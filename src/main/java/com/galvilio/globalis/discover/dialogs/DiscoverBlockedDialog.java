/*
 * Tells the user they are blocked, showing the expiration time, the user name and an identifier.
 * It also lets them copy the identifier or open the community guidelines. userName, identifier and
 * expiration are read once in onViewCreated, so they must be set before the view is created; later
 * changes do not update the text. A null value shows a placeholder string.
 */
package com.galvilio.globalis.discover.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r2_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvilio.globalis.dialogs.BaseDialog;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.DisclaimerActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class DiscoverBlockedDialog extends BaseDialog {
	public static final int DEFAULT_FLAG = 0;

	@BindView TextView infoText;
	@BindView TextView identifierText;
	@BindView Toolbar toolbar;

	public String userName;
	public String identifier;
	public Date expiration;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discover_search_block_dialog, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbar.setTitle(R.string.block_title);
		toolbar.setNavigationOnClickListener(v -> dismissInternal(false, false));

		String finalExpiration;
		// Formats a medium date and short time in the device locale; a null expiration uses the
		// unknown-expiration text.
		if (expiration != null) {
			finalExpiration = DateFormat
					.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
					.format(expiration);
		} else {
			finalExpiration = getString(R.string.block_expiration_unknown);
		}

		// block_info takes the expiration first and the name second.
		infoText.setText(String.format(getString(R.string.block_info), finalExpiration, userName != null ? userName : getString(R.string.unknown)));
		identifierText.setText(getString(R.string.block_identifier, identifier != null ? identifier : getString(R.string.unknown)));

		// With no identifier there is nothing to copy, so the placeholder is made unselectable.
		if (identifier == null) {
			identifierText.setTextIsSelectable(false);
		}
	}

	@OnClick public void copyIdentifierToClipboard() {
		// Without an identifier nothing is copied, so the placeholder never reaches the clipboard.
		if (identifier == null) {
			return;
		}

		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(getContext().getString(R.string.block_clipboard_label), identifier);
		clipboard.setPrimaryClip(clip);

		r2_2.f(Toast.LENGTH_SHORT, R.style.Toast_Info, getContext(), getString(R.string.clipboard_copy));
	}

	@OnClick public void startCommunityGuidelinesActivity() {
		// Opens DisclaimerActivity and closes the dialog in the same click.
		startActivity(new Intent(getContext(), DisclaimerActivity.class));
		dismissInternal(false, false);
	}
}
