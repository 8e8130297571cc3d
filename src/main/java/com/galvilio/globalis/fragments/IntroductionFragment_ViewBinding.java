/*
 * Binds IntroductionFragment's three photo rows from the inflated root and attaches the continue
 * button's listener. Every lookup is required: a missing id or a wrong view type throws during
 * construction, with the field or method name in the message.
 */
package com.galvilio.globalis.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
	public final View continueButtonView;

	public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
		target.photosFirstRow = Utils.castView(Utils.findRequiredView(source, R.id.photosFirstRow, "field 'photosFirstRow'"), R.id.photosFirstRow, "field 'photosFirstRow'", LinearLayout.class);
		target.photosSecondRow = Utils.castView(Utils.findRequiredView(source, R.id.photosSecondRow, "field 'photosSecondRow'"), R.id.photosSecondRow, "field 'photosSecondRow'", LinearLayout.class);
		target.photosThirdRow = Utils.castView(Utils.findRequiredView(source, R.id.photosThirdRow, "field 'photosThirdRow'"), R.id.photosThirdRow, "field 'photosThirdRow'", LinearLayout.class);
		// The continue button has no field on the fragment. It is held here only to attach the
		// listener that calls onContinueButtonClick.
		continueButtonView = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinueButtonClick'");
		continueButtonView.setOnClickListener(new IntroductionContinueClickListener(target));
	}

	@Override
	public final void unbind() {
	}
}
