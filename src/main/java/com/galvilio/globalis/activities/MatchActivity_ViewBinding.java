/*
 * Binds MatchActivity's footer ad view from the layout's adView id.
 */
package com.galvilio.globalis.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvilio.ahoy.R;

public class MatchActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MatchActivity_ViewBinding(MatchActivity target, View source) {
        super(target, source);

        // findRequiredView throws if the layout has no adView, and castView throws if the view is
        // not an AdView.
        target.footerAdView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'footerAdView'"), R.id.adView, "field 'footerAdView'", AdView.class);
    }
}
