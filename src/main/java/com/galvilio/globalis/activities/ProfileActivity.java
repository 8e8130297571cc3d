/*
 * Hosts the profile screen with an up arrow and menu actions that open an account-deletion dialog
 * or an account-information dialog. When the embedded profile fragment reports that it is done,
 * the activity finishes.
 */
package com.galvilio.globalis.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.AccountDeleteDialog;
import com.galvilio.globalis.dialogs.AccountInfoDialog;
import com.galvilio.globalis.fragments.ProfileFragment;

public class ProfileActivity
extends BaseActivity
implements ProfileFragment.OnProfileListener {
    /**
     * Both dialogs are created on first use and reused for later menu taps, using the same support
     * fragment manager each time.
     */
    public AccountDeleteDialog deleteDialog;
    public AccountInfoDialog infoDialog;

    @Override
    public final int getLayoutResId() {
        return R.layout.profile_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar may be absent; in that case neither the up arrow nor the title is set.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            View titleView = this.titleText;
            if (titleView != null) {
                // The custom title view is hidden so the action bar title is shown instead.
                titleView.setVisibility(View.GONE);
            }
            actionBar.setTitle(R.string.profile_title);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.profile_actions, menu);
        return true;
    }

    @Override
    public final void onFragmentFinished(Fragment sourceFragment) {
        // Any fragment that reports completion closes the screen; sourceFragment is not examined.
        this.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAccountDelete: {
                if (this.deleteDialog == null) {
                    this.deleteDialog = new AccountDeleteDialog();
                }
                this.deleteDialog.show(this.getSupportFragmentManager());
                return true;
            }
            case R.id.actionAccountRequestInfo: {
                if (this.infoDialog == null) {
                    this.infoDialog = new AccountInfoDialog();
                }
                this.infoDialog.show(this.getSupportFragmentManager());
                return true;
            }
            // The up arrow behaves like the back button.
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
