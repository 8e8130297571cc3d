/*
 * Runs first-time setup as three fragments in one content container: introduction, disclaimer,
 * then profile. Each fragment reports completion through onFragmentFinished, directly or through
 * onNextStep and onDisclaimerDismiss, and that moves showFragment to the next index. Finishing the
 * profile starts HomeActivity. Only the later two steps go on the back stack, so Back and Up step
 * back to the introduction and then leave the activity.
 */
package com.galvilio.globalis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.fragments.DisclaimerFragment;
import com.galvilio.globalis.fragments.IntroductionFragment;
import com.galvilio.globalis.fragments.ProfileFragment;

import timber.log.Timber;

public class SetupActivity
extends BaseActivity
implements ProfileFragment.OnProfileListener,
DisclaimerFragment.OnDisclaimerListener,
IntroductionFragment.SetupCallback {
    /**
     * Fragments are created lazily and kept, so revisiting a step reuses the same instance.
     */
    public IntroductionFragment introFragment;
    public DisclaimerFragment disclaimerFragment;
    public ProfileFragment profileFragment;

    @Override
    public final int getLayoutResId() {
        return R.layout.setup_layout;
    }

    @Override
    public final void onFragmentFinished(Fragment sourceFragment) {
        // Introduction leads to the disclaimer (1) and the disclaimer to the profile (2); other
        // fragment types do nothing.
        if (sourceFragment instanceof IntroductionFragment) {
            this.showFragment(1);
        } else if (sourceFragment instanceof DisclaimerFragment) {
            this.showFragment(2);
        } else if (sourceFragment instanceof ProfileFragment) {
            // Nothing here finishes SetupActivity itself; the flag only removes activities above
            // an existing HomeActivity.
            Intent startActivityIntent = new Intent(this, HomeActivity.class);
            // Clears the activities above an existing HomeActivity in the task.
            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(startActivityIntent);
        }
    }

    @Override
    public final void onNextStep(Fragment fragment) {
        this.onFragmentFinished(fragment);
    }

    @Override
    public final void onDisclaimerDismiss(Fragment fragment) {
        this.onFragmentFinished(fragment);
    }

    /**
     * Index 0 is the introduction, 1 the disclaimer and 2 the profile; any other index is logged
     * and ignored.
     */
    public final void showFragment(int fragmentIndex) {
        Timber.Forest.v("Opening fragment #%s", fragmentIndex);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        if (fragmentIndex == 0) {
            if (this.introFragment == null) {
                this.introFragment = new IntroductionFragment();
            }
            // The first step is not added to the back stack, so it stays as the base that the
            // other steps pop back to.
            fragment = this.introFragment;
        } else if (fragmentIndex == 1) {
            if (this.disclaimerFragment == null) {
                this.disclaimerFragment = new DisclaimerFragment();
            }
            fragment = this.disclaimerFragment;
            transaction.addToBackStack(null);
        } else if (fragmentIndex == 2) {
            if (this.profileFragment == null) {
                this.profileFragment = new ProfileFragment();
            }
            fragment = this.profileFragment;
            transaction.addToBackStack(null);
        } else {
            Timber.Forest.d("Fragment #%s", new Exception("Tried to show unknown fragment"), fragmentIndex);
            return;
        }
        // If the requested fragment is already in contentLayout, nothing is committed and no back
        // stack entry is added.
        if (fragmentManager.findFragmentById(R.id.contentLayout) != null && fragmentManager.findFragmentById(R.id.contentLayout).equals(fragment)) {
            Timber.Forest.w("Fragment #%s is already shown", fragmentIndex);
            return;
        }
        // The first screen appears without animation; later screens use enter and exit animations,
        // plus matching pop animations for Back.
        if (fragmentIndex != 0) {
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        }
        transaction.replace(R.id.contentLayout, fragment, null);
        transaction.commit();
        // Runs the transaction at once, so the container already shows the new fragment when
        // showFragment returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * A positive titleResId shows the action bar title and hides the custom title view. Zero or
     * less hides the bar title and shows the custom view.
     */
    public final void updateActionBar(int titleResId, boolean displayHomeAsUpEnabled) {
        ActionBar actionBar = this.getSupportActionBar();
        // Without an action bar, neither the up arrow nor either title changes.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        if (titleResId > 0) {
            actionBar.setDisplayShowTitleEnabled(true);
            View titleView = this.titleText;
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            actionBar.setTitle(titleResId);
        } else {
            actionBar.setDisplayShowTitleEnabled(false);
            View titleView = this.titleText;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While the disclaimer is shown the count is 1 and Back returns to the introduction; with
        // the profile shown it is 2; at 0 the activity handles Back itself.
        int backstackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        Timber.Forest.d("Backstack: %s", backstackCount);
        if (backstackCount > 0) {
            this.getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Setup starts with no up arrow and no bar title before the introduction is shown.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        this.showFragment(0);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back, so it steps back through setup.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
