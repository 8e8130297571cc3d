/*
 * Passes a debounced click on the delete button to AccountDeleteDialog.delete, which adds its own
 * isDeleting guard against repeats.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;

public final class DeleteClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final AccountDeleteDialog dialog;

    public DeleteClickListener(AccountDeleteDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.delete();
    }
}
