// Stand-in for Sentry: the scope cache observer (minified name).
package io.sentry.cache;

import io.sentry.SentryOptions;

public class g_2 {
    public SentryOptions a;
}
