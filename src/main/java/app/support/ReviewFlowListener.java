/*
 * When the review-info request completes, logs whether it succeeded. Whether or not it succeeded,
 * it then posts an IndexedRunnable carrying the ad manager, the task and the ReviewManager to the
 * manager's main-thread handler with a 2000 ms delay.
 */
package app.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import timber.log.Timber;

public final class ReviewFlowListener implements OnCompleteListener {
   public final InterstitialAdManager manager;
   public final ReviewManager reviewManager;

   public ReviewFlowListener(InterstitialAdManager adManager, ReviewManager reviewManager) {
      this.manager = adManager;
      this.reviewManager = reviewManager;
   }

   @Override
   public final void onComplete(Task task) {
      InterstitialAdManager adManager = this.manager;
      adManager.getClass();
      Timber.Forest.i("Received app review flow info (successful: %s)", task.isSuccessful());
      adManager.handler.postDelayed(new runnables.IndexedRunnable(1, adManager, task, this.reviewManager), 2000L);
   }
}
