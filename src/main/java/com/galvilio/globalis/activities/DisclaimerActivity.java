/*
 * Shows the disclaimer and closes itself either through the toolbar's up arrow or through the
 * disclaimer fragment's dismiss callback. onCreate sets the title, enables the up arrow and clears
 * the translucent status bar flag. The webView and webProgressBar fields are filled by the binding
 * class and are not used further here.
 */
package com.galvilio.globalis.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.fragments.DisclaimerFragment;

/**
 * Activity for displaying the disclaimer.
 */
public class DisclaimerActivity extends BaseActivity implements DisclaimerFragment.OnDisclaimerListener {
  @BindView
  ProgressBar webProgressBar;
  @BindView
  WebView webView;


  @Override
  public final void onDisclaimerDismiss(Fragment dialog) {
    finish();
  }


  @Override
  public final int getLayoutResId() {
    return R.layout.disclaimer_layout;
  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(R.string.disclaimer_toolbar_title);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Clearing the translucent flag keeps the layout from drawing under the status bar.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }


  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the id the up arrow reports. Every other item goes to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
