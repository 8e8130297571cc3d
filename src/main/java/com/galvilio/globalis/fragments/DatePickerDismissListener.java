/*
 * When the date dialog is dismissed, saves the picker's date into ProfileFragment. It sets
 * dateOfBirth and shows the same date, formatted, in the birth-date field.
 */
package com.galvilio.globalis.fragments;

import android.content.DialogInterface;
import android.widget.DatePicker;

import org.threeten.bp.LocalDate;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
	public final ProfileFragment profileFragment;
	public final DatePicker datePicker;

	public DatePickerDismissListener(ProfileFragment profileFragment, DatePicker datePicker) {
		this.profileFragment = profileFragment;
		this.datePicker = datePicker;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		ProfileFragment fragment = this.profileFragment;
		DatePicker picker = this.datePicker;
		// DatePicker months start at 0
		LocalDate date = fragment.dateOfBirth = LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
		// The stored LocalDate is formatted rather than the picker's values, so the field text
		// always matches dateOfBirth. For example, year 2000, picker month 4 and day 9 becomes 9
		// May 2000.
		fragment.dobInputEditText.setText(fragment.dateFormatter.format(date));
	}
}
