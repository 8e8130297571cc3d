/*
 * Receives interstitial load results for an InterstitialAdManager. A failure logs the message and
 * clears the manager's ad. A success attaches an AdContentCallback for the same manager before
 * storing the ad, so later show events report back to the manager that loaded it.
 */
package app.support;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import timber.log.Timber;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
   public final InterstitialAdManager owner;

   public AdLoadCallback(final InterstitialAdManager adManager) {
      this.owner = adManager;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Timber.Forest.w(error.getMessage());
      this.owner.ad = null;
   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      InterstitialAdManager adManager = this.owner;
      adManager.getClass();
      ad.setFullScreenContentCallback(new AdContentCallback(adManager));
      adManager.ad = ad;
      Timber.Forest.d("onAdLoaded");
   }
}
