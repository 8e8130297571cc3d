/*
 * Binds the info dialog's toolbar and identifier text with required lookups, so a missing id fails
 * when binding. It attaches CopyClickListener to the identifier view, so tapping the text itself
 * copies it through copyIdentifierToClipboard. The found identifier view is kept in
 * userIdentifierView.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class AccountInfoDialog_ViewBinding implements Unbinder {
    public final View userIdentifierView;

    public AccountInfoDialog_ViewBinding(final AccountInfoDialog dialog, View view) {

        final int userIdentifierText = R.id.userIdentifierText;

        dialog.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View foundView = Utils.findRequiredView(view, userIdentifierText, "field 'userIdentifierText' and method 'copyIdentifierToClipboard'");
        dialog.userIdentifierText = Utils.castView(foundView, userIdentifierText, "field 'userIdentifierText'", TextView.class);
        userIdentifierView = foundView;
        userIdentifierView.setOnClickListener(new CopyClickListener(dialog));
    }
}
