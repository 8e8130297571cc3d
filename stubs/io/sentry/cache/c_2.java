// Stand-in for Sentry: the disk cache helpers (minified name); with no cache directory nothing is stored.
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class c_2 {
    public static void a(SentryOptions options, String dirName, String fileName) {
    }

    public static void d(SentryOptions options, Object value, String dirName, String fileName) {
    }
}
