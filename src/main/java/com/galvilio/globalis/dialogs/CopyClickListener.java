/*
 * Forwards a click on the identifier text to AccountInfoDialog.copyIdentifierToClipboard; the
 * DebouncingOnClickListener base drops repeat clicks that arrive in quick succession.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;

public final class CopyClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final AccountInfoDialog dialog;

    public CopyClickListener(AccountInfoDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.copyIdentifierToClipboard();
    }
}
