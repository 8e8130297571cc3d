package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import h2.c_2;

public class AccountInfoDialog_ViewBinding implements Unbinder {
    public final View userIdentifierView;

    public AccountInfoDialog_ViewBinding(final AccountInfoDialog dialog, View view) {

        final int userIdentifierText = R.id.userIdentifierText;

        dialog.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The identifier text view is both the bound field and the click target, so tapping the
        // text copies it.
        View foundView = c_2.b(view, userIdentifierText, "field 'userIdentifierText' and method 'copyIdentifierToClipboard'");
        dialog.userIdentifierText = c_2.a(foundView, userIdentifierText, "field 'userIdentifierText'", TextView.class);
        userIdentifierView = foundView;
        userIdentifierView.setOnClickListener(new CopyClickListener(dialog));
    }
}
