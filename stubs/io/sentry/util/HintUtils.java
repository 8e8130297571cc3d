// Stand-in for Sentry: hint helpers.
package io.sentry.util;

public final class HintUtils {
    public interface SentryConsumer<T> {
        void accept(T value);
    }
}
