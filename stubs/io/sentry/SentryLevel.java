// Stand-in for Sentry: event and log levels.
package io.sentry;

public enum SentryLevel {
    DEBUG, ERROR
}
