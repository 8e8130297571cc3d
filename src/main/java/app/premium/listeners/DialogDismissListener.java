/*
 * Dismisses the clicked dialog. The kind stored at construction picks a branch, but both branches
 * call dismiss() the same way, so every kind ends the same.
 */
package app.premium.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {

            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;

        }
    }

}
