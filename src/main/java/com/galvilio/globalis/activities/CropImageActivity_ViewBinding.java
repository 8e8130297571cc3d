/*
 * Binds CropImageActivity's crop button. It looks up the required view, stores it cast to
 * FloatingActionButton in the activity's cropButton field, and keeps the raw view. It then
 * attaches a CropButtonClickListener, so clicks reach cropButtonClick. A missing view fails at
 * bind time.
 */
package com.galvilio.globalis.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvilio.ahoy.R;

public class CropImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public final View cropButtonView;


  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.cropButton, "field 'cropButton' " +
      "and method 'cropButtonClick'");
    target.cropButton = Utils.castView(view, R.id.cropButton, "field 'cropButton'",
      FloatingActionButton.class);
    cropButtonView = view;

    view.setOnClickListener(new CropButtonClickListener(target));
  }
}
