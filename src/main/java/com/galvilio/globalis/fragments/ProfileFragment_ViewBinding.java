/*
 * Binds ProfileFragment's input layouts, text fields, buttons and the logged-in and logged-out
 * panels from its inflated root, then gives each clickable view a listener. Lookups run in a fixed
 * order and each is required, so the first missing id or wrong view type throws and the views
 * after it stay unbound. A view that is both a field and a click target is found once into view,
 * cast for the fragment's field, kept in a holder field here and given its listener. The same view
 * variable is reused for each such pair.
 */
package com.galvilio.globalis.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.ahoy.R;

public class ProfileFragment_ViewBinding implements Unbinder {
	public final View dobView;
	public final View locationView;
	public final View genderView;
	public final View continueView;
	public final View facebookLoginView;
	public final View smsLoginView;
	public final View emailLoginView;
	public final View logOutView;
	public final View avatarView;

	public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
		// Each input is bound twice: the TextInputLayout wrapper and the TextInputEditText inside
		// it. The fragment writes to the inner one, as DatePickerDismissListener does with
		// dobInputEditText.
		target.dobInputEdit = Utils.castView(Utils.findRequiredView(source, R.id.dobInputEdit, "field 'dobInputEdit'"), R.id.dobInputEdit, "field 'dobInputEdit'", TextInputLayout.class);
		// The error text names both the field and the method because this one view serves as both.
		View view = Utils.findRequiredView(source, R.id.dobInputEditText, "field 'dobInputEditText' and method 'openDoBDialog'");
		target.dobInputEditText = Utils.castView(view, R.id.dobInputEditText, "field 'dobInputEditText'", TextInputEditText.class);
		dobView = view;
		// A tap on the birth-date text field calls openDoBDialog through a debounced listener.
		view.setOnClickListener(new DobClickListener(target));
		target.locationInputEdit = Utils.castView(Utils.findRequiredView(source, R.id.locationInputEdit, "field 'locationInputEdit'"), R.id.locationInputEdit, "field 'locationInputEdit'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.locationInputEditText, "field 'locationInputEditText' and method 'attemptListenToLocation'");
		target.locationInputEditText = Utils.castView(view, R.id.locationInputEditText, "field 'locationInputEditText'", TextInputEditText.class);
		locationView = view;
		// A tap on the location text field calls attemptListenToLocation.
		view.setOnClickListener(new LocationClickListener(target));
		target.genderInputEdit = Utils.castView(Utils.findRequiredView(source, R.id.genderInputEdit, "field 'genderInputEdit'"), R.id.genderInputEdit, "field 'genderInputEdit'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.genderInputEditText, "field 'genderInputEditText' and method 'openGenderDialog'");
		target.genderInputEditText = Utils.castView(view, R.id.genderInputEditText, "field 'genderInputEditText'", TextInputEditText.class);
		genderView = view;
		// A tap on the gender text field calls openGenderDialog.
		view.setOnClickListener(new GenderClickListener(target));
		target.nameInputEdit = Utils.castView(Utils.findRequiredView(source, R.id.nameInputEdit, "field 'nameInputEdit'"), R.id.nameInputEdit, "field 'nameInputEdit'", TextInputLayout.class);
		// The name field is only bound, with no listener, unlike the other three text fields.
		target.nameInputEditText = Utils.castView(Utils.findRequiredView(source, R.id.nameInputEditText, "field 'nameInputEditText'"), R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
		view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueButtonClick'");
		target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
		continueView = view;
		// The continue button is both a fragment field and the trigger for continueButtonClick.
		view.setOnClickListener(new ProfileContinueClickListener(target));
		view = Utils.findRequiredView(source, R.id.facebookLoginButton, "field 'facebookLoginButton' and method 'facebookLoginButtonClick'");
		target.facebookLoginButton = Utils.castView(view, R.id.facebookLoginButton, "field 'facebookLoginButton'", Button.class);
		facebookLoginView = view;
		// Each of the three log-in buttons gets its own listener, calling the fragment's Facebook,
		// SMS and email log-in methods in turn.
		view.setOnClickListener(new FacebookLoginClickListener(target));
		view = Utils.findRequiredView(source, R.id.smsLoginButton, "field 'smsLoginButton' and method 'smsLoginButtonClick'");
		target.smsLoginButton = Utils.castView(view, R.id.smsLoginButton, "field 'smsLoginButton'", Button.class);
		smsLoginView = view;
		view.setOnClickListener(new SmsLoginClickListener(target));
		view = Utils.findRequiredView(source, R.id.emailLoginButton, "field 'emailLoginButton' and method 'emailLoginButtonClick'");
		target.emailLoginButton = Utils.castView(view, R.id.emailLoginButton, "field 'emailLoginButton'", Button.class);
		emailLoginView = view;
		view.setOnClickListener(new EmailLoginClickListener(target));
		// Both panels are bound only as fields, with no listener.
		target.loggedInLayout = Utils.castView(Utils.findRequiredView(source, R.id.loggedInLayout, "field 'loggedInLayout'"), R.id.loggedInLayout, "field 'loggedInLayout'", LinearLayout.class);
		target.loggedOutLayout = Utils.castView(Utils.findRequiredView(source, R.id.loggedOutLayout, "field 'loggedOutLayout'"), R.id.loggedOutLayout, "field 'loggedOutLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.deviceLogOutButton, "field 'deviceLogOutButton' and method 'deviceLogoutButtonClick'");
		target.deviceLogOutButton = Utils.castView(view, R.id.deviceLogOutButton, "field 'deviceLogOutButton'", Button.class);
		logOutView = view;
		// The device log-out button calls deviceLogoutButtonClick.
		view.setOnClickListener(new DeviceLogoutClickListener(target));
		view = Utils.findRequiredView(source, R.id.avatarImageButton, "field 'avatarImageButton' and method 'onAvatarImageButtonClick'");
		target.avatarImageButton = Utils.castView(view, R.id.avatarImageButton, "field 'avatarImageButton'", ImageButton.class);
		avatarView = view;
		// The avatar button, bound last, calls onAvatarImageButtonClick.
		view.setOnClickListener(new AvatarClickListener(target));
	}

	@Override
	public final void unbind() {
	}
}
