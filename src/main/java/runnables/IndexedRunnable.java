/*
 * Captures the manager, the review-info task and the review manager so the review step can run
 * later as a Runnable; kind picks the step and how the three values are cast.
 */
package runnables;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.support.InterstitialAdManager;

/**
 * Runs delayed work of the interstitial manager; {@code kind} picks it. 1 starts the in-app review
 * once its review info has arrived.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public IndexedRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                InterstitialAdManager manager = (InterstitialAdManager) first;
                // second must be the review-info task: isSuccessful is false while it is still
                // running, and getResult throws on a failed task, so both the task and the
                // activity are checked first.
                Task task = (Task) second;
                // Without review info (the request failed) there is no review to show.
                if (task.isSuccessful() && manager.activity != null) {
                    ((ReviewManager) third).launchReviewFlow(manager.activity, (ReviewInfo) task.getResult());
                }
                return;
        }
    }
}
