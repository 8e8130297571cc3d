/*
 * Binds HomeActivity's bottom navigation bar, pager and footer ad view from the layout ids
 * navigation, pager and adView. All three lookups are required and type-checked, so a missing view
 * or a view of the wrong class fails at bind time, naming the field in the message.
 */
package com.galvilio.globalis.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.misc.CustomViewPager;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation,
      "field 'bottomNavigation'", BottomNavigationView.class);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager,
      "field 'viewPager'", CustomViewPager.class);

    target.footerAdView = Utils.findRequiredViewAsType(source, R.id.adView,
      "field 'footerAdView'", AdView.class);
  }
}
