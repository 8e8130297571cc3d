package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import bind.BindingUtils;
import bind.DebouncingClickListener;

public class SimpleDialog_ViewBinding implements Unbinder {

	public final View confirmView;

	public SimpleDialog_ViewBinding(final SimpleDialog dialog, View source) {
		// The confirm button is looked up once and used both as the field and as the click target.
		final View view = BindingUtils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
		dialog.confirmButton = BindingUtils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
		confirmView = view;
		confirmView.setOnClickListener(new DebouncingClickListener() {
			@Override
			public final void doClick(View clicked) {
				// Every click on the confirm button is forwarded to onConfirmClick, which runs
				// confirmAction if one is set.
				dialog.onConfirmClick();
			}
		});
		dialog.textView = BindingUtils.castView(BindingUtils.findRequiredView(source, com.inmobi.ads.R.id.text, "field 'textView'"), com.inmobi.ads.R.id.text, "field 'textView'", TextView.class);
		dialog.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

}
