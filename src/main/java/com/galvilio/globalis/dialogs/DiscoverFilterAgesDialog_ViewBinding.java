/*
 * Binds the age dialog's two number pickers, its focus layout and its toolbar from the inflated
 * layout. Each view goes through Utils.findRequiredView and then Utils.castView, so a missing id
 * or a view of the wrong class fails during binding. That way no null field is left for
 * onViewCreated to hit. No click listeners are set here; the dialog attaches its own picker and
 * toolbar listeners in onViewCreated.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class DiscoverFilterAgesDialog_ViewBinding implements Unbinder {
    public DiscoverFilterAgesDialog_ViewBinding(DiscoverFilterAgesDialog dialog, View view) {

        final int minAgeNumberPicker = R.id.minAgeNumberPicker;
        final int maxAgeNumberPicker = R.id.maxAgeNumberPicker;
        final int focusLayout = R.id.focusLayout;

        dialog.minAgeNumberPicker = Utils.castView(
                Utils.findRequiredView(view, minAgeNumberPicker, "field 'minAgeNumberPicker'"),
                minAgeNumberPicker,
                "field 'minAgeNumberPicker'",
                NumberPicker.class
        );
        dialog.maxAgeNumberPicker = Utils.castView(
                Utils.findRequiredView(view, maxAgeNumberPicker, "field 'maxAgeNumberPicker'"),
                maxAgeNumberPicker,
                "field 'maxAgeNumberPicker'",
                NumberPicker.class
        );
        dialog.focusLayout = Utils.castView(
                Utils.findRequiredView(view, focusLayout, "field 'focusLayout'"),
                focusLayout,
                "field 'focusLayout'",
                FrameLayout.class
        );
        dialog.toolbar = Utils.castView(
                Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class
        );
    }
}
