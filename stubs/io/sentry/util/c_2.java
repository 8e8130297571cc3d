// Stand-in for Sentry: hint helpers (minified name).
package io.sentry.util;

public final class c_2 {
    public interface a_2 {
        void accept(Object value);
    }
}
