package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import h2.c_2;

/**
 * Each field is found by the id of the same name. The dialog dereferences all four in
 * onViewCreated and onResume without null checks, so discover_ages_dialog must define
 * minAgeNumberPicker, maxAgeNumberPicker, focusLayout and toolbar.
 */
public class DiscoverFilterAgesDialog_ViewBinding implements Unbinder {
    public DiscoverFilterAgesDialog_ViewBinding(DiscoverFilterAgesDialog dialog, View view) {

        final int minAgeNumberPicker = R.id.minAgeNumberPicker;
        final int maxAgeNumberPicker = R.id.maxAgeNumberPicker;
        final int focusLayout = R.id.focusLayout;

        dialog.minAgeNumberPicker = c_2.a(
                c_2.b(view, minAgeNumberPicker, "field 'minAgeNumberPicker'"),
                minAgeNumberPicker,
                "field 'minAgeNumberPicker'",
                NumberPicker.class
        );
        dialog.maxAgeNumberPicker = c_2.a(
                c_2.b(view, maxAgeNumberPicker, "field 'maxAgeNumberPicker'"),
                maxAgeNumberPicker,
                "field 'maxAgeNumberPicker'",
                NumberPicker.class
        );
        dialog.focusLayout = c_2.a(
                c_2.b(view, focusLayout, "field 'focusLayout'"),
                focusLayout,
                "field 'focusLayout'",
                FrameLayout.class
        );
        dialog.toolbar = c_2.a(
                c_2.b(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class
        );
    }
}
