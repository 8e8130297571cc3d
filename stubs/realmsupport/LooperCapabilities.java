// Stand-in for Realm: what the current thread's looper allows.
package realmsupport;

import android.os.Looper;

public final class LooperCapabilities {
    /** Throws with the message when the current thread has no looper to deliver change notifications on. */
    public void checkCanDeliverNotification(String message) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(message);
        }
    }
}
