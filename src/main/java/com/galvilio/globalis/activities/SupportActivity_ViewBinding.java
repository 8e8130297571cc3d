/*
 * Binds SupportActivity's web view and its loading progress bar after the base binding; a missing
 * id or a wrong widget type makes the binding throw.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SupportActivity_ViewBinding(SupportActivity target, View source) {
        super(target, source);

        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
        target.webProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.webProgressBar, "field 'webProgressBar'"), R.id.webProgressBar, "field 'webProgressBar'", ProgressBar.class);
    }
}
