// Stand-in for Facebook SDK: the activity session tracker; nothing is tracked.
package autolog;

import android.app.Application;

public final class SessionTracker {
    public static void startTracking(Application application, String applicationId) {
    }
}
