/*
 * Sends taps on the crop button to CropImageActivity.cropButtonClick. The Butter Knife debouncing
 * base class drops rapid repeat taps before doClick runs.
 */
package com.galvilio.globalis.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CropButtonClickListener extends DebouncingOnClickListener {
  public final CropImageActivity activity;

  public CropButtonClickListener(CropImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.cropButtonClick();
  }
}
