// Stand-in for Sentry: a hint for retryable deliveries.
package io.sentry.hints;

public interface Retryable {
}
