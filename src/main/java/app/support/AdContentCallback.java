/*
 * Reacts to an interstitial ad's full-screen lifecycle by updating the InterstitialAdManager it
 * was given. Showing clears the manager's loaded ad and sets isShown. Dismissal clears isShown,
 * posts an IndexedRunnable for the manager to the UI thread and runs the manager's dismissAction.
 * A show failure only runs dismissAction.
 */
package app.support;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class AdContentCallback extends FullScreenContentCallback {
   public final InterstitialAdManager owner;

   public AdContentCallback(final InterstitialAdManager adManager) {
      this.owner = adManager;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      Timber.Forest.d("The ad was dismissed.");
      // isShown is cleared first, before the runnable is posted or dismissAction runs.
      this.owner.isShown = false;
      final InterstitialAdManager owner = this.owner;
      Activity activity = owner.activity;
      if (null == activity) {
         Timber.Forest.e(new NullPointerException("Activity is null"));
      } else {
         activity.runOnUiThread(new androidx.activity.IndexedRunnable(owner, 8));
      }

      Runnable dismissAction = this.owner.dismissAction;
      if(dismissAction != null){
         dismissAction.run();
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      Timber.Forest.d("The ad failed to show.");
      if (this.owner.dismissAction != null) {
         this.owner.dismissAction.run();
      }
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      InterstitialAdManager owner = this.owner;
      // The shown ad is dropped from the manager as soon as it is on screen, so the same object is
      // not held for another show.
      owner.ad = null;
      Timber.Forest.d("The ad was shown.");
      this.owner.isShown = true;
   }
}
