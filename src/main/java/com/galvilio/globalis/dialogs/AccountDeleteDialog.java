/*
 * Confirms account deletion inside a dialog. onStart disables the delete button and shows a
 * countdown of 3. onResume posts three delayed tasks, at one, two and three seconds, on a
 * main-looper Handler, and onStop removes every pending task so none of them runs against a
 * stopped dialog. delete acts once per instance because of isDeleting; it queues work on the
 * AppExecutors worker and then restarts the activity through Navigator.
 */
package com.galvilio.globalis.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.exoplayer2.ui.m_2;
import com.galvilio.ahoy.R;

import compat.DelayedRunnable;

import app.premium.listeners.ClickListener;

import com.galvilio.globalis.dialogs.BaseDialog;

import app.concurrent.AppExecutors;

import java.util.Objects;

import navigation.Navigator;

public class AccountDeleteDialog extends BaseDialog {
    public static final int DEFAULT_FLAG = 0;


    @BindView
    Button deleteButton;
    @BindView
    Toolbar toolbar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isDeleting;

    /**
     * Puts the button back to its normal label and enabled state, undoing the lock set in onStart.
     */
    public static void resetDeleteButton(AccountDeleteDialog dialog) {
        dialog.deleteButton.setText(R.string.account_delete_button);
        dialog.deleteButton.setEnabled(true);
    }

    @OnClick
    public void delete() {
        // isDeleting is set before any work and is not cleared in this class, so every click after
        // the first returns at once; disabling the button is a second guard.
        if (isDeleting) {
            return;
        }

        isDeleting = true;
        deleteButton.setText(R.string.pleasewait);
        deleteButton.setEnabled(false);

        AppExecutors.getInstance().worker.execute(new h2.a_2(3));

        // requireNonNull throws when the dialog is no longer attached to an activity, so the
        // restart is never attempted without one.
        final FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Navigator.restart(activity);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.account_delete_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posts updates after one, two and three seconds
        handler.postDelayed(new DelayedRunnable(this, 10), 1 * 1000);
        handler.postDelayed(new androidx.activity.b_2(this, 7), 2 * 1000);
        handler.postDelayed(new m_2(this, 10), 3 * 1000);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Locks the delete button
        deleteButton.setEnabled(false);

        showCountdown((byte) 3);
    }

    @Override
    public void onStop() {
        // Cleans up handler (...and its callbacks/operations) whenever stopped
        handler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar
        toolbar.setTitle(R.string.account_delete);
        toolbar.setNavigationOnClickListener(new ClickListener(this, 1));
    }

    public void showCountdown(byte count) {
        // Returns quietly while the button is not yet bound, such as before onCreateView.
        if (deleteButton == null) {
            return;
        }

        deleteButton.setText(getString(R.string.account_delete_button_countdown, count));
    }

}
