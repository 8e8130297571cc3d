/*
 * Fills BaseActivity's titleText and customToolbar (id toolbar) with findViewById, so either field
 * stays null when the layout lacks that id, unlike the required lookups in the subclass binding.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        View view;
        view = source.findViewById(R.id.titleText);
        target.titleText = Utils.castView(view, R.id.titleText, "field 'titleText'", TextView.class);
        view = source.findViewById(R.id.toolbar);
        target.customToolbar = Utils.castView(view, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
    }
}
