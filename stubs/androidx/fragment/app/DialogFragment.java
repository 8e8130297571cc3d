// Stand-in for AndroidX Fragment: a fragment whose view is shown in a Dialog while it is started; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    /** Minified mDialog and mCancelable. */
    public Dialog n;
    public boolean i = true;
    private boolean dismissed = true, viewDestroyed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        l(false, false);
    }

    /** Minified dismissInternal(allowStateLoss, fromOnDismiss). */
    public void l(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (n != null) {
            n.setOnDismissListener(null);
            n.dismiss();
            if (!fromOnDismiss) onDismiss(n);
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
        if (!viewDestroyed) l(true, true);
    }

    @Override
    void performCreateView(ViewGroup container) {
        if (containerId != 0) {
            super.performCreateView(container);
            return;
        }
        viewDestroyed = false;
        n = new Dialog(requireContext());
        super.performCreateView(null);
        if (view != null) n.setContentView(view);
        n.setCancelable(i);
        n.setOnCancelListener(this);
        n.setOnDismissListener(this);
    }

    @Override
    void performStart() {
        super.performStart();
        if (n != null) n.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (n != null) n.hide();
    }

    @Override
    void performDestroyView() {
        if (n != null) {
            viewDestroyed = true;
            n.setOnDismissListener(null);
            n.dismiss();
            if (!dismissed) onDismiss(n);
            n = null;
        }
        super.performDestroyView();
    }
}
