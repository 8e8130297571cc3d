// Stand-in for Sentry Android: the logger (minified name) that writes to logcat.
package io.sentry.android.core;

import android.util.Log;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class e implements ILogger {
    @Override
    public void log(SentryLevel level, String message, Object... args) {
        Log.println(level == SentryLevel.ERROR ? Log.ERROR : Log.DEBUG, "Sentry", String.format(message, args));
    }

    @Override
    public void log(SentryLevel level, String message, Throwable throwable) {
        Log.println(level == SentryLevel.ERROR ? Log.ERROR : Log.DEBUG, "Sentry", message + "\n" + Log.getStackTraceString(throwable));
    }
}
