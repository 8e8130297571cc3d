/*
 * Gives every dialog a one-argument show that tags the fragment with the subclass's simple class
 * name. It also declares the two callback interfaces that dialogs use to report a confirmation or
 * a filter change.
 */
package com.galvilio.globalis.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments: shown with just a fragment manager, tagged by class name.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Runs when the user confirms a dialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Runs when a filter dialog's selection should be kept.
     */
    public interface Callback {
        void saveSelection();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
