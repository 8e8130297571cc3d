/*
 * Number picker listener that stores the new value as the ages dialog's maxAge and then calls the
 * dialog callback's saveSelection.
 */
package com.galvilio.globalis.dialogs;

import android.widget.NumberPicker;

/**
 * The maximum age changed: it is kept and the range is handed on.
 */
public final class MaxAgeChangeListener implements NumberPicker.OnValueChangeListener {
    public final DiscoverFilterAgesDialog dialog;

    public MaxAgeChangeListener(DiscoverFilterAgesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // The picker's values must stay within byte range, -128 to 127, to pass through this cast
        // unchanged.
        dialog.maxAge = (byte) newValue;
        dialog.callback.saveSelection();
    }
}
