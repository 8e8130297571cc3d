// Stand-in for AndroidX Fragment: a fragment whose view is shown in a Dialog while it is started; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public Dialog mDialog;
    public boolean mCancelable = true;
    private boolean dismissed = true, viewDestroyed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    /**
     * allowStateLoss is not used here, while AndroidX commits the removal allowing state loss when
     * it is true.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!fromOnDismiss) onDismiss(mDialog);
        }
        viewDestroyed = true;
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction().remove(this);
            if (fromOnDismiss) ft.commitNow();
            else ft.commit();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) dismissInternal(true, true);
    }

    @Override
    void performCreateView(ViewGroup container) {
        if (containerId != 0) {
            super.performCreateView(container);
            return;
        }
        viewDestroyed = false;
        // Always a plain Dialog here, while AndroidX takes the dialog from onCreateDialog, which
        // this stub does not have.
        mDialog = new Dialog(requireContext());
        super.performCreateView(null);
        if (view != null) mDialog.setContentView(view);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void performDestroyView() {
        if (mDialog != null) {
            viewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!dismissed) onDismiss(mDialog);
            mDialog = null;
        }
        super.performDestroyView();
    }
}
