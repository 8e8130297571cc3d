// Stand-in for Sentry Android: init builds the options and runs the app's configuration; nothing is reported.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;

public final class SentryAndroid {
    public static SentryAndroidOptions options;

    public interface OptionsConfiguration<T> {
        void configure(T options);
    }

    /**
     * The logger argument is ignored, unlike Sentry's init, which logs its setup steps through it.
     */
    public static void a(Context context, ILogger logger, OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions built = new SentryAndroidOptions();
        configuration.configure(built);
        options = built;
    }
}
