/*
 * Lets the user pick why a chat partner is reported. A reason button stores a fixed reason string
 * in selectedReason and dismisses the dialog, and each dismissal calls confirmListener. The two
 * video reasons show only when the parent fragment is VideoChatFragment. The wrong-gender reason
 * shows only after the partner's profile arrives with a male or female gender.
 */
package com.galvilio.globalis.discover.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvilio.globalis.dialogs.BaseDialog;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.discover.VideoChatFragment;

import app.chat.ChatManager;

import app.chatdata.ChatProperties;

import app.profile.ProfileCache;

import app.profile.ProfileData;

public class DiscoverReportDialog extends BaseDialog {
	public static final int DEFAULT_FLAG = 0;

	@BindView Toolbar toolbar;
	@BindView Button buttonWrongGender;
	@BindView Button buttonInappropriateVideo;
	@BindView Button buttonNoFace;
	@BindView View dividerWrongGender;
	@BindView View dividerInappropriateVideo;
	@BindView View dividerNoFace;

	/**
	 * Stays null when the dialog is closed from the toolbar navigation without a choice, so a null
	 * value means no reason was picked.
	 */
	public String selectedReason;
	/** Runs when the dialog closes, with or without a reason. */
	public BaseDialog.ConfirmListener confirmListener;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_report_dialog, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	/**
	 * Maps the clicked button id to its reason string. An unknown id returns without storing a
	 * reason or dismissing.
	 */
	@OnClick public void onReasonClick(View view) {
		String reportReason;
		// @formatter:off
		switch (view.getId()) {
			case R.id.buttonBadLanguage:             reportReason = "badLanguage";           break;
			case R.id.buttonSpam:                    reportReason = "spam";                  break;
			case R.id.buttonInappropriateMessages:   reportReason = "inappropriateMessages"; break;
			case R.id.buttonInappropriateVideo:      reportReason = "inappropriateVideo";    break;
			case R.id.buttonNoFace:                  reportReason = "noFace";                break;
			case R.id.buttonWrongGender:             reportReason = "wrongGender";           break;
			case R.id.buttonOther:                   reportReason = "other";                 break;
			default: return;
		}
		//@formatter:on

		selectedReason = reportReason;
		// Dismissing leads to onDismiss, which calls confirmListener after selectedReason is
		// already set.
		dismissInternal(false, false);
	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbar.setTitle(R.string.report_dialog_title);
		toolbar.setNavigationOnClickListener(v -> dismissInternal(false, false));

		// Wrong gender starts hidden and is shown only by showWrongGenderOption.
		buttonWrongGender.setVisibility(View.GONE);
		dividerWrongGender.setVisibility(View.GONE);
		// Any parent other than VideoChatFragment hides the two video reasons and their dividers.
		if (!(getParentFragment() instanceof VideoChatFragment)) {
			buttonInappropriateVideo.setVisibility(View.GONE);
			dividerInappropriateVideo.setVisibility(View.GONE);
			buttonNoFace.setVisibility(View.GONE);
			dividerNoFace.setVisibility(View.GONE);
		} else {
			ChatProperties chatInfo = ChatManager.getInstance().session;
			// With no session or no remote user id, the profile is never requested and wrong
			// gender stays hidden.
			if (chatInfo != null && chatInfo.remoteUserId != null) {
				ProfileCache.get(chatInfo.remoteUserId).observe(this::showWrongGenderOption);
			}
		}
	}

	/**
	 * Static forwarder to the private showWrongGenderOption.
	 */
	public static void handleWrongGenderOption(DiscoverReportDialog dialog, ProfileData profile) {
		dialog.showWrongGenderOption(profile);
	}

	@Override public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (confirmListener != null) {
			confirmListener.onConfirm();
		}
	}

	private void showWrongGenderOption(ProfileData profile) {
		// Only male and female reveal the option. The gender name is lowercased into the label.
		if (profile != null && (profile.gender == ProfileData.GENDER_MALE || profile.gender == ProfileData.GENDER_FEMALE)) {
			buttonWrongGender.setVisibility(View.VISIBLE);
			dividerWrongGender.setVisibility(View.VISIBLE);
			buttonWrongGender.setText(getString(R.string.report_dialog_wrong_gender, getString(ProfileData.genderNameRes(profile.gender)).toLowerCase()));
		}
	}
}
