/*
 * Handles a view click by kind. Kind 0 treats target as a PremiumActivity and calls
 * queryPurchases(false), and any other kind treats target as an AccountDeleteDialog and dismisses
 * it through DialogFragment.dismissInternal(false, false).
 */
package app.premium.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.dialogs.AccountDeleteDialog;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The cast in the chosen branch throws ClassCastException if target is not the type this
        // kind expects.
        switch (kind) {

            case 0:
                final int flag = PremiumActivity.DEFAULT_FLAG;
                ((PremiumActivity) target).queryPurchases(false);
                break;

            default:
                final DialogFragment dialogFragment = (AccountDeleteDialog) target;
                dialogFragment.dismissInternal(false, false);
                break;

        }
    }

}
