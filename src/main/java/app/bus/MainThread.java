/*
 * Wraps one Handler bound to the main looper, created when the class loads; dispatch queues work
 * without waiting for it.
 */
package app.bus;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, in the order it was handed in. */
public final class MainThread {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void dispatch(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
