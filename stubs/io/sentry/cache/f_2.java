// Stand-in for Sentry: the options cache observer (minified name).
package io.sentry.cache;

import io.sentry.SentryOptions;

public class f_2 {
    public SentryOptions a;

    public void i(Object value, String fileName) {
        c_2.d(a, value, ".options-cache", fileName);
    }
}
