/*
 * Binds the delete dialog's button and toolbar with required lookups, which fail if either id is
 * missing. It wires the button to DeleteClickListener, so a click calls delete(), and keeps the
 * found button view in deleteButtonView.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class AccountDeleteDialog_ViewBinding implements Unbinder {
    public final View deleteButtonView;

    public AccountDeleteDialog_ViewBinding(final AccountDeleteDialog dialog, View view) {

        final int deleteButton = R.id.deleteButton;
        View foundView = Utils.findRequiredView(view, deleteButton, "field 'deleteButton' and method 'delete'");

        dialog.deleteButton = Utils.castView(foundView, deleteButton, "field 'deleteButton'", Button.class);
        deleteButtonView = foundView;
        deleteButtonView.setOnClickListener(new DeleteClickListener(dialog));
        dialog.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
