/*
 * Fills DisclaimerActivity's webView and webProgressBar fields from the inflated layout, after the
 * base binding has run. Both lookups are required and type-checked, so a layout missing either id
 * fails at bind time, naming the field in the message.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

public class DisclaimerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView,
      "field 'webView'", WebView.class);

    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgressBar,
      "field 'webProgressBar'", ProgressBar.class);
  }
}
