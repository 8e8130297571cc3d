// Stand-in for Play In-App Review: the review manager; review info is at hand at once, the review flow ends at once and shows nothing.
package playreview;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewClient {
    /** The review info: always there, the review itself shows nothing. */
    public Task<Object> requestReviewFlow() {
        return Tasks.forResult(new Object());
    }

    public Task<Void> launchReviewFlow(Activity activity, Object reviewInfo) {
        return Tasks.forResult(null);
    }
}
