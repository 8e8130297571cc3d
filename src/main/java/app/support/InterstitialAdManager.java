/*
 * Holds shared state for interstitial ads: the activity, the loaded ad, whether an ad is on
 * screen, a main-looper handler and an optional dismissAction that AdContentCallback runs.
 * Construction posts an IndexedRunnable for this manager to the UI thread, the same step taken
 * after each dismissal.
 */
package app.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import timber.log.Timber;

public final class InterstitialAdManager {
   public final Activity activity;
   public boolean isShown;
   /**
    * Bound to the main looper, so delayed work posted here, such as ReviewFlowListener's runnable,
    * runs on the UI thread.
    */
   public final android.os.Handler handler = new Handler(Looper.getMainLooper());
   public InterstitialAd ad;
   public int loadAttempts = 0;
   public Runnable dismissAction;

   public InterstitialAdManager(final Activity act) {
      this.activity = act;
      Activity activity = this.activity;
      if (null == activity) {
         Timber.Forest.e(new NullPointerException("Activity is null"));
      } else {
         activity.runOnUiThread(new androidx.activity.IndexedRunnable(this, 8));
      }

   }
}
