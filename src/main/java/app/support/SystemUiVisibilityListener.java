/*
 * Whenever the system UI visibility changes, logs the new flags, both the value masked with 4 and
 * the full value. It then reapplies the fixed flag set 5894 to the stored view, so any change is
 * immediately overridden.
 */
package app.support;

import android.view.View;

import com.galvilio.globalis.discover.DiscoverActivity;

import timber.log.Timber;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
   public final DiscoverActivity owner;
   public final View view;

   public SystemUiVisibilityListener(final DiscoverActivity activity, final View v) {
      this.owner = activity;
      this.view = v;
   }

   @Override
   public final void onSystemUiVisibilityChange(final int vis) {
      this.owner.getClass();
      Timber.Forest.i("On System UI visibility change: %s, %s", vis & 4, vis);
      this.view.setSystemUiVisibility(5894);
   }
}
