/*
 * Connects a DiscoverReportDialog to its inflated layout. The constructor looks up the toolbar,
 * three reason buttons and their dividers, and stores them in the dialog's fields. It then gives
 * each of the seven reason buttons a debounced click listener that forwards the tapped view to
 * onReasonClick. unbind clears only those click listeners; the dialog's view fields stay set.
 */
package com.galvilio.globalis.discover.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

/**
 * Binds the report dialog's toolbar, the reason buttons that can be hidden with their dividers,
 * and every reason button's click to onReasonClick.
 */
public class DiscoverReportDialog_ViewBinding implements Unbinder {
	/**
	 * The ids that share onReasonClick. The constructor and unbind walk the same array, so a
	 * button added here is both wired and released.
	 */
	public static final int[] REASON_BUTTONS = {R.id.buttonBadLanguage, R.id.buttonSpam, R.id.buttonInappropriateMessages,
			R.id.buttonInappropriateVideo, R.id.buttonNoFace, R.id.buttonWrongGender, R.id.buttonOther};

	/**
	 * Kept so unbind can find the reason buttons again by id in the same view tree.
	 */
	public final View source;

	public DiscoverReportDialog_ViewBinding(final DiscoverReportDialog target, View source) {
		this.source = source;
		// findRequiredViewAsType throws if the id is absent or the view has another type, so the
		// layout must contain every id used here.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.buttonWrongGender = Utils.findRequiredViewAsType(source, R.id.buttonWrongGender, "field 'buttonWrongGender'", Button.class);
		target.buttonInappropriateVideo = Utils.findRequiredViewAsType(source, R.id.buttonInappropriateVideo, "field 'buttonInappropriateVideo'", Button.class);
		target.buttonNoFace = Utils.findRequiredViewAsType(source, R.id.buttonNoFace, "field 'buttonNoFace'", Button.class);
		target.dividerWrongGender = Utils.findRequiredView(source, R.id.dividerWrongGender, "field 'dividerWrongGender'");
		target.dividerInappropriateVideo = Utils.findRequiredView(source, R.id.dividerInappropriateVideo, "field 'dividerInappropriateVideo'");
		target.dividerNoFace = Utils.findRequiredView(source, R.id.dividerNoFace, "field 'dividerNoFace'");

		for (int id : REASON_BUTTONS) {
			// DebouncingOnClickListener drops clicks that come in quick succession, so a fast
			// double tap reaches onReasonClick once.
			Utils.findRequiredView(source, id, "method 'onReasonClick'").setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onReasonClick(view);
				}
			});
		}
	}

	@Override
	public void unbind() {
		// Only the listeners are cleared; the dialog keeps its toolbar, button and divider fields.
		for (int id : REASON_BUTTONS) {
			source.findViewById(id).setOnClickListener(null);
		}
	}
}
