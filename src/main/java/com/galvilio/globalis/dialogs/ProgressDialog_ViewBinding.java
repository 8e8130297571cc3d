/*
 * Finds the view with id text in the inflated layout and assigns it to the dialog's textView
 * field. ButterKnife throws if it is missing or is not a TextView.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class ProgressDialog_ViewBinding implements Unbinder {
	public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
		target.textView = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'textView'"), R.id.text, "field 'textView'", TextView.class);
	}
}
