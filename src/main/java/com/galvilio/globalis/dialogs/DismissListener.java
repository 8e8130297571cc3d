/*
 * Click listener that dismisses the dialog it was built with; FilterOptionsDialog puts it on the
 * toolbar's navigation button.
 */
package com.galvilio.globalis.dialogs;

import android.view.View;

/**
 * Closes a dialog, such as from its toolbar's navigation button.
 */
public final class DismissListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public DismissListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
