/*
 * Lets the user pick a minimum and a maximum age with two number pickers limited to 18 through 99.
 * minAge and maxAge may be set before or after the view exists. onViewCreated copies them into the
 * pickers, using 18 and 99 for null, and the setters push later values into pickers that are
 * already bound. The pickers report changes through MinAgeChangeListener and MaxAgeChangeListener.
 */
package com.galvilio.globalis.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvilio.ahoy.R;

import com.galvilio.globalis.dialogs.BaseDialog;

/**
 * Ages filter dialog.
 */

public class DiscoverFilterAgesDialog extends BaseDialog {
    public static final int DEFAULT_FLAG = 0;


    @BindView
    FrameLayout focusLayout;

    @BindView
    NumberPicker minAgeNumberPicker;
    @BindView
    NumberPicker maxAgeNumberPicker;

    @BindView
    Toolbar toolbar;
    public Byte minAge = null;
    public Byte maxAge = null;
    /** Gets the range after each change. */
    public BaseDialog.Callback callback;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.discover_ages_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on focusLayout each time the dialog resumes, so it is not left on a
        // picker's input field.
        focusLayout.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar
        toolbar.setTitle(R.string.filter_age);
        toolbar.setNavigationOnClickListener(new DismissListener(this));


        // Min age number picker
        minAgeNumberPicker.setMinValue(18);
        minAgeNumberPicker.setMaxValue(99); // MaxValue is inclusive
        minAgeNumberPicker.setValue(minAge != null ? minAge : (byte) 18);
        // With wrapping off, scrolling past 99 stops there instead of jumping back to 18.
        minAgeNumberPicker.setWrapSelectorWheel(false);
        minAgeNumberPicker.setOnValueChangedListener(new MinAgeChangeListener(this));

        // Max age number picker
        maxAgeNumberPicker.setMinValue(18);
        maxAgeNumberPicker.setMaxValue(99); // MaxValue is inclusive
        maxAgeNumberPicker.setValue(maxAge != null ? maxAge : (byte) 99);
        maxAgeNumberPicker.setWrapSelectorWheel(false);
        maxAgeNumberPicker.setOnValueChangedListener(new MaxAgeChangeListener(this));
    }

    public void setMaxAge(Byte age) {
        maxAge = age;

        // Sets in the number picker
        final byte safeAge = age != null ? age : (byte) 99;
        // The value check skips setValue when the picker already shows that value; a null age
        // stores null but shows 99. Before onViewCreated the picker is null and only the field
        // changes.
        if (maxAgeNumberPicker != null && maxAgeNumberPicker.getValue() != safeAge) {
            maxAgeNumberPicker.setValue(safeAge);
        }
    }

    public void setMinAge(Byte age) {
        minAge = age;

        // Sets in the number picker
        final byte safeAge = age != null ? age : (byte) 18;
        // Example: setMinAge(null) keeps minAge null while the picker shows 18, the same default
        // onViewCreated uses.
        if (minAgeNumberPicker != null && minAgeNumberPicker.getValue() != safeAge) {
            minAgeNumberPicker.setValue(safeAge);
        }
    }

}
