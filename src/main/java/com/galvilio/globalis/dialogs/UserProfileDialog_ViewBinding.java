/*
 * Binds each of the eight profile views in the inflated layout to the dialog field of the same
 * name. Each is looked up by id and cast to TextView, ImageView or Toolbar. A missing id or a view
 * of the wrong type makes ButterKnife throw during binding, so the layout must contain all eight.
 * The fields are written directly on the target, so they must stay visible within the package.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class UserProfileDialog_ViewBinding implements Unbinder {
	public UserProfileDialog_ViewBinding(UserProfileDialog target, View source) {
		target.genderText = Utils.castView(Utils.findRequiredView(source, R.id.genderText, "field 'genderText'"), R.id.genderText, "field 'genderText'", TextView.class);
		target.ageText = Utils.castView(Utils.findRequiredView(source, R.id.ageText, "field 'ageText'"), R.id.ageText, "field 'ageText'", TextView.class);
		target.locationText = Utils.castView(Utils.findRequiredView(source, R.id.locationText, "field 'locationText'"), R.id.locationText, "field 'locationText'", TextView.class);
		target.locationHelpText = Utils.castView(Utils.findRequiredView(source, R.id.locationHelpText, "field 'locationHelpText'"), R.id.locationHelpText, "field 'locationHelpText'", TextView.class);
		// The flag and the avatar are the only ImageViews; every other view here is a TextView
		// except the toolbar.
		target.locationFlag = Utils.castView(Utils.findRequiredView(source, R.id.locationFlag, "field 'locationFlag'"), R.id.locationFlag, "field 'locationFlag'", ImageView.class);
		target.distanceText = Utils.castView(Utils.findRequiredView(source, R.id.distanceText, "field 'distanceText'"), R.id.distanceText, "field 'distanceText'", TextView.class);
		target.avatarImage = Utils.castView(Utils.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'"), R.id.avatarImage, "field 'avatarImage'", ImageView.class);
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}
}
