/*
 * Timber hands each formatted line here; the priority goes unchanged to Log.println, so Timber's
 * levels map straight to logcat levels.
 */
package util;

import android.util.Log;

import timber.log.Timber;

/** The app's log tree: every line goes to the Android log under the caller's tag (or "Ahoy"). */
public final class LogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag != null ? tag : "Ahoy", message);
    }
}
