/*
 * Binds LaunchActivity's progress spinner, status text and root layout. The root comes from the id
 * launchRelativeLayout and is the view LaunchActivity.onCreate fades in. Each lookup is required
 * and type-checked, so a missing view or wrong type fails at bind time, naming the field.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

public class LaunchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    super(target, source);

    target.progressSpinner = Utils.findRequiredViewAsType(source, R.id.progressSpinner,
      "field 'progressSpinner'", ProgressBar.class);

    target.relativeLayoutMain = Utils.findRequiredViewAsType(source, R.id.launchRelativeLayout,
      "field 'relativeLayoutMain'", RelativeLayout.class);

    target.progressStatus = Utils.findRequiredViewAsType(source, R.id.progressStatus,
      "field 'progressStatus'", TextView.class);
  }
}
